/*
 * Each call takes a parsed Call and answers with a JSONObject holding code 200, or throws Fail
 * with an HTTP status when the input is bad; specialCategory and updateRule instead answer with
 * userId 0 or code 404. All state lives in the shared FleetStore, whose user rows are changed in
 * place for the password, push token and rule. Login gets its token from store.login, while
 * resetPassword and logout end sessions through store.logout. A user with an empty password, such
 * as the "<companyId>D0" profile, can never log in and is left out of the driver list.
 */
package com.zenvirio.trucktax.eld.fleetserver;

import com.zenvirio.trucktax.eld.fleetserver.FleetServer.Call;
import com.zenvirio.trucktax.eld.fleetserver.FleetServer.Fail;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the fleet server's account side: login with the profile and token the app stores
 * (UserDbHelper.updateUser), the forgot-password check and reset, logout, the unidentified
 * profile, push tokens and notifications, data requests, special categories, the driver's rule
 * change, support details and the store version.
 */
final class AccountApi {

    private final FleetStore store;

    AccountApi(FleetStore store) {
        this.store = store;
    }

    /**
     * v5/applogin {userName, password}: the profile and OAuthtoken with the HOS rule sets the
     * server offers (ruleMasterList), or a 401.
     */
    JSONObject login(Call call) throws JSONException {
        String loginId = call.body.has("userName") ? call.str("userName") : call.str("loginId");
        JSONObject user = store.userByLogin(loginId);
        if (user == null || user.optString("password").isEmpty() || !user.optString("password").equals(call.str("password"))) {
            throw new Fail(401, "Invalid user name or password");
        }
        String device = call.device.isEmpty() ? call.str("uuid") : call.device;
        FleetStore.Session session = store.login(user, device);
        JSONObject company = store.company(user.getLong("companyId"));

        JSONObject profile = new JSONObject();
        profile.put("code", 200);
        profile.put("status", "success");
        profile.put("message", "Login successful");
        profile.put("mode", "online");
        profile.put("OAuthtoken", session.token);
        profile.put("userId", user.getLong("userId"));
        profile.put("loginId", user.getString("loginId"));
        profile.put("userName", user.getString("loginId"));
        profile.put("driverId", user.getString("loginId"));
        profile.put("password", user.getString("password"));
        profile.put("firstName", user.getString("firstName"));
        profile.put("lastName", user.getString("lastName"));
        profile.put("driverFirstName", user.getString("firstName"));
        profile.put("driverLastName", user.getString("lastName"));
        for (String key : new String[]{"ruleId", "ruleIdCanada", "licenseNumber", "licenseState", "specialCategories",
                "exemptStatus", "isExemptionEnabled", "exemptionHours", "dayMaxDrivingHours", "deviceType",
                "vehicleTrackingDuration", "preTripPostTripMandatory", "hosNotificationEmail",
                "hosNotificationEmailMandatory", "modifiedAt"}) {
            profile.put(key, user.get(key));
        }
        for (String key : new String[]{"companyId", "companyName", "companyAddress", "dotNumber", "homeTerminal",
                "homeTerminalTimeZoneId", "terminalAddress", "yardAddress", "baseLat", "baseLong", "unitOfMeasure"}) {
            profile.put(key, company.get(key));
        }
        profile.put("driverList", drivers(user.getLong("companyId")));
        profile.put("ruleMasterList", store.seed.getJSONArray("rules"));
        return profile;
    }

    /** The company's drivers, for the co-driver choice (DriverHandler.updateList). */
    private JSONArray drivers(long companyId) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject user : store.rows("users")) {
            if (user.getLong("companyId") == companyId && !user.optString("password").isEmpty()) {
                list.put(new JSONObject()
                        .put("driverId", user.getLong("userId"))
                        .put("loginId", user.getString("loginId"))
                        .put("driverFirstName", user.getString("firstName"))
                        .put("driverLastName", user.getString("lastName"))
                        .put("hosNotificationEmailMandatory", user.get("hosNotificationEmailMandatory")));
            }
        }
        return list;
    }

    /** The driver whose licence number and/or expiry date (MM/dd/yyyy) match, or a 400/401. */
    private JSONObject verifiedDriver(Call call) {
        String license = call.str("licenseNumber").trim();
        String expiry = call.str("expiredDate").trim();
        if (license.isEmpty() && expiry.isEmpty()) {
            throw new Fail(400, "licenseNumber or expiredDate is required");
        }
        JSONObject user = store.userByLogin(call.str("userName"));
        if (user == null
                || (!license.isEmpty() && !license.equalsIgnoreCase(user.optString("licenseNumber")))
                || (!expiry.isEmpty() && !expiry.equals(user.optString("licenseExpiry")))) {
            throw new Fail(401, "No driver matches these details");
        }
        return user;
    }

    /** v5/checkDriverDetails {userName, licenseNumber, expiredDate}. */
    JSONObject checkDriverDetails(Call call) throws JSONException {
        JSONObject user = verifiedDriver(call);
        return new JSONObject().put("code", 200).put("status", "success")
                .put("message", "Driver details verified").put("userId", user.getLong("userId"));
    }

    /** v5/resetPassword {userName, licenseNumber, expiredDate, password, confirmPassword}. */
    JSONObject resetPassword(Call call) throws JSONException {
        JSONObject user = verifiedDriver(call);
        if (!call.str("password").equals(call.str("confirmPassword"))) {
            throw new Fail(400, "password and confirmPassword differ");
        }
        user.put("password", call.str("password"));
        user.put("modifiedAt", System.currentTimeMillis());
        store.logout(user.getString("userId"));
        return new JSONObject().put("code", 200).put("status", "success").put("message", "Password updated");
    }

    /** v5/applogout and v1/applogout {userId, ...}: ends the user's sessions. */
    JSONObject logout(Call call) throws JSONException {
        int ended = store.logout(call.str("userId"));
        store.insert("logouts", FleetStore.copy(call.body));
        return new JSONObject().put("code", 200).put("status", "success").put("logoutStatus", true)
                .put("message", ended + " session(s) ended");
    }

    /** v5/getUnIdentifiedProfile {companyId}: the company's "<companyId>D0" profile, made once. */
    JSONObject unidentifiedProfile(Call call) throws JSONException {
        long companyId = call.num("companyId");
        if (store.company(companyId) == null) {
            throw new Fail(400, "Unknown companyId " + companyId);
        }
        JSONObject user = store.userByLogin(companyId + "D0");
        if (user == null) {
            user = store.insert("users", new JSONObject()
                    .put("userId", store.newId()).put("loginId", companyId + "D0").put("password", "")
                    .put("firstName", "Unidentified").put("lastName", "Profile").put("companyId", companyId));
        }
        return new JSONObject().put("code", 200).put("status", "success")
                .put("userId", user.getLong("userId")).put("loginId", user.getString("loginId"))
                .put("firstName", user.getString("firstName")).put("lastName", user.getString("lastName"))
                .put("companyId", companyId);
    }

    /** v5/saveMobileNotificationDetails {userId, appId, appType}: the device's FCM token. */
    JSONObject savePushToken(Call call) throws JSONException {
        JSONObject user = store.find("users", "userId", call.str("userId"));
        if (user == null) {
            throw new Fail(400, "Unknown userId " + call.str("userId"));
        }
        user.put("appId", call.str("appId"));
        user.put("appType", call.str("appType"));
        store.insert("pushTokens", FleetStore.copy(call.body));
        return new JSONObject().put("code", 200).put("status", "success").put("message", "Token saved");
    }

    /** v5/savePushNotification {to, request}. */
    JSONObject savePushNotification(Call call) throws JSONException {
        JSONObject row = FleetStore.copy(call.body).put("_id", store.newId())
                .put("_from", call.session.user.getLong("userId"));
        store.insert("notifications", row);
        return new JSONObject().put("code", 200).put("status", "success").put("id", row.getLong("_id"));
    }

    /** v5/saveMobileDataRequest and getMobileDatasInformation: files and preferences sent on request. */
    JSONObject saveDataRequest(Call call) throws JSONException {
        JSONObject row = FleetStore.copy(call.body).put("_id", store.newId());
        store.insert("dataRequests", row);
        return new JSONObject().put("code", 200).put("status", "success").put("id", row.getLong("_id"));
    }

    /** getDriverSpecialCategory {userName, companyId}: userId 0 when no such driver. */
    JSONObject specialCategory(Call call) throws JSONException {
        JSONObject user = store.userByLogin(call.str("userName"));
        if (user == null || !user.optString("companyId").equals(call.str("companyId"))) {
            return new JSONObject().put("userId", 0).put("specialCategories", "");
        }
        return new JSONObject().put("userId", user.getLong("userId"))
                .put("specialCategories", user.getString("specialCategories"));
    }

    /** v6/updateRuleByDriver {userId, ruleId, dateTime}: status 1 once the profile holds the rule. */
    JSONObject updateRule(Call call) throws JSONException {
        JSONObject user = store.find("users", "userId", call.str("userId"));
        if (user == null) {
            return new JSONObject().put("code", 404).put("status", 0).put("message", "Unknown userId");
        }
        String ruleId = call.str("ruleId");
        user.put(ruleId.startsWith("CA") ? "ruleIdCanada" : "ruleId", ruleId);
        user.put("modifiedAt", System.currentTimeMillis());
        store.insert("ruleChanges", FleetStore.copy(call.body));
        return new JSONObject().put("code", 200).put("status", 1).put("message", "Rule updated");
    }

    /** v9/getSupportDetails {version, buildType}. */
    JSONObject supportDetails(Call call) throws JSONException {
        return new JSONObject().put("code", 200).put("data", FleetStore.copy(store.seed.getJSONObject("support")));
    }

    /** getLatestPlayStoreInfo: "code" is the store's version code. */
    JSONObject appVersion(Call call) throws JSONException {
        JSONObject version = store.seed.getJSONObject("appVersion");
        return new JSONObject().put("code", version.getInt("code")).put("versionNumber", version.getString("versionNumber"));
    }
}
