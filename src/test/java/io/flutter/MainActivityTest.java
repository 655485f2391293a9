/*
 * Starts the app's main activity through Host and checks that its native method channels answer
 * Flutter's calls. Each reply comes back as a string such as "success: <value>", or as one
 * starting with "error".
 */
package io.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import start.Host;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startAnswersOnFourChannelsAndHidesTheClipboard() throws Exception {
        Host host = start();
        assertSame(host.main(), MainActivity.getInstance());
        // Clipboard text is stored before the read, yet the read is expected to succeed with an
        // empty value, so the platform channel must not pass the stored text to Dart.
        host.clipboard("secret");
        assertEquals("success: ", host.call("flutter/platform", "Clipboard.getData", null));
        assertEquals("success: 1", host.call(CALENDAR, "getCalendarId", "\"{\\\"select_calendar_name\\\":\\\"none\\\"}\""));
        assertEquals("success: true", host.call(LOCATION, "checkGpsIsOpen", null));
        // The speakerphone is expected to be off on a fresh start.
        assertEquals("success: false", host.call(LOUDSPEAKER, "isSpeakerphoneOn", null));
        assertTrue(host.call(ROUTE, "appToForeground", null).startsWith("success: Android "));
    }

    @Test
    public void loudspeakerSwitchesTheCommunicationDevice() throws Exception {
        Host host = start();
        // After each switch, isSpeakerphoneOn is read back, so the reported state must follow the
        // most recent open or close.
        assertEquals("success: true", host.call(LOUDSPEAKER, "openLoudspeaker", null));
        assertEquals("success: true", host.call(LOUDSPEAKER, "isSpeakerphoneOn", null));
        assertEquals("success: true", host.call(LOUDSPEAKER, "closeLoudspeaker", null));
        assertEquals("success: false", host.call(LOUDSPEAKER, "isSpeakerphoneOn", null));
        // A method the loudspeaker channel does not handle must answer with an error reply, not a
        // success.
        assertTrue(host.call(LOUDSPEAKER, "louder", null).startsWith("error"));
    }
}
