package io.flutter;

import audio.ShadowSpeakerAudioManager;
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
        host = new Host(new File("stubs/backend/data.json"));
        return host;
    }

    @After
    public void stopBackend() throws Exception {
        if (host != null) host.stopBackend();
    }
}
