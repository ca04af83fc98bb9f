/*
 * Adapts the alarm maps to rows. getView inflates the layout passed to the constructor only when
 * no recycled view is given, keeps the three text views in a ViewHolder set as the row's tag, and
 * fills them through text(), which trims each value. The fonts are looked up from
 * PreLoadFontsHelper when the adapter is constructed.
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

/**
 * Rows of the alarm code popup (UIHelper.ShowAlarmPopup), one per alarm of
 * IServiceOrder/GetAlarmDetails: AlarmCode and Severity, then AlarmDescription. A missing key
 * shows as empty.
 */
public class AlarmListViewAdapter extends ArrayAdapter<Map<Object, Object>> {

    /**
     * Field initialisers run once per adapter at construction, not once per row.
     */
    Typeface tf_HELVETICA_65_MEDIUM = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_LT_STD_65_MEDIUM);
    Typeface tf_HELVETICA_45_LIGHT = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_45_LIGHT);

    Context context;
    /**
     * The layout must contain liAlarmCode, liAlarmSeverity and liAlarmDescription, since getView
     * looks them up by those ids and uses them without a null check.
     */
    int layoutResourceId;

    public AlarmListViewAdapter(Context context, int layoutResourceId, ArrayList<Map<Object, Object>> alarmCodes) {
        super(context, layoutResourceId, alarmCodes);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
    }

    private class ViewHolder {
        TextView liAlarmCode;
        TextView liAlarmSeverity;
        TextView liAlarmDescription;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder;
        // Typefaces are set only when a row is first inflated; a recycled row keeps them, and only
        // its texts are replaced below.
        if (row == null) {
            row = LayoutInflater.from(context).inflate(layoutResourceId, parent, false);
            holder = new ViewHolder();
            holder.liAlarmCode = (TextView) row.findViewById(R.id.liAlarmCode);
            holder.liAlarmSeverity = (TextView) row.findViewById(R.id.liAlarmSeverity);
            holder.liAlarmDescription = (TextView) row.findViewById(R.id.liAlarmDescription);
            holder.liAlarmCode.setTypeface(tf_HELVETICA_65_MEDIUM);
            holder.liAlarmSeverity.setTypeface(tf_HELVETICA_45_LIGHT);
            holder.liAlarmDescription.setTypeface(tf_HELVETICA_45_LIGHT);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }
        Map<Object, Object> alarm = getItem(position);
        holder.liAlarmCode.setText(text(alarm, "AlarmCode"));
        holder.liAlarmSeverity.setText(text(alarm, "Severity"));
        holder.liAlarmDescription.setText(text(alarm, "AlarmDescription"));
        return row;
    }

    /**
     * A null map or a missing or null value gives ""; any other value is its toString trimmed, so
     * an Integer 3 shows as "3".
     */
    private static String text(Map<Object, Object> map, String key) {
        if (map == null || map.get(key) == null) {
            return "";
        }
        return map.get(key).toString().trim();
    }
}
