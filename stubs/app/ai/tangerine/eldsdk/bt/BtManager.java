package ai.tangerine.eldsdk.bt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/*
 * Stand-in for the Tangerine ELD SDK's ai.tangerine.eldsdk.bt.BtManager, which is served nowhere
 * here: the Bluetooth link to the device, reaching SimulatedDevice instead of a radio. Its
 * callbacks come on the main looper.
 */
public class BtManager {
    private static BtManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private BtListener listener;
    private boolean connected;

    private BtManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /** One manager per application (a process has one; a test host may make a new one per test). */
    public static synchronized BtManager sharedInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext())
            instance = new BtManager(context);
        return instance;
    }

    static BtManager connected() {
        return instance != null && instance.connected ? instance : null;
    }

    public void setBtListener(BtListener listener) {
        this.listener = listener;
    }

    /** With no name, looks for any device; with one, connects to the device of that name. */
    public void startScan(final String name) {
        BluetoothManager bluetooth = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = bluetooth == null ? null : bluetooth.getAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            handler.post(listener::onInitFailed);
            return;
        }
        final android.bluetooth.BluetoothDevice device = SimulatedDevice.device;
        if (name == null) {
            if (device == null)
                handler.post(listener::onDiscoveryTimeout);
            else
                handler.post(() -> listener.onDeviceFound(device));
        } else if (device != null && name.equals(device.getName())) {
            connected = true;
            handler.post(listener::onConnected);
        } else {
            handler.post(listener::onDiscoveryFailed);
        }
    }

    /** A scan runs only for the moment of startScan here, so there is none to stop. */
    public void stopDiscovery() {
    }

    /** Closes the link; the device is not told, so no callback follows. */
    public void stop() {
        connected = false;
        SimulatedDevice.linkClosed();
    }

    public boolean isConnected() {
        return connected;
    }

    public void send(String data) {
        if (!connected) {
            handler.post(listener::onCommandNotSent);
            return;
        }
        SimulatedDevice.receive(data);
    }

    /** A message from the device. */
    void deliver(final String message) {
        handler.post(() -> {
            if (connected)
                listener.onMessageReceived(message);
        });
    }
}
