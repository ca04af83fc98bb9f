/*
 * Fills a ListView from a list of maps, showing each map's text under one key and marking the row
 * whose position equals a stored index. Rows reuse a view holder. Every bind resets the mark and
 * rebinds the check view's tap, so the tap reaches the ListView as an item click at that row's
 * position. The index is read only while binding, so a change made through setSelectedIndex
 * appears once the rows are redrawn.
 */
package com.raldato.eservice.UI.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper;

import java.util.ArrayList;
import java.util.Map;

/**
 * Single-selection list of ERP cultures (UIHelper.ShowCultureIDFilter), one row per entry of
 * ISettings/GetERPCultureID showing its CultureDescription. The check view's background and tag
 * (the drawable id as text) tell a selected row from the others; -1 selects none.
 */
public class CultureIDListViewAdapter extends ArrayAdapter<Map<Object, Object>> {

    Typeface tf_HELVETICA_65_MEDIUM = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_LT_STD_65_MEDIUM);

    Context context;
    int layoutResourceId;
    /**
     * A list position, not an id; -1 or any position past the end ticks no row.
     */
    int selectedIndex;

    public CultureIDListViewAdapter(Context context, int layoutResourceId,
                                    ArrayList<Map<Object, Object>> cultures, int selectedIndex) {
        super(context, layoutResourceId, cultures);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.selectedIndex = selectedIndex;
    }

    private class ViewHolder {
        View vFormCheckSelect;
        TextView templateName;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        View row = convertView;
        ViewHolder holder;
        if (row == null) {
            row = LayoutInflater.from(context).inflate(layoutResourceId, parent, false);
            holder = new ViewHolder();
            holder.vFormCheckSelect = row.findViewById(R.id.vFormCheckSelect);
            holder.templateName = (TextView) row.findViewById(R.id.templateName);
            holder.templateName.setTypeface(tf_HELVETICA_65_MEDIUM);
            // Only the name is shown.
            View description = row.findViewById(R.id.tempDesc);
            // The null check lets layouts without tempDesc be used as well.
            if (description != null) {
                description.setVisibility(View.GONE);
            }
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        // Both branches set the background and the tag, so a recycled row never keeps the mark of
        // the item it showed before.
        if (position == selectedIndex) {
            holder.vFormCheckSelect.setBackgroundResource(R.drawable.checked);
            holder.vFormCheckSelect.setTag(String.valueOf(R.drawable.checked));
        } else {
            holder.vFormCheckSelect.setBackgroundResource(R.drawable.uncheck);
            holder.vFormCheckSelect.setTag(String.valueOf(R.drawable.uncheck));
        }
        // A tap on the check view counts as a tap on the row.
        holder.vFormCheckSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check view, not the row, is passed as the clicked view, with id 0; under any
                // parent other than a ListView the tap does nothing.
                if (parent instanceof ListView) {
                    ((ListView) parent).performItemClick(v, position, 0);
                }
            }
        });

        Map<Object, Object> culture = getItem(position);
        // A null map or a missing key shows an empty name.
        Object name = culture == null ? null : culture.get("CultureDescription");
        holder.templateName.setText(name == null ? "" : name.toString().trim());
        return row;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
