/*
 * Binds the recall_image layout: a FrameLayout root holding one ImageView. inflate and
 * inflateAttached both create the view tree and hand it to bind. bind finds the image by id and,
 * if it is absent, fails with its resource name.
 */
package recall.binding;

import app.strings.StringLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.ui.recall.R;

/**
 * View binding for {@code R.layout.recall_image}.
 */
public final class ImageBinding implements ViewBinding
{
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ImageView imageView;

    /**
     * Takes the views as given; only bind checks that the image view exists.
     */
    public ImageBinding(
            @NonNull FrameLayout rootView, @NonNull ImageView imageView
    )
    {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @NonNull
    public FrameLayout getRootView()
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
    public static ImageBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static ImageBinding inflateAttached
    (@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        // The parent only shapes the layout params; attachment happens through addView when
        // attachToParent is true.
        @NonNull View root = inflater.inflate(R.layout.recall_image, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ImageBinding bind(@NonNull View rootView)
    {
        int id;
        // A missing image breaks out with id still set to R.id.imageView, which the code after the
        // block reports.
        missingId:
        {
            id = R.id.imageView;
            @NonNull ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null)
            {
                break missingId;
            }

            // The root is cast only after the child is found, so a root that is not a FrameLayout
            // but holds the image throws ClassCastException.
            return new ImageBinding
                    ((FrameLayout) rootView, imageView);
        }

        String missingId = rootView
                .getResources()
                .getResourceName(id);

        throw new NullPointerException
                ( StringLookup.lookup("", "").concat(missingId)
                );
    }
}
