package io.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.content.Context;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.AudioDeviceInfoBuilder;

import start.Host;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startAnswersOnFourChannelsAndHidesTheClipboard() throws Exception {
        Host host = start();
        assertSame(host.main(), MainActivity.getInstance());
        host.clipboard("secret");
        assertEquals("success: ", host.call("flutter/platform", "Clipboard.getData", null));
        assertEquals("success: 1", host.call(CALENDAR, "getCalendarId", "\"{\\\"select_calendar_name\\\":\\\"none\\\"}\""));
        assertEquals("success: true", host.call(LOCATION, "checkGpsIsOpen", null));
        assertEquals("success: false", host.call(LOUDSPEAKER, "isSpeakerphoneOn", null));
        assertTrue(host.call(ROUTE, "appToForeground", null).startsWith("success: Android "));
    }

    @Test
    public void loudspeakerSwitchesTheCommunicationDevice() throws Exception {
        Host host = start();
        AudioManager audio = (AudioManager) host.main().getSystemService(Context.AUDIO_SERVICE);
        AudioDeviceInfo speaker = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER).build();
        AudioDeviceInfo earpiece = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE).build();
        shadowOf(audio).addAvailableCommunicationDevice(speaker, false);
        shadowOf(audio).addAvailableCommunicationDevice(earpiece, false);

        assertEquals("success: true", host.call(LOUDSPEAKER, "openLoudspeaker", null));
        assertSame(speaker, audio.getCommunicationDevice());
        assertEquals("success: true", host.call(LOUDSPEAKER, "closeLoudspeaker", null));
        assertSame(earpiece, audio.getCommunicationDevice());
        assertTrue(host.call(LOUDSPEAKER, "louder", null).startsWith("error"));
    }
}
