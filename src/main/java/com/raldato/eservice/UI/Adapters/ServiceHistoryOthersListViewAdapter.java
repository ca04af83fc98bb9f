/*
 * Builds each row of a list of other cost items from a service history, where each item is a map
 * with Description, CostComponent, SalesPrice and ActualQuantity entries. getView inflates a row
 * only when none is recycled, keeps its text views in a ViewHolder stored as the view's tag, and
 * writes the map values into them. It ends with ApplyStyle, which sets fonts on the price and
 * quantity labels and values. The adapter's two typefaces are looked up once and shared by all
 * rows.
 */
package com.raldato.eservice.UI.Adapters;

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

public class ServiceHistoryOthersListViewAdapter extends ArrayAdapter<Map<Object, Object>> {
    /**
     * Used for the inflater service and the color resources during row building.
     */
    Context context;
    /**
     * The condensed black face is for values and the description text. The roman face is for
     * labels and the bracketed component code.
     */
    Typeface tf_HELVETICA_CONEDENSED_BLACK = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK);
    Typeface tf_HELVETICA_NEUE_55_ROMAN = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN);

    public ServiceHistoryOthersListViewAdapter(Context context, int textViewResourceId,
                                     ArrayList<Map<Object, Object>> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
    }


    /*private view holder class*/
    private class ViewHolder {
        /**
         * Cached views of one row. Each Value view holds data, and its partner view holds the
         * label.
         */
        TextView liOthersDescritption;
        TextView liSalesPrice;
        TextView liSalesPriceValue;
        TextView liActualQty;
        TextView liActualQtyValue;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Map<Object, Object> rowItem = getItem(position);

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewHolder holder = null;

        // Views are inflated and looked up only when no recycled row is passed in. A reused row
        // keeps its holder in the tag, and all its fields are rewritten below.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.equipmentservicehistoryothers_listitem, null);
            holder = new ViewHolder();

            //find the views
            holder.liOthersDescritption = (TextView) convertView.findViewById(R.id.liOthersDescritption);
            holder.liSalesPrice = (TextView) convertView.findViewById(R.id.liSalesPrice);
            holder.liSalesPriceValue = (TextView) convertView.findViewById(R.id.liSalesPriceValue);
            holder.liActualQty = (TextView) convertView.findViewById(R.id.liActualQty);
            holder.liActualQtyValue = (TextView) convertView.findViewById(R.id.liActualQtyValue);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        //assign the values
        String strCompDesc = AppConstants.ParseNullEmptyString(rowItem.get("Description").toString());
        // The cost component code follows the description in brackets, so "Travel" with "TR" reads
        // "Travel (TR)".
        String strCompCode = " ("+AppConstants.ParseNullEmptyString(rowItem.get("CostComponent").toString())+")";

        SpannableStringBuilder builder = new SpannableStringBuilder(strCompDesc+strCompCode);
        // The font spans split at the description length. For "Travel (TR)", the condensed face
        // spans 0 to 6 and the roman face spans 6 to 11. Both color spans use customer_address, so
        // the whole text shares one color.
        builder.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_CONEDENSED_BLACK),0,strCompDesc.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_NEUE_55_ROMAN),strCompDesc.length(),
                builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.customer_address)),
                0, strCompDesc.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.customer_address)),
                strCompDesc.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        holder.liOthersDescritption.setText(builder);
        // Price and quantity are parsed as doubles, printed with two decimals in the default
        // locale, and then passed to replaceCommaWithDot. For example, a quantity of "3" shows as
        // "3.00".
        holder.liSalesPriceValue.setText(AppConstants.replaceCommaWithDot(String.format("%.2f", Double.valueOf(AppConstants.ParseNullEmptyString(rowItem.get("SalesPrice").toString())))));
        holder.liActualQtyValue.setText(AppConstants.replaceCommaWithDot(String.format("%.2f", Double.valueOf(AppConstants.ParseNullEmptyString(rowItem.get("ActualQuantity").toString())))));

        // This runs on every call, so recycled rows get the same fonts as new ones.
        ApplyStyle(holder);
        return convertView;
    }

    
    /**
     * The description view is not set here because its fonts come from the spans built in getView.
     */
    private void ApplyStyle(ViewHolder holder) {

        holder.liSalesPrice.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
        holder.liSalesPriceValue.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        holder.liActualQty.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
        holder.liActualQtyValue.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);

    }
}
