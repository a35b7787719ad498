/*
 * Parses a comma-separated GEOLOC value from a request or status frame into typed fields, or gives
 * all-zero defaults. The first six tokens are required and read by position. The seventh, dop, and
 * the eighth, gpsage, fall back to zero when absent. For example "1,7,45.5,-73.6,60,180" yields a
 * locked fix with 7 satellites, speed 60, heading 180, dop 0.0 and gpsage 0.
 */
package com.pt.sdk;

import java.math.BigDecimal;

public class GeolocParam {
    public final boolean isLocked;
    public final Integer satCount;
    public final BigDecimal latitude;
    public final BigDecimal longitude;
    public final Integer speed;
    public final Integer heading;
    public final BigDecimal dop;
    public final Integer gpsage;

    public GeolocParam() {
        isLocked = false;
        satCount = 0;
        latitude = new BigDecimal("0.0");
        longitude = new BigDecimal("0.0");
        speed = 0;
        heading = 0;
        dop = new BigDecimal("0.0");
        gpsage = 0;
    }

    public GeolocParam(BaseRequest req) {
        this(req.getValue(BaseRequest.Key.GEOLOC));
    }

    public GeolocParam(BaseStatus boot) {
        this(boot.getValue(BaseStatus.Key.GEOLOC));
    }

    /**
     * Fewer than six tokens throw IllegalArgumentException. A non-numeric token makes parseInt or
     * BigDecimal throw NumberFormatException instead.
     */
    private GeolocParam(String geoloc) {
        String[] toks = geoloc.split(",");

        // isLocked,satCount,lat,long,velo,heading,hdop
        if (toks.length < 6)
            throw new IllegalArgumentException("Invalid format. less than 6 token:"+geoloc);

        // Only the exact token "1" counts as locked, so "0", "true" or " 1" all give false.
        isLocked = toks[0].equals("1");
        satCount = Integer.parseInt(toks[1]);
        latitude = new BigDecimal(toks[2]);
        longitude = new BigDecimal(toks[3]);
        speed = Integer.parseInt(toks[4]);
        heading = Integer.parseInt(toks[5]);
        if (toks.length > 6) {
            dop = new BigDecimal(toks[6]);
        } else {
            dop = new BigDecimal("0.0");
        }

        if (toks.length > 7) {
            gpsage = Integer.parseInt(toks[7]);
        } else {
            gpsage = 0;
        }
    }
}
