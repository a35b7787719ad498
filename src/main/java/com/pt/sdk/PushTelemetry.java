/*
 * A Runnable that posts one telemetry snapshot to a given address through TelemeteryMgt.post. It
 * logs a warning with the response when the status code is anything other than 200.
 */
package com.pt.sdk;

import com.pt.TLog;
import com.pt.ws.DeviceInfo;
import com.pt.ws.PtError;
import com.pt.ws.TelemeteryMgt;

public class PushTelemetry implements Runnable {

    public static final String TAG = "WS";

    String addr;
    GeolocParam geo;
    DateTimeParam dt;
    String odo;
    DeviceInfo ti;

    /**
     * Only stores its arguments. Nothing is sent until run is invoked, for example by a thread or
     * executor.
     */
    public PushTelemetry(String url, GeolocParam geoloc, DateTimeParam datetime, String odo, DeviceInfo deviceInfo) {
        this.addr = url;
        this.geo = geoloc;
        this.dt = datetime;
        this.odo = odo;
        this.ti = deviceInfo;
    }

    @Override
    public void run() {
        TLog.v(TAG, "Update telemetry ...");
        PtError response = TelemeteryMgt.post(addr, geo, dt, odo, ti);
        if (response.statusCode.intValue() != 200) {
            TLog.w(TAG, "Update telemetry failed."+response.toString());
        }
    }
}
