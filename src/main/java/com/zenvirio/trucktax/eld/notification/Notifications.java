/*
 * Posts status-bar notifications of the app on the single "eld" channel. The constructor makes
 * sure the channel exists on Android 8 and later and starts one builder. The setters change that
 * builder, and showNotification builds and posts from its current settings, so one instance can
 * post again after further setter calls.
 */
package com.zenvirio.trucktax.eld.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.Constants;

/**
 * A status-bar notification of the app, built with the setters and posted by showNotification.
 */
public class Notifications {
    private static final String CHANNEL_ID = "eld";
    private final String className = getClass().getSimpleName();
    private final AppController appController;
    private final NotificationCompat.Builder builder;

    public Notifications(AppController appController) {
        this.appController = appController;
        // Channels exist only from Android O, and creating one whose id already exists adds no
        // second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) appController.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        appController.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
        // The builder is bound to the channel id, so every notification from this instance goes to
        // that channel.
        builder = new NotificationCompat.Builder(appController, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher);
    }

    public void setAutoCancel(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
    }

    /**
     * Vibrates for the given number of milliseconds when the notification is shown.
     */
    public void setDuration(int duration) {
        // The pattern waits 0 ms and then vibrates for duration ms; for example, 500 gives {0,
        // 500}.
        builder.setVibrate(new long[]{0, duration});
    }

    public void setContentTitle(String title) {
        builder.setContentTitle(title);
    }

    public void setContentText(String text) {
        builder.setContentText(text);
    }

    public void setLights(int color, int onMs, int offMs) {
        builder.setLights(color, onMs, offMs);
    }

    /**
     * Posts the notification under the given tag; a later one with the same tag replaces it.
     */
    public void showNotification(String tag) {
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);
        // The id is always 0, so the tag alone decides which posted notification is replaced. Two
        // posts tagged "sync" leave one notification, while "sync" and "alert" leave two.
        NotificationManagerCompat.from(appController).notify(tag, 0, builder.build());
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }
}
