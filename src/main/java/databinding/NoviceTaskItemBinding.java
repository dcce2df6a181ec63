/*
 * Binds one row of the novice task list: a name, a progress bar with its text, a reward text,
 * three divider views, a go-to image, a received text and a status icon. inflate builds the
 * ConstraintLayout row detached and adds it to the parent only on request. bind then looks up all
 * ten children before checking any of them. A row is bound only when every view exists, and the
 * binding holds those views and nothing else.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for {@code reward.R.layout.item_novice_task}.
 */
public final class NoviceTaskItemBinding implements ViewBinding
{
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView rlTaskName;
    @NonNull
    public final ProgressBar taskProgress;
    @NonNull
    public final TextView taskProgressText;
    @NonNull
    public final TextView taskRewardText;
    @NonNull
    public final View cutOffLine;
    @NonNull
    public final View cutOffLine0;
    @NonNull
    public final View cutOffLine1;
    @NonNull
    public final ImageView tvTaskGoto;
    @NonNull
    public final TextView tvTaskReceived;
    @NonNull
    public final ImageView taskStatusIcon;

    /**
     * Private, so instances come only from bind, which has already checked every argument.
     */
    private NoviceTaskItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView rlTaskName, @NonNull ProgressBar taskProgress, @NonNull TextView taskProgressText, @NonNull TextView taskRewardText, @NonNull View cutOffLine, @NonNull View cutOffLine0, @NonNull View cutOffLine1, @NonNull ImageView tvTaskGoto, @NonNull TextView tvTaskReceived, @NonNull ImageView taskStatusIcon)
    {
        this.rootView = rootView;
        this.rlTaskName = rlTaskName;
        this.taskProgress = taskProgress;
        this.taskProgressText = taskProgressText;
        this.taskRewardText = taskRewardText;
        this.cutOffLine = cutOffLine;
        this.cutOffLine0 = cutOffLine0;
        this.cutOffLine1 = cutOffLine1;
        this.tvTaskGoto = tvTaskGoto;
        this.tvTaskReceived = tvTaskReceived;
        this.taskStatusIcon = taskStatusIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static NoviceTaskItemBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoviceTaskItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        // Inflating with the parent but without attaching gives the row the parent's layout
        // parameters. inflate still returns the row itself, which bind needs as its root.
        View root = inflater.inflate(reward.R.layout.item_novice_task, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static NoviceTaskItemBinding bind(@NonNull View rootView)
    {
        // ViewBindings.findChildViewById searches below the root's children and not the root
        // itself, so an id set on the root would not be found here.
        TextView rlTaskName = ViewBindings.findChildViewById(rootView, reward.R.id.task_name);
        ProgressBar taskProgress = ViewBindings.findChildViewById(rootView, reward.R.id.task_progress);
        TextView taskProgressText = ViewBindings.findChildViewById(rootView, reward.R.id.task_progress_text);
        TextView taskRewardText = ViewBindings.findChildViewById(rootView, reward.R.id.task_reward_text);
        View cutOffLine = ViewBindings.findChildViewById(rootView, reward.R.id.task_cut_off);
        View cutOffLine0 = ViewBindings.findChildViewById(rootView, reward.R.id.task_cut_off_0);
        View cutOffLine1 = ViewBindings.findChildViewById(rootView, reward.R.id.task_cut_off_1);
        ImageView tvTaskGoto = ViewBindings.findChildViewById(rootView, reward.R.id.task_goto);
        TextView tvTaskReceived = ViewBindings.findChildViewById(rootView, reward.R.id.task_received);
        ImageView taskStatusIcon = ViewBindings.findChildViewById(rootView, reward.R.id.task_status_icon);
        // All ten lookups finish before this one check, so the exception says that some view is
        // missing but cannot say which one.
        if (rlTaskName == null || taskProgress == null || taskProgressText == null || taskRewardText == null || cutOffLine == null || cutOffLine0 == null || cutOffLine1 == null || tvTaskGoto == null || tvTaskReceived == null || taskStatusIcon == null)
        {
            // The message carries the layout's resource name rather than the absent id, so
            // debugging starts from item_novice_task as a whole.
            throw new NullPointerException("Missing required view in " + rootView.getResources().getResourceName(reward.R.layout.item_novice_task));
        }
        // The root is cast only after the checks; a root that is not a ConstraintLayout throws
        // ClassCastException at this point.
        return new NoviceTaskItemBinding((ConstraintLayout) rootView, rlTaskName, taskProgress, taskProgressText, taskRewardText, cutOffLine, cutOffLine0, cutOffLine1, tvTaskGoto, tvTaskReceived, taskStatusIcon);
    }
}
