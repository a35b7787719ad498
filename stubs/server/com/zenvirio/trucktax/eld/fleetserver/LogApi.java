/*
 * Answers the log requests from rows kept in the shared FleetStore, so each handler turns a Call
 * into a JSONObject reply and keeps no state of its own. Incoming events are renamed to the stored
 * field names by normalize and renamed back for the pulls by eventOut. Deleting or splitting an
 * event only marks its row _deleted, so lookups by eventSeqId and the driver's event list skip
 * such rows. The pending-certification pull compares each day's _at and _modified times against
 * the latest _at of that day's certifications. A roadside transfer stores the built file with a
 * poll count, and each status request for a known token raises that count under the store's lock
 * and picks its reply from it.
 */
package com.zenvirio.trucktax.eld.fleetserver;

import com.zenvirio.trucktax.eld.fleetserver.FleetServer.Call;
import com.zenvirio.trucktax.eld.fleetserver.FleetServer.Fail;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the fleet server's log side: the driver's duty events and their edits (the
 * server's eventSeqId for each), the pulls built from them (a day's duty, an event by id,
 * certification pending and history), violations, GPS points, debug, audit and delete rows, and
 * the roadside transfer of the ELD output file with its submission status. An event is the
 * driver's when its "userName" is the driver's userId or loginId; its day is the date of its
 * homeTerminalTime (home-terminal clock kept as UTC millis); eventType 4 is a certification.
 */
final class LogApi {

    private static final String EVENTS = "events";
    private static final int CERTIFICATION = 4;
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private final FleetStore store;

    LogApi(FleetStore store) {
        this.store = store;
    }

    // ---- events ----

    /** saveEventLog sends the event's user, miles, speed and hours under these names. */
    private static void normalize(JSONObject event) throws JSONException {
        String[][] names = {{"user", "userName"}, {"vehicleMiles", "engineMiles"},
                {"vehicleSpeed", "engineSpeed"}, {"vehicleHours", "engineHours"}};
        for (String[] name : names) {
            if (event.has(name[0])) {
                if (!event.has(name[1])) {
                    event.put(name[1], event.get(name[0]));
                }
                event.remove(name[0]);
            }
        }
    }

    /** An event as the pulls give it (EventDbHandler.insertEventInfo, PushLogDbHelper.addEvent). */
    private static JSONObject eventOut(JSONObject event) throws JSONException {
        JSONObject out = FleetStore.out(event);
        String[][] names = {{"userName", "user"}, {"engineMiles", "vehicleMiles"},
                {"engineSpeed", "vehicleSpeed"}, {"engineHours", "vehicleHours"}, {"eventDateTime", "eventDateTimeString"},
                {"homeTerminalTime", "homeTerminalString"}};
        for (String[] name : names) {
            if (event.has(name[0])) {
                out.put(name[1], event.get(name[0]));
            }
        }
        return out;
    }

    private static boolean active(JSONObject event) {
        return !event.optBoolean("_deleted");
    }

    private static boolean owned(JSONObject event, JSONObject user) {
        String name = event.optString("userName");
        return name.equals(user.optString("userId")) || name.equalsIgnoreCase(user.optString("loginId"));
    }

    private static long time(JSONObject event) {
        long home = FleetStore.num(event.opt("homeTerminalTime"), -1);
        return home >= 0 ? home : FleetStore.num(event.opt("eventDateTime"), 0);
    }

    private static LocalDate eventDay(JSONObject event) {
        return FleetStore.day(time(event));
    }

    /** The certified day: certificationDate is that day's midnight. */
    private static LocalDate certifiedDay(JSONObject event) {
        long date = FleetStore.num(event.opt("certificationDate"), 0);
        return date > 0 ? FleetStore.midnightDay(date) : eventDay(event);
    }

    private static boolean isCertification(JSONObject event) {
        return FleetStore.num(event.opt("eventType"), 0) == CERTIFICATION;
    }

    private JSONObject user(Call call) {
        JSONObject user = store.find("users", "userId", call.str("userId"));
        if (user == null) {
            throw new Fail(400, "Unknown userId " + call.str("userId"));
        }
        return user;
    }

    /** The driver's active events, oldest first. */
    private List<JSONObject> events(JSONObject user) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject event : store.rows(EVENTS)) {
            if (active(event) && owned(event, user)) {
                list.add(event);
            }
        }
        list.sort((a, b) -> Long.compare(time(a), time(b)));
        return list;
    }

    private JSONObject event(Object eventSeqId) {
        JSONObject event = store.find(EVENTS, "eventSeqId", eventSeqId);
        return event != null && active(event) ? event : null;
    }

    /** v5/saveEventLog: a new event gets its eventSeqId; a repeated push gets the same one back. */
    JSONObject saveEvent(Call call) throws JSONException {
        JSONObject event = FleetStore.copy(call.body);
        normalize(event);
        JSONObject saved = null;
        for (JSONObject old : store.rows(EVENTS)) {
            if (old.optString("userName").equals(event.optString("userName"))
                    && old.optString("eventSeqTempId").equals(event.optString("eventSeqTempId"))
                    && old.optString("createdAt").equals(event.optString("createdAt"))) {
                saved = old;
            }
        }
        if (saved == null) {
            event.put("eventSeqId", store.newId());
            saved = store.insert(EVENTS, event);
        }
        return new JSONObject().put("code", 200).put("status", "success").put("message", "Event Log saved")
                .put("eventSeqId", saved.getLong("eventSeqId")).put("eventSeqTempId", event.opt("eventSeqTempId"));
    }

    /** v8/updateEvent: the edited event, found by its eventSeqId. */
    JSONObject updateEvent(Call call) throws JSONException {
        JSONObject event = event(call.str("eventSeqId"));
        if (event == null) {
            return new JSONObject().put("code", 404).put("status", "error").put("message", "Event Log doesn't exist");
        }
        JSONObject changes = FleetStore.copy(call.body);
        normalize(changes);
        Iterator<String> keys = changes.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (!key.equals("eventSeqId") && !key.startsWith("_")) {
                event.put(key, changes.get(key));
            }
        }
        event.put("_modified", System.currentTimeMillis());
        return new JSONObject().put("code", 200).put("status", "success").put("message", "Event Log updated")
                .put("data", new JSONObject().put("id", event.getLong("eventSeqId")));
    }

    /** v8/getEventById?eventSeqId= */
    JSONObject eventById(Call call) throws JSONException {
        JSONObject event = event(call.str("eventSeqId"));
        if (event == null) {
            return new JSONObject().put("code", 404).put("status", "error").put("message", "Event Log doesn't exist");
        }
        return new JSONObject().put("code", 200).put("status", "success").put("data", eventOut(event));
    }

    /** v6/getDriverDutyForDay {userId, toDate}: the driver's events of the 8 days ending on toDate. */
    JSONObject dutyForDay(Call call) throws JSONException {
        JSONObject user = user(call);
        LocalDate to = day(call, "toDate");
        JSONArray list = new JSONArray();
        for (JSONObject event : events(user)) {
            LocalDate day = eventDay(event);
            if (!day.isAfter(to) && !day.isBefore(to.minusDays(7))) {
                list.put(eventOut(event));
            }
        }
        return new JSONObject().put("code", 200).put("listAvailable", list.length()).put("eventLog", list)
                .put("modStatus", user.getString("specialCategories"));
    }

    private static LocalDate day(Call call, String key) {
        try {
            return FleetStore.parseDay(call.str(key));
        } catch (IllegalArgumentException e) {
            throw new Fail(400, key + " is not a date");
        }
    }

    /**
     * v7/saveEventHistoryLog: an edit of a synced event. dutyStatus changes its fields, split
     * replaces it with the parts in "eventLog" (each gets an eventSeqId), delete removes it.
     */
    JSONObject saveEdit(Call call) throws JSONException {
        String type = call.str("type");
        JSONObject answer = new JSONObject().put("saveStatus", 0).put("type", type)
                .put("eventSeqId", call.body.get("eventSeqId")).put("eventSeqTempId", call.body.opt("eventSeqTempId"));
        store.insert("eventEdits", FleetStore.copy(call.body));
        JSONObject event = event(call.str("eventSeqId"));
        if (event == null) {
            return answer.put("message", "Event Log doesn't exist");
        }
        long now = System.currentTimeMillis();
        switch (type) {
            case "dutyStatus":
                JSONObject changes = FleetStore.copy(call.body);
                for (String key : new String[]{"type", "eventSeqId", "eventSeqTempId"}) {
                    changes.remove(key);
                }
                normalize(changes);
                Iterator<String> keys = changes.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    event.put(key, changes.get(key));
                }
                event.put("_modified", now);
                break;
            case "split":
                Object parts = call.body.opt("eventLog");
                JSONArray list = parts instanceof JSONArray ? (JSONArray) parts
                        : new JSONArray(parts == null ? "[]" : String.valueOf(parts));
                if (list.length() == 0) {
                    return answer.put("message", "eventLog holds no parts");
                }
                JSONArray ids = new JSONArray();
                for (int i = 0; i < list.length(); i++) {
                    JSONObject part = new JSONObject(list.get(i).toString());
                    JSONObject piece = FleetStore.out(event);
                    piece.put("eventSeqId", store.newId());
                    piece.put("eventSeqTempId", part.opt("eventSeqTempId"));
                    String[][] fields = {{"eventDateTime", "eventDateTime"}, {"homeTerminalDate", "homeTerminalTime"},
                            {"eventCode", "eventCode"}, {"locationDescription", "locationDescription"},
                            {"eventComments", "eventComments"}, {"vehicleMiles", "engineMiles"}, {"vehicleHours", "engineHours"}};
                    for (String[] field : fields) {
                        if (part.has(field[0]) && !part.isNull(field[0])) {
                            piece.put(field[1], part.get(field[0]));
                        }
                    }
                    piece.put("_splitOf", event.getLong("eventSeqId"));
                    store.insert(EVENTS, piece);
                    ids.put(new JSONObject().put("eventSeqTempId", part.opt("eventSeqTempId"))
                            .put("eventSeqId", piece.getLong("eventSeqId")));
                }
                event.put("_deleted", true).put("_modified", now);
                answer.put("eventLog", ids);
                break;
            case "delete":
                event.put("_deleted", true).put("_modified", now);
                break;
            default:
                return answer.put("message", "Unknown edit type " + type);
        }
        return answer.put("saveStatus", 1).put("message", "Event Log edited");
    }

    // ---- certification ----

    /**
     * v5/getDriverSelfCertificationPendingLogs {userId, countStat}: "P" lists [day, events] of the
     * last 8 days that have no certification or an event changed after it, "Y" lists [day,
     * certifications]; "null" when there are none.
     */
    JSONObject certificationDates(Call call) throws JSONException {
        String countStat = call.str("countStat");
        if (!countStat.equals("P") && !countStat.equals("Y")) {
            throw new Fail(400, "countStat must be P or Y");
        }
        Map<LocalDate, List<JSONObject>> duty = new TreeMap<>();
        Map<LocalDate, List<JSONObject>> certified = new TreeMap<>();
        for (JSONObject event : events(user(call))) {
            if (isCertification(event)) {
                certified.computeIfAbsent(certifiedDay(event), d -> new ArrayList<>()).add(event);
            } else {
                duty.computeIfAbsent(eventDay(event), d -> new ArrayList<>()).add(event);
            }
        }
        JSONArray dates = new JSONArray();
        if (countStat.equals("Y")) {
            for (Map.Entry<LocalDate, List<JSONObject>> day : certified.entrySet()) {
                dates.put(new JSONArray().put(DAY.format(day.getKey())).put(day.getValue().size()));
            }
        } else {
            LocalDate first = FleetStore.day(System.currentTimeMillis()).minusDays(7);
            for (Map.Entry<LocalDate, List<JSONObject>> day : duty.entrySet()) {
                long lastCertified = -1;
                for (JSONObject certification : certified.getOrDefault(day.getKey(), new ArrayList<>())) {
                    lastCertified = Math.max(lastCertified, certification.getLong("_at"));
                }
                boolean changed = false;
                for (JSONObject event : day.getValue()) {
                    changed |= Math.max(event.getLong("_at"), event.optLong("_modified")) > lastCertified;
                }
                if (!day.getKey().isBefore(first) && (lastCertified < 0 || changed)) {
                    dates.put(new JSONArray().put(DAY.format(day.getKey())).put(day.getValue().size()));
                }
            }
        }
        return new JSONObject().put("code", 200).put("pendingDates", dates.length() > 0 ? dates : JSONObject.NULL);
    }

    /** v5/getDriverCertifiedHistory {userId, choosenDate}: when that day was certified. */
    JSONObject certifiedHistory(Call call) throws JSONException {
        LocalDate chosen = day(call, "choosenDate");
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC);
        JSONArray history = new JSONArray();
        for (JSONObject event : events(user(call))) {
            if (isCertification(event) && certifiedDay(event).equals(chosen)) {
                history.put(format.format(Instant.ofEpochMilli(time(event))));
            }
        }
        return new JSONObject().put("code", 200).put("historyDates", history);
    }

    // ---- violations ----

    /** v5/saveDOSViolation: a violation row; the row's own id keys come back with the server's id. */
    JSONObject saveViolation(Call call) throws JSONException {
        JSONObject row = FleetStore.copy(call.body).put("_id", store.newId());
        store.insert("violations", row);
        JSONObject answer = new JSONObject().put("code", 200).put("status", "success").put("id", row.getLong("_id"));
        for (String key : new String[]{"seqId", "tempId", "violationId"}) {
            if (call.body.has(key)) {
                answer.put(key, call.body.get(key));
            }
        }
        return answer;
    }

    /** getDOSViolation {userId, logDate}: the driver's violations of that day. */
    JSONObject dosViolations(Call call) throws JSONException {
        LocalDate day = FleetStore.day(call.num("logDate"));
        JSONArray list = new JSONArray();
        for (JSONObject row : store.rows("violations")) {
            long at = row.getLong("_at");
            for (String key : new String[]{"startTime", "violationStartTime", "dateTime", "logDate", "createdAt"}) {
                if (FleetStore.num(row.opt(key), -1) > 0) {
                    at = FleetStore.num(row.opt(key), -1);
                    break;
                }
            }
            if (row.optString("userId").equals(call.str("userId")) && FleetStore.day(at).equals(day)) {
                list.put(FleetStore.out(row));
            }
        }
        return new JSONObject().put("code", 200).put("listAvailable", list.length()).put("violationList", list);
    }

    // ---- GPS, debug, audit and delete rows ----

    /** v5/saveVehicleLatLongDetails: one GPS point, answered with its gps_track_id and the server id. */
    JSONObject saveGps(Call call) throws JSONException {
        JSONObject row = FleetStore.copy(call.body).put("_id", store.newId());
        store.insert("gps", row);
        return new JSONObject().put("code", 200).put("status", "success")
                .put("gps_track_id", call.num("gps_track_id")).put("id", row.getLong("_id"));
    }

    /** v5/saveDebugData */
    JSONObject saveDebug(Call call) throws JSONException {
        JSONObject row = FleetStore.copy(call.body).put("_id", store.newId());
        store.insert("debug", row);
        return new JSONObject().put("code", 200).put("status", "success").put("id", row.getLong("_id"));
    }

    /** saveAuditLogs {data: "log#userId#uuid"}: "id" is the log's own id, the number it starts with. */
    JSONObject saveAudit(Call call) throws JSONException {
        String data = call.str("data");
        int userAt = data.lastIndexOf('#', data.lastIndexOf('#') - 1);
        Matcher id = Pattern.compile("^\\s*(\\d+)").matcher(data);
        if (userAt <= 0 || !id.find()) {
            throw new Fail(400, "data must be <id...>#<userId>#<uuid>");
        }
        String[] ends = data.substring(userAt + 1).split("#", -1);
        store.insert("audit", new JSONObject().put("log", data.substring(0, userAt))
                .put("userId", ends[0]).put("uuid", ends[1]));
        return new JSONObject().put("code", 200).put("status", "success").put("id", Long.parseLong(id.group(1)));
    }

    /** v9/appDataDeleteDetails: what the app deleted on the device. */
    JSONObject saveDelete(Call call) throws JSONException {
        JSONObject row = FleetStore.copy(call.body).put("_id", store.newId());
        store.insert("deletes", row);
        return new JSONObject().put("code", 200).put("status", "success")
                .put("data", new JSONObject().put("id", row.getLong("_id")));
    }

    // ---- roadside inspection ----

    /**
     * v9/transferFiles {userId, comments, latitude, longitude, currentTime, locDesc,
     * submissionType}: builds the output file of the driver's 8 days ending at currentTime and
     * answers the token its status is asked with.
     */
    JSONObject transferFiles(Call call) throws JSONException {
        String type = call.str("submissionType");
        if (!type.equals("web") && !type.equals("email")) {
            return new JSONObject().put("code", 200).put("data", new JSONObject()
                    .put("status", "error").put("error", "submissionType must be web or email"));
        }
        JSONObject user = user(call);
        JSONObject company = store.company(user.getLong("companyId"));
        LocalDate end = FleetStore.day(FleetStore.num(call.body.opt("currentTime"), System.currentTimeMillis()));
        DateTimeFormatter date = DateTimeFormatter.ofPattern("MMddyy").withZone(ZoneOffset.UTC);
        DateTimeFormatter clock = DateTimeFormatter.ofPattern("HHmmss").withZone(ZoneOffset.UTC);
        StringBuilder file = new StringBuilder("ELD File Header Segment:\n")
                .append(user.getString("lastName")).append(',').append(user.getString("firstName")).append(',')
                .append(user.getString("loginId")).append(',').append(user.getString("licenseState")).append(',')
                .append(user.getString("licenseNumber")).append('\n')
                .append(company.getString("companyName")).append(',').append(company.getString("dotNumber")).append('\n')
                .append(call.str("comments")).append(',').append(call.str("locDesc")).append('\n')
                .append("ELD Event List:\n");
        int records = 0;
        for (JSONObject event : events(user)) {
            LocalDate day = eventDay(event);
            if (!day.isAfter(end) && !day.isBefore(end.minusDays(7))) {
                Instant at = Instant.ofEpochMilli(time(event));
                file.append(event.optString("eventSeqId")).append(',').append(event.optString("recordStatus")).append(',')
                        .append(event.optString("recordOrigin")).append(',').append(event.optString("eventType")).append(',')
                        .append(event.optString("eventCode")).append(',').append(date.format(at)).append(',')
                        .append(clock.format(at)).append(',').append(event.optString("engineMiles")).append(',')
                        .append(event.optString("engineHours")).append(',').append(event.optString("latitude")).append(',')
                        .append(event.optString("longitude")).append('\n');
                records++;
            }
        }
        file.append("End of File:\n");
        String token = UUID.randomUUID().toString().replace("-", "");
        store.insert("transfers", FleetStore.copy(call.body).put("_token", token).put("_file", file.toString())
                .put("_records", records).put("_polls", 0));
        return new JSONObject().put("code", 200).put("data", new JSONObject()
                .put("status", "success").put("OAuthtoken", token).put("message", "Output file accepted"));
    }

    /**
     * v8/getSubmissionStatus?tokenizer=: each request moves the transfer one step on, built from
     * the file received: "Processing", then "Completed" (the file handed on by web service or
     * e-mail), then "Success" with the inspector's answer, or "Error" for a file without events.
     */
    JSONObject submissionStatus(Call call) throws JSONException {
        JSONObject transfer = store.find("transfers", "_token", call.str("tokenizer"));
        if (transfer == null) {
            return new JSONObject().put("code", 404).put("status", "Exception").put("message", "Unknown submission token");
        }
        int polls;
        synchronized (store) {
            polls = transfer.getInt("_polls") + 1;
            transfer.put("_polls", polls);
        }
        int records = transfer.getInt("_records");
        String via = transfer.getString("submissionType").equals("web") ? "web service" : "e-mail";
        JSONObject data = new JSONObject().put("recordCount", records);
        if (polls == 1) {
            data.put("status", "Processing");
        } else if (polls == 2) {
            data.put("status", "Completed").put("localMessage", "Output file sent by " + via + ".");
        } else if (records == 0) {
            data.put("status", "Error").put("localMessage", "The output file holds no events.");
        } else {
            data.put("status", "Success").put("localMessage", "Output file sent by " + via + ".")
                    .put("fmcsaMessage", new JSONObject().put("Message",
                            "Output file received: " + records + " records, " + transfer.optString("locDesc") + ".").toString());
        }
        transfer.put("_status", data.getString("status"));
        return new JSONObject().put("code", 200).put("data", data);
    }

    /** emailShare {userId, fromDate, toDate, type, email}: queued for mailing when the address is one. */
    JSONObject emailShare(Call call) throws JSONException {
        boolean valid = call.str("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
        if (valid) {
            store.insert("emailShares", FleetStore.copy(call.body));
        }
        return new JSONObject().put("code", 200).put("status", valid ? "success" : "error");
    }
}
