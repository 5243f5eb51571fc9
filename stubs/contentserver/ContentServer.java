/*
 * Stand-in for the content servers the app talks to (config, game lists, live database, device
 * registration, analytics, login sync, updates, images), which can't be had here. One small HTTP
 * server on 127.0.0.1, ports 80 and 8989, answering from the JSON files in stubs/data and the
 * query of each request; stubs/hosts points the app's host names at it.
 * Start: `mvn -q compile exec:java@content-server` (README), or ensureStarted() from a test.
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class ContentServer {

    public static final int[] PORTS = {80, 8989};
    private static final String OK_CODE = "10440001";
    private static final int[] COLOURS = {0xE53935, 0x1E88E5, 0x43A047, 0xFDD835, 0x8E24AA, 0xFB8C00,
            0x00ACC1, 0xD81B60, 0x6D4C41, 0x7CB342, 0x3949AB, 0xF4511E};

    private static ContentServer running;

    private final File dataDir;
    private final Map<String, Object> data = new HashMap<>();
    private final Map<String, Integer> images = new LinkedHashMap<>();
    private final Map<String, String> vuids = new HashMap<>();
    private final List<JSONObject> uploads = new ArrayList<>();
    private final List<HttpServer> servers = new ArrayList<>();

    public ContentServer(File dataDir) throws IOException, JSONException {
        this.dataDir = dataDir;
        for (String name : new String[]{"config", "home", "games", "stars", "menus", "items", "events",
                "topics", "ads", "channels", "loader", "sessions"}) {
            String text = new String(Files.readAllBytes(new File(dataDir, name + ".json").toPath()),
                    StandardCharsets.UTF_8);
            Object value = new JSONTokener(text).nextValue();
            data.put(name, value);
            collectImages(value);
        }
    }

    /** Starts the server unless something already answers on 127.0.0.1:80. */
    public static synchronized void ensureStarted() throws Exception {
        if (running != null || answers()) return;
        ContentServer server = new ContentServer(new File(System.getProperty("stubs.data", "stubs/data")));
        try {
            server.start();
        } catch (BindException e) {
            // another JVM took the ports meanwhile: it answers
            server.stop();
            return;
        }
        running = server;
    }

    /** Stops the server that ensureStarted started in this JVM, so that nothing answers (a server down). */
    public static synchronized void stopStarted() {
        if (running != null) running.stop();
        running = null;
    }

    private static boolean answers() {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), PORTS[0]), 500);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static void main(String[] args) throws Exception {
        ContentServer server = new ContentServer(new File(args.length > 0 ? args[0] : "stubs/data"));
        server.start();
        System.out.println("content server stand-in on 127.0.0.1 ports 80 and 8989, data " + server.dataDir);
        Thread.currentThread().join();
    }

    public void start() throws IOException {
        InetAddress local = InetAddress.getByAddress(new byte[]{127, 0, 0, 1});
        for (int port : PORTS) {
            HttpServer server = HttpServer.create(new InetSocketAddress(local, port), 0);
            server.createContext("/", this::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "content-server");
                t.setDaemon(true);
                return t;
            }));
            servers.add(server);
            server.start();
        }
    }

    public void stop() {
        for (HttpServer server : servers) server.stop(0);
        servers.clear();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = readAll(ex.getRequestBody());
            Map<String, String> q = parseQuery(ex.getRequestURI().getRawQuery());
            String path = ex.getRequestURI().getPath();
            route(ex, path, q, body);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void route(HttpExchange ex, String path, Map<String, String> q, byte[] body) throws Exception {
        if (path.equals("/in.json") || path.matches("/conf/[\\w-]+\\.json")) {
            json(ex, obj("config"));
        } else if (path.startsWith("/api3.0/")) {
            String action = path.substring("/api3.0/".length()).replace(".action", "");
            json(ex, vodApi(action, q));
        } else if (path.equals("/api/gametopics.action")) {
            JSONArray list = filter(arr("topics"), "topid", q.get("topId"));
            json(ex, answer(page(list, q)));
        } else if (path.equals("/api/home.action")) {
            JSONObject o = new JSONObject();
            o.put("channel", q.containsKey("channel") ? q.get("channel") : "");
            o.put("lancherPaper", obj("home").getString("launcherPaper"));
            json(ex, o);
        } else if (path.equals("/list.vst")) {
            liveDatabase(ex, q);
        } else if (path.equals("/mylove/device")) {
            String deviceId = q.get("device_id");
            if (deviceId == null || deviceId.isEmpty()) {
                send(ex, 400, "text/plain", "device_id missing".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String vuid;
            synchronized (vuids) {
                vuid = vuids.computeIfAbsent(deviceId, k -> UUID.randomUUID().toString().replace("-", ""));
            }
            send(ex, 200, "text/plain", vuid.getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/userdata/total.do")) {
            analytics(ex, body);
        } else if (path.equals("/syn/api.php")) {
            json(ex, loginSync(parseQuery(new String(body, StandardCharsets.UTF_8))));
        } else if (path.equals("/") && q.containsKey("channel")) {
            JSONObject apk = find(obj("loader").getJSONArray("apks"), "channel", q.get("channel"));
            if (apk == null) notFound(ex);
            else send(ex, 200, "application/vnd.android.package-archive", apkBytes(apk));
        } else if (path.matches("/apk/[\\w-]+\\.apk")) {
            String name = path.substring(5, path.length() - 4);
            JSONObject apk = find(obj("loader").getJSONArray("apks"), "name", name);
            if (apk == null) notFound(ex);
            else send(ex, 200, "application/vnd.android.package-archive", apkBytes(apk));
        } else if (path.startsWith("/loader/")) {
            loader(ex, path.substring("/loader/".length()), q);
        } else if (images.containsKey(path)) {
            send(ex, 200, "image/png", png(path, images.get(path)));
        } else {
            notFound(ex);
        }
    }

    // ---- {server_vod}/api3.0/*.action ----

    private JSONObject vodApi(String action, Map<String, String> q) throws JSONException {
        String topId = q.get("topId");
        switch (action) {
            case "gamehome": {
                JSONObject home = obj("home");
                JSONObject d = new JSONObject();
                d.put("bg", home.getString("bg"));
                d.put("tops", home.getJSONArray("tops"));
                JSONArray games = new JSONArray();
                for (JSONObject g : each(arr("games"))) {
                    games.put(new JSONObject().put("gameid", g.getString("id")).put("gamename", g.getString("name"))
                            .put("merid", g.getString("topid")));
                }
                JSONArray stars = new JSONArray();
                for (JSONObject s : each(arr("stars"))) {
                    stars.put(new JSONObject().put("starid", s.getString("starid")).put("starname", s.getString("starname"))
                            .put("img", s.getString("img")).put("merid", s.getString("topid")));
                }
                d.put("games", new JSONObject().put("list", games));
                d.put("stars", new JSONObject().put("list", stars));
                return answer(d);
            }
            case "gamestartpic":
                return answer(obj("home").getString("startpic"));
            case "screensaver":
                return answer(obj("home").getJSONArray("posters"));
            case "gamemenu":
                return answer(obj("menus"));
            case "gamelives":
            case "gamevideos": {
                boolean live = action.equals("gamelives");
                JSONArray list = new JSONArray();
                for (JSONObject i : each(filter(filter(arr("items"), "topid", topId), "gameId", q.get("gameId")))) {
                    if (i.getBoolean("live") == live) list.put(item(i, true));
                }
                return answer(page(list, q));
            }
            case "gamelist":
                return answer(page(filter(arr("games"), "topid", topId), q));
            case "gamestars":
                return answer(filter(arr("stars"), "topid", topId));
            case "gamestarinfo": {
                JSONArray list = new JSONArray();
                for (JSONObject i : each(filter(filter(arr("items"), "topid", topId), "starid", q.get("starId")))) {
                    list.put(item(i, false));
                }
                return answer(page(list, q));
            }
            case "gameevents":
                return answer(filter(arr("events"), "topid", topId));
            case "advertise": {
                String channel = q.containsKey("channel") ? q.get("channel") : "";
                JSONArray list = new JSONArray();
                for (JSONObject a : each(filter(arr("ads"), "key", q.containsKey("key") ? q.get("key") : ""))) {
                    String only = a.getString("channel");
                    if (only.isEmpty() || only.equals(channel)) list.put(a);
                }
                return answer(list);
            }
            default:
                return new JSONObject().put("code", "404").put("data", JSONObject.NULL);
        }
    }

    /** One live or video item in the list shape; gameName comes from the game it names. */
    private JSONObject item(JSONObject i, boolean withGame) throws JSONException {
        JSONObject o = new JSONObject();
        o.put("uid", i.getString("uid"));
        o.put("title", i.getString("title"));
        o.put("sex", i.getInt("sex"));
        o.put("name", i.getString("name"));
        if (withGame) o.put("gameId", i.getInt("gameId"));
        o.put("pic", i.getString("pic"));
        JSONObject game = find(arr("games"), "id", String.valueOf(i.getInt("gameId")));
        o.put("gameName", game != null ? game.getString("name") : "");
        o.put("url", i.getString("url"));
        o.put("online", i.getInt("online"));
        o.put("state", i.getInt("state"));
        return o;
    }

    private static JSONObject answer(Object d) throws JSONException {
        return new JSONObject().put("code", OK_CODE).put("data", d);
    }

    /** pageNo (from 1) and pageSize of the list, with totalPages and total from the whole list. */
    private static JSONObject page(JSONArray all, Map<String, String> q) throws JSONException {
        int pageNo = Math.max(1, toInt(q.get("pageNo"), 1));
        int pageSize = Math.max(1, toInt(q.get("pageSize"), 20));
        JSONArray list = new JSONArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(all.length(), pageNo * pageSize); i++) {
            list.put(all.get(i));
        }
        return new JSONObject().put("totalPages", (all.length() + pageSize - 1) / pageSize)
                .put("total", all.length()).put("list", list);
    }

    /** The entries whose field equals the value; a missing or empty value filters nothing. */
    private static JSONArray filter(JSONArray in, String field, String value) throws JSONException {
        if (value == null || value.isEmpty()) return in;
        JSONArray out = new JSONArray();
        for (JSONObject o : each(in)) {
            if (value.equals(o.optString(field))) out.put(o);
        }
        return out;
    }

    private static JSONObject find(JSONArray in, String field, String value) throws JSONException {
        JSONArray found = filter(in, field, value == null ? "" : value);
        return value == null || value.isEmpty() || found.length() == 0 ? null : found.getJSONObject(0);
    }

    // ---- {server_live}/list.vst ----

    private void liveDatabase(HttpExchange ex, Map<String, String> q) throws Exception {
        JSONObject live = obj("channels");
        long ver = live.getLong("ver");
        ex.getResponseHeaders().set("Date", httpDate());
        if (toInt(q.get("ver"), 0) >= ver) {
            send(ex, 200, "application/octet-stream", new byte[0]);
            return;
        }
        File file = File.createTempFile("live", ".db");
        file.delete();
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + file.getAbsolutePath())) {
            try (Statement s = c.createStatement()) {
                s.execute("CREATE TABLE vst_ver(vst_ver INTEGER)");
                s.execute("CREATE TABLE vst_tvdata(vst_vid TEXT, vst_num INTEGER, vst_cat TEXT, vst_title TEXT,"
                        + " vst_epgid INTEGER, vst_backid INTEGER, vst_area TEXT, vst_qxd TEXT, vst_urllist TEXT,"
                        + " vst_tsurl TEXT, vst_initials TEXT, vst_tvbackurl TEXT, vst_epgcode TEXT, vst_status INTEGER)");
            }
            try (PreparedStatement p = c.prepareStatement("INSERT INTO vst_ver(vst_ver) VALUES (?)")) {
                p.setLong(1, ver);
                p.executeUpdate();
            }
            try (PreparedStatement p = c.prepareStatement("INSERT INTO vst_tvdata VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)")) {
                for (JSONObject ch : each(live.getJSONArray("channels"))) {
                    p.setString(1, ch.getString("vid"));
                    p.setInt(2, ch.getInt("num"));
                    p.setString(3, ch.getString("cat"));
                    p.setString(4, ch.getString("title"));
                    p.setInt(5, ch.getInt("epgid"));
                    p.setInt(6, ch.getInt("backid"));
                    p.setString(7, ch.getString("area"));
                    p.setString(8, ch.getString("qxd"));
                    p.setString(9, ch.getString("urllist"));
                    p.setString(10, ch.getString("tsurl"));
                    p.setString(11, ch.getString("initials"));
                    p.setString(12, ch.getString("tvbackurl"));
                    p.setString(13, ch.getString("epgcode"));
                    p.setInt(14, ch.getInt("status"));
                    p.executeUpdate();
                }
            }
        }
        try {
            send(ex, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
        } finally {
            file.delete();
        }
    }

    private static String httpDate() {
        return java.time.format.DateTimeFormatter.RFC_1123_DATE_TIME.format(
                java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC));
    }

    // ---- analytics upload (POST gzip JSON) and read-back (GET) ----

    private void analytics(HttpExchange ex, byte[] body) throws Exception {
        if ("GET".equals(ex.getRequestMethod())) {
            JSONArray all = new JSONArray();
            synchronized (uploads) {
                for (JSONObject o : uploads) all.put(o);
            }
            json(ex, all);
            return;
        }
        JSONObject record;
        try {
            record = new JSONObject(new String(readAll(new GZIPInputStream(new java.io.ByteArrayInputStream(body))),
                    StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            send(ex, 400, "text/plain", "bad body".getBytes(StandardCharsets.UTF_8));
            return;
        }
        synchronized (uploads) {
            uploads.add(record);
        }
        send(ex, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
    }

    // ---- {server_bbs}/syn/api.php ----

    private JSONObject loginSync(Map<String, String> form) throws JSONException {
        String cookie = form.containsKey("lkey") ? form.get("lkey") : form.get("data");
        JSONObject session = find(arr("sessions"), "cookie", cookie);
        JSONObject o = new JSONObject();
        if (session == null) return o.put("suc", -2);
        return o.put("suc", 1).put("userid", session.getString("userid"));
    }

    // ---- what the SoLoader stand-in asks for ----

    private void loader(HttpExchange ex, String what, Map<String, String> q) throws Exception {
        JSONObject loader = obj("loader");
        switch (what) {
            case "hotlive": {
                boolean live = "0".equals(q.get("type"));
                List<JSONObject> hot = new ArrayList<>();
                for (JSONObject i : each(filter(arr("items"), "topid", q.get("supplierId")))) {
                    if (i.getBoolean("live") == live) hot.add(i);
                }
                hot.sort(Comparator.comparingInt((JSONObject i) -> i.optInt("online")).reversed());
                JSONArray list = new JSONArray();
                for (JSONObject i : hot) {
                    JSONObject o = item(i, false);
                    o.remove("uid");
                    list.put(o);
                }
                json(ex, answer(new JSONObject().put(live ? "channel" : "video", list)));
                break;
            }
            case "update": {
                JSONObject apk = find(loader.getJSONArray("apks"), "package", q.get("package"));
                JSONObject o = new JSONObject();
                if (apk != null) {
                    o.put("vercode", apk.getInt("vercode")).put("vername", apk.getString("vername"))
                            .put("desc", apk.getString("desc")).put("icon", apk.getString("icon"))
                            .put("must", apk.getBoolean("must")).put("md5", md5(apkBytes(apk)))
                            .put("url", new JSONArray().put("http://up.vendor-b.example/apk/" + apk.getString("name") + ".apk"));
                }
                json(ex, o);
                break;
            }
            case "area": {
                String ip = ex.getRemoteAddress().getAddress().getHostAddress();
                JSONObject area = find(loader.getJSONArray("areas"), "ip", ip);
                json(ex, area != null ? area : new JSONObject());
                break;
            }
            case "weather": {
                JSONObject w = loader.getJSONObject("weather").optJSONObject(q.containsKey("city") ? q.get("city") : "");
                JSONObject o = new JSONObject();
                if (w != null) {
                    for (Iterator<String> it = w.keys(); it.hasNext(); ) {
                        String k = it.next();
                        // the air-quality figure only when the caller asks for it
                        if (!k.equals("pm25") || (q.get("need") != null && !q.get("need").isEmpty())) o.put(k, w.get(k));
                    }
                    o.put("cityid", q.get("city"));
                }
                json(ex, o);
                break;
            }
            default:
                notFound(ex);
        }
    }

    /** A placeholder package: a zip naming the app and version (same bytes each time, so the md5 holds). */
    private static byte[] apkBytes(JSONObject apk) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            ZipEntry entry = new ZipEntry("package.txt");
            entry.setTime(0);
            zip.putNextEntry(entry);
            zip.write(("package=" + apk.getString("package") + "\nversionCode=" + apk.getInt("vercode")
                    + "\nversionName=" + apk.getString("vername") + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    private static String md5(byte[] bytes) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    // ---- images: one solid shape each, colour by its place in the data ----

    private void collectImages(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject o = (JSONObject) value;
            for (Iterator<String> it = o.keys(); it.hasNext(); ) collectImages(o.get(it.next()));
        } else if (value instanceof JSONArray) {
            JSONArray a = (JSONArray) value;
            for (int i = 0; i < a.length(); i++) collectImages(a.get(i));
        } else if (value instanceof String && ((String) value).matches("http://[^/]+/img/[\\w-]+\\.png")) {
            String path = ((String) value).replaceFirst("http://[^/]+", "");
            if (!images.containsKey(path)) images.put(path, images.size());
        }
    }

    /** bg/poster: a wide band; top: diamond; star: circle; game: square; others: triangle. */
    private static byte[] png(String path, int index) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        boolean wide = name.startsWith("bg-") || name.startsWith("poster-") || name.startsWith("top-")
                || name.startsWith("ad-") || name.startsWith("item-") || name.startsWith("topic-");
        int w = wide ? 320 : 160, h = wide ? 180 : 160;
        int colour = COLOURS[index % COLOURS.length];
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                double u = (x - w / 2.0) / (h / 2.0), v = (y - h / 2.0) / (h / 2.0);
                boolean in;
                if (name.startsWith("bg-") || name.startsWith("poster-")) in = Math.abs(v) < 0.5;
                else if (name.startsWith("top-")) in = Math.abs(u) + Math.abs(v) < 0.8;
                else if (name.startsWith("star-")) in = u * u + v * v < 0.64;
                else if (name.startsWith("game-")) in = Math.abs(u) < 0.7 && Math.abs(v) < 0.7;
                else in = v < 0.7 && v > -0.7 && Math.abs(u) < (v + 0.7) * 0.6;
                img.setRGB(x, y, in ? colour : 0x202020);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- helpers ----

    private JSONObject obj(String name) {
        return (JSONObject) data.get(name);
    }

    private JSONArray arr(String name) {
        return (JSONArray) data.get(name);
    }

    private static List<JSONObject> each(JSONArray a) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) list.add(a.getJSONObject(i));
        return list;
    }

    private static int toInt(String s, int dflt) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                q.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
                q.put(k, v);
            }
        }
        return q;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void json(HttpExchange ex, Object o) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void notFound(HttpExchange ex) throws IOException {
        send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }
}
