package com.iosix.eldblelib;

/*
 * Stand-in for the IOSiX ELD BLE library's com.iosix.eldblelib.EldBroadcastTypes: the kinds of
 * record an ELD broadcasts; the app names the ones it wants when it connects.
 */
public enum EldBroadcastTypes {
    ELD_BUFFER_RECORD,
    ELD_CACHED_RECORD,
    ELD_DATA_RECORD,
    ELD_DIAGNOSTIC_RECORD,
    ELD_RAW_DIAGNOSTIC_RECORD,
    ELD_ENGINE_PARAMETERS_RECORD
}
