/*
 * Shows each C-TPAT accessory of the static tpatAccessory list as one checkbox in the shared
 * dvir_accessory_row layout, and writes each change into that accessory object. Only the row's
 * checkbox is bound; its points layout is left as inflated.
 */
package com.zenvirio.trucktax.eld.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.common.ErrorLog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ListAdapter for the C-TPAT accessories of the DVIR form. Checking one sets "checked" on it in
 * the shared tpatAccessory list, which DvirActivity reads when the form is submitted.
 */
public class DvirTpatAccssoryAdapter extends BaseAdapter {

    /**
     * Static and may be null; null counts as no rows.
     */
    public static ArrayList<JSONObject> tpatAccessory;
    private final LayoutInflater inflater;

    public DvirTpatAccssoryAdapter(AppController appController) {
        inflater = LayoutInflater.from(appController);
    }

    @Override
    public int getCount() {
        return tpatAccessory != null ? tpatAccessory.size() : 0;
    }

    @Override
    public JSONObject getItem(int position) {
        return tpatAccessory.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.dvir_accessory_row, parent, false);
        }
        final JSONObject accessory = getItem(position);
        CheckBox cbAccessory = convertView.findViewById(R.id.dvir_accessory_check);
        // Cleared before setChecked so that the listener left on a recycled row cannot copy this
        // accessory's state into the previous one.
        cbAccessory.setOnCheckedChangeListener(null);
        cbAccessory.setText(accessory.optString("accessoryName"));
        cbAccessory.setChecked(accessory.optBoolean("checked"));
        // The object is the one held in tpatAccessory, so its other readers see the new state
        // without a copy.
        cbAccessory.setOnCheckedChangeListener((buttonView, isChecked) -> {
            try {
                accessory.put("checked", isChecked);
            } catch (JSONException e) {
                ErrorLog.jErrorLog(e);
            }
        });
        return convertView;
    }
}
