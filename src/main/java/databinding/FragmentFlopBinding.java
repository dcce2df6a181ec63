/*
 * Wraps the inflated fragment_flop screen, a FrameLayout root holding an inner container, a
 * RecyclerView, a switch, a count label and an ad container. Both inflate overloads funnel into
 * bind, which resolves each child by id in declaration order. The first id it cannot find raises
 * NullPointerException with that id's resource name, and no partial binding is returned.
 */
package databinding;

import app.strings.StringLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.b.w.mobile.ui.flop.R;

/**
 * View binding for {@code R.layout.fragment_flop}.
 */
public final class FragmentFlopBinding implements ViewBinding
{
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final RecyclerView flopList;

    /**
     * Declared as CompoundButton, so the layout may use any subclass of it, such as a Switch or
     * CheckBox, and the assignment in bind still works.
     */
    @NonNull
    public final CompoundButton flopSwitch;

    @NonNull
    public final TextView countText;

    @NonNull
    public final FrameLayout adContainer;

    /**
     * Stores the views without checks; calling it directly bypasses the id verification done in
     * bind.
     */
    public FragmentFlopBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container, @NonNull RecyclerView flopList, @NonNull CompoundButton flopSwitch, @NonNull TextView countText, @NonNull FrameLayout adContainer)
    {
        this.rootView = rootView;
        this.container = container;
        this.flopList = flopList;
        this.flopSwitch = flopSwitch;
        this.countText = countText;
        this.adContainer = adContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static FragmentFlopBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFlopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        // Inflates without attaching so the layout root itself comes back; when attachToParent is
        // true, parent must be non-null for the addView call.
        View root = inflater.inflate(R.layout.fragment_flop, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentFlopBinding bind(@NonNull View view)
    {
        FrameLayout rootView = (FrameLayout) view;
        // The field names differ from their ids: container maps to flopContainer, countText to
        // flopCountText and adContainer to flopAdContainer, so renaming an id in the layout means
        // changing the lookup here, not the field.
        FrameLayout container = rootView.findViewById(R.id.flopContainer);
        if (container == null) throw new NullPointerException(StringLookup.lookup("", "") + rootView.getResources().getResourceName(R.id.flopContainer));
        RecyclerView flopList = rootView.findViewById(R.id.flopList);
        if (flopList == null) throw new NullPointerException(StringLookup.lookup("", "") + rootView.getResources().getResourceName(R.id.flopList));
        CompoundButton flopSwitch = rootView.findViewById(R.id.flopSwitch);
        if (flopSwitch == null) throw new NullPointerException(StringLookup.lookup("", "") + rootView.getResources().getResourceName(R.id.flopSwitch));
        TextView countText = rootView.findViewById(R.id.flopCountText);
        if (countText == null) throw new NullPointerException(StringLookup.lookup("", "") + rootView.getResources().getResourceName(R.id.flopCountText));
        FrameLayout adContainer = rootView.findViewById(R.id.flopAdContainer);
        if (adContainer == null) throw new NullPointerException(StringLookup.lookup("", "") + rootView.getResources().getResourceName(R.id.flopAdContainer));
        // Only reached when all five lookups found a view, so the binding's fields are all
        // non-null.
        return new FragmentFlopBinding(rootView, container, flopList, flopSwitch, countText, adContainer);
    }
}
