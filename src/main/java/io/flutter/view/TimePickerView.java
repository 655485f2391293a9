/*
 * Shows a bottom popup with two non-wrapping wheels, hours 0–23 and minutes 0–59, and reports the
 * chosen pair as list indices, which equal the hour and minute values. The constructor's indices
 * become the committed selection that the wheels open on. Confirm reads both wheels, commits them,
 * tells the listener and dismisses; cancel only dismisses. dismiss always puts the wheels back on
 * the committed indices, so a scroll that was not confirmed is dropped. While the popup shows, two
 * background threads mirror each wheel's position into hourIndex and minIndex every 500 ms.
 */
package io.flutter.view;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.contrarywind.view.WheelView;
import com.soldeza.flutter.R;
import com.lxj.xpopup.core.BottomPopupView;

import io.flutter.adapter.MyWheelAdapter;
import io.flutter.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class TimePickerView extends BottomPopupView {
    private WheelView wheelViewHour;
    private WheelView wheelViewMin;
    private List<String> hourList = new ArrayList<>();
    private List<String> minList = new ArrayList<>();
    private OnSelectListener onSelectListener;
    /**
     * Committed selection: set by the constructor and by confirm, shown when the popup opens and
     * restored on dismiss.
     */
    private int resHourIndex;
    private int resMinIndex;
    /**
     * Live wheel positions mirrored by the polling threads; confirm and dismiss also overwrite
     * them.
     */
    private int hourIndex;
    private int minIndex;

    public TimePickerView(@NonNull Context context) {
        super(context);
    }

    /**
     * Opens on the given indices; for example 9 and 30 start the wheels on 9 and 30, that is 9:30.
     * The one-argument constructor leaves both at 0.
     */
    public TimePickerView(@NonNull Context context, int resHourIndex, int resMinIndex) {
        super(context);
        this.resHourIndex = resHourIndex;
        this.resMinIndex = resMinIndex;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        wheelViewHour = findViewById(R.id.wheelview_hour);
        wheelViewMin = findViewById(R.id.wheelview_min);

        wheelViewHour.setCyclic(false);
        wheelViewMin.setCyclic(false);
        wheelViewHour.setItemsVisibleCount(4);
        wheelViewMin.setItemsVisibleCount(4);
        // Adapters are set before setCurrentItem so the indices refer to the lists just loaded.
        initHour();
        initMin();
        wheelViewHour.setCurrentItem(resHourIndex);
        wheelViewMin.setCurrentItem(resMinIndex);
        findViewById(R.id.tv_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Commits what the wheels show; the polled indices can be up to 500 ms old.
                hourIndex = wheelViewHour.getCurrentItem();
                minIndex = wheelViewMin.getCurrentItem();
                resHourIndex = hourIndex;
                resMinIndex = minIndex;
                if (onSelectListener != null) {
                    onSelectListener.onSelect(resHourIndex, resMinIndex);
                }
                dismiss();
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
        // The index fields are filled by these polling threads, which run while the popup shows:
        // they start with each show and end at dismiss.
        initWheelViewThread(wheelViewHour, 1);
        initWheelViewThread(wheelViewMin, 2);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        Log.d("=======", "dismiss: ");
        // Confirm updates the committed indices before calling dismiss, so a confirmed choice
        // stays. After cancel, a wheel moved from 8 to 15 goes back to 8.
        wheelViewHour.setCurrentItem(resHourIndex);
        wheelViewMin.setCurrentItem(resMinIndex);
        hourIndex = resHourIndex;
        minIndex = resMinIndex;
    }

    private void initHour() {
        hourList.clear();
        // When getSystemLanguage returns 1 the labels are bare numbers; otherwise each label gets
        // a one-character unit suffix.
        boolean isEnglishFormat = SystemUtil.getSystemLanguage() == 1;
        for (int i = 0; i <= 23; i++) {
            hourList.add(i + (isEnglishFormat ? "" : "时"));
        }
        wheelViewHour.setAdapter(new MyWheelAdapter(hourList));
    }


    private void initMin() {
        minList.clear();
        boolean isEnglishFormat = SystemUtil.getSystemLanguage() == 1;
        for (int i = 0; i <= 59; i++) {
            minList.add(i + (isEnglishFormat ? "" : "分"));
        }
        wheelViewMin.setAdapter(new MyWheelAdapter(minList));
    }

    /**
     * 线程实时获取Datepicker 值
     */
    private void initWheelViewThread(final WheelView wheelView, final int type) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Ends once the popup is dismissed; the sleep at the end of each pass sets the 500
                // ms rate.
                while (wheelView != null && !isDismiss()) {
                    try {
                        if (!isDismiss()) {
                            // The wheel is read on this worker thread, but the field is written
                            // inside post, so the write runs on the main thread.
                            final int index = wheelView.getCurrentItem();
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    if (type == 1) {
                                        hourIndex = index;
                                    } else if (type == 2) {
                                        minIndex = index;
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
        }).start();
    }


    @Override
    protected int getMaxHeight() {
        // Caps the popup height at 280 dp, converted to pixels for the current screen.
        return AutoSizeUtils.dp2px(getContext(), 280f);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.picker_time;
    }

    public interface OnSelectListener {
        void onSelect(int hourIndex, int minuteIndex);
    }
}
