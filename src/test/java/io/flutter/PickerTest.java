/*
 * Drives the date, time, time-zone, slider-set and device pickers the way a user would, by
 * dragging their wheels with synthetic touch events and clicking their buttons. Choices reach the
 * shared chosen list through each picker's listener, and the tests compare that list with the
 * expected values. The pickers check their wheels on background threads, so the tests wait for a
 * poll before checking clamped values. Once a popup closes, they count live threads of the picker
 * class to confirm that polling has stopped.
 */
package io.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import io.flutter.view.DatePickerView;
import io.flutter.view.DateTimePickerView;
import io.flutter.view.DateWheelView;
import io.flutter.view.PersonTimeZonePickerView;
import io.flutter.view.SliderSetPickerView;
import io.flutter.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;

import start.Host;

public class PickerTest extends AppTestBase {
    /**
     * Collects every value a listener reports, formatted as text, so that one assertion can check
     * the order and contents of several choices.
     */
    private final List<String> chosen = new ArrayList<>();

    /**
     * Sets the session token and backend URL before the track call, then waits for the track
     * screen to load before returning. Loading counts as done when no dialog is open and the map
     * has at least one marker.
     */
    private Activity openTrack() throws Exception {
        Host host = start();
        host.pref("flutter.soldezaToken", "tok-ann");
        host.call(ROUTE, "baseUrlUpdate", "{\"url\":\"" + host.backendUrl + "\"}");
        host.call(ROUTE, "track", "{\"personalId\":\"a1\",\"groupId\":\"g1\",\"accountId\":\"a1\",\"accountName\":\"Ann\"}");
        assertTrue(host.waitUntil(() -> host.dialog() == null && !host.map().markers.isEmpty(), 10000));
        return host.top();
    }

    /**
     * Lays out the popup and waits after showing it, so its wheels have a size before drag
     * measures them.
     */
    private void show(BasePopupView popup) {
        new XPopup.Builder(host.top()).asCustom(popup).show();
        host.layout();
        host.waitFor(700);
    }

    /** Drags a wheel showing four rows by whole rows; a positive count shows earlier items. */
    private void drag(String wheelId, int rows) {
        drag(wheelId, rows, 4);
    }

    /**
     * Converts whole rows into pixels from the wheel's height. For example, a 300-pixel wheel
     * showing 3 rows, dragged by -2 rows, moves by -200 pixels. All three events use the same x
     * and start from the vertical centre, so the gesture is a pure vertical fling.
     */
    private void drag(String wheelId, int rows, int visibleRows) {
        WheelView wheel = (WheelView) host.view(wheelId);
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f, dy = rows * wheel.getHeight() / (float) visibleRows;
        long t = SystemClock.uptimeMillis();
        // The down, move and up events must arrive in that order with rising times, or the wheel
        // does not treat them as one drag.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** The pickers poll their wheels every half second; a wheel that another one clamps is right after the next poll. */
    private void polled() {
        host.waitFor(1100);
    }

    /** Live threads running code of the view class, such as its wheel polling. */
    private static long threadsOf(Class<?> view) {
        // Matches stack frames whose class name starts with the view's name followed by "$". Only
        // nested or anonymous classes of the view are counted, not the view class itself.
        return Thread.getAllStackTraces().values().stream()
                .filter(stack -> Arrays.stream(stack).anyMatch(frame -> frame.getClassName().startsWith(view.getName() + "$")))
                .count();
    }

    private int current(String wheelId) {
        return ((WheelView) host.view(wheelId)).getCurrentItem();
    }

    @Test
    public void sliderDatePickerChoosesTheDayToShow() throws Exception {
        openTrack();
        Calendar today = Calendar.getInstance();
        host.click("view_show_date_picker", null);
        host.layout();
        host.waitFor(700);
        // The expected indexes show the year wheel starting at 2017 and the month wheel being
        // zero-based. The day index is the day of the month minus one, so day 14 is index 13.
        assertEquals(today.get(Calendar.YEAR) - 2017, current("wheelview_year"));
        assertEquals(today.get(Calendar.MONTH), current("wheelview_month"));
        assertEquals(today.get(Calendar.DATE) - 1, current("wheelview_day"));

        // A drag of +1 row shows the item before the current one, so the confirmed date should
        // fall one year back. Its "yyyy/MM" prefix is computed from today minus one year.
        drag("wheelview_year", 1);
        host.click("tv_confirm", null);
        host.waitFor(1200);
        assertTrue(host.waitUntil(() -> host.dialog() == null, 10000));
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        String day = new SimpleDateFormat("yyyy/MM").format(lastYear.getTime());
        assertTrue(text("tv_date2"), text("tv_date2").startsWith(day));

        host.click("view_show_date_picker", null);
        host.layout();
        host.waitFor(700);
        drag("wheelview_year", 1);
        // Cancelling after a drag must leave the shown date at the value the earlier confirm set.
        host.click("tv_cancel", null);
        host.waitFor(1200);
        assertTrue(text("tv_date2").startsWith(day));
    }

    @Test
    public void noDateAfterTodayAndDaysClampedToTheMonth() throws Exception {
        Activity track = openTrack();
        Calendar today = Calendar.getInstance();
        DatePickerView picker = new DatePickerView(track);
        picker.setOnSelectListener((y, m, d) -> chosen.add(y + "-" + m + "-" + d));
        show(picker);
        // Future months and days are not offered. The month wheel holds only the months up to this
        // one, and the day wheel holds only the days up to today.
        assertEquals(today.get(Calendar.MONTH) + 1, ((WheelView) host.view("wheelview_month")).getAdapter().getItemsCount());
        assertEquals(today.get(Calendar.DATE), ((WheelView) host.view("wheelview_day")).getAdapter().getItemsCount());
        // A drag of -1 would show the next year, but the year index must stay at the current year.
        drag("wheelview_year", -1);
        assertEquals(today.get(Calendar.YEAR) - 2017, current("wheelview_year"));
        picker.dismiss();

        // The constructor takes a one-based month, the same way the listener reports it. Starting
        // from the 31st and moving to February must clamp the day wheel to 28 entries after the
        // next poll, so the confirmed choice is reported as 2023-2-28.
        DatePickerView january31 = new DatePickerView(track, 2023, 1, 31);
        january31.setOnSelectListener((y, m, d) -> chosen.add(y + "-" + m + "-" + d));
        show(january31);
        drag("wheelview_month", -1);
        polled();
        assertEquals(28, ((WheelView) host.view("wheelview_day")).getAdapter().getItemsCount());
        host.click("tv_confirm", null);
        assertEquals("[2023-2-28]", chosen.toString());

        // Polling ends with the popup.
        host.waitFor(700);
        // The popup was dismissed by confirming, so no thread from DatePickerView's nested classes
        // may still be running.
        assertEquals(0, threadsOf(DatePickerView.class));
    }

    @Test
    public void dateTimeAndTimePickersReportTheChoice() throws Exception {
        Activity track = openTrack();
        DateTimePickerView dateTime = new DateTimePickerView(track, 2024, 5, 10, 8, 30);
        dateTime.setOnSelectListener((y, m, d, h, min) -> chosen.add(y + "-" + m + "-" + d + " " + h + ":" + min));
        show(dateTime);
        // These wheels show 3 rows. Dragging the hour wheel by -2 moves from 8 to 10, and dragging
        // the minute wheel by +1 moves from 30 to 29. The time picker's -1 drag moves 7 to 8, so
        // the list reads "10:29" then "8:15".
        drag("wheelview_hour", -2, 3);
        drag("wheelview_min", 1, 3);
        host.click("tv_confirm", null);

        TimePickerView time = new TimePickerView(track, 7, 15);
        time.setOnSelectListener((h, min) -> chosen.add(h + ":" + min));
        show(time);
        drag("wheelview_hour", -1);
        host.click("tv_confirm", null);
        assertEquals("[2024-5-10 10:29, 8:15]", chosen.toString());
        host.waitFor(700);
        assertEquals(0, threadsOf(DateTimePickerView.class) + threadsOf(TimePickerView.class));
    }

    @Test
    public void personTimeZoneSliderSetAndDevicePickers() throws Exception {
        Activity track = openTrack();
        PersonTimeZonePickerView zone = new PersonTimeZonePickerView(track, 8, "Ann");
        // Clicking tv_he is expected to report index 0, and clicking tv_my index 1. The popup is
        // shown again before the second click.
        zone.setOnSelectListener(index -> chosen.add("zone " + index));
        show(zone);
        host.click("tv_he", null);
        show(zone);
        host.click("tv_my", null);
        assertEquals("[zone 0, zone 1]", chosen.toString());

        // The customize section stays hidden until tv_day_customize is clicked, and choosing
        // tv_day3 hides it again.
        show(new SliderSetPickerView(track));
        assertFalse(host.view("vg_customize").isShown());
        host.click("tv_day_customize", null);
        assertTrue(host.view("vg_customize").isShown());
        assertNotEquals("", text("tv_end_time"));
        DateWheelView dateWheel = (DateWheelView) host.view("dateWheelView");
        // The listener is attached after the popup is shown, so only changes made after this line
        // are recorded. The wheel reports a one-based month.
        dateWheel.setOnChangeListener((y, m, d) -> chosen.add(y + "-" + m + "-" + d));
        Calendar today = Calendar.getInstance();
        host.layout();
        // One row upward on the 3-row year wheel should report the same month and day one year
        // earlier. The poll wait is needed because the report comes from the poll, not from the
        // drag.
        drag("wheelview_year", 1, 3);
        polled();
        String lastYear = (today.get(Calendar.YEAR) - 1) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DATE);
        assertEquals(lastYear, chosen.get(chosen.size() - 1));
        assertEquals(today.get(Calendar.YEAR) - 1, dateWheel.getYear());
        host.click("tv_day3", null);
        assertFalse(host.view("vg_customize").isShown());
        // Back closes the popup, and the DateWheelView polling threads must be gone afterwards.
        host.back();
        host.waitFor(700);
        assertEquals(0, threadsOf(DateWheelView.class));

        host.click("vg_device", null);
        host.layout();
        RecyclerView devices = (RecyclerView) host.view("recyclerView");
        // Row 1 of the device list is clicked. The popup is then reopened from the list's
        // grandparent view, which the cast requires to be the popup itself. In the reopened list,
        // row 1 must be selected and row 0 must not.
        host.click("recyclerView", 1);
        show((BasePopupView) devices.getParent().getParent());
        assertFalse(devices.findViewHolderForAdapterPosition(0).itemView.findViewById(com.soldeza.flutter.R.id.vg_device).isSelected());
        assertTrue(devices.findViewHolderForAdapterPosition(1).itemView.findViewById(com.soldeza.flutter.R.id.vg_device).isSelected());
    }
}
