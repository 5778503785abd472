/*
 * Sends form-encoded POSTs on a pool of three daemon threads and hands each outcome back on the
 * main thread through an xUtils RequestCallBack. encode builds the body and the worker writes it.
 * When the status is 2xx, read reads the response, and a Runnable posted to the main-thread
 * Handler then picks onSuccess or onFailure. Success depends only on whether a body was read.
 */
package com.dradario.rhy.CX.v3.util;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Requests to the backend: form-encoded POSTs sent off the main thread, answered on it.
 */
public class HttpUtil {
    /**
     * At most three requests run at once, and the rest wait in the pool's queue.
     */
    private static final Executor EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "HttpUtil");
            t.setDaemon(true);
            return t;
        }
    });
    /**
     * Bound to the main looper, so callbacks may touch views.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * POSTs params to UrlsConstant.getServer() + url. The body reaches callBack.onSuccess; an I/O
     * failure (code 0) or a status other than 2xx reaches callBack.onFailure.
     */
    public static void doPostRequest(final String url, final Map<String, String> params,
                                     final RequestCallBack<String> callBack) {
        // The server is read here on the calling thread, so changing cx.server later does not
        // affect a request already queued.
        final String address = UrlsConstant.getServer() + url;
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Stays 0 unless a status is read, and the catch sets it back to 0. So every I/O
                // failure reaches onFailure with code 0.
                int code = 0;
                String message;
                String body = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
                    try {
                        // 10 s to connect and 20 s per read. A timeout throws an IOException,
                        // which the catch handles.
                        conn.setConnectTimeout(10000);
                        conn.setReadTimeout(20000);
                        conn.setRequestMethod("POST");
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                        OutputStream out = conn.getOutputStream();
                        out.write(encode(params).getBytes("UTF-8"));
                        out.close();
                        // For a status outside 200–299 the body is not read and stays null. For
                        // example, 404 reaches onFailure as HttpException(404, response message).
                        code = conn.getResponseCode();
                        message = conn.getResponseMessage();
                        if (code >= 200 && code < 300) {
                            body = read(conn.getInputStream());
                        }
                    } finally {
                        // Runs on success and on exception, so the connection is released before
                        // the catch handles the error.
                        conn.disconnect();
                    }
                } catch (IOException e) {
                    code = 0;
                    message = e.toString();
                }
                final int failCode = code;
                final String result = body;
                final String msg = message;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // An empty 2xx body gives "" and not null, so it still counts as success.
                        if (result != null) {
                            callBack.onSuccess(new ResponseInfo<String>(result));
                        } else {
                            callBack.onFailure(new HttpException(failCode, msg), msg);
                        }
                    }
                });
            }
        });
    }

    /**
     * Joins the entries as key=value with '&', both parts URL-encoded in UTF-8. A null value
     * becomes empty, and null params give an empty body. For example, {a=1, b=x y} gives
     * a=1&b=x+y, in the map's own order.
     */
    private static String encode(Map<String, String> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                String value = entry.getValue() == null ? "" : entry.getValue();
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(value, "UTF-8"));
            }
        }
        return sb.toString();
    }

    /**
     * Copies the stream in 4 KB chunks, then decodes all the bytes at once. That way a UTF-8
     * character split across two chunks still decodes whole.
     */
    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            bytes.write(buf, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }
}
