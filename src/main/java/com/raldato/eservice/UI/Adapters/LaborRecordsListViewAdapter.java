/*
 * Fills a ListView row from a map for each labor, clock, meal, idle or travel record. A new row is
 * inflated, looked up and styled once, and its ViewHolder is stored as the view's tag. On every
 * call all texts and visibilities are set again, so recycled rows never keep values from an
 * earlier record. SegmentID decides the row kind. Idle and lunch rows match their IDs exactly,
 * clock rows match by substring, and every other ID counts as order labor, travel included, which
 * then also shows miles. Text sizes come from the size model in pixels; fonts come from preloaded
 * typefaces.
 */
package com.raldato.eservice.UI.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.LaborRecordListViewSizeModel;
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Binds one labor, clock, meal, idle or travel record of the Manage Labor list per row. The keys
 * are those of GetLaborTimeRecordsWithStartedTasks: SegmentID, SegmentType, TaskCode,
 * TaskDescription, ServiceOrderNo, ServiceOrderSegmentNo, StartTime, EndTime (ServiceDateFormat),
 * Duration (hours), IsStarted, isapproved, Company, ServiceCenterName, EstimatedMiles (travel).
 * UnitNo, SerialNo, ComponentDescription, ModelNo and ServiceDescription are shown when the record
 * carries them. A missing key reads as empty.
 */
public class LaborRecordsListViewAdapter extends ArrayAdapter<Map<Object, Object>> {
    Context context;
    /**
     * The layout inflated for each new row; it must contain every lrTxt view looked up below.
     */
    int layoutResourceId;
    /**
     * Read only in ApplyStyle, once for each newly inflated row.
     */
    LaborRecordListViewSizeModel sizeModel;

    /**
     * Looked up once per adapter instance when it is created, not once per row.
     */
    Typeface tf_HELVETICA_CONEDENSED_BLACK = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK);
    Typeface tf_HELVETICA_65_MEDIUM = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_LT_STD_65_MEDIUM);
    Typeface tf_HELVETICA_45_LIGHT = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_45_LIGHT);

    /**
     * The size model must have had setTextSize called; its sizes are pixels.
     */
    public LaborRecordsListViewAdapter(Context context, int layoutResourceId, ArrayList<Map<Object, Object>> objects,
                                       LaborRecordListViewSizeModel sizeModel) {
        super(context, layoutResourceId, objects);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.sizeModel = sizeModel;
    }

    private class ViewHolder {
        TextView txtHeader;
        TextView txtSOS;
        TextView txtStartTime;
        TextView txtStartDate;
        TextView txtEndTime;
        TextView txtEndDate;
        TextView txtDuration;
        TextView txtCompanyServiceCenter;
        TextView txtTask;
        TextView txtUnit;
        TextView txtSerialNo;
        TextView txtComponent;
        TextView txtModel;
        TextView txtService;
        TextView txtActMiles;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Map<Object, Object> rowItem = getItem(position);
        ViewHolder holder;
        // Only a new row is inflated, looked up and styled; a recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutResourceId, parent, false);
            holder = new ViewHolder();
            holder.txtHeader = (TextView) convertView.findViewById(R.id.lrTxtHeader);
            holder.txtSOS = (TextView) convertView.findViewById(R.id.lrTxtSOS);
            holder.txtStartTime = (TextView) convertView.findViewById(R.id.lrTxtStartTime);
            holder.txtStartDate = (TextView) convertView.findViewById(R.id.lrTxtStartDate);
            holder.txtEndTime = (TextView) convertView.findViewById(R.id.lrTxtEndTime);
            holder.txtEndDate = (TextView) convertView.findViewById(R.id.lrTxtEndDate);
            holder.txtDuration = (TextView) convertView.findViewById(R.id.lrTxtDuration);
            holder.txtCompanyServiceCenter = (TextView) convertView.findViewById(R.id.lrTxtCompanyServiceCenter);
            holder.txtTask = (TextView) convertView.findViewById(R.id.lrTxtTask);
            holder.txtUnit = (TextView) convertView.findViewById(R.id.lrTxtUnit);
            holder.txtSerialNo = (TextView) convertView.findViewById(R.id.lrTxtSerialNo);
            holder.txtComponent = (TextView) convertView.findViewById(R.id.lrTxtComponent);
            holder.txtModel = (TextView) convertView.findViewById(R.id.lrTxtModel);
            holder.txtService = (TextView) convertView.findViewById(R.id.lrTxtService);
            holder.txtActMiles = (TextView) convertView.findViewById(R.id.lrTxtActMiles);
            ApplyStyle(holder);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        String segmentID = value(rowItem, "SegmentID");
        // The clock ID is matched with contains, so any SegmentID that includes it counts as a
        // clock row. Travel is not excluded here, so travel rows get the order-labor header, order
        // number and task.
        boolean isOrderLabor = !(segmentID.equals(AppConstants.IdleSegmentID) || segmentID.equals(AppConstants.LunchSegmentID)
                || segmentID.contains(AppConstants.ClockInOutSegmentID));
        boolean isTravel = segmentID.equals(AppConstants.TravelSegmentID);
        // parseBoolean is true only for "true" in any letter case; empty or any other text gives
        // false.
        boolean isStarted = Boolean.parseBoolean(value(rowItem, "IsStarted"));
        boolean isApproved = Boolean.parseBoolean(value(rowItem, "isapproved"));

        // Clock, meal and idle rows are named by their segment type; labor and travel rows by the
        // task code and the order segment.
        String header = AppConstants.getStatusCode(context, value(rowItem, "SegmentType"));
        // An order-labor row with an empty TaskCode keeps its segment-type name.
        if (isOrderLabor && !value(rowItem, "TaskCode").equals(""))
            header = value(rowItem, "TaskCode");
        // The approved suffix is added after the header is chosen, so it applies to both kinds of
        // name.
        if (isApproved)
            header = header + " (" + context.getString(R.string.laborapproved) + ")";
        holder.txtHeader.setText(header);

        String sos = value(rowItem, "ServiceOrderNo");
        // For example, ServiceOrderNo "1001" and segment "3" show as "1001 - 3". Non-order rows
        // and rows with an empty order number hide this line.
        if (isOrderLabor && !sos.equals("")) {
            holder.txtSOS.setText(sos + " - " + value(rowItem, "ServiceOrderSegmentNo"));
            holder.txtSOS.setVisibility(View.VISIBLE);
        } else
            holder.txtSOS.setVisibility(View.GONE);

        // Both times are parsed with ServiceDateFormat; the end is parsed even when the row ends
        // up showing "Started".
        Date start = AppConstants.StringToDateTime(value(rowItem, "StartTime"), AppConstants.ServiceDateFormat);
        Date end = AppConstants.StringToDateTime(value(rowItem, "EndTime"), AppConstants.ServiceDateFormat);
        String dateFormat = SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat);
        holder.txtStartTime.setText(AppConstants.FormatDateTime(start, AppConstants.getHourFormatManageLabor()));
        holder.txtStartDate.setText(AppConstants.FormatDateTime(start, dateFormat, AppConstants.CULTURE_ID));
        // A running record has no end yet: it shows "Started" in place of the end time.
        if (isStarted || AppConstants.isDefaultDate(value(rowItem, "EndTime"), AppConstants.ServiceDateFormat)) {
            // The end date is cleared so a recycled row does not keep an earlier record's date.
            holder.txtEndTime.setText(context.getString(R.string.started));
            holder.txtEndDate.setText("");
        } else {
            holder.txtEndTime.setText(AppConstants.FormatDateTime(end, AppConstants.getHourFormatManageLabor()));
            holder.txtEndDate.setText(AppConstants.FormatDateTime(end, dateFormat, AppConstants.CULTURE_ID));
        }

        double duration = 0;
        try {
            // Commas become dots before parsing, so "1,5" parses as 1.5. An empty or unparsable
            // duration throws NumberFormatException and falls back to 0.
            duration = Double.parseDouble(AppConstants.replaceCommaWithDot(value(rowItem, "Duration")));
        } catch (NumberFormatException e) {
            duration = 0;
        }
        // Always formatted with two decimals in US locale: 1.5 becomes "1.50" followed by the hrs
        // string, and 0 becomes "0.00".
        holder.txtDuration.setText(AppConstants.replaceCommaWithDot(String.format(Locale.US, "%.2f", duration)) + " "
                + context.getString(R.string.hrs));

        String company = value(rowItem, "Company");
        // ServiceCenterName is used when present; otherwise the ServiceCenter key is tried.
        String serviceCenter = value(rowItem, "ServiceCenterName").equals("") ? value(rowItem, "ServiceCenter")
                : value(rowItem, "ServiceCenterName");
        // If both are present the text is "Company / Center"; if one is empty only the other is
        // shown; if both are empty the text is "".
        holder.txtCompanyServiceCenter.setText(company.equals("") ? serviceCenter
                : serviceCenter.equals("") ? company : company + " / " + serviceCenter);

        // The task description appears only on order-labor rows; passing "" hides it everywhere
        // else.
        setOptional(holder.txtTask, isOrderLabor ? value(rowItem, "TaskDescription") : "");
        setOptional(holder.txtUnit, value(rowItem, "UnitNo"));
        setOptional(holder.txtSerialNo, value(rowItem, "SerialNo"));
        setOptional(holder.txtComponent, value(rowItem, "ComponentDescription"));
        setOptional(holder.txtModel, value(rowItem, "ModelNo"));
        setOptional(holder.txtService, value(rowItem, "ServiceDescription"));

        // Only travel rows show miles; every other row hides the line so a recycled travel row
        // does not leak its miles.
        if (isTravel) {
            holder.txtActMiles.setText(context.getString(R.string.actmileslabel) + " : "
                    + AppConstants.ParseNullEmptyString(value(rowItem, "EstimatedMiles")) + " "
                    + AppConstants.getDistanceUnit(context));
            holder.txtActMiles.setVisibility(View.VISIBLE);
        } else
            holder.txtActMiles.setVisibility(View.GONE);

        // Approved rows cannot be changed, so they are dimmed.
        convertView.setAlpha(isApproved ? 0.6f : 1f);
        return convertView;
    }

    /**
     * The text of a key, or "" when the key is missing or null.
     */
    private static String value(Map<Object, Object> row, String key) {
        // A null row also reads as empty. Values are trimmed, so whitespace-only values count as
        // "" in the equals checks above.
        Object v = row == null ? null : row.get(key);
        return v == null ? "" : v.toString().trim();
    }

    private static void setOptional(TextView view, String text) {
        // GONE removes the view from the layout so rows without the data shrink. Visibility is set
        // in both branches because rows are recycled.
        if (text == null || text.equals("")) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fonts and the pixel text sizes of the size model, once per inflated row.
     */
    private void ApplyStyle(ViewHolder holder) {
        // The five duration-data sizes map in order to start time, start date, end time, end date
        // and duration.
        setSize(holder.txtStartTime, sizeModel.getTxtSSDurationDataSize1());
        setSize(holder.txtStartDate, sizeModel.getTxtSSDurationDataSize2());
        setSize(holder.txtEndTime, sizeModel.getTxtSSDurationDataSize3());
        setSize(holder.txtEndDate, sizeModel.getTxtSSDurationDataSize4());
        setSize(holder.txtDuration, sizeModel.getTxtSSDurationDataSize5());
        setSize(holder.txtCompanyServiceCenter, sizeModel.getTxtSSCompanyServiceCenterDataSize());
        setSize(holder.txtHeader, sizeModel.getTxtSSHeaderSize());
        setSize(holder.txtSOS, sizeModel.getTxtSOSDataSize());
        setSize(holder.txtTask, sizeModel.getTxtSSTaskDataSize());
        setSize(holder.txtUnit, sizeModel.getTxtSSUnitDataSize());
        setSize(holder.txtSerialNo, sizeModel.getTxtSSSerialNoDataSize());
        setSize(holder.txtComponent, sizeModel.getTxtSSComponentDataSize());
        setSize(holder.txtModel, sizeModel.getTxtSSModelDataSize());
        setSize(holder.txtService, sizeModel.getTxtSSServiceDataSize());
        setSize(holder.txtActMiles, sizeModel.getTxtSSActMilesData());

        // The header and order number use condensed black, the times and duration use 65 medium,
        // and every other field uses 45 light.
        holder.txtHeader.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        holder.txtSOS.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        holder.txtStartTime.setTypeface(tf_HELVETICA_65_MEDIUM);
        holder.txtEndTime.setTypeface(tf_HELVETICA_65_MEDIUM);
        holder.txtDuration.setTypeface(tf_HELVETICA_65_MEDIUM);
        holder.txtStartDate.setTypeface(tf_HELVETICA_45_LIGHT);
        holder.txtEndDate.setTypeface(tf_HELVETICA_45_LIGHT);
        holder.txtCompanyServiceCenter.setTypeface(tf_HELVETICA_45_LIGHT);
        holder.txtTask.setTypeface(tf_HELVETICA_45_LIGHT);
        holder.txtUnit.setTypeface(tf_HELVETICA_45_LIGHT);
        holder.txtSerialNo.setTypeface(tf_HELVETICA_45_LIGHT);
        holder.txtComponent.setTypeface(tf_HELVETICA_45_LIGHT);
        holder.txtModel.setTypeface(tf_HELVETICA_45_LIGHT);
        holder.txtService.setTypeface(tf_HELVETICA_45_LIGHT);
        holder.txtActMiles.setTypeface(tf_HELVETICA_45_LIGHT);
    }

    /**
     * A size of 0 (setTextSize not called) keeps the layout's size.
     */
    private static void setSize(TextView view, int px) {
        // Any size of zero or below keeps the layout's size; positive sizes are applied as raw
        // pixels with no density scaling.
        if (px > 0)
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }
}
