package ai.tangerine.eldsdk;

import android.app.NotificationManager;
import android.content.Context;
import android.service.notification.StatusBarNotification;

/*
 * Stand-in for the Tangerine ELD SDK's ai.tangerine.eldsdk.NevaNotificationUtils.
 */
class NevaNotificationUtils {
    private NevaNotificationUtils() {
    }

    static boolean isForegroundNotificationVisible(Context context, int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (StatusBarNotification notification : manager.getActiveNotifications())
            if (notification.getId() == id)
                return true;
        return false;
    }
}
