/*
 * Shows the details of one service-order segment passed in by the launching intent, and lets the
 * user fetch the customer's contacts or phone the customer. BindData copies the first map of the
 * "ServiceOrder" list extra into the serviceorder field. The two click handlers and the permission
 * callback later read that same field, so onCreate runs InitializeControls, ApplyStyles and
 * BindData before attaching any listener. The contact button loads contacts through ServiceOrderBO
 * on an AsyncTask, keeps the usable rows and opens CustomerContact with them; the call icon asks
 * for CALL_PHONE when needed and ends in connectUser. When the network returns,
 * NetworkStatusChanged schedules SyncOfflineTransactions to upload pending offline data behind a
 * dialog.
 */
package com.raldato.eservice.UI.Activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.BusinessObjects.ServiceOrderBO;
import com.raldato.eservice.BusinessObjects.SynchronizeBO;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.CustomerContactDetails;
import com.raldato.eservice.UI.Helper.CustomerContactHolder;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Helper.UIHelper;
import com.raldato.eservice.logtrace.EETLog;
import com.raldato.eservice.logtrace.LogConstants;

import java.util.ArrayList;
import java.util.Map;

/**
 * Activity for a single segment's detail screen. Members used here but not declared in this class,
 * such as show, hide, haveNetworkConnection and the tf_ typeface fields, come from BaseActivity or
 * its ancestors.
 */
public class SegmentDetails extends BaseActivity {

    /**
     * View references, each assigned once by InitializeControls. Fields in a txtX / txtXValue pair
     * hold a caption and its data text; only the Value fields get text in BindData, while the
     * captions only get a typeface.
     */
    Button btnBack;
    TextView txtTitle;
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
    Button showContactDetails;
    ImageView contactCall;
    /**
     * Stays null until BindData sets it to the first map of the intent's "ServiceOrder" list. The
     * contact button, the call icon and onRequestPermissionsResult all read their keys from this
     * map.
     */
    Map<Object, Object> serviceorder = null;
    /**
     * Request code passed to requestPermissions by the call icon and compared in
     * onRequestPermissionsResult, so both places must use this constant.
     */
    private static final int CALL_REQUEST_CODE = 1;

    /**
     * Returns false to the base class hook; this layout supplies its own title (txtTitle) and back
     * button (btnBack).
     */
    @Override
    protected boolean useToolbar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before InitializeControls, because every findViewById there
        // searches this content view.
        setContentView(R.layout.activity_segment_details);
        //init controls
        InitializeControls();
        //Apply styles
        ApplyStyles();
        //Bind Data
        BindData();

        // Logs a UI trace and closes the screen with finish(), without setting a result.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EETLog.trace(SegmentDetails.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                        "SegmentDetails --> Back button clicked", LogConstants.TRACE_LEVEL.UI_TRACE.toString(),
                        LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                finish();
            }
        });

        // Fetches the customer's contacts off the UI thread, then shows them in the
        // CustomerContact screen or shows an alert saying that none were found.
        showContactDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                try {
                    EETLog.trace(SegmentDetails.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                            "SegmentDetails --> showContactDetails button clicked", LogConstants.TRACE_LEVEL.UI_TRACE.toString(),
                            LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                    EETLog.trace(SegmentDetails.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                            "getCustomerContactDetails API call started", LogConstants.TRACE_LEVEL.UI_TRACE.toString(),
                            LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                    // onPreExecute and onPostExecute run on the UI thread and doInBackground runs
                    // on a worker thread. The ServiceOrderBO is a field of this task, so the
                    // ErrorText checked in onPostExecute belongs to this request only.
                    new AsyncTask<Void, Void, ArrayList<Map<Object, Object>>>() {
                        ServiceOrderBO serviceOrderBO = new ServiceOrderBO();

                        @Override
                        protected void onPreExecute() {
                            // Shows the busy indicator. The matching hide() is the last step of
                            // onPostExecute.
                            show();
                        }

                        @Override
                        protected ArrayList<Map<Object, Object>> doInBackground(Void... params) {
                            // Stays null if the lookup below throws, and onPostExecute then shows
                            // the "no contact found" alert.
                            ArrayList<Map<Object, Object>> customerContactDetails = null;
                            try {
                                // The logged parameters are built from the same service order
                                // number, customer code and session company that are passed to the
                                // API call.
                                String sMessage = "getCustomerContactDetails API Parameters : \n" + " ServiceOrderNo : " + serviceorder.get("ServiceOrderNo").toString() + "\n" + " CustomerCode :" + serviceorder.get("CustomerCode").toString() + "\n" +
                                        " Company :" + SessionHelper.getCredentials().getCompany();
                                EETLog.info(SegmentDetails.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), sMessage,
                                        LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                        LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                                // Service order number and customer code come from the bound
                                // serviceorder map; company and employee number come from the
                                // session credentials.
                                customerContactDetails = serviceOrderBO.getCustomerContactDetails(serviceorder.get("ServiceOrderNo").toString(), serviceorder.get("CustomerCode").toString(), SessionHelper.getCredentials().getCompany(),
                                        SessionHelper.getCredentials().getEmployeeNo());
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                EETLog.error(SegmentDetails.this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(),
                                        LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.ML);
                            }
                            return customerContactDetails;
                        }

                        @Override
                        protected void onPostExecute(ArrayList<Map<Object, Object>> customerContact) {
                            try {
                                // A non-empty ErrorText is checked before the returned list and
                                // takes priority over it. A null or "" ErrorText counts as
                                // success.
                                if (serviceOrderBO.ErrorText == null || serviceOrderBO.ErrorText.equals("")) {
                                    if (customerContact != null) {
                                        EETLog.trace(SegmentDetails.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                                                "getCustomerContactDetails API call success", LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                                LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                                        ArrayList<CustomerContactDetails> customercontact = new ArrayList<>();
                                        try {
                                            // Converts each returned map into a
                                            // CustomerContactDetails row, reading the same five
                                            // keys from every map.
                                            for (int counter = 0; counter < customerContact.size(); ++counter) {
                                                Map<Object, Object> m = customerContact.get(counter);
                                                CustomerContactDetails row = new CustomerContactDetails();
                                                row.setCellnumber(AppConstants.getNullEmptyContactMapValue(m, "Cellnumber"));
                                                row.setContactCode(AppConstants.getNullEmptyContactMapValue(m, "ContactCode"));
                                                row.setTelephone(AppConstants.getNullEmptyContactMapValue(m, "Telephone"));
                                                row.setFullName(AppConstants.getNullEmptyContactMapValue(m, "FullName"));
                                                row.setEmailID(AppConstants.getNullEmptyContactMapValue(m, "EmailID"));
                                                // Every row starts with colour code 0.
                                                row.setColorCode(0);
                                                // getContactNumber receives the row itself, so this
                                                // call must come after the other setters have filled
                                                // it.
                                                row.setPrimaryContact(AppConstants.getContactNumber(row));
                                                // A row is kept if it has either a name or a primary
                                                // contact. For example, name "" with primary "" is
                                                // dropped, while name "" with a primary number is
                                                // kept.
                                                if (!row.getFullName().equalsIgnoreCase("") || !row.getPrimaryContact().equalsIgnoreCase("")) {
                                                    customercontact.add(row);
                                                }
                                            }
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                            EETLog.error(SegmentDetails.this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(),
                                                    LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.ML);
                                        }
                                        try {
                                            // If no row survived the filter, this shows the same
                                            // "no contact found" alert as a null result.
                                            if (customercontact.size() > 0) {
                                                // The list is wrapped in a CustomerContactHolder and
                                                // sent under the extra key "CustomerContact".
                                                CustomerContactHolder customerContactHolder = new CustomerContactHolder();
                                                customerContactHolder.setCustomerContactDetails(customercontact);
                                                Intent dashboard = new Intent(SegmentDetails.this, CustomerContact.class);
                                                dashboard.putExtra("CustomerContact", customerContactHolder);
                                                startActivity(dashboard);
                                            } else {
                                                UIHelper.showInformationAlert(SegmentDetails.this, getString(R.string.noContactFound), null);
                                            }
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                            EETLog.error(SegmentDetails.this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(),
                                                    LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.ML);
                                        }
                                    } else {
                                        // This branch is reached when the API returned null, which
                                        // includes the case where doInBackground caught an
                                        // exception.
                                        UIHelper.showInformationAlert(SegmentDetails.this, getString(R.string.noContactFound), null);
                                    }


                                } else {
                                    // The user sees the text after convertBDEMessage has converted
                                    // it, while the log below records the raw ErrorText.
                                    UIHelper.showErrorAlert(SegmentDetails.this, AppConstants.convertBDEMessage(SegmentDetails.this, serviceOrderBO.ErrorText), null);
                                    String sMessage = "getCustomerContactDetails API Failed,";
                                    sMessage += serviceOrderBO.ErrorText;
                                    EETLog.error(SegmentDetails.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), sMessage,
                                            LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                            LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                EETLog.error(SegmentDetails.this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(),
                                        LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.ML);
                            }
                            // Placed after the outer try/catch, so the busy indicator is hidden on
                            // every path, including errors.
                            hide();
                        }
                    }.execute(new Void[0]);
                } catch (Exception ex) {
                    // Only catches failures while building or starting the task; errors inside the
                    // task are handled by its own methods.
                    ex.printStackTrace();
                    EETLog.error(SegmentDetails.this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(),
                            LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.ML);
                }

            }
        });

        // Calls the customer's number from the bound map, asking for CALL_PHONE first where the
        // platform requires it at runtime.
        contactCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    EETLog.trace(SegmentDetails.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                            "SegmentDetails--> contactCall Button clicked", LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                            LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                    // The number must be present, non-null and non-blank after trim; otherwise the
                    // user gets the "no contact found" alert.
                    if (serviceorder.containsKey("CustomerContact") && serviceorder.get("CustomerContact") != null && !serviceorder.get("CustomerContact").toString().trim().equalsIgnoreCase("")) {
                        // Runtime permission checks apply from API 23 (M). On older versions the
                        // permission is granted at install time, so the call goes out directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (ContextCompat.checkSelfPermission(SegmentDetails.this,
                                    Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                // The request is asynchronous. If it is granted, the call is
                                // placed from onRequestPermissionsResult, which reads the number
                                // from serviceorder again.
                                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, CALL_REQUEST_CODE);
                            } else {
                                connectUser(serviceorder.get("CustomerContact").toString().trim());
                            }
                        } else {
                            connectUser(serviceorder.get("CustomerContact").toString().trim());
                        }
                    } else {
                        UIHelper.showInformationAlert(SegmentDetails.this, getString(R.string.noContactFound), null);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    EETLog.error(SegmentDetails.this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(),
                            LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.ML);
                }

            }

        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // CALL_REQUEST_CODE is what the call button passes to requestPermissions. Results for any
        // other request code are ignored.
        if (requestCode == CALL_REQUEST_CODE) {
            // Any exception while reading the result or the number is logged rather than crashing
            // the screen.
            try {
                // Only one permission is requested with CALL_REQUEST_CODE, so its result is at
                // index 0.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Uses the same trimmed CustomerContact value that the call icon checked
                    // before it made the request.
                    connectUser(serviceorder.get("CustomerContact").toString().trim());
                } else {
                    UIHelper.showInformationAlert(SegmentDetails.this, getString(R.string.permissionrequired), null);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                EETLog.error(SegmentDetails.this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(),
                        LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.ML);
            }
        }
    }

    /**
     * Builds an ACTION_CALL intent with a "tel:" URI, so a Phone of "12345" becomes "tel:12345"
     * and the call is placed immediately rather than opening a dialer. ACTION_CALL needs
     * CALL_PHONE. Any exception from starting the call, including a SecurityException when the
     * permission is missing, is caught here, shown as the "permission required" alert and logged,
     * so the throws clause is never exercised from inside this method.
     */
    public void connectUser(String Phone) throws SecurityException {
        try {
            Intent phoneCallIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Phone));
            startActivity(phoneCallIntent);
        } catch (Exception ex) {
            UIHelper.showInformationAlert(SegmentDetails.this, getString(R.string.permissionrequired), null);
            EETLog.error(SegmentDetails.this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(),
                    LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.ML);
        }

    }

    //This event will fire When network connection changes.
    @Override
    public void NetworkStatusChanged() {
        // Sync is scheduled only when the device is connected and at least one offline transaction
        // or offline segment text is waiting.
        if (haveNetworkConnection()) {

            //Checking wheteher any pending Offline transaction exist or not,if exist then Call Sync Offline Transaction function.
            if (CDHelper.GetOfflineTransactionForSync().size() > 0 || CDHelper.GetOfflineSegmentTextForSync().size() > 0) {

                // new Handler() binds to the calling thread's looper and runs the sync 100 ms
                // later. The null callback means no follow-up action runs after a successful sync.
                new Handler().postDelayed(new Runnable() {

                    public void run() {
                        SyncOfflineTransactions(null);

                    }
                }, 100);
            }

        }

    }

    //Initializing all the controls
    private void InitializeControls() {
        // Each cast must match the view type declared in activity_segment_details. An id missing
        // from the layout leaves the field null, and ApplyStyles or BindData would then fail on
        // it.
        btnBack = (Button) findViewById(R.id.btnBack);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtSODetailsHeader = (TextView) findViewById(R.id.txtSODetailsHeader);
        txtSONumber = (TextView) findViewById(R.id.txtSONumber);
        txtSONumberValue = (TextView) findViewById(R.id.txtSONumberValue);
        txtSegment = (TextView) findViewById(R.id.txtSegment);
        txtSegmentValue = (TextView) findViewById(R.id.txtSegmentValue);
        txtSegmentType = (TextView) findViewById(R.id.txtSegmentType);
        txtSegmentTypeValue = (TextView) findViewById(R.id.txtSegmentTypeValue);
        txtServiceDescription = (TextView) findViewById(R.id.txtServiceDescription);
        txtServiceDescriptionValue = (TextView) findViewById(R.id.txtServiceDescriptionValue);
        txtServiceType = (TextView) findViewById(R.id.txtServiceType);
        txtServiceTypeValue = (TextView) findViewById(R.id.txtServiceTypeValue);
        txtServiceCenter = (TextView) findViewById(R.id.txtServiceCenter);
        txtServiceCenterValue = (TextView) findViewById(R.id.txtServiceCenterValue);
        txtJobCode = (TextView) findViewById(R.id.txtJobCode);
        txtJobCodeValue = (TextView) findViewById(R.id.txtJobCodeValue);
        txtJobDescription = (TextView) findViewById(R.id.txtJobDescription);
        txtJobDescriptionValue = (TextView) findViewById(R.id.txtJobDescriptionValue);
        txtTimeDetailsHeader = (TextView) findViewById(R.id.txtTimeDetailsHeader);
        txtEstStartTime = (TextView) findViewById(R.id.txtEstStartTime);
        txtEstStartTimeValue = (TextView) findViewById(R.id.txtEstStartTimeValue);
        txtEstEndTime = (TextView) findViewById(R.id.txtEstEndTime);
        txtEstEndTimeValue = (TextView) findViewById(R.id.txtEstEndTimeValue);
        txtAssignedDuration = (TextView) findViewById(R.id.txtAssignedDuration);
        txtAssignedDurationValue = (TextView) findViewById(R.id.txtAssignedDurationValue);
        txtPromisedDate = (TextView) findViewById(R.id.txtPromisedDate);
        txtPromisedDateValue = (TextView) findViewById(R.id.txtPromisedDateValue);
        txtComponentDetailsHeader = (TextView) findViewById(R.id.txtComponentDetailsHeader);
        txtModelCode = (TextView) findViewById(R.id.txtModelCode);
        txtModelCodeValue = (TextView) findViewById(R.id.txtModelCodeValue);
        txtModelDescritption = (TextView) findViewById(R.id.txtModelDescritption);
        txtModelDescritptionValue = (TextView) findViewById(R.id.txtModelDescritptionValue);
        txtUnit = (TextView) findViewById(R.id.txtUnit);
        txtUnitValue = (TextView) findViewById(R.id.txtUnitValue);
        txtSerialNo = (TextView) findViewById(R.id.txtSerialNo);
        txtSerialNoValue = (TextView) findViewById(R.id.txtSerialNoValue);
        txtComponentCode = (TextView) findViewById(R.id.txtComponentCode);
        txtComponentCodeValue = (TextView) findViewById(R.id.txtComponentCodeValue);
        txtComponentDescritption = (TextView) findViewById(R.id.txtComponentDescritption);
        txtComponentDescritptionValue = (TextView) findViewById(R.id.txtComponentDescritptionValue);
        txtCustomerDetailsHeader = (TextView) findViewById(R.id.txtCustomerDetailsHeader);
        txtCustomer = (TextView) findViewById(R.id.txtCustomer);
        txtCustomerValue = (TextView) findViewById(R.id.txtCustomerValue);
        txtContactName = (TextView) findViewById(R.id.txtContactName);
        txtContactNameValue = (TextView) findViewById(R.id.txtContactNameValue);
        txtCustomerContact = (TextView) findViewById(R.id.txtCustomerContact);
        txtCustomerContactValue = (TextView) findViewById(R.id.txtCustomerContactValue);
        txtWarranty = (TextView) findViewById(R.id.txtWarranty);
        txtWarrantyValue = (TextView) findViewById(R.id.txtWarrantyValue);
        txtSegmentDescription = (TextView) findViewById(R.id.txtSegmentDescription);
        txtSegmentDescriptionValue = (TextView) findViewById(R.id.txtSegmentDescriptionValue);
        showContactDetails = (Button) findViewById(R.id.showContactDetails);
        contactCall = (ImageView) findViewById(R.id.contactCall);
    }

    //Apply display styles to controls
    private void ApplyStyles() {

        // The title and the four section headers use tf_HELVETICA_CONEDENSED_BLACK; every caption
        // and value view below uses tf_HELVETICA_45_LIGHT.
        txtTitle.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);

        txtSODetailsHeader.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtTimeDetailsHeader.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtComponentDetailsHeader.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtCustomerDetailsHeader.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);

        // Each caption and its value view get the same light typeface, one pair at a time.
        txtSONumber.setTypeface(tf_HELVETICA_45_LIGHT);
        txtSONumberValue.setTypeface(tf_HELVETICA_45_LIGHT);

        txtSegment.setTypeface(tf_HELVETICA_45_LIGHT);
        txtSegmentValue.setTypeface(tf_HELVETICA_45_LIGHT);

        txtSegmentType.setTypeface(tf_HELVETICA_45_LIGHT);
        txtSegmentTypeValue.setTypeface(tf_HELVETICA_45_LIGHT);

        txtServiceDescription.setTypeface(tf_HELVETICA_45_LIGHT);
        txtServiceDescriptionValue.setTypeface(tf_HELVETICA_45_LIGHT);

        txtServiceType.setTypeface(tf_HELVETICA_45_LIGHT);
        txtServiceTypeValue.setTypeface(tf_HELVETICA_45_LIGHT);

        txtServiceCenter.setTypeface(tf_HELVETICA_45_LIGHT);
        txtServiceCenterValue.setTypeface(tf_HELVETICA_45_LIGHT);

        txtJobCode.setTypeface(tf_HELVETICA_45_LIGHT);
        txtJobCodeValue.setTypeface(tf_HELVETICA_45_LIGHT);

        txtJobDescription.setTypeface(tf_HELVETICA_45_LIGHT);
        txtJobDescriptionValue.setTypeface(tf_HELVETICA_45_LIGHT);

        txtEstStartTime.setTypeface(tf_HELVETICA_45_LIGHT);
        txtEstStartTimeValue.setTypeface(tf_HELVETICA_45_LIGHT);

        txtEstEndTime.setTypeface(tf_HELVETICA_45_LIGHT);
        txtEstEndTimeValue.setTypeface(tf_HELVETICA_45_LIGHT);

        txtAssignedDuration.setTypeface(tf_HELVETICA_45_LIGHT);
        txtAssignedDurationValue.setTypeface(tf_HELVETICA_45_LIGHT);

        txtPromisedDate.setTypeface(tf_HELVETICA_45_LIGHT);
        txtPromisedDateValue.setTypeface(tf_HELVETICA_45_LIGHT);

        txtModelCode.setTypeface(tf_HELVETICA_45_LIGHT);
        txtModelCodeValue.setTypeface(tf_HELVETICA_45_LIGHT);

        txtModelDescritption.setTypeface(tf_HELVETICA_45_LIGHT);
        txtModelDescritptionValue.setTypeface(tf_HELVETICA_45_LIGHT);

        txtUnit.setTypeface(tf_HELVETICA_45_LIGHT);
        txtUnitValue.setTypeface(tf_HELVETICA_45_LIGHT);

        txtSerialNo.setTypeface(tf_HELVETICA_45_LIGHT);
        txtSerialNoValue.setTypeface(tf_HELVETICA_45_LIGHT);

        txtComponentCode.setTypeface(tf_HELVETICA_45_LIGHT);
        txtComponentCodeValue.setTypeface(tf_HELVETICA_45_LIGHT);

        txtComponentDescritption.setTypeface(tf_HELVETICA_45_LIGHT);
        txtComponentDescritptionValue.setTypeface(tf_HELVETICA_45_LIGHT);

        txtCustomer.setTypeface(tf_HELVETICA_45_LIGHT);
        txtCustomerValue.setTypeface(tf_HELVETICA_45_LIGHT);

        txtContactName.setTypeface(tf_HELVETICA_45_LIGHT);
        txtContactNameValue.setTypeface(tf_HELVETICA_45_LIGHT);

        txtCustomerContact.setTypeface(tf_HELVETICA_45_LIGHT);
        txtCustomerContactValue.setTypeface(tf_HELVETICA_45_LIGHT);

        txtWarranty.setTypeface(tf_HELVETICA_45_LIGHT);
        txtWarrantyValue.setTypeface(tf_HELVETICA_45_LIGHT);

        txtSegmentDescription.setTypeface(tf_HELVETICA_45_LIGHT);
        txtSegmentDescriptionValue.setTypeface(tf_HELVETICA_45_LIGHT);

    }

    //Bind details to controls
    private void BindData() {
        // The extra is a serializable list of maps, and only index 0 is used. A screen launched
        // without this extra cannot bind any data.
        ArrayList<Map<Object, Object>> lstSegmentDetails = (ArrayList<Map<Object, Object>>) getIntent()
                .getSerializableExtra("ServiceOrder");
        // This assignment is what the click handlers and the permission callback later depend on.
        serviceorder = lstSegmentDetails.get(0);
        // Every value is converted with toString() and then passed through ParseNullEmptyString
        // before display.
        txtSONumberValue.setText(AppConstants.ParseNullEmptyString(serviceorder.get("ServiceOrderNo").toString()));
        txtSegmentValue.setText(AppConstants.ParseNullEmptyString(serviceorder.get("ServiceOrderSegmentNo").toString()));
        txtSegmentTypeValue.setText(AppConstants.ParseNullEmptyString(serviceorder.get("SegmentType").toString()));
        txtServiceDescriptionValue.setText(AppConstants.ParseNullEmptyString(serviceorder.get("ServiceDescription").toString()));
        txtServiceTypeValue.setText(AppConstants.ParseNullEmptyString(serviceorder.get("ServiceType").toString()));
        txtServiceCenterValue.setText(AppConstants.ParseNullEmptyString(serviceorder.get("ServiceCenterName").toString()));
        txtJobCodeValue.setText(AppConstants.ParseNullEmptyString(serviceorder.get("JobCode").toString()));
        txtJobDescriptionValue.setText(AppConstants.ParseNullEmptyString(serviceorder.get("JobDescription").toString()));

        // The EstimatedStartTime value decides which key pair supplies the times. Assigned orders
        // use EstimatedStartTime/EstimatedEndTime, and others use EstStartTime/EstEndTime.
        if (AppConstants.IsAssignedOrder(serviceorder.get("EstimatedStartTime").toString())) {
            // Each time is parsed with ServiceDateFormat and shown as "<date> | <time>". The date
            // part uses the session date format looked up with "dd-MMM-yyyy" and CULTURE_ID; the
            // time part uses getHourFormat().
            txtEstStartTimeValue.setText(AppConstants.ParseNullEmptyString(AppConstants.FormatDateTime(AppConstants.StringDateToDate(serviceorder.get("EstimatedStartTime").toString(), AppConstants.ServiceDateFormat), SessionHelper.getDateFormatFromSettings("dd-MMM-yyyy"), AppConstants.CULTURE_ID)
                    + " | " + AppConstants.FormatDateTime(AppConstants.StringDateToDate(serviceorder.get("EstimatedStartTime").toString(), AppConstants.ServiceDateFormat), AppConstants.getHourFormat())));
            txtEstEndTimeValue.setText(AppConstants.ParseNullEmptyString(AppConstants.FormatDateTime(AppConstants.StringDateToDate(serviceorder.get("EstimatedEndTime").toString(), AppConstants.ServiceDateFormat), SessionHelper.getDateFormatFromSettings("dd-MMM-yyyy"), AppConstants.CULTURE_ID)
                    + " | " + AppConstants.FormatDateTime(AppConstants.StringDateToDate(serviceorder.get("EstimatedEndTime").toString(), AppConstants.ServiceDateFormat), AppConstants.getHourFormat())));
        } else {

            // Same "<date> | <time>" layout as the assigned branch, read from the EstStartTime and
            // EstEndTime keys.
            txtEstStartTimeValue.setText(AppConstants.ParseNullEmptyString(AppConstants.FormatDateTime(AppConstants.StringDateToDate(serviceorder.get("EstStartTime").toString(), AppConstants.ServiceDateFormat), SessionHelper.getDateFormatFromSettings("dd-MMM-yyyy"), AppConstants.CULTURE_ID)
                    + " | " + AppConstants.FormatDateTime(AppConstants.StringDateToDate(serviceorder.get("EstStartTime").toString(), AppConstants.ServiceDateFormat), AppConstants.getHourFormat())));
            txtEstEndTimeValue.setText(AppConstants.ParseNullEmptyString(AppConstants.FormatDateTime(AppConstants.StringDateToDate(serviceorder.get("EstEndTime").toString(), AppConstants.ServiceDateFormat), SessionHelper.getDateFormatFromSettings("dd-MMM-yyyy"), AppConstants.CULTURE_ID)
                    + " | " + AppConstants.FormatDateTime(AppConstants.StringDateToDate(serviceorder.get("EstEndTime").toString(), AppConstants.ServiceDateFormat), AppConstants.getHourFormat())));
        }


        txtAssignedDurationValue.setText(AppConstants.ParseNullEmptyString(serviceorder.get("AssignedDuration").toString()));
        // PromiseDate is read with the "M/d/yyyy" input pattern and redisplayed in the session
        // format looked up with DisplayDateFormat.
        txtPromisedDateValue.setText(AppConstants.ParseNullEmptyString(AppConstants.FormatDateTimeDisplay(serviceorder.get("PromiseDate").toString(), "M/d/yyyy", SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat))));
        txtModelCodeValue.setText(AppConstants.ParseNullEmptyString(serviceorder.get("ModelNo").toString()));
        txtModelDescritptionValue.setText(AppConstants.ParseNullEmptyString(serviceorder.get("ModelDescription").toString()));
        txtUnitValue.setText(AppConstants.ParseNullEmptyString(serviceorder.get("UnitNo").toString()));
        txtSerialNoValue.setText(AppConstants.ParseNullEmptyString(serviceorder.get("SerialNo").toString()));
        txtComponentCodeValue.setText(AppConstants.ParseNullEmptyString(serviceorder.get("ComponentCode").toString()));
        txtComponentDescritptionValue.setText(AppConstants.ParseNullEmptyString(serviceorder.get("ComponentDescription").toString()));
        txtCustomerValue.setText(AppConstants.ParseNullEmptyString(serviceorder.get("Customer").toString()));
        txtContactNameValue.setText(AppConstants.ParseNullEmptyString(serviceorder.get("ContactName").toString()));
        txtCustomerContactValue.setText(AppConstants.ParseNullEmptyString(serviceorder.get("CustomerContact").toString()));
        txtWarrantyValue.setText(AppConstants.ParseNullEmptyString(serviceorder.get("WarBP").toString()));
        txtSegmentDescriptionValue.setText(AppConstants.ParseNullEmptyString(serviceorder.get("ServiceOrderDescription").toString()));
    }

    /**
     * Function to show sync Progress dialog and sync pending offline segment texts and transactions to server
     */
    public void SyncOfflineTransactions(final ICallBackHelper callback) {
        // Runs both uploads on a worker thread behind the sync dialog. Success is reported through
        // the optional callback, and failure is logged only when ErrorText is set.
        EETLog.trace(this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                "SyncOfflineTransactions API call started", LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
        // The dialog is created here on the calling thread, shown in onPreExecute and dismissed in
        // onPostExecute whatever the outcome.
        final Dialog dialog = UIHelper.showSyncDialog(this, getResources().getString(R.string.uploadingdata));
        // Created outside the task so that onPostExecute can read the ErrorText left by
        // SyncOfflineTransactions.
        final SynchronizeBO synchronizeBO = new SynchronizeBO();


        try {

            new AsyncTask<Void, Void, Boolean>() {

                @Override
                protected void onPreExecute() {
                    dialog.show(); // progress bar show
                }

                @Override
                protected Boolean doInBackground(Void... params) {
                    // Segment texts are sent first through a static call whose result is ignored.
                    // Only the transaction sync's return value decides success.
                    SynchronizeBO.SyncOfflineSegmentText();// sync all pending offline segment texts.
                    return synchronizeBO.SyncOfflineTransactions();//sync all pending offline transactions.
                }

                @Override
                protected void onPostExecute(Boolean isSuccess) {
                    // The callback runs only on success. A failure with null or "" ErrorText is
                    // neither logged nor reported.
                    if (isSuccess) {
                        if (callback != null) {
                            callback.callBack(null);
                        }
                        EETLog.trace(SegmentDetails.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                                "SyncOfflineTransactions API call Success", LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                    } else if (synchronizeBO.ErrorText != null && !synchronizeBO.ErrorText.equals("")) {
                        String sMessage = "SyncOfflineTransactions API call failed,";
                        sMessage += synchronizeBO.ErrorText;
                        EETLog.error(SegmentDetails.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), sMessage,
                                LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                    }
                    // Dismissed after either outcome, so the dialog never stays open once the task
                    // finishes.
                    dialog.dismiss();
                }

            }.execute();
        } catch (Exception e) {
            // Catches failures while creating or starting the task; the dialog is only shown in
            // onPreExecute, so it stays hidden when this path is taken.
            e.printStackTrace();
            EETLog.error(SegmentDetails.this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(),
                    LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.ML);
        }
    }
}
