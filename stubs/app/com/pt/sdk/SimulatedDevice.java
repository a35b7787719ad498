package com.pt.sdk;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/*
 * Part of the stand-in for the PacificTrack SDK: the PacificTrack tracker, simulated. A test or the
 * start sets its readings and calls send(); the tracker then sends a telemetry event to the app
 * connected through TrackerService, or keeps it until one connects. It answers the requests it is
 * sent (receive) in the SDK's frame format.
 */
public final class SimulatedDevice {
    static final String MODEL = "PT30";
    static final int OK = 0;
    static final int BAD_REQUEST = 1;
    static final int NOT_SUPPORTED = 2;

    /** The Bluetooth address of the tracker in range; null while none is. */
    public static String address;
    public static int rssi = -60;
    public static String serial = "";
    /** Read with GetSystemVar("VIN"). */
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
    /** GPS satellites in view; the position is locked while there are any. */
    public static int satellites;
    public static String firmware = "";
    public static String bootloader = "";
    /** The newest firmware the maker's update service offers. */
    public static String latestFirmware = "";

    private static final Map<String, String> systemVars = new HashMap<>();
    private static final List<String> stored = new ArrayList<>();
    private static int sequence;
    private static boolean wasEngineOn;
    private static int lastSpeed;
    private static String transferId;

    static {
        for (SystemVar v : SystemVar.values())
            systemVars.put(v.mVal, "0");
    }

    private SimulatedDevice() {
    }

    /** The tracker reads the engine bus and GPS once and sends the event. */
    public static void send() {
        EventParam event;
        if (engineOn != wasEngineOn)
            event = engineOn ? EventParam.EV_ENGINE_ON : EventParam.EV_ENGINE_OFF;
        else if (speed > 0 && lastSpeed == 0)
            event = EventParam.EV_TRIP_START;
        else if (speed == 0 && lastSpeed > 0)
            event = EventParam.EV_TRIP_END;
        else
            event = EventParam.EV_PERIODIC;
        wasEngineOn = engineOn;
        lastSpeed = speed;
        boolean live = TrackerService.getInstance().isConnected();
        ControlFrame frame = telemetry(new ControlFrame(BaseRequest.Type.EVENT.value()), event, live);
        if (live)
            TrackerService.getInstance().deliver(frame.toString());
        else
            stored.add(frame.toString());
    }

    /** The events kept while no app was connected, oldest first; the tracker then forgets them. */
    static List<String> takeStored() {
        List<String> events = new ArrayList<>(stored);
        stored.clear();
        return events;
    }

    private static <F extends ControlFrame> F telemetry(F frame, EventParam event, boolean live) {
        Date now = new Date();
        SimpleDateFormat date = new SimpleDateFormat("yyyyMMdd", Locale.US);
        SimpleDateFormat time = new SimpleDateFormat("HHmmss", Locale.US);
        date.setTimeZone(TimeZone.getTimeZone("UTC"));
        time.setTimeZone(TimeZone.getTimeZone("UTC"));
        Map<String, String> kv = frame.getKV();
        kv.put(BaseRequest.Key.SEQ.value(), String.valueOf(++sequence));
        kv.put(BaseRequest.Key.EVENT.value(), event.value());
        kv.put(BaseRequest.Key.DATE.value(), date.format(now));
        kv.put(BaseRequest.Key.TIME.value(), time.format(now));
        kv.put(BaseRequest.Key.GEOLOC.value(), String.format(Locale.US, "%d,%d,%.6f,%.6f,%d,0",
                satellites > 0 ? 1 : 0, satellites, latitude, longitude, speed));
        kv.put(BaseRequest.Key.ODO.value(), String.format(Locale.US, "%.1f", odometer));
        kv.put(BaseRequest.Key.VELO.value(), String.valueOf(speed));
        kv.put(BaseRequest.Key.ENG_HOURS.value(), String.format(Locale.US, "%.2f", engineHours));
        kv.put(BaseRequest.Key.RPM.value(), String.valueOf(rpm));
        kv.put(BaseRequest.Key.LIVE_EVENT.value(), live ? "1" : "0");
        return frame;
    }

    /** The tracker's answer to a request frame. */
    static String receive(String request) {
        ControlFrame frame = ControlFrame.parse(request);
        Map<String, String> kv = frame.getKV();
        String type = frame.getType();
        String tag = kv.get(BaseRequest.Key.SV_TAG.value());
        String value = kv.get(BaseRequest.Key.SV_VAL.value());
        if (type.equals(BaseRequest.Type.GET_DEVICE.value()))
            return telemetry(new BaseStatus(type, OK), EventParam.EV_PERIODIC, true).toString();
        if (type.equals(BaseRequest.Type.GET_SYS_VAR.value())) {
            if (tag == null)
                return new BaseStatus(type, BAD_REQUEST).toString();
            String current = tag.equals("VIN") ? vin : systemVars.get(tag);
            if (current == null)
                return new BaseStatus(type, NOT_SUPPORTED).toString();
            BaseStatus status = new BaseStatus(type, OK);
            status.getKV().put(BaseStatus.Key.SV_TAG.value(), tag);
            status.getKV().put(BaseStatus.Key.SV_VAL.value(), current);
            return status.toString();
        }
        if (type.equals(BaseRequest.Type.SET_SYS_VAR.value())) {
            if (tag == null || value == null)
                return new BaseStatus(type, BAD_REQUEST).toString();
            if (!systemVars.containsKey(tag))
                return new BaseStatus(type, NOT_SUPPORTED).toString();
            systemVars.put(tag, value);
            return new BaseStatus(type, OK).toString();
        }
        if (type.equals(BaseRequest.Type.GET_DTC.value()))
            return new BaseStatus(type, OK).toString();
        if (type.equals(BaseRequest.Type.FT_START.value())) {
            String size = kv.get(BaseRequest.Key.SIZE.value());
            if (!"R".equals(kv.get(BaseRequest.Key.FILECMD.value())) || kv.get(BaseRequest.Key.FN.value()) == null
                    || kv.get(BaseRequest.Key.FID.value()) == null || size == null || !size.matches("[1-9][0-9]*"))
                return new BaseStatus(type, BAD_REQUEST).toString();
            transferId = kv.get(BaseRequest.Key.FID.value());
            return new BaseStatus(type, OK).toString();
        }
        if (type.equals(BaseRequest.Type.FT_END.value())) {
            // the file received is a firmware image, named by its version
            if (transferId == null)
                return new BaseStatus(type, BAD_REQUEST).toString();
            firmware = transferId;
            transferId = null;
            return new BaseStatus(type, OK).toString();
        }
        return new BaseStatus(type, NOT_SUPPORTED).toString();
    }
}
