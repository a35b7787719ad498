/*
 * Asks a firmware update service for an update that matches the device's application version, and
 * turns the answer into a one-item Firmware list that points to an FTP file. get posts a JSON body
 * to the service.update.url property and reports the outcome through the caller's PtError. A null
 * return means failure or an informational reply, an empty list means the service reported no
 * update, and a one-item list carries the URL built by CHFirmware.
 */
package com.pt.ws;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pt.sdk.Configuration;
import com.pt.sdk.Sdk;

import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CHFirmwareMgt {
    public static final String TAG = "WS";

    public static List<Firmware> get(final DeviceInfo di, final PtError e) {
        PtClient client = new PtClient.ParamsBuilder(Sdk.getInstance().getApiKey()).build();
        URL url;
        Uri uri;

        // A malformed configured URL stops here, with statusCode -1 and the exception message as
        // cause.
        try {
            url = new URL(Configuration.mStringProps.get("service.update.url"));
            uri = Uri.parse(url.toString());
        } catch (MalformedURLException ex) {
            e.error = "EC_FAIL";
            e.statusCode = -1;
            e.cause = ex.getMessage();
            return null;
        }

        // The body names the model and the device's main version text; a JSON error returns null
        // and leaves e unchanged.
        JSONObject jo = new JSONObject();
        try {
            jo.put("deviceModel", "atlas")
                    .put("deviceAppVersion", di.mvi.text)
                    .put("accountID", "<ACCOUNT_ID>")
                    .put("accountPassword", "<ACCOUNT_PASSWORD>");

        } catch (JSONException ex) {
            return null;
        }

        PtResponse response = client.post(uri, jo.toString());

        // Failure is set first, so every early return below reports EC_FAIL unless a branch
        // changes it.
        e.error = "EC_FAIL";

        if (response != null) {
            e.statusCode = response.mStatusCode;
            if (response.mStatusCode == 200) {
                try {
                    JSONObject respObj = new JSONObject(response.mJson);

                    // A non-null Error field counts as failure, except that a reply containing "No
                    // update" counts as success with an empty list.
                    if (!respObj.isNull("Error")) {
                        e.cause = response.mJson;

                        if (e.cause.contains("No update")) {
                            e.error = "EC_NONE";
                            return new ArrayList<>();
                        } else {
                            return null;
                        }
                    } else if (!respObj.isNull("Info")) {
                        e.cause = response.mJson;
                        return null;
                    }

                    e.error = "EC_NONE";

                    Gson gson = new Gson();
                    Type type = new TypeToken<CHFirmware>(){}.getType();

                    // Gson fills CHFirmware's fields from the reply fields with matching names.
                    CHFirmware res = gson.fromJson(response.mJson, type);
                    return res.toFirmware();
                } catch (JSONException ex) {
                    e.cause = ex.getMessage();
                } catch (JsonSyntaxException ex) {
                    e.cause = ex.getMessage();
                } catch (JsonIOException ex) {
                    e.cause = ex.getMessage();
                }
            } else {
                e.statusCode = response.mStatusCode;
                e.error = "EC_FAIL";
                e.cause = response.mJson;
            }
        }

        e.statusCode = -1;
        e.error = "EC_FAIL";
        e.cause = "POST Failed";

        return null;
    }

    class CHFirmware {
        String ftpServerURL;
        String ftpServerPort;
        String userName;
        String password;
        String file;

        List<Firmware> toFirmware() {
            List<Firmware> list = new ArrayList<>();

            Firmware firmware = new Firmware();
            String url = "ftp://";
            url += userName + ":" + password;
            url += "@" + ftpServerURL + ":" + ftpServerPort;
            url += "/" + file;
            firmware.url = url;
            firmware.model = "atlas";
            firmware.type = 0L;

            list.add(firmware);
            return list;
        }
    }
}
