/*
 * Dispatches the event repeatedly on the main looper. execute reads the "loop" count and
 * "duration" delay from params and posts the first message, and handleMessage dispatches and
 * reposts while loops remain.
 */
package app.actions;

import app.util.SafeHandler;
import app.util.ValueParser;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class LoopAction extends Action implements SafeHandler.MessageCallback {
    public Handler handler;
    public int loopCount;
    public int duration = 0;
    public int remainingLoops = 0;

    public LoopAction(final Context context) {
        super(context);
        handler = new SafeHandler(Looper.getMainLooper(), this);
    }

    @Override
    public boolean execute(Object... args) {
        if (params != null) {
            String loop = params.get("loop");
            this.loopCount = ValueParser.parseInt(loop, 0);
            // a non-positive loop count repeats without end
            if (loopCount <= 0) {
                remainingLoops = -1;
            } else {
                remainingLoops = loopCount;
            }
            String durationString = params.get("duration");
            duration = ValueParser.parseInt(durationString, 0);
        }
        handler.sendEmptyMessageDelayed(1001, duration);
        return true;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1001) {
            dispatcher.dispatch(target, eventName, source.getId());
            --remainingLoops;
            // With loop 3 and duration 100, dispatches happen at 100, 200 and 300 ms as
            // remainingLoops goes 2, 1, 0. With loop 0 it starts at -1 and only falls, repeating
            // while duration is non-zero. A zero duration stops after the first dispatch.
            if (remainingLoops < 0 && duration != 0) {
                handler.sendEmptyMessageDelayed(1001, duration);
            } else if (remainingLoops > 0 && duration != 0) {
                handler.sendEmptyMessageDelayed(1001, duration);
            } else {
                handler.removeMessages(1001);
            }
        }
    }
}
