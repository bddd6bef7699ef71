/*
 * Tests HttpUtils.SendMessage against a local StubServer, and the Encryptor helpers, under
 * Robolectric. Answers arrive asynchronously, so each request test polls with waitFor until the
 * callback has filled a shared list. The failure test stops the server between its two sends to
 * force a failed connection.
 */
package com.dravotor.lib_ads.utils;

import static app.nativead.view.NativeAdLoaderTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.alibaba.fastjson.JSON;
import com.dravotor.lib_ads.responedata.ResponseBaseData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {

    @Test
    public void sendMessageDeliversTheServersAnswer() throws Exception {
        StubServer server = new StubServer();
        String url = server.start();
        List<String> answers = new ArrayList<>();
        // The callback gets the command string given to the constructor, the HTTP status and the
        // body, joined by spaces so that one string can be checked.
        new HttpUtils(RuntimeEnvironment.getApplication(), (cmd, code, body) -> answers.add(cmd + " " + code + " " + body), "cmd")
                .SendMessage("1.0", "event_log", url + "/v1/d_api", Collections.singletonMap("ed", "{\"event\":\"launch\"}"), "UTF-8");
        waitFor(() -> !answers.isEmpty());
        server.stop();

        // The first 8 characters are the command and status 200 with a space; the rest is the
        // body, which must parse as JSON with code 0.
        assertEquals("cmd 200 ", answers.get(0).substring(0, 8));
        assertEquals(0, JSON.parseObject(answers.get(0).substring(8), ResponseBaseData.class).code);
        // The server records what it received: the ed value arrives unchanged under data.
        assertEquals("{\"event\":\"launch\"}", server.statsEvents.get(0).getJSONObject("data").getString("ed"));
    }

    @Test
    public void failedRequestsReachTheCallback() throws Exception {
        StubServer server = new StubServer();
        String url = server.start();
        List<String> answers = new ArrayList<>();
        HttpUtils http = new HttpUtils(RuntimeEnvironment.getApplication(), (cmd, code, body) -> answers.add(cmd + " " + code), "cmd");
        // An unknown path on a running server should report its HTTP status, 404.
        http.SendMessage("1.0", "event_log", url + "/v1/none", Collections.singletonMap("ed", "{}"), "UTF-8");
        waitFor(() -> answers.size() == 1);
        server.stop();
        // This is sent after stop, so no connection can be made, and the callback should then
        // report -1.
        http.SendMessage("1.0", "event_log", url + "/v1/d_api", Collections.singletonMap("ed", "{}"), "UTF-8");
        waitFor(() -> answers.size() == 2);

        assertEquals(Arrays.asList("cmd 404", "cmd -1"), answers);
    }

    @Test
    public void encryptorRoundTripsAndSigns() {
        // md5 must give at least 32 characters; its two 16-character halves are the first two
        // arguments for both encrypt and decrypt.
        String md5 = Encryptor.md5("1700000000000");
        String secret = Encryptor.encrypt(md5.substring(0, 16), md5.substring(16, 32), "{\"a\":\"b\"}");
        assertNotEquals("{\"a\":\"b\"}", secret);
        assertEquals("{\"a\":\"b\"}", Encryptor.decrypt(md5.substring(0, 16), md5.substring(16, 32), secret));

        Map<String, String> params = new HashMap<>();
        params.put("version", "1.0");
        params.put("ts", "1700000000000");
        params.put("edata", "ab+c/d==");
        params.put("api", "event_log");
        // MD5 of the values in key order, edata URL-encoded: "event_log" + "ab%2Bc%2Fd%3D%3D" + ts + version.
        assertEquals("9748cf63027551c8759a506a6d897f63", Encryptor.sign(params));
    }
}
