package ai.tangerine.eldsdk.bt;

import android.bluetooth.BluetoothDevice;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/*
 * Part of the stand-in for the Tangerine ELD SDK: the Tangerine device, simulated. A test or the
 * start sets its readings and calls send(); once the app has made the handshake (the Base64 of
 * "eld,<epoch millis>" followed by "#e"), the device sends its static record ("5~VIN~app version")
 * and then a trip record ("4~...") for each reading, live, or kept and sent after the next
 * handshake while no app is linked.
 */
public final class SimulatedDevice {
    /** The device in range, known by its Bluetooth name; null while none is. */
    public static BluetoothDevice device;
    public static String vin = "";
    /** Miles. */
    public static double odometer;
    public static double engineHours;
    /** Miles per hour. */
    public static int speed;
    public static boolean engineOn;
    public static int rpm;
    public static double latitude;
    public static double longitude;
    /** The device's app (firmware) version. */
    public static String firmware = "";

    private static final List<String> stored = new ArrayList<>();
    private static boolean handshakeDone;
    private static long sequence;
    private static boolean wasEngineOn;
    private static int lastSpeed;

    private SimulatedDevice() {
    }

    /** The device reads the engine bus and GPS once. */
    public static void send() {
        int eventType;
        if (engineOn != wasEngineOn)
            eventType = engineOn ? 1 : 2;
        else if (speed > 0 && lastSpeed == 0)
            eventType = 3;
        else if (speed == 0 && lastSpeed > 0)
            eventType = 4;
        else
            eventType = 0;
        wasEngineOn = engineOn;
        lastSpeed = speed;
        BtManager link = BtManager.connected();
        boolean live = link != null && handshakeDone;
        String record = tripRecord(live, eventType);
        if (live)
            link.deliver(record);
        else
            stored.add(record);
    }

    private static String tripRecord(boolean live, int eventType) {
        long now = System.currentTimeMillis();
        String trackTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(now));
        return String.format(Locale.US, "4~%s~%.6f~%.6f~~~%d~%d~%.1f~%.2f~%d~%b~%d~%d~%d", trackTime, latitude,
                longitude, rpm, speed, odometer, engineHours, ++sequence, live, engineOn ? 1 : 0, now, eventType);
    }

    /** What the app sends over the link. */
    static void receive(String data) {
        BtManager link = BtManager.connected();
        if (link == null || !data.endsWith("#e"))
            return;
        String command;
        try {
            command = new String(Base64.decode(data.substring(0, data.length() - 2), Base64.NO_WRAP),
                    StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return;
        }
        if (!command.matches("eld,[0-9]+"))
            return;
        handshakeDone = true;
        link.deliver("5~" + vin + "~" + firmware);
        for (String record : stored)
            link.deliver(record);
        stored.clear();
    }

    static void linkClosed() {
        handshakeDone = false;
    }
}
