/*
 * Fetches a URL with GET on a new thread and hands the UTF-8 body, or the IOException text, to a
 * listener on the main thread. The listener field is read when the result is delivered, not when
 * the request starts, so one set or replaced mid-request still gets the callback.
 */
package com.dalsarex.eduol.talkfun.net;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 在子线程发送 GET 请求，结果在主线程回调
 */
public class HttpRequest {
    private IHttpRequestListener mListener;
    /**
     * Bound to the main looper so both callbacks run on the main thread whatever thread started
     * the request.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public interface IHttpRequestListener {
        void onRequestCompleted(String strResult);

        void onIOError(String strErrorMsg);
    }

    public void setRequestListener(IHttpRequestListener listener) {
        mListener = listener;
    }

    public void sendRequestWithGET(final String url) {
        new Thread(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                // Connect and read each give up after 10 seconds, which surfaces as an IOException
                // routed to onIOError.
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (InputStream in = conn.getInputStream()) {
                    byte[] buf = new byte[4096];
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                    }
                } finally {
                    // Runs whether reading finished or threw, so the connection is released before
                    // any result or error is posted.
                    conn.disconnect();
                }
                String result = out.toString("UTF-8");
                mHandler.post(() -> {
                    if (mListener != null) mListener.onRequestCompleted(result);
                });
            } catch (IOException e) {
                mHandler.post(() -> {
                    if (mListener != null) mListener.onIOError(e.toString());
                });
            }
        }).start();
    }
}
