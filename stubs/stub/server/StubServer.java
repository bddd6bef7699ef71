package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Base64;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/*
 * Stand-in for the ad server and the game's stats server, which are not rebuilt: a small HTTP
 * server on 127.0.0.1. GET /offer?placement=ID hands out the native offer held for that placement
 * (404 when none), which may be an app to install with its download URL and name; POST /track
 * takes a JSON array of tracking reports; POST /v1/d_api and /v1/ptk take the app's signed event
 * logs: the signature is checked, edata decrypted, and the answer has the ResponseBaseData form
 * (code 0, or 403 for a bad signature).
 */
public class StubServer {
    public final Map<String, JSONObject> offers = new ConcurrentHashMap<>();
    /** The query of each offer request, in the order they came. */
    public final List<String> offerQueries = new CopyOnWriteArrayList<>();
    public final List<JSONArray> trackingBatches = new CopyOnWriteArrayList<>();
    /** Each accepted event log: its path, api and decrypted data. */
    public final List<JSONObject> statsEvents = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private int offerCount;

    /**
     * Starts on a free port of 127.0.0.1 and returns the base URL.
     */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/offer", this::offer);
        server.createContext("/track", this::track);
        server.createContext("/v1/d_api", this::stats);
        server.createContext("/v1/ptk", this::stats);
        server.start();
        return getUrl();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Holds a native offer for the placement, with the given title.
     */
    public void addOffer(String placementId, String title) {
        addOffer(placementId, title, null, null);
    }

    /**
     * Holds a native offer for the placement; with a download URL, it is an offer of the app of
     * that name to install.
     */
    public synchronized void addOffer(String placementId, String title, String downloadUrl, String appName) {
        offerCount++;
        JSONObject offer = new JSONObject();
        offer.put("offer_id", "offer-" + offerCount);
        offer.put("unit_id", "unit-" + placementId);
        offer.put("template_id", 1);
        offer.put("title", title);
        offer.put("desc", "An offer for " + placementId);
        offer.put("cta", "Install");
        if (downloadUrl != null) {
            offer.put("download_url", downloadUrl);
            offer.put("app_name", appName);
        }
        offers.put(placementId, offer);
    }

    private void offer(HttpExchange exchange) throws IOException {
        offerQueries.add(exchange.getRequestURI().getRawQuery());
        String placement = query(exchange, "placement");
        JSONObject offer = placement == null ? null : offers.get(placement);
        if (offer == null) {
            answer(exchange, 404, "{\"error\":\"no offer\"}");
        } else {
            answer(exchange, 200, offer.toJSONString());
        }
    }

    private void track(HttpExchange exchange) throws IOException {
        trackingBatches.add(JSON.parseArray(body(exchange)));
        answer(exchange, 200, "{\"code\":0}");
    }

    private void stats(HttpExchange exchange) throws IOException {
        Map<String, String> params = new TreeMap<>();
        for (String pair : body(exchange).split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(kv[0], kv.length == 2 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        JSONObject answer = new JSONObject();
        answer.put("ts", System.currentTimeMillis());
        answer.put("e", false);
        try {
            String signature = params.remove("signature");
            if (!signature(params).equals(signature)) {
                answer.put("code", 403);
                answer.put("msg", "bad signature");
            } else {
                String key = md5(params.get("ts"));
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.substring(0, 16).getBytes(StandardCharsets.UTF_8), "AES"),
                        new IvParameterSpec(key.substring(16, 32).getBytes(StandardCharsets.UTF_8)));
                String data = new String(cipher.doFinal(Base64.getDecoder().decode(params.get("edata"))), StandardCharsets.UTF_8);
                JSONObject event = new JSONObject();
                event.put("path", exchange.getRequestURI().getPath());
                event.put("api", params.get("api"));
                event.put("data", JSON.parseObject(data));
                statsEvents.add(event);
                answer.put("code", 0);
                answer.put("msg", "ok");
            }
        } catch (Exception e) {
            answer.put("code", 400);
            answer.put("msg", String.valueOf(e));
        }
        answer(exchange, 200, answer.toJSONString());
    }

    /**
     * The signature the app must send: MD5 of the values in key order, edata URL-encoded.
     */
    public static String signature(Map<String, String> params) throws Exception {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            text.append(entry.getKey().equals("edata") ? URLEncoder.encode(entry.getValue(), "UTF-8") : entry.getValue());
        }
        return md5(text.toString());
    }

    static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    static String query(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals(name) && kv.length == 2) {
                return URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    static String body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    static void answer(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
