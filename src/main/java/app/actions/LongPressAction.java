/*
 * Detects a long press by posting a delayed message on the main looper when the finger goes down.
 * If the message arrives before the finger lifts, it sets triggered, and the following up
 * dispatches the event. Every up or cancel clears triggered and the pending message, so each press
 * is judged on its own.
 */
package app.actions;

import app.context.EventContext;
import app.util.SafeHandler;
import app.util.ValueParser;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;

public class LongPressAction extends Action implements SafeHandler.MessageCallback {
    private static final int MESSAGE_LONG_PRESS = 1102;
    public Handler handler;
    public boolean triggered;
    public int delayMs = 500;

    public LongPressAction(final Context context) {
        super(context);
        handler = new SafeHandler(Looper.getMainLooper(), this);
    }

    public final boolean onTouch(EventContext target, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // With the default 500 ms, a finger held 600 ms is triggered before the up. A
                // finger lifted after 300 ms has the message removed, and the up returns false.
                handler.sendEmptyMessageDelayed(MESSAGE_LONG_PRESS, delayMs);
                break;
            case MotionEvent.ACTION_UP:
                if (triggered) {
                    if (dispatcher != null) {
                        dispatcher.dispatch(this.target, eventName, source.getId());
                    } else {
                        triggered = false;
                        if (handler != null) {
                            handler.removeMessages(MESSAGE_LONG_PRESS);
                        }
                        return false;
                    }
                    triggered = false;
                    if (handler != null) {
                        handler.removeMessages(MESSAGE_LONG_PRESS);
                    }
                } else {
                    if (handler != null) {
                        handler.removeMessages(MESSAGE_LONG_PRESS);
                    }
                    triggered = false;
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (handler != null) {
                    handler.removeMessages(MESSAGE_LONG_PRESS);
                }
                triggered = false;
            // Cancel falls through here after resetting, so it also returns true, as do moves and
            // any other action.
            default:
                return true;
        }
        return true;
    }

    @Override
    public boolean execute(Object ... args) {
        if (args == null || args.length <= 0) {
            return false;
        }
        MotionEvent event = (MotionEvent) args[0];
        // The delay is read on every event, so a changed "delay" param applies to the next press;
        // 500 is the fallback handed to the parser.
        String delay = params.get("delay");
        delayMs = ValueParser.parseInt(delay, 500);
        return onTouch(target, event);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MESSAGE_LONG_PRESS) {
            triggered = true;
            if (handler != null) {
                handler.removeMessages(MESSAGE_LONG_PRESS);
            }
        }
    }
}
