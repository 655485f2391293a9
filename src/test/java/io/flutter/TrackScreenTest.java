/*
 * Opens the track screen against the test backend and checks what it draws: the time axis,
 * markers, polylines and circles on the map, the stay detail panel, and the device label. Taps on
 * axis rows, circles, markers and info windows drive the tests, as do date changes and slider
 * drags. The last test writes its own backend data file on each pass of a loop to check which
 * device the screen picks first.
 */
package io.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.model.Polyline;

import io.flutter.base.BaseActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.util.ReflectionHelpers;

import start.Host;

public class TrackScreenTest extends AppTestBase {
    /**
     * Gives each test a fresh directory for the data files it writes, removed after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Opens the track screen of an account and waits for its first load. */
    private Host openTrack(String accountId) {
        host.pref("flutter.soldezaToken", "tok-ann");
        host.call(ROUTE, "baseUrlUpdate", "{\"url\":\"" + host.backendUrl + "\"}");
        host.call(ROUTE, "track", "{\"personalId\":\"" + accountId + "\",\"groupId\":\"g1\",\"accountId\":\"" + accountId + "\",\"accountName\":\"Ann\"}");
        // && binds tighter than ||, so loading ends either when the map has markers and no dialog
        // is open, or as soon as the no-track label is visible.
        assertTrue(host.waitUntil(() -> host.dialog() == null && !host.map().markers.isEmpty() || visible("tv_no_time_axis"), 10000));
        return host;
    }

    /** The slider reports a new day after a second; then the track reloads. */
    private void reloaded() {
        // Waits past the slider's one-second report, then up to five seconds for the loading
        // dialog to close.
        host.waitFor(1200);
        assertTrue(host.waitUntil(() -> host.dialog() == null, 5000));
    }

    private int axisItems() {
        return ((RecyclerView) host.view("recyclerView_time_axis")).getAdapter().getItemCount();
    }

    /**
     * Point counts of the polylines in drawing order. For example, [3, 5] means two lines, the
     * first with three points and the second with five.
     */
    private static List<Integer> lineSizes(HuaweiMap map) {
        List<Integer> sizes = new ArrayList<>();
        for (Polyline line : map.polylines) sizes.add(line.options.points.size());
        return sizes;
    }

    @Test
    public void trackScreenShowsAndExploresTheTrack() throws Exception {
        start();
        openTrack("a1");
        assertEquals("Ann", text("tv_tittle"));
        assertEquals("Pixel 8", text("tv_device"));
        HuaweiMap map = host.map();
        // Header, raw start, grouped stay, plain stay, raw end.
        assertEquals(5, axisItems());
        // Four markers and two lines, with a group circle for the grouped stay.
        assertEquals(4, map.markers.size());
        assertEquals(2, map.polylines.size());
        assertNotNull(groupCircle(map));

        // Tapping axis row 3 must open the info window of the second marker and move the camera to
        // its latitude.
        host.click("recyclerView_time_axis", 3);
        assertEquals(map.markers.get(1), map.getInfoWindowMarker());
        assertEquals(39.915, map.getCameraTarget().latitude, 1e-9);

        // Tapping the group circle opens the stay detail panel with the stay's name, duration,
        // address and weekly count. Back must close the panel rather than the screen.
        host.map().clickCircle(groupCircle(map));
        assertTrue(visible("vg_stay_detail"));
        assertEquals("Home", text("tv_stay_name"));
        assertEquals("Stayed: 2 hour 30 minute", text("tv_stay_time"));
        assertEquals("Address: 1 Park Road", text("tv_stay_address"));
        assertEquals("Times this week: 5", text("tv_stay_week_times"));
        assertTrue(text("tv_stay_start_end").startsWith("Time: "));
        host.back();
        assertFalse(visible("vg_stay_detail"));

        host.click("recyclerView_time_axis", 3);
        // The info window of a marker opens that stay's own detail. vg_back leaves it and restores
        // the account title.
        host.map().clickMarker(map.markers.get(1));
        host.map().clickInfoWindow();
        host.settle();
        assertEquals("Corner Cafe", text("tv_stay_name"));
        host.click("vg_back", null);
        assertEquals("Ann", text("tv_tittle"));

        host.click("vg_device", null);
        host.layout();
        // Choosing device row 1 reloads the track for that device, which has fewer markers and
        // axis rows.
        host.click("recyclerView", 1);
        assertEquals("Watch 4", text("tv_device"));
        assertEquals(2, host.map().markers.size());
        assertEquals(3, axisItems());
    }

    @Test
    public void groupedStayBreaksTheLineAndTogglesHideAndRestoreLines() throws Exception {
        start();
        openTrack("a1");
        HuaweiMap map = host.map();
        // The grouped stay splits the route into two lines instead of one.
        assertEquals("[3, 5]", lineSizes(map).toString());
        int circles = map.circles.size();
        // vg_line_type1 toggles all lines. The circle count is saved first, so the later check
        // shows a full restore.
        host.click("vg_line_type1", null);
        assertTrue(map.polylines.isEmpty());
        // The arrival and leave dots go with the lines; the group circle stays.
        assertEquals(circles - 2, map.circles.size());
        host.click("vg_line_type1", null);
        assertEquals("[3, 5]", lineSizes(map).toString());
        assertEquals(circles, map.circles.size());

        // With the group circle selected, only one line is drawn, and vg_line_type2 toggles that
        // one line.
        host.map().clickCircle(groupCircle(map));
        assertEquals(1, map.polylines.size());
        host.click("vg_line_type2", null);
        assertTrue(map.polylines.isEmpty());
        host.click("vg_line_type2", null);
        assertEquals(1, map.polylines.size());
    }

    @Test
    public void earlierDaysWithoutEntriesShowNoTrack() throws Exception {
        start();
        openTrack("a1");
        // Each step back waits out the reload. Six days back is expected to have no entries, so
        // the no-track label shows and the map has no markers.
        for (int day = 0; day < 6; day++) {
            host.click("iv_last_date", null);
            reloaded();
        }
        assertTrue(visible("tv_no_time_axis"));
        assertTrue(host.map().markers.isEmpty());
        // The next day is still before the day with entries, so it must show no track either.
        host.click("iv_next_date", null);
        reloaded();
        assertTrue(visible("tv_no_time_axis"));
    }

    @Test
    public void wideningTheSliderByAnHourMovesOnlyItsStart() throws Exception {
        start();
        openTrack("a1");
        String start = text("tv_slider_start") + text("tv_slider_start_unit");
        String end = text("tv_slider_end") + text("tv_slider_end_unit");
        // hourWidth is read from the slider so the drag can be sized in hours. A 1.5-hour drag to
        // the left is expected to widen the range to " 13h ", so the range changes by whole hours.
        double hourWidth = ReflectionHelpers.getField(host.view("sliderBar"), "hourWidth");
        View handle = host.view("vg_left_extend");
        float x = 500, dx = (float) (-1.5 * hourWidth);
        long t = SystemClock.uptimeMillis();
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + dx, 10, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, 10, 0));
        assertEquals(" 13h ", text("tv_slider_hour"));
        // Only the start label may change; the end label must keep the text read before the drag.
        assertNotEquals(start, text("tv_slider_start") + text("tv_slider_start_unit"));
        assertEquals(end, text("tv_slider_end") + text("tv_slider_end_unit"));
        reloaded();
    }

    @Test
    public void accountWithoutDevicesSaysSo() throws Exception {
        start();
        openTrack("a2");
        // With no devices, the label keeps its default text, and opening the device list shows a
        // toast instead.
        assertEquals("Choose device", text("tv_device"));
        host.click("vg_device", null);
        assertTrue(host.takeEvents().contains("toast: No device"));

        // A toast asked for off the main thread shows from the main thread, and the asking thread goes on.
        Thread worker = new Thread(() -> ((BaseActivity) host.top()).toast("Saved"));
        worker.setDaemon(true);
        worker.start();
        // The join has a timeout, so a thread that blocks on the toast fails the isAlive check
        // instead of hanging the test.
        worker.join(3000);
        assertFalse(worker.isAlive());
        host.settle();
        assertTrue(host.takeEvents().contains("toast: Saved"));
    }

    @Test
    public void deviceChoiceIsPrimaryThenPhoneThenFirst() throws Exception {
        // On each pass, the same data file is rewritten and a new Host is started on it. On the
        // first pass, the device marked primary must be chosen. The is_primary flag is then
        // removed, so the category 2 device must be chosen next. That category is then changed to
        // 1, leaving none of category 2, so the first listed device is expected.
        File data = folder.newFile("data.json");
        String devices = "{\"w\":{\"model\":\"Watch\",\"category\":4},\"p\":{\"model\":\"Phone\",\"category\":2},"
                + "\"m\":{\"model\":\"Main\",\"category\":4,\"is_primary\":true}}";
        String[] expected = {"Main", "Phone", "Watch"};
        for (int i = 0; i < expected.length; i++) {
            Files.write(data.toPath(), ("{\"accounts\":[{\"id\":\"a1\",\"name\":\"Ann\",\"token\":\"tok-ann\"}],"
                    + "\"devices\":{\"a1\":" + devices + "}}").getBytes());
            host = new Host(data);
            openTrack("a1");
            assertEquals(expected[i], text("tv_device"));
            // The backend is stopped before the next pass starts a new Host on the rewritten file.
            host.stopBackend();
            devices = devices.replace(i == 0 ? ",\"is_primary\":true" : "\"category\":2", i == 0 ? "" : "\"category\":1");
        }
    }
}
