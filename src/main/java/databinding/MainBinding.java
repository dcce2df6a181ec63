/*
 * Binds the main screen. inflate creates the LinearLayout root with no parent, and the private
 * constructor looks up the city entry, view pager, ad container and tab layout once by id. Callers
 * then read the stored fields instead of searching the tree again.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import neo.android.ctscroge.tjb.R;

/**
 * View binding for {@code R.layout.activity_main}, the main tab screen.
 */
public final class MainBinding implements ViewBinding
{
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView cityEntry;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final TabLayout tabLayout;

    /**
     * The four lookups run only here, once per binding; the fields are final, so they keep the
     * views found at construction.
     */
    private MainBinding(@NonNull LinearLayout rootView)
    {
        this.rootView = rootView;
        this.cityEntry = rootView.findViewById(R.id.main_city_entry);
        this.viewPager = rootView.findViewById(R.id.main_view_pager);
        this.adContainer = rootView.findViewById(R.id.main_ad_container);
        this.tabLayout = rootView.findViewById(R.id.main_tab_layout);
    }

    @Override
    @NonNull
    public View getRoot()
    {
        return rootView;
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater)
    {
        // A null parent means the root gets no parent-derived layout parameters until the caller
        // attaches it somewhere.
        return new MainBinding((LinearLayout) inflater.inflate(R.layout.activity_main, null, false));
    }
}
