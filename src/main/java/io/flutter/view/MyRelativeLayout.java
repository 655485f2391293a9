/*
 * Reports touch gestures on this layout to an OnSlideListener. Down and up pass raw screen
 * coordinates, and each move passes the offset from the down point. onTouchEvent returns true for
 * every event, so the layout keeps the whole gesture once it receives the down.
 */
package io.flutter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class MyRelativeLayout extends RelativeLayout {

    private OnSlideListener onSlideListener;
    /**
     * The screen position of the last down, or whatever setStartX and setStartY put here to move
     * the origin in mid-gesture.
     */
    private float startX;
    private float startY;

    public MyRelativeLayout(Context context) {
        super(context);
    }


    public MyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getRawX();
                startY = event.getRawY();
                if (onSlideListener != null) {
                    onSlideListener.onActionDown(event,event.getRawX(),event.getRawY());
                }

                break;
            case MotionEvent.ACTION_UP:
                if (onSlideListener != null) {
                    onSlideListener.onActionUp(event,event.getRawX(),event.getRawY());
                }

                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getRawX();
                float y = event.getRawY();

                // Example: a down at (100, 200) and a move to (160, 180) give 60 and -20. Raw
                // coordinates keep the offset independent of where the layout itself sits.
                float xDistance = x - startX;
                float yDistance = y - startY;

                if (onSlideListener != null) {
                    onSlideListener.onSlide(event, xDistance, yDistance);
                }

                break;
            // A cancel only logs, so the listener gets no onActionUp for a cancelled gesture.
            case MotionEvent.ACTION_CANCEL:
                Log.d("========", "ACTION_CANCEL ：");

                break;
        }
        return true;
    }

    public void setOnSlideListener(OnSlideListener onSlideListener) {
        this.onSlideListener = onSlideListener;
    }

    public void setStartX(float startX) {
        this.startX = startX;
    }

    public void setStartY(float startY) {
        this.startY = startY;
    }

    public interface OnSlideListener {

        void onSlide(MotionEvent event, float xDistance, float yDistance);

        void onActionDown(MotionEvent event, float x, float y);

        void onActionUp(MotionEvent event, float x, float y);
    }

    public interface OnMyTouchListener {
        void onSlide(float xDistance, float yDistance);
    }
}
