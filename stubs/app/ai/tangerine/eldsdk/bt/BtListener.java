package ai.tangerine.eldsdk.bt;

import android.bluetooth.BluetoothDevice;

/*
 * Stand-in for the Tangerine ELD SDK's ai.tangerine.eldsdk.bt.BtListener, which is served nowhere
 * here: what BtManager reports of the Bluetooth link and the device's messages.
 */
public interface BtListener {
    void onBtEnabled();

    void onCommandNotSent();

    void onConnected();

    void onDisconnected();

    void onDiscoveryFailed();

    void onInitFailed();

    void onMessageReceived(String data);

    void doTryConnectingAgain();

    void onDeviceFound(BluetoothDevice device);

    void onDiscoveryTimeout();
}
