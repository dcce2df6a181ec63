/*
 * Dispatches once per threshold when the count passed as the first execute argument reaches the
 * "interval" param. firedIntervals remembers thresholds already reached, so later calls return
 * without dispatching.
 */
package app.actions;

import app.util.ValueParser;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class IntervalAction extends Action {
    public Map<Integer, Boolean> firedIntervals = new HashMap<>();
    public IntervalAction(Context context) {
        super(context);
    }

    @Override
    public boolean execute(Object ... args) {
        // Without params the threshold stays -1, so any count from -1 up fires it.
        int interval = -1;
        if (params != null) {
            String intervalString = params.get("interval");
            interval = ValueParser.parseInt(intervalString, -1);
        }
        int count = (int) args[0];
        if (count >= interval) {
            Boolean fired = firedIntervals.get(interval);
            if (fired != null && fired) {
                return true;
            } else {
                firedIntervals.put(interval, Boolean.TRUE);
            }
            dispatcher.dispatch(target, eventName, source.getId());
        }
        return true;
    }
}
