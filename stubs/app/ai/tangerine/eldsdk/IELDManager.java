package ai.tangerine.eldsdk;

/*
 * Stand-in for the Tangerine ELD SDK's ai.tangerine.eldsdk.IELDManager: what ELDSdk asks of
 * ELDManager.
 */
interface IELDManager {
    void scanForDevices(ELDListener eldListener);

    void connect(ELDListener eldListener);

    void disconnect(ELDListener eldListener);

    boolean isDeviceSaved();

    void clearDevice(ELDListener eldListener);

    void saveVehicle(String address);

    void startService();

    void stopService();

    String getSavedDevice();

    boolean isConnected();
}
