/*
 * Calls each method of the route channel through Host and checks what the app does in response.
 * The checks cover the activity it opens, the intent extras it passes, the calls it sends back to
 * Dart, the stored preferences and language, and the HTTP client's base URL.
 */
package io.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.huawei.hms.hmsscankit.ScanKitActivity;
import com.soldeza.flutter.R;

import io.flutter.http.RetrofitProvider;
import io.flutter.ui.TrackActivity;

import org.junit.Test;

import start.Host;

public class RouterChannelTest extends AppTestBase {

    @Test
    public void trackOpensTheTrackScreenForTheAccount() throws Exception {
        Host host = start();
        // The JSON arguments become intent extras of the opened track screen, and accountName
        // becomes the screen title.
        assertEquals("success: true", host.call(ROUTE, "track", "{\"personalId\":\"p1\",\"groupId\":\"g1\",\"accountId\":\"a1\",\"accountName\":\"Ann\"}"));
        TrackActivity track = (TrackActivity) host.top();
        assertEquals("p1", track.getIntent().getStringExtra("personalId"));
        assertEquals("g1", track.getIntent().getStringExtra("groupId"));
        assertEquals("a1", track.getIntent().getStringExtra("accountId"));
        assertEquals("Ann", ((TextView) host.view("tv_tittle")).getText().toString());
    }

    @Test
    public void geocodingAnswersTheNearestPlaceOrNothing() throws Exception {
        Host host = start();
        // Flutter's call is answered at once; each address comes back from the lookup's thread.
        assertEquals("success: true", host.call(ROUTE, "positiveGeocoding", "{\"lat\":39.9090,\"lng\":116.3980,\"timestamp\":\"17\"}"));
        // The reply reports only that the lookup started. The address arrives later as a separate
        // call to Dart, so the test waits until the engine has recorded one call.
        assertTrue(host.waitUntil(() -> host.main().getFlutterEngine().getDartExecutor().getDartCalls().size() == 1, 5000));
        // The timestamp is echoed back in each reply, letting Dart match each address to its
        // request. For this second point the lookup finds no place and is expected to send an
        // empty address.
        host.call(ROUTE, "positiveGeocoding", "{\"lat\":0.5,\"lng\":0.5,\"timestamp\":\"18\"}");
        assertTrue(host.waitUntil(() -> host.main().getFlutterEngine().getDartExecutor().getDartCalls().size() == 2, 5000));
        assertEquals("[dart: com.soldeza.flutter/route positiveGeocodingSuccess {\"address\":\"Tiananmen Square, Dongcheng District, Beijing\",\"timestamp\":\"17\"}, "
                + "dart: com.soldeza.flutter/route positiveGeocodingSuccess {\"address\":\"\",\"timestamp\":\"18\"}]", host.takeEvents().toString());
    }

    @Test
    public void scannedTextReachesFlutterAndACancelledScanNothing() throws Exception {
        Host host = start();
        assertEquals("success: true", host.call(ROUTE, "scan", null));
        assertTrue(host.top() instanceof ScanKitActivity);
        host.scan("HELLO-123");
        // The scanned text is sent to Dart unchanged, as the argument of scanResult.
        assertEquals("[dart: com.soldeza.flutter/route scanResult HELLO-123]", host.takeEvents().toString());
        host.call(ROUTE, "scan", null);
        // Leaving the scanner with back must return to MainActivity and send nothing to Dart.
        host.back();
        assertTrue(host.top() instanceof MainActivity);
        assertTrue(host.takeEvents().isEmpty());
    }

    @Test
    public void restartAppRelaunchesInTheStoredLanguage() throws Exception {
        Host host = start();
        MainActivity first = host.main();
        // The language is read from the shared preferences at restart. restartApp must create a
        // new MainActivity, whose resources are then resolved in the stored language.
        host.pref("flutter.language", "Language.zh");
        host.call(ROUTE, "restartApp", null);
        assertNotSame(first, host.main());
        assertEquals("没有轨迹", host.main().getString(R.string.no_track));
        host.pref("flutter.language", "Language.en");
        host.call(ROUTE, "restartApp", null);
        assertEquals("No track", host.main().getString(R.string.no_track));
    }

    @Test
    public void restartAppWithoutLanguageStoresTheSystemOne() throws Exception {
        Host host = start();
        // With no stored language, restartApp writes the current system one, English here, under
        // the key Flutter's shared preferences use.
        host.call(ROUTE, "restartApp", null);
        assertEquals("Language.en", host.app.getSharedPreferences("FlutterSharedPreferences", 0).getString("flutter.language", null));
        assertEquals("No track", host.main().getString(R.string.no_track));
    }

    @Test
    public void baseUrlUpdateMovesTheNextRequest() throws Exception {
        Host host = start();
        assertEquals("success: true", host.call(ROUTE, "baseUrlUpdate", "{\"url\":\"" + host.backendUrl + "\"}"));
        // The channel appends "api/v1/" to the URL it is given, and the next request uses the
        // result as the Retrofit base URL.
        assertEquals(host.backendUrl + "api/v1/", RetrofitProvider.getRetrofit().baseUrl().toString());
    }

    @Test
    public void appToForegroundStartsTheLaunchScreen() throws Exception {
        Host host = start();
        MainActivity first = host.main();
        // The reply carries the Android release string. A new MainActivity instance must end up on
        // top.
        assertEquals("success: Android " + android.os.Build.VERSION.RELEASE, host.call(ROUTE, "appToForeground", null));
        assertNotSame(first, host.top());
        assertTrue(host.top() instanceof MainActivity);
    }
}
