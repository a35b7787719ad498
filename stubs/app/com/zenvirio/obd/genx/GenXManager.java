package com.zenvirio.obd.genx;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.zenvirio.obd.genx.service.GenxBleService;

/*
 * Stand-in for the GenX ELD library's com.zenvirio.obd.genx.GenXManager, which is served nowhere
 * here: the app binds GenxBleService with mConnection; once bound, the service links to the
 * device set with setMDevice and hands its state and readings to the ControllerUpdater and
 * StreamData the app set.
 */
public class GenXManager {

    public interface ControllerUpdater {
        /** "connected", "disconnected", "notInRange", or "rawStream" with the frame as text. */
        void updateStatus(String status, String text);
    }

    public interface StreamData {
        enum Data { IGN, VIN, RPM, SPEED, ODOMETER, ECM_DODO, ECM_MINUTES, TIME, LATITUDE, LONGITUDE, GPS_SPEED, HEADING, ALTITUDE, FIRMWARE }

        void setData(Data type, String value);
    }

    public boolean mIsServiceBound;
    private Activity activity;
    private BluetoothDevice device;
    private ControllerUpdater controllerUpdater;
    private StreamData streamData;
    private GenxBleService service;

    public final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            if (!(binder instanceof GenxBleService.LocalBinder)) {
                controllerUpdater.updateStatus("notInRange", null);
                return;
            }
            service = ((GenxBleService.LocalBinder) binder).getService();
            service.connect(device, controllerUpdater, streamData);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // the service ended while linked to the device
            if (service == null)
                return;
            service = null;
            controllerUpdater.updateStatus("disconnected", null);
        }
    };

    public GenXManager(Activity activity) {
        this.activity = activity;
    }

    public void setControllerUpdater(ControllerUpdater controllerUpdater) {
        this.controllerUpdater = controllerUpdater;
    }

    public void setStreamData(StreamData streamData) {
        this.streamData = streamData;
    }

    public void setMDevice(BluetoothDevice device) {
        this.device = device;
    }

    public void onActivityRefresh(Activity activity) {
        this.activity = activity;
    }

    /** Drops the link to the device and the binding. */
    public void onActivityClose() {
        if (service != null) {
            service.disconnect();
            service = null;
        }
        if (mIsServiceBound) {
            mIsServiceBound = false;
            activity.getApplicationContext().unbindService(mConnection);
        }
    }
}
