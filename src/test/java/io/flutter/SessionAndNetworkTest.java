/*
 * Covers the failure paths of the app's network layer. An unknown session token is expected to
 * open a sign-in-again dialog that survives rotation, ignores outside touches and back, and tells
 * Dart on confirm. When the screen is paused at that moment, it is expected to close without any
 * dialog. Repeated network failures must reach Dart only once. The last test feeds BaseObserver
 * one error of each kind and records which hook it routes each to.
 */
package io.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import io.flutter.http.BaseObserver;
import io.flutter.http.HttpError;
import io.flutter.model.EventMsg;
import io.flutter.ui.TrackActivity;
import io.flutter.view.TipDialog;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import retrofit2.HttpException;
import retrofit2.Response;
import start.Host;

public class SessionAndNetworkTest extends AppTestBase {

    /**
     * The token and base URL are set before the track call, so the screen's first request goes to
     * the backend with that token.
     */
    private void openTrack(String token) {
        host.pref("flutter.soldezaToken", token);
        host.call(ROUTE, "baseUrlUpdate", "{\"url\":\"" + host.backendUrl + "\"}");
        host.call(ROUTE, "track", "{\"personalId\":\"a1\",\"groupId\":\"g1\",\"accountId\":\"a1\",\"accountName\":\"Ann\"}");
    }

    @Test
    public void expiredSessionAsksToSignInAgainAndTellsFlutter() throws Exception {
        Host host = start();
        // The backend does not accept this token, so the first load is expected to end in the
        // expiry dialog.
        openTrack("tok-nobody");
        assertNotNull(host.dialog());
        assertTrue(host.waitUntil(() -> host.view("tv_content") != null, 10000));
        assertEquals("Your login has expired. Please sign in again.", ((TextView) host.view("tv_content")).getText().toString());
        // Turning the device recreates the screen, whose reload asks again.
        host.rotate();
        assertTrue(host.waitUntil(() -> host.dialog() != null && host.view("tv_content") != null, 10000));
        assertEquals("Your login has expired. Please sign in again.", ((TextView) host.view("tv_content")).getText().toString());
        // The restored dialog, without its texts and listeners, has closed.
        assertEquals(1, ((FragmentActivity) host.top()).getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof TipDialog).count());
        // Neither an outside touch nor back may close the expiry dialog; only its confirm button
        // leads back.
        host.touchOutside();
        host.back();
        assertNotNull(host.view("tv_content"));
        // Confirming sends token_expire to Dart with an empty argument and returns to
        // MainActivity.
        host.click("tv_confirm", null);
        assertTrue(host.takeEvents().contains("dart: com.soldeza.flutter/route token_expire "));
        assertTrue(host.top() instanceof io.flutter.MainActivity);
    }

    @Test
    public void expiredSessionClosesAPausedScreenWithoutDialog() throws Exception {
        Host host = start();
        openTrack("tok-ann");
        assertTrue(host.waitUntil(() -> host.dialog() == null, 10000));
        // The token is swapped after a successful load, so the next reload fails. That reload
        // starts just before appToForeground moves the track screen to the background.
        host.pref("flutter.soldezaToken", "tok-nobody");
        host.click("iv_last_date", null);
        host.call(ROUTE, "appToForeground", null);
        assertTrue(host.waitUntil(() -> !(host.top() instanceof TrackActivity) && host.dialog() == null, 5000));
        host.waitFor(1500);
        host.back();
        assertTrue(host.top() instanceof io.flutter.MainActivity);
        // A screen that is no longer in front must finish quietly, without a dialog and without
        // telling Dart that the token expired.
        assertFalse(host.takeEvents().toString().contains("token_expire"));
    }

    @Test
    public void twoNetworkFailuresInARowTellFlutterOnce() throws Exception {
        // BaseObserver keeps its error count and last check time in static fields, which outlive a
        // single test. Both are reset so earlier tests cannot change how many failures this one
        // sees.
        ReflectionHelpers.setStaticField(BaseObserver.class, "continuousErrorNum", 0);
        ReflectionHelpers.setStaticField(BaseObserver.class, "lastCheckUrlTime", 0L);
        Host host = start();
        openTrack("tok-ann");
        assertTrue(host.waitUntil(() -> host.dialog() == null, 10000));
        host.stopBackend();
        host.takeEvents();
        // Three reloads run after the backend stops, each waited out in turn. The check expects a
        // single httpError event for all of them.
        for (String button : new String[]{"iv_last_date", "iv_next_date", "iv_last_date"}) {
            host.click(button, null);
            host.waitFor(1200);
            host.waitUntil(() -> host.dialog() == null, 10000);
        }
        long httpErrors = host.takeEvents().stream().filter(e -> e.contains("/route httpError")).count();
        assertEquals(1, httpErrors);
    }

    /** Records which hook BaseObserver routed to, and the token-expiry event. */
    public static class Recorder extends BaseObserver<String> {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onSuccess(String model) {
            calls.add("success " + model);
        }

        @Override
        public void onFail(HttpError error) {
            calls.add("fail " + error.getErrorCode());
        }

        @Override
        public void onHttpFail(Throwable e, HttpError error) {
            calls.add("httpFail " + error.getErrorMsg());
        }

        @Subscribe
        public void onEvent(EventMsg msg) {
            calls.add("event " + msg.getCode());
        }
    }

    private static HttpException http(int code, String body) {
        // Builds a Retrofit HttpException whose error body has no media type, so BaseObserver must
        // parse the raw text.
        return new HttpException(Response.error(code, ResponseBody.create(null, body)));
    }

    @Test
    public void observerRoutesErrorsByKind() throws Exception {
        start();
        Recorder recorder = new Recorder();
        EventBus.getDefault().register(recorder);
        // Expected routing, in order: a 401 reaches onFail with code 401 and posts the
        // token-expiry event; a 400 with a JSON body reaches onFail with its error_code; a 404
        // whose body is not JSON reaches onHttpFail as a loading failure; a socket timeout and a
        // connect failure both report a network timeout; an exception with message "NoData"
        // reaches onSuccess with null.
        recorder.onError(http(401, ""));
        recorder.onError(http(400, "{\"error_code\":40012,\"error_msg\":\"repeated\"}"));
        recorder.onError(http(404, "not json"));
        recorder.onError(new SocketTimeoutException("timeout"));
        recorder.onError(new ConnectException("Failed to connect"));
        recorder.onError(new Exception("NoData"));
        // Unregistering before the assertion means no later event can be added to the recorded
        // list.
        EventBus.getDefault().unregister(recorder);
        assertEquals("[fail 401, event " + EventMsg.CODE_TOKEN_EXPIRE + ", fail 40012, httpFail Loading failed, "
                + "httpFail Network timeout, httpFail Network timeout, success null]", recorder.calls.toString());
    }
}
