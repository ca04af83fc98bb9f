/*
 * Lists form templates with their name and description plus a single-choice check mark. It reuses
 * the adapter_form_template_filter row layout and the selection pattern of the report list:
 * selectedIndex is set externally, only that position draws checked, and tapping the mark forwards
 * an item click to the parent ListView. Binding errors are printed and the current convertView is
 * returned.
 */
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
import com.raldato.eservice.UI.forms.model.getTemplateList.GetTemplateListRes;

import java.util.ArrayList;

public class TemplateListViewAdapter extends ArrayAdapter<GetTemplateListRes> {
    Typeface tf_HELVETICA_CONEDENSED_BLACK, tf_HELVETICA_NEUE_55_ROMAN;
    Context context;
    /**
     * -1 leaves every row unchecked until the host picks one.
     */
    int selectedIndex = -1;

    public TemplateListViewAdapter(Context context, int resourceId, ArrayList<GetTemplateListRes> objects) {
        super(context, resourceId, objects);
        tf_HELVETICA_CONEDENSED_BLACK = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK);
        tf_HELVETICA_NEUE_55_ROMAN = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN);
        this.context = context;
    }

    private class ViewHolder {
        View vFormCheckSelect;
        TextView templateName, tempDesc;
    }

    public View getView(int finalPosition, View convertView, final ViewGroup finalParent) {
        GetTemplateListRes getTemplateListRes = getItem(finalPosition);
        ViewHolder viewHolder;
        try {
            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.adapter_form_template_filter, null);
                viewHolder = new ViewHolder();
                viewHolder.vFormCheckSelect = convertView.findViewById(R.id.vFormCheckSelect);
                viewHolder.templateName = (TextView) convertView.findViewById(R.id.templateName);
                viewHolder.tempDesc = (TextView) convertView.findViewById(R.id.tempDesc);
                convertView.setTag(viewHolder);
            } else
                viewHolder = (ViewHolder) convertView.getTag();

            // The string tag mirrors the drawable id so the selection state can be read from the
            // view itself.
            if (selectedIndex == finalPosition) {
                viewHolder.vFormCheckSelect.setBackgroundResource(R.drawable.checked);
                viewHolder.vFormCheckSelect.setTag(String.valueOf(R.drawable.checked));
            } else {
                viewHolder.vFormCheckSelect.setBackgroundResource(R.drawable.uncheck);
                viewHolder.vFormCheckSelect.setTag(String.valueOf(R.drawable.uncheck));
            }

            // Rebound on every call so the captured position matches the row's current item after
            // recycling. This relies on the parent being a ListView.
            viewHolder.vFormCheckSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ListView listView = (ListView) finalParent;
                    listView.performItemClick(v, finalPosition, 0);
                }
            });

            // Unlike the report list, both the name and the description are shown here.
            viewHolder.templateName.setText(getTemplateListRes.getTemplateName());
            viewHolder.tempDesc.setText(getTemplateListRes.getTemplateDescription());
            ApplyStyle(viewHolder);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Only stores the index; rows change only after the list is redrawn.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Applied on every bind because a recycled row gets its typefaces set again here.
     */
    private void ApplyStyle(ViewHolder viewHolder) {
        viewHolder.templateName.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        viewHolder.tempDesc.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
    }
}
