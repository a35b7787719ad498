/*
 * Shows each truck type entry as two columns by splitting it at the first Constants.SEPARATOR into
 * a name and an API version. The list is kept by reference, so the caller's changes appear once
 * the list is refreshed.
 */
package com.zenvirio.trucktax.eld.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.common.Constants;

import java.util.ArrayList;

/**
 * ListAdapter for the truck type dialog. Each entry is the truck type's name and its API version
 * joined by Constants.SEPARATOR.
 */
public class TruckTypeAdapter extends BaseAdapter {

    private final ArrayList<String> truckTypes;
    private final LayoutInflater inflater;

    public TruckTypeAdapter(Activity activity, ArrayList<String> truckTypes) {
        this.truckTypes = truckTypes;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return truckTypes.size();
    }

    @Override
    public String getItem(int position) {
        return truckTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.spinner_special_category, parent, false);
        }
        // String.split takes a regular expression. With limit 2 only the first separator splits,
        // so further separators stay in the second part. An entry without a separator yields a
        // single element and an empty id column.
        String[] truckType = getItem(position).split(Constants.SEPARATOR.toString(), 2);
        ((TextView) convertView.findViewById(R.id.special_category_value)).setText(truckType[0]);
        ((TextView) convertView.findViewById(R.id.special_category_id)).setText(truckType.length > 1 ? truckType[1] : "");
        return convertView;
    }
}
