/*
 * Renders each accessory of the static accessoryList as a checkbox followed by one checkbox per
 * inspection point, and writes both levels back into the accessory objects. The points' states
 * live inside the accessory under "inspectionPoints" as JSON text. Each bind parses that text into
 * a fresh array, and every point toggle serialises the whole array back. An accessory's checkbox
 * enables or disables its point boxes but leaves their stored states alone.
 */
package com.zenvirio.trucktax.eld.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.common.ErrorLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ListAdapter for the accessories of the DVIR form's vehicle type, each with its inspection points.
 * Checking an accessory or a point sets "checked" on it in the shared accessoryList, which
 * DvirActivity reads when the form is submitted.
 */
public class DvirAccessoryListAdapter extends BaseAdapter {

    public static ArrayList<JSONObject> accessoryList;
    private final LayoutInflater inflater;

    public DvirAccessoryListAdapter(AppController appController) {
        inflater = LayoutInflater.from(appController);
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
            convertView = inflater.inflate(R.layout.dvir_accessory_row, parent, false);
        }
        final JSONObject accessory = getItem(position);
        final CheckBox cbAccessory = convertView.findViewById(R.id.dvir_accessory_check);
        final LinearLayout pointsLayout = convertView.findViewById(R.id.dvir_accessory_points);
        // A recycled row still holds the point boxes of the accessory it showed before; without
        // clearing them the points would pile up.
        pointsLayout.removeAllViews();
        // Detached first so that setChecked below cannot fire the recycled row's old listener,
        // which would write this state into the previous accessory object and toggle its points.
        cbAccessory.setOnCheckedChangeListener(null);
        cbAccessory.setText(accessory.optString("accessoryName"));
        cbAccessory.setChecked(accessory.optBoolean("checked"));
        try {
            // The points are kept as JSON text, or as an array once compared with a saved form
            final JSONArray inspectionPoints = new JSONArray(accessory.optString("inspectionPoints", "[]"));
            for (int i = 0; i < inspectionPoints.length(); i++) {
                final JSONObject point = inspectionPoints.getJSONObject(i);
                CheckBox cbPoint = new CheckBox(convertView.getContext());
                cbPoint.setText(point.optString("inspectionName"));
                cbPoint.setChecked(point.optBoolean("checked"));
                // Points of an unchecked accessory are shown but cannot be changed.
                cbPoint.setEnabled(cbAccessory.isChecked());
                // Set after setChecked so that showing the stored state does not write it back.
                // The captured point belongs to the array parsed in this bind, so a change reaches
                // the accessory only when the array text is stored again.
                cbPoint.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    try {
                        point.put("checked", isChecked);
                        accessory.put("inspectionPoints", inspectionPoints.toString());
                    } catch (JSONException e) {
                        ErrorLog.jErrorLog(e);
                    }
                });
                pointsLayout.addView(cbPoint);
            }
        } catch (JSONException e) {
            ErrorLog.jErrorLog(e);
        }
        // Attached after the point boxes exist, since it walks pointsLayout's children; unchecking
        // disables the points without clearing their "checked" values.
        cbAccessory.setOnCheckedChangeListener((buttonView, isChecked) -> {
            try {
                accessory.put("checked", isChecked);
            } catch (JSONException e) {
                ErrorLog.jErrorLog(e);
            }
            for (int i = 0; i < pointsLayout.getChildCount(); i++) {
                pointsLayout.getChildAt(i).setEnabled(isChecked);
            }
        });
        return convertView;
    }
}
