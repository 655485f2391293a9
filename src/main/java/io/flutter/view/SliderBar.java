/*
 * Shows a 48-hour timeline bar with a draggable window on it, and turns the window's pixel
 * position and width into a start and end Calendar. The bar covers either the 48 hours ending now
 * (mode 0) or the selected day plus the day before it (mode 1). setDate, the date picker and the
 * previous/next arrows choose that span, and initSliderBar places the two day-boundary markers and
 * labels. Touch listeners on the window body and its two edge handles change the window's left
 * margin and width; each change goes through computeCalendarSlider, which maps pixels to times at
 * slider_bar_width/48 pixels per hour, notifies OnChangeListener and redraws the labels. Releasing
 * a drag schedules OnSelectListener one second later through the handler, and a new touch or day
 * change cancels that pending report. The first layout pass, posted from init, measures the bar
 * and creates every calendar, so setTimeZone and the getters depend on it having run.
 */
package io.flutter.view;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldeza.flutter.R;
import com.lxj.xpopup.XPopup;

import io.flutter.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class SliderBar extends RelativeLayout {
    private View view_slider;
    /**
     * slider_bar is the 48-hour track; vg_left_extend and vg_right_extend are the edge handles
     * that resize the window, and the window's width counts one gestureWidth on each side for
     * them.
     */
    private MyRelativeLayout slider_bar,vg_left_extend,vg_right_extend;
    /**
     * Its FrameLayout leftMargin and width hold the selected range: leftMargin gives the start
     * time, and width minus 2 * gestureWidth gives the hour count.
     */
    private LinearLayout vg_slider;///slider容器
    private TextView tv_slider_hour,//slider_时长文字
            tv_slider_start,//滑槽开始时间
            tv_slider_start_unit,//滑槽开始-am or pm单位
            tv_slider_end,//滑槽结束时间
            tv_slider_end_unit;//滑槽结束-am or pm单位

    private MyRelativeLayout vg_slider_hour;///slider_时长文字 容器

    private TextView tv_date1,tv_date2;
    /**
     * Measured in the posted layout pass and 0 until then, so hourWidth and every pixel-to-time
     * division depend on that pass having run.
     */
    private int slider_bar_width;
    /**
     * Each computeCalendarSlider call replaces both with new objects; the getters and both
     * listeners receive these references.
     */
    private Calendar calendarSliderStart,//开始时间
            calendarSliderEnd;//结束时间
    /**
     * In mode 0 they are two days before now and now; in mode 1 they are the midnight before the
     * selected day and 23:59:59 of the selected day.
     */
    private Calendar calendarBarStart,//bar短开始时间
            calendarBarEnd;//bar短结束时间

    /**
     * In mode 0 this is the current moment; in mode 1 it is the very object passed to setDate, and
     * the arrow buttons shift it in place.
     */
    private Calendar calendarSelected;///选中的日期
    /**
     * Bounds on the window length in hours, enforced by the edge-handle listeners through width =
     * hourWidth * hours + 2 * gestureWidth.
     */
    private final int slider_hour_min = 1,//最小1小时
            slider_hour_max = 24;//最大24小时
    /**
     * Recomputed from the window width by getHourByWidth; start and end are set this many hours
     * apart before the one-second edge adjustments.
     */
    private int slider_hour = 12;//初始时间长度为12小时

    private int screenWidth;///屏幕宽度
    private int screenPadding;///左右空白宽度
    /**
     * Because the window includes one gestureWidth on each side, its leftmost margin is
     * screenPadding - gestureWidth, where its inner edge meets the bar's left end.
     */
    private int gestureWidth;///滑槽左右的滑动手势宽度

    /**
     * Compared with the next dx to decide whether the finger is moving left (-1) or right (1).
     */
    private float lastLeftDx;///记录上次左边手势移动距离
    private float lastRightDx;///记录上次右边手势移动距离

    private ImageView iv_date_scale1;
    private ImageView iv_date_scale2;

    private ImageView iv_last_date,iv_next_date;

    private boolean is24Hour;///是否24小时显示 

    /**
     * slider_bar_width / 48, e.g. a 960 px bar gives 20 px per hour; it is fractional, so each
     * conversion truncates or rounds where it is used.
     */
    private double hourWidth;//1小时所占宽度
    /**
     * gestureDirection is 0 until the first move of an edge drag, then -1 or 1; the two temps are
     * snapshots from touch-down or the last reversal, and dx is added to them rather than to the
     * live layout values.
     */
    private int gestureDirection = 0,//手势方向
        slider_width_temp,//滑槽宽度 临时变量，记录上一次的赋值
        slider_left_margin_temp;//滑槽距离左边边距
    /**
     * newCalendar and all formatters follow this zone; it is replaced only through setTimeZone.
     */
    private TimeZone timeZone = TimeZone.getDefault();
    /**
     * dateFormat1 is replaced in init by a pattern from resources; the other three keep these
     * patterns and get the zone in setTimeZone.
     */
    private SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy/MM/dd"),
            dateFormat24 = new SimpleDateFormat("HH:mm"),
            dateFormat12 = new SimpleDateFormat("hh:mm"),
            dateFormatA = new SimpleDateFormat("a");

    private DatePickerView datePicker;
    
    private int mode;///==0,表示显示最近48小时数据，==1表示显示某一天完整数据
            

    /**
     * Inflates the layout before init because init looks up every child by id.
     */
    public SliderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_slider_bar, this);
        init(getContext(), attrs);
    }


    /**
     * Wires child views and listeners at once but defers all size-dependent setup to a posted
     * runnable, since measured widths are 0 until the first layout.
     */
    protected void init(Context context,AttributeSet attrs) {
        view_slider = findViewById(R.id.view_slider);
        slider_bar = findViewById(R.id.slider_bar);
        vg_slider = findViewById(R.id.vg_slider);
        vg_left_extend = findViewById(R.id.vg_left_extend);
        vg_right_extend = findViewById(R.id.vg_right_extend);


        tv_slider_hour = findViewById(R.id.tv_slider_hour);
        tv_slider_start = findViewById(R.id.tv_slider_start);
        tv_slider_start_unit = findViewById(R.id.tv_slider_start_unit);
        tv_slider_end = findViewById(R.id.tv_slider_end);
        tv_slider_end_unit = findViewById(R.id.tv_slider_end_unit);
        vg_slider_hour = findViewById(R.id.vg_slider_hour);
        tv_date1 = findViewById(R.id.tv_date1);
        tv_date2 = findViewById(R.id.tv_date2);
        iv_date_scale1 = findViewById(R.id.iv_date_scale1);
        iv_date_scale2 = findViewById(R.id.iv_date_scale2);
        view_show_date_picker = findViewById(R.id.view_show_date_picker);
        iv_last_date = findViewById(R.id.iv_last_date);
        iv_next_date = findViewById(R.id.iv_next_date);
        
        
        // Date labels then use the pattern from the string resource instead of the fixed one
        // above.
        dateFormat1 = new SimpleDateFormat(context.getString(R.string.format_date2));
        

        // Screen width in px, used to keep the hour label and second date label on screen.
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenPadding = AutoSizeUtils.dp2px(context,22);
        gestureWidth = AutoSizeUtils.dp2px(context,22);


        //给textview加下划线
        tv_date1.getPaint ().setFlags (Paint.UNDERLINE_TEXT_FLAG);
        tv_date2.getPaint ().setFlags (Paint.UNDERLINE_TEXT_FLAG);

        
        datePicker = new DatePickerView(getContext());
        datePicker.setOnSelectListener(new DatePickerView.OnSelectListener() {
            @Override
            public void onSelect(int year, int month, int day) {
                // The picker works with 1-based months, the same convention used when it is opened
                // below, so e.g. month 3 becomes Calendar.MONTH 2.
                Calendar calendar = newCalendar();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month - 1);
                calendar.set(Calendar.DAY_OF_MONTH, day);

                // A picked day starts at midnight, so in mode 1 the bar begins exactly at a day
                // boundary; setDate turns today's date back into mode 0.
                calendarTo0hour(calendar);
                setDate(1,calendar);
                // true delays the OnSelectListener report by one second.
                onSelectChange(true);
            }
        });
        
        //下一天
        iv_next_date.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops a report still pending from an earlier drag, so only this day change is
                // reported.
                handler.removeCallbacksAndMessages(null);
                // calendarSelected is shifted in place; in mode 0 it holds the current time, so it
                // is cut to midnight first. Next is disabled in mode 0, and stepping forward onto
                // today makes setDate switch back to mode 0.
                calendarTo0hour(calendarSelected);
                calendarSelected.add(Calendar.DAY_OF_MONTH,1);
                setDate(1,calendarSelected);
                onSelectChange(true);
            }
        });
        
        
        //上一天
        iv_last_date.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacksAndMessages(null);
                calendarTo0hour(calendarSelected);
                // From mode 0 this gives yesterday's midnight, which setDate shows in mode 1.
                calendarSelected.add(Calendar.DAY_OF_MONTH,-1);
                setDate(1,calendarSelected);
                onSelectChange(true);
            }
        });


        // Runs after the first layout so getMeasuredWidth returns real sizes; it also creates the
        // calendars the rest of the class reads.
        post(new Runnable() {
            @Override
            public void run() {
                // The hour label starts at the 24-hour width; initSliderHourPosition later sets
                // 142 dp in 12-hour mode.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) vg_slider_hour.getLayoutParams();
                lp.width = AutoSizeUtils.dp2px(context,100);
                vg_slider_hour.setLayoutParams(lp);

                slider_bar_width = slider_bar.getMeasuredWidth();

                hourWidth = slider_bar_width/48d;//1小时所占的宽度

                // The width must be set before the margin below, which is computed from it.
                setSliderWidthByHour(12);

                // The margin screenPadding + slider_bar_width - width + gestureWidth puts the
                // window's inner right edge on the bar's right end.
                FrameLayout.LayoutParams  layoutParams = (FrameLayout.LayoutParams) vg_slider.getLayoutParams();

                //赋初值，使slider显示在最右侧
                layoutParams.leftMargin = screenPadding + slider_bar_width - layoutParams.width
                        + gestureWidth;

                vg_slider.setLayoutParams(layoutParams);


                // Mode 0 creates the bar and selected calendars, and the first report goes out at
                // once without the one-second delay.
                setDate(0,null);
                onSelectChange(false);
            }
        });


        view_show_date_picker.setOnClickListener(new OnClickListener () {
            @Override
            public void onClick(View v) {
                // Opens the picker on the selected day, converting Calendar's 0-based month to the
                // picker's 1-based one.
                datePicker.setDate(calendarSelected.get(Calendar.YEAR),
                        calendarSelected.get(Calendar.MONTH) + 1,
                        calendarSelected.get(Calendar.DAY_OF_MONTH));
                new XPopup.Builder(getContext())
                        .asCustom(datePicker)
                        .show();
            }
        });

        
        // All three listeners write the shared snapshot fields in onActionDown, so each drag
        // starts from the layout as it was at touch-down.
        MyRelativeLayout.OnSlideListener onSlideBarListener,///滑条监听
                onSlideLeftListener,///滑动条 左侧扩展的监听
                onSlideRightListener;///滑动条 右侧扩展的监听

        // Dragging the body moves the window without resizing it, so -1 is passed as the width.
        onSlideBarListener = new MyRelativeLayout.OnSlideListener () {

            @Override
            public void onActionDown(MotionEvent event, float dx, float dy) {
                FrameLayout.LayoutParams  layoutParams = (FrameLayout.LayoutParams) vg_slider.getLayoutParams();
                // dx is measured from touch-down, so it is added to this snapshot rather than to
                // the current margin.
                slider_left_margin_temp = layoutParams.leftMargin;
                // A new touch cancels a report still pending from the previous release.
                handler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onSlide(MotionEvent event, float dx, float dy) {
                FrameLayout.LayoutParams  layoutParams = (FrameLayout.LayoutParams) vg_slider.getLayoutParams();

                int leftMargin = (int) (slider_left_margin_temp + dx);

                // With padding 66, gesture 66, bar 960 and width 372 px, the margin ranges from 0
                // to 960 + 66 - 372 + 66 = 720.
                int maxleftMargin = screenPadding - gestureWidth;//左侧最大距离
                int maxRightMargin = slider_bar_width + screenPadding - layoutParams.width
                        + gestureWidth;//最大右侧距离

                // The right-hand check compares the inner right edge with the bar's right end,
                // which is the same as leftMargin > maxRightMargin.
                if (leftMargin <= maxleftMargin){//距离已经超过左侧
                    leftMargin = maxleftMargin;
                    computeCalendarSlider(layoutParams,leftMargin,-1);
                    Log.d("========","已经滑倒最左侧了");
                }else if(leftMargin+layoutParams.width-gestureWidth >
                        slider_bar_width + screenPadding){//最大右侧距离
                    leftMargin = maxRightMargin;
                    computeCalendarSlider(layoutParams,leftMargin,-1);
                    Log.d("========","已经滑倒最右侧了");
                }else{
                    // computeCalendarSlider snaps the start to 10 minutes and rewrites the margin,
                    // so the window moves in steps.
                    computeCalendarSlider(layoutParams,leftMargin,-1);
                }


            }

            @Override
            public void onActionUp(MotionEvent event, float dx, float dy) {
                // Schedules the OnSelectListener report one second later.
                onSelectChange(true);

            }
        };



        // Dragging the left handle moves the start while the right edge stays put: the margin
        // gains dx and the width loses it.
        onSlideLeftListener = new MyRelativeLayout.OnSlideListener () {

            @Override
            public void onActionDown(MotionEvent event, float dx, float dy) {
                FrameLayout.LayoutParams  layoutParams = (FrameLayout.LayoutParams) vg_slider.getLayoutParams();
                slider_width_temp = layoutParams.width;
                slider_left_margin_temp = layoutParams.leftMargin;
                // A fresh touch has no direction yet.
                gestureDirection = 0;//重置方向
                handler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onSlide(MotionEvent event, float dx, float dy) {
                // Any dx not smaller than the previous one counts as rightward, including no
                // movement.
                int curDirection = (dx - lastLeftDx < 0) ? -1 : 1;//当前方向
                lastLeftDx = dx;
                // On a reversal the snapshot is retaken from the current layout, the handle's
                // start point is set to this raw touch position, and this event is otherwise
                // skipped; the first move of a drag only records the direction.
                if (curDirection != gestureDirection){//如果方向改变，则将当前坐标赋值给临时变量
                    if (gestureDirection == 0){
                        gestureDirection = curDirection;
                    }else{

                        FrameLayout.LayoutParams  layoutParams = (FrameLayout.LayoutParams) vg_slider.getLayoutParams();
                        slider_width_temp = layoutParams.width;
                        slider_left_margin_temp = layoutParams.leftMargin;

                        vg_left_extend.setStartX(event.getRawX());
                        vg_left_extend.setStartY(event.getRawY());
                        
                        gestureDirection = curDirection;
                        return;
                    }
                }

                FrameLayout.LayoutParams  layoutParams = (FrameLayout.LayoutParams) vg_slider.getLayoutParams();
                // Right edge = slider_left_margin_temp + slider_width_temp stays fixed while
                // neither cap applies.
                int leftMargin = (int) (slider_left_margin_temp + dx);
                int width = (int) (slider_width_temp - dx);

                int maxleftMargin = screenPadding - gestureWidth;//左侧最大距离
                // Above 24 hours the width is capped but the margin still follows dx, so the whole
                // window slides left with the finger until the leftmost margin stops it.
                if (width >= hourWidth * slider_hour_max + gestureWidth * 2){///最大24小时
                    width = (int) (hourWidth * slider_hour_max + gestureWidth * 2);

                    if (leftMargin <= maxleftMargin){//距离已经超过左侧
                        leftMargin = maxleftMargin;
                        computeCalendarSlider(layoutParams,leftMargin,width);
                        Log.d("========","已经滑倒最左侧了");
                    }else{
                        computeCalendarSlider(layoutParams,leftMargin,width);
                    }

                }else if (width <= hourWidth * slider_hour_min + gestureWidth*2){///最小1小时

                    // Below one hour the width is held at the minimum while the margin still
                    // follows dx, so the window is pushed right; the right-end clamp uses the
                    // width from before this event.
                    width = (int) (hourWidth * slider_hour_min + gestureWidth * 2);

                    int maxRightMargin = (int) (slider_bar_width + screenPadding
                            - layoutParams.width + gestureWidth);
                    if (leftMargin + layoutParams.width-gestureWidth > slider_bar_width + screenPadding){//已经滑到最右侧了
                        leftMargin = maxRightMargin;
                        computeCalendarSlider(layoutParams,leftMargin,width);
                        Log.d("========","已经滑倒最右侧了");
                    }else{
                        computeCalendarSlider(layoutParams,leftMargin,width);
                    }

                }else{
                    // dx is truncated toward zero to whole hours, so the edge moves in hour steps;
                    // e.g. at 20 px per hour a dx of -47 gives -2, so the margin drops 40 px and
                    // the width grows 40 px.
                    int extendWidth = (int) (dx/hourWidth);

                    leftMargin = (int) (slider_left_margin_temp + (extendWidth*hourWidth));
                    width = (int) (slider_width_temp - (extendWidth*hourWidth));


                    // A step that reaches the leftmost margin is dropped, and the window stays
                    // where the previous event put it.
                    if (leftMargin <= screenPadding - gestureWidth){//如果已经均为最左侧最大距离了，则不在向左加了
                        Log.d("========","再加就超了");
                    }else{
                        computeCalendarSlider(layoutParams,leftMargin,width);
                    }


                }

            }

            @Override
            public void onActionUp(MotionEvent event, float dx, float dy) {
                onSelectChange(true);
            }
        };

        // Dragging the right handle changes only the width; the margin moves only when a cap
        // pushes the window.
        onSlideRightListener = new MyRelativeLayout.OnSlideListener () {

            @Override
            public void onActionDown(MotionEvent event, float dx, float dy) {
                FrameLayout.LayoutParams  layoutParams = (FrameLayout.LayoutParams) vg_slider.getLayoutParams();
                slider_width_temp = layoutParams.width;
                slider_left_margin_temp = layoutParams.leftMargin;
                gestureDirection = 0;//重置方向

                handler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onSlide(MotionEvent event, float dx, float dy) {
                int curDirection = (dx - lastRightDx < 0) ? -1 : 1;//当前方向
                lastRightDx = dx;
                if (curDirection != gestureDirection){//如果方向改变，则将当前坐标赋值给临时变量
                    if (gestureDirection == 0){
                        gestureDirection = curDirection;
                    }else{

                        FrameLayout.LayoutParams  layoutParams = (FrameLayout.LayoutParams) vg_slider.getLayoutParams();
                        slider_width_temp = layoutParams.width;
                        slider_left_margin_temp = layoutParams.leftMargin;

                        vg_right_extend.setStartX(event.getRawX());
                        vg_right_extend.setStartY(event.getRawY());

                        gestureDirection = curDirection;
                        return;
                    }
                }

                FrameLayout.LayoutParams  layoutParams = (FrameLayout.LayoutParams) vg_slider.getLayoutParams();
                // The right edge follows the finger: new width = snapshot width + dx.
                int width = (int) (slider_width_temp + dx);

                // Past 24 hours the window keeps the capped width and its margin moves right by
                // the excess, temp margin + (temp width + dx - cap), so the whole window slides
                // right with the finger.
                if (width >= hourWidth * slider_hour_max + gestureWidth * 2){///最大24小时
                    width = (int) (hourWidth * slider_hour_max + gestureWidth * 2);
                    int leftMargin = (int) (slider_left_margin_temp + dx - width + slider_width_temp);

                    int maxRightMargin = (int) (slider_bar_width + screenPadding
                            - layoutParams.width + gestureWidth);
                    if (leftMargin + layoutParams.width-gestureWidth > slider_bar_width + screenPadding){//超过右侧最大距离
                        leftMargin = maxRightMargin;
                        computeCalendarSlider(layoutParams,leftMargin,width);
                        Log.d("========","已经滑倒最右侧了");
                    }else{
                        computeCalendarSlider(layoutParams,leftMargin,width);
                    }

                }else if (width <= hourWidth * slider_hour_min + gestureWidth*2){///最小1小时

                    width = (int) (hourWidth * slider_hour_min + gestureWidth * 2);
                    // Under one hour the margin moves left by the shortfall, temp margin + (temp
                    // width + dx - minimum), so the right edge stays under the finger while the
                    // width stays at one hour.
                    int leftMargin = (int) (slider_left_margin_temp + dx + slider_width_temp - width );
                    width = (int) (hourWidth * slider_hour_min + gestureWidth * 2);

                    if (leftMargin <= screenPadding - gestureWidth){//已经滑到左侧最大距离了
                        leftMargin = screenPadding - gestureWidth;
                        computeCalendarSlider(layoutParams,leftMargin,width);
                        Log.d("========","已经滑倒最左侧了");
                    }else{
                        computeCalendarSlider(layoutParams,leftMargin,width);
                    }

                }else{
                    // Whole-hour steps as on the left handle, e.g. dx 47 at 20 px per hour adds 2
                    // hours, 40 px.
                    int extendWidth = (int) (dx/hourWidth);
                    
                    width = (int) (slider_width_temp + (extendWidth*hourWidth));
                    
                    int endPosition = layoutParams.leftMargin + width;

                    int maxRightMargin = (int) (slider_bar_width + screenPadding);///bar右侧位置
                    // A step that would put the inner right edge past the bar's right end is
                    // dropped.
                    if (endPosition - gestureWidth > maxRightMargin){
                        Log.d("========","不能再加了");
                    }else{
                        // -1 keeps the current margin, so only the width changes.
                        computeCalendarSlider(layoutParams,-1,width);
                    }


                }

            }

            @Override
            public void onActionUp(MotionEvent event, float dx, float dy) {
                onSelectChange(true);
            }
        };







        // The body and the hour label share one listener, so dragging the label moves the window
        // too.
        slider_bar.setOnSlideListener(onSlideBarListener);
        vg_slider_hour.setOnSlideListener(onSlideBarListener);

        vg_left_extend.setOnSlideListener(onSlideLeftListener);

        vg_right_extend.setOnSlideListener(onSlideRightListener);

    }
    
    
    /**
     * 移动滑槽，-1表示不修改对应的值，然后重新计算时间
     */
    private void moveSlider(FrameLayout.LayoutParams layoutParams,int leftMargin,int width){
        // -1 leaves that value as it is. slider_hour is not refreshed here, so
        // computeCalendarSlider() counts the end from the previous hour count, and
        // initSliderHourPosition updates it afterwards.
        if (leftMargin != -1){
            layoutParams.leftMargin = leftMargin;
        }
        if (width != -1){
            layoutParams.width = width;
        }
        vg_slider.setLayoutParams(layoutParams);

        computeCalendarSlider();
    }

    /**
     * Inverse of getHourByWidth: 12 hours at 20 px per hour with 66 px handles gives 240 + 132 =
     * 372 px. The margin and the times are left unchanged.
     */
    private void setSliderWidthByHour(int hour){
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) vg_slider.getLayoutParams();
        
        layoutParams.width = (int) (hourWidth*hour+gestureWidth*2);
        
        vg_slider.setLayoutParams(layoutParams);
    }

    /**
     * Removes both handle widths and rounds to the nearest hour: 372 px gives (372 - 132) / 20 =
     * 12, and 381 px gives 12.45, rounded to 12.
     */
    private int getHourByWidth(int width) {
        return (int) Math.round((width - gestureWidth*2)/hourWidth);
    }

    /**
     * Refreshes slider_hour, the hour text and the start/end texts from the current calendars,
     * then centres the hour label over the window; it needs calendarSliderStart/End set, so it
     * runs at the end of computeCalendarSlider.
     */
    private void initSliderHourPosition() {
        FrameLayout.LayoutParams  layoutParams = (FrameLayout.LayoutParams) vg_slider.getLayoutParams();



        FrameLayout.LayoutParams  hourLabelParams = (FrameLayout.LayoutParams) vg_slider_hour.getLayoutParams();
        slider_hour = getHourByWidth(layoutParams.width);
        tv_slider_hour.setText(" "+slider_hour+"h ");


        if (is24Hour){
            tv_slider_start.setText(dateFormat24.format(calendarSliderStart.getTime()));
            tv_slider_start_unit.setText("");

            tv_slider_end.setText(dateFormat24.format(calendarSliderEnd.getTime()));
            tv_slider_end_unit.setText("");
            
        }else{
            tv_slider_start.setText(dateFormat12.format(calendarSliderStart.getTime()));
            // In 12-hour mode the time uses hh, and the AM/PM marker from pattern a goes through
            // StringUtils.getAmPm into the unit view.
            tv_slider_start_unit.setText(StringUtils.getAmPm(dateFormatA.format(calendarSliderStart.getTime())));

            tv_slider_end.setText(dateFormat12.format(calendarSliderEnd.getTime()));
            tv_slider_end_unit.setText(StringUtils.getAmPm(dateFormatA.format(calendarSliderEnd.getTime())));
        }
        
        
        
        int hourLabelWidth;///slider_hour_的宽度
        
        if (is24Hour){
            // The label width depends on the 12/24-hour setting and is also the width the clamp
            // below uses.
            hourLabelWidth = AutoSizeUtils.dp2px(getContext(),100);
        }else{
            hourLabelWidth = AutoSizeUtils.dp2px(getContext(),142);
        }
        
        
        // Centre of the window minus half the label, e.g. margin 200, width 372 and label 300 give
        // 200 + 186 - 150 = 236, then clamped to 0 .. screenWidth - labelWidth.
        hourLabelParams.leftMargin = layoutParams.leftMargin + layoutParams.width/2- hourLabelWidth/2;
        int maxLeftMargin = screenWidth - hourLabelWidth;
        hourLabelParams.leftMargin = Math.min(hourLabelParams.leftMargin, maxLeftMargin);
        
        // Applied after the upper clamp, so a label wider than the screen ends at margin 0.
        hourLabelParams.leftMargin = Math.max(hourLabelParams.leftMargin,0);


        hourLabelParams.width = hourLabelWidth;


        vg_slider_hour.setLayoutParams(hourLabelParams);
    }

    /**
     * 设置时区
     */
    public void setTimeZone(TimeZone timeZone){

        // Precondition: the posted layout pass has run, since it creates the calendars
        // dereferenced below. Calendar.setTimeZone keeps the instant, so each range stays the same
        // moment, shown in the new zone.
        this.timeZone = timeZone;

        // This is the resource-pattern instance created in init.
        dateFormat1.setTimeZone(timeZone);

        dateFormat24.setTimeZone(timeZone);
        dateFormat12.setTimeZone(timeZone);
        dateFormatA.setTimeZone(timeZone);


        calendarSliderStart.setTimeZone(timeZone);
        calendarSliderEnd.setTimeZone(timeZone);

        calendarBarStart.setTimeZone(timeZone);
        calendarBarEnd.setTimeZone(timeZone);

        calendarSelected.setTimeZone(timeZone);


        // Reading a field makes each calendar recompute its fields in the new zone.
        calendarBarStart.get(Calendar.HOUR_OF_DAY);
        calendarSliderEnd.get(Calendar.HOUR_OF_DAY);
        calendarBarEnd.get(Calendar.HOUR_OF_DAY);
        calendarSelected.get(Calendar.HOUR_OF_DAY);


        datePicker.setTimeZone(timeZone);
        
        
        // Redraws the markers and labels and recomputes the slider times in the new zone from the
        // unchanged window position.
        initSliderBar();
    }

    private View view_show_date_picker;

    /**
     * 设置选中的日期
     */
    public void setDate(int mode,Calendar calendar){
        
        // Mode 1 is the day view; a date equal to today's year, month and day falls back to mode
        // 0, so setDate always shows today as the latest 48 hours.
        this.mode = mode;

        // calendar may be null only with mode 0; mode 1 reads it here.
        if (mode == 1){
            // Today is read from newCalendar, so the comparison uses the view's current zone.
            if (calendar.get(Calendar.YEAR) == newCalendar().get(Calendar.YEAR) &&
                    calendar.get(Calendar.MONTH) == newCalendar().get(Calendar.MONTH) &&
                    calendar.get(Calendar.DAY_OF_MONTH) == newCalendar().get(Calendar.DAY_OF_MONTH)){
                this.mode = 0;
            }
        }
        
        if (this.mode == 0){///==0表示显示最近48小时数据
            // The bar ends now and starts two days earlier; next is disabled because nothing lies
            // after now.
            calendarSelected = newCalendar();
            calendarBarEnd = newCalendar();
            calendarBarStart = newCalendar();
            calendarBarStart.add(Calendar.DAY_OF_MONTH,-2);

            iv_next_date.setEnabled(false);


            FrameLayout.LayoutParams  layoutParams = (FrameLayout.LayoutParams) vg_slider.getLayoutParams();
            //赋初值，使slider显示在最右侧
            layoutParams.leftMargin = screenPadding + slider_bar_width - layoutParams.width
                    + gestureWidth;

            vg_slider.setLayoutParams(layoutParams);
        }else{
            // The caller's calendar is kept by reference while the bar ends are clones, so arrow
            // clicks that change calendarSelected do not move the bar until setDate runs again.
            calendarSelected = calendar;

            // The end is the selected midnight + 1 day - 1 s and the start is the previous
            // midnight, so for day D the bar runs from D-1 00:00 to D 23:59:59, 48 hours minus one
            // second.
            calendarBarEnd = (Calendar)calendar.clone();
            calendarBarEnd.add(Calendar.DAY_OF_MONTH,1);
            calendarBarEnd.add(Calendar.SECOND,-1);
            calendarBarStart = (Calendar)calendar.clone();
            calendarBarStart.add(Calendar.DAY_OF_MONTH,-1);
            iv_next_date.setEnabled(true);

            // This margin is deviation 0.5 in computeCalendarSlider, i.e. 24 hours after the bar
            // start, which is the selected day's midnight.
            FrameLayout.LayoutParams  layoutParams = (FrameLayout.LayoutParams) vg_slider.getLayoutParams();
            //赋初值，使slider从bar中间开始
            layoutParams.leftMargin = (int) (screenPadding + slider_bar_width * 0.5 -
                    gestureWidth);

            vg_slider.setLayoutParams(layoutParams);
            
        }

        initSliderBar();
    }
    
    
    /**
     * Places the two day-boundary markers and date labels from calendarBarStart, then recomputes
     * the slider times; setDate must have set the bar and selected calendars first.
     */
    private void initSliderBar(){



        ///天1
        Calendar date1 = (Calendar) calendarBarStart.clone();
        // First midnight after the bar start; days1 is its offset as a fraction of 48 h, e.g. a
        // bar starting at 15:00 gives 9 / 48 = 0.1875, and mode 1 gives 24 / 48 = 0.5.
        calendarTo0hour(date1);
        date1.add(Calendar.DAY_OF_MONTH,1);

        double days1 = (double)(date1.getTimeInMillis()-calendarBarStart.getTimeInMillis())/
                (48l*60l*60l*1000l);

        FrameLayout.LayoutParams  scale1Params = (FrameLayout.LayoutParams) iv_date_scale1.getLayoutParams();
        // The marker's x is that fraction of the bar from its left end, shifted 1 dp left.
        scale1Params.leftMargin = (int) (screenPadding + slider_bar_width * days1)
                - AutoSizeUtils.dp2px(getContext(),1);
        iv_date_scale1.setLayoutParams(scale1Params);

        // Only the day of month is compared, so the label takes the first colour whenever its day
        // number matches the selected day's.
        if (date1.get(Calendar.DAY_OF_MONTH) == calendarSelected.get(Calendar.DAY_OF_MONTH)){
            tv_date1.setTextColor(0xff677dff);
            
        }else{
            tv_date1.setTextColor(0xff635d5d);
        }
        

        ///天2
        Calendar date2 = (Calendar) calendarBarStart.clone();
        // Second midnight, e.g. 33 / 48 = 0.6875 for a bar starting at 15:00.
        calendarTo0hour(date2);
        date2.add(Calendar.DAY_OF_MONTH,2);


        double days2 = (double)(date2.getTimeInMillis()-calendarBarStart.getTimeInMillis())/
                (48l*60l*60l*1000l);

        FrameLayout.LayoutParams  scale2Params = (FrameLayout.LayoutParams) iv_date_scale2.getLayoutParams();
        scale2Params.leftMargin = (int) (screenPadding + slider_bar_width * days2)
                - AutoSizeUtils.dp2px(getContext(),1);
        
        
        iv_date_scale2.setLayoutParams(scale2Params);

        // In mode 1 date2 is the bar's closing midnight, so days2 = 1.0 and the marker and label
        // are hidden; mode 0 hides them too when the bar starts less than about 29 minutes after
        // midnight (offset over 47.52 h).
        if (days2>0.99){
            tv_date2.setVisibility(GONE);
            iv_date_scale2.setVisibility(GONE);
        }else{
            tv_date2.setVisibility(VISIBLE);
            iv_date_scale2.setVisibility(VISIBLE);
        }
        
        if (date2.get(Calendar.DAY_OF_MONTH) == calendarSelected.get(Calendar.DAY_OF_MONTH)){
            tv_date2.setTextColor(0xff677dff);

        }else{
            tv_date2.setTextColor(0xff635d5d);
        }
        
        
        
        tv_date1.setText(dateFormat1.format(date1.getTime()));
        tv_date2.setText(dateFormat1.format(date2.getTime()));

        FrameLayout.LayoutParams  date1Params = (FrameLayout.LayoutParams) tv_date1.getLayoutParams();
        // The first label starts at its marker but never less than 34 dp from the left.
        date1Params.leftMargin = (int) (screenPadding + slider_bar_width * days1);


        int minLeftMargin = AutoSizeUtils.dp2px(getContext(),34);

        date1Params.leftMargin = Math.max(date1Params.leftMargin,minLeftMargin);
        tv_date1.setLayoutParams(date1Params);

        FrameLayout.LayoutParams  date2Params = (FrameLayout.LayoutParams) tv_date2.getLayoutParams();
        date2Params.leftMargin = (int) (screenPadding + slider_bar_width * days2);
        // The second label is kept at or left of screenWidth - 34 dp - tv_date1's measured width,
        // taken from the last layout.
        int maxLeftMargin2 = screenWidth - AutoSizeUtils.dp2px(getContext(),34)
                - tv_date1.getMeasuredWidth();
        date2Params.leftMargin = Math.min(date2Params.leftMargin,maxLeftMargin2);
        tv_date2.setLayoutParams(date2Params);






        // The window may now cover different times, so they are recomputed from its unchanged
        // position.
        computeCalendarSlider();
    }

    /**
     * 获取日历
     */
    private Calendar newCalendar(){

        // The current moment in the view's zone, as a new object on each call.
        Calendar calendar = Calendar.getInstance();

        calendar.setTimeZone(timeZone);

        return calendar;
    }

    /**
     * 把日历时间设置为0
     */
    public void calendarTo0hour(Calendar calendar){
        // Mutates the argument to midnight of its own date in that calendar's zone.
        calendar.set(Calendar.HOUR_OF_DAY,0);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        calendar.set(Calendar.MILLISECOND,0);

    }

    
    /**
     * 根据滑块位置计算时间
     */
    private void computeCalendarSlider(){
        // Maps the current layout to times without snapping or clamping: within 2 px of either end
        // it copies the bar start or end exactly, so pixel rounding cannot leave the range a few
        // seconds off the edge.
        FrameLayout.LayoutParams  layoutParams = (FrameLayout.LayoutParams) vg_slider.getLayoutParams();

        int moveLeft = layoutParams.leftMargin-(screenPadding-gestureWidth);
        int moveRight = layoutParams.leftMargin-(slider_bar_width+screenPadding -
                layoutParams.width + gestureWidth);

        
        if (Math.abs(moveLeft)<=2){//说明已经移动到最左侧
            calendarSliderStart = (Calendar) calendarBarStart.clone();
            calendarSliderEnd = (Calendar) calendarSliderStart.clone();
            calendarSliderEnd.add(Calendar.HOUR_OF_DAY,slider_hour);
        }else if (Math.abs(moveRight)<=2){//移动到最右侧
            calendarSliderEnd = (Calendar) calendarBarEnd.clone();
            calendarSliderStart = (Calendar) calendarSliderEnd.clone();
            calendarSliderStart.add(Calendar.HOUR_OF_DAY,-slider_hour);
        }else{
            long length = 48l*60l*60l*1000l;

            // Offset past the leftmost margin as a fraction of the bar, times 48 h; e.g. 480 px on
            // a 960 px bar gives 0.5, so the start is 24 h after the bar start.
            double deviation = (double)(layoutParams.leftMargin-(screenPadding-gestureWidth)) / slider_bar_width;
            
            long startMillis = (long) (calendarBarStart.getTimeInMillis() + (deviation * length));
            
            calendarSliderStart = newCalendar();
            calendarSliderStart.setTimeInMillis(startMillis);

            calendarSliderEnd = (Calendar) calendarSliderStart.clone();
            calendarSliderEnd.add(Calendar.HOUR_OF_DAY,slider_hour);
        }

        // A start at mm:59:59 moves to the next full hour, e.g. 11:59:59 becomes 12:00:00; this
        // happens at the right end of a mode 1 bar, whose end 23:59:59 minus 12 h gives 11:59:59.
        if (calendarSliderStart.get(Calendar.MINUTE) == 59 &&
                calendarSliderStart.get(Calendar.SECOND) == 59){
            calendarSliderStart.add(Calendar.SECOND,1);
            Log.d("============","开始加1秒: ");
        }

        // An end at exactly midnight is pulled back to 23:59:59 of the previous day, so the range
        // stops before the next day begins.
        if (calendarSliderEnd.get(Calendar.HOUR_OF_DAY) == 0 &&
                calendarSliderEnd.get(Calendar.MINUTE) == 0&&
                calendarSliderEnd.get(Calendar.SECOND) == 0){
            calendarSliderEnd.add(Calendar.SECOND,-1);
            Log.d("============","结束减1秒: ");
        }


        // Fires on every recompute, including each drag event, unlike OnSelectListener.
        if (onChangeListener != null){
            onChangeListener.onChange(calendarSliderStart,calendarSliderEnd);
        }

        // Runs last because it reads the new calendars and updates slider_hour.
        initSliderHourPosition();
    }
    
    

    /**
     * 根据slider位置计算时间date的时、分、秒
     */
    private void computeCalendarSlider(FrameLayout.LayoutParams layoutParams, int leftMargin, int width){
        // Applies the requested margin and/or width (-1 keeps the current value), then maps them
        // to times like the no-argument version, but snaps the middle case to a 10-minute grid and
        // moves the window onto it.
        if (leftMargin != -1){
            layoutParams.leftMargin = leftMargin;
        }
        if (width != -1){
            layoutParams.width = width;
            // The end below is counted from slider_hour, so it follows the new width at once.
            slider_hour = getHourByWidth(layoutParams.width);
        }

        int moveLeft = layoutParams.leftMargin-(screenPadding-gestureWidth);
        int moveRight = layoutParams.leftMargin-(slider_bar_width+screenPadding -
                layoutParams.width + gestureWidth);


        if (Math.abs(moveLeft)<=2){//说明已经移动到最左侧
            calendarSliderStart = (Calendar) calendarBarStart.clone();
            calendarSliderEnd = (Calendar) calendarSliderStart.clone();
            calendarSliderEnd.add(Calendar.HOUR_OF_DAY,slider_hour);
        }else if (Math.abs(moveRight)<=2){//移动到最右侧
            calendarSliderEnd = (Calendar) calendarBarEnd.clone();
            calendarSliderStart = (Calendar) calendarSliderEnd.clone();
            calendarSliderStart.add(Calendar.HOUR_OF_DAY,-slider_hour);
        }else{
            long length = 48l*60l*60l*1000l;

            double deviation = (double)(layoutParams.leftMargin-(screenPadding-gestureWidth)) / slider_bar_width;

            long startMillis = (long) (calendarBarStart.getTimeInMillis() + (deviation * length));

            Calendar c = newCalendar();
            c.setTimeInMillis(startMillis);

            // Nearest multiple of 10 minutes, keeping seconds and milliseconds: 47 gives 50, 44
            // gives 40, and 56 gives 60, which the lenient Calendar carries into minute 0 of the
            // next hour.
            c.set(Calendar.MINUTE,Math.round((float)c.get(Calendar.MINUTE)/10)*10);/////分钟取整个10

            // Keeps the snapped start inside the bar's own time range.
            if (c.getTimeInMillis() < calendarBarStart.getTimeInMillis()){
                c = (Calendar) calendarBarStart.clone();
            }

            if (c.getTimeInMillis() > calendarBarEnd.getTimeInMillis()){
                c = (Calendar) calendarBarEnd.clone();
            }

            // Turns the snapped time back into pixels, the inverse of the deviation formula, so
            // while dragging the window jumps to its grid position.
            layoutParams.leftMargin = (int) ((c.getTimeInMillis() - calendarBarStart.getTimeInMillis())
                    /(double)(length) * slider_bar_width)+(screenPadding-gestureWidth);



            calendarSliderStart = c;
            calendarSliderEnd = (Calendar) calendarSliderStart.clone();
            calendarSliderEnd.add(Calendar.HOUR_OF_DAY,slider_hour);

        }

        // Applied here because either branch above may have changed the margin or width.
        vg_slider.setLayoutParams(layoutParams);

        if (calendarSliderStart.get(Calendar.MINUTE) == 59 &&
                calendarSliderStart.get(Calendar.SECOND) == 59){
            calendarSliderStart.add(Calendar.SECOND,1);
            Log.d("============","开始加1秒: ");
        }

        if (calendarSliderEnd.get(Calendar.HOUR_OF_DAY) == 0 &&
                calendarSliderEnd.get(Calendar.MINUTE) == 0&&
                calendarSliderEnd.get(Calendar.SECOND) == 0){
            calendarSliderEnd.add(Calendar.SECOND,-1);
            Log.d("============","结束减1秒: ");
        }

        if (onChangeListener != null){
            onChangeListener.onChange(calendarSliderStart,calendarSliderEnd);
        }

        initSliderHourPosition();
    }


    /**
     * Message 1 is the delayed selection report; it reads the slider calendars when it fires, so
     * it reports the range as it stands one second after release.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1){
                if (onSelectListener!=null){
                    onSelectListener.onSelect(calendarSliderStart,
                            calendarSliderEnd);
                }
            }
        }
    };

    /**
     * 选中改变
     */
    private void onSelectChange(boolean hasDelay){

        // Used only for the log lines below and built on each call in the view's zone.
        SimpleDateFormat dateFormat3 = new SimpleDateFormat("MM-dd HH:mm:ss SSS");

        dateFormat3.setTimeZone(timeZone);

        Log.d("============","选中开始: "+dateFormat3.format(calendarSliderStart.getTime()));
        Log.d("============","选中结束: "+dateFormat3.format(calendarSliderEnd.getTime()));

        if (hasDelay){
            // Delayed 1000 ms; onActionDown and the day buttons remove it, so a new touch within
            // that second drops this report.
            handler.sendEmptyMessageDelayed(1,1000);
        }else{
            if (onSelectListener!=null){
                onSelectListener.onSelect(calendarSliderStart,calendarSliderEnd);
            }
        }

    }
    
    /**
     * Removes any pending report, so no delayed selection call arrives after this.
     */
    public void destroy(){
        if (handler!=null){
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }


    /**
     * Returns the object held by the view; the next recompute replaces it with a new one, and it
     * is null before the first layout pass.
     */
    public Calendar getCalendarSliderStart() {
        return calendarSliderStart;
    }

    public Calendar getCalendarSliderEnd() {
        return calendarSliderEnd;
    }



    /**
     * Called with the final range one second after a drag ends or the day changes, and once
     * without delay after the first layout.
     */
    public interface OnSelectListener{
        void onSelect(Calendar calendarStart,Calendar calendarEnd);
    }
    
    public void setOnSelectListener(OnSelectListener onSelectListener){
        this.onSelectListener = onSelectListener;
    }
    private OnSelectListener onSelectListener;

    /**
     * Called synchronously on each recompute: during drags, date changes and time-zone changes.
     */
    public interface OnChangeListener{
        void onChange(Calendar calendarStart,Calendar calendarEnd);
    }

    public void setOnChangeListener(OnChangeListener onChangeListener){
        this.onChangeListener = onChangeListener;
    }
    private OnChangeListener onChangeListener;

    /**
     * Only stores the flag; the texts and label width follow on the next computeCalendarSlider.
     */
    public void setIs24Hour(boolean is24Hour) {
        this.is24Hour = is24Hour;
    }
}
