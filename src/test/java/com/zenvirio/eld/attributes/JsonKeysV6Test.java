/*
 * Checks that JsonKeysV6 swaps long JSON keys for short ones and back. Objects nested in arrays,
 * including arrays inside arrays, are rewritten, while unknown keys and all values stay as they
 * are. The input object must be left untouched, and reverseJsonKey must restore an identical
 * string. shortKey asks the mapper itself for a key's short form, so the test hard-codes only the
 * few short keys callers read directly.
 */
package com.zenvirio.eld.attributes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class JsonKeysV6Test {

    @Test
    public void minimizeThenReverseRestoresNestedObjectsAndArrays() throws Exception {
        JSONObject gps = new JSONObject().put("gps_track_id", 7).put("status", "On").put("unknownKey", true);
        JSONObject event = new JSONObject()
                .put("eventSeqTempId", "12")
                .put("createdAt", 1700000000000L)
                .put("eventComments", JSONObject.NULL)
                .put("dvirLog", "[{\"dvirId\":1}]")
                .put("eventLog", new JSONArray().put(gps).put(new JSONArray().put(gps)).put(5));

        JSONObject minimized = JsonKeysV6.minimizeJsonKey(event);

        // the short keys the callers read directly
        assertEquals("12", minimized.getString("61"));
        assertEquals(1700000000000L, minimized.getLong("14"));
        JSONArray list = minimized.getJSONArray(shortKey("eventLog"));
        assertEquals(7, list.getJSONObject(0).getInt("74"));
        assertEquals("On", list.getJSONArray(1).getJSONObject(0).getString("153"));
        assertEquals(true, list.getJSONObject(0).getBoolean("unknownKey"));
        // values are never rewritten, even when they hold JSON
        assertEquals("[{\"dvirId\":1}]", minimized.getString(shortKey("dvirLog")));
        assertFalse(minimized.has("eventSeqTempId"));
        // the input is left as it was
        assertEquals("12", event.getString("eventSeqTempId"));

        // String equality covers the nested arrays, the unknown key and the JSONObject.NULL value
        // in a single check.
        assertEquals(event.toString(), JsonKeysV6.reverseJsonKey(minimized).toString());
    }

    private static String shortKey(String longKey) throws Exception {
        // Minimizes an object with one key and returns its only key.
        return JsonKeysV6.minimizeJsonKey(new JSONObject().put(longKey, 0)).keys().next();
    }
}
