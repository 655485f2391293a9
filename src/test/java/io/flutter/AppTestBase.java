/*
 * Robolectric base for the channel tests. start builds a Host from the sample backend file and
 * keeps it in host, which the view helpers and the After hook use, so start must run before text
 * or visible. The constants name the method channels that tests call through host.call.
 */
package io.flutter;

import android.view.View;
import android.widget.TextView;

import audio.ShadowSpeakerAudioManager;

import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.model.Circle;

import geocoder.ShadowGeocoder;

import java.io.File;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import start.Host;

/** Starts the app as the start does, with the sample backend data. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowGeocoder.class, ShadowSpeakerAudioManager.class}, qualifiers = "w411dp-h820dp")
public abstract class AppTestBase {
    protected static final String ROUTE = "com.soldeza.flutter/route";
    protected static final String LOCATION = "com.soldeza.flutter/location";
    protected static final String CALENDAR = "com.soldeza.flutter/calendar";
    protected static final String LOUDSPEAKER = "com.soldeza.flutter/loudspeaker";

    protected Host host;

    protected Host start() throws Exception {
        // The path is resolved against the directory the tests run from.
        host = new Host(new File("stubs/backend/data.json"));
        return host;
    }

    protected String text(String id) {
        // A view that is not a TextView throws ClassCastException.
        return ((TextView) host.view(id)).getText().toString();
    }

    protected boolean visible(String id) {
        return host.view(id).getVisibility() == View.VISIBLE;
    }

    /** The first group circle, the only kind that carries a tag. */
    protected static Circle groupCircle(HuaweiMap map) {
        // Returns null when no circle has a tag.
        for (Circle circle : map.circles) if (circle.getTag() != null) return circle;
        return null;
    }

    @After
    public void stopBackend() throws Exception {
        // Skipped when a test never set host.
        if (host != null) host.stopBackend();
    }
}
