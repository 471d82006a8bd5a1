/*
 * Wraps HttpURLConnection for the app's server calls. SendPost form-encodes a parameter map, POSTs
 * it to a fixed base URL plus a path and returns the decoded body, while GetSendUpdate fetches the
 * first line of any URL by GET. SendPost keeps a session cookie in ACacheUtils: it sends the
 * stored value with each request and replaces it from Set-Cookie on a 200 reply, so successive
 * calls share one session. Both methods return "" when an exception is caught and null on a
 * non-200 status.
 */
package com.dalsarex.eduol.util.thread;

import android.util.Log;

import com.taltevan.base.util.LogUtils;
import com.dalsarex.eduol.util.ACacheUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

public class HttpUtil {
    /**
     * Ten seconds, used as both the connect timeout and the read timeout of every connection.
     */
    private static int ConnTime = 5000 * 2;

    /**
     * Post网络访问
     */
    public static String SendPost(Map<String, Object> paMap, String pathURL) {
        HttpURLConnection conn = null;
        StringBuilder stringBuilder = new StringBuilder("");
        String path = "https://tk.studyapp.example/" + pathURL;
        String session = "";
        String result = null;
        try {
            /*
             * 获取POST请求参数
             */
            try {
                // Builds key=value pairs joined by "&" with the values URL-encoded as UTF-8, in
                // map iteration order; {a:"x y", b:"1"} becomes "a=x+y&b=1". A null or empty map
                // leaves the body empty with Content-Length 0. A null or non-String value throws
                // inside the try, so the call returns "".
                if (paMap != null && !paMap.isEmpty()) {
                    for (Map.Entry<String, Object> entry : paMap.entrySet()) {
                        stringBuilder.append(entry.getKey()).append("=").append(URLEncoder.encode((String) entry.getValue(), "UTF-8"))
                                .append("&");
                    }
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);// 删除最后一个"&"
                }
                byte[] mydata = stringBuilder.toString().getBytes("UTF-8");

                URL url = new URL("https://tk.studyapp.example/" + pathURL);// 创建连接
                conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(ConnTime);
                conn.setReadTimeout(ConnTime);
                conn.setRequestMethod("POST"); // 设置请求方式
                conn.setDoOutput(true);
                conn.setRequestProperty("Accept", "application/json, text/javascript, */*; q=0.01");// 设置可接受的内容类型
                conn.setRequestProperty("Accept-Encoding", "gzip, deflate");// 设置对应的编码格式
                conn.setRequestProperty("Accept-Language", "zh-CN,zh;q=0.8,en-US;q=0.5,en;q=0.3");
                conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:44.0) Gecko/20100101 Firefox/44.0");
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");// 设置内容类型
                conn.setRequestProperty("X-Requested-With", "XMLHttpRequest");// 设置异步标记
                // The length is the UTF-8 byte count rather than the character count, so Chinese
                // text in the values is measured correctly.
                conn.setRequestProperty("Content-Length", String.valueOf(mydata.length));// 设置内容长度
                conn.setRequestProperty("Connection", "Keep-Alive");// 设置连接方式
                // Sends the session saved by an earlier 200 response; before any such response,
                // the request goes without a Cookie header.
                if (ACacheUtils.getInstance().getsession() != null) {
                    conn.setRequestProperty("Cookie", ACacheUtils.getInstance().getsession());
                }
                // The body must be written before getResponseCode, because reading the status
                // completes the request.
                DataOutputStream outData = new DataOutputStream(conn.getOutputStream());
                outData.write(mydata);
                outData.flush();
                outData.close();

                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    String cookieVal = conn.getHeaderField("Set-Cookie");
                    if (!(cookieVal == null || cookieVal.equals(""))) {
                        // Only the text before the first ";" is kept, which drops the cookie
                        // attributes; "SID=abc; Path=/" is stored as "SID=abc".
                        String[] sessionId = cookieVal.split(";");
                        if (!(sessionId[0] == null)) {
                            session = sessionId[0].toString();
                            ACacheUtils.getInstance().setsession(session);
                        }
                    }

                    InputStream inStream = conn.getInputStream();// 获取输入流
                    String contentEncoding = conn.getContentEncoding();
                    // Because Accept-Encoding is set by hand, the body is unwrapped here to match
                    // Content-Encoding. Any other encoding, or none, is read as it arrives.
                    if ("gzip".equalsIgnoreCase(contentEncoding)) {
                        inStream = new GZIPInputStream(inStream);
                    } else if ("deflate".equalsIgnoreCase(contentEncoding)) {
                        inStream = new InflaterInputStream(inStream);
                    }
                    result = readStr(inStream);// 读取响应内容
                }
            } catch (Exception e) {
                LogUtils.i("acxq  Post Send failed！", Log.DEBUG);
                e.printStackTrace();
                // The finally block still runs, so the connection is disconnected before "" is
                // returned.
                return "";
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;

    }

    /**
     * Reads the stream to its end in 1 KB chunks, closes it, and then decodes all the bytes as
     * UTF-8 at once. A multi-byte character split across two chunks therefore still decodes
     * correctly. Any exception from the stream is passed on to the caller.
     */
    public static String readStr(InputStream input) throws Exception {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte buffer[] = new byte[1024];
        int x = 0;
        while ((x = input.read(buffer)) != -1) {
            baos.write(buffer, 0, x);
        }
        input.close();
        return baos.toString("UTF-8");
    }

    /**
     * Sends a GET to the full URL given, with no cookie or parameters. Only a 200 response is
     * read; other statuses give null and any caught exception gives "".
     */
    public static String GetSendUpdate(String path) throws Exception {
        HttpURLConnection conn = null;
        String response = null;

        try {
            URL url = new URL(path);// 创建连接
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(ConnTime);
            conn.setReadTimeout(ConnTime);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Accept-Language", "zh-CN,zh;q=0.8,en-US;q=0.5,en;q=0.3");
            conn.setRequestProperty("Content-Type", "text/txt; charset=UTF-8");
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = conn.getInputStream();
                BufferedReader in = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                // readLine stops at the first line break, so the rest of the body is ignored, and
                // an empty body yields null.
                response = in.readLine();
            }
        } catch (Exception e) {
            LogUtils.i("acxq  Post Send failed！", Log.DEBUG);
            e.printStackTrace();
            return "";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return response;
    }
}
