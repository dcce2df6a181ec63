/*
 * Binds the recall_text_pair layout: a LinearLayout root with a title TextView and a subtitle
 * TextView. Both inflation paths end in bind, which casts the root, then looks up the two text
 * views in order. If either is missing, bind reports the first one it cannot find by resource
 * name.
 */
package recall.binding;

import app.strings.StringLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.ui.recall.R;

/**
 * View binding for {@code R.layout.recall_text_pair}.
 */
public final class TextPairBinding implements ViewBinding
{
    @NonNull
    public final LinearLayout rootView;
    /**
     * Always the same object as rootView when built by bind.
     */
    @NonNull
    public final LinearLayout pairLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    public TextPairBinding(
            @NonNull LinearLayout rootView, @NonNull LinearLayout pairLayout
            , @NonNull TextView titleText, @NonNull TextView subtitleText
    )
    {
        this.rootView = rootView;
        this.pairLayout = pairLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public LinearLayout getRootView()
    {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot()
    {
        return rootView;
    }

    @NonNull
    public static TextPairBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static TextPairBinding inflateAttached
    (@NonNull LayoutInflater inflater, @Nullable ViewGroup parent
     , boolean attachToParent
    )
    {
        // Passing the parent lets the root get its layout params; the root is added to the parent
        // only through the addView call below.
        @NonNull View root = inflater.inflate(R.layout.recall_text_pair, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static TextPairBinding bind(@NonNull View rootView)
    {
        int id;
        missingId:
        {
            // The root layout itself is also exposed as pairLayout
            @NonNull LinearLayout pairLayout = (LinearLayout) rootView;
            // The cast above runs before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException rather than the missing-id error.
            id = R.id.titleText;
            @NonNull TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null)
            {
                break missingId;
            }

            // Reached only when the title exists; if both views are missing, the title's name is
            // reported, since the first break wins.
            id = R.id.subtitleText;
            @NonNull TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null)
            {
                break missingId;
            }

            // The root is passed twice, filling both rootView and pairLayout.
            return new TextPairBinding
                    (pairLayout, pairLayout, titleText, subtitleText);
        }

        // id holds the id of the lookup that failed, and getResourceName turns it into the name
        // appended to the message.
        String missingId = rootView
                .getResources()
                .getResourceName(id);

        throw new NullPointerException
                ( StringLookup.lookup("", "").concat(missingId)
                );
    }
}
