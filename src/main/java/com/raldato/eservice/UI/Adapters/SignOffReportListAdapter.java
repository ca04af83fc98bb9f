package com.raldato.eservice.UI.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

/**
 * Lists sign-off report files (GetAllFiles rows, or the same maps from the local store): the upload
 * date, who uploaded it and the file name. The status view shows a download icon until the file
 * exists in the segment's sign-off folder, so a notifyDataSetChanged after a download hides it.
 */
public class SignOffReportListAdapter extends ArrayAdapter<Map<Object, Object>> {

    Context context;

    Typeface tf_HELVETICA_CONEDENSED_BLACK = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK);
    Typeface tf_HELVETICA_NEUE_55_ROMAN = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN);

    public SignOffReportListAdapter(Context context, int resourceId, ArrayList<Map<Object, Object>> reports) {
        super(context, resourceId, reports);
        this.context = context;
    }

    private class ViewHolder {
        TextView liDate;
        TextView liTechnician;
        TextView liTempName;
        View vStatus;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        Map<Object, Object> report = getItem(position);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.signoffreport_listitem, null);
            holder = new ViewHolder();
            holder.liDate = (TextView) convertView.findViewById(R.id.liDate);
            holder.liTechnician = (TextView) convertView.findViewById(R.id.liTechnician);
            holder.liTempName = (TextView) convertView.findViewById(R.id.liTempName);
            holder.vStatus = convertView.findViewById(R.id.vStatus);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // DateUploaded is UTC text; it is shown in the employee's time zone. Text that does not
        // parse shows as "".
        Date uploaded = AppConstants.GetEmployeeLocalTime(AppConstants.StringToDateTime(value(report, "DateUploaded"), AppConstants.ServiceFullDateFormat));
        holder.liDate.setText(AppConstants.FormatDateTime(uploaded, AppConstants.DisplaySighOffDateFormat + " | " + AppConstants.getHourFormat()));

        String employeeNo = value(report, "EmployeeNo");
        String employeeName = value(report, "EmployeeName");
        holder.liTechnician.setText(employeeName.equals("") ? employeeNo : employeeNo.equals("") ? employeeName : employeeNo + " - " + employeeName);

        String fileName = value(report, "FileName");
        holder.liTempName.setVisibility(View.VISIBLE);
        holder.liTempName.setText(fileName);

        // The same folder the row click checks: <external storage>/InternalSignOffDirectory with the
        // report's own order and segment.
        String folder = AppConstants.InternalSignOffDirectory
                .replace("{SO}", value(report, "ServiceOrderNumber"))
                .replace("{SOS}", value(report, "ServiceOrderSegment"));
        File file = new File(new File(Environment.getExternalStorageDirectory().toString(), folder), fileName);
        if (!fileName.equals("") && file.exists()) {
            holder.vStatus.setVisibility(View.GONE);
        } else {
            holder.vStatus.setVisibility(View.VISIBLE);
            holder.vStatus.setBackgroundResource(R.drawable.icon_download);
            holder.vStatus.getLayoutParams().height = (int) context.getResources().getDimension(R.dimen.downloadView);
            holder.vStatus.getLayoutParams().width = (int) context.getResources().getDimension(R.dimen.downloadView);
        }

        holder.liDate.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        holder.liTechnician.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
        holder.liTempName.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
        return convertView;
    }

    /**
     * The trimmed text of a key; a missing key or null value gives "".
     */
    private static String value(Map<Object, Object> report, String key) {
        Object v = report.get(key);
        return v == null ? "" : AppConstants.ParseNullEmptyString(v.toString().trim());
    }
}
