/*
 * Fills each ListView row from one map of service order segment data: order and segment numbers, a
 * status letter, customer with code, worksite address, job, component, model and serial
 * descriptions with their codes, and a segment description. getView inflates the row layout only
 * when no recycled view is given and caches the child views in a ViewHolder kept as the row tag.
 * It then writes the fields on every bind. The action button's label follows the order status. A
 * click on the button is forwarded to the parent ListView as an item click carrying the row
 * position. Typefaces are loaded once per adapter and applied either to whole views in ApplyStyle
 * or to text ranges through spans.
 */
package com.raldato.eservice.UI.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CustomTypefaceSpan;
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;

import java.util.ArrayList;
import java.util.Map;

/**
 * Each item is a map keyed by strings such as "ServiceOrderNo". getView reads values with
 * get(...).toString(), so a key it reads without a containsKey check must be present with a
 * non-null value.
 */
public class ReleaseAssignFailedSegmentAdapter extends  ArrayAdapter<java.util.Map<Object ,Object>> {

    /**
     * The context given to the constructor. getView uses it for the layout inflater, string and
     * color resources, and display metrics.
     */
    Context context;

    /**
     * The list becomes the adapter's data and is read back through getItem. textViewResourceId
     * goes to ArrayAdapter, while getView inflates release_assign_failed_list_item itself.
     */
    public ReleaseAssignFailedSegmentAdapter(Context context, int textViewResourceId,
                                   ArrayList<Map<Object, Object>> arrayList) {
        super(context, textViewResourceId, arrayList);
        this.context = context;

    }


    /**
     * Binding runs in a fixed order, and a failure stops it where it happens. The status block has
     * its own catch, which returns the row before any other text is set. Anything thrown later
     * reaches the outer catch, which logs it and returns the row with only the fields written so
     * far. On a recycled row the remaining views keep the previous item's text.
     */
    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {

        Map<Object, Object> ssoDetails = (Map) getItem(position);
        ViewHolder holder = null;

        View row = convertView;
        try {

            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A non-null convertView is a row this adapter built earlier, so its tag holds the
            // ViewHolder set below and the child lookups can be skipped.
            if (row != null) {
                holder = (ViewHolder) row.getTag();
            } else {


                // With a null root, the layout_ attributes on the layout's root element are not
                // applied; the ListView attaches the row itself.
                row = mInflater.inflate(
                        R.layout.release_assign_failed_list_item, null);
                holder = new ViewHolder();

                holder.txtServiceOrderNo = (TextView) row
                        .findViewById(R.id.liServiceOrderNo);

                holder.txtCustomerName = (TextView) row
                        .findViewById(R.id.liCustomerName);

                holder.txtWorksiteAddress = (TextView) row
                        .findViewById(R.id.liWorksiteAddress);

                holder.txtJobDescription = (TextView) row
                        .findViewById(R.id.liJobDescritption);

                holder.txtComponentDescription = (TextView) row
                        .findViewById(R.id.liComponentDescritption);

                holder.txtModelDescription = (TextView) row
                        .findViewById(R.id.liModelDescritption);

                holder.txtSerialNo = (TextView) row
                        .findViewById(R.id.liSerialNo);
                holder.liServiceStatus = (TextView) row
                        .findViewById(R.id.liServiceStatus);


                holder.txtSegmentDescription = (TextView) row
                        .findViewById(R.id.txtSegmentDescription);
                holder.btnRelaseandAssign = (AppCompatButton) row
                        .findViewById(R.id.btnRelaseandAssign);
                // Storing the holder as the tag is what lets the branch above reuse it when this
                // row comes back as convertView.
                row.setTag(holder);

            }
            // The position tag is read at click time, so a recycled button reports the row it is
            // now showing, not the one it was first built for.
            holder.btnRelaseandAssign.setTag(position);

            try {
                // The letter and button label change only for Complete, Realesed and Open,
                // compared ignoring case. Complete leaves the button label untouched. For any
                // other status, or a missing key, the letter is empty and the label keeps whatever
                // the recycled row last showed.
                holder.liServiceStatus.setText("");
                if (ssoDetails.containsKey("ServiceOrderStatus") ) {
                    if (ssoDetails.get("ServiceOrderStatus").toString()
                            .equalsIgnoreCase(AppConstants.ServiceOrderStatus.Complete.toString())) {
                        holder.liServiceStatus.setText("C");
                    } else if (ssoDetails
                            .get("ServiceOrderStatus")
                            .toString()
                            .equalsIgnoreCase(
                                    AppConstants.ServiceOrderStatus.Realesed
                                            .toString())) {
                        holder.liServiceStatus.setText("R");
                        holder.btnRelaseandAssign.setText(context.getResources().getString(R.string.assign_to_me));
                    } else if (ssoDetails
                            .get("ServiceOrderStatus")
                            .toString()
                            .equalsIgnoreCase(
                                    AppConstants.ServiceOrderStatus.Open
                                            .toString())) {
                        holder.liServiceStatus.setText("O");
                        holder.btnRelaseandAssign.setText(context.getResources().getString(R.string.release_and_assign_to_me));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Returning here leaves every other view as it was, so a recycled row keeps the
                // previous item's text. A status key present with a null value reaches this catch,
                // because toString is called on it.
                return row;
            }


            // Joins the order and segment numbers with " - ": "1001" and "2" give "1001 - 2".
            // toString runs before ParseNullEmptyString, so a missing key throws before that
            // helper is reached.
            holder.txtServiceOrderNo.setText(""
                    + AppConstants.ParseNullEmptyString(ssoDetails
                    .get("ServiceOrderNo")
                    .toString())
                    + " - "
                    + ""
                    + AppConstants.ParseNullEmptyString(ssoDetails
                    .get("ServiceOrderSegmentNo")
                    .toString()));

            // Action must spell an EmployeeAction constant exactly, case included. Any other value
            // makes valueOf throw IllegalArgumentException, the outer catch ends the bind, and the
            // customer name and every later field stay unwritten.
            AppConstants.EmployeeAction employeeAction = AppConstants.EmployeeAction.valueOf(ssoDetails
                    .get("Action")
                    .toString());

            employeeAction.ordinal();

            // Customer name followed by its code in parentheses: "Customer A" and "C01" give
            // "Customer A (C01)".
            holder.txtCustomerName.setText(AppConstants
                    .ParseNullEmptyString(ssoDetails.get(
                            "Customer").toString())
                    + " ("
                    + AppConstants.ParseNullEmptyString(ssoDetails.get("CustomerCode").toString())
                    + ")");



            holder.txtWorksiteAddress.setText(AppConstants.ParseNullEmptyString(ssoDetails
                    .get("DisplayWorksiteAddress")
                    .toString()));

            String strStartDate = "";
            String strStartTime = "";
            String strEndDate = "";
            String strEndTime = "";

            float startDatePaddingBottom = 0;

            // IsAssignedOrder's verdict on EstimatedStartTime picks the key pair: accepted gives
            // EstimatedStartTime and EstimatedEndTime, otherwise EstStartTime and EstEndTime. Each
            // time value is formatted twice from ServiceDateFormat, once to the settings date
            // format and once to the hour format. EstimatedStartTime must be present either way,
            // because it is read before the choice.
            if(AppConstants.IsAssignedOrder(ssoDetails
                    .get("EstimatedStartTime").toString()))
            {
                strStartDate = AppConstants.FormatDateTimeDisplay(ssoDetails
                        .get("EstimatedStartTime").toString(), AppConstants.ServiceDateFormat, SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat));
                strStartTime = AppConstants.FormatDateTimeDisplay(ssoDetails
                        .get("EstimatedStartTime").toString(), AppConstants.ServiceDateFormat, AppConstants.getHourFormat());

                strEndDate = AppConstants.FormatDateTimeDisplay(ssoDetails
                        .get("EstimatedEndTime").toString(), AppConstants.ServiceDateFormat, SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat));
                strEndTime = AppConstants.FormatDateTimeDisplay(ssoDetails
                        .get("EstimatedEndTime").toString(), AppConstants.ServiceDateFormat, AppConstants.getHourFormat());

                if ((ssoDetails.get("ServiceOrderStatus")
                        .toString().equals(AppConstants.ServiceOrderStatus.Complete.toString()))) {

                }

                if (!(SessionHelper.currentSettings.Settings.containsKey("IsWorkProgress")
                        && SessionHelper.currentSettings.Settings
                        .get("IsWorkProgress").toString().equals("1"))) {
                    startDatePaddingBottom = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources()
                                    .getDisplayMetrics());
                }
                else {
                    startDatePaddingBottom = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 0,
                            context.getResources().getDisplayMetrics());
                }

            }
            else {
                strStartDate = AppConstants.FormatDateTimeDisplay(ssoDetails
                        .get("EstStartTime").toString(), AppConstants.ServiceDateFormat, SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat));
                strStartTime = AppConstants.FormatDateTimeDisplay(ssoDetails
                        .get("EstStartTime").toString(), AppConstants.ServiceDateFormat, AppConstants.getHourFormat());

                strEndDate = AppConstants.FormatDateTimeDisplay(ssoDetails
                        .get("EstEndTime").toString(), AppConstants.ServiceDateFormat, SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat));
                strEndTime = AppConstants.FormatDateTimeDisplay(ssoDetails
                        .get("EstEndTime").toString(), AppConstants.ServiceDateFormat, AppConstants.getHourFormat());

                startDatePaddingBottom = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources()
                                .getDisplayMetrics());
            }


            // The start date string is parsed back with the same settings date format it was just
            // written in, then reformatted to DisplayDateFormat with CULTURE_ID. That round trip
            // only works while both steps use the same settings format.
            String strFormattedStartDate = AppConstants
                    .FormatDateTime(AppConstants
                            .StringToDateTime(strStartDate, SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat)),
                            AppConstants.DisplayDateFormat,
                            AppConstants.CULTURE_ID);
            String strJobDate = strFormattedStartDate + " | " + strStartTime;
            SpannableStringBuilder strstartDate = new SpannableStringBuilder(strJobDate);

            // The first span covers the date, and the second covers " | "
            // plus the time. With a 10-character date and a 5-character time the text is 18 long,
            // the spans are 0–10 and 10–18. An empty date gives an empty first span.
            strstartDate.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_45_LIGHT), 0,  strFormattedStartDate.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            strstartDate.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_45_LIGHT), strFormattedStartDate.length(), strFormattedStartDate.length() + strStartTime.length() + 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


            String strFormattedEndDate = AppConstants
                    .FormatDateTime(AppConstants
                            .StringToDateTime(strEndDate, SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat)),
                            AppConstants.DisplayDateFormat,
                            AppConstants.CULTURE_ID);
            String strJobEndDate = strFormattedEndDate + " | " + strEndTime;

            SpannableStringBuilder endDate = new SpannableStringBuilder(strJobEndDate);
            endDate.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_45_LIGHT), 0,  strFormattedEndDate.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            endDate.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_45_LIGHT), strFormattedEndDate.length(), strFormattedEndDate.length() + strEndTime.length() + 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            String strPromiseDate = context.getResources().getString(R.string.promisedate) + " : ";
            // PromiseDate is parsed with the fixed pattern M/d/yyyy rather than ServiceDateFormat,
            // then rewritten in the settings date format.
            String strptomiseDateSplit = AppConstants.FormatDateTimeDisplay(ssoDetails
                    .get("PromiseDate").toString(), "M/d/yyyy", SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat));
            SpannableStringBuilder strpromiseDate = new SpannableStringBuilder(strPromiseDate + strptomiseDateSplit);

            int color = context.getResources().getColor(R.color.end_date);
            // The color span starts after the label and its " : ", so only the date takes
            // R.color.end_date. A 12-character label plus " : " gives a span from 15 to the end.
            strpromiseDate.setSpan(
                    new ForegroundColorSpan(color),
                    strPromiseDate.length(),
                    strpromiseDate.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


            // Job text is the description plus " (code)": "Repair" and "J1" give "Repair (J1)", 11
            // characters long.
            String strJobDesc = AppConstants
                    .ParseNullEmptyString(ssoDetails
                            .get("JobDescription").toString());
            String strJobDescSplit = " (" + AppConstants
                    .ParseNullEmptyString(ssoDetails
                            .get("JobCode").toString()) + ")";

            SpannableStringBuilder jobDesc = new SpannableStringBuilder(strJobDesc + strJobDescSplit);
            // The typeface and the color are each set as two spans, 0–6 over "Repair" and 6–11
            // over " (J1)" in that example. Together they cover the whole text, and an empty
            // description yields a zero-length first span.
            jobDesc.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_45_LIGHT), 0, strJobDesc.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            jobDesc.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_45_LIGHT), strJobDesc.length(), jobDesc.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            jobDesc.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.customer_address)), 0, strJobDesc.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            jobDesc.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.customer_address)), strJobDesc.length(), jobDesc.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            holder.txtJobDescription.setText(jobDesc);

            String strCompDesc = AppConstants
                    .ParseNullEmptyString(ssoDetails
                            .get("ComponentDescription").toString());
            String strCompDescSplit = " (" + AppConstants
                    .ParseNullEmptyString(ssoDetails
                            .get("ComponentCode").toString()) + ")";

            // Same two-part span layout as the job text, with the component code in parentheses.
            SpannableStringBuilder compDesc = new SpannableStringBuilder(strCompDesc + strCompDescSplit);
            compDesc.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_45_LIGHT), 0, strCompDesc.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            compDesc.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_45_LIGHT), strCompDesc.length(), compDesc.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            compDesc.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.customer_address)), 0, strCompDesc.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            compDesc.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.customer_address)), strCompDesc.length(), compDesc.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


            holder.txtComponentDescription.setText(compDesc);

            String strModelNo =  AppConstants.ParseNullEmptyString(ssoDetails.get(
                    "ModelDescription").toString());
            String strModelNoSplit = " ("
                    + AppConstants.ParseNullEmptyString(ssoDetails.get(
                    "ModelNo").toString()) + ")";

            // Same two-part span layout again, with the model number in parentheses after the
            // model description.
            SpannableStringBuilder modelDesc = new SpannableStringBuilder(strModelNo + strModelNoSplit);
            modelDesc.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_45_LIGHT), 0, strModelNo.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            modelDesc.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_45_LIGHT), strModelNo.length(), modelDesc.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            modelDesc.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.customer_address)), 0, strModelNo.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            modelDesc.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.customer_address)), strModelNo.length(), modelDesc.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            holder.txtModelDescription.setText(modelDesc);

            // Here the first part is the serial number label from resources, and the serial value
            // goes in parentheses after it.
            String strSerialNo =  context.getString(R.string.serialno);
            String strSerialNoSplit = " ("
                    + AppConstants.ParseNullEmptyString(ssoDetails.get(
                    "SerialNo").toString()) + ")";

            SpannableStringBuilder serialNoDesc = new SpannableStringBuilder(strSerialNo + strSerialNoSplit);
            serialNoDesc.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_45_LIGHT), 0, strSerialNo.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            serialNoDesc.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_45_LIGHT), strSerialNo.length(), serialNoDesc.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            serialNoDesc.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.customer_address)), 0, strSerialNo.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            serialNoDesc.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.customer_address)), strSerialNo.length(), serialNoDesc.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            holder.txtSerialNo.setText(serialNoDesc);


            String segmentDescription = "";
            // ServiceOrderDescription is the one field read only after containsKey. Its value is
            // trimmed before ParseNullEmptyString, and when the key is absent the helper gets an
            // empty string instead.
            if (ssoDetails != null && ssoDetails.size() > 0
                    && ssoDetails.containsKey("ServiceOrderDescription")) {
                segmentDescription = AppConstants
                        .ParseNullEmptyString(ssoDetails.get(
                                "ServiceOrderDescription")
                                .toString().trim());
            }else {
                segmentDescription = AppConstants
                        .ParseNullEmptyString("");
            }
            SpannableStringBuilder segmentDescriptionText = new SpannableStringBuilder(segmentDescription);
            // Both spans run from 0 to the text length, so typeface and color cover the whole
            // description; on empty text they are zero-length.
            segmentDescriptionText.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_45_LIGHT), 0, segmentDescriptionText.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            segmentDescriptionText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.customer_address)), 0, segmentDescriptionText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            holder.txtSegmentDescription.setText(segmentDescriptionText);

            holder.btnRelaseandAssign.setTag(position);
            // The listener is replaced on each bind. It passes the button and its current tag to
            // performItemClick, so the list's item click listener receives the button as the view
            // and the row position. The cast to ListView happens at click time, so parent must be
            // a ListView.
            holder.btnRelaseandAssign.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    ((ListView)parent).performItemClick(v, (Integer) v.getTag(), 0);
                }
            });

            // Runs on every bind, recycled rows included, after the text is in place.
            ApplyStyle(holder);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return row;
    }

    /**
     * Sets whole-view typefaces for the five views whose text carries no typeface span. The job,
     * component, model, serial and segment texts get theirs from CustomTypefaceSpan instead.
     */
    private void ApplyStyle(ViewHolder viewHolder) {

        viewHolder.txtServiceOrderNo.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        viewHolder.txtCustomerName.setTypeface(tf_HELVETICA_45_LIGHT);
        viewHolder.txtWorksiteAddress.setTypeface(tf_HELVETICA_45_LIGHT);
        viewHolder.liServiceStatus.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        viewHolder.btnRelaseandAssign.setTypeface(tf_HELVETICA_45_LIGHT);
    }

    /**
     * Field initializers look the fonts up through the PreLoadFontsHelper singleton once per
     * adapter instance, before the constructor body runs, so getView only reuses them.
     */
    Typeface tf_HELVETICA_CONEDENSED_BLACK = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK);
    Typeface tf_HELVETICA_65_MEDIUM = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_LT_STD_65_MEDIUM);
    Typeface tf_HELVETICA_45_LIGHT = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_45_LIGHT);

    /**
     * Holds the views found once when a row is inflated. It rides on the row as its tag and is
     * reused on every later bind of that row.
     */
    private class ViewHolder {

        TextView txtServiceOrderNo;
        TextView txtCustomerName;
        TextView txtWorksiteAddress;
        TextView txtJobDescription;
        TextView txtComponentDescription;
        TextView txtModelDescription;
        TextView txtSerialNo;
        TextView liServiceStatus;
        TextView txtSegmentDescription;
        AppCompatButton btnRelaseandAssign;
    }

}
