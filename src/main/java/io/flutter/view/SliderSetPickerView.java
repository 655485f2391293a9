/*
 * Bottom popup, capped at 438 dp, with four quick range buttons held in fastBtnArray: 1 day, 3
 * days, 7 days and a custom option. Each tap goes through setFastBtnIndex, which highlights only
 * the tapped button. Only the custom option shows the panel with its DateWheelView and resets the
 * start and end dates. Those dates live in startCalendar and endCalendar and are shown as
 * yyyy-MM-dd text.
 */
package io.flutter.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.soldeza.flutter.R;
import com.lxj.xpopup.core.BottomPopupView;

import io.flutter.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class SliderSetPickerView extends BottomPopupView {

    private OnSelectListener onSelectListener;
    private TextView tv_day1;
    private TextView tv_day3;
    private TextView tv_day7;
    private TextView tv_day_customize;
    private LinearLayout vg_customize;
    private View[] fastBtnArray;
    /**
     * Starts at -1 so that the setFastBtnIndex(0) call in onCreate is not skipped by the equality
     * check and selects the 1-day button.
     */
    private int fastBtnIndex = -1;
    private TextView tv_start_time;
    private TextView tv_end_time;
    private DateWheelView dateWheelView;
    private TextView tv_confirm;
    private TextView tv_cancel;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private Calendar startCalendar;//开始时间
    private Calendar endCalendar;//结束时间

    public SliderSetPickerView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_day1 = findViewById(R.id.tv_day1);
        tv_day3 = findViewById(R.id.tv_day3);
        tv_day7 = findViewById(R.id.tv_day7);
        tv_day_customize = findViewById(R.id.tv_day_customize);
        tv_start_time = findViewById(R.id.tv_start_time);
        tv_end_time = findViewById(R.id.tv_end_time);
        dateWheelView = findViewById(R.id.dateWheelView);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_cancel = findViewById(R.id.tv_cancel);
        vg_customize = findViewById(R.id.vg_customize);

        // A button's position in this array is its fastBtnIndex value: 0 is one day, 1 three days,
        // 2 seven days and 3 custom.
        fastBtnArray = new View[]{tv_day1 , tv_day3 , tv_day7 , tv_day_customize};

        setFastBtnIndex(0);

        for (int i = 0; i < fastBtnArray.length; i++) {
            // Copies the loop variable into an effectively final local, so each listener keeps its
            // own index.
            int finalI = i;
            fastBtnArray[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setFastBtnIndex(finalI);
                }
            });
        }

        dateWheelView.setOnChangeListener(new DateWheelView.OnChangeListener() {
            @Override
            public void onChange(int year, int month, int day) {

            }
        });

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void setFastBtnIndex(int fastBtnIndex){
        // Tapping the current button again returns here, so a second tap on custom keeps the dates
        // already shown.
        if (this.fastBtnIndex == fastBtnIndex){
            return;
        }
        this.fastBtnIndex = fastBtnIndex;
        for (int i = 0; i < fastBtnArray.length; i++) {
            fastBtnArray[i].setSelected(fastBtnIndex == i);
        }
        if (this.fastBtnIndex == 0){//1天
            vg_customize.setVisibility(GONE);
        }else if (this.fastBtnIndex == 1){//3天
            vg_customize.setVisibility(GONE);
        }else if (this.fastBtnIndex == 2){//7天
            vg_customize.setVisibility(GONE);
        }else if (this.fastBtnIndex == 3){//自定义
            vg_customize.setVisibility(VISIBLE);
            initDateWheelView();
        }
    }

    /**
     * Sets the start one second before the value DateUtil.getToday returns and the end to that
     * value. If that value is a midnight, the start text therefore shows the previous day. The
     * start field is then marked as selected and the end field as not selected.
     */
    private void initDateWheelView(){
        //初始化开始、结束日期
        startCalendar = DateUtil.getToday();
        endCalendar = DateUtil.getToday();
        startCalendar.add(Calendar.SECOND,-1);
        tv_start_time.setText(dateFormat.format(startCalendar.getTime()));
        tv_end_time.setText(dateFormat.format(endCalendar.getTime()));

        tv_start_time.setSelected(true);
        tv_end_time.setSelected(false);
    }




    @Override
    protected int getMaxHeight() {
        return AutoSizeUtils.dp2px(getContext(),438);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.picker_slider_set;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener){
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void onSelect(int type , int startTime , int endTime);
    }
}
