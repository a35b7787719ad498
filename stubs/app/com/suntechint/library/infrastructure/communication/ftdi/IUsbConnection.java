package com.suntechint.library.infrastructure.communication.ftdi;

import com.suntechint.library.infrastructure.models.IStMessage;
import com.suntechint.library.infrastructure.models.UpdateProgressMessage;

/*
 * Stand-in for the SunTech library's IUsbConnection: the callbacks of the USB link to the device.
 */
public interface IUsbConnection {
    interface MessageListener {
        void onConnectionSuccess();

        void onConnectionFailure();

        void onConnectionClosed(boolean manual);

        void onException(Exception ex);

        void onFirmwareUpgradeStatusChange(int newStatus);

        void onStatusMessageReceived(IStMessage stMessage);

        void onBootloaderMessageReceived(String message);

        void onFirmwareUpdateProgress(UpdateProgressMessage updateProgressMessage);

        void onReportMessageErrorReceived();

        void onResendMaximumAttemptExceeded();
    }
}
