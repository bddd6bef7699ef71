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
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/*
 * Stand-in for the ad server (and the game's server), which are not rebuilt: a small HTTP server
 * on 127.0.0.1. GET /offer?placement=ID hands out the native offer held for that placement (404
 * when none); POST /track takes a JSON array of tracking reports.
 */
public class StubServer {
    public final Map<String, JSONObject> offers = new ConcurrentHashMap<>();
    public final List<JSONArray> trackingBatches = new CopyOnWriteArrayList<>();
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
    public synchronized void addOffer(String placementId, String title) {
        offerCount++;
        JSONObject offer = new JSONObject();
        offer.put("offer_id", "offer-" + offerCount);
        offer.put("unit_id", "unit-" + placementId);
        offer.put("template_id", 1);
        offer.put("title", title);
        offer.put("desc", "An offer for " + placementId);
        offer.put("cta", "Install");
        offers.put(placementId, offer);
    }

    private void offer(HttpExchange exchange) throws IOException {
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
