/*
 * Both flags are static, so a single pair of values is shared by every instance and every caller
 * in the process. Each stays false until set, and constructing an instance neither reads nor
 * resets them.
 */
package com.zenvirio.trucktax.eld.common.counters;

import android.app.Activity;

/**
 * What ApplicationCounter watches for while the ELD streams: the vehicle stopping while the
 * driver drives (checkIdleFor0) or starting to move while the driver does not
 * (checkSpeedIncrease). The duty status screens set them as the status changes.
 */
public class ObdConnectCounter {
    public static boolean checkIdleFor0 = false;
    public static boolean checkSpeedIncrease = false;

    private final Activity activity;

    public ObdConnectCounter(Activity activity) {
        this.activity = activity;
    }
}
