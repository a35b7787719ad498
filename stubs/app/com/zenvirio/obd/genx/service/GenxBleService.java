package com.zenvirio.obd.genx.service;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.zenvirio.obd.genx.GenXManager;
import com.zenvirio.obd.genx.GenXManager.StreamData.Data;
import com.zenvirio.obd.genx.SimulatedDevice;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/*
 * Stand-in for the GenX ELD library's bound service com.zenvirio.obd.genx.service.GenxBleService,
 * which is served nowhere here: it links to SimulatedDevice instead of a Bluetooth ELD and passes
 * the link's state and the device's readings to the app on the main looper.
 */
public class GenxBleService extends Service {

    public class LocalBinder extends Binder {
        public GenxBleService getService() {
            return GenxBleService.this;
        }
    }

    private static GenxBleService linked;

    private final IBinder binder = new LocalBinder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private GenXManager.ControllerUpdater controllerUpdater;
    private GenXManager.StreamData streamData;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        disconnect();
        return false;
    }

    /** Links to the device if it is the GenX ELD in range. */
    public void connect(BluetoothDevice device, GenXManager.ControllerUpdater controllerUpdater,
                        GenXManager.StreamData streamData) {
        this.controllerUpdater = controllerUpdater;
        this.streamData = streamData;
        if (device == null || !device.getAddress().equals(SimulatedDevice.address)) {
            handler.post(() -> controllerUpdater.updateStatus("notInRange", null));
            return;
        }
        linked = this;
        handler.post(() -> controllerUpdater.updateStatus("connected", null));
        stream();
    }

    public void disconnect() {
        if (linked != this)
            return;
        linked = null;
        handler.post(() -> controllerUpdater.updateStatus("disconnected", null));
    }

    /** One frame of the device's readings to the app linked to it. */
    public static void stream() {
        final GenxBleService service = linked;
        if (service == null)
            return;
        final Map<Data, String> frame = new LinkedHashMap<>();
        frame.put(Data.IGN, SimulatedDevice.engineOn ? "1" : "0");
        frame.put(Data.VIN, SimulatedDevice.vin);
        frame.put(Data.RPM, String.valueOf(SimulatedDevice.rpm));
        frame.put(Data.SPEED, String.valueOf(SimulatedDevice.speed));
        frame.put(Data.ODOMETER, String.valueOf(SimulatedDevice.odometer));
        // the engine time the ECM reports, in hours
        frame.put(Data.ECM_MINUTES, String.format(Locale.US, "%.2f", SimulatedDevice.engineHours));
        frame.put(Data.TIME, SimulatedDevice.time != null ? SimulatedDevice.time : String.valueOf(System.currentTimeMillis() / 1000));
        frame.put(Data.LATITUDE, String.format(Locale.US, "%.6f", SimulatedDevice.latitude));
        frame.put(Data.LONGITUDE, String.format(Locale.US, "%.6f", SimulatedDevice.longitude));
        frame.put(Data.GPS_SPEED, String.valueOf(SimulatedDevice.speed));
        frame.put(Data.FIRMWARE, SimulatedDevice.firmware);
        service.handler.post(() -> {
            if (linked != service)
                return;
            service.controllerUpdater.updateStatus("rawStream", frame.toString());
            for (Map.Entry<Data, String> field : frame.entrySet())
                service.streamData.setData(field.getKey(), field.getValue());
        });
    }
}
