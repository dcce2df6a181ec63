/*
 * Holds typed references to the coin reward dialog's views; its LinearLayout root stays private
 * and is reached through getRoot. inflate leaves attaching to parent.addView, so attachToParent
 * true needs a non-null parent. bind resolves every id with findViewById and casts the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.bus.R;

/** View binding for {@code R.layout.bus_coin_reward_dialog}. */
public final class CoinRewardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final ImageView coinImage;
    @NonNull
    public final Button watchAdButton;
    @NonNull
    public final Button installButton;
    @NonNull
    public final Button closeButton;

    private CoinRewardBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout rootLayout, @NonNull ImageView coinImage, @NonNull Button watchAdButton, @NonNull Button installButton, @NonNull Button closeButton) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.coinImage = coinImage;
        this.watchAdButton = watchAdButton;
        this.installButton = installButton;
        this.closeButton = closeButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoinRewardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CoinRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false still lets the inflater derive the root's layout params
        // from that parent.
        View root = inflater.inflate(R.layout.bus_coin_reward_dialog, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static CoinRewardBinding bind(@NonNull View rootView) {
        // The casts are checked at run time: if the root or any of these children has another
        // class in the layout, ClassCastException is thrown here.
        return new CoinRewardBinding((LinearLayout) rootView,
                (FrameLayout) rootView.findViewById(R.id.bus_rootLayout),
                (ImageView) rootView.findViewById(R.id.bus_coinImage),
                (Button) rootView.findViewById(R.id.bus_watchAdButton),
                (Button) rootView.findViewById(R.id.bus_installButton),
                (Button) rootView.findViewById(R.id.bus_closeButton));
    }
}
