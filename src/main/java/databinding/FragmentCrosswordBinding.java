/*
 * Wraps the inflated fragment_crossword screen, a FrameLayout root with eleven child views
 * covering level, score and timer text, two lists, the grid view, a hint animation and buttons,
 * and an ad container. The inflate overloads both end in bind, which looks each view up by id in a
 * fixed order. It stops at the first id that is not found and throws NullPointerException naming
 * that id. The result is an immutable holder, so a fragment can keep it and reach every view
 * through its fields.
 */
package databinding;

import app.strings.StringLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.app.mobile.ui.crossword.CrosswordGridView;
import android.widget.FrameLayout;
import com.airbnb.lottie.LottieAnimationView;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.mobile.ui.crossword.R;

/**
 * View binding for {@code R.layout.fragment_crossword}.
 */
public final class FragmentCrosswordBinding implements ViewBinding
{
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView levelText;

    @NonNull
    public final RecyclerView wordList;

    @NonNull
    public final RecyclerView gridList;

    @NonNull
    public final LottieAnimationView hintAnimation;

    @NonNull
    public final CrosswordGridView crossGrid;

    @NonNull
    public final TextView hintButton;

    /**
     * Typed as plain View, so any widget under hintButtonAlt satisfies the binding; callers must
     * cast themselves to use anything more specific.
     */
    @NonNull
    public final View hintButtonAlt;

    @NonNull
    public final TextView timerText;

    @NonNull
    public final View timerPanel;

    @NonNull
    public final TextView scoreText;

    /**
     * Bound to the id crosswordAdContainer, not to an id named after this field.
     */
    @NonNull
    public final FrameLayout adContainer;

    /**
     * Order matters: the arguments are positional and several share a type, so swapping two
     * TextViews or the two RecyclerViews would still compile but wire the wrong views.
     */
    public FragmentCrosswordBinding(@NonNull FrameLayout rootView, @NonNull TextView levelText, @NonNull RecyclerView wordList, @NonNull RecyclerView gridList, @NonNull LottieAnimationView hintAnimation, @NonNull CrosswordGridView crossGrid, @NonNull TextView hintButton, @NonNull View hintButtonAlt, @NonNull TextView timerText, @NonNull View timerPanel, @NonNull TextView scoreText, @NonNull FrameLayout adContainer)
    {
        this.rootView = rootView;
        this.levelText = levelText;
        this.wordList = wordList;
        this.gridList = gridList;
        this.hintAnimation = hintAnimation;
        this.crossGrid = crossGrid;
        this.hintButton = hintButton;
        this.hintButtonAlt = hintButtonAlt;
        this.timerText = timerText;
        this.timerPanel = timerPanel;
        this.scoreText = scoreText;
        this.adContainer = adContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static FragmentCrosswordBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCrosswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        // Attach is false here so the returned view is the layout root, which bind needs; when
        // attachToParent is true the root is added to parent afterwards, and parent must not be
        // null then.
        View root = inflater.inflate(R.layout.fragment_crossword, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentCrosswordBinding bind(@NonNull View view)
    {
        // The layout root must be a FrameLayout; any other root type makes this cast throw
        // ClassCastException before any child lookup.
        FrameLayout rootView = (FrameLayout) view;
        TextView levelText = rootView.findViewById(R.id.levelText);
        // Each lookup is checked immediately, so, for example, if both wordList and timerText were
        // missing, only wordList would be reported, because its check runs first.
        if (levelText == null) throw new NullPointerException(StringLookup.lookup("", "") + rootView.getResources().getResourceName(R.id.levelText));
        RecyclerView wordList = rootView.findViewById(R.id.wordList);
        if (wordList == null) throw new NullPointerException(StringLookup.lookup("", "") + rootView.getResources().getResourceName(R.id.wordList));
        RecyclerView gridList = rootView.findViewById(R.id.gridList);
        if (gridList == null) throw new NullPointerException(StringLookup.lookup("", "") + rootView.getResources().getResourceName(R.id.gridList));
        LottieAnimationView hintAnimation = rootView.findViewById(R.id.hintAnimation);
        if (hintAnimation == null) throw new NullPointerException(StringLookup.lookup("", "") + rootView.getResources().getResourceName(R.id.hintAnimation));
        CrosswordGridView crossGrid = rootView.findViewById(R.id.crossGrid);
        if (crossGrid == null) throw new NullPointerException(StringLookup.lookup("", "") + rootView.getResources().getResourceName(R.id.crossGrid));
        TextView hintButton = rootView.findViewById(R.id.hintButton);
        if (hintButton == null) throw new NullPointerException(StringLookup.lookup("", "") + rootView.getResources().getResourceName(R.id.hintButton));
        View hintButtonAlt = rootView.findViewById(R.id.hintButtonAlt);
        if (hintButtonAlt == null) throw new NullPointerException(StringLookup.lookup("", "") + rootView.getResources().getResourceName(R.id.hintButtonAlt));
        TextView timerText = rootView.findViewById(R.id.timerText);
        if (timerText == null) throw new NullPointerException(StringLookup.lookup("", "") + rootView.getResources().getResourceName(R.id.timerText));
        View timerPanel = rootView.findViewById(R.id.timerPanel);
        if (timerPanel == null) throw new NullPointerException(StringLookup.lookup("", "") + rootView.getResources().getResourceName(R.id.timerPanel));
        TextView scoreText = rootView.findViewById(R.id.scoreText);
        if (scoreText == null) throw new NullPointerException(StringLookup.lookup("", "") + rootView.getResources().getResourceName(R.id.scoreText));
        FrameLayout adContainer = rootView.findViewById(R.id.crosswordAdContainer);
        if (adContainer == null) throw new NullPointerException(StringLookup.lookup("", "") + rootView.getResources().getResourceName(R.id.crosswordAdContainer));
        // Reached only when all eleven lookups succeeded, so every field of the returned binding
        // is non-null.
        return new FragmentCrosswordBinding(rootView, levelText, wordList, gridList, hintAnimation, crossGrid, hintButton, hintButtonAlt, timerText, timerPanel, scoreText, adContainer);
    }
}
