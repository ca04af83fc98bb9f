/*
 * Builds each row of a list of labor entries from a service history, where every entry is a map
 * keyed by field names such as Description, TaskCode, WorkDate and SalesRate. getView inflates a
 * row layout only when no recycled row is passed in, caches its text views in a ViewHolder stored
 * as the view's tag, and fills them from the map for that position. It then calls ApplyStyle to
 * set the label and value fonts. The two typefaces are fetched once per adapter instance and
 * shared by all rows.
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
import com.raldato.eservice.UI.Helper.SessionHelper;

import java.util.ArrayList;
import java.util.Map;

public class ServiceHistoryLaborListViewAdapter extends ArrayAdapter<Map<Object, Object>> {
    /**
     * Used to reach the inflater service and the string and color resources while rows are built.
     */
    Context context;

    /**
     * The condensed black face is for emphasized text: the task description and every value field.
     * The roman face is for labels and the bracketed task code.
     */
    Typeface tf_HELVETICA_CONEDENSED_BLACK = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK);
    Typeface tf_HELVETICA_NEUE_55_ROMAN = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN);


    public ServiceHistoryLaborListViewAdapter(Context context, int textViewResourceId,
                                     ArrayList<Map<Object, Object>> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
    }

    /*private view holder class*/
    private class ViewHolder {
        /**
         * Holds one row's text views so a recycled row skips findViewById. Each label view has a
         * matching Value view that receives the data.
         */
        TextView liTaskDescritption;
        TextView liHourlyLaborType;
        TextView liActualTime;
        TextView liActualTimeValue;
        TextView liWorkDate;
        TextView liWorkDateValue;
        TextView liEmployeeNo;
        TextView liEmployeeNoValue;
        TextView liSalesRate;
        TextView liSalesRateValue;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Map<Object, Object> rowItem = getItem(position);

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewHolder holder = null;

        // A null convertView means there is no recycled row to reuse, so a new one is inflated and
        // its views are looked up once. Otherwise the holder saved in the tag is reused, and every
        // field is overwritten below.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.equipmentservicehistorylabor_listitem, null);
            holder = new ViewHolder();

            //find the views
            holder.liTaskDescritption = (TextView) convertView.findViewById(R.id.liTaskDescritption);
            holder.liHourlyLaborType = (TextView) convertView.findViewById(R.id.liHourlyLaborType);
            holder.liActualTime = (TextView) convertView.findViewById(R.id.liActualTime);
            holder.liActualTimeValue = (TextView) convertView.findViewById(R.id.liActualTimeValue);
            holder.liWorkDate = (TextView) convertView.findViewById(R.id.liWorkDate);
            holder.liWorkDateValue = (TextView) convertView.findViewById(R.id.liWorkDateValue);
            holder.liEmployeeNo = (TextView) convertView.findViewById(R.id.liEmployeeNo);
            holder.liEmployeeNoValue = (TextView) convertView.findViewById(R.id.liEmployeeNoValue);
            holder.liSalesRate = (TextView) convertView.findViewById(R.id.liSalesRate);
            holder.liSalesRateValue = (TextView) convertView.findViewById(R.id.liSalesRateValue);
            // The tag ties the view to its holder, so later calls that pass this view as
            // convertView can skip the lookups.
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        //assign the values

        String strTempTaskDesc = AppConstants.ParseNullEmptyString(rowItem.get("Description").toString());
        // The task code is shown in brackets after the description. For example, Description "Oil
        // change" and TaskCode "T1" give "Oil change (T1)".
        String strTaskCode = " ("+AppConstants.ParseNullEmptyString(rowItem.get("TaskCode").toString())+")";
        SpannableStringBuilder builder = new SpannableStringBuilder(strTempTaskDesc+strTaskCode);
        // The spans are split at the description length. With "Oil change (T1)", the condensed
        // face and customer_address color cover 0 to 10, and the roman face and customer_name
        // color cover 10 to 15, which is the space and the bracketed code. EXCLUSIVE_INCLUSIVE
        // lets each span grow over text added at its end but not at its start.
        builder.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_CONEDENSED_BLACK),0,strTempTaskDesc.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_NEUE_55_ROMAN),strTempTaskDesc.length(),
                builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.customer_address)),
                0, strTempTaskDesc.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.customer_name)),
                strTempTaskDesc.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        holder.liTaskDescritption.setText(builder);
        holder.liHourlyLaborType.setText(AppConstants.ParseNullEmptyString(rowItem.get("HourlyLaborType").toString()));

        String workdate;
        // Only a present, non-empty date is reformatted, from the stored yyyy-MM-dd pattern into
        // the date format read from the session settings.
        if (rowItem.get("WorkDate") != null && !rowItem.get("WorkDate").toString().equals("")) {
            workdate = AppConstants.FormatDateTimeDisplay(rowItem.get("WorkDate").toString(), "yyyy-MM-dd", SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat));
        } else {
            // a missing work date is treated like an empty one
            workdate = AppConstants.ParseNullEmptyString(rowItem.get("WorkDate") == null ? "" : rowItem.get("WorkDate").toString());
        }

        // Each value view gets a leading colon. Actual time is also followed by a space and the
        // hrs string, so 2.5 shows as ": 2.5 " plus that string.
        holder.liActualTimeValue.setText(": "+AppConstants.ParseNullEmptyString(rowItem.get("ActualTime").toString()) +" "+context.getString(R.string.hrs));
        holder.liWorkDateValue.setText(": "+workdate);
        holder.liEmployeeNoValue.setText(": "+AppConstants.ParseNullEmptyString(rowItem.get("Employee").toString()));
        // The rate string is parsed to a double and formatted with two decimals in the default
        // locale, which may use a comma as the decimal mark. The result then goes through
        // replaceCommaWithDot. For example, "12.5" becomes "12.50".
        holder.liSalesRateValue.setText(": "+AppConstants.replaceCommaWithDot(String.format("%.2f", Double.valueOf(AppConstants.ParseNullEmptyString(rowItem.get("SalesRate").toString())))));

        // Fonts are set on every call, recycled rows included, so every row is styled the same
        // way.
        ApplyStyle(holder);
        return convertView;
    }

    /**
     * Labels get the roman face and values the condensed black face. The task description is left
     * out because its fonts come from the spans set in getView.
     */
    private void ApplyStyle(ViewHolder holder) {

        holder.liHourlyLaborType.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        holder.liActualTime.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
        holder.liActualTimeValue.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        holder.liWorkDate.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
        holder.liWorkDateValue.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        holder.liEmployeeNo.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
        holder.liEmployeeNoValue.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        holder.liSalesRate.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
        holder.liSalesRateValue.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
    }
}
