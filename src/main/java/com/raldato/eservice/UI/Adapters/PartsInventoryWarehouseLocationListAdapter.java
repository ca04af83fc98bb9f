/*
 * Builds list rows that show a bin location with its on-hand, allocated and on-hold quantities,
 * each row read from a map of field names to values. getView inflates a row only when no recycled
 * view is given and keeps its child views in a ViewHolder stored as the view's tag. It writes the
 * four values after passing each through ParseNullEmptyString, then calls ApplyStyle to set the
 * typefaces. Every row map needs a non-null value under each of the four keys, because toString is
 * called on it first.
 */
package com.raldato.eservice.UI.Adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper;

import java.util.ArrayList;
import java.util.Map;

public class PartsInventoryWarehouseLocationListAdapter extends ArrayAdapter<Map<Object, Object>> {

    Context context;

    /**
     * Holds a row's child views so that recycled rows skip findViewById; the three label views are
     * kept only so ApplyStyle can set their fonts.
     */
    private class ViewHolder {
        TextView liBinLocation;
        TextView liOnHand;
        TextView liOnHandValue;
        TextView liAllocated;
        TextView liAllocatedValue;
        TextView liOnHold;
        TextView liOnHoldValue;
    }

    public PartsInventoryWarehouseLocationListAdapter(Context context, int resourceId,
                                                      ArrayList<Map<Object, Object>> items) {
        super(context, resourceId, items);
        this.context = context;
    }

    /**
     * Looked up once per adapter instance during construction and shared by all of its rows.
     */
    Typeface tf_HELVETICA_CONEDENSED_BLACK =
            PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK);
    Typeface tf_HELVETICA_NEUE_55_ROMAN = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN);

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        Map<Object, Object> rowItem = getItem(position);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            // Inflated with no parent, so the layout_ attributes on the layout's root are not
            // applied.
            convertView = mInflater.inflate(R.layout.partsinventorywarehouselocation_listitem, null);
            holder = new ViewHolder();

            holder.liBinLocation =  convertView.findViewById(R.id.liBinLocation);
            holder.liOnHand =  convertView.findViewById(R.id.liOnHand);
            holder.liOnHandValue =  convertView.findViewById(R.id.liOnHandValue);
            holder.liAllocated =  convertView.findViewById(R.id.liAllocated);
            holder.liAllocatedValue =  convertView.findViewById(R.id.liAllocatedValue);
            holder.liOnHold =  convertView.findViewById(R.id.liOnHold);
            holder.liOnHoldValue =  convertView.findViewById(R.id.liOnHoldValue);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Values are shown as they are, with no ": " prefix; a value still goes through
        // ParseNullEmptyString only after toString has succeeded.
        holder.liBinLocation.setText(AppConstants.ParseNullEmptyString(rowItem.get("BinLocation").toString()));
        holder.liOnHandValue.setText(AppConstants.ParseNullEmptyString(rowItem.get("InventoryOnHand").toString()));
        holder.liAllocatedValue.setText(AppConstants.ParseNullEmptyString(rowItem.get("TotalAllocation").toString()));
        holder.liOnHoldValue.setText(AppConstants.ParseNullEmptyString(rowItem.get("InventoryOnHold").toString()));
        ApplyStyle(holder);

        return convertView;
    }

    /**
     * The bin location and the three values get condensed black, and the three quantity labels get
     * Neue 55 roman.
     */
    private void ApplyStyle(PartsInventoryWarehouseLocationListAdapter.ViewHolder v) {
        v.liBinLocation.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        v.liOnHand.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
        v.liOnHandValue.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        v.liAllocated.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
        v.liAllocatedValue.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        v.liOnHold.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
        v.liOnHoldValue.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
    }

}
