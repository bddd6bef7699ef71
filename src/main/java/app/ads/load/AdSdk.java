package app.ads.load;

import android.content.Context;

import app.ads.core.common.MainThreadHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The ad core's entry: the app context and app id it was started with, and the ad server.
 */
public final class AdSdk {
    /**
     * System property holding the ad server's base URL, e.g. http://127.0.0.1:8080.
     */
    public static final String SERVER_PROPERTY = "app.ads.server";

    private static final AdSdk INSTANCE = new AdSdk();

    private Context appContext;
    private String appId;

    public static AdSdk getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, String appId) {
        // Only the application context is kept, so no activity is held.
        this.appContext = context.getApplicationContext();
        this.appId = appId;
    }

    public Context getAppContext() {
        return appContext;
    }

    /**
     * The ad space of the app: its app id.
     */
    public String getDefaultAdSpaceId() {
        // Null before init.
        return appId;
    }

    public void post(Runnable runnable) {
        MainThreadHandler.getInstance().post(runnable);
    }

    public String getServerUrl() {
        // Empty when the property is unset, and request then fails.
        return System.getProperty(SERVER_PROPERTY, "");
    }

    /**
     * GET (body null) or POST a JSON body to the ad server's path; returns the answer's body.
     */
    public String request(String path, String body) throws IOException {
        // Checked before any connection is opened, so no URL is built from a bare path.
        if (getServerUrl().isEmpty()) {
            throw new IOException("No ad server set in " + SERVER_PROPERTY);
        }
        HttpURLConnection con = (HttpURLConnection) new URL(getServerUrl() + path).openConnection();
        // Ten seconds each to connect and to read; a stalled server shows up as an IOException.
        con.setConnectTimeout(10000);
        con.setReadTimeout(10000);
        try {
            if (body != null) {
                con.setRequestMethod("POST");
                con.setDoOutput(true);
                con.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = con.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = con.getResponseCode();
            // Anything but 200 fails, including other 2xx codes.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            try (InputStream in = con.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                }
                // The body is decoded as UTF-8, whatever charset the answer names.
                return out.toString("UTF-8");
            }
        } finally {
            // Always disconnected, even when writing or reading throws.
            con.disconnect();
        }
    }
}
