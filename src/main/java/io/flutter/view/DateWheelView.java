/*
 * Shows three linked wheels for picking a year, month and day from 2017 up to the date held in
 * calendarNow, leaving out later months of the current year and later days of the current month.
 * Each wheel has a polling thread that, while the view is attached and visible, reads the wheel's
 * position every 500 ms and posts a check to the main thread. When a position differs from the
 * stored index, the check updates the index, rebuilds the dependent lists and passes the shown
 * date to OnChangeListener. The lists are built from yearIndex and monthIndex, so initMonth must
 * run before initDay. Wheel positions are offsets: the year minus 2017, and the month and day
 * minus 1.
 */
package io.flutter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.contrarywind.view.WheelView;
import com.soldeza.flutter.R;

import io.flutter.adapter.MyWheelAdapter;
import io.flutter.utils.SystemUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class DateWheelView extends RelativeLayout{

    //年
    private WheelView wheelViewYear;
    //月
    private WheelView wheelViewMonth;
    //日
    private WheelView wheelViewDay;

    /**
     * The positions the polls last handled. initMonth and initDay build their lists from these,
     * not from the wheels, so the lists can lag the wheels until the next poll.
     */
    private int yearIndex;//年列表中的索引
    private int monthIndex;//月列表中的索引
    private int dayIndex;//日列表中的索引

    /**
     * The offsets requested by init or setDate and passed to setCurrentItem. Nothing reads them
     * back afterwards.
     */
    private int resYearIndex;//年
    private int resMonthIndex;//月
    private int resDayIndex;//日

    private List<String> yearList = new ArrayList<>();
    private List<String> monthList = new ArrayList<>();
    private List<String> dayList = new ArrayList<>();

    /**
     * Taken once at construction and never advanced, so it fixes the last selectable date.
     * setTimeZone only changes which local date that moment falls on.
     */
    private Calendar calendarNow;

    private OnChangeListener onChangeListener;

    public DateWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        calendarNow = Calendar.getInstance();
        LayoutInflater.from(context).inflate(R.layout.view_date_wheel,this);
        wheelViewYear = findViewById(R.id.wheelview_year);
        wheelViewMonth = findViewById(R.id.wheelview_month);
        wheelViewDay = findViewById(R.id.wheelview_day);
        init(getContext(),attrs);
    }

    protected void init(Context context, AttributeSet attrs) {

        wheelViewYear.setCyclic(false);
        wheelViewMonth.setCyclic(false);
        wheelViewDay.setCyclic(false);
        wheelViewYear.setItemsVisibleCount(3);
        wheelViewMonth.setItemsVisibleCount(3);
        wheelViewDay.setItemsVisibleCount(3);

        // These run while all three indices are still 0. The month list is therefore first built
        // for 2017, and the day list for January 2017 (or up to today if that is the current
        // month).
        initYear();
        initMonth();
        initDay();

        // Aims the wheels at today while the stored indices stay 0. The first polls after attach
        // see the difference, catch the indices up and rebuild the lists. For example, day 15 of
        // March in 2024 gives offsets 7, 2 and 14.
        if (yearIndex == 0){
            resYearIndex = calendarNow.get(Calendar.YEAR) - 2017;
            resMonthIndex = calendarNow.get(Calendar.MONTH);
            resDayIndex = calendarNow.get(Calendar.DAY_OF_MONTH) - 1;
        }

        wheelViewYear.setCurrentItem(resYearIndex);
        wheelViewMonth.setCurrentItem(resMonthIndex);
        wheelViewDay.setCurrentItem(resDayIndex);


    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // One polling thread per wheel; type 1, 2 and 3 choose which index the poll updates. They
        // run while the view is attached: they start with each attach and end after a detach.
        initWheelViewThread(wheelViewYear,1);
        initWheelViewThread(wheelViewMonth,2);
        initWheelViewThread(wheelViewDay,3);
    }

    /**
     * Rebuilds the lists after the zone change, for example when the new zone moves calendarNow's
     * moment into another day, month or year. Each rebuild clamps its index, and moves its wheel,
     * if its list got shorter.
     */
    public void setTimeZone(TimeZone timeZone){
        calendarNow.setTimeZone(timeZone);
        initYear();
        initMonth();
        initDay();
    }

    private void initYear(){
        yearList.clear();
        int yearNow = calendarNow.get(Calendar.YEAR);
        // Language code 1 gives bare numbers; any other code appends the year character.
        boolean isEnglishFormat = SystemUtil.getSystemLanguage() == 1;
        for (int i = 2017; i <= yearNow; i++) {
            if (isEnglishFormat){
                yearList.add(i+"");
            }else {
                yearList.add(i+"年");
            }
        }

        wheelViewYear.setAdapter(new MyWheelAdapter(yearList));

        // Clamps to the last entry when the list shrank, for example when a time zone change moves
        // the current year back by one.
        if (yearIndex > yearNow - 2017){
            yearIndex = yearNow - 2017;
            wheelViewYear.setCurrentItem(yearIndex);
        }
    }

    private void initMonth(){
        monthList.clear();
        int monthCount;
        // Only the current year is cut short: with the current month at index 2 it lists 3 months,
        // while other years list all 12.
        if (calendarNow.get(Calendar.YEAR) == 2017 + yearIndex){
            monthCount = calendarNow.get(Calendar.MONTH) + 1;
        }else {
            monthCount = 12;
        }
        for (int i = 1; i <= monthCount; i++) {
            monthList.add(getMonthStr(i));
        }

        wheelViewMonth.setAdapter(new MyWheelAdapter(monthList));

        if (monthIndex > monthCount - 1){
            monthIndex = monthCount - 1;
            wheelViewMonth.setCurrentItem(monthIndex);
        }
    }

    private void initDay(){
        dayList.clear();
        int dayCount;
        // In the current year and month the list ends at today's day of the month; otherwise the
        // selected month's full length is used.
        if (calendarNow.get(Calendar.YEAR) == 2017 + yearIndex
                && calendarNow.get(Calendar.MONTH) == monthIndex){//当前年月
            dayCount = calendarNow.get(Calendar.DAY_OF_MONTH);
        }else {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR,2017 + yearIndex);//2017 初始值，0 对应当前列表第一个值(初始值 + 索引)
            calendar.set(Calendar.DAY_OF_MONTH,1);//先设为1号，避免月份溢出
            calendar.set(Calendar.MONTH,monthIndex);//设置列表月份(初始值 + 索引)
            // Worked example: yearIndex 3 and monthIndex 1 give February 1 of 2020. Adding a month
            // gives March, and day 0 rolls back to February 29, so dayCount is 29.
            calendar.add(Calendar.MONTH,1);
            calendar.set(Calendar.DAY_OF_MONTH,0);//0号即上月最后一天，得到所选月份的天数
            dayCount = calendar.get(Calendar.DAY_OF_MONTH);
        }

        boolean isEnglishFormat = SystemUtil.getSystemLanguage() == 1;
        for (int i = 1; i < dayCount+1; i++) {
            if (isEnglishFormat){
                dayList.add(i+"");
            }else {
                dayList.add(i+"日");
            }
        }
        wheelViewDay.setAdapter(new MyWheelAdapter(dayList));
        // Keeps the day in range when moving to a shorter month: day index 30 (the 31st) becomes
        // 29 in a 30-day month.
        if (dayIndex > dayCount - 1){
            dayIndex = dayCount - 1;
            wheelViewDay.setCurrentItem(dayIndex);
        }

    }

    /**
     * Starts a thread that loops every 500 ms while the view is attached. A hidden view skips the
     * read but keeps looping. The wheel is read on this thread, while the comparison and the index
     * updates are posted to the main thread. type must be 1, 2 or 3; any other value makes the
     * posted check do nothing.
     */
    private void initWheelViewThread(WheelView wheelView , int type){
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // 每 500ms 轮询一次滚轮当前选中项
                while (wheelView != null && isAttachedToWindow()) {
                    try {
                        if (getVisibility() == View.VISIBLE){
                            int index = wheelView.getCurrentItem();
                            //主线程中操作UI
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    // A year change invalidates the month and day lists, a month
                                    // change only the day list. Rebuilding months first lets
                                    // initDay see the clamped month index. The listener receives
                                    // the date the wheels show.
                                    if (type == 1 && yearIndex != index){
                                        yearIndex = index;
                                        initMonth();
                                        initDay();
                                        if (onChangeListener != null){
                                            onChangeListener.onChange(getYear(),getMonth(),getDay());
                                        }
                                        Log.d("======", "yearIndex改变: "+yearIndex);
                                    }else if (type == 2 &&monthIndex != index){
                                        monthIndex = index;
                                        initDay();
                                        if (onChangeListener != null){
                                            onChangeListener.onChange(getYear(),getMonth(),getDay());
                                        }
                                        Log.d("======", "monthIndex改变: "+monthIndex);
                                    }else if (type == 3&&dayIndex != index){
                                        dayIndex = index;
                                        if (onChangeListener != null){
                                            onChangeListener.onChange(getYear(),getMonth(),getDay());
                                        }
                                        Log.d("======", "dayIndex改变: "+dayIndex);
                                    }

                                }
                            });
                        }

                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }

                }
            }
        });
        thread.start();
    }



    /**
     * Maps 1 to 12 to the localized month names; any other value falls back to the number as text.
     */
    private String getMonthStr(int currMonth){
        switch (currMonth){
            case 1:
                return getContext().getString(R.string.January);

            case 2:
                return getContext().getString(R.string.February);

            case 3:
                return getContext().getString(R.string.March);

            case 4:
                return getContext().getString(R.string.April);

            case 5:
                return getContext().getString(R.string.May);

            case 6:
                return getContext().getString(R.string.June);

            case 7:
                return getContext().getString(R.string.July);

            case 8:
                return getContext().getString(R.string.August);

            case 9:
                return getContext().getString(R.string.September);

            case 10:
                return getContext().getString(R.string.October);

            case 11:
                return getContext().getString(R.string.November);

            case 12:
                return getContext().getString(R.string.December);


        }
        return currMonth+"";
    }

    /**
     * The date the wheels show: the year is 2017 plus the offset, and month and day are converted
     * back to 1-based.
     */
    public int getYear() {
        return 2017 + wheelViewYear.getCurrentItem();
    }

    public int getMonth() {
        return wheelViewMonth.getCurrentItem() + 1;
    }

    public int getDay() {
        return wheelViewDay.getCurrentItem() + 1;
    }

    /**
     * Converts a 1-based date to wheel offsets and moves the wheels, so (2021, 5, 9) gives 4, 4
     * and 8. The month and day lists are not rebuilt here; that happens on the following polls,
     * once the stored indices catch up.
     */
    public void setDate(int year , int month , int day) {
        resYearIndex = year - 2017;
        resMonthIndex = month - 1;
        resDayIndex = day - 1;
        wheelViewYear.setCurrentItem(resYearIndex);
        wheelViewMonth.setCurrentItem(resMonthIndex);
        wheelViewDay.setCurrentItem(resDayIndex);
    }

    public void setOnChangeListener(OnChangeListener onChangeListener){
        this.onChangeListener = onChangeListener;
    }

    /**
     * Called on the main thread with the 1-based year, month and day read from the wheels.
     */
    public interface OnChangeListener {
        void onChange(int year , int month , int day);
    }
}
