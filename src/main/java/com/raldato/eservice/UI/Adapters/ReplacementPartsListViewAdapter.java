/*
 * Shows part codes in a ListView where at most one row is marked as selected. On each bind,
 * selectedIndex, set from outside through setSelectedIndex, decides whether a row's select view
 * gets the checked or the unchecked drawable. A click on that view is forwarded to the ListView as
 * an item click for that position. A changed selection shows only once rows are bound again, for
 * example after notifyDataSetChanged.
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

public class ReplacementPartsListViewAdapter extends  ArrayAdapter<Map<Object ,Object>> {

    Context context;

    /**
     * -1 means no row is selected, since positions start at 0.
     */
    int selectedIndex = -1;
    public ReplacementPartsListViewAdapter(Context context, int textViewResourceId,
                                           ArrayList<Map<Object, Object>> arrayList) {
        super(context, textViewResourceId, arrayList);
        this.context = context;

    }

    @Override
    public View getView(final int finalPosition, View convertView, final ViewGroup parent) {

        Map<Object, Object> part = (Map) getItem(finalPosition);
        ViewHolder holder = null;
        View row = convertView;
        try {
            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (row != null) {
                holder = (ViewHolder) row.getTag();
            } else {
                row = mInflater.inflate(
                        R.layout.replacement_parts_listitem, null);
                holder = new ViewHolder();
                holder.chkSelect = row.findViewById(R.id.chkSelect);
                holder.liReplacementPartCode = (TextView) row.findViewById(R.id.liReplacementPartCode);
                row.setTag(holder);
            }


            if (selectedIndex == finalPosition) {
                holder.chkSelect.setBackgroundResource(R.drawable.checked);
                // The tag records the drawable id as a string, so code holding the view can tell
                // its state without inspecting the background.
                holder.chkSelect.setTag(String.valueOf(R.drawable.checked));
            } else {
                holder.chkSelect.setBackgroundResource(R.drawable.uncheck);
                holder.chkSelect.setTag(String.valueOf(R.drawable.uncheck));
            }


            // finalPosition is captured per bind. Setting the listener again each time keeps a
            // recycled view reporting the row it now shows.
            holder.chkSelect.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    ((ListView)parent).performItemClick(v, finalPosition, 0);
                }
            });

            // A missing or null PartCode throws here. The empty catch swallows it, and a recycled
            // row is returned still showing its previous code.
            holder.liReplacementPartCode.setText(part.get("PartCode").toString());
            ApplyStyle(holder);
        }catch (Exception ex)
        {

        }
        return row;
    }

    /**
     * Only stores the index; nothing is redrawn here.
     */
    public void setSelectedIndex(int index)
    {
        selectedIndex = index;
    }

    public int getSelectedIndex()
    {
        return  selectedIndex;
    }

    private void ApplyStyle(ViewHolder viewHolder) {
        viewHolder.liReplacementPartCode.setTypeface(tf_HELVETICA_65_MEDIUM);
    }

    Typeface tf_HELVETICA_CONEDENSED_BLACK = PreLoadFontsHelper.getInstance().typeFace_Having_FontName( AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK);
    Typeface tf_HELVETICA_65_MEDIUM = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_LT_STD_65_MEDIUM);
    Typeface tf_HELVETICA_45_LIGHT = PreLoadFontsHelper.getInstance().typeFace_Having_FontName( AppConstants.FONTNAME_HELVETICA_45_LIGHT);

    private class ViewHolder {
        View chkSelect;
        TextView liReplacementPartCode;
    }

}
