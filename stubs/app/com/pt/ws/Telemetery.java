package com.pt.ws;

import java.math.BigDecimal;

/*
 * Stand-in for the PacificTrack SDK's com.pt.ws.Telemetery: the telemetry record TelemeteryMgt
 * posts as JSON.
 */
public class Telemetery {
    final Long time;
    final String mac;
    final String sn;
    final BigDecimal latitude;
    final BigDecimal longitude;
    final Long direction;
    final Long mileage;
    final String datetime;
    final String vid;
    final String type;
    final String mvi;
    final String bvi;

    public Telemetery(Long time, String mac, String sn, BigDecimal latitude, BigDecimal longitude, Long direction,
                      Long mileage, String datetime, String vid, String type, String mvi, String bvi) {
        this.time = time;
        this.mac = mac;
        this.sn = sn;
        this.latitude = latitude;
        this.longitude = longitude;
        this.direction = direction;
        this.mileage = mileage;
        this.datetime = datetime;
        this.vid = vid;
        this.type = type;
        this.mvi = mvi;
        this.bvi = bvi;
    }
}
