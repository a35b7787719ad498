package ai.tangerine.eldsdk;

/*
 * Stand-in for the Tangerine ELD SDK's ai.tangerine.eldsdk.ELDListener, which is served nowhere
 * here: what ELDManager reports to the app (ELDConstants STATE_ and ERROR_ codes, device names
 * found by a scan, ELDData as JSON).
 */
public interface ELDListener {
    void onStateChanged(int state);

    void onDeviceFound(String bluetoothDeviceName);

    void onDataReceived(String data);

    void onAccessError(int errorCode);
}
