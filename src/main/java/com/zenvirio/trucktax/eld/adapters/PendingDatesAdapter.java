/*
 * Lists pending dates, each with a checkbox set from its record's "isChecked" flag. getView
 * inflates a fresh row on every call and ignores the recycled view. Ticking a box does not write
 * anything back to the record.
 */
package com.zenvirio.trucktax.eld.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.common.ErrorLog;

import java.util.List;

import org.json.JSONObject;

public class PendingDatesAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private List<JSONObject> pendingDateList;

    public PendingDatesAdapter(Activity activity, List<JSONObject> pendingDateList){
        this.activity = activity;
        this.pendingDateList = pendingDateList;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return pendingDateList.size();
    }

    @Override
    public Object getItem(int position) {
        return pendingDateList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        view = inflater.inflate(R.layout.self_certifiy_pending,null);
        TextView tvPendingDate = (TextView) view.findViewById(R.id.tv_pending_date);
        CheckBox cbPendingDateCheckBox = (CheckBox) view.findViewById(R.id.cb_lv_pending);
        // A record missing "dates" or "isChecked" is logged, and the row is shown with whatever
        // was set before the failure.
        try {
            tvPendingDate.setText(pendingDateList.get(position).getString("dates"));
            cbPendingDateCheckBox.setChecked(pendingDateList.get(position).getBoolean("isChecked"));
        }
        catch (Exception e){
            ErrorLog.mErrorLog(e);
        }
        return view;
    }
}
