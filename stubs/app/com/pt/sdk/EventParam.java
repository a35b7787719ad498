package com.pt.sdk;

/*
 * Stand-in for the PacificTrack SDK's com.pt.sdk.EventParam: the kind of a telemetry event, sent
 * as the number in the event frame's "E" parameter.
 */
public enum EventParam {
    EV_PERIODIC("0"),
    EV_ENGINE_ON("1"),
    EV_ENGINE_OFF("2"),
    EV_TRIP_START("3"),
    EV_TRIP_END("4"),
    EV_POWER_ON("5"),
    EV_POWER_OFF("6"),
    EV_IGNITION_ON("7"),
    EV_IGNITION_OFF("8"),
    EV_BLE_ON("9"),
    EV_BLE_OFF("10"),
    EV_BUS_ON("11"),
    EV_BUS_OFF("12"),
    EV_MEMS_ACC("13"),
    EV_MEMS_BRK("14"),
    EV_MEMS_COR("15"),
    EV_UNKNOWN("99");

    final String mVal;

    EventParam(String v) {
        mVal = v;
    }

    public String value() {
        return mVal;
    }

    /** null for a frame without an event; EV_UNKNOWN for a number this SDK does not know. */
    public static EventParam fromString(String v) {
        if (v == null)
            return null;
        for (EventParam e : values())
            if (e.mVal.equals(v))
                return e;
        return EV_UNKNOWN;
    }
}
