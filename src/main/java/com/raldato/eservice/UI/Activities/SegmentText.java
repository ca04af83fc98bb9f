/*
 * Edits the complaint, cause, correction, coverage and general texts of one service order segment,
 * one tab at a time, and hands the complaint to a separate search screen. Startup runs in a fixed
 * order: the culture list is loaded and a culture code is chosen, and only then are the texts
 * fetched, from the server when online or from local storage otherwise, so both steps use the same
 * culture code. Text watchers set per-field edit flags. Saving sends the texts with those flags
 * and stores a local copy whether or not the server call succeeded. Picking a culture in the popup
 * reruns the text load, and when the network returns, queued offline changes are uploaded.
 */
package com.raldato.eservice.UI.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.BusinessObjects.SegmentTextBO;
import com.raldato.eservice.BusinessObjects.ServiceOrderBO;
import com.raldato.eservice.BusinessObjects.SettingsBO;
import com.raldato.eservice.BusinessObjects.SynchronizeBO;
import com.raldato.eservice.CDModels.Credentials;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Helper.UIHelper;
import com.raldato.eservice.UI.Helper.eVAPreference;
import com.raldato.eservice.UI.sa_api.ApiClientSA;
import com.raldato.eservice.UI.sa_api.ApiInterfaceSA;
import com.raldato.eservice.UI.sa_api.model.AdvancedSearchParameters;
import com.raldato.eservice.UI.sa_api.model.ExtendServiceOrderData;
import com.raldato.eservice.UI.sa_api.model.Filter;
import com.raldato.eservice.logtrace.EETLog;
import com.raldato.eservice.logtrace.LogConstants;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Currency;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The intent extras ServiceOrderNo, ServiceOrderSegmentNo, AlarmCount, serviceorderindex and
 * isAllowUpdate drive the screen. AlarmCount and serviceorderindex arrive as strings and must be
 * numeric, since Integer.valueOf throws on a missing or non-numeric value.
 */
public class SegmentText extends BaseActivity {
    TextView txtTitle, txtServiceOrder,btnSA,txtViewAlarms,txtAlarmCount;
    Button btnBack, btnComplaint, btnCause, btnCorrection, btnCoverage, btnGeneral, btnCancel, btnSave,btnGetCultureID;
    EditText txtComplaint, txtCause, txtCorrection, txtCoverage, txtGeneral;
    RelativeLayout rlAlarm;
    /**
     * Holds one of the lower-case keys complaint, cause, correction, coverage or general. The
     * cancel handler, the tab buttons, the alarm row and the SA button all compare against these
     * exact strings.
     */
    String SelectedTab = "";
    /**
     * Per-field edit flags, set by the watchers from setTextChangeListener and sent to the server
     * with the texts. SaveText adds up lengths only for fields whose flag is set, and with the
     * stamp setting on, unedited fields are stored with the stamp removed.
     */
    boolean isComplaintEdit = false;
    boolean isCauseEdit = false;
    boolean isCorrectionEdit = false;
    boolean isCoverageEdit = false;
    boolean isGeneralEdit = false;

    private ApiInterfaceSA apiService;
    /**
     * Read from the "FilterBy" entry of the search service settings in loadData, and used by
     * getFilters to choose between product category and model code. It keeps its previous value
     * when the settings hold no such entry.
     */
    private String filterBy;
    private eVAPreference evaPreference;
    Gson gson;

    /**
     * Index into getCultureID of the chosen culture. It stays -1 until getERPCultureCode finds a
     * match and is passed to the culture popup as the preselected row.
     */
    int selectedChecklistIndex = -1;
    /**
     * Culture entries keyed by CultureID, ERPCultureID and CultureDescription, filled by
     * getERPCultureCode from the server or from the cached JSON. It is null until that load
     * finishes with data.
     */
    ArrayList<Map<Object, Object>> getCultureID = null;
    /**
     * Culture code sent with every text load and save, and part of the key for the local copy. It
     * starts as "0" and is replaced once the culture list is processed.
     */
    String cultureIDERP="0";
    /**
     * Compared with 1 in showHideSAButton; the SA button is offered only for that culture.
     */
    int selectedCultureID=0;
    /**
     * Stamp added under each text by BindSegmentTexts and stripped from unedited fields before
     * saving. It is set only when the session setting for it is on.
     */
    private String timeStampWithName="";
    /**
     * Static, so it is shared by every instance of this screen and overwritten by each onCreate.
     */
    static int serviceOrderIndex;
    /**
     * Taken from the intent in BindData. The alarm link does nothing while this is 0, which
     * includes the time before the texts load.
     */
    int alarmCount=0;

    /**
     * Rejects a whole insertion, not only the offending characters. Returning "" drops everything
     * between start and end, while returning null keeps the input unchanged. For example, pasting
     * a word followed by an emoji drops the word too, because the emoji's surrogate pair fails the
     * first test.
     */
    private class EmojiExcludeFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            for (int i = start; i < end; i++) {
                int type = Character.getType(source.charAt(i));
                // SURROGATE matches both halves of any character outside the Basic Multilingual
                // Plane, most emoji among them; OTHER_SYMBOL catches many pictographs inside it.
                // For CURRENCY_SYMBOL only the first char of the Korean currency symbol is
                // compared, and getSymbol() formats that symbol for the device's default locale,
                // so the character caught depends on the locale.
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL ) {
                    return "";
                }else if(type==Character.CURRENCY_SYMBOL){

                    // The Korean Won sign is excluded as well
                    if(source.charAt(i) == Currency.getInstance(Locale.KOREA).getSymbol().charAt(0)){
                        return "";
                    }

                }
            }
            return null;
        }

    }

    /**
     * Encodes the string as UTF-8 and reads those bytes back as ISO-8859-1, so each byte becomes
     * one char. ASCII text comes back unchanged, while "é", which is two UTF-8 bytes, comes back
     * as two chars. A null argument throws NullPointerException.
     */
    public static String convertStringToUTF8(String s) {
        return new String(s.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_segment_text);
        evaPreference = eVAPreference.getInstance(getApplicationContext());
        // The extra is read as a string, not an int. A missing or non-numeric value makes
        // Integer.valueOf throw, and onCreate fails.
        serviceOrderIndex = Integer.valueOf(getIntent().getStringExtra("serviceorderindex"));

        // Seeded before TabChanged runs below, so the first SA button check uses the app culture.
        // getERPCultureCode later updates this value without rechecking the button.
        selectedCultureID= AppConstants.CULTURE_ID;

        // Controls must be bound before ApplyStyles and before any listener below, since all of
        // them use the fields directly. InitializeControls also installs the input filters.
        InitializeControls();
        ApplyStyles();

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EETLog.trace(SegmentText.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "SegmentText --> Back button clicked", LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                SegmentText.this.finish();
            }
        });

        // The complaint tab is shown first. TabChanged also sets up the SA button and alarm row
        // for it.
        SelectedTab = "complaint";
        TabChanged(SelectedTab);

        // Text loading waits for the culture code: BindData runs only from the callback of
        // getERPCultureCode, and each step is posted 100 ms later on the main thread. If
        // processing the culture list throws, the callback is skipped and the texts are not
        // loaded.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getERPCultureCode(new ICallBackHelper() {
                    @Override
                    public void callBack(Object result) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                BindData();
                            }
                        }, 100);
                    }
                });
            }
        }, 100);

        // All five fields hand their focus changes to ShowHideKeyBoard with the view and its new
        // focus state.
        txtComplaint.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                ShowHideKeyBoard(view, hasFocus);
            }
        });
        txtCoverage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                ShowHideKeyBoard(view, hasFocus);
            }
        });
        txtCorrection.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                ShowHideKeyBoard(view, hasFocus);
            }
        });
        txtCause.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                ShowHideKeyBoard(view, hasFocus);
            }
        });
        txtGeneral.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                ShowHideKeyBoard(view, hasFocus);
            }
        });

        // The save is posted 100 ms later instead of running inside the click handler. SaveText
        // reads the field texts and edit flags as they are at that moment.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EETLog.trace(SegmentText.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "SegmentText--> Save button clicked", LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SaveText();
                    }
                }, 100);
            }
        });

        // Clears only the field of the visible tab. Once watchers are attached, the clear sets
        // that field's edit flag, so a following save sends the empty text for it.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EETLog.trace(SegmentText.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "SegmentText--> Cancel button clicked", LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);

                if (SelectedTab.equals("complaint")) {
                    txtComplaint.setText("");
                } else if (SelectedTab.equals("cause")) {
                    txtCause.setText("");
                } else if (SelectedTab.equals("correction")) {
                    txtCorrection.setText("");
                } else if (SelectedTab.equals("coverage")) {
                    txtCoverage.setText("");
                } else if (SelectedTab.equals("general")) {
                    txtGeneral.setText("");
                }
            }
        });

        // Reselecting the current tab does nothing. Switching calls TabChanged, which updates the
        // button colours, the visible field and the SA and alarm controls; the other tab buttons
        // below work the same way.
        btnComplaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EETLog.trace(SegmentText.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "SegmentText--> Complaint button clicked", LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);

                if (!SelectedTab.equals("complaint")) {
                    SelectedTab = "complaint";
                    TabChanged(SelectedTab);
                }
            }
        });

        btnCause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EETLog.trace(SegmentText.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "SegmentText--> Cause button clicked", LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);

                if (!SelectedTab.equals("cause")) {
                    SelectedTab = "cause";
                    TabChanged(SelectedTab);
                }
            }
        });

        btnCorrection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EETLog.trace(SegmentText.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "SegmentText--> Correction button clicked", LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);

                if (!SelectedTab.equals("correction")) {
                    SelectedTab = "correction";
                    TabChanged(SelectedTab);
                }
            }
        });

        btnCoverage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EETLog.trace(SegmentText.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "SegmentText--> Coverage button clicked", LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);

                if (!SelectedTab.equals("coverage")) {
                    SelectedTab = "coverage";
                    TabChanged(SelectedTab);
                }
            }
        });

        btnGeneral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EETLog.trace(SegmentText.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "SegmentText--> General button clicked", LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);

                if (!SelectedTab.equals("general")) {
                    SelectedTab = "general";
                    TabChanged(SelectedTab);
                }
            }
        });

        // openSA checks for a network connection and a non-empty complaint before any search
        // request is made.
        btnSA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EETLog.trace(SegmentText.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "SegmentText--> SA button clicked", LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                openSA();

            }
        });

        // Passes the current list, which is still null if the culture load has not finished or
        // found nothing.
        btnGetCultureID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EETLog.trace(SegmentText.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "SegmentText--> GetCultureID button clicked", LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);

                showCultureIDPopUp(getCultureID);
            }
        });

        txtViewAlarms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ServiceOrderBO objServiceOrderBO = new ServiceOrderBO();
                final String SONo = getIntent().getStringExtra("ServiceOrderNo");
                final String SOSNo = getIntent().getStringExtra("ServiceOrderSegmentNo");

                // alarmCount is set only in BindData, so taps before the texts load do nothing.
                // Offline the list stays null, and no popup opens unless the service object
                // reports an error.
                if(alarmCount>0){
                    new AsyncTask<Void, Void, ArrayList<Map<Object, Object>>>() {
                        @Override
                        protected void onPreExecute() {
                            show();
                        }

                        @Override
                        protected ArrayList<Map<Object, Object>> doInBackground(Void... params) {
                            ArrayList<Map<Object, Object>> alarmCodelist = null;
                            if (haveNetworkConnection()) {
                                alarmCodelist = objServiceOrderBO.GetAlarmCodeList(SessionHelper.LoggedInEmployee.EmployeeData.get("Company").toString(), SONo, SOSNo, SessionHelper.getCredentials().getEmployeeNo());
                            }
                            return alarmCodelist;
                        }

                        @Override
                        protected void onPostExecute(final ArrayList<Map<Object, Object>> alarmCodelist) {
                            hide();
                            // An error text takes precedence over any list that came back.
                            if (objServiceOrderBO.ErrorText != null && !objServiceOrderBO.ErrorText.trim().equals("")) {
                                String error=AppConstants.convertBDEMessage(SegmentText.this, objServiceOrderBO.ErrorText);
                                UIHelper.showErrorAlert(SegmentText.this, error, null);
                            } else if(alarmCodelist!=null && alarmCodelist.size()>0) {
                                UIHelper.ShowAlarmPopup(SegmentText.this,SONo,SOSNo, alarmCodelist);
                            }                        }
                    }.execute();
                }


            }
        });

        // This runs before either delayed runnable above, because posted runnables wait until
        // onCreate returns. BindSegmentTexts therefore already sees the stamp.
        if(SessionHelper.ShowDateEmpInSegmentText()){
            timeStampWithName = AppConstants.getTimeStampWithEmployeeName();
        }



    }

    /**
     * Each watcher only ever sets its flag to true. The flags go back to false only after a
     * successful online save or a bind of the texts. Each call adds another set of watchers, and
     * earlier ones stay attached.
     */
    public void setTextChangeListener() {
        txtComplaint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isComplaintEdit = true;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        txtCause.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isCauseEdit = true;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        txtCorrection.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isCorrectionEdit = true;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        txtCoverage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isCoverageEdit = true;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        txtGeneral.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isGeneralEdit = true;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected boolean useToolbar() {
        return false;
    }

    /**
     * Called on connectivity changes. A sync starts only when the network is back and at least one
     * local queue, offline transactions or offline segment texts, has entries; it is posted 100 ms
     * later and has no completion callback.
     */
    @Override
    public void NetworkStatusChanged() {
        if (haveNetworkConnection()) {
            if (CDHelper.GetOfflineTransactionForSync().size() > 0 ||CDHelper.GetOfflineSegmentTextForSync().size() > 0 ) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SyncOfflineTransactions(null);
                    }
                }, 100);
            }
        }
    }

    private void InitializeControls() {
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtComplaint = (EditText) findViewById(R.id.txtComplaint);
        txtCause = (EditText) findViewById(R.id.txtCause);
        txtCorrection = (EditText) findViewById(R.id.txtCorrection);
        txtCoverage = (EditText) findViewById(R.id.txtCoverage);
        txtGeneral = (EditText) findViewById(R.id.txtGeneral);

        btnBack = (Button) findViewById(R.id.btnBack);
        btnComplaint = (Button) findViewById(R.id.btnComplaint);
        btnCause = (Button) findViewById(R.id.btnCause);
        btnCorrection = (Button) findViewById(R.id.btnCorrection);
        btnCoverage = (Button) findViewById(R.id.btnCoverage);
        btnGeneral = (Button) findViewById(R.id.btnGeneral);
        btnCancel = (Button) findViewById(R.id.btnCancel);
        btnSave = (Button) findViewById(R.id.btnSave);
        txtServiceOrder = (TextView) findViewById(R.id.txtServiceOrder);
        // btnSA is a TextView in the layout. It only needs click and visibility handling.
        btnSA = (TextView) findViewById(R.id.btnSA);
        btnGetCultureID = (Button) findViewById(R.id.btnGetCultureID);
        rlAlarm = (RelativeLayout) findViewById(R.id.rlAlarm);
        txtViewAlarms = (TextView) findViewById(R.id.txtViewAlarms);
        txtAlarmCount = (TextView) findViewById(R.id.txtAlarmCount);

        // Filters are set once here, from the session settings at creation time. A later settings
        // change does not reapply them.
        makeSegmentTextCaps();

    }

    private void ApplyStyles() {
        txtTitle.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtComplaint.setTypeface(tf_HELVETICA_65_MEDIUM);
        txtCause.setTypeface(tf_HELVETICA_65_MEDIUM);
        txtCorrection.setTypeface(tf_HELVETICA_65_MEDIUM);
        txtCoverage.setTypeface(tf_HELVETICA_65_MEDIUM);
        txtGeneral.setTypeface(tf_HELVETICA_65_MEDIUM);

        btnComplaint.setTypeface(tf_HELVETICA_45_LIGHT);
        btnCause.setTypeface(tf_HELVETICA_45_LIGHT);
        btnCorrection.setTypeface(tf_HELVETICA_45_LIGHT);
        btnCoverage.setTypeface(tf_HELVETICA_45_LIGHT);
        btnGeneral.setTypeface(tf_HELVETICA_45_LIGHT);
        btnCancel.setTypeface(tf_HELVETICA_45_LIGHT);
        btnSave.setTypeface(tf_HELVETICA_45_LIGHT);
        txtServiceOrder.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        btnSA.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        btnGetCultureID.setTypeface(tf_HELVETICA_45_LIGHT);
        txtViewAlarms.setTypeface(tf_HELVETICA_65_MEDIUM);
        txtAlarmCount.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        // Save availability is decided together with the styles, and again whenever the culture
        // popup returns a result.
        TransactionModeChanges(SessionHelper.IsMobileView());
    }

    /**
     * Save is enabled only when the caller allowed updates through the isAllowUpdate extra and the
     * session is in mobile view. Otherwise it is disabled and drawn at half opacity; a missing
     * extra counts as false.
     */
    public void TransactionModeChanges(boolean isMobileView) {
        if (getIntent().getBooleanExtra("isAllowUpdate", false) && isMobileView) {
            btnSave.setEnabled(true);
            btnSave.setAlpha(1.0f);
        } else {
            btnSave.setEnabled(false);
            btnSave.setAlpha(0.5f);
        }
    }

    /**
     * Lower-cases the key first, so "Complaint" also works. An unknown key changes no button or
     * field, though the alarm row is still rechecked. Only the complaint case makes btnSA visible
     * and then lets showHideSAButton narrow that. The other tabs set it to GONE, which gives up
     * its layout space, while showHideSAButton uses INVISIBLE.
     */
    private void TabChanged(String tab) {
        switch (tab.toLowerCase()) {
            case "complaint":
                ChangeButtonBackgroundColor(btnComplaint, R.color.button_background);
                ChangeButtonBackgroundColor(btnCause, R.color.white_color);
                ChangeButtonBackgroundColor(btnCorrection, R.color.white_color);
                ChangeButtonBackgroundColor(btnCoverage, R.color.white_color);
                ChangeButtonBackgroundColor(btnGeneral, R.color.white_color);

                txtComplaint.setVisibility(View.VISIBLE);
                btnSA.setVisibility(View.VISIBLE);

                showHideSAButton();

                txtCause.setVisibility(View.GONE);
                txtCorrection.setVisibility(View.GONE);
                txtCoverage.setVisibility(View.GONE);
                txtGeneral.setVisibility(View.GONE);
                break;
            case "cause":
                ChangeButtonBackgroundColor(btnComplaint, R.color.white_color);
                ChangeButtonBackgroundColor(btnCause, R.color.button_background);
                ChangeButtonBackgroundColor(btnCorrection, R.color.white_color);
                ChangeButtonBackgroundColor(btnCoverage, R.color.white_color);
                ChangeButtonBackgroundColor(btnGeneral, R.color.white_color);

                txtComplaint.setVisibility(View.GONE);
                btnSA.setVisibility(View.GONE);

                txtCause.setVisibility(View.VISIBLE);
                txtCorrection.setVisibility(View.GONE);
                txtCoverage.setVisibility(View.GONE);
                txtGeneral.setVisibility(View.GONE);
                break;
            case "correction":
                ChangeButtonBackgroundColor(btnComplaint, R.color.white_color);
                ChangeButtonBackgroundColor(btnCause, R.color.white_color);
                ChangeButtonBackgroundColor(btnCorrection, R.color.button_background);
                ChangeButtonBackgroundColor(btnCoverage, R.color.white_color);
                ChangeButtonBackgroundColor(btnGeneral, R.color.white_color);

                txtComplaint.setVisibility(View.GONE);
                btnSA.setVisibility(View.GONE);

                txtCause.setVisibility(View.GONE);
                txtCorrection.setVisibility(View.VISIBLE);
                txtCoverage.setVisibility(View.GONE);
                txtGeneral.setVisibility(View.GONE);
                break;
            case "coverage":
                ChangeButtonBackgroundColor(btnComplaint, R.color.white_color);
                ChangeButtonBackgroundColor(btnCause, R.color.white_color);
                ChangeButtonBackgroundColor(btnCorrection, R.color.white_color);
                ChangeButtonBackgroundColor(btnCoverage, R.color.button_background);
                ChangeButtonBackgroundColor(btnGeneral, R.color.white_color);

                txtComplaint.setVisibility(View.GONE);
                btnSA.setVisibility(View.GONE);

                txtCause.setVisibility(View.GONE);
                txtCorrection.setVisibility(View.GONE);
                txtCoverage.setVisibility(View.VISIBLE);
                txtGeneral.setVisibility(View.GONE);
                break;
            case "general":
                ChangeButtonBackgroundColor(btnComplaint, R.color.white_color);
                ChangeButtonBackgroundColor(btnCause, R.color.white_color);
                ChangeButtonBackgroundColor(btnCorrection, R.color.white_color);
                ChangeButtonBackgroundColor(btnCoverage, R.color.white_color);
                ChangeButtonBackgroundColor(btnGeneral, R.color.button_background);

                txtComplaint.setVisibility(View.GONE);
                btnSA.setVisibility(View.GONE);

                txtCause.setVisibility(View.GONE);
                txtCorrection.setVisibility(View.GONE);
                txtCoverage.setVisibility(View.GONE);
                txtGeneral.setVisibility(View.VISIBLE);
                break;
        }
        // Runs after every case so the alarm row follows the tab; it shows only on the complaint
        // tab.
        showHideAlarmDetails();

    }

    /**
     * Recolours the existing background drawable in place, so its shape and corners stay. Only
     * shape, gradient and plain colour drawables are recoloured; any other background keeps its
     * colour, though the text colour still changes. The selected button gets white text on the
     * button colour, and the others get the reverse.
     */
    private void ChangeButtonBackgroundColor(Button btn, int colorid) {
        Drawable background = btn.getBackground();
        if (background instanceof ShapeDrawable) {
            ((ShapeDrawable) background).getPaint().setColor(getResources().getColor(colorid));
        } else if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(getResources().getColor(colorid));
        } else if (background instanceof ColorDrawable) {
            ((ColorDrawable) background).setColor(getResources().getColor(colorid));
        }

        if (colorid == R.color.button_background) {
            btn.setTextColor(getResources().getColor(R.color.white_color));
        } else {
            btn.setTextColor(getResources().getColor(R.color.button_background));
        }


    }

    /**
     * Loads the five texts for the segment under the current cultureIDERP, from the server when
     * online and from local storage otherwise, then fills the fields. It also sets the alarm count
     * and the order header from the intent. It must run after the culture code is resolved.
     * Because it replaces the field contents, text typed since the last load is lost when a
     * culture change triggers it.
     */
    private void BindData() {
        EETLog.trace(SegmentText.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "BindData method started", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
        final SegmentTextBO objSegmentTextBO = new SegmentTextBO();

        final String SONo=getIntent().getStringExtra("ServiceOrderNo");
        final String SOSNo=getIntent().getStringExtra("ServiceOrderSegmentNo");

         // AlarmCount is read as a string extra; a missing or non-numeric value throws here.
         alarmCount=Integer.valueOf(getIntent().getStringExtra("AlarmCount"));
        txtAlarmCount.setText(String.valueOf(alarmCount));

        txtServiceOrder.setText(SONo + " - " + SOSNo);
        showHideAlarmDetails();

        new AsyncTask<Void, Void, Map<Object, Object>>() {
            boolean isOnline = false;

            @Override
            protected void onPreExecute() {
                show();
            }

            @Override
            protected Map<Object, Object> doInBackground(Void... params) {
                Map<Object, Object> segmentText = null;
                if (haveNetworkConnection()) {
                    String requestLog="GetSegmentText API Started and Parameters : \n SONo : " + SONo+ "\n SOSNo :" + SOSNo+ "\n cultureIDERP :"+cultureIDERP;
                    EETLog.info(SegmentText.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),requestLog, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                    segmentText = objSegmentTextBO.GetSegmentText(SONo, SOSNo, cultureIDERP,SessionHelper.getCredentials().getEmployeeNo());
                    // The server result is cached at once with the flag true. It is stored under
                    // the same company, order, segment and culture code that the offline branch
                    // below reads back.
                    CDHelper.SaveSegmentTexts(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(), SONo, SOSNo, segmentText, true, cultureIDERP);
                    isOnline = true;
                } else {
                    isOnline = false;
                    segmentText = CDHelper.GetSegmentTexts(SessionHelper.getCredentials().getCompany(), SONo, SOSNo,cultureIDERP);
                }
                return segmentText;
            }

            @Override
            protected void onPostExecute(Map<Object, Object> segmentText) {
                hide();
                // A service error wins over any data: all fields are cleared and an alert is
                // shown, even if a map came back.
                if (objSegmentTextBO.ErrorText != null && !objSegmentTextBO.ErrorText.trim().equals("")) {
                    String error=AppConstants.convertBDEMessage(SegmentText.this, objSegmentTextBO.ErrorText);
                    UIHelper.showErrorAlert(SegmentText.this, error, null);
                    String errorLog="GetSegmentText Api call failed, " + objSegmentTextBO.ErrorText;
                    EETLog.error(SegmentText.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), errorLog, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                    txtComplaint.setText("");
                    txtCause.setText("");
                    txtCorrection.setText("");
                    txtCoverage.setText("");
                    txtGeneral.setText("");
                } else if (segmentText != null && segmentText.size() > 0) {
                    EETLog.trace(SegmentText.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "GetSegmentText API call success", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);

                    // With the stamp setting on, BindSegmentTexts appends the stamp. Otherwise
                    // each text is set directly, which needs all five keys present with non-null
                    // values.
                    if(SessionHelper.ShowDateEmpInSegmentText()){
                        BindSegmentTexts(segmentText);
                    }else{
                        txtComplaint.setText(segmentText.get("ComplaintText").toString());
                        txtCause.setText(segmentText.get("CauseText").toString());
                        txtCorrection.setText(segmentText.get("CorrectionText").toString());
                        txtCoverage.setText(segmentText.get("CoverageText").toString());
                        txtGeneral.setText(segmentText.get("GeneralText").toString());
                    }
                }else{
                    // With nothing found and the stamp setting on, every field still gets the
                    // stamp line on its own.
                    if(SessionHelper.ShowDateEmpInSegmentText()){
                        BindSegmentTexts(segmentText);
                    }else{
                        txtComplaint.setText("");
                        txtCause.setText("");
                        txtCorrection.setText("");
                        txtCoverage.setText("");
                        txtGeneral.setText("");
                    }
                }

                // Watchers are attached after the bound text is written, so the first bind does
                // not mark fields as edited. On a later BindData call, such as after a culture
                // change, watchers from the earlier call are already attached and the rebound text
                // sets every flag, so the flags are cleared again here.
                isComplaintEdit = false;
                isCauseEdit = false;
                isCorrectionEdit = false;
                isCoverageEdit = false;
                isGeneralEdit = false;
                setTextChangeListener();
            }
        }.execute();
    }

    /**
     * Adds up the lengths of edited fields only, checks the total against a cap of 60000
     * characters, and saves in the background. Example: complaint edited to 59000 chars and cause
     * edited to 1500 gives 60500, so an alert reports 500 over and nothing is sent. Unedited
     * fields do not count toward the total, however long they are.
     */
    private void SaveText() {

        EETLog.trace(SegmentText.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "SaveText method started", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);

        final SegmentTextBO objSegmentTextBO = new SegmentTextBO();
        final String SONo=getIntent().getStringExtra("ServiceOrderNo");
        final String SOSNo=getIntent().getStringExtra("ServiceOrderSegmentNo");
        final String complainText = txtComplaint.getText().toString();
        final String causeText = txtCause.getText().toString();
        final String correctionText = txtCorrection.getText().toString();
        final String coverageText = txtCoverage.getText().toString();
        final String generalText = txtGeneral.getText().toString();

        int totalLength=0;
        // nothingEdited becomes true only when the complaint flag is clear, and any later edited
        // field sets it back to false. At the check below it is therefore true exactly when no
        // flag is set. With no edits the method returns silently, while a field edited down to
        // empty still goes on to save.
        boolean nothingEdited=false;
        if (isComplaintEdit) {
            totalLength = totalLength + complainText.length();
        }else{
            nothingEdited=true;
        }
        if (isCauseEdit) {
            totalLength = totalLength + causeText.length();
            nothingEdited=false;
        }
        if (isCorrectionEdit) {
            totalLength = totalLength + correctionText.length();
            nothingEdited=false;
        }
        if (isCoverageEdit) {
            totalLength= totalLength + coverageText.length();
            nothingEdited=false;
        }
        if (isGeneralEdit) {
            totalLength = totalLength + generalText.length();
            nothingEdited=false;
        }
        if( totalLength<=0 && nothingEdited){
            return;
        }
        // The alert text ends with the number of characters over the cap.
        if (totalLength > 60000) {
            UIHelper.showAlertDialog(SegmentText.this,
                    getResources().getString(R.string.warning), getResources().getString(R.string.maxsegmenttextlen) + " " + (totalLength - 60000),
                    getResources().getString(R.string.ok), null);

        } else {
            EETLog.trace(SegmentText.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "SetSegmentText API call started", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);

            new AsyncTask<Void, Void, Boolean>() {
                boolean isOnline = false;

                @Override
                protected void onPreExecute() {
                    show();
                }

                @Override
                protected Boolean doInBackground(Void... params) {
                    boolean isSuccess = true;
                    // Offline, isSuccess stays true, so onPostExecute takes the success branch but
                    // leaves the edit flags set, because isOnline is false.
                    if (haveNetworkConnection()) {
                        String requestLog="SetSegmentText API Parameters : \n SONo : " + SONo+ "\n SOSNo :" + SOSNo+ "\n complainText :" + complainText+ "\n causeText :" + causeText+ "\n correctionText :" + correctionText+ "\n coverageText :" + coverageText+ "\n generalText :" + generalText+ "\n isComplaintEdit :" + isComplaintEdit+ "\n isCorrectionEdit :" + isCorrectionEdit+ "\n isCoverageEdit :" + isCoverageEdit+ "\n isGeneralEdit :" + isGeneralEdit+ "\n cultureIDERP :"+cultureIDERP;
                        EETLog.info(SegmentText.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),requestLog, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                        isSuccess = objSegmentTextBO.SetSegmentText(SONo, SOSNo, complainText, causeText, correctionText, coverageText, generalText, isComplaintEdit, isCauseEdit, isCorrectionEdit, isCoverageEdit, isGeneralEdit,cultureIDERP, SessionHelper.getCredentials().getEmployeeNo());
                        isOnline = isSuccess;
                    } else {
                        isOnline = false;
                    }
                    // Runs in both branches, including after a failed server call. The field texts
                    // are stored locally, and isOnline records whether the server accepted them.
                    Map<Object, Object> segmentText = GetSegmentTextInDictionary( SONo, SOSNo);
                    CDHelper.SaveSegmentTexts(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(), SONo, SOSNo, segmentText, isOnline,cultureIDERP);
                    return isSuccess;
                }

                @Override
                protected void onPostExecute(Boolean isSuccess) {
                    hide();

                    if (isSuccess) {
                        if (isOnline) {
                            // Reset boolean values
                            isComplaintEdit = false;
                            isCauseEdit = false;
                            isCorrectionEdit = false;
                            isCoverageEdit = false;
                            isGeneralEdit = false;
                        }
                        EETLog.trace(SegmentText.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "SetSegmentText API call Success", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);

                    } else if (objSegmentTextBO.ErrorText != null && !objSegmentTextBO.ErrorText.equals("")) {
                        String error=AppConstants.convertBDEMessage(SegmentText.this, objSegmentTextBO.ErrorText);
                        UIHelper.showErrorAlert(SegmentText.this, error, null);
                        String errorLog="SetSegmentText API call failed," + objSegmentTextBO.ErrorText;
                        EETLog.error(SegmentText.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), errorLog, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);

                    }else{
                        UIHelper.showErrorAlert(SegmentText.this, getResources().getString(R.string.commonerror), null);
                    }
                }
            }.execute();
        }
    }

    /**
     * Builds the local record: the five texts under the same keys BindData reads, plus employee,
     * order, segment, a fixed Language of "2" and the five edit flags as "true" or "false"
     * strings. With the stamp setting on, edited fields are stored exactly as typed, stamp
     * included. If anything throws, the map built so far is returned instead of null.
     */
    private Map<Object, Object> GetSegmentTextInDictionary(String SO, String SOS) {
        Map<Object, Object> segmentText = null;
        try {
            // LinkedHashMap keeps the keys in the order they are put.
            segmentText = new LinkedHashMap<Object, Object>();
            segmentText.put("EmployeeNo", SessionHelper.getCredentials().getEmployeeNo());
            if(SessionHelper.ShowDateEmpInSegmentText()){
                if (isComplaintEdit) {
                    segmentText.put("ComplaintText", txtComplaint.getText().toString());
                } else {
                    // Unedited fields are stored trimmed, with the added stamp removed in any case
                    // (AllCaps may have upper-cased it). For example, "Engine noise\n\nSTAMP\n"
                    // becomes "Engine noise"; the "\n\n" separator added by BindSegmentTexts is
                    // removed along with the stamp, and a text without the stamp is kept.
                    segmentText.put("ComplaintText", txtComplaint.getText().toString().trim().replaceAll("(?iu)(\n\n)?" + Pattern.quote(timeStampWithName.trim()), ""));
                }

                if (isCauseEdit) {
                    segmentText.put("CauseText", txtCause.getText().toString());
                } else {
                    segmentText.put("CauseText", txtCause.getText().toString().trim().replaceAll("(?iu)(\n\n)?" + Pattern.quote(timeStampWithName.trim()), ""));
                }

                if (isCoverageEdit) {
                    segmentText.put("CoverageText", txtCoverage.getText().toString());
                } else {
                    segmentText.put("CoverageText", txtCoverage.getText().toString().trim().replaceAll("(?iu)(\n\n)?" + Pattern.quote(timeStampWithName.trim()), ""));
                }

                if (isGeneralEdit) {
                    segmentText.put("GeneralText", txtGeneral.getText().toString());
                } else {
                    segmentText.put("GeneralText", txtGeneral.getText().toString().trim().replaceAll("(?iu)(\n\n)?" + Pattern.quote(timeStampWithName.trim()), ""));
                }

                if (isCorrectionEdit) {
                    segmentText.put("CorrectionText", txtCorrection.getText().toString());
                } else {
                    segmentText.put("CorrectionText", txtCorrection.getText().toString().trim().replaceAll("(?iu)(\n\n)?" + Pattern.quote(timeStampWithName.trim()), ""));
                }

            }else{
                segmentText.put("ComplaintText", txtComplaint.getText().toString());
                segmentText.put("CauseText", txtCause.getText().toString());
                segmentText.put("CoverageText", txtCoverage.getText().toString());
                segmentText.put("GeneralText", txtGeneral.getText().toString());
                segmentText.put("CorrectionText", txtCorrection.getText().toString());
            }


            segmentText.put("SOSegmentNo", SOS);
            segmentText.put("SONo", SO);
            segmentText.put("Language", "2");
            segmentText.put("isCauseEdit", String.valueOf(isCauseEdit));
            segmentText.put("isComplaintEdit", String.valueOf(isComplaintEdit));
            segmentText.put("isCorrectionEdit", String.valueOf(isCorrectionEdit));
            segmentText.put("isCoverageEdit", String.valueOf(isCoverageEdit));
            segmentText.put("isGeneralEdit", String.valueOf(isGeneralEdit));
        } catch (Exception ex) {
            ex.printStackTrace();
            EETLog.error(SegmentText.this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.ML);
        }

        return segmentText;
    }

    /**
     * Uploads queued segment texts, then queued transactions, on a background thread behind a
     * progress dialog. Only the result of the transaction sync decides success; the segment text
     * result is not checked. The callback runs only on success, and NetworkStatusChanged passes
     * null for it.
     */
    public void SyncOfflineTransactions(final ICallBackHelper objICallBackHelper) {
        EETLog.trace(SegmentText.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "SyncOfflineTransactions API call started", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);

        final Dialog dialog = UIHelper.showSyncDialog(SegmentText.this, getResources().getString(R.string.uploadingdata));

        final SynchronizeBO objSynchronizeBO = new SynchronizeBO();
        try {
            new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected void onPreExecute() {
                    dialog.show();
                }

                @Override
                protected Boolean doInBackground(Void... params) {
                    SynchronizeBO.SyncOfflineSegmentText(); // Segment text first, then offline transactions
                    return objSynchronizeBO.SyncOfflineTransactions();
                }

                @Override
                protected void onPostExecute(Boolean isSuccess) {
                    if (isSuccess) {
                        if (objICallBackHelper != null) {
                            objICallBackHelper.callBack(null);
                        }
                        EETLog.trace(SegmentText.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "SyncOfflineTransactions API call Success", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);

                    } else if (objSynchronizeBO.ErrorText != null && !objSynchronizeBO.ErrorText.equals("")) {
                        String errorLog="SyncOfflineTransactions API call failed," + objSynchronizeBO.ErrorText;
                        EETLog.error(SegmentText.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), errorLog, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                    }
                    // The dialog is dismissed on every outcome, including failure.
                    dialog.dismiss();
                }
            }.execute();
        } catch (Exception ex) {
            ex.printStackTrace();
            EETLog.error(SegmentText.this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.ML);
        }
    }

    /**
     * Shows the SA button only when the serviceassistance access rights have Authorize set to
     * "true" in any case, the selected culture is 1 and the complaint tab is showing. Every other
     * case leaves it INVISIBLE, including an exception such as a missing Authorize value throwing
     * on toString.
     */
    public void showHideSAButton() {
        try {
            Map<Object, Object> accessParameter = AppConstants.GetAccessRightsDetails("serviceassistance");
            if (accessParameter != null) {
                // Boolean.valueOf yields true only for "true", ignoring case, so values such as
                // "1" or "yes" deny access.
                boolean isViewAuthorized = accessParameter.get("Authorize").toString().trim() != null && !accessParameter.get("Authorize").toString().trim().equalsIgnoreCase("") ? Boolean.valueOf(accessParameter.get("Authorize").toString().trim()) : false;
                if (isViewAuthorized && selectedCultureID==1) {
                    if(SelectedTab.equalsIgnoreCase("complaint")) {
                        btnSA.setVisibility(View.VISIBLE);
                    }else {
                        btnSA.setVisibility(View.INVISIBLE);
                    }
                } else {
                    btnSA.setVisibility(View.INVISIBLE);
                }
            } else {
                btnSA.setVisibility(View.INVISIBLE);
            }
        }catch(Exception ex){
            ex.printStackTrace();
            btnSA.setVisibility(View.INVISIBLE);
            EETLog.error(SegmentText.this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.ML);

        }
    }

    public void showHideAlarmDetails() {
        // The alarm row and link show only on the complaint tab when ShowAlarmCodes is "true",
        // ignoring case. INVISIBLE keeps their layout space.
        if(SelectedTab.equals("complaint") && SessionHelper.currentSettings.Settings.containsKey("ShowAlarmCodes") && Boolean.valueOf(SessionHelper.currentSettings.Settings.get("ShowAlarmCodes").toString())){
            rlAlarm.setVisibility(View.VISIBLE);
            txtViewAlarms.setVisibility(View.VISIBLE);
        }else{
            rlAlarm.setVisibility(View.INVISIBLE);
            txtViewAlarms.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Restores the session settings from the stored login details when the session has lost them,
     * then reads isSegmentTextCaps. Each field gets the emoji filter, followed by upper-casing
     * when that setting is "true". Filters run in array order, so rejected input never reaches
     * AllCaps. With no settings at all, caps stays off.
     */
    public void makeSegmentTextCaps(){
        if (SessionHelper.currentSettings == null || SessionHelper.currentSettings.Settings == null) {
            if (SessionHelper.currentSettings == null) {
                SessionHelper.currentSettings = new com.raldato.eservice.Entities.Settings();
            }
            Credentials objCredentials = CDHelper.getLoginDetails();
            if (objCredentials != null) {
                SessionHelper.currentSettings.Settings = AppConstants.JSONStringToMap(objCredentials.getSettings());

            }
        }
        boolean instructionTextCaps = false;
        if(SessionHelper.currentSettings.Settings != null && SessionHelper.currentSettings.Settings.size()>0) {
            if (SessionHelper.currentSettings.Settings.containsKey("isSegmentTextCaps")) {
                String segmentTextCaps = SessionHelper.currentSettings.Settings.get("isSegmentTextCaps").toString().trim();
                instructionTextCaps = Boolean.parseBoolean(segmentTextCaps);
            }
        }

        if(instructionTextCaps){
            txtComplaint.setFilters(new InputFilter[]{new EmojiExcludeFilter(), new InputFilter.AllCaps()});
            txtCause.setFilters(new InputFilter[]{new EmojiExcludeFilter(), new InputFilter.AllCaps()});
            txtCorrection.setFilters(new InputFilter[]{new EmojiExcludeFilter(), new InputFilter.AllCaps()});
            txtCoverage.setFilters(new InputFilter[]{new EmojiExcludeFilter(), new InputFilter.AllCaps()});
            txtGeneral.setFilters(new InputFilter[]{new EmojiExcludeFilter(), new InputFilter.AllCaps()});
        }else{
            txtComplaint.setFilters(new InputFilter[]{new EmojiExcludeFilter()});
            txtCause.setFilters(new InputFilter[]{new EmojiExcludeFilter()});
            txtCorrection.setFilters(new InputFilter[]{new EmojiExcludeFilter()});
            txtCoverage.setFilters(new InputFilter[]{new EmojiExcludeFilter()});
            txtGeneral.setFilters(new InputFilter[]{new EmojiExcludeFilter()});
        }

    }

    /**
     * Loads the culture list, from the server with a cached copy online or from the cached JSON
     * offline. Back on the main thread it picks the entry whose CultureID equals the app's
     * CULTURE_ID and copies that entry's ERP code, ID and description into the fields. The loop
     * does not stop at the first match, so with duplicates the last one wins. The callback runs
     * after processing, and onCreate relies on it to start BindData.
     */
    public void getERPCultureCode(final ICallBackHelper objICallBackHelper){
        try {
            EETLog.trace(SegmentText.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "getERPCultureID API call started", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);

            final SettingsBO settingBO = new SettingsBO();
            new AsyncTask<Void, Void, ArrayList<Map<Object, Object>>>() {

                @Override
                protected void onPreExecute() {
                    show();
                }

                @Override
                protected ArrayList<Map<Object, Object>> doInBackground(Void... params) {

                    try {
                        if (haveNetworkConnection()) {
                            // The list is stored in the field from the background thread and also
                            // returned, so onPostExecute and the culture popup see the same list.
                            getCultureID = settingBO.getERPCultureID();
                            CDHelper.SaveSegmentTextCultureCode(getCultureID);
                        } else {
                            com.raldato.eservice.CDModels.Settings objSettings = CDHelper.GetSegmentTextCultureCode();
                            // Offline, an absent or empty cache leaves getCultureID unchanged,
                            // which is null on first use.
                            if(objSettings!=null && objSettings.getSegmentTextCultureCode()!=null && !objSettings.getSegmentTextCultureCode().equalsIgnoreCase("")) {
                                getCultureID = AppConstants.JSONStringToArrayList(objSettings.getSegmentTextCultureCode());
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        EETLog.error(SegmentText.this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.ML);

                    }
                    return getCultureID;
                }

                @Override
                protected void onPostExecute(ArrayList<Map<Object, Object>> cultureID) {
                    hide();
                    try {
                        if(cultureID!=null && cultureID.size()>0) {
                            EETLog.trace(SegmentText.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "getERPCultureID API call Success", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);

                            for (int i = 0; i < cultureID.size(); i++) {
                                // Example: with CULTURE_ID 3 and an entry whose CultureID is " 3 "
                                // and whose ERPCultureID is blank, the trimmed ID matches,
                                // cultureIDERP falls back to "3" and selectedCultureID becomes 3.
                                if (cultureID.get(i).containsKey("CultureID") && !cultureID.get(i).get("CultureID").toString().trim().equalsIgnoreCase("") && cultureID.get(i).get("CultureID").toString().trim().equalsIgnoreCase(String.valueOf(AppConstants.CULTURE_ID))) {
                                    selectedChecklistIndex = i;
                                    if(cultureID.get(i).containsKey("ERPCultureID") && cultureID.get(i).get("ERPCultureID")!=null && !cultureID.get(i).get("ERPCultureID").toString().trim().equalsIgnoreCase("")){
                                        cultureIDERP=cultureID.get(i).get("ERPCultureID").toString().trim();
                                    }else{
                                        cultureIDERP=String.valueOf(AppConstants.CULTURE_ID);
                                    }

                                    if(cultureID.get(i).containsKey("CultureID") && cultureID.get(i).get("CultureID")!=null && !cultureID.get(i).get("CultureID").toString().trim().equalsIgnoreCase("")){
                                        selectedCultureID=Integer.parseInt(cultureID.get(i).get("CultureID").toString().trim());
                                    }else{
                                        selectedCultureID= AppConstants.CULTURE_ID;
                                    }
                                    if(cultureID.get(i).containsKey("CultureDescription") && !cultureID.get(i).get("CultureDescription").toString().trim().equalsIgnoreCase("")){
                                        btnGetCultureID.setText(cultureID.get(i).get("CultureDescription").toString().trim());
                                    }
                                }
                            }

                        }else{
                            // An empty or null list falls back to the app culture as the ERP code.
                            // When the list has entries but none match, cultureIDERP keeps its
                            // previous value, which is "0" on the first load.
                            cultureIDERP=String.valueOf(AppConstants.CULTURE_ID);

                        }
                        // Runs whether or not a match was found.
                        if (objICallBackHelper != null) {
                            objICallBackHelper.callBack(null);
                        }
                    }catch(Exception ex){
                        ex.printStackTrace();
                        // A failure while reading the entries still sets a fallback code, but the
                        // callback above is skipped.
                        cultureIDERP=String.valueOf(AppConstants.CULTURE_ID);
                        EETLog.error(SegmentText.this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.ML);

                    }
                }
            }.execute();

        } catch (Exception ex) {
            ex.printStackTrace();
            EETLog.error(SegmentText.this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.ML);

        }
    }

    /**
     * Opens the culture picker with the current list and the preselected index. A non-null result
     * is parsed as the new index. For an index of 0 or more, the ERP code, label and culture ID
     * are taken from that entry, the SA button is rechecked and the texts are reloaded with the
     * new code. The reload overwrites anything typed since the last load. The second callback does
     * nothing.
     */
    public void showCultureIDPopUp(final ArrayList<Map<Object, Object>> getCultureID){
        try {

            UIHelper.ShowCultureIDFilter(SegmentText.this, getCultureID, this.selectedChecklistIndex, new ICallBackHelper() {
                        @Override
                        public void callBack(Object result) {
                            // Runs before the result is checked, so it happens even for a null
                            // result.
                            TransactionModeChanges(SessionHelper.IsMobileView());

                            if (result != null) {
                                selectedChecklistIndex = Integer.valueOf(result.toString());
                                if(selectedChecklistIndex>=0) {
                                    if (getCultureID.get(selectedChecklistIndex).containsKey("ERPCultureID") && getCultureID.get(selectedChecklistIndex).get("ERPCultureID")!=null && !getCultureID.get(selectedChecklistIndex).get("ERPCultureID").toString().trim().equalsIgnoreCase("")) {
                                        cultureIDERP = getCultureID.get(selectedChecklistIndex).get("ERPCultureID").toString().trim();
                                    } else {
                                        cultureIDERP = String.valueOf(AppConstants.CULTURE_ID);
                                    }

                                    if (getCultureID.get(selectedChecklistIndex).containsKey("CultureDescription") && getCultureID.get(selectedChecklistIndex).get("CultureDescription")!=null && !getCultureID.get(selectedChecklistIndex).get("CultureDescription").toString().trim().equalsIgnoreCase("")) {
                                        btnGetCultureID.setText(getCultureID.get(selectedChecklistIndex).get("CultureDescription").toString().trim());
                                    }

                                    // Unlike the ERP code, a blank CultureID leaves
                                    // selectedCultureID unchanged instead of falling back.
                                    if(getCultureID.get(selectedChecklistIndex).containsKey("CultureID")  && getCultureID.get(selectedChecklistIndex).get("CultureID")!=null  && !getCultureID.get(selectedChecklistIndex).get("CultureID").toString().trim().equalsIgnoreCase("")){
                                        selectedCultureID=Integer.parseInt(getCultureID.get(selectedChecklistIndex).get("CultureID").toString().trim());
                                    }
                                    showHideSAButton();


                                    BindData();
                                }

                            }
                        }
                    },
                    new ICallBackHelper() {
                        @Override
                        public void callBack(Object result) {

                        }
                    });
        }catch(Exception ex) {
            ex.printStackTrace();
            EETLog.error(SegmentText.this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.ML);
        }
    }

    /**
     * Starts the search flow only when online and the trimmed complaint text is not empty;
     * otherwise an information alert explains why. The progress shown here is hidden by whichever
     * later step ends the flow: launchEVA or an error path.
     */
    public void openSA(){
        EETLog.trace(SegmentText.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "openSA method called", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);

        try {
            String complaintText=txtComplaint.getText().toString().trim();

            if (haveNetworkConnection()) {
                if (complaintText != null && !complaintText.equalsIgnoreCase("")) {
                    show();
                    loadData();
                } else {
                    UIHelper.showAlertDialog(SegmentText.this, getResources().getString(R.string.information), getResources().getString(R.string.datanotfound), getResources().getString(R.string.ok), null);
                }
            } else {
                UIHelper.showAlertDialog(SegmentText.this, getResources().getString(R.string.information), getResources().getString(R.string.feature_unavailable), getResources().getString(R.string.ok), null);
            }
        }catch(Exception e){
            e.printStackTrace();
            hide();
            UIHelper.showAlertDialog(SegmentText.this, getResources().getString(R.string.information), getResources().getString(R.string.somethingwrong), getResources().getString(R.string.ok), null);

            EETLog.error(SegmentText.this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.ML);
        }

    }



    /**
     * Fetches six reference lists from the search service in parallel, each on its own new thread,
     * and waits for all of them through zip. Each list is stored as JSON in preferences, then
     * getExtendServiceOrderDetails runs on the main thread. If any request fails, zip fails as a
     * whole, and the error consumer hides progress and shows an alert.
     */
    private void loadData() {
        EETLog.trace(SegmentText.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "loadData method called", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);

        // The service base URL comes from the encryption URL setting with its
        // "cryptography/encrypt" path removed. It is stored in the shared AppConstants field that
        // the later calls reuse. A missing setting throws here, outside the try below, and is
        // caught by openSA instead.
        AppConstants.eVA_Base_URL = SessionHelper.currentSettings.Settings.get("ServiceAssistanceEncryptionURL").toString().trim().replace("cryptography/encrypt", "");

        apiService = ApiClientSA.getClient(AppConstants.eVA_Base_URL).create(ApiInterfaceSA.class);

        try {

            // The order of adds fixes the index of each result in the zipped array: 0 settings, 1
            // legend colours, 2 product categories, 3 components, 4 models, 5 serial numbers.
            List<Observable<?>> requests = new ArrayList<>();
            requests.add(apiService.getConfigurationSettings().subscribeOn(Schedulers.newThread()));

            requests.add(apiService.getLegendColor().subscribeOn(Schedulers.newThread()));

            requests.add(apiService.GetProductCategoryFromExtend().subscribeOn(Schedulers.newThread()));

            requests.add(apiService.GetComponentsFromExtend().subscribeOn(Schedulers.newThread()));

            requests.add(apiService.GetModelFromExtend().subscribeOn(Schedulers.newThread()));

            requests.add(apiService.GetSerialNumberFromExtend().subscribeOn(Schedulers.newThread()));


            // Combine all observables into one
            Observable.zip(requests, new Function<Object[], Object>() {
                @Override
                public Object apply(Object[] objects) throws Exception {

                    gson = new Gson();
                    // Cast for settings

                    String settings = gson.toJson(objects[0]);

                    evaPreference.saveStringData("appSettings", settings);
                    // objects[0] is cast to a list of settings; a different shape throws
                    // ClassCastException, which zip passes to the error consumer. If FilterBy
                    // appears more than once, the last entry wins.
                    List<com.raldato.eservice.UI.sa_api.model.Settings> settingsList = (List<com.raldato.eservice.UI.sa_api.model.Settings>) objects[0];
                    for (com.raldato.eservice.UI.sa_api.model.Settings setting : settingsList) {
                        if (setting.getKey().equals("FilterBy")) {
                            filterBy = setting.getValue();
                        }
                    }


                    String legendColour = gson.toJson(objects[1]);
                    //Json Save
                    evaPreference.saveStringData("relevanceColor", legendColour);

                    String productCategory = gson.toJson(objects[2]);
                    evaPreference.saveStringData("productCategory", productCategory);

                    String componentClass = gson.toJson(objects[3]);
                    evaPreference.saveStringData("componentClass", componentClass);

                    String modelPayload = gson.toJson(objects[4]);
                    evaPreference.saveStringData("modelcodes", modelPayload);

                    String serialNumber = gson.toJson(objects[5]);
                    evaPreference.saveStringData("serialnumber", serialNumber);

                    return objects;
                }
            }).observeOn(Schedulers.from(ContextCompat.getMainExecutor(SegmentText.this))).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object combinedResults) throws Exception {

                    getExtendServiceOrderDetails();

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    hide();
                    UIHelper.showAlertDialog(SegmentText.this, getResources().getString(R.string.error),
                            getResources().getString(R.string.somethingwrong), getResources().getString(R.string.ok), null);
                    EETLog.error(SegmentText.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), throwable.getMessage(), LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);

                }
            });
        } catch (Exception ex) {

            Log.e("Error", ex.getMessage());
            UIHelper.showAlertDialog(SegmentText.this, getResources().getString(R.string.error),
                    getResources().getString(R.string.somethingwrong), getResources().getString(R.string.ok), null);
            hide();
            EETLog.error(SegmentText.this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.ML);

        }
    }

    /**
     * Asks the search service for its record of this order and segment, then decides how to
     * search. If the record has a positive ID and its complaint equals the current complaint text
     * after trimming and lower-casing, the stored request is looked up and reused. Otherwise a
     * fresh search starts with the current text and request ID 0. Example: a field of " Leak at
     * valve" and a stored "LEAK AT VALVE" match, so getRequestIdFromServiceOrderId runs.
     */
    private void getExtendServiceOrderDetails() {
        EETLog.trace(SegmentText.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "getExtendServiceOrderDetails method called", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);

        apiService = ApiClientSA.getClient(AppConstants.eVA_Base_URL).create(ApiInterfaceSA.class);

        try {

            final String SONo = getIntent().getStringExtra("ServiceOrderNo").trim();
            // The segment number is parsed to int here; a non-numeric extra throws, and the catch
            // below hides progress.
            final int SOSNo = Integer.parseInt((getIntent().getStringExtra("ServiceOrderSegmentNo")).trim());
            final String searchText = txtComplaint.getText().toString().trim();

            ExtendServiceOrderData payload=new ExtendServiceOrderData(0,SONo,SOSNo,"","","","","","","");
            // Only the order and segment are set in the request. Retrofit's enqueue runs the call
            // off the main thread and delivers the callbacks on Android's main thread.
            apiService.getExtendServiceOrderData(payload).enqueue(new Callback<ExtendServiceOrderData>() {
                @Override
                public void onResponse(Call<ExtendServiceOrderData> call, Response<ExtendServiceOrderData> response) {
                    if (response.code() == 200) {
                        EETLog.trace(SegmentText.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "getExtendServiceOrderData API call success", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);

                        ExtendServiceOrderData SOData = response.body();
                        if(SOData.getServiceOrderId()>0 && SOData.getComplaint()!=null && SOData.getComplaint().toLowerCase().trim().equals(searchText.toLowerCase().trim())){
                            // Call Get RequestId
                            getRequestIdFromServiceOrderId(SOData);
                        }else{


                            // The company from the credentials must be numeric, or
                            // Integer.parseInt throws.
                            int company = Integer.parseInt(SessionHelper.getCredentials().getCompany());
                            AdvancedSearchParameters payload = new AdvancedSearchParameters(searchText, "", 1, 3000, "", 0, getFilters(SOData), 0, SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeNo").toString().trim(), 0, AppConstants.APP_NAME, company);

                            launchEVA(SONo, SOSNo, payload);

                        }
                    } else {
                        hide();
                        UIHelper.showAlertDialog(SegmentText.this, getResources().getString(R.string.error),
                                getResources().getString(R.string.somethingwrong), getResources().getString(R.string.ok), null);
                        String errorLog="getExtendServiceOrderData API call failed," + response.errorBody().toString();
                        EETLog.error(SegmentText.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), errorLog, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);

                    }
                }

                @Override
                public void onFailure(Call<ExtendServiceOrderData> call, Throwable t) {
                    hide();
                    Log.e("Failure", t.getMessage());
                    // A network failure (IOException) gets its own message, and anything else gets
                    // the generic one. Progress is hidden first in both cases.
                    if (t instanceof IOException) {
                        UIHelper.showAlertDialog(SegmentText.this, getResources().getString(R.string.error),
                                getResources().getString(R.string.IOExceptionMessage), getResources().getString(R.string.ok), null);
                    } else {
                        UIHelper.showAlertDialog(SegmentText.this, getResources().getString(R.string.error),
                                getResources().getString(R.string.somethingwrong), getResources().getString(R.string.ok), null);
                    }
                    String errorLog="getExtendServiceOrderData API call failed," + t.getMessage();
                    EETLog.error(SegmentText.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), errorLog, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);

                }
            });

        } catch (Exception ex) {
            hide();
            Log.e("Error", ex.getMessage());
            EETLog.error(SegmentText.this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.ML);

        }
    }

    /**
     * Looks up the request ID of the matched service order and launches the search. It uses the
     * stored complaint, not the field text, plus the order and segment numbers from the service
     * record.
     */
    private void getRequestIdFromServiceOrderId(final ExtendServiceOrderData SOData) {
        EETLog.trace(SegmentText.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "getRequestIdFromServiceOrderId API call started", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);

        apiService = ApiClientSA.getClient(AppConstants.eVA_Base_URL).create(ApiInterfaceSA.class);
        String requestLog="getRequestId API Parameters : \n ServiceOrderID : " + SOData.getServiceOrderId();
        EETLog.info(SegmentText.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),requestLog, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
        try {
            apiService.getRequestId(SOData.getServiceOrderId()).enqueue(new Callback<Integer>() {
                @Override
                public void onResponse(Call<Integer> call, Response<Integer> response) {
                    if (response.code() == 200) {
                        EETLog.trace(SegmentText.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "getRequestId API call success", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);

                        // The body is unboxed to int; a null body would throw NullPointerException
                        // here.
                        int requestId = response.body();

                        int company = Integer.parseInt(SessionHelper.getCredentials().getCompany());
                        AdvancedSearchParameters payload = new AdvancedSearchParameters(SOData.getComplaint(), "", 1, 3000, "", 0, getFilters(SOData), requestId, SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeNo").toString().trim(), 0, AppConstants.APP_NAME, company);

                        launchEVA(SOData.getOrderNo(), SOData.getSegmentNo(), payload);

                    } else {
                        hide();
                        UIHelper.showAlertDialog(SegmentText.this, getResources().getString(R.string.error),
                                getResources().getString(R.string.somethingwrong), getResources().getString(R.string.ok), null);
                        String errorLog="getRequestId API call failed," + response.errorBody().toString();
                        EETLog.error(SegmentText.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), errorLog, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);

                    }
                }

                @Override
                public void onFailure(Call<Integer> call, Throwable t) {
                    hide();
                    Log.e("Failure", t.getMessage());
                    if (t instanceof IOException) {
                        UIHelper.showAlertDialog(SegmentText.this, getResources().getString(R.string.error),
                                getResources().getString(R.string.IOExceptionMessage), getResources().getString(R.string.ok), null);
                    } else {
                        UIHelper.showAlertDialog(SegmentText.this, getResources().getString(R.string.error),
                                getResources().getString(R.string.somethingwrong), getResources().getString(R.string.ok), null);
                    }
                    String errorLog="getRequestId API call failed," + t.getMessage();
                    EETLog.error(SegmentText.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), errorLog, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);

                }
            });
        } catch (Exception ex) {
            hide();
            Log.e("Error", ex.getMessage());
            EETLog.error(SegmentText.this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.ML);

        }
    }

    /**
     * Passes the search parameters to eVAHome as JSON under "payload", together with the order
     * number and the segment number as a decimal string, so 3 becomes "3". This screen is not
     * finished, so going back returns here. Progress is hidden after the start request.
     */
    private void launchEVA(String tSONo, int tSOSNo, AdvancedSearchParameters payload)
    {
        final Intent intent = new Intent(SegmentText.this, eVAHome.class);

        gson = new Gson();
        String searchParams = gson.toJson(payload);
        intent.putExtra("payload", searchParams);

        intent.putExtra("ServiceOrderNo", tSONo);

        intent.putExtra("ServiceOrderSegmentNo", String.format("%d", tSOSNo));

        startActivity(intent);

        hide();

    }

    /**
     * Builds the filter for the search. All four lists start empty, then exactly one of model code
     * or product category gets a single value from the service record.
     */
    private Filter getFilters(ExtendServiceOrderData SOData){
        Filter payload=new Filter();
        List<String> strFilter = new ArrayList<>();

        payload.setModelcode(new ArrayList<String>());
        payload.setSerialno(new ArrayList<String>());
        payload.setProductcategory(new ArrayList<String>());
        payload.setComponent(new ArrayList<String>());

        // The mode is compared case-insensitively. Only "productcategory" uses the category; any
        // other value, or none, uses the model code.
        if(filterBy != null && filterBy.toLowerCase().trim().equals("productcategory")){
            // Only an empty category falls back to the model code; a null category is not equal to
            // "" and is added as it is.
            if(!"".equals(SOData.getProductCategory())){
                strFilter.add(SOData.getProductCategory());
                payload.setProductcategory(strFilter);
            }else{
                strFilter.add(SOData.getModelCode());
                payload.setModelcode(strFilter);
            }
        }else{
            strFilter.add(SOData.getModelCode());
            payload.setModelcode(strFilter);
        }


        return payload;
    }

    /**
     * Puts the stamp under each stored text, separated by a blank line, or on its own when the
     * text is missing or empty. A null map gives every field just the stamp and a newline.
     * GetSegmentTextInDictionary later strips this stamp from unedited fields.
     */
    private void BindSegmentTexts(Map<Object, Object> segmentText){
        if (segmentText != null && segmentText.size() > 0 && segmentText.containsKey("ComplaintText") && !TextUtils.isEmpty(segmentText.get("ComplaintText").toString())) {
            txtComplaint.setText(segmentText.get("ComplaintText").toString() + "\n\n" + timeStampWithName + "\n");
        } else {
            txtComplaint.setText(timeStampWithName + "\n");
        }

        if (segmentText != null && segmentText.size() > 0 && segmentText.containsKey("CauseText") && !TextUtils.isEmpty(segmentText.get("CauseText").toString())) {
            txtCause.setText(segmentText.get("CauseText").toString() + "\n\n" + timeStampWithName + "\n");
        } else {
            txtCause.setText( timeStampWithName + "\n");
        }

        if (segmentText != null && segmentText.size() > 0 && segmentText.containsKey("CorrectionText") && !TextUtils.isEmpty(segmentText.get("CorrectionText").toString())) {
            txtCorrection.setText(segmentText.get("CorrectionText").toString() + "\n\n" + timeStampWithName + "\n");
        } else {
            txtCorrection.setText(timeStampWithName + "\n");
        }

        if (segmentText != null && segmentText.size() > 0 && segmentText.containsKey("CoverageText") && !TextUtils.isEmpty(segmentText.get("CoverageText").toString())) {
            txtCoverage.setText(segmentText.get("CoverageText").toString() + "\n\n" + timeStampWithName + "\n");
        } else {
            txtCoverage.setText(timeStampWithName + "\n");
        }

        if (segmentText != null && segmentText.size() > 0 && segmentText.containsKey("GeneralText") && !TextUtils.isEmpty(segmentText.get("GeneralText").toString())) {
            txtGeneral.setText(segmentText.get("GeneralText").toString() + "\n\n" + timeStampWithName + "\n");
        } else {
            txtGeneral.setText( timeStampWithName + "\n");
        }
    }

    /**
     * Replaces the first occurrence of target in the builder, which is changed in place, and
     * returns its text. The target must be present, because indexOf gives -1 otherwise and
     * StringBuilder.replace throws for a negative start. Example: "a-b-c" with "-" and "+" gives
     * "a+b-c".
     */
    public static String replaceString(StringBuilder strBuilder,String target, String replacement) {

        int targetIndex = strBuilder.indexOf(target);
        strBuilder.replace(targetIndex, targetIndex + target.length(), replacement);
        return strBuilder.toString();
    }
}
