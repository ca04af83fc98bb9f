/*
 * Binds equipment lookup results into card rows for a list, where each result is a map of field
 * names to values. The rows come from a list kept in this adapter rather than in the
 * ArrayAdapter's own storage, so getCount reads that list and getView indexes it by position.
 * getView inflates or reuses a row and caches its child views in a ViewHolder tag. It styles new
 * rows once, fills each value through checkObjectContainsKey, and marks the row whose index
 * matches the item's lastClickedPosition.
 */
package com.raldato.eservice.UI.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper;

import java.util.ArrayList;
import java.util.Map;

public class EquipmentLookupListAdapter extends ArrayAdapter<Map<Object, Object>> {
    private Context mContext;
    /**
     * Backing rows for getCount and getView. The constructor passes no items to the superclass, so
     * the ArrayAdapter's own item store stays empty and this list is the only source of rows.
     */
    private ArrayList<Map<Object, Object>> equipmentLookUpList;
    /**
     * Both typefaces are looked up from the PreLoadFontsHelper singleton when each adapter
     * instance is created, then reused for every row.
     */
    public Typeface tf_HELVETICA_CONEDENSED_BLACK = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK),
            tf_HELVETICA_45_LIGHT = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_45_LIGHT);

    public EquipmentLookupListAdapter(Context context, int resource, ArrayList<Map<Object, Object>> data) {
        super(context, resource);
        mContext = context;
        equipmentLookUpList = data;
    }

    /**
     * Returns the list size, or 0 when the list is null or empty; for example, a list of 3 maps
     * gives 3 rows.
     */
    @Override
    public int getCount() {
        int _count = 0;
        if ((equipmentLookUpList != null) && (equipmentLookUpList.size() > 0)) {
            _count = equipmentLookUpList.size();
        }
        return _count;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A null convertView means no row is available for reuse, so the layout is inflated and
        // its views are found once. A recycled row gets its holder back from the tag instead.
        if (convertView == null) {

            convertView = inflater.inflate(
                    R.layout.equipment_lookup_list_item, null);

            holder = new ViewHolder();
            holder.txtEqipmentName = (AppCompatTextView) convertView.findViewById(R.id.txtEqipmentName);
            holder.txtDescription = (AppCompatTextView) convertView.findViewById(R.id.txtDescription);
            holder.txtDescriptionValue = (AppCompatTextView) convertView.findViewById(R.id.txtDescriptionValue);
            holder.txtProductCategory = (AppCompatTextView) convertView.findViewById(R.id.txtProductCategory);
            holder.txtProductCategoryValue = (AppCompatTextView) convertView.findViewById(R.id.txtProductCategoryValue);
            holder.txtUnitNumber = (AppCompatTextView) convertView.findViewById(R.id.txtUnitNumber);
            holder.txtUnitNumberValue = (AppCompatTextView) convertView.findViewById(R.id.txtUnitNumberValue);
            holder.txtSerialNo = (AppCompatTextView) convertView.findViewById(R.id.txtSerialNo);
            holder.txtSerialNoValue = (AppCompatTextView) convertView.findViewById(R.id.txtSerialNoValue);
            holder.txtPhysicalStatus = (AppCompatTextView) convertView.findViewById(R.id.txtPhysicalStatus);
            holder.txtPhysicalStatusValue = (AppCompatTextView) convertView.findViewById(R.id.txtPhysicalStatusValue);
            holder.imgUnchecked = (AppCompatImageView) convertView.findViewById(R.id.img_unchecked);
            holder.card_customer = (CardView) convertView.findViewById(R.id.card_customer);

            // Fonts stay set on a recycled row, so styling happens only here, when the row is
            // first built.
            ApplyStyles(holder);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if ((equipmentLookUpList != null) && (equipmentLookUpList.size() > 0)) {

            Map<Object, Object> equipmentLookupItem = equipmentLookUpList.get(position);

            holder.txtEqipmentName.setText(checkObjectContainsKey(equipmentLookupItem, "ModelCode"));
            holder.txtDescriptionValue.setText(checkObjectContainsKey(equipmentLookupItem, "Description"));
            holder.txtProductCategoryValue.setText(checkObjectContainsKey(equipmentLookupItem, "ProductCategory"));
            holder.txtUnitNumberValue.setText(checkObjectContainsKey(equipmentLookupItem, "UnitNumber"));
            holder.txtSerialNoValue.setText(checkObjectContainsKey(equipmentLookupItem, "SerialNo"));
            holder.txtPhysicalStatusValue.setText(checkObjectContainsKey(equipmentLookupItem, "PhysicalStatus"));

            // Every item map must hold a lastClickedPosition value that parses as an int. The row
            // whose position equals it shows the checked image and every other row the unchecked
            // one, which also resets a recycled row. With lastClickedPosition 2, only row 2 is
            // checked.
            if (position == (Integer.parseInt(equipmentLookupItem.get("lastClickedPosition").toString()))) {
                holder.imgUnchecked.setImageDrawable(mContext.getResources().getDrawable(R.drawable.checked));
            } else {
                holder.imgUnchecked.setImageDrawable(mContext.getResources().getDrawable(R.drawable.uncheck));
            }


        }

        return convertView;
    }

    /**
     * Caches the row's child views so that binding a recycled row skips findViewById.
     */
    private class ViewHolder {
        CardView card_customer;
        AppCompatTextView txtEqipmentName, txtDescription, txtDescriptionValue, txtProductCategory, txtProductCategoryValue, txtUnitNumber, txtUnitNumberValue, txtSerialNo, txtSerialNoValue, txtPhysicalStatus, txtPhysicalStatusValue;
        AppCompatImageView imgUnchecked;
    }

    private void ApplyStyles(ViewHolder holder) {

        holder.txtEqipmentName.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);

        holder.txtDescription.setTypeface(tf_HELVETICA_45_LIGHT);
        holder.txtDescriptionValue.setTypeface(tf_HELVETICA_45_LIGHT);

        holder.txtProductCategory.setTypeface(tf_HELVETICA_45_LIGHT);
        holder.txtProductCategoryValue.setTypeface(tf_HELVETICA_45_LIGHT);

        holder.txtUnitNumber.setTypeface(tf_HELVETICA_45_LIGHT);
        holder.txtUnitNumberValue.setTypeface(tf_HELVETICA_45_LIGHT);

        holder.txtSerialNo.setTypeface(tf_HELVETICA_45_LIGHT);
        holder.txtSerialNoValue.setTypeface(tf_HELVETICA_45_LIGHT);

        holder.txtPhysicalStatus.setTypeface(tf_HELVETICA_45_LIGHT);
        holder.txtPhysicalStatusValue.setTypeface(tf_HELVETICA_45_LIGHT);
    }

    /**
     * An absent key yields N/A without reading the map. A present key's value is converted with
     * toString and passed through ParseNullEmptyString.
     */
    private String checkObjectContainsKey(Map<Object, Object> userItem, String key) {
        String _value = "N/A";
        if (userItem.containsKey(key)) {
            _value = AppConstants.ParseNullEmptyString(userItem.get(key).toString());
        }
        return _value;
    }
}
