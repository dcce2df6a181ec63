/*
 * Wraps one crossword level cell. inflate builds the layout without attaching it, adds it to the
 * parent only when asked, and hands the root to bind. bind finds the level number text and the
 * reward mark by id and fails as soon as either is missing. The binding holds only the views it
 * found and keeps no other state.
 */
package databinding;

import app.strings.StringLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.mobile.ui.crossword.R;

/**
 * View binding for {@code R.layout.crossword_level_item}.
 */
public final class LevelItemBinding implements ViewBinding
{
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView levelNumber;

    @NonNull
    public final View rewardMark;

    public LevelItemBinding(@NonNull FrameLayout rootView, @NonNull TextView levelNumber, @NonNull View rewardMark)
    {
        this.rootView = rootView;
        this.levelNumber = levelNumber;
        this.rewardMark = rewardMark;
    }

    @Override
    @NonNull
    public FrameLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static LevelItemBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        // Inflating with attachToParent false lets parent supply the layout parameters while the
        // root stays unattached, so bind always receives the layout root and never the parent.
        View root = inflater.inflate(R.layout.crossword_level_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LevelItemBinding bind(@NonNull View view)
    {
        // The cast expects a FrameLayout root; any other view type throws ClassCastException
        // before any lookup runs.
        FrameLayout rootView = (FrameLayout) view;
        TextView levelNumber = rootView.findViewById(R.id.levelNumber);
        // A missing child throws here, before the next lookup. The message ends with the full
        // resource name of the absent id, so it names the view rather than the layout.
        if (levelNumber == null) throw new NullPointerException(StringLookup.lookup("", "") + rootView.getResources().getResourceName(R.id.levelNumber));
        View rewardMark = rootView.findViewById(R.id.levelRewardMark);
        if (rewardMark == null) throw new NullPointerException(StringLookup.lookup("", "") + rootView.getResources().getResourceName(R.id.levelRewardMark));
        return new LevelItemBinding(rootView, levelNumber, rewardMark);
    }
}
