/*
 * Binds each saved DvirFormBean to a row showing its trip date, trip type and trailer number, and
 * routes taps back into DvirActivity by form id. A row tap calls showFormPageEdit, and the delete
 * button opens DVIRDeleteDialog. Both use the form's getDvirId value, which is "0" for form data
 * that carried no id.
 */
package com.zenvirio.trucktax.eld.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.activity.DvirActivity;
import com.zenvirio.trucktax.eld.bean.DvirFormBean;
import com.zenvirio.trucktax.eld.common.dialog.DVIRDeleteDialog;

import java.util.ArrayList;

/**
 * ListAdapter for the saved DVIR forms of a truck. A tap on a row opens the form for editing; the
 * row's delete button asks before deleting it. DvirActivity fills dvirList.
 */
public class DvirListAdapterLocal extends BaseAdapter {

    /**
     * Final, so callers change its contents rather than replace it, and the adapter always reads
     * the same list.
     */
    public final ArrayList<DvirFormBean> dvirList = new ArrayList<>();
    private final AppController appController;
    private final DvirActivity activity;
    private final LayoutInflater inflater;

    public DvirListAdapterLocal(AppController appController, DvirActivity activity) {
        this.appController = appController;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return dvirList.size();
    }

    @Override
    public DvirFormBean getItem(int position) {
        return dvirList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.dvir_list_row, parent, false);
        }
        // The texts come straight from the bean, where a missing form key reads as an empty
        // string, so such a cell is blank.
        final DvirFormBean dvir = getItem(position);
        ((TextView) convertView.findViewById(R.id.dvir_row_date)).setText(dvir.getTripDate());
        ((TextView) convertView.findViewById(R.id.dvir_row_trip_type)).setText(dvir.getTripType());
        ((TextView) convertView.findViewById(R.id.dvir_row_trailer)).setText(dvir.getTrailerNo());
        // Both listeners are set on every bind so that a recycled row acts on the form it now
        // shows.
        convertView.setOnClickListener(view -> activity.showFormPageEdit(dvir.getDvirId()));
        convertView.findViewById(R.id.dvir_row_delete).setOnClickListener(view ->
                new DVIRDeleteDialog(activity, appController, activity, dvir.getDvirId()).showDialog());
        return convertView;
    }
}
