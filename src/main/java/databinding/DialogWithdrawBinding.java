/*
 * Binds the withdraw dialog: a LinearLayout root with a balance TextView, an inner LinearLayout
 * and a result TextView. inflate always goes through bind, which looks up all three children first
 * and throws one NullPointerException if any is missing. Only when all are present does the
 * private constructor store them in final fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for {@code reward.R.layout.dialog_withdraw}.
 */
public final class DialogWithdrawBinding implements ViewBinding
{
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView balanceText;
    /**
     * A LinearLayout container, not a RecyclerView.
     */
    @NonNull
    public final LinearLayout tierList;
    @NonNull
    public final TextView resultText;

    private DialogWithdrawBinding(@NonNull LinearLayout rootView, @NonNull TextView balanceText, @NonNull LinearLayout tierList, @NonNull TextView resultText)
    {
        this.rootView = rootView;
        this.balanceText = balanceText;
        this.tierList = tierList;
        this.resultText = resultText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static DialogWithdrawBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        // The parent is used only for layout params; attaching happens on the next line, and only
        // on request.
        View root = inflater.inflate(reward.R.layout.dialog_withdraw, parent, false);
        // With attachToParent true, a null parent throws NullPointerException at addView.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogWithdrawBinding bind(@NonNull View rootView)
    {
        // Each lookup returns null instead of throwing when its id is absent beneath the root.
        TextView balanceText = ViewBindings.findChildViewById(rootView, reward.R.id.withdraw_balance);
        LinearLayout tierList = ViewBindings.findChildViewById(rootView, reward.R.id.withdraw_tiers);
        TextView resultText = ViewBindings.findChildViewById(rootView, reward.R.id.withdraw_result);
        // One combined check after all three lookups, so any single missing child fails bind.
        if (balanceText == null || tierList == null || resultText == null)
        {
            // The message names the layout, not which of the three views is missing.
            throw new NullPointerException("Missing required view in " + rootView.getResources().getResourceName(reward.R.layout.dialog_withdraw));
        }
        // The root must be a LinearLayout; this cast runs only after every child was found.
        return new DialogWithdrawBinding((LinearLayout) rootView, balanceText, tierList, resultText);
    }
}
