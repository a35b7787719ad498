/*
 * Asks the fw web service which firmware images fit a device, sending the model, MAC, serial and
 * the mvi and bvi version texts as a GET query. A 200 reply is parsed into a Firmware list; any
 * other reply fills the caller's PtError and returns null.
 */
package com.pt.ws;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pt.sdk.Configuration;
import com.pt.sdk.Sdk;

import java.lang.reflect.Type;
import java.util.List;

public class FirmwareMgt {

    public static final String TAG = "WS";

    public static final String SERVICE = "fw";

    public static List<Firmware> get(final String mac, final DeviceInfo di, final PtError e) {

        PtClient client = new PtClient.ParamsBuilder(Sdk.getInstance().getApiKey()).build();

        StringBuilder query = new StringBuilder();

        // A null or empty MAC is sent as twelve zeros; otherwise it is upper-cased with its colons
        // removed, so aa:bb:cc:dd:ee:ff becomes AABBCCDDEEFF.
        String strMac = "000000000000";
        if (!TextUtils.isEmpty(mac)) {
            strMac = mac.toUpperCase().replace(":", "");
        }

        // When service.override.version is true, the configured service.user.version text replaces
        // the device's mvi text.
        Boolean overrideVersion = Configuration.mBoolProps.get("service.override.version");
        String versionText = di.mvi.toString();
        if (overrideVersion) {
            versionText = Configuration.mStringProps.get("service.user.version");
        }

        query.append("model=").append(di.product).append("&")
                .append("bdMAC=").append(strMac).append("&")
                .append("serial=").append(di.SN).append("&")
                .append("mvi=").append(versionText).append("&")
                .append("bvi=").append(di.bvi.toString());

        PtResponse response = client.get(SERVICE, query.toString());

        Gson gson = new Gson();

        if (response != null) {
            if (response.mStatusCode == 200) {
                Type type = new TypeToken<List<Firmware>>(){}.getType();
                return gson.fromJson(response.mJson, type);
            } else {
                e.statusCode = response.mStatusCode;
                e.error = "EC_FAIL";
                e.cause = response.mJson;
            }
        }

        // A null response also returns null and leaves e unchanged.
        return null;
    }
}
