/*
 * Watches for the app's task being removed, for example swiped from recents, and then shuts the
 * application down through AppController.onDestroy before stopping itself. serviceStarted is a
 * process-wide flag that is set on bind and cleared on destroy or task removal.
 */
package com.zenvirio.trucktax.eld.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log
import com.zenvirio.trucktax.eld.AppController

class DetectAppCloseService : Service() {

    override fun onBind(intent: Intent): IBinder? {
        serviceStarted = true
        return null
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        Log.d("ClearFromRecentService", "Service Started")
        // START_NOT_STICKY means the system does not recreate the service after killing it.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("ClearFromRecentService", "Service Destroyed")
        serviceStarted = false
    }

    override fun onTaskRemoved(rootIntent: Intent) {
        Log.e("ClearFromRecentService", "END")
        (applicationContext as AppController).onDestroy("exitFromService")
        stopSelf()
        serviceStarted = false
    }

    companion object {
        var serviceStarted = false
    }

}
