/*
 * Lists report files with a single-choice check mark and a marker for files not yet saved in the
 * SONo/SOSNo folder on external storage. The host sets selectedIndex, and getView draws the
 * checked drawable only for that position. Tapping the check view forwards an item click to the
 * parent ListView, so the list's own item-click listener handles the choice. Any exception during
 * binding is printed, and whatever view exists at that point, possibly null or partly bound, is
 * returned.
 */
package com.raldato.eservice.UI.forms.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper;
import com.raldato.eservice.UI.forms.model.common.ReportData_Res;

import java.io.File;
import java.util.ArrayList;

public class DownloadReportListViewAdapter extends ArrayAdapter<ReportData_Res> {
    Typeface tf_HELVETICA_65_MEDIUM;
    Context context;
    /**
     * -1 marks no selection, since no list position equals it.
     */
    int selectedIndex = -1;
    String SONo = "", SOSNo = "";

    public DownloadReportListViewAdapter(Context context, int resourceId, ArrayList<ReportData_Res> objects, String SONo, String SOSNo) {
        super(context, resourceId, objects);
        tf_HELVETICA_65_MEDIUM = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_LT_STD_65_MEDIUM);
        this.context = context;

        this.SONo = SONo;
        this.SOSNo = SOSNo;
    }

    private class ViewHolder {
        View vFormCheckSelect, vFormDownloadStatus;
        TextView reportName, reportDesc;
    }

    public View getView(int finalPosition, View convertView, final ViewGroup finalParent) {
        ReportData_Res reportData_Res = getItem(finalPosition);
        ViewHolder viewHolder;
        try {
            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.adapter_form_template_filter, null);
                viewHolder = new ViewHolder();
                viewHolder.vFormCheckSelect = convertView.findViewById(R.id.vFormCheckSelect);
                viewHolder.reportName = (TextView) convertView.findViewById(R.id.templateName);
                viewHolder.reportDesc = (TextView) convertView.findViewById(R.id.tempDesc);
                viewHolder.vFormDownloadStatus = convertView.findViewById(R.id.vFormDownloadStatus);
                convertView.setTag(viewHolder);
            } else
                viewHolder = (ViewHolder) convertView.getTag();

            // The drawable id is also stored as a string tag so the current check state can be
            // read back from the view.
            if (selectedIndex == finalPosition) {
                viewHolder.vFormCheckSelect.setBackgroundResource(R.drawable.checked);
                viewHolder.vFormCheckSelect.setTag(String.valueOf(R.drawable.checked));
            } else {
                viewHolder.vFormCheckSelect.setBackgroundResource(R.drawable.uncheck);
                viewHolder.vFormCheckSelect.setTag(String.valueOf(R.drawable.uncheck));
            }

            //Downloaded File Exists Or Not
            String root = Environment.getExternalStorageDirectory().toString();
            File FormPDFDirectory = new File(root, AppConstants.InternalCheckListFormDirectory.replace("{SO}", SONo).replace("{SOS}", SOSNo));
            // The server file name is trimmed before the lookup; if the file exists, the
            // not-downloaded marker is hidden.
            File Form = new File(FormPDFDirectory, reportData_Res.getFilename().trim());

            if (Form.exists()) {
                viewHolder.vFormDownloadStatus.setVisibility(View.GONE);
            } else {
                viewHolder.vFormDownloadStatus.setVisibility(View.VISIBLE);
            }

            // The listener is recreated on each bind to capture the current position, so a
            // recycled row never reports an earlier one. The parent must be a ListView, otherwise
            // the cast throws at tap time, outside the try block.
            viewHolder.vFormCheckSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ListView listView = (ListView) finalParent;
                    listView.performItemClick(v, finalPosition, 0);
                }
            });

            // Only the description view carries text; reportName is hidden in ApplyStyle.
            viewHolder.reportDesc.setText(reportData_Res.getReportName().trim());
            ApplyStyle(viewHolder);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Does not redraw rows; the caller has to refresh the adapter for the check marks to move.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    private void ApplyStyle(ViewHolder viewHolder) {
        viewHolder.reportDesc.setTypeface(tf_HELVETICA_65_MEDIUM);
        viewHolder.reportDesc.setTextColor(context.getResources().getColor(R.color.black_color));
        viewHolder.reportName.setVisibility(View.GONE);
    }
}
