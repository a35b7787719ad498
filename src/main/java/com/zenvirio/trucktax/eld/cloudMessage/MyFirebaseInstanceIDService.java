/*
 * Listens for device token refreshes for push notifications and keeps the latest token in static
 * fields. On a refresh it asks for the instance id asynchronously. A successful result stores the
 * token and raises the new-token flag, while a failed task leaves both unchanged.
 */
package com.zenvirio.trucktax.eld.cloudMessage;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.iid.InstanceIdResult;
import com.zenvirio.trucktax.eld.common.Common;

import java.util.Objects;

/**
 * Service that refreshes the device token for push notifications
 */
@Deprecated
public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    /**
     * Becomes true once a refreshed token has been stored; nothing in this class sets it back to
     * false.
     */
    private static boolean newTokenAvailable = false;
    private static String token = null;

    public MyFirebaseInstanceIDService() {
    }

    private static boolean isNewTokenAvailable() {
        return newTokenAvailable;
    }

    private static void setNewTokenAvailable(boolean newTokenAvailable) {
        MyFirebaseInstanceIDService.newTokenAvailable = newTokenAvailable;
    }

    private static String getToken() {
        // Reads the token synchronously and overwrites the stored one as a side effect.
        token = FirebaseInstanceId.getInstance().getToken();
        return token;
    }

    @Override
    public void onTokenRefresh() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            return;
                        }

                        // Get new Instance ID token
                        token = Objects.requireNonNull(task.getResult()).getToken();
                        Log.d(Common.LOG_TAG, "Refreshed token received");
                        MyFirebaseInstanceIDService.setNewTokenAvailable(true);
                    }
                });
    }
}
