/*
 * Shows a customer's contact entries passed in the launching Intent and lets the user phone or
 * email an entry. onCreate reads the CustomerContactHolder extra, binds views and fonts, and then
 * calls displayContactsList. That method builds the adapter, or shows the empty-list message when
 * the holder has no details. Clicking a phone entry passes through a CALL_PHONE permission check
 * into connectUser, with the number kept in selectedNumber until onRequestPermissionsResult; other
 * entries go to SendEmail. The search field filters the adapter on every change, and
 * NetworkStatusChanged uploads pending offline data once a connection is available.
 */
package com.raldato.eservice.UI.Activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.BusinessObjects.SynchronizeBO;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Adapters.CustomerContactAdapter;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.CustomerContactHolder;
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper;
import com.raldato.eservice.UI.Helper.UIHelper;
import com.raldato.eservice.logtrace.EETLog;
import com.raldato.eservice.logtrace.LogConstants;

public class CustomerContact extends BaseActivity{

    TextView ccCancel, ccTitle, noCCMsg;
    EditText ccSearch;
    LinearLayout cContactLayout;
    ListView custContactList;
    CustomerContactHolder customerContactHolder;

    CustomerContactAdapter contactsAdapter= null;
    /**
     * Loaded when the field is initialised, so PreLoadFontsHelper must already hold its fonts when
     * the activity is created.
     */
    Typeface tf_HELVETICA_NEUE_55_ROMAN = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN);


    static int firstRecord;
    static int lastRecord;
    static int totalRecords;
    static int currentPageHistory;
    String EndTime;
    int index;
    /**
     * Holds the number between the permission request and its result; it starts empty, so a result
     * with no pending number places no call.
     */
    String selectedNumber = "";

    boolean isContactListClicked = false;
    /**
     * Matched in onRequestPermissionsResult to recognise the CALL_PHONE request.
     */
    private static final int CALL_PERMISSION_REQUEST_CODE = 1;


    String company,ServiceCenter;
    String SO,SOS;
    String StartTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_contact_list);

        // This is null when the extra is missing, and displayContactsList then shows the
        // empty-list message.
        customerContactHolder = (CustomerContactHolder) getIntent().getSerializableExtra("CustomerContact");

        initializeControl();
        applyStyle();

        displayContactsList();

        ccCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backPressed();
            }
        });

        // An adapter exists only when there were contact details, so an empty screen gets no click
        // listener.
        if (contactsAdapter != null)
        {
            contactsAdapter.setOnItemClickListener(new CustomerContactAdapter.ClickListener() {
                @Override
                public void onItemClick(int position, boolean istelephone, String selectedValue) {

                    // The adapter's flag decides the action: a phone value places a call, any
                    // other value opens an email.
                    if(istelephone) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // runtime permissions are needed from Marshmallow on

                            if (ContextCompat.checkSelfPermission(CustomerContact.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                                index = position;
                                selectedNumber = selectedValue;

                                // The request is asynchronous: the call is placed later from
                                // onRequestPermissionsResult using the saved selectedNumber.
                                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, CALL_PERMISSION_REQUEST_CODE);
                            } else {
                                connectUser(selectedValue);
                            }
                        } else {
                            // Below API 23 the permission is granted at install time, so the call
                            // goes straight through.
                            connectUser(selectedValue);
                        }
                    }
                    else
                    {
                        SendEmail(selectedValue, CustomerContact.this);
                    }
                }
            });
        }

        ccSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        //Search functionality
        ccSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Filters on the trimmed text; with no adapter (empty holder) the call throws,
                    // and the catch only logs it.
                    contactsAdapter.filter(s.toString().trim());

                } catch (Exception e) {
                    e.printStackTrace();
                    EETLog.error(CustomerContact.this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.ML);

                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @Override
    protected boolean useToolbar() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Refreshes the list each time the screen returns to the foreground.
            if (contactsAdapter != null) {
                contactsAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
            EETLog.error(CustomerContact.this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.ML);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case CALL_PERMISSION_REQUEST_CODE: {
                try {
                    // Only the first result is read because a single permission was requested; a
                    // grant places the pending call, and a denial shows the permission-required
                    // alert.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                        if (!TextUtils.isEmpty(selectedNumber)) {
                            connectUser(selectedNumber);
                        }
                    }
                    else
                    {
                        UIHelper.showInformationAlert(this, getString(R.string.permissionrequired), null);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    EETLog.error(CustomerContact.this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.ML);
                }
            }
        }
    }

    /**
     * A null or empty number shows the no-contact alert; otherwise ACTION_CALL dials at once, for
     * example "12345" becomes "tel:12345". Any exception, such as a SecurityException without the
     * permission, shows the permission-required alert.
     */
    public void connectUser(String contactNum) throws SecurityException {
        try {

            if (contactNum != null && !contactNum.equalsIgnoreCase("")) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + contactNum));
                startActivity(intent);
            } else {
                UIHelper.showInformationAlert(this, getString(R.string.noContactFound),null);
            }

        } catch (Exception e) {
            UIHelper.showInformationAlert(this, getString(R.string.permissionrequired),null);
            EETLog.error(CustomerContact.this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.ML);
        }
    }

    public void initializeControl() {
        ccCancel = (TextView) findViewById(R.id.ccCancel);
        ccTitle = (TextView) findViewById(R.id.ccTitle);
        noCCMsg = (TextView) findViewById(R.id.noCCMsg);
        ccSearch = (EditText) findViewById(R.id.ccSearch);
        ShowHideKeyBoard(ccSearch, false);
        cContactLayout = (LinearLayout) findViewById(R.id.cContactLayout);
        custContactList = (ListView)findViewById(R.id.custContactList);
    }

    public void applyStyle() {
        ccTitle.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        noCCMsg.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        ccCancel.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
        ccSearch.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
    }


    // list of contacts
    public void displayContactsList() {
        try
        {
            // Needs a holder, a detail list and at least one entry; any of these missing switches
            // to the empty-list message.
            if(customerContactHolder != null && customerContactHolder.getCustomerContactDetails() != null && customerContactHolder.getCustomerContactDetails().size()>0)
            {
                contactsAdapter = new CustomerContactAdapter(this, R.layout.adapter_cust_contact, customerContactHolder.getCustomerContactDetails());
                custContactList.setAdapter(contactsAdapter);
            }
            else
            {
                custContactList.setVisibility(View.GONE);
                noCCMsg.setVisibility(View.VISIBLE);
            }
        }
        catch(Exception e) {
            e.printStackTrace();
            EETLog.error(CustomerContact.this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.ML);
        }
    }


    @Override
    public void NetworkStatusChanged() {
        // Syncs only when a network is available and at least one offline transaction or offline
        // segment text is waiting.
        if(haveNetworkConnection() && (CDHelper.GetOfflineTransactionForSync().size()>0 || CDHelper.GetOfflineSegmentTextForSync().size()>0)){
            // Runs after a 100 ms delay with a null callback, so nothing extra happens after a
            // successful upload.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SyncOfflineTransactions(null);
                }
            }, 100);
        }
    }

    /**
     * Uploads pending offline data behind a sync dialog. Segment texts are sent before
     * transactions, but only the transaction result decides success. The callback runs only on
     * success, and the dialog is dismissed on both outcomes.
     */
    public void SyncOfflineTransactions(final ICallBackHelper mCallBackObj)
    {
        String logMethodEntry = "SyncOfflineTransactions API call started";
        EETLog.trace(CustomerContact.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), logMethodEntry, LogConstants.TRACE_LEVEL.API_TRACE.toString(),LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);

        // The dialog is created here and shown in onPreExecute, before the background work starts.
        final Dialog pDialog = UIHelper.showSyncDialog(this, getResources().getString(R.string.uploadingdata));
        final SynchronizeBO synchronizeBO = new SynchronizeBO();

        try {
            new AsyncTask<Void, Void, Boolean>() {

                @Override
                protected void onPreExecute() {
                    pDialog.show();
                }

                @Override
                protected Boolean doInBackground(Void... args) {
                    // The segment-text upload result is discarded; only the transaction upload
                    // decides the outcome.
                    SynchronizeBO.SyncOfflineSegmentText();
                    return synchronizeBO.SyncOfflineTransactions();
                }

                @Override
                protected void onPostExecute(Boolean result) {

                    if (result) {
                        if (mCallBackObj != null) {
                            mCallBackObj.callBack(null);
                        }
                        String logMethodEntry = "SyncOfflineTransactions API call Success";
                        EETLog.trace(CustomerContact.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), logMethodEntry, LogConstants.TRACE_LEVEL.API_TRACE.toString(),LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                    } else {
                        // A failure is logged only when the business object reports a non-empty
                        // error text.
                        if (synchronizeBO.ErrorText != null && !synchronizeBO.ErrorText.equals("")) {
                            String logMethodEntry = "SyncOfflineTransactions API call failed,"+  synchronizeBO.ErrorText;
                            EETLog.error(CustomerContact.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), logMethodEntry, LogConstants.TRACE_LEVEL.API_TRACE.toString(),LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                        }
                    }
                    pDialog.dismiss();
                }

            }.execute();
        }catch (Exception e) {
            e.printStackTrace();
            EETLog.error(CustomerContact.this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.ML);
        }
    }


    @Override
    public void onBackPressed() {
        backPressed();

    }

    /**
     * Both the Cancel label and the system back key end up here and simply close the screen.
     */
    public void backPressed() {
        finish();
    }

    /**
     * Uses the search field's window token to hide the soft keyboard.
     */
    public void hideKeyboard()
    {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(ccSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
            EETLog.error(CustomerContact.this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.ML);
        }
    }

    /**
     * The "message/rfc822" type narrows the chooser to email-capable apps, and EXTRA_EMAIL takes
     * an array of recipients. With no such app an ActivityNotFoundException shows the email-client
     * error; any other exception shows its own message.
     */
    public void SendEmail(String toEmail, Activity context)
    {
        try
        {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("message/rfc822");
            i.putExtra(Intent.EXTRA_EMAIL  , new String[]{toEmail});
            context.startActivityForResult(Intent.createChooser(i, "Send email..."), 0);
        }
        catch (ActivityNotFoundException ex)
        {
            UIHelper.showErrorAlert(context, context.getResources().getString(R.string.emailclienterror),null);
        }
        catch (Exception e)
        {
            UIHelper.showErrorAlert(context, e.getMessage(),null);
        }
    }

}
