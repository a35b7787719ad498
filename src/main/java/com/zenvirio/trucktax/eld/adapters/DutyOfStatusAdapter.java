/*
 * Adapts a list of code-and-name strings to spinner rows: getView splits each entry and puts the
 * code in a hidden text view and the name in the visible one.
 */
package com.zenvirio.trucktax.eld.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.common.Constants;

import java.util.ArrayList;

/**
 * ListAdapter for the duty status list of the dashboard dialog. Each entry is the status's code
 * and its name joined by Constants.SEPARATOR; the code is kept in the row's hidden text.
 */
public class DutyOfStatusAdapter extends BaseAdapter {

    private final ArrayList<String> states;
    private final LayoutInflater inflater;

    public DutyOfStatusAdapter(Context context, ArrayList<String> states) {
        this.states = states;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return states.size();
    }

    @Override
    public String getItem(int position) {
        return states.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Both texts of a recycled row are overwritten, so nothing carries over.
            convertView = inflater.inflate(R.layout.spinner_default, parent, false);
        }
        // The split limit of 2 keeps further separators in the name, and an entry without a
        // separator shows its whole text as both code and name.
        String[] state = getItem(position).split(Constants.SEPARATOR.toString(), 2);
        ((TextView) convertView.findViewById(R.id.spinner_hidden)).setText(state[0]);
        ((TextView) convertView.findViewById(R.id.spinner_text)).setText(state.length > 1 ? state[1] : state[0]);
        return convertView;
    }
}
