/*
 * Builds one RequestEventLog per event from the app version, the event name and a timestamp,
 * flattens it to a string map and posts it through HttpUtils. The shared callBack only logs the
 * answer. attach must run first, because until context is set every report is dropped silently.
 * Launch and resume go to apiUrl and ping to pitkUrl, and url can move either one to another host
 * through a system property.
 */
package sdk.fire.app.stats;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.dorvalor.plugin.config.AppConstants;
import com.dravotor.lib_ads.requestdata.RequestEventLog;
import com.dravotor.lib_ads.responedata.ResponseBaseData;
import com.dravotor.lib_ads.utils.HttpUtils;
import com.dravotor.lib_ads.utils.IHttpCallBack;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;

/**
 * Sends the app's launch, resume and ping events to the stats server as signed, encrypted event
 * logs.
 */
public final class StatsTracker {
    public static final String TAG = "StatsTracker";
    /**
     * System property with a base URL (e.g. http://127.0.0.1:8080) that takes the place of the
     * fixed servers' host; the paths stay.
     */
    public static final String SERVER_PROPERTY = "app.stats.server";

    public static Context context;

    /**
     * Non-200 answers are logged as warnings and left unparsed; a 200 body is parsed as
     * ResponseBaseData only to log its code and message.
     */
    public static final IHttpCallBack callBack = new IHttpCallBack() {
        @Override
        public void OnHttpRespose(String cmd, int code, String buffer) {
            if (code != HttpURLConnection.HTTP_OK) {
                Log.w(TAG, cmd + " failed " + code + ": " + buffer);
                return;
            }
            ResponseBaseData response = JSON.parseObject(buffer, ResponseBaseData.class);
            Log.i(TAG, cmd + " answered " + code + ": code=" + response.code + " msg=" + response.msg);
        }
    };

    public static void attach(Activity activity) {
        context = activity.getApplicationContext();
    }

    public static void reportLaunch() {
        send("launch", AppConstants.ApiUrls.apiUrl);
    }

    public static void reportResume() {
        send("resume", AppConstants.ApiUrls.apiUrl);
    }

    public static void reportPing() {
        send("ping", AppConstants.ApiUrls.pitkUrl);
    }

    public static String url(String fixedUrl) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null) {
            return fixedUrl;
        }
        try {
            return server + new URL(fixedUrl).getPath();
        } catch (Exception e) {
            return fixedUrl;
        }
    }

    private static void send(String event, String fixedUrl) {
        if (context == null) {
            return;
        }
        RequestEventLog log = new RequestEventLog();
        log.os = "android";
        try {
            // A failed package lookup sends an empty version instead of dropping the event.
            log.app_ver = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            log.app_ver = "";
        }
        // The event name travels inside ed as a JSON object, for example {"event":"ping"}.
        log.ed = JSON.toJSONString(Collections.singletonMap("event", event));
        log.ts = String.valueOf(System.currentTimeMillis());
        // The JSON round trip turns the log's fields into the flat string map that HttpUtils
        // sends.
        Map<String, String> data = JSON.parseObject(JSON.toJSONString(log), new TypeReference<Map<String, String>>() {
        });
        Log.i(TAG, "send " + event);
        new HttpUtils(context, callBack, event).SendMessage(AppConstants.ApiUrls.sdkVersion, "event_log", url(fixedUrl), data, "UTF-8");
    }
}
