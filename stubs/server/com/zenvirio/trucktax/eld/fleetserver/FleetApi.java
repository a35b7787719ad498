/*
 * Rows the app pushes are copied into the shared FleetStore under a fresh store.newId(). An edit
 * merges the sent fields into the stored row, skipping the listed keys and any key starting with
 * "_". A delete only sets "_deleted", which the DVIR and fleet lists then skip. Pulls filter by
 * userId or companyId, then by modifiedAt above lastModified or by day against firstDay, which is
 * seven days before today's day. The matching rows are then renamed into the answer's field names.
 */
package com.zenvirio.trucktax.eld.fleetserver;

import com.zenvirio.trucktax.eld.fleetserver.FleetServer.Call;
import com.zenvirio.trucktax.eld.fleetserver.FleetServer.Fail;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the fleet server's vehicle side: DVIR forms, the company's fleet and DVIR
 * accessories, load sheets (trips with their consignments) and shippers, fuel purchases and the
 * ELD setup with the company's SSIDs. Pushes are stored under the server's ids; pulls give them
 * back in the shape the app's handlers read (FleetHandler, LoadSheetHandler, ShipperHandler, ...).
 */
final class FleetApi {

    private final FleetStore store;

    FleetApi(FleetStore store) {
        this.store = store;
    }

    private static long firstDay() {
        return FleetStore.day(System.currentTimeMillis()).minusDays(7).toEpochDay();
    }

    private static void merge(JSONObject into, JSONObject from, String... skip) throws JSONException {
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (!Arrays.asList(skip).contains(key) && !key.startsWith("_")) {
                into.put(key, from.get(key));
            }
        }
    }

    private static JSONArray array(Object value) throws JSONException {
        if (value instanceof JSONArray) {
            return (JSONArray) value;
        }
        return value == null || value == JSONObject.NULL ? new JSONArray() : new JSONArray(String.valueOf(value));
    }

    // ---- DVIR ----

    /** dvirFormActions: a new form ("save", answered with the server's id and the row's seqNo), an edit or a delete. */
    JSONObject saveDvir(Call call) throws JSONException {
        long dvirId = FleetStore.num(call.body.opt("dvirId"), 0);
        JSONObject old = dvirId > 0 ? store.find("dvir", "dvirId", dvirId) : null;
        JSONObject answer = new JSONObject().put("code", 200).put("status", "success");
        if (old != null && call.str("type").equals("delete")) {
            old.put("_deleted", true);
            return answer.put("type", "delete").put("id", dvirId);
        }
        if (old != null) {
            merge(old, call.body, "dvirId");
            return answer.put("type", "update").put("id", dvirId);
        }
        JSONObject form = FleetStore.copy(call.body).put("dvirId", store.newId());
        store.insert("dvir", form);
        return answer.put("type", "save").put("id", form.getLong("dvirId"))
                .put("seqNo", call.body.has("seqNo") ? call.str("seqNo") : String.valueOf(dvirId));
    }

    /** v6/getDvirFor8Days {userId}: the driver's forms whose trip date is within the last 8 days. */
    JSONObject dvirFor8Days(Call call) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject form : store.rows("dvir")) {
            long day = form.getLong("_at") / FleetStore.DAY;
            try {
                day = FleetStore.parseDay(form.optString("tripDate")).toEpochDay();
            } catch (IllegalArgumentException ignored) {
                // no trip date: the day it reached the server
            }
            if (!form.optBoolean("_deleted") && form.optString("userId").equals(call.str("userId")) && day >= firstDay()) {
                list.put(FleetStore.out(form));
            }
        }
        return new JSONObject().put("code", 200).put("listAvailable", list.length()).put("dvirLog", list);
    }

    /** v6/getDVIRAccessories {companyId} */
    JSONObject accessories(Call call) throws JSONException {
        JSONObject company = store.company(call.num("companyId"));
        JSONArray list = company == null ? new JSONArray() : company.getJSONArray("accessories");
        return new JSONObject().put("code", 200).put("listSize", list.length()).put("accessoryList", list);
    }

    // ---- fleet ----

    /** v10/getFleetListByCompany?companyId=&lastModified= : vehicles changed since lastModified. */
    JSONObject fleetList(Call call) throws JSONException {
        long since = FleetStore.num(call.body.opt("lastModified"), 0);
        JSONArray list = new JSONArray();
        for (JSONObject vehicle : store.rows("fleet")) {
            if (!vehicle.optBoolean("_deleted") && vehicle.optString("companyId").equals(call.str("companyId"))
                    && FleetStore.num(vehicle.opt("modifiedAt"), 0) > since) {
                list.put(FleetStore.out(vehicle));
            }
        }
        return new JSONObject().put("code", 200).put("data",
                new JSONObject().put("fleetListAvailable", list.length()).put("companyFleetList", list));
    }

    /** v10/fleetInfoActions: type "save" (id 0) adds a vehicle, "update" changes one, no type deletes one. */
    JSONObject saveFleet(Call call) throws JSONException {
        String type = call.str("type");
        long id = call.num("id");
        JSONObject answer = new JSONObject().put("code", 200).put("seqNo", call.body.opt("seqNo"));
        if (type.equals("save") || (!type.isEmpty() && id == 0)) {
            if (call.str("vin").isEmpty() || call.str("truckNo").isEmpty()) {
                throw new Fail(400, "vin and truckNo are required");
            }
            JSONObject vehicle = FleetStore.copy(call.body);
            for (String key : new String[]{"id", "seqNo", "type"}) {
                vehicle.remove(key);
            }
            vehicle.put("fleetId", store.newId()).put("modifiedAt", System.currentTimeMillis());
            store.insert("fleet", vehicle);
            return answer.put("type", "save").put("id", vehicle.getLong("fleetId"));
        }
        JSONObject vehicle = store.find("fleet", "fleetId", id);
        if (vehicle == null || vehicle.optBoolean("_deleted")) {
            return answer.put("type", type.isEmpty() ? "delete" : type).put("id", 0).put("message", "Unknown vehicle " + id);
        }
        if (type.isEmpty()) {
            vehicle.put("_deleted", true).put("modifiedAt", System.currentTimeMillis());
            return answer.put("type", "delete").put("id", id);
        }
        merge(vehicle, call.body, "id", "seqNo", "type");
        vehicle.put("modifiedAt", System.currentTimeMillis());
        return answer.put("type", type).put("id", id);
    }

    // ---- load sheets and shippers ----

    /** v6/saveTripInfo: a trip (loadId 0 = new) and its consignments; answered with its id and tempId. */
    JSONObject saveTrip(Call call) throws JSONException {
        long loadId = FleetStore.num(call.body.opt("loadId"), 0);
        JSONObject trip = loadId > 0 ? store.find("trips", "loadId", loadId) : null;
        if (trip == null) {
            trip = store.insert("trips", new JSONObject().put("loadId", store.newId()));
        }
        merge(trip, call.body, "loadId", "consignmentList");
        JSONArray consignments = new JSONArray();
        JSONArray sent = array(call.body.opt("consignmentList"));
        for (int i = 0; i < sent.length(); i++) {
            JSONObject consignment = new JSONObject(sent.get(i).toString()).put("consignmentIdSeq", store.newId());
            consignments.put(consignment);
        }
        trip.put("consignmentList", consignments);
        return new JSONObject().put("code", 200).put("saveStatus", "success")
                .put("id", trip.getLong("loadId")).put("tempId", call.num("tempId"));
    }

    /**
     * v6/getLoadSheetFor8Days?userId=&lastModified= : the driver's trips (made by or driven by
     * the driver) changed since lastModified that started in the last 8 days or are still open.
     */
    JSONObject loadSheetsFor8Days(Call call) throws JSONException {
        String userId = call.str("userId");
        long since = FleetStore.num(call.body.opt("lastModified"), 0);
        JSONArray list = new JSONArray();
        for (JSONObject trip : store.rows("trips")) {
            boolean driver = trip.optString("createdBy").equals(userId)
                    || Arrays.asList(trip.optString("driversUserIdList").split("\\s*,\\s*")).contains(userId);
            long start = Math.max(FleetStore.num(trip.opt("startDate"), 0), FleetStore.num(trip.opt("pickupTime"), 0));
            boolean open = FleetStore.num(trip.opt("startDate"), 0) > 0 && FleetStore.num(trip.opt("endDate"), 0) == 0;
            boolean recent = FleetStore.day(start > 0 ? start : trip.getLong("_at")).toEpochDay() >= firstDay();
            if (driver && FleetStore.num(trip.opt("modifiedAt"), 0) > since && (open || recent)) {
                list.put(tripOut(trip));
            }
        }
        return new JSONObject().put("code", 200).put("listAvailable", list.length()).put("loadSheet", list);
    }

    /** A trip under the names LoadSheetHandler.jsonApiToForm reads. */
    private static JSONObject tripOut(JSONObject trip) throws JSONException {
        JSONObject out = new JSONObject()
                .put("loadId", trip.getLong("loadId"))
                .put("activeFlag", trip.optBoolean("activeFlag", true))
                .put("truckNo", FleetStore.num(trip.opt("truckNo"), 0))
                .put("tripStartDate", FleetStore.num(trip.opt("startDate"), 0))
                .put("tripEndDate", FleetStore.num(trip.opt("endDate"), 0))
                .put("loadDate", FleetStore.num(trip.opt("pickupTime"), 0));
        for (String key : new String[]{"createdAt", "createdBy", "modifiedAt", "modifiedBy"}) {
            out.put(key, FleetStore.num(trip.opt(key), 0));
        }
        String[][] names = {{"consigmentBl", "consignmentBl"}, {"destinationState", "destination"},
                {"sourceState", "source"}, {"destinationCity", "destinationCity"}, {"destinationCountry", "destinationCountry"},
                {"originCity", "originCity"}, {"sourceCountry", "sourceCountry"}, {"driversUserIdList", "driversUserIdList"},
                {"loadNumber", "loadNumber"}, {"loadOdometerReading", "loadOdometerReading"}};
        for (String[] name : names) {
            out.put(name[1], trip.isNull(name[0]) ? "" : trip.optString(name[0]));
        }
        if (!trip.isNull("trailerNumber")) {
            out.put("trailerNumber", trip.optString("trailerNumber"));
        }
        JSONArray consignments = new JSONArray();
        JSONArray stored = trip.getJSONArray("consignmentList");
        for (int i = 0; i < stored.length(); i++) {
            consignments.put(consignmentOut(stored.getJSONObject(i), trip));
        }
        return out.put("consignmentList", consignments);
    }

    /** A consignment under the names ConsignmentHandler.updateFromAPI reads. */
    private static JSONObject consignmentOut(JSONObject c, JSONObject trip) throws JSONException {
        long id = c.getLong("consignmentIdSeq");
        JSONObject out = new JSONObject().put("consignmentIdSeq", id)
                .put("modifiedAt", FleetStore.num(trip.opt("modifiedAt"), 0))
                .put("modifiedBy", FleetStore.num(c.has("userId") ? c.opt("userId") : trip.opt("modifiedBy"), 0));
        if (c.has("photoPath")) {
            return out.put("photoPath", "consignment-" + id + ".jpg");
        }
        String[][] names = {{"blNumber", "blNumber"}, {"quantity", "quantity"}, {"consignee", "consignee"},
                {"pkgType", "pkgType"}, {"description", "description"}, {"deliveryNotes", "deliveryNotes"},
                {"consigneeZipCode", "consigneeZipCode"}, {"consigneeState", "consigneeState"}, {"blDate", "blDate"},
                {"poNumber", "poNumber"}, {"address", "consigneeAddress"}, {"consigneeCity", "consigneeCity"},
                {"consigneeCountry", "country"}, {"weightType", "weightType"}};
        for (String[] name : names) {
            out.put(name[1], c.isNull(name[0]) ? "" : c.optString(name[0]));
        }
        if (!c.isNull("shippersReference")) {
            out.put("shipperRef", c.optString("shippersReference"));
        }
        return out.put("weight", c.optDouble("weight", 0)).put("weightInKg", "kg".equals(c.optString("weightType")));
    }

    /** v5/saveShipperDetails: a shipper (shipperId 0 = new), answered with its shipperId and tempId. */
    JSONObject saveShipper(Call call) throws JSONException {
        long shipperId = FleetStore.num(call.body.opt("shipperId"), 0);
        JSONObject shipper = shipperId > 0 ? store.find("shippers", "id", shipperId) : null;
        if (shipper == null) {
            shipper = store.insert("shippers", new JSONObject().put("id", store.newId()));
        }
        merge(shipper, call.body, "shipperId", "tempId");
        shipper.put("modifiedAt", System.currentTimeMillis());
        return new JSONObject().put("code", 200).put("saveStatus", "success")
                .put("shipperId", shipper.getLong("id")).put("tempId", call.num("tempId"));
    }

    /** v6/getShipperListByCompanyId?companyId=&lastModified= */
    JSONObject shipperList(Call call) throws JSONException {
        long since = FleetStore.num(call.body.opt("lastModified"), 0);
        JSONArray list = new JSONArray();
        for (JSONObject shipper : store.rows("shippers")) {
            if (shipper.optString("companyId").equals(call.str("companyId")) && shipper.getLong("modifiedAt") > since) {
                JSONObject out = new JSONObject().put("id", shipper.getLong("id")).put("modifiedAt", shipper.getLong("modifiedAt"));
                for (String key : new String[]{"shipperName", "shipperAddress", "shipperCity", "shipperCountry",
                        "shipperState", "shipperZipCode", "shippersReference"}) {
                    out.put(key, shipper.isNull(key) ? "" : shipper.optString(key));
                }
                list.put(out);
            }
        }
        return new JSONObject().put("code", 200).put("shipperListAvailable", list.length()).put("shipperList", list);
    }

    // ---- fuel purchase ----

    /** v5/saveFuelPurchaseForm: saveStatus is the purchase's id, 0 when quantity or amount is not a number. */
    JSONObject saveFuelPurchase(Call call) throws JSONException {
        JSONObject answer = new JSONObject().put("code", 200).put("seqNo", call.body.opt("seqNo"));
        for (String key : new String[]{"gallonsLitres", "amount"}) {
            if (call.body.has(key) && FleetStore.num(call.body.opt(key), -1) < 0) {
                return answer.put("saveStatus", 0).put("message", key + " is not a number");
            }
        }
        JSONObject purchase = FleetStore.copy(call.body).put("_id", store.newId());
        store.insert("fuelPurchases", purchase);
        return answer.put("saveStatus", purchase.getLong("_id"));
    }

    // ---- ELD setup ----

    /** v8/SaveSetupDetails {ssid, vehicleId, eldType}: the driver's device setup. */
    JSONObject saveSetup(Call call) throws JSONException {
        JSONObject setup = FleetStore.copy(call.body)
                .put("userId", call.session.user.getLong("userId"))
                .put("companyId", call.session.user.getLong("companyId"));
        store.insert("setups", setup);
        return new JSONObject().put("code", 200).put("message", "Setup details saved")
                .put("Data", FleetStore.out(setup).toString());
    }

    /** v8/getEldSetupDetails: the driver's latest setup. */
    JSONObject setupDetails(Call call) throws JSONException {
        JSONObject latest = null;
        for (JSONObject setup : store.rows("setups")) {
            if (setup.getLong("userId") == call.session.user.getLong("userId")) {
                latest = setup;
            }
        }
        if (latest == null) {
            return new JSONObject().put("code", 404).put("message", "No setup details found");
        }
        return new JSONObject().put("code", 200).put("message", "Setup details found")
                .put("Data", FleetStore.out(latest).toString());
    }

    /** v5/getSSIDByCompany {companyId}: the company's devices and those set up by its drivers. */
    JSONObject ssidList(Call call) throws JSONException {
        long companyId = call.num("companyId");
        Set<String> ssids = new LinkedHashSet<>();
        JSONObject company = store.company(companyId);
        if (company != null) {
            JSONArray known = company.getJSONArray("ssids");
            for (int i = 0; i < known.length(); i++) {
                ssids.add(known.getString(i));
            }
        }
        for (JSONObject setup : store.rows("setups")) {
            if (setup.getLong("companyId") == companyId) {
                ssids.add(setup.getString("ssid"));
            }
        }
        return new JSONObject().put("code", 200).put("ssidList", ssids.isEmpty() ? JSONObject.NULL : new JSONArray(ssids));
    }
}
