package ai.tangerine.eldsdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

/*
 * Stand-in for the Tangerine ELD SDK's ai.tangerine.eldsdk.ActivityRecognitionService: the
 * foreground service (notification 1001) that runs while a device is saved but not connected.
 * The phone-motion detection of the SDK's service is not simulated.
 */
public class ActivityRecognitionService extends Service {
    private static final int NOTIFICATION_ID = 1001;
    private static final String CHANNEL = "eld_sdk";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ELDConstants.ACTION_STOP_DETECTION.equals(intent.getAction())) {
            stopForeground(true);
            stopSelf();
            return START_NOT_STICKY;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, ELDSdk.iTitle, NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL);
        } else {
            builder = new Notification.Builder(this);
        }
        startForeground(NOTIFICATION_ID, builder.setContentTitle(ELDSdk.iTitle).setSmallIcon(ELDSdk.iNotificationIcon).build());
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
