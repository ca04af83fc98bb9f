/*
 * Shows a modal, title-less dialog listing the details of one service-order segment, and
 * separately runs an offline-data upload behind a progress dialog. showDialog inflates the layout
 * and stores each TextView in a field, then calls ApplyStyles and BindData, which both read those
 * fields, so the lookups must come first. BindData reads only the first map of the list given to
 * the constructor and writes a formatted string into each value label. SyncOfflineTransactions
 * does not touch the detail views and shares only the stored Activity, which it uses for string
 * resources and the progress dialog.
 */
package com.raldato.eservice.UI.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.BusinessObjects.SynchronizeBO;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Helper.UIHelper;

import java.util.ArrayList;
import java.util.Map;

public class SegmentDetailsDialog {

    /**
     * Host activity, used to get the inflater, build both dialogs and read string resources.
     */
    private Activity context;
    /**
     * Rows handed in by the caller; only index 0 is ever read, by BindData, each time showDialog
     * runs.
     */
    private ArrayList<Map<Object, Object>> serviceOrder;

    /**
     * These view references are reassigned on every showDialog call, so they always point at the
     * most recently inflated layout; each label view is paired with a value view of the same name
     * plus Value.
     */
    TextView txtAlertTitle;
    TextView txtSODetailsHeader;
    TextView txtSONumber;
    TextView txtSONumberValue;
    TextView txtSegment;
    TextView txtSegmentValue;
    TextView txtSegmentType;
    TextView txtSegmentTypeValue;
    TextView txtServiceDescription;
    TextView txtServiceDescriptionValue;
    TextView txtServiceType;
    TextView txtServiceTypeValue;
    TextView txtServiceCenter;
    TextView txtServiceCenterValue;
    TextView txtJobCode;
    TextView txtJobCodeValue;
    TextView txtJobDescription;
    TextView txtJobDescriptionValue;
    TextView txtTimeDetailsHeader;
    TextView txtEstStartTime;
    TextView txtEstStartTimeValue;
    TextView txtEstEndTime;
    TextView txtEstEndTimeValue;
    TextView txtAssignedDuration;
    TextView txtAssignedDurationValue;
    TextView txtPromisedDate;
    TextView txtPromisedDateValue;
    TextView txtComponentDetailsHeader;
    TextView txtModelCode;
    TextView txtModelCodeValue;
    TextView txtModelDescritption;
    TextView txtModelDescritptionValue;
    TextView txtUnit;
    TextView txtUnitValue;
    TextView txtSerialNo;
    TextView txtSerialNoValue;
    TextView txtComponentCode;
    TextView txtComponentCodeValue;
    TextView txtComponentDescritption;
    TextView txtComponentDescritptionValue;
    TextView txtCustomerDetailsHeader;
    TextView txtCustomer;
    TextView txtCustomerValue;
    TextView txtContactName;
    TextView txtContactNameValue;
    TextView txtCustomerContact;
    TextView txtCustomerContactValue;
    TextView txtWarranty;
    TextView txtWarrantyValue;
    TextView txtSegmentDescription;
    TextView txtSegmentDescriptionValue;
    Button btnBack;
    TextView txtTitle;

    /**
     * Only stores the references; nothing is inflated or read until showDialog, so the list just
     * has to be non-empty by the time showDialog is called.
     */
    public SegmentDetailsDialog(Activity mcontext, ArrayList<Map<Object, Object>> mserviceOrder) {
        context = mcontext;
        serviceOrder = mserviceOrder;
    }

    public void showDialog() {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because the view is attached to the dialog later through
        // setContentView.
        final View dialogLayout = inflater.inflate(R.layout.segment_details_dialog, null);

        txtAlertTitle = dialogLayout.findViewById(R.id.txtAlertTitle);
        txtSODetailsHeader = dialogLayout.findViewById(R.id.txtSODetailsHeader);
        txtSONumber = dialogLayout.findViewById(R.id.txtSONumber);
        txtSONumberValue = dialogLayout.findViewById(R.id.txtSONumberValue);
        txtSegment = dialogLayout.findViewById(R.id.txtSegment);
        txtSegmentValue = dialogLayout.findViewById(R.id.txtSegmentValue);
        txtSegmentType = dialogLayout.findViewById(R.id.txtSegmentType);
        txtSegmentTypeValue = dialogLayout.findViewById(R.id.txtSegmentTypeValue);
        txtServiceDescription = dialogLayout.findViewById(R.id.txtServiceDescription);
        txtServiceDescriptionValue = dialogLayout.findViewById(R.id.txtServiceDescriptionValue);
        txtServiceType = dialogLayout.findViewById(R.id.txtServiceType);
        txtServiceTypeValue = dialogLayout.findViewById(R.id.txtServiceTypeValue);
        txtServiceCenter = dialogLayout.findViewById(R.id.txtServiceCenter);
        txtServiceCenterValue = dialogLayout.findViewById(R.id.txtServiceCenterValue);
        txtJobCode = dialogLayout.findViewById(R.id.txtJobCode);
        txtJobCodeValue = dialogLayout.findViewById(R.id.txtJobCodeValue);
        txtJobDescription = dialogLayout.findViewById(R.id.txtJobDescription);
        txtJobDescriptionValue = dialogLayout.findViewById(R.id.txtJobDescriptionValue);
        txtTimeDetailsHeader = dialogLayout.findViewById(R.id.txtTimeDetailsHeader);
        txtEstStartTime = dialogLayout.findViewById(R.id.txtEstStartTime);
        txtEstStartTimeValue = dialogLayout.findViewById(R.id.txtEstStartTimeValue);
        txtEstEndTime = dialogLayout.findViewById(R.id.txtEstEndTime);
        txtEstEndTimeValue = dialogLayout.findViewById(R.id.txtEstEndTimeValue);
        txtAssignedDuration = dialogLayout.findViewById(R.id.txtAssignedDuration);
        txtAssignedDurationValue = dialogLayout.findViewById(R.id.txtAssignedDurationValue);
        txtPromisedDate = dialogLayout.findViewById(R.id.txtPromisedDate);
        txtPromisedDateValue = dialogLayout.findViewById(R.id.txtPromisedDateValue);
        txtComponentDetailsHeader = dialogLayout.findViewById(R.id.txtComponentDetailsHeader);
        txtModelCode = dialogLayout.findViewById(R.id.txtModelCode);
        txtModelCodeValue = dialogLayout.findViewById(R.id.txtModelCodeValue);
        txtModelDescritption = dialogLayout.findViewById(R.id.txtModelDescritption);
        txtModelDescritptionValue = dialogLayout.findViewById(R.id.txtModelDescritptionValue);
        txtUnit = dialogLayout.findViewById(R.id.txtUnit);
        txtUnitValue = dialogLayout.findViewById(R.id.txtUnitValue);
        txtSerialNo = dialogLayout.findViewById(R.id.txtSerialNo);
        txtSerialNoValue = dialogLayout.findViewById(R.id.txtSerialNoValue);
        txtComponentCode = dialogLayout.findViewById(R.id.txtComponentCode);
        txtComponentCodeValue = dialogLayout.findViewById(R.id.txtComponentCodeValue);
        txtComponentDescritption = dialogLayout.findViewById(R.id.txtComponentDescritption);
        txtComponentDescritptionValue = dialogLayout.findViewById(R.id.txtComponentDescritptionValue);
        txtCustomerDetailsHeader = dialogLayout.findViewById(R.id.txtCustomerDetailsHeader);
        txtCustomer = dialogLayout.findViewById(R.id.txtCustomer);
        txtCustomerValue = dialogLayout.findViewById(R.id.txtCustomerValue);
        txtContactName = dialogLayout.findViewById(R.id.txtContactName);
        txtContactNameValue = dialogLayout.findViewById(R.id.txtContactNameValue);
        txtCustomerContact = dialogLayout.findViewById(R.id.txtCustomerContact);
        txtCustomerContactValue = dialogLayout.findViewById(R.id.txtCustomerContactValue);
        txtWarranty = dialogLayout.findViewById(R.id.txtWarranty);
        txtWarrantyValue = dialogLayout.findViewById(R.id.txtWarrantyValue);
        txtSegmentDescription = dialogLayout.findViewById(R.id.txtSegmentDescription);
        txtSegmentDescriptionValue = dialogLayout.findViewById(R.id.txtSegmentDescriptionValue);

        // Styling and binding dereference the fields filled above, so calling either before the
        // lookups would throw a NullPointerException.
        ApplyStyles();

        // Binding happens before the Dialog is built, so an exception from a missing row or key
        // aborts showDialog before anything appears on screen.
        BindData(serviceOrder);

        Dialog dialog = new Dialog(context);
        // Must come before setContentView, since Android rejects window feature requests once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so touching outside does not close it; the key listener below is the
        // sole place this class dismisses it.
        dialog.setCancelable(false);

        dialog.setContentView(dialogLayout);
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        // Attached after show, which still takes effect because the listener is consulted for
        // every later key event.
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                // Only the key code is checked, not the action, so both the down and the up event
                // of one back press reach dismiss.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                }
                // Returning true for every key marks all key events as handled, so none of them
                // fall through to the dialog's default key handling.
                return true;
            }
        });
    }

    /**
     * The fonts are fetched from the shared preload helper on each call; the five section and
     * title headers get the condensed black face and all label and value views the light face.
     */
    private void ApplyStyles() {

        Typeface boldFont = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK);
        Typeface regularLightFont = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_45_LIGHT);

        txtAlertTitle.setTypeface(boldFont);
        txtSODetailsHeader.setTypeface(boldFont);
        txtTimeDetailsHeader.setTypeface(boldFont);
        txtComponentDetailsHeader.setTypeface(boldFont);
        txtCustomerDetailsHeader.setTypeface(boldFont);

        txtSONumber.setTypeface(regularLightFont);
        txtSONumberValue.setTypeface(regularLightFont);
        txtSegment.setTypeface(regularLightFont);
        txtSegmentValue.setTypeface(regularLightFont);
        txtSegmentType.setTypeface(regularLightFont);
        txtSegmentTypeValue.setTypeface(regularLightFont);
        txtServiceDescription.setTypeface(regularLightFont);
        txtServiceDescriptionValue.setTypeface(regularLightFont);
        txtServiceType.setTypeface(regularLightFont);
        txtServiceTypeValue.setTypeface(regularLightFont);
        txtServiceCenter.setTypeface(regularLightFont);
        txtServiceCenterValue.setTypeface(regularLightFont);
        txtJobCode.setTypeface(regularLightFont);
        txtJobCodeValue.setTypeface(regularLightFont);
        txtJobDescription.setTypeface(regularLightFont);
        txtJobDescriptionValue.setTypeface(regularLightFont);
        txtEstStartTime.setTypeface(regularLightFont);
        txtEstStartTimeValue.setTypeface(regularLightFont);
        txtEstEndTime.setTypeface(regularLightFont);
        txtEstEndTimeValue.setTypeface(regularLightFont);
        txtAssignedDuration.setTypeface(regularLightFont);
        txtAssignedDurationValue.setTypeface(regularLightFont);
        txtPromisedDate.setTypeface(regularLightFont);
        txtPromisedDateValue.setTypeface(regularLightFont);
        txtModelCode.setTypeface(regularLightFont);
        txtModelCodeValue.setTypeface(regularLightFont);
        txtModelDescritption.setTypeface(regularLightFont);
        txtModelDescritptionValue.setTypeface(regularLightFont);
        txtUnit.setTypeface(regularLightFont);
        txtUnitValue.setTypeface(regularLightFont);
        txtSerialNo.setTypeface(regularLightFont);
        txtSerialNoValue.setTypeface(regularLightFont);
        txtComponentCode.setTypeface(regularLightFont);
        txtComponentCodeValue.setTypeface(regularLightFont);
        txtComponentDescritption.setTypeface(regularLightFont);
        txtComponentDescritptionValue.setTypeface(regularLightFont);
        txtCustomer.setTypeface(regularLightFont);
        txtCustomerValue.setTypeface(regularLightFont);
        txtContactName.setTypeface(regularLightFont);
        txtContactNameValue.setTypeface(regularLightFont);
        txtCustomerContact.setTypeface(regularLightFont);
        txtCustomerContactValue.setTypeface(regularLightFont);
        txtWarranty.setTypeface(regularLightFont);
        txtWarrantyValue.setTypeface(regularLightFont);
        txtSegmentDescription.setTypeface(regularLightFont);
        txtSegmentDescriptionValue.setTypeface(regularLightFont);
    }

    /**
     * Requires a non-empty list, because get(0) throws IndexOutOfBoundsException on an empty one,
     * and any later rows are ignored. toString is called directly on each value, so every key read
     * here must be present and mapped to a non-null value, or a NullPointerException stops the
     * binding partway.
     */
    private void BindData(ArrayList<Map<Object, Object>> mserviceOrder) {

        Map<Object, Object> value = mserviceOrder.get(0);

        txtSONumberValue.setText(AppConstants.ParseNullEmptyString(value.get("ServiceOrderNo").toString()));
        txtSegmentValue.setText(AppConstants.ParseNullEmptyString(value.get("ServiceOrderSegmentNo").toString()));
        txtSegmentTypeValue.setText(AppConstants.ParseNullEmptyString(value.get("SegmentType").toString()));
        txtServiceDescriptionValue.setText(AppConstants.ParseNullEmptyString(value.get("ServiceDescription").toString()));
        txtServiceTypeValue.setText(AppConstants.ParseNullEmptyString(value.get("ServiceType").toString()));
        txtServiceCenterValue.setText(AppConstants.ParseNullEmptyString(value.get("ServiceCenterName").toString()));
        txtJobCodeValue.setText(AppConstants.ParseNullEmptyString(value.get("JobCode").toString()));
        txtJobDescriptionValue.setText(AppConstants.ParseNullEmptyString(value.get("JobDescription").toString()));

        // IsAssignedOrder looks at EstimatedStartTime; when it returns true, both times come from
        // the EstimatedStartTime and EstimatedEndTime keys, otherwise from EstStartTime and
        // EstEndTime. EstimatedStartTime is read in both cases, so it must exist even for rows
        // that take the else branch.
        if (AppConstants.IsAssignedOrder(value.get("EstimatedStartTime").toString())) {
            // Start and end go through the same pattern pair, ServiceDateFormat and the hour
            // format from getHourFormatManageLabor, so the two times always display in the same
            // style.
            txtEstStartTimeValue.setText(AppConstants.ParseNullEmptyString(AppConstants.FormatDateTimeDisplay(value.get("EstimatedStartTime").toString(),
                    AppConstants.ServiceDateFormat, AppConstants.getHourFormatManageLabor())));
            txtEstEndTimeValue.setText(AppConstants.ParseNullEmptyString(AppConstants.FormatDateTimeDisplay(value.get("EstimatedEndTime").toString(),
                    AppConstants.ServiceDateFormat, AppConstants.getHourFormatManageLabor())));
        } else {
            txtEstStartTimeValue.setText(AppConstants.ParseNullEmptyString(AppConstants.FormatDateTimeDisplay(value.get("EstStartTime").toString(),
                    AppConstants.ServiceDateFormat, AppConstants.getHourFormatManageLabor())));
            txtEstEndTimeValue.setText(AppConstants.ParseNullEmptyString(AppConstants.FormatDateTimeDisplay(value.get("EstEndTime").toString(),
                    AppConstants.ServiceDateFormat, AppConstants.getHourFormatManageLabor())));
        }

        // The duration is shown as stored, with no formatting beyond the null/empty parsing.
        txtAssignedDurationValue.setText(AppConstants.ParseNullEmptyString(value.get("AssignedDuration").toString()));
        // Unlike the time fields, the promise date is passed the fixed pattern M/d/yyyy and a
        // display pattern taken from the session settings, which are looked up with
        // DisplayDateFormat.
        txtPromisedDateValue.setText(AppConstants.ParseNullEmptyString(AppConstants.FormatDateTimeDisplay(value.get("PromiseDate").toString(),
                "M/d/yyyy", SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat))));
        txtModelCodeValue.setText(AppConstants.ParseNullEmptyString(value.get("ModelNo").toString()));
        txtModelDescritptionValue.setText(AppConstants.ParseNullEmptyString(value.get("ModelDescription").toString()));
        txtUnitValue.setText(AppConstants.ParseNullEmptyString(value.get("UnitNo").toString()));
        txtSerialNoValue.setText(AppConstants.ParseNullEmptyString(value.get("SerialNo").toString()));
        txtComponentCodeValue.setText(AppConstants.ParseNullEmptyString(value.get("ComponentCode").toString()));
        txtComponentDescritptionValue.setText(AppConstants.ParseNullEmptyString(value.get("ComponentDescription").toString()));
        txtCustomerValue.setText(AppConstants.ParseNullEmptyString(value.get("Customer").toString()));
        txtContactNameValue.setText(AppConstants.ParseNullEmptyString(value.get("ContactName").toString()));
        txtCustomerContactValue.setText(AppConstants.ParseNullEmptyString(value.get("CustomerContact").toString()));
        // The warranty value is taken from the WarBP key.
        txtWarrantyValue.setText(AppConstants.ParseNullEmptyString(value.get("WarBP").toString()));
        // The segment description label shows ServiceOrderDescription, a different key from
        // ServiceDescription, which fills the service description label above.
        txtSegmentDescriptionValue.setText(AppConstants.ParseNullEmptyString(value.get("ServiceOrderDescription").toString()));
    }

    /**
     * Uploads pending offline data in the background behind a progress dialog. The callback is
     * invoked with null only when the transaction sync reports success. On failure the dialog is
     * dismissed and the caller gets no call.
     */
    public void SyncOfflineTransactions(final ICallBackHelper callback) {

        // The progress dialog comes from UIHelper with the uploading text from resources;
        // onPreExecute is where this method shows it.
        final Dialog dialog = UIHelper.showSyncDialog(context, context.getResources().getString(R.string.uploadingdata));

        // Created on the calling thread and captured by the task, where it serves only the
        // instance transaction sync.
        final SynchronizeBO synchronizeBO = new SynchronizeBO();

        // The catch covers only building and starting the task on this thread; exceptions thrown
        // in doInBackground happen on a worker thread and are not caught here. AsyncTask requires
        // execute to be called from the UI thread.
        try {
            new AsyncTask<Void, Void, Boolean>() {

                @Override
                protected void onPreExecute() {

                    // Runs on the UI thread before doInBackground starts, so the progress dialog
                    // is up for the whole upload.
                    dialog.show();
                }

                @Override
                protected Boolean doInBackground(Void... params) {

                    // The static segment-text sync runs first and its outcome is not used; only
                    // the boolean from the transaction sync decides success.
                    SynchronizeBO.SyncOfflineSegmentText();
                    return synchronizeBO.SyncOfflineTransactions();
                }

                @Override
                protected void onPostExecute(Boolean isSuccess) {
                    // Runs on the UI thread, so callback code may touch views; it runs before the
                    // dismiss below, while the progress dialog is still on screen.
                    if (isSuccess) {

                        // A null callback is allowed and is simply skipped.
                        if (callback != null)
                            callback.callBack(null);
                    }

                    // The progress dialog is dismissed whatever the result.
                    dialog.dismiss();
                }

            }.execute();
        } catch (Exception e) {
            // An exception while starting the task is only logged, and the callback is not invoked
            // on this path.
            e.printStackTrace();
        }
    }
}
