/*
 * Holds the container layout's ConstraintLayout root and a TextView looked up in the constructor.
 * The only factory is inflate, which builds a detached tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import neo.android.ctscroge.tjb.R;

/**
 * View binding for {@code R.layout.activity_container}.
 */
public final class ContainerBinding implements ViewBinding
{
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView closeButton;

    private ContainerBinding(@NonNull ConstraintLayout rootView)
    {
        this.rootView = rootView;
        // The lookup runs in the constructor rather than in a bind method, and its result is
        // stored as findViewById returns it.
        this.closeButton = rootView.findViewById(R.id.container_close);
    }

    @Override
    @NonNull
    public View getRoot()
    {
        return rootView;
    }

    @NonNull
    public static ContainerBinding inflate(@NonNull LayoutInflater inflater)
    {
        // A null parent means the root's layout_* attributes have no parent to build params from,
        // and the tree is never attached here.
        return new ContainerBinding((ConstraintLayout) inflater.inflate(R.layout.activity_container, null, false));
    }
}
