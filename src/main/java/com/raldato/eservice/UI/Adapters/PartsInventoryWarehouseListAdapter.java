/*
 * Builds the rows of a list of warehouse inventory, each row drawn from a map of field names to
 * values. getView reuses a recycled row when it is given one and caches that row's child views in
 * a ViewHolder stored as the view's tag. It then fills the warehouse heading as a two-style span
 * and sets the unit, availability and quantity fields as plain text. ApplyStyle runs after every
 * fill to set the typefaces on the labels and values. Each row map must hold a non-null value
 * under every key read, since each value is turned into text with toString before any null
 * handling.
 */
package com.raldato.eservice.UI.Adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CustomTypefaceSpan;
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper;

import java.util.ArrayList;
import java.util.Map;

public class PartsInventoryWarehouseListAdapter extends ArrayAdapter<Map<Object, Object>> {

    Context context;

    /**
     * Caches a row's child views so that a recycled row skips the findViewById lookups; one
     * instance lives in each row's tag.
     */
    private class ViewHolder {
        TextView liWarehouseDetails;
        TextView liUnit;
        TextView txtInventoryAvailability;
        TextView liOnHand;
        TextView liOnHandValue;
        TextView liAllocated;
        TextView liAllocatedValue;
        TextView liOnHold;
        TextView liOnHoldValue;
        TextView liOnOrder;
        TextView liOnOrderValue;
    }

    public PartsInventoryWarehouseListAdapter(Context context, int resourceId,
                                              ArrayList<Map<Object, Object>> items) {
        super(context, resourceId, items);
        this.context = context;
    }

    /**
     * These initializers run during construction, so each adapter looks up its three typefaces
     * once and shares them across all rows.
     */
    Typeface tf_HELVETICA_CONEDENSED_BLACK =
            PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK);
    Typeface tf_HELVETICA_NEUE_55_ROMAN = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN);
    Typeface tf_HELVETICA_45_LIGHT = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_45_LIGHT);

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        Map<Object, Object> rowItem = getItem(position);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            // Inflated with no parent, so the layout_ attributes on the layout's root are not
            // applied.
            convertView = mInflater.inflate(R.layout.partsinventorywarehouse_listitem, null);
            holder = new ViewHolder();

            holder.liWarehouseDetails =  convertView.findViewById(R.id.liWarehouseDetails);
            holder.liUnit = convertView.findViewById(R.id.liUnit);
            holder.txtInventoryAvailability = convertView.findViewById(R.id.txtInventoryAvailability);
            holder.liOnHand = convertView.findViewById(R.id.liOnHand);
            holder.liOnHandValue = convertView.findViewById(R.id.liOnHandValue);
            holder.liAllocated =  convertView.findViewById(R.id.liAllocated);
            holder.liAllocatedValue =  convertView.findViewById(R.id.liAllocatedValue);
            holder.liOnHold =  convertView.findViewById(R.id.liOnHold);
            holder.liOnHoldValue =  convertView.findViewById(R.id.liOnHoldValue);
            holder.liOnOrder =  convertView.findViewById(R.id.liOnOrder);
            holder.liOnOrderValue =  convertView.findViewById(R.id.liOnOrderValue);

            convertView.setTag(holder);
        } else {
            // The cast holds because a recycled convertView comes from an earlier call to this
            // method, which tagged it with a ViewHolder.
            holder = (ViewHolder) convertView.getTag();
        }
        String WarehouseDescription = AppConstants.ParseNullEmptyString(rowItem.get("WarehouseDescription").toString());
        // The code is wrapped in a space and parentheses, so the code WH1 becomes " (WH1)".
        String WarehouseCode = " (" + AppConstants.ParseNullEmptyString(rowItem.get("WarehouseCode").toString()) + ")";

        // For the description Main and the code WH1, the text is "Main (WH1)", 10 characters long:
        // the description spans run from 0 to 4 and the code spans from 4 to 10.
        SpannableStringBuilder builder = new SpannableStringBuilder(WarehouseDescription + WarehouseCode);
        // EXCLUSIVE_INCLUSIVE means text inserted at a span's end joins that span, while text
        // inserted at its start does not.
        builder.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_CONEDENSED_BLACK), 0, WarehouseDescription.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_45_LIGHT), WarehouseDescription.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The description gets the customer_address colour and the code part gets the
        // customer_name colour, over the same two ranges as the typefaces.
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.customer_address)), 0, WarehouseDescription.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.customer_name)), WarehouseDescription.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        holder.liWarehouseDetails.setText(builder);

        holder.liUnit.setText(rowItem.get("InventoryUnit").toString());
        // Joins the inventoryavailable string, " : " and the InvAvl value into one line.
        holder.txtInventoryAvailability.setText(context.getResources().getString(R.string.inventoryavailable)+" :"+" "+rowItem.get("InvAvl").toString());
        // The four quantity values carry their own leading ": ". Their label views are not set
        // here and keep the layout's text.
        holder.liOnHandValue.setText(": " + rowItem.get("InventoryOnHand").toString());
        holder.liAllocatedValue.setText(": " + rowItem.get("TotalAllocation").toString());
        holder.liOnHoldValue.setText(": " + rowItem.get("InventoryOnHold").toString());
        holder.liOnOrderValue.setText(": " + rowItem.get("InventoryOnOrder").toString());
        ApplyStyle(holder);

        return convertView;
    }

    /**
     * The unit, the availability line and the four values get condensed black, and the four
     * quantity labels get Neue 55 roman. liWarehouseDetails is not touched here because its spans
     * already carry its fonts.
     */
    private void ApplyStyle(ViewHolder v) {
        v.liUnit.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        v.txtInventoryAvailability.setTypeface (tf_HELVETICA_CONEDENSED_BLACK);
        v.liOnHand.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
        v.liOnHandValue.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        v.liAllocated.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
        v.liAllocatedValue.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        v.liOnHold.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
        v.liOnHoldValue.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        v.liOnOrder.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
        v.liOnOrderValue.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
    }

}
