package com.pt.sdk;

/*
 * Stand-in for the PacificTrack SDK's com.pt.sdk.SystemVar: the tracker's settings, named by their
 * two-letter tags (those of the deprecated SetSystemVar.Key).
 */
public enum SystemVar {
    PERIODIC_EVENT_GAP("PE"),
    EVENT("BE"),
    UART_STREAM_TOGGLE("UE"),
    IGN_DB_TIME("IT"),
    MIN_RPM_FOR_RUNNING("RM"),
    RPM_DB_TIME("RT"),
    MIN_SPEED_FOR_ST("SS"),
    MIN_TM_FOR_ST("TS"),
    MIN_SPEED_FOR_ET("SE"),
    MIN_TM_FOR_ET("TE");

    public final String mVal;

    SystemVar(String v) {
        mVal = v;
    }

    public String value() {
        return mVal;
    }

    @Override
    public String toString() {
        return mVal;
    }
}
