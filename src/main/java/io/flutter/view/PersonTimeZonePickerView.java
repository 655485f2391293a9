/*
 * Bottom popup, capped at 280 dp, that offers two choices: tv_he, which starts selected and bold,
 * and tv_my. When a listener is set, tapping either one moves the selected state and the bold type
 * to the tapped view and reports index 1 for tv_my or 0 for tv_he. The popup closes after every
 * tap, whether or not a listener is set.
 */
package io.flutter.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.soldeza.flutter.R;
import com.lxj.xpopup.core.BottomPopupView;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class PersonTimeZonePickerView extends BottomPopupView {

    private int diffOffSet;
    private String heName;
    private TextView tv_my;
    private TextView tv_he;
    /**
     * The last reported choice: 1 for tv_my, 0 for tv_he. It is only written when a listener is
     * set.
     */
    private int index;
    private OnSelectListener onSelectListener;

    public PersonTimeZonePickerView(@NonNull Context context , int diffOffSet, String heName) {
        super(context);
        this.diffOffSet = diffOffSet;
        this.heName = heName;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_my = findViewById(R.id.tv_my);
        tv_he = findViewById(R.id.tv_he);
        tv_he.setSelected(true);
        tv_he.setTypeface(Typeface.create(Typeface.DEFAULT_BOLD,Typeface.BOLD));
        tv_my.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the highlight stays as it was and nothing is reported, but
                // the popup still closes.
                if (onSelectListener != null) {
                    tv_my.setSelected(true);
                    tv_my.setTypeface(Typeface.create(Typeface.DEFAULT_BOLD,Typeface.BOLD));

                    tv_he.setSelected(false);
                    // Applying NORMAL to the bold default face gives the unselected view regular
                    // weight.
                    tv_he.setTypeface(Typeface.create(Typeface.DEFAULT_BOLD,Typeface.NORMAL));
                    index = 1;
                    onSelectListener.onSelect(index);
                }
                dismiss();
            }
        });
        tv_he.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectListener != null) {
                    tv_he.setSelected(true);
                    tv_he.setTypeface(Typeface.create(Typeface.DEFAULT_BOLD,Typeface.BOLD));

                    tv_my.setSelected(false);
                    tv_my.setTypeface(Typeface.create(Typeface.DEFAULT_BOLD,Typeface.NORMAL));

                    index = 0;
                    onSelectListener.onSelect(index);
                }
                dismiss();
            }
        });
    }

    @Override
    protected int getMaxHeight() {
        return AutoSizeUtils.dp2px(getContext(), 280);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.picker_person_time_zone;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener){
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void onSelect(int index);
    }
}
