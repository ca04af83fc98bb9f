package com.raldato.eservice.UI.forms.adapter;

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
import com.ralnono.eforms.model.get_checklist.GetChecklist_Res;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Checklist report picker with a multiple selection, on the row layout of the template list.
 * Selection is tracked by list position in selectedIndexes.
 */
public class ChecklistSelectionListViewAdapter extends ArrayAdapter<GetChecklist_Res> {
    Typeface tf_HELVETICA_65_MEDIUM;
    Context context;
    /**
     * Stays null until setSelectedIndexes is called, and every selection method depends on it.
     */
    ArrayList<Integer> selectedIndexes = null;

    public ChecklistSelectionListViewAdapter(Context context, int resourceId, ArrayList<GetChecklist_Res> objects) {
        super(context, resourceId, objects);
        tf_HELVETICA_65_MEDIUM = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_LT_STD_65_MEDIUM);
        this.context = context;
    }

    private class ViewHolder {
        View vFormCheckSelect, vFormDownloadStatus;
        TextView reportName, reportDesc;
    }

    public View getView(final int finalPosition, View convertView, final ViewGroup finalParent) {
        GetChecklist_Res getChecklist_res = getItem(finalPosition);
        ViewHolder viewHolder;
        try {
            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.adapter_form_template_filter, null);
                viewHolder = new ViewHolder();
                viewHolder.vFormCheckSelect = convertView.findViewById(R.id.vFormCheckSelect);
                viewHolder.reportName = (TextView) convertView.findViewById(R.id.templateName);
                viewHolder.reportDesc = (TextView) convertView.findViewById(R.id.tempDesc);
                viewHolder.vFormDownloadStatus = convertView.findViewById(R.id.vFormDownloadStatus);
                convertView.setTag(viewHolder);
            } else
                viewHolder = (ViewHolder) convertView.getTag();

            // The tag holds the drawable id as a string, so the click handler can read the row's
            // check state back from the view.
            if (selectedIndexes != null && selectedIndexes.contains(finalPosition)) {
                viewHolder.vFormCheckSelect.setBackgroundResource(R.drawable.checked);
                viewHolder.vFormCheckSelect.setTag(String.valueOf(R.drawable.checked));
            } else {
                viewHolder.vFormCheckSelect.setBackgroundResource(R.drawable.uncheck);
                viewHolder.vFormCheckSelect.setTag(String.valueOf(R.drawable.uncheck));
            }

            // A tap on the check view is forwarded to the ListView as an item click at this
            // position with id 0. The parent must be a ListView.
            viewHolder.vFormCheckSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ListView listView = (ListView) finalParent;
                    listView.performItemClick(v, finalPosition, 0);
                }
            });

            viewHolder.reportDesc.setText(AppConstants.ParseNullEmptyString(getChecklist_res.getReportName()).trim());
            ApplyStyle(viewHolder);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    public void setSelectedIndex(int index) {
        // An index already present is skipped, so the list holds no duplicates.
        if (!selectedIndexes.contains(index))
            selectedIndexes.add(index);
    }

    public void removeSelectedIndex(int index) {
        // Integer.valueOf makes remove() drop the value, not the element at that position.
        selectedIndexes.remove(Integer.valueOf(index));
    }

    /**
     * Keeps the caller's list itself, so later changes here change it too.
     */
    public void setSelectedIndexes(ArrayList<Integer> indexes) {
        selectedIndexes = indexes;
    }

    public ArrayList<Integer> getSelectedIndexes() {
        Collections.sort(selectedIndexes);
        return selectedIndexes;
    }

    public void removeAllSelected() {
        selectedIndexes.clear();
    }

    private void ApplyStyle(ViewHolder viewHolder) {
        viewHolder.reportDesc.setTypeface(tf_HELVETICA_65_MEDIUM);
        viewHolder.reportDesc.setTextColor(context.getResources().getColor(R.color.black_color));
        // Only the report name is shown: the name view and the download marker are hidden.
        viewHolder.reportName.setVisibility(View.GONE);
        viewHolder.vFormDownloadStatus.setVisibility(View.GONE);
    }
}
