/*
 * Shows a bottom popup with year, month and day wheels for picking a date from 2017 up to today,
 * and reports the confirmed date to an OnSelectListener. Each wheel position is an offset: year
 * minus 2017, month minus 1 and day minus 1, so index 0 on every wheel is the first entry of its
 * list. While the popup shows, one background thread per wheel reads its position every 500 ms and
 * posts changes to the UI thread. There, a new year rebuilds the month and day lists, and a new
 * month rebuilds the day list. Confirm copies the wheels into the res* indices, and dismiss moves
 * the wheels back to those indices, so a reopened popup starts from the last confirmed or entry
 * date.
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
import java.util.TimeZone;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class DatePickerView extends BottomPopupView {

    /**
     * Receives the confirmed date as a calendar year, a month from 1 to 12 and a day of month
     * starting at 1.
     */
    public interface OnSelectListener {
        void onSelect(int year, int month, int day);
    }

    private WheelView wheelViewYear, wheelViewMonth, wheelViewDay;
    /**
     * The plain indices follow the wheels as they move. The res* indices hold the entry or last
     * confirmed date that dismiss() restores. A res year index of -1 means no date was given.
     */
    private int yearIndex, monthIndex, dayIndex, resYearIndex = -1, resMonthIndex, resDayIndex;
    /**
     * Labels for the three wheels. Each init* clears and refills its list and sets a new adapter
     * on it, so a wheel position matches an index in its list.
     */
    private List<String> yearList = new ArrayList<>();
    private List<String> monthList = new ArrayList<>();
    private List<String> dayList = new ArrayList<>();
    private OnSelectListener onSelectListener;
    /**
     * Time source for every limit: the current year ends the year list, and in the current year
     * and month it caps months and days. Only setTimeZone changes its zone.
     */
    private Calendar calendarNow;

    public DatePickerView(Context context) {
        super(context);
        calendarNow = Calendar.getInstance();
    }

    /**
     * Converts the entry date to indices before the views exist; for example 2023, 5, 9 becomes
     * year index 6, month index 4 and day index 8. onCreate later moves the wheels there.
     */
    public DatePickerView(Context context, int year, int month, int day) {
        super(context);
        calendarNow = Calendar.getInstance();
        resYearIndex = year - 2017;
        resMonthIndex = month - 1;
        resDayIndex = day - 1;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.picker_date;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // The wheels come from the layout named by getImplLayoutId, so they exist only from
        // onCreate on; every other method that touches them relies on this having run.
        wheelViewYear = findViewById(R.id.wheelview_year);
        wheelViewMonth = findViewById(R.id.wheelview_month);
        wheelViewDay = findViewById(R.id.wheelview_day);
        wheelViewYear.setCyclic(false);
        wheelViewMonth.setCyclic(false);
        wheelViewDay.setCyclic(false);
        wheelViewYear.setItemsVisibleCount(4);
        wheelViewMonth.setItemsVisibleCount(4);
        wheelViewDay.setItemsVisibleCount(4);

        // Year first, then month, then day, because each list's length depends on the indices
        // before it.
        initYear();
        initMonth();
        initDay();
        // 未指定入口日期时默认选中今天
        if (resYearIndex < 0) {
            // Calendar.MONTH is already zero-based, so only the day needs the minus one; the year
            // uses the same 2017 base as initYear.
            resYearIndex = calendarNow.get(Calendar.YEAR) - 2017;
            resMonthIndex = calendarNow.get(Calendar.MONTH);
            resDayIndex = calendarNow.get(Calendar.DATE) - 1;
        }
        // The month and day lists were built for year index 0. The polling threads, started by
        // onShow, see these new positions within 500 ms and rebuild the lists.
        wheelViewYear.setCurrentItem(resYearIndex);
        wheelViewMonth.setCurrentItem(resMonthIndex);
        wheelViewDay.setCurrentItem(resDayIndex);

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
                // For example, with a past year chosen, the month wheel on February and the day
                // wheel still on 31 from a longer month, initDay lowers dayIndex from 30 to 27 or
                // 28.
                initMonth();
                initDay();
                resYearIndex = yearIndex;
                resMonthIndex = monthIndex;
                resDayIndex = dayIndex;

                if (onSelectListener != null) {
                    // Indices go back to calendar values: year index 6, month index 4 and day
                    // index 8 are reported as 2023, 5, 9.
                    onSelectListener.onSelect(resYearIndex+2017, resMonthIndex+1, resDayIndex+1);
                }
                dismiss();
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves the res indices untouched, so dismiss rolls the wheels back to the
                // last confirmed or entry date.
                dismiss();
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Polling runs while the popup shows: it starts with each show and ends at dismiss. Type
        // codes: 1 is year, 2 is month, 3 is day.
        initWheelViewThread(wheelViewYear, 1);
        initWheelViewThread(wheelViewMonth, 2);
        initWheelViewThread(wheelViewDay, 3);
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

        if (resYearIndex < 0) {
            wheelViewYear.setCurrentItem(calendarNow.get(Calendar.YEAR) - 2017);
            wheelViewMonth.setCurrentItem(calendarNow.get(Calendar.MONTH));
            wheelViewDay.setCurrentItem(calendarNow.get(Calendar.DATE) - 1);
        } else {
            wheelViewYear.setCurrentItem(resYearIndex);
            wheelViewMonth.setCurrentItem(resMonthIndex);
            wheelViewDay.setCurrentItem(resDayIndex);

            // The plain indices are set first so that init* sizes the month and day lists for the
            // restored year and month, not the scrolled ones.
            yearIndex = resYearIndex;
            monthIndex = resMonthIndex;
            dayIndex = resDayIndex;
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

        // The list runs from 2017 up to and including the current year.
        int currentYear = calendarNow.get(Calendar.YEAR);
        // When getSystemLanguage returns 1 the labels are bare numbers; otherwise they carry a
        // suffix. initDay uses the same test.
        boolean isEnglishFormat = SystemUtil.getSystemLanguage() == 1;

        for (int i = 2017; i <= currentYear; i++) {
            if (isEnglishFormat) {
                yearList.add(i + "");
            } else {
                yearList.add(i + "年");
            }
        }
        wheelViewYear.setAdapter(new MyWheelAdapter(yearList));


        // Keeps yearIndex within the list, whose last index is the current year minus 2017, and
        // moves the wheel to match.
        if (yearIndex > currentYear - 2017) {
            yearIndex = currentYear - 2017;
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

        // Example: if today is in May of the current year, Calendar.MONTH is 4 and monthCount is
        // 5, so a month index of 10 left over from an earlier year is clamped to 4 below.
        if (calendarNow.get(Calendar.YEAR) == yearIndex + 2017) {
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

        // In the current year and month the list stops at today, for example 15 entries on the
        // 15th.
        if ((calendarNow.get(Calendar.YEAR) == yearIndex + 2017) &&
                (calendarNow.get(Calendar.MONTH) == monthIndex)) {
            dayCount = calendarNow.get(Calendar.DATE);
        } else {
            // 获取所选月份的天数
            Calendar cal = Calendar.getInstance();
            // Day 1 is set before the year and month, so a large current day such as the 31st
            // cannot roll a short month into the next one. Adding a month and setting day 0 then
            // lands on the last day of the chosen month: for year index 7 and month index 1 that
            // is 1 March 2024, then 29 February, giving 29.
            cal.set(Calendar.DAY_OF_MONTH, 1);
            cal.set(Calendar.YEAR, yearIndex + 2017);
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

        // Clamps after the list shrinks; for example, day index 30 becomes 28 when the month
        // changes to February of a leap year.
        if (dayIndex > dayCount-1) {
            dayIndex = dayCount-1;
            wheelViewDay.setCurrentItem(dayCount-1);
        }
    }

    /**
     * One polling thread per wheel. It reads the wheel position off the UI thread and loops until
     * the popup is dismissed.
     */
    private void initWheelViewThread(WheelView wheelView, int type) {
        // The thread only reads the wheel position. Every change to the indices and lists runs in
        // the posted Runnable on the view's UI thread, so init* never runs on this thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    // The loop ends at the first check after dismiss; each onShow starts a fresh
                    // set of threads.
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
                                    // list, and a day change only records the index. An unchanged
                                    // index does nothing.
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

    /**
     * 设置入口默认日期
     */
    public void setDate(int year, int month, int day) {
        // Before onCreate the wheels do not exist, so the call is dropped; a date for a popup not
        // yet created has to go through the four-argument constructor.
        if (!isCreated) {
            return;
        }
        resYearIndex = year - 2017;
        resMonthIndex = month - 1;
        resDayIndex = day - 1;


        wheelViewYear.setCurrentItem(resYearIndex);
        wheelViewMonth.setCurrentItem(resMonthIndex);
        wheelViewDay.setCurrentItem(resDayIndex);

        // The lists are rebuilt with the current plain indices. If the polling threads are
        // running, they then see the new wheel positions and rebuild the lists for the chosen year
        // and month.
        initYear();
        initMonth();
        initDay();
    }

    /**
     * 设置入口默认时区
     */
    public void setTimeZone(TimeZone timeZone) {
        // The zone decides which calendar day is today, and with it the last year, month and day
        // the lists offer.
        calendarNow.setTimeZone(timeZone);
        // 读取一次字段以按新时区重新计算
        calendarNow.get(Calendar.HOUR_OF_DAY);

        if (!isCreated) {
            return;
        }

        // Rebuilding clamps any index that now lies past today in the new zone.
        initYear();
        initMonth();
        initDay();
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
