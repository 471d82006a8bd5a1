/*
 * Receives the messages posted by BcdThread, pulls the string stored under keys out of the message
 * Bundle and passes it to an IHandlerListener. The last value received is also kept in the static
 * hMessage, which every instance shares.
 */
package com.dalsarex.eduol.util.thread;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.UnsupportedEncodingException;

public class HandlerBcd extends Handler {
    public static String hMessage;
    String keys;
    IHandlerListener mlistener;

    public HandlerBcd() {
    }

    public HandlerBcd(Looper looper) {
        super(looper);
    }

    public HandlerBcd(String keys, IHandlerListener aCallback) {
        this.keys = keys;
        mlistener = aCallback;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle bundle = msg.getData();
        // hMessage is null when the key is absent or when SendPost saw a non-200 status, and that
        // null is still passed to the listener.
        hMessage = bundle.getString(keys);
        if (hMessage != null) {
            String ss = null;
            try {
                ss = new String(hMessage.getBytes("UTF-8"), "UTF-8");
                hMessage = ss;

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        mlistener.OnRetryMsg(hMessage);
    }
}
