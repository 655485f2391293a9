/*
 * Builds a title bar view from a layout inflated into itself, showing a title, a left text beside
 * a back area, and a right icon. XML attributes set the texts and whether status-bar padding is
 * added. An empty or missing text hides its view instead of showing blank. A tap on the back area
 * runs the left listener, which by default finishes the hosting Activity, and a tap on the right
 * icon runs the right listener if one is set. Setters later change the texts, the icon's
 * visibility and the listeners.
 */
package io.flutter.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldeza.flutter.R;

import io.flutter.utils.StatusBarUtil;

/**
 * @description: 自定义顶部导航条
 */

public class TittleBar extends RelativeLayout {
    private TextView tv_tittle;
    private ImageView iv_right;
    private TextView tv_left;
    private LinearLayout vg_back;
    private RelativeLayout vg_root;

    /**
     * Set to a finish-the-Activity handler in init; setOnLeftClickListener replaces it, and null
     * makes the back area do nothing.
     */
    private OnLeftClickListener onLeftClickListener;
    private OnRightClickListener onRightClickListener;

    public TittleBar(final Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.tittle_bar, this);
        vg_root = findViewById(R.id.vg_root);
        vg_back = findViewById(R.id.vg_back);
        tv_tittle = findViewById(R.id.tv_tittle);
        tv_left = findViewById(R.id.tv_left);
        iv_right = findViewById(R.id.iv_right);
        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.tittle_bar);
        init(getContext(), array);
    }


    private void init(final Context context, TypedArray array) {
        // immersive defaults to true, so status-bar padding is applied unless it is turned off.
        boolean isImmersive = array.getBoolean(R.styleable.tittle_bar_immersive, true);
        String tittle = array.getString(R.styleable.tittle_bar_tittle_text);
        String left = array.getString(R.styleable.tittle_bar_left_text);
        setTextOrHide(tv_tittle, tittle);
        setTextOrHide(tv_left, left);
        if (isImmersive) {
            StatusBarUtil.setPaddingSmart(getContext(), vg_root);
        }


        // Recycled only after every attribute is read; the array must not be used after this.
        array.recycle();

        onLeftClickListener = new OnLeftClickListener() {
            @Override
            public void onClick() {
                // If the view sits in a context that is not itself an Activity, such as a wrapper
                // around one, the default tap does nothing.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        };
        vg_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onLeftClickListener) {
                    onLeftClickListener.onClick();
                }
            }
        });
        iv_right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onRightClickListener) {
                    onRightClickListener.onClick();
                }
            }
        });
    }

    public void setOnLeftClickListener(OnLeftClickListener onLeftClickListener) {
        this.onLeftClickListener = onLeftClickListener;
    }

    public void setOnRightClickListener(OnRightClickListener onRightClickListener) {
        this.onRightClickListener = onRightClickListener;
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE.
     */
    public void setRightVisibility(int visibility) {
        iv_right.setVisibility(visibility);
    }

    public void setTittleText(String tittle) {
        setTextOrHide(tv_tittle, tittle);
    }

    public void setLeftText(String tittle) {
        setTextOrHide(tv_left, tittle);
    }

    /**
     * 是否需要沉浸式状态栏
     *
     * @param isImmersive true 沉浸
     */
    public void setImmersive(boolean isImmersive) {
        // Only adds padding. Passing false leaves the current padding as it is, including padding
        // added from the XML attribute.
        if (isImmersive) {
            StatusBarUtil.setPaddingSmart(getContext(), vg_root);
        }
    }

    public interface OnLeftClickListener {
        void onClick();
    }

    public interface OnRightClickListener {
        void onClick();
    }

    /**
     * Null and the empty string both count as empty, so setTittleText(null) hides the title rather
     * than clearing it.
     */
    private void setTextOrHide(TextView tv, String text) {
        if (TextUtils.isEmpty(text)) {
            tv.setVisibility(GONE);
        } else {
            tv.setText(text);
            tv.setVisibility(VISIBLE);
        }
    }

}
