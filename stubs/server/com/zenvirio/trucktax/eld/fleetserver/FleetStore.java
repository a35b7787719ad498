package com.zenvirio.trucktax.eld.fleetserver;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the fleet server's database: the seed users and companies (fleet-seed.json beside
 * this file), the login sessions and one table of rows per kind of data the app pushes. Rows keep
 * the app's long key names; keys starting with "_" are the server's own and never leave it.
 */
public final class FleetStore {

    static final long DAY = 24L * 60 * 60 * 1000;

    /** A login: the token the app sends back as Auth_Token, for one user on one device. */
    static final class Session {
        final String token;
        final JSONObject user;
        final String device;

        Session(String token, JSONObject user, String device) {
            this.token = token;
            this.user = user;
            this.device = device;
        }
    }

    final JSONObject seed;
    private final Map<String, List<JSONObject>> tables = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextId = 10000;

    FleetStore(InputStream seedFile) throws Exception {
        seed = new JSONObject(new String(seedFile.readAllBytes(), StandardCharsets.UTF_8));
        JSONArray users = seed.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            insert("users", users.getJSONObject(i));
        }
        JSONArray companies = seed.getJSONArray("companies");
        for (int i = 0; i < companies.length(); i++) {
            JSONObject company = companies.getJSONObject(i);
            JSONArray fleet = company.getJSONArray("fleet");
            for (int f = 0; f < fleet.length(); f++) {
                JSONObject vehicle = copy(fleet.getJSONObject(f));
                vehicle.put("companyId", company.get("companyId"));
                vehicle.put("modifiedAt", 1L);
                insert("fleet", vehicle);
            }
        }
    }

    /** The rows of one table, oldest first (for tests that check what reached the server). */
    public synchronized List<JSONObject> rows(String table) {
        return tables.computeIfAbsent(table, t -> new ArrayList<>());
    }

    synchronized JSONObject insert(String table, JSONObject row) throws JSONException {
        row.put("_at", System.currentTimeMillis());
        rows(table).add(row);
        return row;
    }

    synchronized long newId() {
        return ++nextId;
    }

    /** The first row of the table whose key holds the value (compared as text), or null. */
    synchronized JSONObject find(String table, String key, Object value) {
        for (JSONObject row : rows(table)) {
            if (row.has(key) && row.optString(key).equals(String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }

    public JSONObject company(long companyId) throws JSONException {
        JSONArray companies = seed.getJSONArray("companies");
        for (int i = 0; i < companies.length(); i++) {
            if (companies.getJSONObject(i).getLong("companyId") == companyId) {
                return companies.getJSONObject(i);
            }
        }
        return null;
    }

    synchronized JSONObject userByLogin(String loginId) {
        for (JSONObject user : rows("users")) {
            if (user.optString("loginId").equalsIgnoreCase(loginId.trim())) {
                return user;
            }
        }
        return null;
    }

    synchronized Session login(JSONObject user, String device) {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        Session session = new Session(token.toString(), user, device);
        sessions.put(session.token, session);
        return session;
    }

    synchronized Session session(String token) {
        return token == null ? null : sessions.get(token);
    }

    /** Ends every session of the user; returns how many there were. */
    synchronized int logout(String userId) {
        int ended = 0;
        Iterator<Session> it = sessions.values().iterator();
        while (it.hasNext()) {
            if (it.next().user.optString("userId").equals(userId)) {
                it.remove();
                ended++;
            }
        }
        return ended;
    }

    // ---- helpers shared by the Api classes ----

    static JSONObject copy(JSONObject o) throws JSONException {
        return new JSONObject(o.toString());
    }

    /** A row as the app gets it: a copy without the server's own "_" keys. */
    static JSONObject out(JSONObject row) throws JSONException {
        JSONObject result = copy(row);
        Iterator<String> keys = row.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (key.startsWith("_")) {
                result.remove(key);
            }
        }
        return result;
    }

    /** The value as a long, or def when it is missing or not a number. */
    static long num(Object value, long def) {
        if (value == null || value == JSONObject.NULL) {
            return def;
        }
        try {
            return (long) Double.parseDouble(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static LocalDate day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate();
    }

    /**
     * The day a date-only timestamp stands for, whichever zone the app took its midnight in: the
     * nearest UTC midnight.
     */
    static LocalDate midnightDay(long millis) {
        return LocalDate.ofEpochDay(Math.floorDiv(millis + DAY / 2, DAY));
    }

    /** A date as the app sends it: yyyy-MM-dd, MM-dd-yyyy, MM/dd/yyyy or epoch milliseconds. */
    static LocalDate parseDay(String text) {
        String s = text.trim();
        for (String pattern : new String[]{"yyyy-MM-dd", "MM-dd-yyyy", "MM/dd/yyyy"}) {
            try {
                return LocalDate.parse(s, DateTimeFormatter.ofPattern(pattern));
            } catch (RuntimeException ignored) {
                // next pattern
            }
        }
        long millis = num(s, -1);
        if (millis < 0) {
            throw new IllegalArgumentException("not a date: " + text);
        }
        return midnightDay(millis);
    }
}
