/*
 * Sends form-encoded POST requests on a background thread and reports each result through an
 * IHttpCallBack, tagged with the command string given to the constructor. SendMessage builds the
 * payload. It serializes the given map to JSON and AES-encrypts it with a key and IV taken from
 * the MD5 of the current millisecond timestamp. It then signs the api, ts, version and encrypted
 * data, and passes everything to sendPostMessage. That method encodes the parameters on the
 * calling thread, then starts a thread that opens an HTTP or HTTPS connection by URL prefix,
 * writes the body and reads the reply, gunzipping it when the server declares gzip. The callback
 * receives 200 with the body, another status code with an empty message, or -1 with the exception
 * text.
 */
package com.dravotor.lib_ads.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 用来与服务器通讯。
 */
public class HttpUtils {
    public IHttpCallBack callback;
    /**
     * Holds the encoded form body, which the request thread reads after sendPostMessage returns;
     * another call on the same instance before that replaces it.
     */
    public StringBuffer buffer;
    public URL url;
    public Context context;
    public String str_url;
    /**
     * Passed back as the first argument of every callback, so one callback can tell requests
     * apart.
     */
    public String mCmd = "";
    public HttpUtils(Context context, IHttpCallBack callback, String cmd) {
        this.context = context;
        this.callback = callback;
        this.mCmd = cmd;
    }

    /**
     * Reads the stream to its end in 1 KB chunks, then decodes all bytes at once with the given
     * charset, so a multi-byte character split across chunks still decodes whole. Returns an empty
     * string for a null stream or on IOException, and does not close the stream.
     */
    public static String changeInputStream(InputStream inputStream, String encode) {

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] data = new byte[1024];
        int len = 0;
        String result = "";
        if (inputStream != null) {
            try {
                while ((len = inputStream.read(data)) != -1) {
                    data.toString();
                    outputStream.write(data, 0, len);
                }
                result = new String(outputStream.toByteArray(), encode);
                outputStream.flush();

            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return result;

    }

    /**
     * 绕过验证
     */
    public static class MyX509TrustManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] arg0, String arg1) throws CertificateException {

        }

        @Override
        public void checkServerTrusted(X509Certificate[] arg0, String arg1) throws CertificateException {

        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return null;
        }

    }

    /**
     * 绕过验证
     */
    public static class TrustAnyHostnameVerifier implements HostnameVerifier {
        private TrustAnyHostnameVerifier() {
        }

        @Override
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }

    }


    /**
     * Sets 25-second connect and read timeouts, the method and the headers, all of which must
     * happen before connect, so connect comes last.
     */
    private HttpURLConnection initHttp(String url, String method, Map<String, String> headers) throws IOException {
        URL _url = new URL(url);
        HttpURLConnection con = null;
        con = (HttpURLConnection) _url.openConnection();
        con.setConnectTimeout(25000);
        con.setReadTimeout(25000);
        con.setRequestMethod(method);

        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                con.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }

        // Output must be enabled before getOutputStream can carry the POST body.
        con.setDoOutput(true);
        con.setDoInput(true);
        con.connect();
        return con;
    }

    /**
     * Trusts only the certificate read from the asset a.a. It is parsed as X.509 and put alone
     * into a fresh keystore, and the trust managers built from that keystore back the TLS socket
     * factory. The server chain must therefore lead to that certificate, and the default verifier
     * checks the hostname.
     */
    private HttpsURLConnection initHttps(String url, String method, Map<String, String> headers) throws IOException, NoSuchAlgorithmException, NoSuchProviderException, KeyManagementException, CertificateException, KeyStoreException {

        // 导入证书
        InputStream inputStream = context.getAssets().open("a.a");// 得到证书的输入流
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        Certificate ca;
        ca = cf.generateCertificate(inputStream);
        // 实例化keystore
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with null creates an empty keystore, so the single entry added below is the only
        // one.
        keyStore.load(null);
        keyStore.setCertificateEntry("anchor", ca);

        // trustManager
        String algorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory trustManagerFactory = TrustManagerFactory
                .getInstance(algorithm);
        trustManagerFactory.init(keyStore);
        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();// 得到管理器


        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(null, trustManagers, null);

        SSLSocketFactory socketFactory = ctx.getSocketFactory();
        URL _url = new URL(url);
        HttpsURLConnection con = null;
        con = (HttpsURLConnection) _url.openConnection();

        con.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        con.setSSLSocketFactory(socketFactory);
        con.setRequestMethod(method);

        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                con.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }

        con.setDoOutput(true);
        con.setDoInput(true);
        con.connect();
        return con;
    }

    /**
     * Case-sensitive prefix test: any URL not starting with lowercase "https" goes through
     * initHttp.
     */
    public static boolean isHttps(String url) {
        return url.startsWith("https");
    }

    public void SendMessage(String version, String api, String url, Map<String, String> constant, String coding) {

        String ts = String.valueOf(new Date().getTime());

        Map<String, String> params = new HashMap();
        String edata = "";
        params.put("api", api);
        params.put("ts", ts);
        params.put("version", version);
        edata = JSON.toJSONString(constant);
        // The MD5 hex of ts is 32 characters: the first 16 become the AES key and the last 16 the
        // IV. Both are thus derived from ts, which is also sent in params.
        String md5_ts = Encryptor.md5(ts);
        edata = Encryptor.encrypt(md5_ts.substring(0, 16), md5_ts.substring(16, 32), edata);
        params.put("edata", edata);

        // Computed before signature is added, so it covers only api, edata, ts and version.
        String signature = Encryptor.sign(params);

        params.put("signature", signature);
        sendPostMessage(url, params, coding);
    }

    public void sendPostMessage(String url, Map<String, String> params, String coding) {
        try {
            str_url = url;
            this.url = new URL(url);
            // Pairs are written as key=value& in HashMap iteration order, with values URL-encoded
            // in the given charset; the trailing & is removed on the request thread.
            buffer = new StringBuffer();
            if (params != null && !params.isEmpty()) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    buffer.append(entry.getKey())
                            .append("=")
                            .append(URLEncoder.encode(entry.getValue(), coding))
                            .append("&");
                }
            }
        } catch (Exception e) {
            // A failure here returns before any thread starts, so the callback is never called.
            e.printStackTrace();
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    HttpURLConnection httpURLConnection = null;
                    // No parameters means no request and no callback; otherwise the trailing & is
                    // dropped.
                    if (buffer != null && buffer.length() > 0) {
                        buffer.deleteCharAt(buffer.length() - 1);
                    } else {
                        return;
                    }

                    // Keys here are plain ASCII and values are percent-encoded, so the default
                    // charset yields the same bytes.
                    byte[] mydata = buffer.toString().getBytes();
                    if (isHttps(str_url)) {

                        httpURLConnection = initHttps(str_url, "POST", null);
                    } else {
                        httpURLConnection = initHttp(str_url, "POST", null);
                    }

                    OutputStream outputStream = httpURLConnection.getOutputStream();
                    outputStream.write(mydata, 0, mydata.length);

                    outputStream.flush();
                    outputStream.close();

                    // getResponseCode waits for the reply. Only exactly 200 counts as success; 204
                    // or 301, for example, reach onFailed with an empty message.
                    int resCode = httpURLConnection.getResponseCode();
                    if (resCode == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = httpURLConnection.getInputStream();
                        String content_encode = httpURLConnection.getContentEncoding();

                        BufferedReader in = null;
                        // The Content-Encoding header is compared case-insensitively.
                        if (!TextUtils.isEmpty(content_encode) && content_encode.toLowerCase().equals("gzip")) {

                            GZIPInputStream gzipInputStream = new GZIPInputStream(inputStream);
                            in = new BufferedReader(new InputStreamReader(gzipInputStream));
                        } else {
                            in = new BufferedReader(new InputStreamReader(inputStream));
                        }

                        //返回值
                        StringBuffer buffer = new StringBuffer();
                        String line = "";
                        // Lines are joined without their line breaks. The local buffer above
                        // shadows the request-body field.
                        while ((line = in.readLine()) != null) {
                            buffer.append(line);
                        }
                        inputStream.close();
                        in.close();

                        // The callback runs on this background thread, not the main thread;
                        // Utils.runOnUiThread can move UI work over.
                        if(callback != null) callback.OnHttpRespose(mCmd, resCode, buffer.toString());
                    } else {
                        onFailed(resCode, "");
                    }

                } catch (KeyStoreException e) {
                    // Each checked failure, including a missing a.a asset or a timeout, is
                    // reported as code -1 with the exception text.
                    e.printStackTrace();
                    onFailed(-1, e.toString());
                } catch (CertificateException e) {
                    e.printStackTrace();
                    onFailed(-1, e.toString());
                } catch (KeyManagementException e) {
                    e.printStackTrace();
                    onFailed(-1, e.toString());
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                    onFailed(-1, e.toString());
                } catch (NoSuchProviderException e) {
                    e.printStackTrace();
                    onFailed(-1, e.toString());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    onFailed(-1, e.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                    onFailed(-1, e.toString());
                }

            }
        }).start();
    }

    /**
     * Tells the callback of a request that got no 200 answer: its status code, or -1 with the
     * error when no answer came.
     */
    private void onFailed(int code, String message) {
        if (callback != null) callback.OnHttpRespose(mCmd, code, message);
    }
}
