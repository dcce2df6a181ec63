/*
 * Binds the line result layout, whose root is an AdContainerView rather than a plain layout.
 * inflate builds the tree, and bind fetches thirteen children by id: two buttons, ten TextViews
 * and a RecyclerView. The fields are final and set once in the private constructor, so an instance
 * always refers to one inflated tree. Inflating again gives a new binding with new views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.adview.AdContainerView;
import com.b.w.mobile.ui.bus.R;

/** View binding for {@code R.layout.bus_activity_line_result}. */
public final class BusLineResultBinding implements ViewBinding {
    /**
     * Typed as AdContainerView so getRoot can return that type without callers casting.
     */
    @NonNull
    private final AdContainerView rootView;
    @NonNull
    public final Button backButton;
    @NonNull
    public final TextView lineNameText;
    @NonNull
    public final TextView firstStopText;
    @NonNull
    public final TextView lastStopText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView piaoText;
    @NonNull
    public final TextView terminalText;
    @NonNull
    public final TextView thisStopCountText;
    @NonNull
    public final TextView thisMinutesText;
    @NonNull
    public final TextView nextStopCountText;
    @NonNull
    public final TextView nextMinutesText;
    @NonNull
    public final Button directionButton;
    @NonNull
    public final RecyclerView recyclerView;

    private BusLineResultBinding(@NonNull AdContainerView rootView, @NonNull Button backButton, @NonNull TextView lineNameText, @NonNull TextView firstStopText, @NonNull TextView lastStopText, @NonNull TextView timeText, @NonNull TextView piaoText, @NonNull TextView terminalText, @NonNull TextView thisStopCountText, @NonNull TextView thisMinutesText, @NonNull TextView nextStopCountText, @NonNull TextView nextMinutesText, @NonNull Button directionButton, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.lineNameText = lineNameText;
        this.firstStopText = firstStopText;
        this.lastStopText = lastStopText;
        this.timeText = timeText;
        this.piaoText = piaoText;
        this.terminalText = terminalText;
        this.thisStopCountText = thisStopCountText;
        this.thisMinutesText = thisMinutesText;
        this.nextStopCountText = nextStopCountText;
        this.nextMinutesText = nextMinutesText;
        this.directionButton = directionButton;
        this.recyclerView = recyclerView;
    }

    /**
     * Narrows the View return type declared by ViewBinding to AdContainerView, which Java allows
     * as a covariant override.
     */
    @Override
    @NonNull
    public AdContainerView getRoot() {
        return rootView;
    }

    @NonNull
    public static BusLineResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BusLineResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching; the parent, if given, only shapes the root's
        // layout params.
        View root = inflater.inflate(R.layout.bus_activity_line_result, parent, false);
        // When attachToParent is true, a null parent makes addView throw NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static BusLineResultBinding bind(@NonNull View rootView) {
        // The layout's root element must be an AdContainerView or a subclass, or this cast throws.
        // The thirteen findViewById results are passed in the constructor's parameter order, so
        // adding a view means changing this list, the parameters and the fields together.
        return new BusLineResultBinding((AdContainerView) rootView,
                rootView.findViewById(R.id.bus_backButton),
                rootView.findViewById(R.id.bus_lineNameText),
                rootView.findViewById(R.id.bus_firstStopText),
                rootView.findViewById(R.id.bus_lastStopText),
                rootView.findViewById(R.id.bus_timeText),
                rootView.findViewById(R.id.bus_piaoText),
                rootView.findViewById(R.id.bus_terminalText),
                rootView.findViewById(R.id.bus_thisStopCountText),
                rootView.findViewById(R.id.bus_thisMinutesText),
                rootView.findViewById(R.id.bus_nextStopCountText),
                rootView.findViewById(R.id.bus_nextMinutesText),
                rootView.findViewById(R.id.bus_directionButton),
                rootView.findViewById(R.id.bus_recyclerView));
    }
}
