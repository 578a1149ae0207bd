package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend (core.example, account.example and store.example; api.host.example/v2/index.php,
 * the older version's host, and LeanCloud's REST address it calls, in {@link OldApi}), which can't be had. A JDK HttpServer on 127.0.0.1 that keeps its records
 * in a {@link Store} seeded from seed.json and answers each endpoint of {@link Endpoints} from them, as
 * {"code":1,"message":..,"data":..} in the field names of the app's domain.response and domain.bean classes.
 * <p>
 * Start: {@code StandInServer s = StandInServer.start(0);} (0 = a free port), then
 * {@code System.setProperty("maomeng.server", s.baseUrl());} so the app sends https://HOST/path to
 * {@code s.baseUrl() + "/HOST/path"}; {@code s.store()} gives the records (e.g. the SMS code a registration
 * needs: {@code s.store().first("sms", "phone", phone)}), {@code s.stop()} ends it. From a shell:
 * {@code java -cp CLASSES server.StandInServer [port]}. Settings: maomeng.seed (a seed file instead of
 * stubs/server/seed.json). Request signatures (header sign) are not checked. Seeded log-ins: 13800000001 (an
 * anchor, live in room 101) and 13800000002, both with the password 123456 (sent as its MD5).
 */
public class StandInServer {
    private final HttpServer http;
    private final Store store;

    private StandInServer(int port) throws IOException {
        store = new Store();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("server stand-in: " + e, e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().trim();
        while (path.startsWith("/")) path = path.substring(1);
        while (path.endsWith("/")) path = path.substring(0, path.length() - 1);
        if (path.startsWith("files/")) {
            file(ex, path);
            return;
        }
        if (path.endsWith(".qiniup.com")) {
            qiniu(ex);
            return;
        }
        if (path.startsWith(OldApi.ATTACHMENT)) { // an upload of the old screens (sys/upload), as Port.getImg shows it
            byte[] file = OldApi.attachment(store, path);
            if (file == null) ex.sendResponseHeaders(404, -1);
            else send(ex, 200, "image/jpeg", file);
            return;
        }
        Map<String, String> params = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), params);
        byte[] raw = readAll(ex.getRequestBody());
        String form = new String(raw, StandardCharsets.UTF_8), type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) multipart(type, raw, params);
        else parse(form, params);
        JSONObject res = new JSONObject(true);
        Object reply = res;
        if (path.toLowerCase().startsWith(OldApi.SHOP)) reply = OldApi.shop(store, path, params);
        else if (path.startsWith(OldApi.LEANCLOUD)) reply = OldApi.leanCloud(store, path, form);
        else if (path.toLowerCase().startsWith(OldApi.HOST)) reply = res = OldApi.call(store, path, params);
        else try {
            res.put("code", 1);
            res.put("message", "成功");
            res.put("data", Endpoints.call(store, path, params, res));
        } catch (Endpoints.Fail f) {
            res.put("code", f.code);
            res.put("message", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            res.put("code", 500);
            res.put("message", String.valueOf(e));
        }
        byte[] body = JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect)
                .replace("{server}", baseUrl()).getBytes(StandardCharsets.UTF_8);
        send(ex, Endpoints.known(path) || OldApi.known(path) || reply != res ? 200 : 404, "application/json; charset=utf-8", body);
    }

    /** The seed's pictures ({server}/files/NAME.png): a plain placeholder, one solid colour each, told apart by name. */
    private void file(HttpExchange ex, String path) throws IOException {
        if (!path.endsWith(".png")) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        BufferedImage img = new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.35f, 0.9f));
        g.fillRect(0, 0, 360, 640);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        send(ex, 200, "image/png", png.toByteArray());
    }

    /**
     * Qiniu's form upload (utils.QiniuUploader, when maomeng.server is set): token, key and file in multipart/form-data.
     * The file is kept in "uploads" under its key if the token is the one the server gave for that key.
     */
    private void qiniu(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        multipart(ex.getRequestHeaders().getFirst("Content-Type"), readAll(ex.getRequestBody()), form);
        JSONObject issued = store.first("qiniutokens", "token", form.get("token")), res = new JSONObject(true);
        boolean ok = issued != null && issued.get("key").equals(form.get("key")) && form.get("file") != null;
        if (ok) {
            JSONObject upload = new JSONObject(true);
            upload.put("key", form.get("key"));
            upload.put("size", form.get("file").length());
            store.add("uploads", upload);
            res.put("key", form.get("key"));
            res.put("hash", Integer.toHexString(form.get("file").hashCode()));
        } else res.put("error", "bad token");
        ex.getResponseHeaders().set("X-Reqid", store.newId());
        send(ex, ok ? 200 : 401, "application/json", res.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    /** The fields of a multipart/form-data body; a file's content byte for byte (as ISO-8859-1 text), the others as UTF-8. */
    private static void multipart(String type, byte[] body, Map<String, String> into) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n"), name = part.indexOf("name=\"");
            if (head < 0 || name < 0) continue;
            String v = part.substring(head + 4, part.length() - 2);
            into.put(part.substring(name + 6, part.indexOf('"', name + 6)), part.lastIndexOf("filename=\"", head) > 0 ? v
                    : new String(v.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** Form or query string; values the app sends unencoded (GET) are kept as they are when they don't decode. */
    private static void parse(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            into.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    public static void main(String[] args) {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("server stand-in at " + s.baseUrl());
    }
}
