/*
 * UI tests for saving a stay as one of the account's places from the track screen. openCafeDetail
 * stores a token, points the route channel at the local backend and opens the track. It waits for
 * four markers and no dialog, then opens the second marker's info window. openPopup and
 * confirmWith then drive the save popup. The tests check the per-type counters, the name checks,
 * and that a saved stay shows its new name and no longer offers saving.
 */
package io.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;

import start.Host;

public class CollectAddressTest extends AppTestBase {

    /** Opens the detail of the plain stay (POI "Corner Cafe", no group name, no address type). */
    private Host openCafeDetail() throws Exception {
        Host host = start();
        host.pref("flutter.soldezaToken", "tok-ann");
        host.call(ROUTE, "baseUrlUpdate", "{\"url\":\"" + host.backendUrl + "\"}");
        host.call(ROUTE, "track", "{\"personalId\":\"a1\",\"groupId\":\"g1\",\"accountId\":\"a1\",\"accountName\":\"Ann\"}");
        // Four markers together with no dialog mean the track has loaded; 10 s bounds a slow
        // backend.
        assertTrue(host.waitUntil(() -> host.map() != null && host.map().markers.size() == 4 && host.dialog() == null, 10000));
        assertFalse(visible("iv_right"));
        // Index 1 must be the Corner Cafe stay in the sample data, as the title check below
        // confirms.
        host.map().clickMarker(host.map().markers.get(1));
        host.map().clickInfoWindow();
        host.settle();
        assertEquals("Corner Cafe", text("tv_stay_name"));
        return host;
    }

    private void openPopup() {
        host.click("iv_right", null);
        // A home counter starting with "1" means the place counts have arrived.
        assertTrue(host.waitUntil(() -> host.dialog() == null && text("tv_home_num").startsWith("1"), 5000));
    }

    private void confirmWith(String name) {
        ((EditText) host.view("et_address_name")).setText(name);
        host.click("tv_confirm", null);
        // The wait's result is not asserted; callers check the outcome through events and views.
        host.waitUntil(() -> host.dialog() == null, 5000);
        host.waitFor(100);
    }

    @Test
    public void stayIsSavedAsANewPlace() throws Exception {
        Host host = openCafeDetail();
        assertTrue(visible("iv_right"));
        openPopup();
        assertEquals("Corner Cafe", text("et_address_name"));
        host.click("vg_school", null);
        // Drains earlier events, so the next takeEvents holds only what confirming posts.
        host.takeEvents();
        confirmWith("Study corner");
        assertTrue(host.takeEvents().contains("toast: Added"));
        assertTrue(host.view("et_address_name") == null || !host.view("et_address_name").isShown());
        assertFalse(visible("iv_right"));
        assertEquals("Study corner", text("tv_stay_name"));

        host.back();
        // Back on the map, the group circle reopens the popup, and its school count must now
        // include the new place.
        host.map().clickCircle(groupCircle(host.map()));
        openPopup();
        assertEquals("1 places", text("tv_school_num"));
    }

    @Test
    public void countersShowTheAccountsPlacesByType() throws Exception {
        openCafeDetail();
        openPopup();
        assertEquals("1 places|2 places|0 places|0 places", text("tv_home_num") + "|" + text("tv_work_num") + "|"
                + text("tv_school_num") + "|" + text("tv_default_num"));
    }

    @Test
    public void emptyBlankAndRepeatedNamesAreRefused() throws Exception {
        Host host = openCafeDetail();
        openPopup();
        ((EditText) host.view("et_address_name")).setText("");
        assertFalse(host.view("tv_confirm").isEnabled());
        host.takeEvents();
        confirmWith("   ");
        // A name of spaces enables the button but is refused on confirm.
        assertEquals("[toast: Enter a name]", host.takeEvents().toString());
        confirmWith("Office");
        // Office already exists among the account's places in the sample data, so it is refused
        // and the popup stays open.
        assertEquals("[toast: This name is already used]", host.takeEvents().toString());
        assertTrue(host.view("et_address_name").isShown());
    }
}
