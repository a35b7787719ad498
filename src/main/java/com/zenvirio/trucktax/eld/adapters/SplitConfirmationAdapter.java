/*
 * Renders splitList, a JSONArray, as rows of event code text, start and end. Positions serve as
 * ids. getItem uses opt, so an index past the end gives null instead of throwing.
 */
package com.zenvirio.trucktax.eld.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * ListAdapter for the edited side of the split hours confirmation: one row per split, its duty
 * status and its start and end ("MM/dd HH:mm yyyy"). The dialog sets splitList.
 */
public class SplitConfirmationAdapter extends BaseAdapter {

    /**
     * Starts empty so the list can be shown before any splits are supplied; a newly assigned array
     * is used from the next bind on.
     */
    public JSONArray splitList = new JSONArray();
    private final LayoutInflater inflater;

    public SplitConfirmationAdapter(Activity activity, AppController appController) {
        // Falls back to the application context when no activity is given.
        inflater = LayoutInflater.from(activity != null ? activity : appController);
    }

    @Override
    public int getCount() {
        return splitList.length();
    }

    @Override
    public Object getItem(int position) {
        return splitList.opt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.spinner_confirm_split_hours, parent, false);
        }
        JSONObject split = splitList.optJSONObject(position);
        // Only object entries are bound; a missing key shows "-".
        if (split != null) {
            ((TextView) convertView.findViewById(R.id.event_code)).setText(split.optString("eventCodeT", "-"));
            ((TextView) convertView.findViewById(R.id.event_start)).setText(split.optString("startTime", "-"));
            ((TextView) convertView.findViewById(R.id.event_end)).setText(split.optString("endTime", "-"));
        }
        return convertView;
    }
}
