/*
 * On any broadcast, posts AppContext's keepAlive call to IoThread's handler and drops any
 * exception it throws.
 */
package com.torvetra.torvetra_private_space.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import torvetra.AppContext;
import torvetra.IoThread;

public class KeepLivingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        IoThread.getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    AppContext.get().keepAlive();
                } catch (Exception e) {

                }
            }
        });
    }
}
