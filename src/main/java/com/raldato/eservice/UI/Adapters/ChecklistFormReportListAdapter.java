/*
 * Binds transaction-history entries to list rows that show a local-time modification stamp, the
 * user, a "transaction | template" label and a status icon. The status icon depends on whether the
 * entry is submitted and, if it is, whether every report file it names already exists in a folder
 * on external storage. That folder is built from the SONo and SOSNo values given to the
 * constructor. Rows are recycled through a ViewHolder kept in the view tag. Both typefaces are
 * loaded once in the constructor and reapplied on every bind.
 */
package com.raldato.eservice.UI.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper;
import com.raldato.eservice.UI.forms.model.trasaction_history.TransactionHistory_SubRes;

import java.io.File;
import java.util.Date;
import java.util.List;

public class ChecklistFormReportListAdapter extends ArrayAdapter<TransactionHistory_SubRes> {
    Context context;
    Typeface tf_HELVETICA_CONEDENSED_BLACK, tf_HELVETICA_NEUE_55_ROMAN;

    /**
     * Substituted into the {SO} and {SOS} placeholders of
     * AppConstants.InternalCheckListFormDirectory to locate this entry's downloaded PDFs; set only
     * in the constructor.
     */
    String SONo = "", SOSNo = "";

    public ChecklistFormReportListAdapter(Context context, int resourceId, List<TransactionHistory_SubRes> objects, String SONo, String SOSNo) {
        super(context, resourceId, objects);
        tf_HELVETICA_CONEDENSED_BLACK = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK);
        tf_HELVETICA_NEUE_55_ROMAN = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN);
        this.context = context;
        this.SONo = SONo;
        this.SOSNo = SOSNo;
    }

    /**
     * Caches the child views so a recycled row skips repeated findViewById lookups.
     */
    private class ViewHolder {
        TextView liDate;
        TextView liTechnician;
        TextView liTempName;
        View vStatus;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        TransactionHistory_SubRes transactionHistory_Sub = getItem(position);
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only a fresh row is inflated and its holder built; a recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.signoffreport_listitem, null);
            viewHolder = new ViewHolder();
            viewHolder.liDate = (TextView) convertView.findViewById(R.id.liDate);
            viewHolder.liTechnician = (TextView) convertView.findViewById(R.id.liTechnician);
            viewHolder.liTempName = (TextView) convertView.findViewById(R.id.liTempName);
            viewHolder.vStatus = convertView.findViewById(R.id.vStatus);
            convertView.setTag(viewHolder);
        } else viewHolder = (ViewHolder) convertView.getTag();

        // The stored date string is parsed with ServiceDateFormat, then shifted to the employee's
        // local time before it is formatted.
        Date date = AppConstants.GetEmployeeLocalTime(AppConstants.StringToDateTime(transactionHistory_Sub.getLastModifiedDate(), AppConstants.ServiceDateFormat));
        String formattedDate = "";
        // Culture 4 formats with FormatDateTimeFull, using a fixed 24-hour pattern, then appends
        // the time again in the configured hour format. Every other culture uses one pattern whose
        // time part follows getHourFormat.
        if (AppConstants.CULTURE_ID == 4) {
            formattedDate = AppConstants.FormatDateTimeFull(date, "EEE, dd-MMM-yyyy | HH:mm", AppConstants.CULTURE_ID) + " | " + AppConstants.FormatDateTime(date, AppConstants.getHourFormat());
        } else formattedDate = AppConstants.FormatDateTime(date, "EEE, dd-MMM-yyyy | " + AppConstants.getHourFormat());
        viewHolder.liDate.setText(formattedDate);
        viewHolder.liTechnician.setText(AppConstants.ParseNullEmptyString(transactionHistory_Sub.getUserId() + " - " + AppConstants.ParseNullEmptyString(transactionHistory_Sub.getUserName())));
        viewHolder.liTempName.setVisibility(View.VISIBLE);
        // A null or empty name or id falls back to "N.A.". For example, transaction id "T1 " with
        // a null template name gives "T1 | N.A.". A value made only of spaces passes the check and
        // trims to an empty label.
        String TempName = (transactionHistory_Sub.getTemplateName() != null && !transactionHistory_Sub.getTemplateName().equalsIgnoreCase("")) ? transactionHistory_Sub.getTemplateName().trim() : "N.A.";
        String TransDocNo = (transactionHistory_Sub.getTransactionId() != null && !transactionHistory_Sub.getTransactionId().equalsIgnoreCase("")) ? transactionHistory_Sub.getTransactionId().trim() : "N.A.";
        String actDesc = TransDocNo + " | " + TempName;
        viewHolder.liTempName.setText(actDesc);

        //Check for Download Status
        String root = Environment.getExternalStorageDirectory().toString();
        // Recomputed on every bind from the external storage root and the placeholder template
        // filled with SONo and SOSNo.
        File FormPDFDirectory = new File(root, AppConstants.InternalCheckListFormDirectory.replace("{SO}", SONo).replace("{SOS}", SOSNo));

        // An unsubmitted entry shows back_icon at the radioView size, whatever its files are.
        if (transactionHistory_Sub.getIsSubmitted().equalsIgnoreCase("0")) {
            viewHolder.vStatus.setVisibility(View.VISIBLE);
            Drawable img = context.getResources().getDrawable(R.drawable.back_icon);
            viewHolder.vStatus.setBackground(img);
            setViewDimension("radioView", viewHolder);
        } else {
            Drawable img = context.getResources().getDrawable(R.drawable.icon_download);
            // Ends true only if every listed file exists, because the first missing file breaks
            // out with false. For example, with [a.pdf, b.pdf] and only a.pdf present, the result
            // is false and the download icon shows.
            boolean isAllDownloaded = false;
            if (transactionHistory_Sub.getReportName() != null && transactionHistory_Sub.getReportName().size() > 0) {
                for (int index = 0; index < transactionHistory_Sub.getReportName().size(); index++) {
                    File Form = new File(FormPDFDirectory, transactionHistory_Sub.getReportName().get(index));
                    if (!Form.exists()) {
                        isAllDownloaded = false;
                        break;
                    } else {
                        isAllDownloaded = true;
                    }
                }

                // Once every report is on disk, the status view is hidden entirely.
                if (isAllDownloaded) {
                    viewHolder.vStatus.setVisibility(View.GONE);
                } else {
                    viewHolder.vStatus.setVisibility(View.VISIBLE);
                    viewHolder.vStatus.setBackground(img);
                    setViewDimension("downloadView", viewHolder);
                }
            } else {
                // A submitted entry with no report names also shows the download icon.
                viewHolder.vStatus.setVisibility(View.VISIBLE);
                viewHolder.vStatus.setBackground(img);
                setViewDimension("downloadView", viewHolder);
            }
        }
        ApplyStyle(viewHolder);
        return convertView;
    }

    private void ApplyStyle(ViewHolder viewHolder) {
        viewHolder.liDate.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        viewHolder.liTechnician.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
        viewHolder.liTempName.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
    }

    /**
     * Any type other than "radioView" (case-insensitive) gets the downloadView size. Both sizes
     * are square, and the cast truncates getDimension's pixel value.
     */
    private void setViewDimension(String type, ViewHolder viewHolder) {
        if (type.equalsIgnoreCase("radioView")) {
            viewHolder.vStatus.getLayoutParams().height = (int) context.getResources().getDimension(R.dimen.radioView);
            viewHolder.vStatus.getLayoutParams().width = (int) context.getResources().getDimension(R.dimen.radioView);
        } else {
            viewHolder.vStatus.getLayoutParams().height = (int) context.getResources().getDimension(R.dimen.downloadView);
            viewHolder.vStatus.getLayoutParams().width = (int) context.getResources().getDimension(R.dimen.downloadView);
        }
    }
}
