/*
 * Passes each broadcast it receives, Intent unchanged, to the SystemMessageReceiver callback given
 * at construction, so the callback decides what the broadcast means.
 */
package com.dalsarex.eduol.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class HtSystemBroadcastReceiver extends BroadcastReceiver {

    private SystemMessageReceiver mSystemMessageReceiver;

    public HtSystemBroadcastReceiver(SystemMessageReceiver systemMessageReceiver) {
        mSystemMessageReceiver = systemMessageReceiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null callback turns the broadcast into a no-op instead of throwing.
        if (mSystemMessageReceiver != null) {
            mSystemMessageReceiver.receiverSystemMessage(intent);
        }
    }

    public interface SystemMessageReceiver {
        void receiverSystemMessage(Intent intent);
    }
}
