/*
 * An immutable decoded telemetry record, built from either a request or a status frame. Each
 * constructor reads the same keys and delegates date and location parsing to DateTimeParam and
 * GeolocParam on the same frame. A malformed number or a short GEOLOC value throws while the
 * object is being built. OBD2 and engine age default to 0 when absent, but the two constructors
 * treat the live flag differently.
 */
package com.pt.sdk;

import java.math.BigDecimal;

public class TelemetryEvent {

    public final Integer mSeq;
    public final EventParam mEvent;
    public final DateTimeParam mDateTime;
    public final GeolocParam mGeoloc;
    public final BigDecimal mOdometer;
    public final BigDecimal mVelocity;
    public final BigDecimal mEngineHours;
    public final Integer mRpm;
    public final Boolean mIsLive;
    public final Integer mObd2;
    public final Integer mEngineAge;

    public TelemetryEvent(BaseRequest frm) {
        // Required values are parsed without presence checks. Integer.valueOf and the BigDecimal
        // constructor throw on non-numeric or null text, and no partially built event results.
        mSeq = Integer.valueOf(frm.getValue(BaseRequest.Key.SEQ));
        mEvent = EventParam.fromString(frm.getValue(BaseRequest.Key.EVENT));
        mDateTime = new DateTimeParam(frm);
        mGeoloc = new GeolocParam(frm);
        mOdometer = new BigDecimal(frm.getValue(BaseRequest.Key.ODO));
        mVelocity = new BigDecimal(frm.getValue(BaseRequest.Key.VELO));
        mEngineHours = new BigDecimal(frm.getValue(BaseRequest.Key.ENG_HOURS));
        mRpm = Integer.valueOf(frm.getValue(BaseRequest.Key.RPM));
        if (frm.containsKey(BaseRequest.Key.LIVE_EVENT)) {
            mIsLive = frm.getValue(BaseRequest.Key.LIVE_EVENT).equals("1");
        } else {
            // A request frame without the "l" key is treated as a live event. Only the value "1"
            // marks a present key as live.
            mIsLive = true;
        }
        if (frm.containsKey(BaseRequest.Key.OBD2)) {
            mObd2 = Integer.valueOf(frm.getValue(BaseRequest.Key.OBD2));
        } else {
            mObd2 = 0;
        }
        if (frm.containsKey(BaseRequest.Key.ENGINE_AGE)) {
            mEngineAge = Integer.valueOf(frm.getValue(BaseRequest.Key.ENGINE_AGE));
        } else {
            mEngineAge = 0;
        }
    }
    public TelemetryEvent(BaseStatus boot) {
        mSeq = Integer.valueOf(boot.getValue(BaseStatus.Key.SEQ));
        mEvent = EventParam.fromString(boot.getValue(BaseStatus.Key.EVENT));
        mDateTime = new DateTimeParam(boot);
        mGeoloc = new GeolocParam(boot);
        mOdometer = new BigDecimal(boot.getValue(BaseStatus.Key.ODO));
        mVelocity = new BigDecimal(boot.getValue(BaseStatus.Key.VELO));
        mEngineHours = new BigDecimal(boot.getValue(BaseStatus.Key.ENG_HOURS));
        mRpm = Integer.valueOf(boot.getValue(BaseStatus.Key.RPM));
        // The status path reads LIVE_EVENT unconditionally, with no containsKey fallback as in the
        // request constructor.
        mIsLive = boot.getValue(BaseStatus.Key.LIVE_EVENT).equals("1");
        if (boot.containsKey(BaseStatus.Key.OBD2)) {
            mObd2 = Integer.valueOf(boot.getValue(BaseStatus.Key.OBD2));
        } else {
            mObd2 = 0;
        }
        if (boot.containsKey(BaseStatus.Key.ENGINE_AGE)) {
            mEngineAge = Integer.valueOf(boot.getValue(BaseStatus.Key.ENGINE_AGE));
        } else {
            mEngineAge = 0;
        }
    }
}
