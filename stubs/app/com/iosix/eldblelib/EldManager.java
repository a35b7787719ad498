/*
 * All state lives in this singleton and in SimulatedDevice's static fields. ConnectToEld stores
 * the data callback, a copy of the broadcast flags and the state callback, even when the id does
 * not match. It also sets the connected flag that the record, VIN, debug and update requests check
 * first. Every record goes through broadcast, which drops types missing from those flags and posts
 * the rest to the main looper, delivering each one only if the manager is still connected then.
 * SimulatedDevice.send finds the manager through connected() and pushes live records the same way.
 */
package com.iosix.eldblelib;

import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.EnumSet;

/*
 * Stand-in for the IOSiX ELD BLE library's com.iosix.eldblelib.EldManager, which is served nowhere
 * here. Instead of a Bluetooth ELD it reaches SimulatedDevice; scan results, connection changes,
 * records and firmware-update notices come back on the main looper through the app's callbacks.
 */
public class EldManager {
    private static final String API_VERSION = "2.0";
    private static final int FIRMWARE_IMAGE_SIZE = 65536;
    private static final int UPLOAD_BLOCK = 16384;

    private static EldManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private EldBleDataCallback dataCallback;
    private EnumSet<EldBroadcastTypes> broadcastFlags = EnumSet.noneOf(EldBroadcastTypes.class);
    private EldBleConnectionStateChangeCallback stateCallback;
    private boolean connected;

    private EldManager() {
    }

    /** One manager per process; the key identifies the app to the library. */
    public static synchronized EldManager GetEldManager(Context context, String key) {
        if (instance == null)
            instance = new EldManager();
        return instance;
    }

    static EldManager connected() {
        return instance != null && instance.connected ? instance : null;
    }

    public EldBleError ScanForElds(final EldBleScanCallback callback) {
        final String id = SimulatedDevice.deviceId;
        handler.post(() -> {
            if (id == null) {
                callback.onScanResult(null);
            } else {
                ArrayList<EldScanObject> found = new ArrayList<>();
                found.add(new EldScanObject(id, SimulatedDevice.rssi));
                callback.onScanResult(found);
            }
        });
        return EldBleError.SUCCESS;
    }

    public EldBleError ConnectToEld(EldBleDataCallback dataCallback, EnumSet<EldBroadcastTypes> broadcastFlags,
                                    EldBleConnectionStateChangeCallback stateCallback, String eldId) {
        this.dataCallback = dataCallback;
        this.broadcastFlags = EnumSet.copyOf(broadcastFlags);
        this.stateCallback = stateCallback;
        if (eldId == null || !eldId.equals(SimulatedDevice.deviceId)) {
            handler.post(() -> stateCallback.onConnectionStateChange(BluetoothProfile.STATE_DISCONNECTED));
            return EldBleError.NOT_FOUND;
        }
        connected = true;
        handler.post(() -> stateCallback.onConnectionStateChange(BluetoothProfile.STATE_CONNECTED));
        broadcastLive();
        return EldBleError.SUCCESS;
    }

    public EldBleError DisconnectEld() {
        if (!connected)
            return EldBleError.NOT_CONNECTED;
        connected = false;
        final EldBleConnectionStateChangeCallback callback = stateCallback;
        handler.post(() -> callback.onConnectionStateChange(BluetoothProfile.STATE_DISCONNECTED));
        return EldBleError.SUCCESS;
    }

    /** The cache range, then the live data record. */
    void broadcastLive() {
        broadcast(EldBroadcastTypes.ELD_BUFFER_RECORD, "Buffer: " + SimulatedDevice.bufferRange());
        broadcast(EldBroadcastTypes.ELD_DATA_RECORD, "Data: " + SimulatedDevice.dataRecord());
    }

    private void broadcast(final EldBroadcastTypes type, String text) {
        if (!broadcastFlags.contains(type))
            return;
        final EldBleDataCallback callback = dataCallback;
        final EldBroadcast record = new EldBroadcast(text);
        handler.post(() -> {
            if (connected)
                callback.OnDataRecord(record, type);
        });
    }

    /** The first cached record. */
    public EldBleError RequestRecord() {
        if (SimulatedDevice.cache.isEmpty())
            return connected ? EldBleError.NOT_FOUND : EldBleError.NOT_CONNECTED;
        return RequestRecord(SimulatedDevice.cache.firstKey());
    }

    public EldBleError RequestRecord(int seq) {
        if (!connected)
            return EldBleError.NOT_CONNECTED;
        String record = SimulatedDevice.cache.get(seq);
        if (record == null)
            return EldBleError.NOT_FOUND;
        broadcast(EldBroadcastTypes.ELD_CACHED_RECORD, "Record: " + record);
        return EldBleError.SUCCESS;
    }

    public EldBleError DeleteRecord(int from, int to) {
        if (!connected)
            return EldBleError.NOT_CONNECTED;
        if (to < from)
            return EldBleError.INVALID_ARGUMENT;
        SimulatedDevice.deleteRecords(from, to);
        return EldBleError.SUCCESS;
    }

    public EldBleError SetVin(String vin) {
        if (!connected)
            return EldBleError.NOT_CONNECTED;
        if (vin == null || vin.isEmpty())
            return EldBleError.INVALID_ARGUMENT;
        SimulatedDevice.vin = vin;
        return EldBleError.SUCCESS;
    }

    public EldBleError RequestDebugData() {
        if (!connected)
            return EldBleError.NOT_CONNECTED;
        broadcast(EldBroadcastTypes.ELD_DIAGNOSTIC_RECORD, "Diagnostic: firmware " + SimulatedDevice.firmware
                + ", cached records " + SimulatedDevice.cache.size());
        return EldBleError.SUCCESS;
    }

    public String GetApiVersion() {
        return API_VERSION;
    }

    public String GetFirmwareVersion() {
        return SimulatedDevice.firmware;
    }

    /** The newest firmware on the update server. */
    public String CheckFirmwareUpdate() {
        return SimulatedDevice.latestFirmware;
    }

    /**
     * Fetches the given firmware from the update server and flashes it; the ELD restarts on the new
     * firmware, which drops the connection.
     */
    public EldBleError StartUpdate(final EldFirmwareUpdateCallback callback, final String version) {
        if (!connected) {
            handler.post(() -> callback.onUpdateNotification("Status: Error: ELD not connected"));
            return EldBleError.NOT_CONNECTED;
        }
        if (version.equals(SimulatedDevice.firmware)) {
            handler.post(() -> callback.onUpdateNotification("Status: Already on latest release"));
            return EldBleError.SUCCESS;
        }
        if (!offered(version)) {
            handler.post(() -> callback.onUpdateNotification("Status: Error: firmware " + version + " not on the server"));
            return EldBleError.NOT_FOUND;
        }
        handler.post(() -> {
            callback.onUpdateNotification("Status: Downloading firmware update file from server");
            callback.onUpdateNotification("Status: Initiating firmware update " + FIRMWARE_IMAGE_SIZE);
            for (int sent = UPLOAD_BLOCK; sent <= FIRMWARE_IMAGE_SIZE; sent += UPLOAD_BLOCK)
                callback.onUpdateNotification("Status: Bytes Uploaded: " + sent);
            SimulatedDevice.firmware = version;
            callback.onUpdateNotification("Status: Update completed");
            DisconnectEld();
        });
        return EldBleError.SUCCESS;
    }

    /** The server holds every release up to the newest one. */
    private static boolean offered(String version) {
        try {
            return Long.parseLong(version) <= Long.parseLong(SimulatedDevice.latestFirmware);
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
