// XPopup replacement (com.lxj.xpopup is not served): small working popups over the activity content.
// show() inflates the popup's layout the first time (then onCreate), and adds it over the activity's
// content with a dim backdrop that dismisses it when tapped, then calls onShow; dismiss() removes it.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    private FrameLayout backdrop;
    /** True once the layout is inflated and onCreate has run. */
    protected boolean isCreated;

    public BasePopupView(Context context) {
        super(context);
    }

    protected abstract int getImplLayoutId();

    protected void onCreate() {
    }

    /** Called each time the popup has been shown. */
    protected void onShow() {
    }

    protected int getMaxHeight() {
        return 0;
    }

    protected int getGravity() {
        return Gravity.CENTER;
    }

    /** getMaxHeight, when above 0, caps the popup's height. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getMaxHeight() > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(getMaxHeight(), MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public BasePopupView show() {
        if (!isCreated) {
            isCreated = true;
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            onCreate();
        }
        if (isShow()) return this;
        ViewGroup content = ((Activity) getContext()).findViewById(android.R.id.content);
        backdrop = new FrameLayout(getContext());
        backdrop.setBackgroundColor(0x80000000);
        backdrop.setOnClickListener(v -> dismiss());
        backdrop.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, getGravity()));
        setClickable(true);
        content.addView(backdrop, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setFocusableInTouchMode(true);
        requestFocus();
        onShow();
        return this;
    }

    /** The back key dismisses the popup. */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && isShow()) {
            if (event.getAction() == KeyEvent.ACTION_UP) dismiss();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public boolean isShow() {
        return backdrop != null && backdrop.getParent() != null;
    }

    public boolean isDismiss() {
        return !isShow();
    }

    public void dismiss() {
        if (backdrop != null) {
            backdrop.removeView(this);
            if (backdrop.getParent() != null) ((ViewGroup) backdrop.getParent()).removeView(backdrop);
            backdrop = null;
        }
    }
}
