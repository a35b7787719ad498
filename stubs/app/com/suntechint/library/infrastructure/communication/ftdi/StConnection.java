package com.suntechint.library.infrastructure.communication.ftdi;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import com.suntechint.library.Commands;
import com.suntechint.library.SimulatedDevice;
import com.suntechint.library.infrastructure.models.IStMessage;
import com.suntechint.library.infrastructure.models.UpdateProgressMessage;
import com.suntechint.library.infrastructure.models.exceptions.NoEsnException;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

/*
 * Stand-in for the SunTech library's StConnection, which is served nowhere here: the USB (FTDI)
 * link to the ELD, reaching SimulatedDevice instead of a cable. Connection changes, the device's
 * reports and the firmware-update states come back on the main looper through the app's
 * MessageListener; each command sent is also broadcast as a log line ("Action_Ftdi_Broadcast").
 */
public class StConnection {
    // firmware-update states passed to onFirmwareUpgradeStatusChange
    private static final int UPDATE_SUCCEEDED = 2;
    private static final int UPDATE_FAILED = 3;
    private static final int CHECKING = 4;
    private static final int UPDATE_AVAILABLE = 5;
    private static final int UPDATE_NOT_NEEDED = 6;
    private static final int DOWNLOADED = 7;
    private static final int DOWNLOAD_FAILED = 8;
    private static final int CHECK_FAILED = 10;
    private static final int RESULT_SENT = 11;
    private static final int UPLOAD_BLOCK = 4096;

    private static StConnection receiving;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private IUsbConnection.MessageListener listener;
    private boolean open;
    private String downloadedFirmware;
    private String lastSentCommand;

    public StConnection(Context context, IUsbConnection.MessageListener listener, String packageName,
                        String versionName, String uuid, boolean writeLogsToFile, int environment) {
        this.context = context;
        getConnection(listener, writeLogsToFile);
    }

    /** Opens the link to the attached device with the given listener. */
    public void getConnection(IUsbConnection.MessageListener listener, boolean writeLogsToFile) {
        this.listener = listener;
        open = SimulatedDevice.attached;
        if (open)
            handler.post(listener::onConnectionSuccess);
        else
            handler.post(listener::onConnectionFailure);
    }

    public void setLastSentCommand(String command) {
        lastSentCommand = command;
    }

    public void closeConnection(boolean manual) {
        stopReceivingMessages();
        open = false;
        final IUsbConnection.MessageListener l = listener;
        handler.post(() -> l.onConnectionClosed(manual));
    }

    public void startReceivingMessages() {
        if (!open)
            return;
        receiving = this;
        SimulatedDevice.send();
    }

    public void stopReceivingMessages() {
        if (receiving == this)
            receiving = null;
    }

    /** A report of the device's readings, to the connection receiving messages. */
    public static void report(JSONObject content) {
        final StConnection connection = receiving;
        if (connection == null)
            return;
        final IStMessage message = new ReportMessage(content);
        connection.handler.post(() -> {
            if (receiving == connection)
                connection.listener.onStatusMessageReceived(message);
        });
    }

    public void sendCommand(String command) {
        log("Sent: " + command);
        lastSentCommand = command;
        if (!open)
            return;
        if ("check_for_update".equals(command)) {
            status(CHECKING);
            if (SimulatedDevice.esn.isEmpty())
                handler.post(() -> listener.onException(new NoEsnException()));
            else if (SimulatedDevice.latestFirmware.isEmpty())
                status(CHECK_FAILED);
            else
                status(SimulatedDevice.latestFirmware.equals(SimulatedDevice.firmware) ? UPDATE_NOT_NEEDED : UPDATE_AVAILABLE);
        } else if (command.startsWith(Commands.getSetVinCommand(""))) {
            SimulatedDevice.vin = command.substring(Commands.getSetVinCommand("").length());
        } else if (command.equals(Commands.getGoDownloadCommand())) {
            downloadUpdate();
        }
    }

    /** Fetches the newest firmware from the update server. */
    public void downloadUpdate() {
        if (SimulatedDevice.latestFirmware.isEmpty()) {
            status(DOWNLOAD_FAILED);
        } else {
            downloadedFirmware = SimulatedDevice.latestFirmware;
            status(DOWNLOADED);
        }
    }

    /** Flashes the downloaded firmware. */
    public void startFirmwareUpdate() {
        if (downloadedFirmware == null)
            status(UPDATE_FAILED);
        else
            flash(downloadedFirmware, 65536);
    }

    /** Flashes a firmware image the app carries as a raw resource, named by its version. */
    public void startFirmwareUpdate(int rawResource) {
        Resources resources = context.getResources();
        int size = 0;
        String version;
        try (InputStream in = resources.openRawResource(rawResource)) {
            version = resources.getResourceEntryName(rawResource);
            byte[] buffer = new byte[UPLOAD_BLOCK];
            for (int n; (n = in.read(buffer)) > 0; )
                size += n;
        } catch (Resources.NotFoundException | IOException e) {
            status(UPDATE_FAILED);
            return;
        }
        flash(version, size);
    }

    private void flash(final String version, final int size) {
        if (!open) {
            status(UPDATE_FAILED);
            return;
        }
        handler.post(() -> {
            for (int sent = 0; sent < size; ) {
                sent = Math.min(sent + UPLOAD_BLOCK, size);
                listener.onFirmwareUpdateProgress(new UpdateProgressMessage(sent, size));
            }
            SimulatedDevice.firmware = version;
            listener.onFirmwareUpgradeStatusChange(UPDATE_SUCCEEDED);
        });
    }

    /** Tells the maker's server how the update ended. */
    public void sendUpdateResult(int resultCode) {
        SimulatedDevice.sentUpdateResult = resultCode;
        status(RESULT_SENT);
    }

    private void status(final int state) {
        final IUsbConnection.MessageListener l = listener;
        handler.post(() -> l.onFirmwareUpgradeStatusChange(state));
    }

    private void log(String line) {
        Intent intent = new Intent("Action_Ftdi_Broadcast");
        intent.setPackage(context.getPackageName());
        intent.putExtra("log_message", line);
        context.sendBroadcast(intent);
    }

    private static final class ReportMessage implements IStMessage {
        private final JSONObject content;

        ReportMessage(JSONObject content) {
            this.content = content;
        }

        @Override
        public String toString() {
            return "ReportMessage" + content;
        }
    }
}
