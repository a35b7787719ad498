/*
 * Shows rules in a chooser list and narrows them as the user types a search term. The adapter
 * keeps a full list and a visible list. Counts, item lookups and row views read only the visible
 * list, which starts as the same list object passed in. The filter builds a new list from the full
 * list on a worker thread and swaps it in when results are published, so an empty term brings back
 * every rule.
 */
package com.zenvirio.trucktax.eld.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.common.ErrorLog;
import com.zenvirio.trucktax.violation.db.Rule;

import java.util.ArrayList;

/**
 * ListAdapter for the rule chooser, filterable by rule id
 */
public class RuleAdapter extends BaseAdapter implements Filterable {
    private final String className = "RuleAdapter";
    /**
     * Full, unfiltered rule list; the filter always searches this list, never a previous filtered
     * result.
     */
    private ArrayList<Rule> ruleList;
    /**
     * Rules currently shown; replaced wholesale each time a filter result is published.
     */
    private ArrayList<Rule> filteredList;
    private Context context;
    private LayoutInflater inflater;


    public RuleAdapter(Activity activity, ArrayList<Rule> rulesList) {
        this.context = activity;
        this.ruleList = rulesList;
        this.filteredList = rulesList;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return filteredList.size();
    }

    @Override
    public Rule getItem(int position) {
        return filteredList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, so the passed-in convertView is not reused.
        convertView = inflater.inflate(R.layout.dialog_choose_rule_row, null);

        TextView ruleId = convertView.findViewById(R.id.rule_id);
        TextView ruleDescription = convertView.findViewById(R.id.rule_description);

        // A failure while binding is logged and the row is still returned, possibly with blank
        // text.
        try {
            final Rule rule = getItem(position);
            ruleId.setText(rule.getRuleId());
            ruleDescription.setText(rule.getRuleDesc());
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }

        return convertView;
    }

    /**
     * to filter item on search
     */
    @Override
    public Filter getFilter() {

        return new Filter() {
            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                // Runs on the UI thread after filtering; from here on getCount, getItem and
                // getView read the new list.
                filteredList = (ArrayList<Rule>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<Rule> FilteredArrayNames = new ArrayList<>();
                // Matching is a case-insensitive substring test on the rule id only; for example
                // the term "ab" keeps ids "AB1" and "xab" but not "a-b", and an empty term keeps
                // every rule.
                String term = constraint.toString().toLowerCase();
                for (Rule item : ruleList) {
                    if (item.getRuleId().toLowerCase().contains(term)) {
                        FilteredArrayNames.add(item);
                    }
                }
                results.count = FilteredArrayNames.size();
                results.values = FilteredArrayNames;
                Log.e("VALUES", results.values.toString());
                return results;
            }
        };
    }
}
