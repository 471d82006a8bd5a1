/*
 * Wraps one shared OkHttp 2 client for four operations: a blocking GET that returns the body,
 * asynchronous form POSTs, single-file POSTs and an asynchronous download to disk. The
 * asynchronous calls all go through enqueue. It runs on an OkHttp worker thread, treats a non-2xx
 * status as an error, and reads the body either as a string or streams it into a file. It then
 * posts onResponse or onError to the main thread through a Handler on the main looper. Timeouts
 * are set once in the static initializer, before any request is made.
 */
package com.dalsarex.eduol.util.network;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * OkHttp 2 的同步 GET、异步表单/文件 POST 和下载；异步结果回到主线程
 */
public class OkHttpClientManager {
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    static {
        client.setConnectTimeout(15, TimeUnit.SECONDS);
        client.setReadTimeout(30, TimeUnit.SECONDS);
    }

    public static abstract class ResultCallback<T> {
        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);
    }

    // 同步 GET，返回响应体
    public static String getAsString(String url) throws IOException {
        // Blocks the calling thread; on Android, a call from the main thread raises
        // NetworkOnMainThreadException.
        Response response = client.newCall(new Request.Builder().url(url).build()).execute();
        // A non-2xx status closes the body to release the connection and throws, for example "HTTP
        // 404".
        if (!response.isSuccessful()) {
            response.body().close();
            throw new IOException("HTTP " + response.code());
        }
        return response.body().string();
    }

    // 表单 POST
    public static void postAsyn(String url, ResultCallback<String> callback, Map<String, String> params) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Null values are sent as empty fields, and a null map posts an empty form.
                builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        enqueue(new Request.Builder().url(url).post(builder.build()).build(), callback, null);
    }

    // 上传一个文件，表单字段名为 fileKey
    public static void postAsyn(String url, ResultCallback<String> callback, File file, String fileKey) {
        // One multipart form part named fileKey, carrying the file's own name and a generic binary
        // type.
        RequestBody body = new MultipartBuilder().type(MultipartBuilder.FORM)
                .addFormDataPart(fileKey, file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        enqueue(new Request.Builder().url(url).post(body).build(), callback, null);
    }

    // 下载到 destDir，文件名取 url 最后一段；onResponse 收到文件路径
    public static void downloadAsyn(String url, String destDir, ResultCallback<String> callback) {
        // The name is everything after the last '/': ".../v/a.mp4" saves as destDir/a.mp4, and any
        // query string stays in the name.
        enqueue(new Request.Builder().url(url).build(), callback, new File(destDir, url.substring(url.lastIndexOf('/') + 1)));
    }

    private static void enqueue(final Request request, final ResultCallback<String> callback, final File saveTo) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request req, IOException e) {
                // Network failures arrive on an OkHttp thread and are handed over to the main
                // thread.
                handler.post(() -> callback.onError(req, e));
            }

            @Override
            public void onResponse(Response response) {
                try {
                    if (!response.isSuccessful()) {
                        response.body().close();
                        throw new IOException("HTTP " + response.code());
                    }
                    // Assigned exactly once in either branch, so the lambda below can capture it.
                    String result;
                    if (saveTo == null) {
                        result = response.body().string();
                    } else {
                        // Creates any missing directories; an existing file at this path is
                        // overwritten.
                        saveTo.getParentFile().mkdirs();
                        // Copies in 8 KB chunks; try-with-resources closes both streams even when
                        // a write fails.
                        try (InputStream is = response.body().byteStream(); FileOutputStream fos = new FileOutputStream(saveTo)) {
                            byte[] buf = new byte[8192];
                            int len;
                            while ((len = is.read(buf)) != -1) fos.write(buf, 0, len);
                        }
                        result = saveTo.getAbsolutePath();
                    }
                    handler.post(() -> callback.onResponse(result));
                } catch (Exception e) {
                    handler.post(() -> callback.onError(request, e));
                }
            }
        });
    }
}
