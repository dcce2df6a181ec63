/*
 * Wraps the inflated fragment_music_timer screen, whose root is a ConstraintLayout holding a
 * TitleBar and a RecyclerView. Both inflate overloads end in bind, which casts the root, looks
 * each child up by id and throws NullPointerException with the id's resource name if one is
 * missing.
 */
package databinding;

import app.strings.StringLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.mob.ui.musictimer.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mob.ui.musictimer.R;

/**
 * View binding for {@code R.layout.fragment_music_timer}.
 */
public final class FragmentMusicTimerBinding implements ViewBinding
{
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TitleBar toolbar;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Accepts resolved views unchecked; bind is the path that guarantees they exist.
     */
    public FragmentMusicTimerBinding(@NonNull ConstraintLayout rootView, @NonNull TitleBar toolbar, @NonNull RecyclerView recyclerView)
    {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static FragmentMusicTimerBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMusicTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        // The false attach flag makes inflate return the ConstraintLayout root instead of parent,
        // which the cast in bind depends on; a null parent is only allowed when attachToParent is
        // false.
        View root = inflater.inflate(R.layout.fragment_music_timer, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentMusicTimerBinding bind(@NonNull View view)
    {
        // A layout whose root is not a ConstraintLayout fails here with ClassCastException.
        ConstraintLayout rootView = (ConstraintLayout) view;
        // The ids differ from the field names: toolbar comes from musicToolbar and recyclerView
        // from musicList.
        TitleBar toolbar = rootView.findViewById(R.id.musicToolbar);
        if (toolbar == null) throw new NullPointerException(StringLookup.lookup("", "") + rootView.getResources().getResourceName(R.id.musicToolbar));
        RecyclerView recyclerView = rootView.findViewById(R.id.musicList);
        if (recyclerView == null) throw new NullPointerException(StringLookup.lookup("", "") + rootView.getResources().getResourceName(R.id.musicList));
        return new FragmentMusicTimerBinding(rootView, toolbar, recyclerView);
    }
}
