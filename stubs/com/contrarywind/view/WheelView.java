// WheelView replacement (com.contrarywind is not served): draws the visible items around the current
// one, the current one dark and centred; dragging moves the current item by whole rows.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;

public class WheelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter adapter;
    private volatile int currentItem;
    private int visibleCount = 5;
    private boolean cyclic = true;
    private float downY, dragY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().density);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        setCurrentItem(currentItem);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setItemsVisibleCount(int count) {
        visibleCount = count;
        invalidate();
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        currentItem = count == 0 ? 0 : Math.max(0, Math.min(index, count - 1));
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    private float itemHeight() {
        return getHeight() > 0 ? (float) getHeight() / visibleCount : paint.getTextSize() * 2;
    }

    /**
     * Draws flat text rows with no divider lines, label or curved 3D effect, unlike the library
     * WheelView.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) return;
        float rowHeight = itemHeight(), centre = getHeight() / 2f;
        int reach = visibleCount / 2 + 1 + Math.abs(rowsFromDrag());
        for (int offset = -reach; offset <= reach; offset++) {
            int index = item(currentItem + offset, count);
            if (index < 0) continue;
            float y = centre + offset * rowHeight + dragY;
            paint.setColor(offset == 0 ? Color.rgb(0x22, 0x22, 0x22) : Color.rgb(0xA0, 0xA0, 0xA0));
            canvas.drawText(String.valueOf(adapter.getItem(index)), getWidth() / 2f, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    private int rowsFromDrag() {
        return Math.round(dragY / itemHeight());
    }

    /** The adapter index at a position; -1 past either end of a wheel that is not cyclic. */
    private int item(int position, int count) {
        if (cyclic) return ((position % count) + count) % count;
        return position < 0 || position >= count ? -1 : position;
    }

    /**
     * On release the wheel snaps to the nearest whole row with no fling, and no item-selected
     * listener is called, unlike the library WheelView, which flings with inertia and reports the
     * chosen item.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragY = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                dragY = event.getY() - downY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int count = adapter == null ? 0 : adapter.getItemsCount();
                if (count > 0) {
                    int target = currentItem - rowsFromDrag();
                    currentItem = cyclic ? item(target, count) : Math.max(0, Math.min(target, count - 1));
                }
                dragY = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
