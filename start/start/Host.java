// The host's part of a run under Robolectric, shared by the start (AppStart) and the tests: it starts
// the backend replacement and the calendar provider, launches MainActivity, plays Dart's side of the
// method channels, and does what the device and the user would: activities and services started by
// the app, permissions, GPS fixes, clipboard, taps, the back key, screenshots.
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;
import calendar.CalendarProvider;

import com.huawei.hms.hmsscankit.ScanKitActivity;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.MapView;
import com.soldeza.flutter.R;

import io.flutter.MainActivity;
import io.flutter.embedding.engine.dart.DartExecutor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Drives the app inside Robolectric: the constructor may start BackendServer, registers
 * CalendarProvider, opens MainActivity and settles. A stack of activity controllers (front first)
 * and a map of service controllers keyed by class stand in for the system's task and service
 * records. settle() moves the intents the app started into those records and tears down finishing
 * activities. Most public actions end by settling. takeEvents() reports the Dart calls, toasts and
 * unrunnable intents gathered since its previous call.
 */
public class Host {
    public final Application app = RuntimeEnvironment.getApplication();
    /**
     * Base URL ending in "/" from BackendServer.start, or null when built without a data file.
     */
    public final String backendUrl;
    private final BackendServer backend;
    /** Activities, the front one first. */
    private final LinkedList<ActivityController<? extends Activity>> activities = new LinkedList<>();
    /**
     * One controller per service class: starting the same class again reuses it and only delivers
     * another start command.
     */
    private final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * Filled by open and startService with intents that could not be run here; takeEvents drains
     * it together with new Dart calls and toasts.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * How many of each executor's recorded Dart calls takeEvents has already reported, so each
     * executor's calls are counted on their own.
     */
    private final Map<DartExecutor, Integer> dartCallsSeen = new HashMap<>();
    /**
     * Index into Robolectric's list of every toast shown, marking those already reported.
     */
    private int toastsSeen;

    /** dataFile null: no backend. */
    public Host(File dataFile) throws IOException {
        if (dataFile != null) {
            backend = new BackendServer(dataFile);
            backendUrl = backend.start();
        } else {
            backend = null;
            backendUrl = null;
        }
        // Registered before MainActivity is opened, so the calendar authority resolves from the
        // app's first onCreate.
        Robolectric.setupContentProvider(CalendarProvider.class, "com.android.calendar");
        open(new Intent(app, MainActivity.class));
        // Runs the launch's posted work, and any services or activities it started, before the
        // constructor returns.
        settle();
    }

    public void stopBackend() throws IOException {
        if (backend != null) backend.stop();
    }

    public Activity top() {
        // Null once the stack is empty.
        return activities.isEmpty() ? null : activities.getFirst().get();
    }

    public MainActivity main() {
        // Searches the whole stack, so MainActivity is found even while another activity is in
        // front; null if it has finished.
        for (ActivityController<? extends Activity> c : activities) {
            if (c.get() instanceof MainActivity) return (MainActivity) c.get();
        }
        return null;
    }

    /** Dart calls a method; returns the reply. Arguments: a JSON object (a Map), a JSON string, or none. */
    public String call(String channel, String method, String jsonArguments) {
        Object arguments = null;
        try {
            // nextValue accepts any JSON value, so a string, number or array also passes; toJava
            // then turns it into plain Java, e.g. {"a":[1,null]} becomes a Map with a mapped to
            // the List [1, null].
            if (jsonArguments != null && !jsonArguments.isEmpty()) arguments = toJava(new JSONTokener(jsonArguments).nextValue());
        } catch (JSONException e) {
            throw new IllegalArgumentException("Not JSON: " + jsonArguments, e);
        }
        // Goes through main(), so Dart's side reaches MainActivity even when another screen is in
        // front; settle then opens whatever the call started before the reply is returned.
        String reply = main().getFlutterEngine().getDartExecutor().call(channel, method, arguments);
        settle();
        return reply;
    }

    /**
     * Recursively converts org.json values: JSONObject to HashMap (key order not kept), JSONArray
     * to ArrayList, JSONObject.NULL to null, anything else unchanged.
     */
    private static Object toJava(Object json) throws JSONException {
        if (json instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toJava(((JSONObject) json).get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) list.add(toJava(((JSONArray) json).get(i)));
            return list;
        }
        return json == JSONObject.NULL ? null : json;
    }

    /** What happened since the last look: calls on Dart, toasts, screens started outside the app. */
    public List<String> takeEvents() {
        // Only MainActivity instances still in the stack are polled, so calls on an executor whose
        // activity has left the stack are not reported.
        for (ActivityController<? extends Activity> c : activities) {
            if (c.get() instanceof MainActivity) {
                DartExecutor dart = ((MainActivity) c.get()).getFlutterEngine().getDartExecutor();
                List<String> calls = dart.getDartCalls();
                // Example: if 3 calls were already seen and the executor now lists 5, entries 3
                // and 4 become events and the count is set to 5.
                int seen = dartCallsSeen.getOrDefault(dart, 0);
                for (int i = seen; i < calls.size(); i++) events.add("dart: " + calls.get(i));
                dartCallsSeen.put(dart, calls.size());
            }
        }
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (int i = toastsSeen; i < toasts.size(); i++) events.add("toast: " + toastText(toasts.get(i)));
        toastsSeen = toasts.size();
        // Copied before clearing, so the caller gets its own list; a second call with nothing new
        // returns an empty list.
        List<String> taken = new ArrayList<>(events);
        events.clear();
        return taken;
    }

    /**
     * Uses the app's own toast layout (R.id.tv_text) when the toast's view has it, otherwise reads
     * the text field of Robolectric's toast shadow by reflection.
     */
    private static String toastText(Toast toast) {
        View view = toast.getView();
        TextView text = view == null ? null : view.findViewById(R.id.tv_text);
        return text != null ? text.getText().toString() : ReflectionHelpers.<String>getField(Shadow.extract(toast), "text");
    }

    /** Runs the main thread's pending work and starts or ends what the app asked for, until nothing is left. */
    public void settle() {
        // At most 100 rounds, so an app that keeps starting things cannot loop forever; each round
        // idles the main looper first and the method returns after the first round that changes
        // nothing.
        for (int round = 0; round < 100; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = false;
            Intent intent;
            // All pending service starts are drained in one round, but only one activity start, so
            // each new activity's posted work runs before the next one opens.
            while ((intent = shadowOf(app).getNextStartedService()) != null) {
                startService(intent);
                changed = true;
            }
            if ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                open(intent);
                changed = true;
            }
            // At most one finishing activity is handled per round (the break), and the next round
            // idles the looper before looking for more.
            for (Iterator<ActivityController<? extends Activity>> it = activities.iterator(); it.hasNext(); ) {
                ActivityController<? extends Activity> c = it.next();
                if (!c.get().isFinishing()) continue;
                boolean wasFront = c == activities.getFirst();
                it.remove();
                // Only the front activity was resumed, so only it is paused; one further back was
                // already paused and stopped when something opened over it.
                if (wasFront) c.pause();
                c.stop().destroy();
                if (wasFront && !activities.isEmpty()) {
                    // The finished activity's result goes to the new front one, with the finished
                    // one's start intent as the request; that activity is then restarted and
                    // resumed as on returning to it.
                    Intent result = shadowOf(c.get()).getResultIntent();
                    if (result != null) {
                        shadowOf(top()).receiveResult(c.getIntent(), shadowOf(c.get()).getResultCode(), result);
                    }
                    activities.getFirst().restart().resume();
                }
                changed = true;
                break;
            }
            if (!changed) return;
        }
    }

    /**
     * An explicit component is resolved to a class on the classpath; an implicit intent or an
     * unknown class is not run but logged, e.g. "started: android.intent.action.DIAL tel:123".
     */
    private void open(Intent intent) {
        Class<? extends Activity> type = null;
        try {
            if (intent.getComponent() != null) type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            type = null;
        }
        if (type == null) {
            events.add("started: " + intent.getAction() + (intent.getData() == null ? "" : " " + intent.getData()));
            return;
        }
        // The old front is paused and stopped before the new one is set up and stays in the stack
        // behind it.
        if (!activities.isEmpty()) activities.getFirst().pause().stop();
        // setup() takes the activity through create, start and resume; phoneAudio runs for every
        // new or recreated activity because it works on that activity's own AudioManager.
        ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).setup();
        phoneAudio(c.get());
        activities.addFirst(c);
    }

    /** What a phone has: a built-in speaker and earpiece as the context's available communication devices. */
    private static void phoneAudio(Context context) {
        // Gives the audio manager obtained from this context both devices as available
        // communication devices, so the app can pick the speaker that ShadowSpeakerAudioManager
        // checks.
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        for (int type : new int[]{AudioDeviceInfo.TYPE_BUILTIN_SPEAKER, AudioDeviceInfo.TYPE_BUILTIN_EARPIECE}) {
            shadowOf(audio).addAvailableCommunicationDevice(AudioDeviceInfoBuilder.newBuilder().setType(type).build(), false);
        }
    }

    private void startService(Intent intent) {
        Class<? extends Service> type;
        try {
            // Expects an explicit intent: getComponent() is used without a null check.
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
        } catch (ClassNotFoundException e) {
            events.add("service not found: " + intent.getComponent());
            return;
        }
        ServiceController<? extends Service> c = services.get(type);
        // On the first start only, the service is created, its onBind result is registered for
        // bindService under its component, and ActivityManager lists it as running in the
        // foreground.
        if (c == null) {
            c = Robolectric.buildService(type, intent).create();
            services.put(type, c);
            ComponentName name = new ComponentName(app, type);
            shadowOf(app).setComponentNameAndServiceForBindService(name, c.get().onBind(intent));
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = name;
            info.foreground = true;
            List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();
            running.add(info);
            // setServices replaces the whole list, so after a second service class starts only the
            // latest one is listed.
            shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(running);
        }
        // Each start, first or repeated, delivers onStartCommand with flags 0 and start id 1.
        c.startCommand(0, 1);
    }

    @SuppressWarnings("unchecked")
    public <T extends Service> T service(Class<T> type) {
        // Null until settle has started that service class.
        ServiceController<? extends Service> c = services.get(type);
        return c == null ? null : (T) c.get();
    }

    /** Lets time pass: main-thread work, delayed messages and background replies, for ms milliseconds. */
    public void waitFor(long ms) {
        waitUntil(() -> false, ms);
    }

    /** Lets time pass until the condition holds or ms milliseconds are over; returns the condition. */
    public boolean waitUntil(BooleanSupplier condition, long ms) {
        // The deadline is wall-clock time, but each turn moves the looper clock 20 ms and sleeps
        // only 10 ms, so the two clocks drift apart. The condition is checked once even when ms is
        // 0.
        long end = System.currentTimeMillis() + ms;
        while (true) {
            settle();
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() >= end) return false;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                // The real sleep gives background threads, such as backend replies, time to post
                // their results to the main looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** The dialog in front, or null. */
    public Dialog dialog() {
        // Only the most recent dialog counts: if it was dismissed, this gives null even while an
        // older dialog still shows.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** A view by id name in the front dialog, else in the front activity. */
    public View view(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        Dialog dialog = dialog();
        // The dialog is searched first, so an id present in both the dialog and the activity
        // behind resolves to the dialog's view.
        View view = dialog == null ? null : dialog.getWindow().getDecorView().findViewById(id);
        return view != null ? view : top().getWindow().getDecorView().findViewById(id);
    }

    /** Taps a view by id name; for a list, the item at the given position. */
    public void click(String idName, Integer position) {
        View view = view(idName);
        if (view == null) throw new IllegalArgumentException("No view " + idName);
        if (position != null) {
            // A position requires the named view to be a RecyclerView. scrollToPosition only
            // requests a layout, so layout() runs before the item's holder is bound and can be
            // found.
            RecyclerView list = (RecyclerView) view;
            list.scrollToPosition(position);
            layout();
            view = list.findViewHolderForAdapterPosition(position).itemView;
        }
        view.performClick();
        settle();
    }

    /** Lays out the front activity, as a frame would. */
    public void layout() {
        View decor = top().getWindow().getDecorView();
        // Uses EXACTLY specs at the decor's current size, so views added or scrolled since the
        // last pass get positions without waiting for a frame.
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getWidth(), decor.getHeight());
    }

    /** The back key: to the front dialog if one shows, else to the front activity's window. */
    public void back() {
        // The target is chosen once, so the up event goes to the same dialog even if the down
        // event closed it.
        Dialog dialog = dialog();
        // Sends both halves of a key press, down then up.
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
            if (dialog != null) dialog.dispatchKeyEvent(key);
            else top().dispatchKeyEvent(key);
        }
        settle();
    }

    /** The device turns: the front activity is recreated from its saved state. */
    public void rotate() {
        ActivityController<? extends Activity> c = activities.getFirst();
        // recreate keeps the same controller, so the stack entry stays in place while its activity
        // instance is new.
        c.recreate();
        phoneAudio(c.get());
        settle();
    }

    /** A touch outside the front dialog. */
    public void touchOutside() {
        long now = SystemClock.uptimeMillis();
        // A showing dialog is required, since dialog() is used without a null check; the down
        // event at (-50, -50) lies above and left of the window's origin.
        dialog().onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, -50, -50, 0));
        settle();
    }

    /** The map of the front screen. */
    public HuaweiMap map() {
        HuaweiMap[] map = new HuaweiMap[1];
        ((MapView) view("mapView")).getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    /** What Flutter's shared_preferences would hold, e.g. flutter.soldezaToken. */
    public void pref(String key, String value) {
        // Dart's shared_preferences keys carry a "flutter." prefix here; commit writes
        // synchronously, so the app sees the value at once.
        app.getSharedPreferences("FlutterSharedPreferences", 0).edit().putString(key, value).commit();
    }

    public void grant(String... permissions) {
        shadowOf(app).grantPermissions(permissions);
    }

    public void gpsEnabled(boolean enabled) {
        // Needs MainActivity in the stack, because it reads its LocationManager.
        shadowOf((LocationManager) main().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, enabled);
    }

    /** A GPS fix from the device, a minute after the one before. */
    public void gps(double latitude, double longitude, float accuracy) {
        // Advancing the looper clock by a minute first means each fix is stamped with a later
        // elapsed-realtime than the previous one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(accuracy);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        settle();
    }

    public void clipboard(String text) {
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /** The scan screen in front reads this text. */
    public void scan(String text) {
        ((ScanKitActivity) top()).scanned(text);
        // The front activity must be a ScanKitActivity; settle then handles whatever it does with
        // the text, such as finishing with a result.
        settle();
    }

    /** A PNG of the front screen, with its dialog on top. */
    public void png(File file) throws IOException {
        // Lays out first so the sizes are current. The dialog's decor is drawn centred on the
        // activity's, e.g. a 600x400 dialog on a 1080x1920 screen is shifted by (240, 760).
        layout();
        View decor = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = dialog();
        if (dialog != null) {
            View window = dialog.getWindow().getDecorView();
            canvas.translate((bitmap.getWidth() - window.getWidth()) / 2f, (bitmap.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        // Missing parent folders are created; an existing file is overwritten.
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
