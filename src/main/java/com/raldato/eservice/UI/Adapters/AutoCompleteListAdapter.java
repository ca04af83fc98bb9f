/*
 * Keeps two lists: allComplaints, a copy fixed at construction, and shownComplaints, which the
 * drop-down lists. The Filter, built once in getFilter, matches against allComplaints on the
 * filter's worker thread, and publishResults replaces shownComplaints on the UI thread. getCount,
 * getItem and getView read only shownComplaints. convertResultToString turns a picked complaint
 * back into its trimmed text for the search box.
 */
package com.raldato.eservice.UI.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper;
import com.raldato.eservice.UI.sa_api.model.AutoPopulateComplaints;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Suggestions of the complaint search box (eVAHome): the complaints fetched once from the
 * service assistance API, filtered locally to those containing the typed text (any case). The
 * items are the AutoPopulateComplaints themselves; a chosen one fills the box with its text.
 */
public class AutoCompleteListAdapter extends BaseAdapter implements Filterable {

    Typeface tf_HELVETICA_45_LIGHT = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_45_LIGHT);

    private final Context context;
    private final List<AutoPopulateComplaints> allComplaints;
    private List<AutoPopulateComplaints> shownComplaints;
    private Filter filter;

    public AutoCompleteListAdapter(Context context, List<AutoPopulateComplaints> complaints) {
        this.context = context;
        // Copied into a new list, so later adds or removes on the caller's list do not reach the
        // adapter; null gives an adapter with no suggestions.
        this.allComplaints = complaints == null ? new ArrayList<AutoPopulateComplaints>() : new ArrayList<>(complaints);
        // Until the first filtering, every complaint is shown.
        this.shownComplaints = new ArrayList<>(this.allComplaints);
    }

    @Override
    public int getCount() {
        return shownComplaints.size();
    }

    @Override
    public AutoPopulateComplaints getItem(int position) {
        return shownComplaints.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id names a different complaint after each filtering.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row layout's root must be a TextView, because recycled and inflated views are both
        // cast to it.
        TextView row = (TextView) convertView;
        if (row == null) {
            row = (TextView) LayoutInflater.from(context).inflate(R.layout.autocomplete_complaint_item, parent, false);
            row.setTypeface(tf_HELVETICA_45_LIGHT);
        }
        row.setText(textOf(getItem(position)));
        return row;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    List<AutoPopulateComplaints> matches = new ArrayList<>();
                    // Lower-cased in the default locale, like the complaint text on the next
                    // lines, so "Leak" matches "oil LEAK"; empty or blank input keeps every
                    // complaint.
                    String typed = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.getDefault());
                    for (AutoPopulateComplaints complaint : allComplaints) {
                        if (typed.length() == 0 || textOf(complaint).toLowerCase(Locale.getDefault()).contains(typed)) {
                            matches.add(complaint);
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = matches;
                    results.count = matches.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // With matches the list is told the data changed; with none it is told the
                    // data is invalid.
                    shownComplaints = results.values == null
                            ? new ArrayList<AutoPopulateComplaints>()
                            : (List<AutoPopulateComplaints>) results.values;
                    if (results.count > 0) {
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                }

                @Override
                public CharSequence convertResultToString(Object resultValue) {
                    // Any other value falls back to the default Filter conversion.
                    return resultValue instanceof AutoPopulateComplaints
                            ? textOf((AutoPopulateComplaints) resultValue) : super.convertResultToString(resultValue);
                }
            };
        }
        return filter;
    }

    private static String textOf(AutoPopulateComplaints complaint) {
        // A null complaint or null text gives "", so such an entry is kept only by an empty
        // search.
        if (complaint == null || complaint.getComplaints() == null) {
            return "";
        }
        return complaint.getComplaints().trim();
    }
}
