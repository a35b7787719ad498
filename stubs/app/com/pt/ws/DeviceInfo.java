package com.pt.ws;

/*
 * Stand-in for the PacificTrack SDK's com.pt.ws.DeviceInfo, which is served nowhere here: what the
 * tracker tells of itself once connected (product, serial number, main and boot firmware).
 */
public class DeviceInfo {

    /** A firmware version as the tracker reports it, e.g. "1.2.3". */
    public static class Version {
        public final String text;

        public Version(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }
    }

    public final String product;
    public final String SN;
    public final Version mvi;
    public final Version bvi;

    public DeviceInfo(String product, String sn, Version mvi, Version bvi) {
        this.product = product;
        this.SN = sn;
        this.mvi = mvi;
        this.bvi = bvi;
    }
}
