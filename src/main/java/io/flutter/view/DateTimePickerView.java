/*
 * Shows a bottom popup with year, month, day, hour and minute wheels for picking a moment from
 * 2000 up to today, and reports the confirmed choice to an OnSelectListener. The date wheels store
 * offsets (year minus 2000, month minus 1, day minus 1), while the hour and minute lists start at
 * 0, so their indices are the values themselves. While the popup shows, one background thread per
 * wheel reads its position every 500 ms and posts changes to the UI thread. There, year and month
 * changes rebuild the dependent lists, and hour and minute are only recorded. Confirm copies the
 * wheels into the res* indices, and dismiss puts the wheels back on them for the next show.
 */
package io.flutter.view;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.contrarywind.view.WheelView;
import com.soldeza.flutter.R;
import com.lxj.xpopup.core.BottomPopupView;

import io.flutter.adapter.MyWheelAdapter;
import io.flutter.utils.SystemUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class DateTimePickerView extends BottomPopupView {

    public interface OnSelectListener {
        /**
         * Receives a calendar year, a month from 1 to 12, a day starting at 1, an hour from 0 to
         * 23 and a minute from 0 to 59.
         */
        void onSelect(int year, int month, int day, int hour, int min);
    }

    private WheelView wheelViewYear, wheelViewMonth, wheelViewDay, wheelViewHour, wheelViewMin;
    /**
     * A res year index of -1 means no date was given.
     */
    private int yearIndex, monthIndex, dayIndex, resYearIndex = -1, resMonthIndex, resDayIndex;
    /**
     * Hour and minute indices equal their values because their lists start at 0; the res pair is
     * their restore point, like the date res indices.
     */
    private int hourIndex, minIndex, resHourIndex, resMinIndex;
    /**
     * Labels for the five wheels. Each init* clears and refills its list and sets a new adapter on
     * it, so a wheel position matches an index in its list.
     */
    private List<String> yearList = new ArrayList<>();
    private List<String> monthList = new ArrayList<>();
    private List<String> dayList = new ArrayList<>();
    private List<String> hourList = new ArrayList<>();
    private List<String> minList = new ArrayList<>();
    private OnSelectListener onSelectListener;
    /**
     * Created once in the constructor; it supplies the current year, month and day that bound the
     * date lists. Hours and minutes have no such bound.
     */
    private Calendar calendarNow;

    public DateTimePickerView(Context context) {
        super(context);
        calendarNow = Calendar.getInstance();
    }

    /**
     * For example, 2021, 3, 15, 8, 30 becomes indices 21, 2, 14, 8 and 30; onCreate moves the
     * wheels there.
     */
    public DateTimePickerView(Context context, int year, int month, int day, int hour, int min) {
        super(context);
        calendarNow = Calendar.getInstance();
        resYearIndex = year - 2000;
        resMonthIndex = month - 1;
        resDayIndex = day - 1;
        resHourIndex = hour;
        resMinIndex = min;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.picker_date_time;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // The wheels come from the layout named by getImplLayoutId, so they exist only from
        // onCreate on; every other method that touches them relies on this having run.
        wheelViewYear = findViewById(R.id.wheelview_year);
        wheelViewMonth = findViewById(R.id.wheelview_month);
        wheelViewDay = findViewById(R.id.wheelview_day);
        wheelViewHour = findViewById(R.id.wheelview_hour);
        wheelViewMin = findViewById(R.id.wheelview_min);
        wheelViewYear.setCyclic(false);
        wheelViewMonth.setCyclic(false);
        wheelViewDay.setCyclic(false);
        wheelViewHour.setCyclic(false);
        wheelViewMin.setCyclic(false);
        wheelViewYear.setItemsVisibleCount(3);
        wheelViewMonth.setItemsVisibleCount(3);
        wheelViewDay.setItemsVisibleCount(3);
        wheelViewHour.setItemsVisibleCount(3);
        wheelViewMin.setItemsVisibleCount(3);

        // Hour and minute lists do not depend on the date, so they are built only here. Year,
        // month and day must be built in this order, because each length depends on the indices
        // before it.
        initYear();
        initMonth();
        initDay();
        initHour();
        initMin();
        // 未指定入口日期时默认选中今天
        if (resYearIndex < 0) {
            // Hour and minute keep their default of 0 in this case, so a picker without an entry
            // moment opens on today at 0:00.
            resYearIndex = calendarNow.get(Calendar.YEAR) - 2000;
            resMonthIndex = calendarNow.get(Calendar.MONTH);
            resDayIndex = calendarNow.get(Calendar.DATE) - 1;
        }
        // The date lists were built for year index 0. The polling threads, started by onShow,
        // rebuild them within 500 ms of these positions.
        wheelViewYear.setCurrentItem(resYearIndex);
        wheelViewMonth.setCurrentItem(resMonthIndex);
        wheelViewDay.setCurrentItem(resDayIndex);
        wheelViewHour.setCurrentItem(resHourIndex);
        wheelViewMin.setCurrentItem(resMinIndex);

        // Confirm makes the chosen indices the new restore point before the listener runs, then
        // dismiss puts the wheels on them.
        findViewById(R.id.tv_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wheels hold what the user sees; the polled indices can be 500 ms old. As a
                // poll would, init* then clamps month and day to the chosen year and month.
                yearIndex = wheelViewYear.getCurrentItem();
                monthIndex = wheelViewMonth.getCurrentItem();
                dayIndex = wheelViewDay.getCurrentItem();
                hourIndex = wheelViewHour.getCurrentItem();
                minIndex = wheelViewMin.getCurrentItem();
                // Only the date lists can shrink, so hour and minute need no clamping. For
                // example, a day wheel left on 31 with February of a past year chosen drops
                // dayIndex to 27 or 28.
                initMonth();
                initDay();
                resYearIndex = yearIndex;
                resMonthIndex = monthIndex;
                resDayIndex = dayIndex;
                resHourIndex = hourIndex;
                resMinIndex = minIndex;

                if (onSelectListener != null) {
                    // Date indices go back to calendar values, and hour and minute pass through:
                    // indices 21, 2, 14, 8, 30 are reported as 2021, 3, 15, 8, 30.
                    onSelectListener.onSelect(resYearIndex+2000, resMonthIndex+1, resDayIndex+1, resHourIndex, resMinIndex);
                }
                dismiss();
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves the res indices untouched, so dismiss rolls every wheel back to
                // the last confirmed or entry moment.
                dismiss();
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Polling runs while the popup shows: it starts with each show and ends at dismiss. Type
        // codes: 1 year, 2 month, 3 day, 4 hour, 5 minute.
        initWheelViewThread(wheelViewYear, 1);
        initWheelViewThread(wheelViewMonth, 2);
        initWheelViewThread(wheelViewDay, 3);
        initWheelViewThread(wheelViewHour, 4);
        initWheelViewThread(wheelViewMin, 5);
    }

    /**
     * 避免没点确定隐藏但是轮盘已滑动后重新显示时显示不对
     */
    @Override
    public void dismiss() {
        // The wheels are reset after the parent's dismiss, so the next show starts from the
        // restored positions and not from where the user left them.
        super.dismiss();
        Log.d("=======", "dismiss: ");

        // In this branch only the date wheels go back to today; the hour and minute wheels keep
        // their positions.
        if (resYearIndex < 0) {
            wheelViewYear.setCurrentItem(calendarNow.get(Calendar.YEAR) - 2000);
            wheelViewMonth.setCurrentItem(calendarNow.get(Calendar.MONTH));
            wheelViewDay.setCurrentItem(calendarNow.get(Calendar.DATE) - 1);
        } else {
            wheelViewYear.setCurrentItem(resYearIndex);
            wheelViewMonth.setCurrentItem(resMonthIndex);
            wheelViewDay.setCurrentItem(resDayIndex);
            wheelViewHour.setCurrentItem(resHourIndex);
            wheelViewMin.setCurrentItem(resMinIndex);

            // The plain indices are set first so that init* sizes the month and day lists for the
            // restored year and month. The hour and minute lists are fixed, so they are not
            // rebuilt.
            yearIndex = resYearIndex;
            monthIndex = resMonthIndex;
            dayIndex = resDayIndex;
            hourIndex = resHourIndex;
            minIndex = resMinIndex;
            initYear();
            initMonth();
            initDay();
        }
    }

    /**
     * 初始化年
     */
    private void initYear() {
        yearList.clear();

        // The list runs from 2000 up to and including the current year.
        int currentYear = calendarNow.get(Calendar.YEAR);
        // When getSystemLanguage returns 1 the labels are bare numbers; otherwise they carry a
        // suffix. initDay, initHour and initMin use the same test.
        boolean isEnglishFormat = SystemUtil.getSystemLanguage() == 1;

        for (int i = 2000; i <= currentYear; i++) {
            if (isEnglishFormat) {
                yearList.add(i + "");
            } else {
                yearList.add(i + "年");
            }
        }
        wheelViewYear.setAdapter(new MyWheelAdapter(yearList));


        // Keeps yearIndex within the list, whose last index is the current year minus 2000, and
        // moves the wheel to match.
        if (yearIndex > currentYear - 2000) {
            yearIndex = currentYear - 2000;
            wheelViewYear.setCurrentItem(yearIndex);
        }
    }

    /**
     * 初始化月
     * 当年为当前年时 只显示到当前月
     */
    private void initMonth() {
        monthList.clear();

        int monthCount;

        // Example: if today is in March of the current year, Calendar.MONTH is 2 and monthCount is
        // 3, so a month index of 11 left over from another year is clamped to 2 below.
        if (calendarNow.get(Calendar.YEAR) == yearIndex + 2000) {
            monthCount = calendarNow.get(Calendar.MONTH) + 1;
        } else {
            monthCount = 12;
        }

        for (int i = 1; i <= monthCount; i++) {
            monthList.add(getMonthStr(i));
        }
        wheelViewMonth.setAdapter(new MyWheelAdapter(monthList));

        if (monthIndex > monthCount - 1) {
            monthIndex = monthCount - 1;
            wheelViewMonth.setCurrentItem(monthCount-1);
        }
    }

    /**
     * 初始化日
     * 当月为当前月时 只显示到当前日
     */
    private void initDay() {
        dayList.clear();

        int dayCount;

        // In the current year and month the list stops at today, for example 9 entries on the 9th.
        if ((calendarNow.get(Calendar.YEAR) == yearIndex + 2000) &&
                (calendarNow.get(Calendar.MONTH) == monthIndex)) {
            dayCount = calendarNow.get(Calendar.DATE);
        } else {
            // 获取所选月份的天数
            Calendar cal = Calendar.getInstance();
            // Day 1 goes in first so that a large current day such as the 30th cannot roll
            // February into March. Adding a month and setting day 0 then gives the last day of the
            // chosen month: year index 24 and month index 1 give 1 March 2024, then 29 February,
            // so 29 entries.
            cal.set(Calendar.DAY_OF_MONTH, 1);
            cal.set(Calendar.YEAR, yearIndex + 2000);
            cal.set(Calendar.MONTH, monthIndex);
            cal.add(Calendar.MONTH, 1);
            cal.set(Calendar.DAY_OF_MONTH, 0);
            dayCount = cal.get(Calendar.DAY_OF_MONTH);
        }

        boolean isEnglishFormat = SystemUtil.getSystemLanguage() == 1;

        for (int i = 1; i < dayCount+1; i++) {
            if (isEnglishFormat) {
                dayList.add(i + "");
            } else {
                dayList.add(i + "日");
            }
        }
        wheelViewDay.setAdapter(new MyWheelAdapter(dayList));

        // Clamps after the list shrinks; for example, day index 30 becomes 29 when the month
        // changes to April.
        if (dayIndex > dayCount-1) {
            dayIndex = dayCount-1;
            wheelViewDay.setCurrentItem(dayCount-1);
        }
    }

    /**
     * 初始化小时
     */
    private void initHour() {
        // 24 entries, 0 to 23, so a wheel position is the hour itself.
        hourList.clear();

        boolean isEnglishFormat = SystemUtil.getSystemLanguage() == 1;

        for (int i = 0; i <= 23; i++) {
            hourList.add(i + (isEnglishFormat ? "" : "时"));
        }
        wheelViewHour.setAdapter(new MyWheelAdapter(hourList));
    }

    /**
     * 初始化分钟
     */
    private void initMin() {
        // 60 entries, 0 to 59, so a wheel position is the minute itself.
        minList.clear();

        boolean isEnglishFormat = SystemUtil.getSystemLanguage() == 1;

        for (int i = 0; i <= 59; i++) {
            minList.add(i + (isEnglishFormat ? "" : "分"));
        }
        wheelViewMin.setAdapter(new MyWheelAdapter(minList));
    }

    /**
     * One polling thread per wheel. It reads the position off the UI thread and posts the change
     * to the UI thread, until the popup is dismissed.
     */
    private void initWheelViewThread(WheelView wheelView, int type) {
        // The thread only reads the wheel position. Every change to the indices and lists runs in
        // the posted Runnable on the view's UI thread, so init* never runs on this thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    // The loop ends at the first check after dismiss; each onShow starts a fresh
                    // set of five threads.
                    if (wheelView == null || isDismiss()) {
                        break;
                    }
                    try {
                        if (!isDismiss()) {
                            int index = wheelView.getCurrentItem();
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    // A year change rebuilds month and day because both limits
                                    // depend on the year. A month change rebuilds only the day
                                    // list, and a day change only records the index.
                                    if (type == 1 && yearIndex != index) {
                                        yearIndex = index;
                                        initMonth();
                                        initDay();

                                        Log.d("======", "yearIndex改变: " + yearIndex);
                                    } else if (type == 2 && monthIndex != index) {
                                        monthIndex = index;
                                        initDay();
                                        Log.d("======", "monthIndex改变: " + monthIndex);
                                    } else if (type == 3 && dayIndex != index) {
                                        dayIndex = index;
                                        Log.d("======", "dayIndex改变: " + dayIndex);
                                    } else if (type == 4) {
                                        hourIndex = index;
                                    } else if (type == 5) {
                                        minIndex = index;
                                    }
                                }
                            });
                        }
                        // The 500 ms sleep sets how long a scroll can go unnoticed, which is why
                        // confirm reads the wheels itself.
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        // An interrupt is rethrown as an unchecked exception, which ends this
                        // thread.
                        throw new RuntimeException(e);
                    }
                }
            }
        }).start();
    }

    /**
     * 获取月份名称
     */
    private String getMonthStr(int month) {
        // Maps 1 to 12 to the month names in the string resources; any other value falls back to
        // its plain number.
        switch (month) {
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
            default:
                return month + "";
        }
    }

    @Override
    protected int getMaxHeight() {
        // Caps the popup at 280 dp, converted to pixels for this device.
        return AutoSizeUtils.dp2px(getContext(), 280);
    }

    /**
     * Only one listener is kept: a later call replaces it, and null turns reporting off.
     */
    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }
}
