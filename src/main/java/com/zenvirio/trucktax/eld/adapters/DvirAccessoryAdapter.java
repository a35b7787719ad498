/*
 * Shows each accessory object of the static accessoryList as a checkable row of the platform's
 * multiple-choice layout. Every tap is written straight back into that same object. The objects
 * are shared rather than copied, so any code holding accessoryList sees the new "checked" value at
 * once.
 */
package com.zenvirio.trucktax.eld.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.zenvirio.trucktax.eld.common.ErrorLog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * GridAdapter for the accessories grid of the older DVIR form: one check per accessory
 * ("accessory_name"), toggled by a tap, kept as "checked" in the shared accessoryList.
 */
public class DvirAccessoryAdapter extends BaseAdapter {

    /**
     * Static, so it is set and read outside any adapter instance; while it is null the grid shows
     * no rows.
     */
    public static ArrayList<JSONObject> accessoryList;
    private final LayoutInflater inflater;

    public DvirAccessoryAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return accessoryList != null ? accessoryList.size() : 0;
    }

    @Override
    public JSONObject getItem(int position) {
        return accessoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
        }
        final JSONObject accessory = getItem(position);
        // The root of simple_list_item_multiple_choice is a CheckedTextView, so the inflated or
        // recycled view can be cast to it directly.
        final CheckedTextView tvAccessory = (CheckedTextView) convertView;
        tvAccessory.setText(accessory.optString("accessory_name"));
        tvAccessory.setChecked(accessory.optBoolean("checked"));
        // Replaced on every bind so that a recycled row toggles the accessory it now shows, not
        // the one it showed before.
        tvAccessory.setOnClickListener(view -> {
            tvAccessory.toggle();
            try {
                accessory.put("checked", tvAccessory.isChecked());
            } catch (JSONException e) {
                ErrorLog.jErrorLog(e);
            }
        });
        return convertView;
    }
}
