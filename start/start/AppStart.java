// The start: runs MainActivity under Robolectric with the stand-ins and plays a call file, one line a
// call: "<channel> <method> [JSON arguments]" ($BACKEND stands for the backend replacement's URL), or
// "host <action> ..." for what the device or user does. It prints every reply and every call native
// code makes to Dart, and saves a PNG of the front screen at the end.
// Run: mvn test -Dtest=AppStart [-Dstart.calls=FILE] [-Dstart.data=FILE] [-Dstart.png=FILE]
package start;

import static org.junit.Assert.assertNull;


import audio.ShadowSpeakerAudioManager;
import geocoder.ShadowGeocoder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Installs the geocoder and speaker-audio shadows for every call, fixes the screen size with the
 * width and height qualifiers, and renders with native graphics so the saved PNG shows the real
 * views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowGeocoder.class, ShadowSpeakerAudioManager.class}, qualifiers = "w411dp-h820dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The start.data, start.calls and start.png properties must all be set, because a missing
        // one passes null to the File constructor, which throws NullPointerException.
        Host host = new Host(new File(System.getProperty("start.data")));
        List<String> lines = Files.readAllLines(new File(System.getProperty("start.calls")).toPath(), StandardCharsets.UTF_8);
        // A failed line is recorded and the run goes on with the next line. failure holds only the
        // last failure, and the final assertion fails the test if any line failed.
        String failure = null;
        print(host);
        for (String line : lines) {
            line = line.trim();
            // Blank lines and lines starting with "#" are skipped.
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            try {
                // $BACKEND is replaced before the line is split, so the URL can appear inside JSON
                // arguments.
                String reply = run(host, line.replace("$BACKEND", host.backendUrl));
                if (reply != null) System.out.println("< " + reply);
            } catch (Exception e) {
                failure = line + ": " + e;
                System.out.println("! " + e);
            }
            // Calls to Dart made while a line ran are printed after it, indented under its reply.
            print(host);
        }
        File png = new File(System.getProperty("start.png"));
        host.png(png);
        System.out.println("screen: " + host.top().getClass().getSimpleName() + " saved as " + png);
        // The backend is stopped before the assertion, so a failed run does not leave it running.
        host.stopBackend();
        assertNull(failure);
    }

    private static void print(Host host) {
        for (String event : host.takeEvents()) System.out.println("  " + event);
    }

    private static String run(Host host, String line) throws Exception {
        // A limit of 3 keeps the JSON arguments whole even when they contain spaces. For example,
        // "route track {...}" gives a channel, a method and the full JSON. A line with no method
        // throws, and the caller records that as a failure.
        String[] part = line.split("\\s+", 3);
        if (!part[0].equals("host")) {
            return host.call(part[0], part[1], part.length > 2 ? part[2] : null);
        }
        // Host actions are split on every space, because their arguments are single words or
        // numbers.
        String[] arg = line.split("\\s+");
        switch (arg[1]) {
            case "pref":
                host.pref(arg[2], arg.length > 3 ? arg[3] : null);
                return null;
            case "grant":
                List<String> permissions = new ArrayList<>();
                // Short names get the Android prefix, so "host grant CAMERA" grants
                // android.permission.CAMERA.
                for (int i = 2; i < arg.length; i++) permissions.add("android.permission." + arg[i]);
                host.grant(permissions.toArray(new String[0]));
                return null;
            case "gps":
                host.gps(Double.parseDouble(arg[2]), Double.parseDouble(arg[3]), Float.parseFloat(arg[4]));
                return null;
            case "gps-enabled":
                host.gpsEnabled(Boolean.parseBoolean(arg[2]));
                return null;
            case "clipboard":
                // The line is split again with a limit of 3, so clipboard text keeps its spaces.
                host.clipboard(line.split("\\s+", 3)[2]);
                return null;
            case "scan":
                host.scan(arg[2]);
                return null;
            case "click":
                // An optional fourth word gives the index of the item to click, as in a list row.
                host.click(arg[2], arg.length > 3 ? Integer.valueOf(arg[3]) : null);
                return null;
            case "back":
                host.back();
                return null;
            case "outside":
                host.touchOutside();
                return null;
            case "wait":
                host.waitFor(Long.parseLong(arg[2]));
                return null;
            case "map":
                // "circle N" and "marker N" click the N-th circle or marker; any other word clicks
                // the open info window. The host settles afterwards so the click's results show
                // before the next line.
                if (arg[2].equals("circle")) host.map().clickCircle(host.map().circles.get(Integer.parseInt(arg[3])));
                else if (arg[2].equals("marker")) host.map().clickMarker(host.map().markers.get(Integer.parseInt(arg[3])));
                else host.map().clickInfoWindow();
                host.settle();
                return null;
            case "png":
                host.png(new File(arg[2]));
                return "saved " + arg[2];
            case "screen":
                // Answers with the front activity's simple class name, plus a note when a dialog
                // is open.
                return host.top().getClass().getSimpleName() + (host.dialog() == null ? "" : " with a dialog");
            case "backend-stop":
                host.stopBackend();
                return null;
            default:
                // An unknown action throws, and the caller records it as a failed line.
                throw new IllegalArgumentException("Unknown host action " + arg[1]);
        }
    }
}
