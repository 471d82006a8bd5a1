/*
 * Runs one form POST through HttpUtil.SendPost off the calling thread and hands the response
 * string to a Handler, placed in the message's data Bundle under DateKey. HandlerBcd is the
 * receiving side and reads the string back with the same key.
 */
package com.dalsarex.eduol.util.thread;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.Map;

public class BcdThread implements Runnable {
    Map<String, Object> paMap = null;
    String method;
    String DateKey;
    Handler handler;

    public BcdThread(Handler handler, Map<String, Object> paMap, String DateKey, String method) {
        this.handler = handler;
        this.paMap = paMap;
        this.DateKey = DateKey;
        this.method = method;
    }

    @Override
    public void run() {
        try {
            Message message = Message.obtain();
            Bundle bundle = message.getData();
            // Any exception from the request or the send is printed and dropped, so the handler
            // then gets no message at all.
            String data = HttpUtil.SendPost(paMap, method);
            bundle.putString(DateKey, data);
            handler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
