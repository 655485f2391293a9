// Replacement for the app's backend (a server that can't be had here), on okhttp3 MockWebServer.
// It serves the api/v1/ routes of Api and a file route from a JSON data file:
//   {"accounts":[{"id","name","token","can_add_address"}], "devices":{account:{deviceId:{...}}},
//    "tracks":{account:{deviceId:[entries]}}, "addresses":{account:[...]}}
// Entry and location times may be written "now-<hours>h", resolved when the file is read. Requests
// need "Authorization: Bearer <token>" of a known account, or get 401; files are read from the
// "files" folder beside the data file.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Builds the whole backend state at construction. Relative "now-<hours>h" times become ISO offset
 * times, e.g. "now-1.5h" is resolved to 5400 seconds before the moment the file is read, and the
 * text is then parsed keeping key order. dispatch, synchronized across MockWebServer's threads,
 * serves files only directly inside the files folder. Other requests need, in turn, a known token,
 * a known route and an account_id naming an account, or they get 403. Aggregated tracks are
 * filtered by stay start or first location time, with both bounds included. Posted addresses stay
 * in memory, and a name repeated for the same account gives 400.
 */
public class BackendServer extends Dispatcher {
    private static final Pattern RELATIVE_TIME = Pattern.compile("\"now-([0-9.]+)h\"");

    private final MockWebServer server = new MockWebServer();
    private final JSONObject data;
    private final File filesDir;

    public BackendServer(File dataFile) throws IOException {
        String text = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8);
        OffsetDateTime now = OffsetDateTime.now(ZoneId.systemDefault()).withNano(0);
        Matcher m = RELATIVE_TIME.matcher(text);
        StringBuffer resolved = new StringBuffer();
        while (m.find()) {
            long seconds = (long) (Double.parseDouble(m.group(1)) * 3600);
            m.appendReplacement(resolved, "\"" + now.minusSeconds(seconds).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME) + "\"");
        }
        m.appendTail(resolved);
        data = JSON.parseObject(resolved.toString(), Feature.OrderedField);
        filesDir = new File(dataFile.getAbsoluteFile().getParentFile(), "files");
        server.setDispatcher(this);
    }

    /** Starts on a free port of this machine; returns the base URL ending in "/". */
    public String start() throws IOException {
        server.start(InetAddress.getLoopbackAddress(), 0);
        return server.url("/").toString();
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        if (path.startsWith("/files/")) {
            File file = new File(filesDir, path.substring("/files/".length()));
            if (!file.isFile() || !file.getParentFile().equals(filesDir)) {
                return new MockResponse().setResponseCode(404);
            }
            try {
                return new MockResponse().setBody(new Buffer().write(Files.readAllBytes(file.toPath())));
            } catch (IOException e) {
                return new MockResponse().setResponseCode(500);
            }
        }
        if (account("token", tokenOf(request)) == null) {
            return error(401, 401, "token expired");
        }
        String accountId = url.queryParameter("account_id");
        String route = request.getMethod() + " " + path;
        switch (route) {
            case "PUT /api/v1/location":
                return json(new JSONObject().fluentPut("msg", "ok"));
            case "GET /api/v1/account/info":
            case "GET /api/v1/account/address":
            case "POST /api/v1/account/address":
            case "GET /api/v1/location/aggregated":
                break;
            default:
                return new MockResponse().setResponseCode(404);
        }
        JSONObject account = account("id", accountId);
        if (account == null) {
            return error(403, 60003, "not authorised");
        }
        switch (route) {
            case "GET /api/v1/account/info":
                return json(new JSONObject().fluentPut("id", accountId).fluentPut("name", account.getString("name")));
            case "GET /api/v1/account/address":
                return json(addresses(accountId));
            case "POST /api/v1/account/address":
                return addAddress(accountId, JSON.parseObject(request.getBody().readUtf8()));
            default:
                return aggregated(account, url.queryParameter("start"), url.queryParameter("end"));
        }
    }

    private MockResponse aggregated(JSONObject account, String start, String end) {
        String accountId = account.getString("id");
        JSONObject devices = sub(data, "devices").getJSONObject(accountId);
        JSONObject tracks = sub(data, "tracks").getJSONObject(accountId);
        JSONObject aggregated = new JSONObject(true);
        if (devices == null) {
            devices = new JSONObject();
        }
        OffsetDateTime from = OffsetDateTime.parse(start), to = OffsetDateTime.parse(end);
        for (String deviceId : devices.keySet()) {
            JSONArray entries = new JSONArray();
            JSONArray all = tracks == null ? null : tracks.getJSONArray(deviceId);
            for (int i = 0; all != null && i < all.size(); i++) {
                JSONObject entry = all.getJSONObject(i);
                OffsetDateTime time = OffsetDateTime.parse(entry.getBooleanValue("is_stay")
                        ? entry.getJSONObject("stays").getString("start_time")
                        : entry.getJSONArray("locations").getJSONObject(0).getString("created"));
                if (!time.isBefore(from) && !time.isAfter(to)) {
                    entries.add(entry);
                }
            }
            aggregated.put(deviceId, entries);
        }
        return json(new JSONObject(true).fluentPut("aggregated_locations", aggregated)
                .fluentPut("devices", devices)
                .fluentPut("can_add_address", account.getBooleanValue("can_add_address")));
    }

    private MockResponse addAddress(String accountId, JSONObject address) {
        JSONArray list = addresses(accountId);
        for (int i = 0; i < list.size(); i++) {
            if (list.getJSONObject(i).getString("name").equals(address.getString("name"))) {
                return error(400, 40012, "address name repeated");
            }
        }
        address.put("id", UUID.randomUUID().toString());
        list.add(address);
        return json(address);
    }

    private JSONArray addresses(String accountId) {
        JSONObject all = sub(data, "addresses");
        if (all.getJSONArray(accountId) == null) {
            all.put(accountId, new JSONArray());
        }
        return all.getJSONArray(accountId);
    }

    private static JSONObject sub(JSONObject parent, String key) {
        if (parent.getJSONObject(key) == null) {
            parent.put(key, new JSONObject());
        }
        return parent.getJSONObject(key);
    }

    private static String tokenOf(RecordedRequest request) {
        String header = request.getHeader("Authorization");
        return header != null && header.startsWith("Bearer ") ? header.substring(7) : null;
    }

    /** The account whose field key holds value, or null. */
    private JSONObject account(String key, String value) {
        for (Object o : data.getJSONArray("accounts")) {
            if (((JSONObject) o).getString(key).equals(value)) return (JSONObject) o;
        }
        return null;
    }

    private static MockResponse json(Object body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(JSON.toJSONString(body));
    }

    private static MockResponse error(int status, int code, String msg) {
        return json(new JSONObject().fluentPut("error_code", code).fluentPut("error_msg", msg)).setResponseCode(status);
    }
}
