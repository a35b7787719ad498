/*
 * Adapts a list of JSON rows to the certified-dates list view. getView fills a recycled or new row
 * from each object's "dates" and "count", and clear empties the list in place and refreshes the
 * view.
 */
package com.zenvirio.trucktax.eld.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.common.ErrorLog;

import java.util.List;

import org.json.JSONObject;

/**
 * ListAdapter for the certified dates of the Certify tab: each row is a date ("dates") and its
 * certification count ("count").
 */
public class CertifiedDatesAdapter extends BaseAdapter {

    /**
     * The caller's list itself, not a copy, so clear() also empties it for the caller.
     */
    private final List<JSONObject> certifiedDateList;
    private final LayoutInflater inflater;

    public CertifiedDatesAdapter(Activity activity, List<JSONObject> certifiedDateList) {
        this.certifiedDateList = certifiedDateList;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return certifiedDateList.size();
    }

    @Override
    public Object getItem(int position) {
        return certifiedDateList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the list does.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.certified_dates_row, parent, false);
        }
        TextView tvDate = view.findViewById(R.id.pending_date_value);
        TextView tvCount = view.findViewById(R.id.pending_date_count);
        // A missing key throws and is logged; a recycled row then keeps text from its earlier
        // position.
        try {
            tvDate.setText(certifiedDateList.get(position).getString("dates"));
            tvCount.setText(certifiedDateList.get(position).getString("count"));
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        return view;
    }

    /**
     * Empties the list the adapter was given.
     */
    public void clear() {
        certifiedDateList.clear();
        notifyDataSetChanged();
    }
}
