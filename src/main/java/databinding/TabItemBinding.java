/*
 * Binds one main-screen tab by keeping only its FrameLayout root; the three-argument inflate is
 * the only way to create one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import neo.android.ctscroge.tjb.R;

/**
 * View binding for {@code R.layout.tab_item}, one tab of the main screen (its title, icon and badge
 * are looked up by id).
 */
public final class TabItemBinding implements ViewBinding
{
    @NonNull
    public final FrameLayout rootView;

    private TabItemBinding(@NonNull FrameLayout rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot()
    {
        return rootView;
    }

    @NonNull
    public static TabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        // The attach flag goes straight to the inflater here. The sibling bindings instead inflate
        // detached and call addView themselves.
        return new TabItemBinding((FrameLayout) inflater.inflate(R.layout.tab_item, parent, attachToParent));
    }
}
