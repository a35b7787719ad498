package com.suntechint.library;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

/*
 * Stand-in for the SunTech library's com.suntechint.library.SmartBroadcastReceiver: a receiver that
 * knows whether it is registered, so registering twice or unregistering when not registered does
 * nothing.
 */
public abstract class SmartBroadcastReceiver extends BroadcastReceiver {
    private boolean registered;

    public void register(Context context, IntentFilter filter) {
        if (registered)
            return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        else
            context.registerReceiver(this, filter);
        registered = true;
    }

    public void unregister(Context context) {
        if (!registered)
            return;
        context.unregisterReceiver(this);
        registered = false;
    }
}
