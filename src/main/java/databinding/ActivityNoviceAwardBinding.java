/*
 * Gives typed access to the views of the novice award layout: an avatar and nickname, a back
 * button, two RecyclerViews, an AdapterViewFlipper, a count label, a progress bar and an ad
 * container. inflate builds the tree from reward.R.layout.activity_novice_award and always routes
 * it through bind. bind resolves every child first and rejects the whole binding if any one is
 * absent. A returned instance therefore holds nine non-null child references plus the root, all
 * final and set once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for {@code reward.R.layout.activity_novice_award}.
 */
public final class ActivityNoviceAwardBinding implements ViewBinding
{
    /**
     * Public here, so callers can read the root either through this field or through getRoot; both
     * give the same object.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TextView nicknameText;
    @NonNull
    public final Button backButton;
    @NonNull
    public final RecyclerView bannerList;
    @NonNull
    public final RecyclerView taskList;
    @NonNull
    public final AdapterViewFlipper marqueeView;
    @NonNull
    public final TextView countText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final FrameLayout adContainer;

    private ActivityNoviceAwardBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar, @NonNull TextView nicknameText, @NonNull Button backButton, @NonNull RecyclerView bannerList, @NonNull RecyclerView taskList, @NonNull AdapterViewFlipper marqueeView, @NonNull TextView countText, @NonNull ProgressBar progressBar, @NonNull FrameLayout adContainer)
    {
        this.rootView = rootView;
        this.avatar = avatar;
        this.nicknameText = nicknameText;
        this.backButton = backButton;
        this.bannerList = bannerList;
        this.taskList = taskList;
        this.marqueeView = marqueeView;
        this.countText = countText;
        this.progressBar = progressBar;
        this.adContainer = adContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static ActivityNoviceAwardBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNoviceAwardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        // The parent is passed only for layout params, never for attaching, so attached and
        // detached inflation share the same bind call.
        View root = inflater.inflate(reward.R.layout.activity_novice_award, parent, false);
        // A non-null parent is required when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityNoviceAwardBinding bind(@NonNull View rootView)
    {
        // ViewBindings.findChildViewById searches beneath the root rather than matching the root
        // itself, and returns null for a missing id instead of throwing.
        ImageView avatar = ViewBindings.findChildViewById(rootView, reward.R.id.novice_avatar);
        TextView nicknameText = ViewBindings.findChildViewById(rootView, reward.R.id.novice_nickname);
        Button backButton = ViewBindings.findChildViewById(rootView, reward.R.id.novice_back);
        RecyclerView bannerList = ViewBindings.findChildViewById(rootView, reward.R.id.novice_banners);
        RecyclerView taskList = ViewBindings.findChildViewById(rootView, reward.R.id.novice_tasks);
        AdapterViewFlipper marqueeView = ViewBindings.findChildViewById(rootView, reward.R.id.novice_marquee);
        TextView countText = ViewBindings.findChildViewById(rootView, reward.R.id.novice_count);
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, reward.R.id.novice_progress);
        FrameLayout adContainer = ViewBindings.findChildViewById(rootView, reward.R.id.novice_ad_container);
        // All nine lookups finish before this single check, so one missing view fails bind before
        // any binding object exists.
        if (avatar == null || nicknameText == null || backButton == null || bannerList == null || taskList == null || marqueeView == null || countText == null || progressBar == null || adContainer == null)
        {
            // The message names the layout resource, not the missing id; finding the absent view
            // means checking the layout against the nine ids above.
            throw new NullPointerException("Missing required view in " + rootView.getResources().getResourceName(reward.R.layout.activity_novice_award));
        }
        // The cast runs only after the null check, so a root that is not a LinearLayout throws
        // ClassCastException only once every child has been found.
        return new ActivityNoviceAwardBinding((LinearLayout) rootView, avatar, nicknameText, backButton, bannerList, taskList, marqueeView, countText, progressBar, adContainer);
    }
}
