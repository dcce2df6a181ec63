/*
 * Turns a touch sequence into a click. The down position is stored, and a move of 15 pixels or
 * more on either axis marks the gesture as moved. An up near the down point dispatches the event
 * name with the source id. execute takes the MotionEvent as its first argument.
 */
package app.actions;

import app.context.EventContext;

import android.content.Context;
import android.view.MotionEvent;

public class ClickAction extends Action {
    public boolean moved;
    public float downX, downY;

    public ClickAction(final Context context) {
        super(context);
    }

    public boolean onTouch(EventContext context, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (moved) {
                    moved = false;
                    downX = 0;
                    downY = 0;
                    return false;
                }
                float upX = event.getRawX();
                float upY = event.getRawY();
                // Raw screen coordinates are compared, so a down at (100,100) and an up at
                // (100,114) clicks, while an up at (100,115) does not.
                if (Math.abs(upX - downX) >= 15 || Math.abs(upY - downY) >= 15) {
                    moved = false;
                    break;
                }
                if (dispatcher != null) {
                    dispatcher.dispatch(context, eventName, source.getId());
                    downX = 0;
                    downY = 0;
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getRawX();
                float y = event.getRawY();
                if (Math.abs(x - downX) >= 15 || Math.abs(y - downY) >= 15) {
                    moved = true;
                }
                break;
        }
        return true;
    }

    @Override
    public boolean execute(Object... args) {
        // With no event to read, nothing is handled and false is returned.
        if (args == null || args.length <= 0) {
            return false;
        }
        MotionEvent event = (MotionEvent) args[0];
        return onTouch(target, event);
    }
}
