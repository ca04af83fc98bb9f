/*
 * Builds each row of a list of parts from a service history, where each part is a map with keys
 * such as Description, DeliveredQuantity, PartCode, SCWarehouse, YourPrice and DeliveryType.
 * getView inflates a row only when none is recycled, caches its text views in a ViewHolder kept as
 * the view's tag, and writes plain strings from the map into them. ApplyStyle then sets a font on
 * each view. No spans are built, so each font applies to a whole view.
 */
package com.raldato.eservice.UI.Adapters;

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

public class ServiceHistoryPartsListviewAdapter extends ArrayAdapter<Map<Object, Object>> {
    /**
     * Needed for the inflater service and the qty string resource.
     */
    Context context;
    /**
     * The condensed black face is for the description, warehouse code and values. The roman face
     * is for labels, quantity and part code.
     */
    Typeface tf_HELVETICA_CONEDENSED_BLACK = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK);
    Typeface tf_HELVETICA_NEUE_55_ROMAN = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN);

    public ServiceHistoryPartsListviewAdapter(Context context, int textViewResourceId,
                                     ArrayList<Map<Object, Object>> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
    }


    /*private view holder class*/
    private class ViewHolder {
        /**
         * One row's views, looked up once per inflated row and reused while that row is recycled.
         */
        TextView liPartsDescritption;
        TextView liQuantity;
        TextView liPartCode;
        TextView liDeliverStatus;
        TextView liWarehouseCode;
        TextView liSalesPrice;
        TextView liSalesPriceValue;
        TextView liDeliveryType;
        TextView liDeliveryTypeValue;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Map<Object, Object> rowItem = getItem(position);

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewHolder holder = null;

        // With no recycled row, a new one is inflated and its views are found. Otherwise the
        // holder from the tag is reused, and each filled view is overwritten.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.equipmentservicehistoryparts_listitem, null);
            holder = new ViewHolder();

            //find the views
            holder.liPartsDescritption = (TextView) convertView.findViewById(R.id.liPartsDescritption);
            holder.liQuantity = (TextView) convertView.findViewById(R.id.liQuantity);
            holder.liPartCode = (TextView) convertView.findViewById(R.id.liPartCode);
            holder.liDeliverStatus = (TextView) convertView.findViewById(R.id.liDeliverStatus);
            holder.liWarehouseCode = (TextView) convertView.findViewById(R.id.liWarehouseCode);
            holder.liSalesPrice = (TextView) convertView.findViewById(R.id.liSalesPrice);
            holder.liSalesPriceValue = (TextView) convertView.findViewById(R.id.liSalesPriceValue);

            holder.liDeliveryType = (TextView) convertView.findViewById(R.id.liDeliveryType);
            holder.liDeliveryTypeValue = (TextView) convertView.findViewById(R.id.liDeliveryTypeValue);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        //assign the values
        holder.liPartsDescritption.setText(AppConstants.ParseNullEmptyString(rowItem.get("Description").toString()));
        // The quantity is prefixed with the qty string and a space, and the part code is wrapped
        // in brackets, for example "(P-100)".
        holder.liQuantity.setText(context.getResources().getString(R.string.qty) + " " + AppConstants.ParseNullEmptyString(rowItem.get("DeliveredQuantity").toString()));
        holder.liPartCode.setText("(" + AppConstants.ParseNullEmptyString(rowItem.get("PartCode").toString()) + ")");
        holder.liWarehouseCode.setText(AppConstants.ParseNullEmptyString(rowItem.get("SCWarehouse").toString()));
        // The YourPrice entry feeds the price view. It is parsed, given two decimals in the
        // default locale, and passed to replaceCommaWithDot, so "7" shows as "7.00".
        holder.liSalesPriceValue.setText(AppConstants.replaceCommaWithDot( String.format("%.2f", Double.valueOf(AppConstants.ParseNullEmptyString(rowItem.get("YourPrice").toString())))));
        holder.liDeliveryTypeValue.setText(AppConstants.ParseNullEmptyString(rowItem.get("DeliveryType").toString()));
        // Fonts are reapplied on each call, so recycled rows match newly inflated ones.
        ApplyStyle(holder);
        return convertView;
    }

    
    /**
     * Every view in the holder gets a face here, since this row uses no spans to carry fonts.
     */
    private void ApplyStyle(ViewHolder holder) {

        holder.liPartsDescritption.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        holder.liQuantity.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
        holder.liPartCode.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
        holder.liDeliverStatus.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
        holder.liWarehouseCode.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        holder.liSalesPrice.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
        holder.liSalesPriceValue.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        holder.liDeliveryType.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
        holder.liDeliveryTypeValue.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);

    }

}
