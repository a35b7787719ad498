/*
 * Adapts a JSON array of co-driver strings to list or spinner rows: getView splits each entry into
 * its id and name and fills the row's two text views.
 */
package com.zenvirio.trucktax.eld.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.common.ErrorLog;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * ListAdapter for the co-driver list of the co-driver dialog. Each entry is the co-driver's user
 * id and name joined by a backtick; the status of a row is set later by the dialog
 * (SelfInspectionDialog.updateCoDriverAdapter).
 */
public class CoDriverAdapter extends BaseAdapter {

    private final JSONArray coDriverList;
    private final LayoutInflater inflater;

    public CoDriverAdapter(AppController appController, JSONArray coDriverList) {
        this.coDriverList = coDriverList;
        // Inflates with the application context from appController.
        inflater = LayoutInflater.from(appController);
    }

    @Override
    public int getCount() {
        return coDriverList.length();
    }

    @Override
    public Object getItem(int position) {
        // opt gives null instead of throwing for a position outside the array.
        return coDriverList.opt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.spinner_co_driver, parent, false);
        }
        try {
            // "userId`name"; an entry without a name shows the id alone
            String[] coDriver = coDriverList.getString(position).split("`", 2);
            ((TextView) convertView.findViewById(R.id.co_driver_id)).setText(coDriver[0]);
            ((TextView) convertView.findViewById(R.id.co_driver_name)).setText(coDriver.length > 1 ? coDriver[1] : coDriver[0]);
        } catch (JSONException e) {
            // An entry getString can't read is logged, and a recycled row keeps its earlier text.
            ErrorLog.jErrorLog(e);
        }
        return convertView;
    }
}
