package com.pt.sdk;

import java.util.HashMap;
import java.util.Map;

/*
 * Stand-in for the PacificTrack SDK's com.pt.sdk.Configuration: the SDK's settings. The web
 * services' addresses are settings here, unset until the app sets them: "service.host" (host[:port]
 * of the device API, used by PtClient) and "service.update.url" (the firmware update servlet, used
 * by CHFirmwareMgt).
 */
public final class Configuration {
    public static final Map<String, Boolean> mBoolProps = new HashMap<>();
    public static final Map<String, String> mStringProps = new HashMap<>();

    static {
        mBoolProps.put("service.override.version", false);
    }

    private Configuration() {
    }
}
