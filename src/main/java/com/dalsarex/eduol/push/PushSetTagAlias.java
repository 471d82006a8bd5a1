/*
 * Sets the JPush alias or tag set for this device. setAlias and setTag check their input, show a
 * toast and stop on bad input, and otherwise post a message to mHandler. The handler calls
 * JPushInterface with the matching callback. On timeout code 6002, a callback re-posts the same
 * value after 60 seconds, but only while ExampleUtil reports a connection.
 */
package com.dalsarex.eduol.push;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * @ClassName: PushSetTagAlias
 * @Description: Jpush设置TagAlias
 */

@SuppressLint("HandlerLeak")
public class PushSetTagAlias {
    /**
     * Used for every toast, for the JPush calls and for the connectivity check. The no-argument
     * constructor leaves it unset.
     */
    Context context;

    public PushSetTagAlias(Context context) {
        this.context = context;
    }
    public PushSetTagAlias() {

    }

    private static final int MSG_SET_ALIAS = 1001;
    private static final int MSG_SET_TAGS = 1002;


    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, so the
     * object must be created on a thread that has one, such as the main thread.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    // A null tag set is passed with the alias, and a null alias with the tags
                    // below, so that each call sets only one of the two.
                    JPushInterface.setAliasAndTags(context, (String) msg.obj, null, mAliasCallback);
                    break;
                case MSG_SET_TAGS:
                    JPushInterface.setAliasAndTags(context, null, (Set<String>) msg.obj, mTagsCallback);
                    break;
                default:
            }
        }
    };
    private final TagAliasCallback mTagsCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag success";
                    break;
                // Timeout retry: the returned tags are posted again after 1000 * 60 = 60000 ms.
                // Without a connection, the log is replaced by "No network" and no retry is
                // scheduled.
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    if (ExampleUtil.isConnected(context)) {
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_TAGS, tags), 1000 * 60);
                    } else {
                        logs = "No network";
                    }
                    break;
                default:
                    // Any other non-zero code is only logged and never retried.
                    logs = "Failed with errorCode = " + code;
            }
            System.out.println("eduol=====TagAliasCallback==" + logs);
        }
    };
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set alias success";
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    if (ExampleUtil.isConnected(context)) {
                        // Retries with the alias the callback returned, on the same 60-second
                        // delay.
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    } else {
                        logs = "No network";
                    }
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
            }
            System.out.println("eduol=====TagAliasCallback===" + logs);
        }
    };

    public void setTag(String content) {
        String[] sArray = new String[0];
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(context, "格式不对", Toast.LENGTH_SHORT).show();
            return;
        } else
            sArray = content.split(",");

        // A LinkedHashSet keeps the input order and drops repeats, e.g. "a,b,a" gives {a, b}.
        Set<String> tagSet = new LinkedHashSet<>();
        for (String sTagItme : sArray) {
            // One invalid item rejects the whole input, and no tags are sent.
            if (!ExampleUtil.isValidTagAndAlias(sTagItme)) {
                Toast.makeText(context, " 失败", Toast.LENGTH_SHORT).show();
                return;
            }
            tagSet.add(sTagItme);
        }
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS, tagSet));
    }

    public void setAlias(String alias) {
        if (TextUtils.isEmpty(alias)) {
            Toast.makeText(context, "不能为空的", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!ExampleUtil.isValidTagAndAlias(alias)) {
            Toast.makeText(context, "格式错误", Toast.LENGTH_SHORT).show();
            return;
        }
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
    }
}
