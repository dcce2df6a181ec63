/*
 * Binds the cancel dialog's message text and its confirm and dismiss buttons, and fails at once if
 * any of them is absent. Unlike the bus bindings, it exposes the root as a public field. It also
 * looks views up with ViewBindings.findChildViewById, which returns null for a missing id instead
 * of throwing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for {@code reward.R.layout.dialog_cancel}.
 */
public final class CancelDialogBinding implements ViewBinding
{
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final Button cancelButton;

    private CancelDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView messageText, @NonNull Button confirmButton, @NonNull Button cancelButton)
    {
        this.rootView = rootView;
        this.messageText = messageText;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static CancelDialogBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CancelDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        // The inflater never attaches the root itself; attaching happens on the next line, which
        // needs a non-null parent.
        View root = inflater.inflate(reward.R.layout.dialog_cancel, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static CancelDialogBinding bind(@NonNull View rootView)
    {
        TextView messageText = ViewBindings.findChildViewById(rootView, reward.R.id.cancel_message);
        // The two button ids come from a different module's R class than the layout and the
        // message id.
        Button confirmButton = ViewBindings.findChildViewById(rootView, com.b.w.mobile.ui.core.R.id.cancellation_button);
        Button cancelButton = ViewBindings.findChildViewById(rootView, com.b.w.mobile.ui.core.R.id.dismiss_button);
        // A missing view ends binding with a NullPointerException that names the layout resource,
        // so a constructed binding has all three views.
        if (messageText == null || confirmButton == null || cancelButton == null)
        {
            throw new NullPointerException("Missing required view in " + rootView.getResources().getResourceName(reward.R.layout.dialog_cancel));
        }
        return new CancelDialogBinding((LinearLayout) rootView, messageText, confirmButton, cancelButton);
    }
}
