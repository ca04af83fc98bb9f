package com.raldato.eservice.UI.Adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper;
import com.raldato.eservice.UI.sa_api.model.AppliedFilters;
import com.raldato.eservice.UI.sa_api.model.ExtendComponentClass;

import java.util.ArrayList;
import java.util.List;

/**
 * Checklist of component classes for the advanced search filter, on the same row layout and ids as
 * the product categories. A row is ticked when the selected list holds an entry whose name equals
 * the row's code. The caller toggles rows on item click and edits the selected list itself; this
 * adapter only reads it.
 */
public class ComponentClassListAdapter extends ArrayAdapter<ExtendComponentClass> {

    Context context;
    List<AppliedFilters> selectedFilters;

    Typeface tf_HELVETICA_45_LIGHT = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_45_LIGHT);

    private class ViewHolder {
        CheckBox chkProductCategory;
        TextView txtCode;
        TextView txtDescription;
    }

    public ComponentClassListAdapter(Context context, List<ExtendComponentClass> items, List<AppliedFilters> selectedFilters) {
        // No stored list (nothing saved yet) shows an empty checklist.
        super(context, R.layout.filter_checklist_listitem, items != null ? items : new ArrayList<>());
        this.context = context;
        this.selectedFilters = selectedFilters;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        ExtendComponentClass rowItem = getItem(position);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.filter_checklist_listitem, null);
            holder = new ViewHolder();
            holder.chkProductCategory = (CheckBox) convertView.findViewById(R.id.chkProductCategory);
            holder.txtCode = (TextView) convertView.findViewById(R.id.txtCode);
            holder.txtDescription = (TextView) convertView.findViewById(R.id.txtDescription);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String code = AppConstants.ParseNullEmptyString(rowItem.getComponentCode());
        holder.txtCode.setText(code);
        holder.txtDescription.setText(AppConstants.ParseNullEmptyString(rowItem.getComponentClassDescription()));

        // Set on every bind, so a recycled row never keeps the tick of its previous item.
        boolean selected = isSelected(code.trim());
        holder.chkProductCategory.setChecked(selected);
        holder.chkProductCategory.setButtonDrawable(selected ? R.drawable.checked : R.drawable.uncheck);

        holder.txtCode.setTypeface(tf_HELVETICA_45_LIGHT);
        holder.txtDescription.setTypeface(tf_HELVETICA_45_LIGHT);
        return convertView;
    }

    private boolean isSelected(String code) {
        if (selectedFilters != null) {
            for (AppliedFilters af : selectedFilters) {
                if (af.getName() != null && af.getName().trim().equals(code))
                    return true;
            }
        }
        return false;
    }
}
