package com.pt.sdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;

import com.pt.TLog;
import com.pt.sdk.request.FileTransferStart;
import com.pt.ws.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for the PacificTrack SDK's com.pt.sdk.TrackerService, which is served nowhere here: the
 * link to the tracker, reaching SimulatedDevice instead of a Bluetooth tracker. Requests are sent
 * as frames and the tracker's answer comes back as a BaseStatus; connection changes, firmware
 * upload progress and the tracker's telemetry events come as the TrackerModel broadcasts (an
 * event is ACTION_DATA_AVAILABLE with the event frame in EXTRA_DATA, read with
 * new TelemetryEvent(new BaseRequest(ControlFrame.parse(text)))).
 */
public class TrackerService extends TrackerModel {
    private static final int FIRMWARE_IMAGE_SIZE = 65536;

    private static final TrackerService ourInstance = new TrackerService();

    private Context mContext;
    private boolean mConnected;

    private TrackerService() {
    }

    public static TrackerService getInstance() {
        return ourInstance;
    }

    public Logger getLogger() {
        return logger;
    }

    public void setLogger(Logger logger) {
        this.logger = logger;
    }

    public boolean isDevMode() {
        return mDevMode;
    }

    public DeviceInfo getDeviceInfo() {
        return mDevInfo;
    }

    public boolean isConnected() {
        return mConnected;
    }

    /** The trackers in range. */
    public List<Tracker> scan(Context context) {
        List<Tracker> found = new ArrayList<>();
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        if (adapter != null && adapter.isEnabled() && SimulatedDevice.address != null)
            found.add(new Tracker(adapter.getRemoteDevice(SimulatedDevice.address), SimulatedDevice.rssi));
        return found;
    }

    /**
     * Connects to the tracker at the address: ACTION_GATT_CONNECTED, then DEVICE_SYNC_OK with the
     * device info read, then the events the tracker kept; ACTION_GATT_DISCONNECTED when no tracker
     * answers there.
     */
    public void connect(Context context, String address) {
        mContext = context.getApplicationContext();
        if (address == null || !address.equals(SimulatedDevice.address)) {
            broadcast(ACTION_GATT_DISCONNECTED, null);
            return;
        }
        mConnected = true;
        broadcast(ACTION_GATT_CONNECTED, null);
        readDeviceInfo();
        isSynched = true;
        broadcast(DEVICE_SYNC_OK, null);
        for (String event : SimulatedDevice.takeStored())
            deliver(event);
    }

    public void disconnect() {
        if (!mConnected)
            return;
        mConnected = false;
        isSynched = false;
        broadcast(ACTION_GATT_DISCONNECTED, null);
    }

    /** The tracker's answer, or null while not connected. */
    public BaseStatus sendRequest(BaseRequest request) {
        if (!mConnected)
            return null;
        TLog.v(TAG_MSG, "> " + request);
        String answer = SimulatedDevice.receive(request.toString());
        TLog.v(TAG_MSG, "< " + answer);
        return new BaseStatus(ControlFrame.parse(answer));
    }

    /**
     * Uploads the newest firmware the update service offers to the tracker, which then restarts
     * on it and drops the connection.
     */
    public void upgradeFirmware() {
        String latest = SimulatedDevice.latestFirmware;
        if (!mConnected) {
            broadcast(ACTION_UPLOAD_FAILED, null);
            return;
        }
        if (latest.isEmpty() || latest.equals(mDevInfo.mvi.text)) {
            broadcast(ACTION_UPGRADE_NOT_REQUIRED, null);
            return;
        }
        BaseStatus started = sendRequest(new FileTransferStart(latest, "firmware.bin", FIRMWARE_IMAGE_SIZE));
        if (started.getCode() != 0) {
            broadcast(ACTION_UPLOAD_FAILED, null);
            return;
        }
        for (int percent = 25; percent <= 100; percent += 25)
            broadcast(ACTION_UPLOAD_PROGRESS, String.valueOf(percent));
        if (sendRequest(new BaseRequest(BaseRequest.Type.FT_END)).getCode() != 0) {
            broadcast(ACTION_UPLOAD_FAILED, null);
            return;
        }
        readDeviceInfo();
        broadcast(ACTION_UPLOAD_COMPLETED, null);
        disconnect();
    }

    private void readDeviceInfo() {
        mDevInfo = new DeviceInfo(SimulatedDevice.MODEL, SimulatedDevice.serial,
                new DeviceInfo.Version(SimulatedDevice.firmware), new DeviceInfo.Version(SimulatedDevice.bootloader));
    }

    void deliver(String event) {
        broadcast(ACTION_DATA_AVAILABLE, event);
    }

    private void broadcast(String action, String data) {
        Intent intent = new Intent(action);
        intent.setPackage(mContext.getPackageName());
        if (data != null)
            intent.putExtra(EXTRA_DATA, data);
        mContext.sendBroadcast(intent);
    }
}
