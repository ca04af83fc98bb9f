/*
 * Shows a checklist form as a tabbed pager with one page per question category, built from
 * whichever of three server responses the "caller" extra names, and edits that response object in
 * place as answers come in. The page fragments report answers, signatures and signer names back
 * through the SwitchTabListener and RetrieveValues callbacks, which write into the response's
 * selected-option lists and into the signature pad lists held here. Save, Save and Next and Submit
 * each post the whole template with a transaction id, report name and checksum kept in
 * FormAPIKeyPreference; Submit then chains callSaveSignature, saveSignatures and generateReport
 * and opens the report screen. A 401 from any of these calls fetches a new token in getAccessToken
 * and replays the call by name through callParentMethod. The transactionID, transactionChecksum
 * and reportName keys tie repeated saves to one transaction and are removed when the user leaves
 * or a report is opened.
 */
package com.raldato.eservice.UI.forms;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.BusinessObjects.SynchronizeBO;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Activities.BaseActivity;
import com.raldato.eservice.UI.Activities.CheckListForm;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Custom.signaturepad.views.SignaturePad;
import com.raldato.eservice.UI.Custom.slidedatetimepicker.SlideDateTimeListener;
import com.raldato.eservice.UI.Custom.slidedatetimepicker.SlideDateTimePicker;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.FormAPIKeyPreference;
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Helper.UIHelper;
import com.raldato.eservice.UI.forms.clicklistener.RetrieveValues;
import com.raldato.eservice.UI.forms.clicklistener.SwitchTabListener;
import com.raldato.eservice.UI.forms.model.common.ReportData_Res;
import com.raldato.eservice.UI.forms.model.generate_report.GenerateReport_Req;
import com.raldato.eservice.UI.forms.model.get_prev_transaction.GetPreviousTransaction_Res;
import com.raldato.eservice.UI.forms.model.get_template.GetTemplate_Res;
import com.raldato.eservice.UI.forms.model.get_transaction_data.GetTransactionData_Res;
import com.raldato.eservice.UI.forms.model.get_transaction_data.get_transaction_data_sub_res.Option;
import com.raldato.eservice.UI.forms.model.get_transaction_data.get_transaction_data_sub_res.SelectedOption;
import com.raldato.eservice.UI.forms.model.save_signature.SaveSignatures_Req;
import com.raldato.eservice.UI.forms.model.save_signature.SaveSignatures_Res;
import com.raldato.eservice.UI.forms.model.save_signature.SignatureInfo;
import com.raldato.eservice.UI.forms.model.save_template.SaveTemplate_ReqPrevTransData;
import com.raldato.eservice.UI.forms.model.save_template.SaveTemplate_ReqTemplateData;
import com.raldato.eservice.UI.forms.model.save_template.SaveTemplate_ReqTransData;
import com.raldato.eservice.UI.forms.model.save_template.SaveTemplate_Res;
import com.raldato.eservice.UI.forms.model.save_template.save_template_sub_req.AdditionalInfo;
import com.raldato.eservice.UI.forms.model.save_template.save_template_sub_req.TemplateInfo_PrevTransData;
import com.raldato.eservice.UI.forms.model.save_template.save_template_sub_req.TemplateInfo_TemplateData;
import com.raldato.eservice.UI.forms.model.save_template.save_template_sub_req.TemplateInfo_TransData;
import com.raldato.eservice.UI.forms.retrofit_api.ApiClient;
import com.raldato.eservice.UI.forms.retrofit_api.ApiInterface;
import com.raldato.eservice.UI.forms.sorting.SortByKey_PrevTransData;
import com.raldato.eservice.UI.forms.sorting.SortByKey_TemplateData;
import com.raldato.eservice.UI.forms.sorting.SortByKey_TransData;
import com.raldato.eservice.UI.forms.tabfragment.FormViewHolderFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Both listener interfaces are implemented here so that the page fragments can report into one
 * activity; the answer state lives in the one response field that matches caller, plus the
 * signature lists below, and is shared by all tabs.
 */
public class ChecklistFormTabActivity extends BaseActivity implements SwitchTabListener, RetrieveValues {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    Button btnBackForms;
    TextView txtTitleFormTabs;
    TextView txtServiceOrderForms,txtPageCountForms;
    /**
     * Read from the intent extras in onCreate. caller selects which of the three response fields
     * is filled and which branch the dispatching methods take; each comparison ignores case, and a
     * value matching none of the three strings makes those methods do nothing. action only changes
     * behaviour for GetPreviousTransaction_Res and is passed on to the pages.
     */
    String Company, SONo,SOSNo,UnitNo,caller,action;
    /**
     * The last Save, Save and Next and Submit buttons handed in by a fragment; the save methods
     * re-enable whichever one matches the flag they were called with.
     */
    Button save=null,saveNext=null,submit=null;
    /**
     * Resolved once when the activity object is constructed, from the helper's preloaded fonts,
     * and applied to the title and service-order labels in ApplyStyles.
     */
    Typeface tf_HELVETICA_CONEDENSED_BLACK = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK);
    /**
     * Number of category pages, set in setupViewPager and left at 0 when there is no data. Used
     * for the page counter text and as the upper bound for the Save and Next page jump.
     */
    int tabCount=0;
    /**
     * Only the field matching caller is assigned in onCreate and the others stay null, so any code
     * reading one of these must sit behind the same caller test.
     */
    GetTransactionData_Res getTransactionData_Res=null;
    GetPreviousTransaction_Res getPreviousTransaction_res=null;
    GetTemplate_Res getTemplate_res=null;
    /**
     * Request id given to the SlideDateTimePicker in getDateTimeValue; its listener ignores
     * results carrying any other id.
     */
    int START_TIME_REQUEST_ID = 1;
    /**
     * Key-value store shared across the form: template_id, transactionID, transactionChecksum,
     * reportName and jwtToken are read and written through it, and the save, signature and report
     * calls take their ids from it rather than from fields.
     */
    FormAPIKeyPreference formAPIKeyPreference = null;
    /**
     * Set by the Cancel button of the date and time dialogs so that the matching set-listener
     * skips saving; the listener resets it to false when it finds it set.
     */
    boolean isCancelClicked=false;
    /**
     * signPadList and signPadListIndex are parallel: entry z of each describes one pad, the second
     * holding that pad's question number as a string. Pads are added in saveSignatureValue,
     * removed in clearSignatureValue, and both lists are emptied after a successful signature
     * upload.
     */
    ArrayList<SignaturePad> signPadList = new ArrayList<>();
    ArrayList<String> signPadListIndex = new ArrayList<>();
    /**
     * Parallel lists of signer-name fields and their question numbers as strings, kept by
     * saveSignatureNameValue and trimmed by clearSignatureValue, which blanks the fields of the
     * question being cleared.
     */
    ArrayList<EditText> editTextList = new ArrayList<>();
    ArrayList<String> editTextIndexList = new ArrayList<>();
    /**
     * Sign confirmation buttons registered once each in saveSignatureValue; callSaveSignature
     * disables them all and empties the list before uploading.
     */
    ArrayList<Button> buttonList = new ArrayList<>();
    /**
     * Set to true after any save that returns 200.
     */
    boolean isFormSubmitted = false;
    /**
     * Shown as the screen title and passed to the report screen as TemplateName; falls back to the
     * checklist string resource.
     */
    String templateName = "";
    /**
     * True when setupViewPager found no categories, which makes onCreate skip linking the tabs and
     * show the no-data text instead of a page counter.
     */
    boolean isNodata=false;
    /**
     * insertSignData fills this list. callSaveSignature pairs each pad of signPadList with the
     * entry whose templateSignatureId the pad carries as its tag.
     */
    List<SignatureInfo> signatureInfoList = new ArrayList<>();
    /**
     * Index into genReportResp picked in the report list dialog; reset to -1 before the dialog
     * opens and when it is closed through its second callback.
     */
    int selectedChecklistIndex = -1 ;
    /**
     * Full date-time being edited by the time dialog: getTimeValue parses it from the stored value
     * and the time listener changes only its hour and minute.
     */
    Date selectedTime=null;
    /**
     * Report list from the last successful generateReport; showFilterPopup reuses it to show the
     * same list again without another request.
     */
    ArrayList<ReportData_Res> genReportResp = null;
    /**
     * True while a report opened from a multi-report list is on screen; onResume uses it to show
     * the list again when the user comes back here.
     */
    boolean isFilterDisplayed = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_checklist_form_tab);

        try {
            // The store must be ready before the caller branches below, which write template_id
            // and transactionID into it.
            formAPIKeyPreference = FormAPIKeyPreference.getInstance(getApplicationContext());
            SONo= getIntent().getStringExtra("ServiceOrderNo");
            SOSNo= getIntent().getStringExtra("ServiceOrderSegmentNo");
            UnitNo= getIntent().getStringExtra("UnitNo");
            Company= getIntent().getStringExtra("Company");
            caller=getIntent().getStringExtra("caller");
            action=getIntent().getStringExtra("action");

            // A response for a fresh transaction stores its template id now, because the save
            // methods take templateID from the store, not from the response object.
            if(caller.equalsIgnoreCase("GetTransactionData_Res")){
                getTransactionData_Res=(GetTransactionData_Res)getIntent().getSerializableExtra("QuestionInfo");
                formAPIKeyPreference.saveStringData("template_id", String.valueOf(getTransactionData_Res.getTemplateID()));
            }
            else if(caller.equalsIgnoreCase("GetPreviousTransaction_Res")){
                getPreviousTransaction_res=(GetPreviousTransaction_Res) getIntent().getSerializableExtra("QuestionInfo");
                // Only the Continue action seeds transactionID and template_id from the previous
                // transaction, so later saves update that transaction. Any other action leaves
                // both keys as the store already holds them; with no transactionID the first save
                // sends 0.
                if(action.equalsIgnoreCase("Continue")){
                    formAPIKeyPreference.saveStringData("transactionID", String.valueOf(getPreviousTransaction_res.getTransactionID()));
                    formAPIKeyPreference.saveStringData("template_id", String.valueOf(getPreviousTransaction_res.getTemplateID()));
                }
            }
            else if(caller.equalsIgnoreCase("GetTemplate_Res")){
                // This branch writes no key, so saveTemplateTemplateData parses whatever
                // template_id the store already holds.
                getTemplate_res=(GetTemplate_Res) getIntent().getSerializableExtra("QuestionInfo");
            }

            // InitializeControls must come first, because ApplyStyles writes typefaces and text
            // into the views it finds.
            InitializeControls();
            ApplyStyles();

            viewPager = (ViewPager) findViewById(R.id.viewpager);
            // setupViewPager sets tabCount and isNodata, and both are read by the lines after it,
            // so it has to run before the tab link and the counter text.
            setupViewPager(viewPager);

            tabLayout = (TabLayout) findViewById(R.id.tabs);
            // No adapter was attached when isNodata is set, so the tab strip is left unlinked.
            if (!isNodata) {
                tabLayout.setupWithViewPager(viewPager);
            }


            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The pagecount resource carries the placeholders $currentindex$ and
                    // $totalpages$. position is zero-based, so selecting the third of five pages
                    // gives 3 and 5.
                    txtPageCountForms.setText(getResources().getString(R.string.pagecount).replace("$currentindex$",String.valueOf(position+1)).replace("$totalpages$", String.valueOf(tabCount)));
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });


            // With no data the counter label is reused for the no-data message; the page listener
            // never fires because there are no pages.
            if(isNodata){
                txtPageCountForms.setText(getResources().getString(R.string.nodatafound));
            }
            else {
                // The pager opens on page 0, so the first text reads 1 of tabCount before any page
                // change event arrives.
                txtPageCountForms.setText(getResources().getString(R.string.pagecount).replace("$currentindex$","1").replace("$totalpages$", String.valueOf(tabCount)));
            }


        } catch (Exception e) {
            // Any failure above, including a missing caller or action extra that makes
            // equalsIgnoreCase throw, is only printed; the screen keeps whatever was set up before
            // the failure.
            e.printStackTrace();
        }


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Clearing after super discards the fragment and view state that super just wrote, so a
        // recreated activity gets no saved pages back and onCreate rebuilds them from the intent
        // extras alone.
        super.onSaveInstanceState(outState);
        outState.clear();
    }

    /**
     * Looks up the views used later by ApplyStyles and the page counter; a failure is printed and
     * leaves the fields null.
     */
    private void InitializeControls() {
        try
        {
            btnBackForms = (Button) findViewById(R.id.btnBackForms);
            txtTitleFormTabs = (TextView) findViewById(R.id.txtTitleFormTabs);
            txtServiceOrderForms = (TextView) findViewById(R.id.txtServiceOrderForms);
            txtPageCountForms = (TextView) findViewById(R.id.txtPageCountForms);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Sets the title and service-order labels. The title starts as the checklist string and is
     * replaced by the template name of the response matching caller; a previous transaction
     * without template info keeps the default.
     */
    private void ApplyStyles() {
        try
        {
            txtTitleFormTabs.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
            txtServiceOrderForms.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);


            // Shown as the order number and segment number joined by a dash, for example 1200 - 3.
            txtServiceOrderForms.setText(SONo +" - " + SOSNo);

            templateName=this.getResources().getString(R.string.checklist);

            if(caller.equalsIgnoreCase("GetTransactionData_Res")) {
                templateName=getTransactionData_Res.getTemplateName().trim();
            }
            else if(caller.equalsIgnoreCase("GetPreviousTransaction_Res")){
                if(getPreviousTransaction_res.getTemplateInfo()!=null){
                    templateName=getPreviousTransaction_res.getTemplateInfo().getTemplateName();
                }
            }
            else if(caller.equalsIgnoreCase("GetTemplate_Res")){
                templateName=getTemplate_res.getTemplateName().trim();
            }

            txtTitleFormTabs.setText(templateName);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    public void NetworkStatusChanged() {
        // When a connection is present and offline transactions or segment texts are waiting, a
        // sync is posted 100 ms later with no completion callback.
        if (haveNetworkConnection()) {
            if (CDHelper.GetOfflineTransactionForSync().size() > 0 || CDHelper.GetOfflineSegmentTextForSync().size() > 0) {
                new Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                               SyncOfflineTransactions(null);
                            }
                        },
                        100);

            }
        }

        // InternetAvailable is sent only when a connection is present and SessionHelper reports
        // mobile view; every other combination, including online in a non-mobile view, sends
        // InternetNotAvailable.
        if (haveNetworkConnection() && SessionHelper.IsMobileView()) {
            Intent intent = new Intent("InternetAvailable");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        } else {
            Intent intent = new Intent("InternetNotAvailable");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    @Override
    protected boolean useToolbar() {
        return false;
    }

    /*********Syncronization of Offline Data*****************************/
    public void SyncOfflineTransactions(final ICallBackHelper callback){
        // The upload dialog is created on the calling thread; the task shows it before the work
        // starts and dismisses it afterwards whatever the outcome.
        final Dialog dialog = UIHelper.showSyncDialog(ChecklistFormTabActivity.this, getResources().getString(R.string.uploadingdata));
        final SynchronizeBO synchronizeBO = new SynchronizeBO();
        try {
            new AsyncTask<Void, Void, Boolean>() {

                @Override
                protected void onPreExecute() {
                    dialog.show();
                }

                @Override
                protected Boolean doInBackground(Void... params) {
                    // Segment texts are synced first and their result is ignored; only the
                    // transaction sync decides the Boolean passed to onPostExecute.
                    SynchronizeBO.SyncOfflineSegmentText();
                    return synchronizeBO.SyncOfflineTransactions();
                }

                @Override
                protected void onPostExecute(Boolean IsSynchronized) {

                    // The callback runs only when the transaction sync reports success and a
                    // callback was given; NetworkStatusChanged passes null, so from there it never
                    // runs.
                    if(IsSynchronized && callback != null){
                        callback.callBack(null);
                    }

                    dialog.dismiss();
                }

            }.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Builds one tab per question category. Signature pads are type-16 questions inside the
     * categories, so they need no tab of their own.
     * Each fragment receives the whole response and its own position. With no categories, or no
     * template info for a previous transaction, isNodata is set and no adapter is attached.
     */
    private void setupViewPager(ViewPager viewPager) {

        // Category names become tab titles, trimmed, in the order the response lists them.
        ArrayList<String> categoryNames = new ArrayList<>();


        // Each branch reads the category list of the response matching caller; the early returns
        // leave tabCount at 0 and the pager without an adapter.
        if(caller.equalsIgnoreCase("GetTransactionData_Res")){
            if(getTransactionData_Res.getQuestionCategoryInfo()!=null && getTransactionData_Res.getQuestionCategoryInfo().size()>0){
                for (int quescnt = 0; quescnt < getTransactionData_Res.getQuestionCategoryInfo().size(); quescnt++) {
                    categoryNames.add(getTransactionData_Res.getQuestionCategoryInfo().get(quescnt).getQuestionCategoryName().trim());
                }
            }
            else{
                isNodata=true;
                return;
            }
        }
        else if(caller.equalsIgnoreCase("GetPreviousTransaction_Res")){
            // A previous transaction keeps its categories one level down, inside
            // getTemplateInfo(), so a missing template info counts as no data.
            if(getPreviousTransaction_res.getTemplateInfo()!=null) {
                if (getPreviousTransaction_res.getTemplateInfo().getQuestionCategoryInfo() != null && getPreviousTransaction_res.getTemplateInfo().getQuestionCategoryInfo().size() > 0) {
                    for (int quescnt = 0; quescnt < getPreviousTransaction_res.getTemplateInfo().getQuestionCategoryInfo().size(); quescnt++) {
                        categoryNames.add(getPreviousTransaction_res.getTemplateInfo().getQuestionCategoryInfo().get(quescnt).getQuestionCategoryName().trim());
                    }
                }
                else{
                    isNodata=true;
                    return;
                }
            }
            else{
                isNodata=true;
                return;
            }
        }
        else if(caller.equalsIgnoreCase("GetTemplate_Res")){
            if(getTemplate_res.getQuestionCategoryInfo()!=null && getTemplate_res.getQuestionCategoryInfo().size()>0){
                for (int quescnt = 0; quescnt < getTemplate_res.getQuestionCategoryInfo().size(); quescnt++) {
                    categoryNames.add(getTemplate_res.getQuestionCategoryInfo().get(quescnt).getQuestionCategoryName().trim());
                }
            }
            else{
                isNodata=true;
                return;
            }
        }

        // The page counter and Save and Next both use tabCount.
        tabCount = categoryNames.size();
        // ViewPager keeps this many pages on each side of the current one, so with tabCount+1
        // every page stays created while the user moves between tabs instead of being destroyed
        // and rebuilt.
        viewPager.setOffscreenPageLimit(tabCount+1);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

        for (int i = 0; i < categoryNames.size(); i++) {

            Fragment fragment = new FormViewHolderFragment();
            Bundle bundle = new Bundle();

            // Each page gets its category index, the total page count, caller and action.
            bundle.putInt("Position", i);
            bundle.putInt("TabCount", tabCount);
            bundle.putString("caller", caller);
            bundle.putString("action", action);

            // The same response object is put under QuestionInfo for every page; only Position
            // differs between the bundles.
            if(caller.equalsIgnoreCase("GetTransactionData_Res")) {
                bundle.putSerializable("QuestionInfo", getTransactionData_Res);
            }
            else if(caller.equalsIgnoreCase("GetPreviousTransaction_Res")){
                bundle.putSerializable("QuestionInfo", getPreviousTransaction_res);
            }
            else if(caller.equalsIgnoreCase("GetTemplate_Res")){
                bundle.putSerializable("QuestionInfo", getTemplate_res);
            }

            fragment.setArguments(bundle);

            // Fragments and titles are added in category order, so adapter position i is category
            // index i, the index the answer callbacks use as tabno.
            adapter.addFrag(fragment, categoryNames.get(i));
        }

        // Reached only on the path with data.
        viewPager.setAdapter(adapter);
    }

    /**
     * Click handler taking a View; it does the same as the system back button.
     */
    public void backButtonClickTab(View v) {
        BackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back leaves through BackPressed, which clears the transaction keys before finishing.
        BackPressed();
    }

    /**
     * Forgets the current transaction so the next form starts a new one: removes transactionID,
     * transactionChecksum and reportName, empties the static service-center values so the next
     * save reloads them from the credentials, sends the DownloadhCecklisReportList local broadcast
     * and finishes. template_id and jwtToken are kept.
     */
    private void BackPressed(){
        try {
            if (formAPIKeyPreference.checkKey("transactionID")) {
                formAPIKeyPreference.removeKey("transactionID");
            }
            if (formAPIKeyPreference.checkKey("transactionChecksum")) {
                formAPIKeyPreference.removeKey("transactionChecksum");
            }
            if (formAPIKeyPreference.checkKey("reportName")) {
                formAPIKeyPreference.removeKey("reportName");
            }
            AppConstants.SaveTemplateServiceCenter="";
            AppConstants.SaveTemplateServiceCenterCode="";

            Intent intent = new Intent("DownloadhCecklisReportList");
            LocalBroadcastManager.getInstance(ChecklistFormTabActivity.this).sendBroadcast(intent);
            finish();
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Holds pre-built fragments and their titles in two parallel lists; addFrag appends to both,
     * so index i of each belongs to the same page.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment built in setupViewPager rather than creating one, so the bundle
            // given there is what the page receives.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
            Log.d("addFrag", "addFrag: " + title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The TabLayout takes its tab labels from here once setupWithViewPager links it.
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Handles a page's Save button: the button is dimmed and disabled, the keyboard hidden, show()
     * called, and the save variant matching caller run with status 0. save_questionno is passed on
     * as pos, which only the Save and Next path uses.
     */
    @Override
    public void saveData(int save_questionno,Button buttonSave) {

        try{

            // Kept in the field so the save method can re-enable it; that happens in the save
            // method right after the request is queued, not when the response arrives.
            save = buttonSave;
            if(save!=null){
                save.setEnabled(false);
                save.setAlpha(0.5f);
            }
            hideKeyboard();

            if(caller.equalsIgnoreCase("GetTransactionData_Res")) {
                show();
                saveTemplateTransData(save_questionno,true,false,false);
            }
            else if(caller.equalsIgnoreCase("GetPreviousTransaction_Res"))
            {
                show();
                saveTemplatePrevTransData(save_questionno,true,false,false);
            }
            else if(caller.equalsIgnoreCase("GetTemplate_Res"))
            {
                show();
                saveTemplateTemplateData(save_questionno,true,false,false);
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Same as saveData but with the Save and Next flag, so after a 200 the pager moves to page
     * saveNext_questionno when it is below tabCount. With four pages, a value of 2 shows the third
     * page and a value of 4 leaves the pager where it is.
     */
    @Override
    public void saveDataAndNextTab(int saveNext_questionno,Button buttonSaveNext) {

        try{

            saveNext = buttonSaveNext;
            if(saveNext!=null){
                saveNext.setEnabled(false);
                saveNext.setAlpha(0.5f);
            }

            hideKeyboard();

            if(caller.equalsIgnoreCase("GetTransactionData_Res")) {
                show();
                saveTemplateTransData(saveNext_questionno,false,true,false);
            }
            else if(caller.equalsIgnoreCase("GetPreviousTransaction_Res"))
            {
                show();
                saveTemplatePrevTransData(saveNext_questionno,false,true,false);
            }
            else if(caller.equalsIgnoreCase("GetTemplate_Res"))
            {
                show();
                saveTemplateTemplateData(saveNext_questionno,false,true,false);
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
        }

    }

    /**
     * Same as saveData but with the Submit flag, which sends status 1 and, after a 200, continues
     * into callSaveSignature instead of calling hide().
     */
    @Override
    public void submitData(int saveNext_questionno,Button buttonSubmit) {

        try{
            submit = buttonSubmit;
            if(submit!=null){
                submit.setEnabled(false);
                submit.setAlpha(0.5f);
            }
            hideKeyboard();

            if(caller.equalsIgnoreCase("GetTransactionData_Res")) {
                show();
                saveTemplateTransData(saveNext_questionno,false,false,true);
            }
            else if(caller.equalsIgnoreCase("GetPreviousTransaction_Res"))
            {
                show();
                saveTemplatePrevTransData(saveNext_questionno,false,false,true);
            }
            else if(caller.equalsIgnoreCase("GetTemplate_Res"))
            {
                show();
                saveTemplateTemplateData(saveNext_questionno,false,false,true);
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
        }

    }


    /**
     * Registers one signature slot for a signature question: the template signature id is the
     * first option's answer id parsed as an int, and the question text is used both as display
     * name and signature type. The caller parameter, not the field, picks the response. There is
     * no duplicate check, so a second call for the same question adds a second entry, and
     * callSaveSignature and saveSignatureNameValue fill only the first entry with that id.
     */
    @Override
    public void insertSignData(int signatureQuestionno,int signatureCatno,String caller) {

        try {

            // The list is re-created if it was nulled, so entries can always be appended.
            if (signatureInfoList == null) {
                signatureInfoList = new ArrayList<>();
            }


            if (caller.equalsIgnoreCase("GetTransactionData_Res")) {

                SignatureInfo signatureInfo = new SignatureInfo();
                // A non-numeric answer id makes parseInt throw; the catch below prints it and no
                // entry is added.
                signatureInfo.setTemplateSignatureId(Integer.parseInt(getTransactionData_Res.getQuestionCategoryInfo().get(signatureCatno).getQuestionInfo().get(signatureQuestionno).getOptions().get(0).getAnserID()));
                signatureInfo.setDisplayName(getTransactionData_Res.getQuestionCategoryInfo().get(signatureCatno).getQuestionInfo().get(signatureQuestionno).getQuestionText());
                signatureInfo.setSignatureType(getTransactionData_Res.getQuestionCategoryInfo().get(signatureCatno).getQuestionInfo().get(signatureQuestionno).getQuestionText());
                signatureInfoList.add(signatureInfo);
                Log.e("Sign_TransactionData", String.valueOf(signatureInfoList.size()));
            } else if (caller.equalsIgnoreCase("GetPreviousTransaction_Res")) {

                SignatureInfo signatureInfo = new SignatureInfo();
                // For a previous transaction the categories are read through getTemplateInfo(), so
                // a missing template info throws and adds nothing.
                signatureInfo.setTemplateSignatureId(Integer.parseInt(getPreviousTransaction_res.getTemplateInfo().getQuestionCategoryInfo().get(signatureCatno).getQuestionInfo().get(signatureQuestionno).getOptions().get(0).getAnserID()));
                signatureInfo.setDisplayName(getPreviousTransaction_res.getTemplateInfo().getQuestionCategoryInfo().get(signatureCatno).getQuestionInfo().get(signatureQuestionno).getQuestionText());
                signatureInfo.setSignatureType(getPreviousTransaction_res.getTemplateInfo().getQuestionCategoryInfo().get(signatureCatno).getQuestionInfo().get(signatureQuestionno).getQuestionText());
                signatureInfoList.add(signatureInfo);
                Log.e("Sign_PrevTrans", String.valueOf(signatureInfoList.size()));
            } else if (caller.equalsIgnoreCase("GetTemplate_Res")) {

                SignatureInfo signatureInfo = new SignatureInfo();
                signatureInfo.setTemplateSignatureId(Integer.parseInt(getTemplate_res.getQuestionCategoryInfo().get(signatureCatno).getQuestionInfo().get(signatureQuestionno).getOptions().get(0).getAnserID()));
                signatureInfo.setDisplayName(getTemplate_res.getQuestionCategoryInfo().get(signatureCatno).getQuestionInfo().get(signatureQuestionno).getQuestionText());
                signatureInfo.setSignatureType(getTemplate_res.getQuestionCategoryInfo().get(signatureCatno).getQuestionInfo().get(signatureQuestionno).getQuestionText());
                signatureInfoList.add(signatureInfo);
                Log.e("Sign_TemplateData", String.valueOf(signatureInfoList.size()));
            }

            Log.e("signatureInfoList", String.valueOf(signatureInfoList.size()));

        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }



    /**
     * Builds and posts the save-template request for a GetTransactionData_Res form. Exactly one of
     * the three flags is true; it decides the status sent, what follows a 200 and which button is
     * re-enabled at the end. The request is queued asynchronously, so everything after the try
     * block runs before any response arrives.
     */
    public void saveTemplateTransData(final int pos, final boolean isSaveClicked, final boolean isSaveAndNextClicked, final boolean isSubmitClicked) {

        try{

            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            SaveTemplate_ReqTransData saveTemplate_req = new SaveTemplate_ReqTransData();
            // Submit sends status 1; Save and Save and Next both send 0.
            if(isSubmitClicked){
                saveTemplate_req.setStatus("1");
            }
            else{
                saveTemplate_req.setStatus("0");
            }

            saveTemplate_req.setModuleID("1");

            // UserID is the trimmed EmployeeNo when the session has a non-blank one, otherwise an
            // empty string.
            if (null != SessionHelper.LoggedInEmployee.EmployeeData && SessionHelper.LoggedInEmployee.EmployeeData.size() > 0 && SessionHelper.LoggedInEmployee.EmployeeData.containsKey("EmployeeNo") && !(SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeNo").toString().trim().equalsIgnoreCase(""))) {
                saveTemplate_req.setUserID(SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeNo").toString().trim());
            } else {
                saveTemplate_req.setUserID("");
            }




            // The transaction id starts as 0 for a new form and is stored as 0; each 200 response
            // then replaces it with the id the server returns. For example, the first save sends
            // 0, the server answers 57, and every later save, signature upload and report request
            // for this form sends 57.
            String tid_transid = "0";

            if (formAPIKeyPreference.checkKey("transactionID")) {
                tid_transid = formAPIKeyPreference.getStringData("transactionID");
            } else {
                formAPIKeyPreference.saveStringData("transactionID", "0");
            }

            saveTemplate_req.setTransactionID(tid_transid);


            // The report name is derived once from the order and segment numbers by AppConstants
            // and reused until BackPressed or an opened report removes it, so the saves of one
            // form and generateReport share the same name.
            String tid_rptname = "";

            if (formAPIKeyPreference.checkKey("reportName")) {
                tid_rptname = formAPIKeyPreference.getStringData("reportName");
            } else {
                tid_rptname = AppConstants.getChecklist_FormName(SONo,SOSNo);
                formAPIKeyPreference.saveStringData("reportName", tid_rptname);
            }

            saveTemplate_req.setReportName(tid_rptname);
            saveTemplate_req.setCompany(Company);
            saveTemplate_req.setActivityTypeId("1");

            TemplateInfo_TransData templateInfo = new TemplateInfo_TransData();

            // templateID comes from the store, so a missing or non-numeric template_id throws here
            // and ends in the somethingwrong alert below.
            templateInfo.setTemplateID(Integer.parseInt(formAPIKeyPreference.getStringData("template_id")));
            // The category list carries the answers the callbacks wrote into the response, so this
            // is what sends the user's input.
            templateInfo.setQuestionCategoryInfo(getTransactionData_Res.getQuestionCategoryInfo());
            templateInfo.setTemplateName(getTransactionData_Res.getTemplateName());
            templateInfo.setTempDesc(getTransactionData_Res.getTempDesc());
            templateInfo.setCreatedOn(getTransactionData_Res.getCreatedOn());
            templateInfo.setVersion(getTransactionData_Res.getVersion());
            templateInfo.setIsPublish(getTransactionData_Res.getIsPublish());
            templateInfo.setIsActive(getTransactionData_Res.getIsActive());
            templateInfo.setModifiedBy(getTransactionData_Res.getModifiedBy());
            templateInfo.setTenantCode(getTransactionData_Res.getTenantCode());
            templateInfo.setCreatedBy(getTransactionData_Res.getCreatedBy());
            templateInfo.setTemplateCode(getTransactionData_Res.getTemplateCode());
            templateInfo.setPublishDate(getTransactionData_Res.getPublishDate());
            templateInfo.setDynamicFieldData(getTransactionData_Res.getDynamicFieldData());

            saveTemplate_req.setTemplateInfo(templateInfo);

            AdditionalInfo additionalInfo = new AdditionalInfo();

            additionalInfo.setSOSNumber(SOSNo);
            // EmployeeName is read without the checks used for EmployeeNo; if the session lacks
            // it, the call throws and the request is not sent.
            additionalInfo.setUserName(SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeName").toString().trim());
            additionalInfo.setSONumber(SONo);
            additionalInfo.setUnitNo(UnitNo);

            // TimeZoneOffset follows the same rule as UserID: the trimmed value when present and
            // non-blank, otherwise empty.
            if (null != SessionHelper.LoggedInEmployee.EmployeeData && SessionHelper.LoggedInEmployee.EmployeeData.size() > 0 && SessionHelper.LoggedInEmployee.EmployeeData.containsKey("TimeZoneOffset") && !(SessionHelper.LoggedInEmployee.EmployeeData.get("TimeZoneOffset").toString().trim().equalsIgnoreCase(""))) {
                additionalInfo.setTimeZoneOffset(SessionHelper.LoggedInEmployee.EmployeeData.get("TimeZoneOffset").toString().trim());
            } else {
                additionalInfo.setTimeZoneOffset("");
            }

            saveTemplate_req.setAdditionalInfo(additionalInfo);


            // The checksum is a random UUID with its four dashes removed, 32 hex characters,
            // created on the first save and reused until cleared, so every save of one form
            // carries the same value.
            String tid_transchk = "";

            if (formAPIKeyPreference.checkKey("transactionChecksum")) {
                tid_transchk = formAPIKeyPreference.getStringData("transactionChecksum");
            } else {
                tid_transchk = UUID.randomUUID().toString().replace("-", "");
                formAPIKeyPreference.saveStringData("transactionChecksum", tid_transchk);
            }

            saveTemplate_req.setTransactionChecksum(tid_transchk);



            // The service-center name and code live in static fields: they are filled from the
            // stored credentials only when empty, so they stay the same for later saves until
            // BackPressed empties them.
            if(AppConstants.SaveTemplateServiceCenter==null || AppConstants.SaveTemplateServiceCenter.equalsIgnoreCase("")){
                AppConstants.SaveTemplateServiceCenter=SessionHelper.getCredentials().getServiceCenterValue();
            }
            if(AppConstants.SaveTemplateServiceCenterCode==null || AppConstants.SaveTemplateServiceCenterCode.equalsIgnoreCase("")){
                AppConstants.SaveTemplateServiceCenterCode=SessionHelper.getCredentials().getServiceCenterKey();
            }

            saveTemplate_req.setServiceCenter(AppConstants.SaveTemplateServiceCenter);
            saveTemplate_req.setServiceCenterCode(AppConstants.SaveTemplateServiceCenterCode);

            Gson gson = new Gson();
            String reqJson = gson.toJson(saveTemplate_req);

            // The token is sent as a Bearer authorization value and the ChecklistFormTemplateName
            // setting as the third argument; a missing setting throws before the request is
            // queued.
            apiInterface.saveTemplate("Bearer " + formAPIKeyPreference.getStringData("jwtToken"), saveTemplate_req, SessionHelper.currentSettings.Settings.get("ChecklistFormTemplateName").toString().trim()).enqueue(new Callback<SaveTemplate_Res>() {
                @Override
                public void onResponse(Call<SaveTemplate_Res> call, Response<SaveTemplate_Res> response) {

                    int statusCode = response.code();

                    // Only exactly 200 counts as success; other 2xx codes take the error branch
                    // with the HTTP message.
                    if (statusCode == 200) {
                        SaveTemplate_Res saveTemplate_Res = response.body();

                        isFormSubmitted = true;

                        // A null body leaves the stored transactionID unchanged, so the next save
                        // resends the old value.
                        if(saveTemplate_Res!=null) {
                            formAPIKeyPreference.saveStringData("transactionID",String.valueOf(saveTemplate_Res.getTransactionId()));
                        }

                        // Save and Next calls hide() and moves the pager; a pos at or above
                        // tabCount, as on the last page, leaves the current page shown.
                        if(isSaveAndNextClicked){

                            hide();

                            if(pos < tabCount) {
                                viewPager.setCurrentItem(pos);
                            }

                        }
                        else if(isSubmitClicked){

                            // Submit does not call hide() here; the signature and report chain
                            // calls it when it ends or fails.
                            callSaveSignature();

                        }
                        else{
                            hide();
                        }

                        Log.e("", "");
                    } else if (statusCode == 401) {
                        // On 401 hide() is not called; getAccessToken fetches a new token and then
                        // replays this method with the same pos and flags.
                        getAccessToken("saveTemplateTransData",pos,isSaveClicked,isSaveAndNextClicked,isSubmitClicked);
                    } else {

                        hide();

                        UIHelper.showAlertDialog(ChecklistFormTabActivity.this,
                                getResources().getString(R.string.error),
                                response.message(),
                                getResources().getString(R.string.ok),
                                null);
                    }
                }

                @Override
                public void onFailure(Call<SaveTemplate_Res> call, Throwable t) {
                    Log.e("Resp Error", t.toString());

                    hide();

                    // An IOException, such as a lost connection or a timeout, gets the fixed
                    // IOExceptionMessage text; any other throwable shows its own message.
                    if (t instanceof IOException) {

                        UIHelper.showAlertDialog(ChecklistFormTabActivity.this,
                                getResources().getString(R.string.error),
                                getResources().getString(R.string.IOExceptionMessage),
                                getResources().getString(R.string.ok),
                                null);

                    } else {

                        UIHelper.showAlertDialog(ChecklistFormTabActivity.this,
                                getResources().getString(R.string.error),
                                t.getMessage(),
                                getResources().getString(R.string.ok),
                                null);

                    }

                }
            });

        }
        catch(Exception ex){
            // Reached when building the request throws, for example on a missing template_id or
            // EmployeeName; nothing is sent.
            hide();

            ex.printStackTrace();

            UIHelper.showAlertDialog(ChecklistFormTabActivity.this,
                    getResources().getString(R.string.error),
                    getResources().getString(R.string.somethingwrong),
                    getResources().getString(R.string.ok),
                    null);
        }


        // These blocks run right after the request is queued, so the clicked button is enabled
        // again while the request is still in flight; each block touches only the button whose
        // flag is set.
        try{
            if(isSaveClicked && save!=null) {
                save.setEnabled(true);
                save.setAlpha(1f);
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
        }

        try{
            if(isSaveAndNextClicked && saveNext!=null) {
                saveNext.setEnabled(true);
                saveNext.setAlpha(1f);
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
        }

        try{
            if(isSubmitClicked && submit!=null) {
                submit.setEnabled(true);
                submit.setAlpha(1f);
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Same request as saveTemplateTransData, built from a GetPreviousTransaction_Res whose
     * template fields sit inside getTemplateInfo(). Unlike the other two variants, it calls hide()
     * before fetching a new token on 401.
     */
    public void saveTemplatePrevTransData(final int pos, final boolean isSaveClicked, final boolean isSaveAndNextClicked, final boolean isSubmitClicked) {

        try{

            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            SaveTemplate_ReqPrevTransData saveTemplate_req = new SaveTemplate_ReqPrevTransData();
            if(isSubmitClicked){
                saveTemplate_req.setStatus("1");
            }
            else{
                saveTemplate_req.setStatus("0");
            }

            saveTemplate_req.setModuleID("1");

            if (null != SessionHelper.LoggedInEmployee.EmployeeData && SessionHelper.LoggedInEmployee.EmployeeData.size() > 0 && SessionHelper.LoggedInEmployee.EmployeeData.containsKey("EmployeeNo") && !(SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeNo").toString().trim().equalsIgnoreCase(""))) {
                saveTemplate_req.setUserID(SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeNo").toString().trim());
            } else {
                saveTemplate_req.setUserID("");
            }





            // With the Continue action onCreate stored this transaction's id, so saves update the
            // previous transaction; otherwise the same 0-then-server-id rule applies.
            String tid_transid = "0";

            if (formAPIKeyPreference.checkKey("transactionID")) {
                tid_transid = formAPIKeyPreference.getStringData("transactionID");
            } else {
                formAPIKeyPreference.saveStringData("transactionID", "0");
            }

            saveTemplate_req.setTransactionID(tid_transid);


            String tid_rptname = "";

            if (formAPIKeyPreference.checkKey("reportName")) {
                tid_rptname = formAPIKeyPreference.getStringData("reportName");
            } else {
                tid_rptname = AppConstants.getChecklist_FormName(SONo,SOSNo);
                formAPIKeyPreference.saveStringData("reportName", tid_rptname);
            }

            saveTemplate_req.setReportName(tid_rptname);
            saveTemplate_req.setCompany(Company);
            saveTemplate_req.setActivityTypeId("1");

            TemplateInfo_PrevTransData templateInfo = new TemplateInfo_PrevTransData();

            templateInfo.setTemplateID(Integer.parseInt(formAPIKeyPreference.getStringData("template_id")));
            // Each template field is read from getTemplateInfo(); a null template info throws here
            // and shows the somethingwrong alert, though setupViewPager has already shown no pages
            // in that case.
            templateInfo.setQuestionCategoryInfo(getPreviousTransaction_res.getTemplateInfo().getQuestionCategoryInfo());
            templateInfo.setTemplateName(getPreviousTransaction_res.getTemplateInfo().getTemplateName());
            templateInfo.setTempDesc(getPreviousTransaction_res.getTemplateInfo().getTempDesc());
            templateInfo.setCreatedOn(getPreviousTransaction_res.getTemplateInfo().getCreatedOn());
            templateInfo.setVersion(getPreviousTransaction_res.getTemplateInfo().getVersion());
            templateInfo.setIsPublish(getPreviousTransaction_res.getTemplateInfo().getIsPublish());
            templateInfo.setIsActive(getPreviousTransaction_res.getTemplateInfo().getIsActive());
            templateInfo.setModifiedBy(getPreviousTransaction_res.getTemplateInfo().getModifiedBy());
            templateInfo.setTenantCode(getPreviousTransaction_res.getTemplateInfo().getTenantCode());
            templateInfo.setCreatedBy(getPreviousTransaction_res.getTemplateInfo().getCreatedBy());
            templateInfo.setTemplateCode(getPreviousTransaction_res.getTemplateInfo().getTemplateCode());
            templateInfo.setPublishDate(getPreviousTransaction_res.getTemplateInfo().getPublishDate());
            templateInfo.setDynamicFieldData(getPreviousTransaction_res.getTemplateInfo().getDynamicFieldData());

            saveTemplate_req.setTemplateInfo(templateInfo);

            AdditionalInfo additionalInfo = new AdditionalInfo();

            additionalInfo.setSONumber(SONo);
            additionalInfo.setUserName(SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeName").toString().trim());
            additionalInfo.setSOSNumber(SOSNo);
            additionalInfo.setUnitNo(UnitNo);

            if (null != SessionHelper.LoggedInEmployee.EmployeeData && SessionHelper.LoggedInEmployee.EmployeeData.size() > 0 && SessionHelper.LoggedInEmployee.EmployeeData.containsKey("TimeZoneOffset") && !(SessionHelper.LoggedInEmployee.EmployeeData.get("TimeZoneOffset").toString().trim().equalsIgnoreCase(""))) {
                additionalInfo.setTimeZoneOffset(SessionHelper.LoggedInEmployee.EmployeeData.get("TimeZoneOffset").toString().trim());
            } else {
                additionalInfo.setTimeZoneOffset("");
            }

            saveTemplate_req.setAdditionalInfo(additionalInfo);


            String tid_transchk = "";

            if (formAPIKeyPreference.checkKey("transactionChecksum")) {
                tid_transchk = formAPIKeyPreference.getStringData("transactionChecksum");
            } else {
                // The checksum key is shared with the other two variants, so a value is created
                // here only when none is stored yet.
                tid_transchk = UUID.randomUUID().toString().replace("-", "");
                formAPIKeyPreference.saveStringData("transactionChecksum", tid_transchk);
            }

            saveTemplate_req.setTransactionChecksum(tid_transchk);



            if(AppConstants.SaveTemplateServiceCenter==null || AppConstants.SaveTemplateServiceCenter.equalsIgnoreCase("")){
                AppConstants.SaveTemplateServiceCenter=SessionHelper.getCredentials().getServiceCenterValue();
            }
            if(AppConstants.SaveTemplateServiceCenterCode==null || AppConstants.SaveTemplateServiceCenterCode.equalsIgnoreCase("")){
                AppConstants.SaveTemplateServiceCenterCode=SessionHelper.getCredentials().getServiceCenterKey();
            }

            saveTemplate_req.setServiceCenter(AppConstants.SaveTemplateServiceCenter);
            saveTemplate_req.setServiceCenterCode(AppConstants.SaveTemplateServiceCenterCode);

            // Same endpoint and arguments as the other variants; only the request type differs.
            apiInterface.saveTemplate("Bearer " + formAPIKeyPreference.getStringData("jwtToken"), saveTemplate_req, SessionHelper.currentSettings.Settings.get("ChecklistFormTemplateName").toString().trim()).enqueue(new Callback<SaveTemplate_Res>() {
                @Override
                public void onResponse(Call<SaveTemplate_Res> call, Response<SaveTemplate_Res> response) {

                    int statusCode = response.code();

                    if (statusCode == 200) {
                        SaveTemplate_Res saveTemplate_Res = response.body();

                        isFormSubmitted = true;

                        if(saveTemplate_Res!=null) {
                            formAPIKeyPreference.saveStringData("transactionID",String.valueOf(saveTemplate_Res.getTransactionId()));
                        }

                        if(isSaveAndNextClicked){

                            hide();

                            if(pos < tabCount) {
                                viewPager.setCurrentItem(pos);
                            }

                        }
                        else if(isSubmitClicked){

                            callSaveSignature();

                        }
                        else{
                            hide();
                        }

                        Log.e("", "");
                    } else if (statusCode == 401) {

                        // Because hide() runs first and callParentMethod replays this method
                        // without calling show(), the replayed save runs with hide() already
                        // applied.
                        hide();

                        getAccessToken("saveTemplatePrevTransData",pos,isSaveClicked,isSaveAndNextClicked,isSubmitClicked);
                    } else {

                        hide();

                        UIHelper.showAlertDialog(ChecklistFormTabActivity.this,
                                getResources().getString(R.string.error),
                                response.message(),
                                getResources().getString(R.string.ok),
                                null);
                    }

                }

                @Override
                public void onFailure(Call<SaveTemplate_Res> call, Throwable t) {
                    Log.e("Resp Error", t.toString());

                    hide();

                    if (t instanceof IOException) {

                        UIHelper.showAlertDialog(ChecklistFormTabActivity.this,
                                getResources().getString(R.string.error),
                                getResources().getString(R.string.IOExceptionMessage),
                                getResources().getString(R.string.ok),
                                null);

                    } else {

                        UIHelper.showAlertDialog(ChecklistFormTabActivity.this,
                                getResources().getString(R.string.error),
                                t.getMessage(),
                                getResources().getString(R.string.ok),
                                null);

                    }

                }
            });

        }
        catch(Exception ex){
            hide();

            ex.printStackTrace();

            UIHelper.showAlertDialog(ChecklistFormTabActivity.this,
                    getResources().getString(R.string.error),
                    getResources().getString(R.string.somethingwrong),
                    getResources().getString(R.string.ok),
                    null);
        }

        // As in the other variants, the button is re-enabled as soon as the request is queued.
        try{
            if(isSaveClicked && save!=null) {
                save.setEnabled(true);
                save.setAlpha(1f);
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
        }

        try{
            if(isSaveAndNextClicked && saveNext!=null) {
                saveNext.setEnabled(true);
                saveNext.setAlpha(1f);
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
        }

        try{
            if(isSubmitClicked && submit!=null) {
                submit.setEnabled(true);
                submit.setAlpha(1f);
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
        }

    }

    /**
     * Same request again, built from a GetTemplate_Res; template_id must already be in the store,
     * since onCreate does not write it for this caller.
     */
    public void saveTemplateTemplateData(final int pos, final boolean isSaveClicked, final boolean isSaveAndNextClicked, final boolean isSubmitClicked) {

        try{

            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            SaveTemplate_ReqTemplateData saveTemplate_req = new SaveTemplate_ReqTemplateData();
            if(isSubmitClicked){
                saveTemplate_req.setStatus("1");
            }
            else{
                saveTemplate_req.setStatus("0");
            }

            saveTemplate_req.setModuleID("1");

            if (null != SessionHelper.LoggedInEmployee.EmployeeData && SessionHelper.LoggedInEmployee.EmployeeData.size() > 0 && SessionHelper.LoggedInEmployee.EmployeeData.containsKey("EmployeeNo") && !(SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeNo").toString().trim().equalsIgnoreCase(""))) {
                saveTemplate_req.setUserID(SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeNo").toString().trim());
            } else {
                saveTemplate_req.setUserID("");
            }



            // When no transactionID is stored, as after BackPressed, the first save sends 0 and
            // stores 0.
            String tid_transid = "0";

            if (formAPIKeyPreference.checkKey("transactionID")) {
                tid_transid = formAPIKeyPreference.getStringData("transactionID");
            } else {
                formAPIKeyPreference.saveStringData("transactionID", "0");
            }

            saveTemplate_req.setTransactionID(tid_transid);


            String tid_rptname = "";

            if (formAPIKeyPreference.checkKey("reportName")) {
                tid_rptname = formAPIKeyPreference.getStringData("reportName");
            } else {
                tid_rptname = AppConstants.getChecklist_FormName(SONo,SOSNo);
                formAPIKeyPreference.saveStringData("reportName", tid_rptname);
            }

            saveTemplate_req.setReportName(tid_rptname);
            saveTemplate_req.setCompany(Company);
            saveTemplate_req.setActivityTypeId("1");

            TemplateInfo_TemplateData templateInfo = new TemplateInfo_TemplateData();

            // Apart from the type of templateInfo and the source object, the copied fields are the
            // same as in the other two variants.
            templateInfo.setTemplateID(Integer.parseInt(formAPIKeyPreference.getStringData("template_id")));
            templateInfo.setQuestionCategoryInfo(getTemplate_res.getQuestionCategoryInfo());
            templateInfo.setTemplateName(getTemplate_res.getTemplateName());
            templateInfo.setTempDesc(getTemplate_res.getTempDesc());
            templateInfo.setCreatedOn(getTemplate_res.getCreatedOn());
            templateInfo.setVersion(getTemplate_res.getVersion());
            templateInfo.setIsPublish(getTemplate_res.getIsPublish());
            templateInfo.setIsActive(getTemplate_res.getIsActive());
            templateInfo.setModifiedBy(getTemplate_res.getModifiedBy());
            templateInfo.setTenantCode(getTemplate_res.getTenantCode());
            templateInfo.setCreatedBy(getTemplate_res.getCreatedBy());
            templateInfo.setTemplateCode(getTemplate_res.getTemplateCode());
            templateInfo.setPublishDate(getTemplate_res.getPublishDate());
            templateInfo.setDynamicFieldData(getTemplate_res.getDynamicFieldData());

            saveTemplate_req.setTemplateInfo(templateInfo);

            AdditionalInfo additionalInfo = new AdditionalInfo();

            additionalInfo.setSONumber(SONo);
            additionalInfo.setUserName(SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeName").toString().trim());
            additionalInfo.setSOSNumber(SOSNo);
            additionalInfo.setUnitNo(UnitNo);

            if (null != SessionHelper.LoggedInEmployee.EmployeeData && SessionHelper.LoggedInEmployee.EmployeeData.size() > 0 && SessionHelper.LoggedInEmployee.EmployeeData.containsKey("TimeZoneOffset") && !(SessionHelper.LoggedInEmployee.EmployeeData.get("TimeZoneOffset").toString().trim().equalsIgnoreCase(""))) {
                additionalInfo.setTimeZoneOffset(SessionHelper.LoggedInEmployee.EmployeeData.get("TimeZoneOffset").toString().trim());
            } else {
                additionalInfo.setTimeZoneOffset("");
            }

            saveTemplate_req.setAdditionalInfo(additionalInfo);

            String tid_transchk = "";

            if (formAPIKeyPreference.checkKey("transactionChecksum")) {
                tid_transchk = formAPIKeyPreference.getStringData("transactionChecksum");
            } else {
                tid_transchk = UUID.randomUUID().toString().replace("-", "");
                formAPIKeyPreference.saveStringData("transactionChecksum", tid_transchk);
            }

            saveTemplate_req.setTransactionChecksum(tid_transchk);



            if(AppConstants.SaveTemplateServiceCenter==null || AppConstants.SaveTemplateServiceCenter.equalsIgnoreCase("")){
                AppConstants.SaveTemplateServiceCenter=SessionHelper.getCredentials().getServiceCenterValue();
            }
            if(AppConstants.SaveTemplateServiceCenterCode==null || AppConstants.SaveTemplateServiceCenterCode.equalsIgnoreCase("")){
                AppConstants.SaveTemplateServiceCenterCode=SessionHelper.getCredentials().getServiceCenterKey();
            }

            saveTemplate_req.setServiceCenter(AppConstants.SaveTemplateServiceCenter);
            saveTemplate_req.setServiceCenterCode(AppConstants.SaveTemplateServiceCenterCode);

            Gson gson = new Gson();
            String reqJson = gson.toJson(saveTemplate_req);

            // Response handling matches saveTemplateTransData, including a 401 branch that does
            // not call hide() before the token fetch.
            apiInterface.saveTemplate("Bearer " + formAPIKeyPreference.getStringData("jwtToken"), saveTemplate_req, SessionHelper.currentSettings.Settings.get("ChecklistFormTemplateName").toString().trim()).enqueue(new Callback<SaveTemplate_Res>() {
                @Override
                public void onResponse(Call<SaveTemplate_Res> call, Response<SaveTemplate_Res> response) {

                    int statusCode = response.code();

                    if (statusCode == 200) {
                        SaveTemplate_Res saveTemplate_Res = response.body();

                        isFormSubmitted = true;

                        // The returned id is stored before branching on the clicked button, so the
                        // signature upload and report request that follow Submit read the new id.
                        if(saveTemplate_Res!=null) {
                            formAPIKeyPreference.saveStringData("transactionID",String.valueOf(saveTemplate_Res.getTransactionId()));
                        }

                        if(isSaveAndNextClicked){

                            hide();

                            // pos is a page index here; any value below tabCount is a valid page.
                            if(pos < tabCount) {
                                viewPager.setCurrentItem(pos);
                            }

                        }
                        else if(isSubmitClicked){

                            callSaveSignature();

                        }
                        else{
                            hide();
                        }

                        Log.e("", "");
                    } else if (statusCode == 401) {
                        getAccessToken("saveTemplateTemplateData",pos,isSaveClicked,isSaveAndNextClicked,isSubmitClicked);
                    } else {

                        hide();

                        UIHelper.showAlertDialog(ChecklistFormTabActivity.this,
                                getResources().getString(R.string.error),
                                response.message(),
                                getResources().getString(R.string.ok),
                                null);
                    }

                }

                @Override
                public void onFailure(Call<SaveTemplate_Res> call, Throwable t) {
                    Log.e("Resp Error", t.toString());

                    hide();

                    if (t instanceof IOException) {

                        UIHelper.showAlertDialog(ChecklistFormTabActivity.this,
                                getResources().getString(R.string.error),
                                getResources().getString(R.string.IOExceptionMessage),
                                getResources().getString(R.string.ok),
                                null);

                    } else {

                        UIHelper.showAlertDialog(ChecklistFormTabActivity.this,
                                getResources().getString(R.string.error),
                                t.getMessage(),
                                getResources().getString(R.string.ok),
                                null);

                    }

                }
            });

        }
        catch(Exception ex){
            hide();

            ex.printStackTrace();

            UIHelper.showAlertDialog(ChecklistFormTabActivity.this,
                    getResources().getString(R.string.error),
                    getResources().getString(R.string.somethingwrong),
                    getResources().getString(R.string.ok),
                    null);
        }

        try{
            if(isSaveClicked && save!=null) {
                save.setEnabled(true);
                save.setAlpha(1f);
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
        }

        try{
            if(isSaveAndNextClicked && saveNext!=null) {
                saveNext.setEnabled(true);
                saveNext.setAlpha(1f);
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
        }

        try{
            if(isSubmitClicked && submit!=null) {
                submit.setEnabled(true);
                submit.setAlpha(1f);
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
        }

    }

    /**
     * Submit continues here after a successful save. With pads registered it encodes each one,
     * fills the matching SignatureInfo and uploads through saveSignatures; with none it goes
     * straight to generateReport.
     */
    public void callSaveSignature(){

        try {
            if (signPadList.size() > 0) {
                for(int z=0;z<signPadList.size();z++) {
                    // Pads are taken in registration order; signPadListIndex at the same index
                    // holds the question number, which must parse as an int or the loop throws
                    // into the catch below.
                    SignaturePad signaturePad=signPadList.get(z);
                    int signaturePadIndex = Integer.parseInt(signPadListIndex.get(z).toString());
                    // The transparent bitmap keeps only the strokes. PNG is lossless, so the
                    // quality value 70 has no effect on the output.
                    Bitmap signatureBitmap = signaturePad.getTransparentSignatureBitmap();
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    signatureBitmap.compress(Bitmap.CompressFormat.PNG, 70, byteArrayOutputStream);
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    String encodedImage = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    // The limit applies to the Base64 text, not to the bitmap. Base64.DEFAULT
                    // gives 4 characters per 3 bytes plus a newline every 76 characters, so 28000
                    // characters is about 20,700 bytes of PNG. The pad is cleared here,
                    // so the user has to sign again.
                    if(encodedImage.length()>28000){
                        hide();
                        signaturePad.clear();
                        UIHelper.showAlertDialog(ChecklistFormTabActivity.this,
                                getResources().getString(R.string.information),
                                getResources().getString(R.string.signlengthvalidationmsg),
                                getResources().getString(R.string.ok),
                                null);
                        // Returning stops the whole submit: pads handled earlier keep their data
                        // in signatureInfoList, nothing is uploaded, the sign buttons stay
                        // enabled, and the form has already been saved with status 1.
                        return;
                    }
                    else {
                        // signPadList is in signing order, so the pad's SignatureInfo is found by
                        // the templateSignatureId that saveSignatureValue put in the pad's tag.
                        int infoIndex = -1;
                        for (int i = 0; signatureInfoList != null && i < signatureInfoList.size() && infoIndex < 0; i++)
                            if (Integer.valueOf(signatureInfoList.get(i).getTemplateSignatureId()).equals(signaturePad.getTag())) infoIndex = i;
                        // A pad whose id has no entry is skipped, so its signature is not sent.
                        if (infoIndex >= 0) {
                            signatureInfoList.get(infoIndex).setSignatureData(encodedImage);
                            signatureInfoList.get(infoIndex).setSignatureDate(AppConstants.FormatDateTime(AppConstants.GetCurrentUTCTime(), AppConstants.ServiceDateFormat));
                            // A signer who never entered a name gets an empty string rather than
                            // null in the upload.
                            if (signatureInfoList.get(infoIndex).getSignerName() == null)
                                signatureInfoList.get(infoIndex).setSignerName("");
                        }
                    }

                    Log.e("","");
                }
                // Once all pads are encoded, the sign buttons are disabled. Signatures then
                // cannot change while the upload and report generation run. The pads and pad
                // lists are emptied once the upload succeeds.
                if(buttonList!=null && buttonList.size()>0){
                    for(int b=0;b<buttonList.size();b++){
                        buttonList.get(b).setEnabled(false);
                        buttonList.get(b).setAlpha(0.5f);
                    }
                    buttonList.clear();
                }
                // Reached only after each pad passed the size check.
                saveSignatures();
            }
            else{
                // No registered pads means no signature request at all; the report is generated
                // from the saved answers alone.
                generateReport();
            }
        }
        catch(Exception ex){
            hide();

            ex.printStackTrace();

            UIHelper.showAlertDialog(ChecklistFormTabActivity.this,
                    getResources().getString(R.string.error),
                    getResources().getString(R.string.somethingwrong),
                    getResources().getString(R.string.ok),
                    null);
        }
    }

    /**
     * Uploads signatureInfoList for the stored transaction id. The whole list is sent, including
     * entries whose pads were cleared or never registered.
     */
    public void saveSignatures(){

        try{

            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            SaveSignatures_Req saveSignatures_req = new SaveSignatures_Req();

            saveSignatures_req.setTransactionID(formAPIKeyPreference.getStringData("transactionID"));
            saveSignatures_req.setSignatures(signatureInfoList);
            saveSignatures_req.setCompany(Company);
            // EmployeeNo is read without the checks used in the save methods; a missing value
            // throws and shows the somethingwrong alert.
            saveSignatures_req.setUserId(SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeNo").toString().trim());

            Gson gson = new Gson();
            String reqJson = gson.toJson(saveSignatures_req);

            apiInterface.saveSignatures("Bearer " + formAPIKeyPreference.getStringData("jwtToken"), saveSignatures_req, SessionHelper.currentSettings.Settings.get("ChecklistFormTemplateName").toString().trim()).enqueue(new Callback<SaveSignatures_Res>() {
                @Override
                public void onResponse(Call<SaveSignatures_Res> call, Response<SaveSignatures_Res> response) {

                    int statusCode = response.code();

                    if (statusCode == 200) {
                        SaveSignatures_Res saveSignatures_Res = response.body();

                        String strSaveSignatures_Res = new Gson().toJson(saveSignatures_Res);

                        // Only a body reporting SignaturesSaved clears the pads and lists and
                        // moves on to the report; a false result calls hide() and keeps the pads,
                        // while the sign buttons stay disabled because callSaveSignature already
                        // turned them off.
                        if (saveSignatures_Res.getSignaturesSaved()) {
                            for (SignaturePad pad : signPadList) {
                                pad.clear();
                            }
                            signPadList.clear();
                            signPadListIndex.clear();
                            generateReport();
                        } else {
                            hide();
                        }

                        Log.e("", "");
                    } else if (statusCode == 401) {
                        // After a token refresh saveSignatures runs again without re-encoding,
                        // sending the data already in signatureInfoList; the position and flags
                        // are unused on this path.
                        getAccessToken("saveSignatures",0,false,false,false);
                    } else {

                        hide();

                        UIHelper.showAlertDialog(ChecklistFormTabActivity.this,
                                getResources().getString(R.string.error),
                                response.message(),
                                getResources().getString(R.string.ok),
                                null);
                    }

                }

                @Override
                public void onFailure(Call<SaveSignatures_Res> call, Throwable t) {
                    Log.e("Resp Error", t.toString());

                    hide();

                    if (t instanceof IOException) {

                        UIHelper.showAlertDialog(ChecklistFormTabActivity.this,
                                getResources().getString(R.string.error),
                                getResources().getString(R.string.IOExceptionMessage),
                                getResources().getString(R.string.ok),
                                null);

                    } else {

                        UIHelper.showAlertDialog(ChecklistFormTabActivity.this,
                                getResources().getString(R.string.error),
                                t.getMessage(),
                                getResources().getString(R.string.ok),
                                null);

                    }

                }
            });

        }
        catch(Exception ex){
            hide();

            ex.printStackTrace();

            UIHelper.showAlertDialog(ChecklistFormTabActivity.this,
                    getResources().getString(R.string.error),
                    getResources().getString(R.string.somethingwrong),
                    getResources().getString(R.string.ok),
                    null);
        }

    }

    /**
     * Asks the server to build the report for the stored transaction and report name, then shows
     * it: several reports open a list dialog, a single one opens CheckListForm and finishes this
     * screen, and none shows the report_unavailable message.
     */
    public void generateReport(){

        try{

            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            final GenerateReport_Req req = new GenerateReport_Req();

            req.setTransactionId(formAPIKeyPreference.getStringData("transactionID"));
            req.setUnitNo(UnitNo);
            req.setServiceOrderNo(SONo);
            req.setSegmentNo(SOSNo);
            // An empty rental contract number is sent, and ModuleID carries the same value the
            // save requests send.
            req.setRentalContractNo("");
            req.setModuleID("1");
            req.setFileName(formAPIKeyPreference.getStringData("reportName"));

            Gson gson = new Gson();
            String reqJson = gson.toJson(req);

            apiInterface.generateReport("Bearer " + formAPIKeyPreference.getStringData("jwtToken"), req, SessionHelper.currentSettings.Settings.get("ChecklistFormTemplateName").toString().trim()).enqueue(new Callback<ArrayList<ReportData_Res>>() {
                @Override
                public void onResponse(Call<ArrayList<ReportData_Res>> call, Response<ArrayList<ReportData_Res>> response) {

                    int statusCode = response.code();

                    if (statusCode == 200) {

                        genReportResp = response.body();

                        if (genReportResp != null && genReportResp.size() > 0) {


                            // DisableButtons is broadcast before any report is shown, whenever at
                            // least one report came back.
                            Intent intent = new Intent("DisableButtons");
                            LocalBroadcastManager.getInstance(ChecklistFormTabActivity.this).sendBroadcast(intent);

                            if (genReportResp.size() > 1) {

                                // The list opens with no selection.
                                selectedChecklistIndex = -1;


                                    // The first callback receives the chosen index; the second
                                    // resets the selection and leaves through BackPressed.
                                    UIHelper.ShowReportListFilter(ChecklistFormTabActivity.this,genReportResp,selectedChecklistIndex,new ICallBackHelper() {


                                        @Override
                                        public void callBack(Object value) {

                                            if (value != null) {
                                                // The value arrives as an Object and is parsed from
                                                // its string form; a null or negative value means no
                                                // report was chosen.
                                                selectedChecklistIndex = Integer.valueOf(value.toString());
                                                if(selectedChecklistIndex>=0) {

                                                    // Set before CheckListForm starts so that onResume
                                                    // shows this list again when the user returns; it is
                                                    // cleared again on the offline path.
                                                    isFilterDisplayed = true;

                                                    ReportData_Res data = genReportResp.get(selectedChecklistIndex);
                                                    final String fileName = data.getFilename().trim();
                                                    final String fileUrl = data.getFileurl().trim();

                                                    // The local path is external storage plus
                                                    // InternalCheckListFormDirectory with {SO} and {SOS}
                                                    // replaced by the order and segment numbers, then
                                                    // the file name; FileFound tells the report screen
                                                    // whether that file already exists.
                                                    String ExternalStorageDirectoryPath = Environment.getExternalStorageDirectory().toString();
                                                    File formDirectoryPath = new File(ExternalStorageDirectoryPath, AppConstants.InternalCheckListFormDirectory.replace("{SO}", SONo).replace("{SOS}", SOSNo));
                                                    File filePath = new File(formDirectoryPath, fileName);

                                                    if (haveNetworkConnection()) {

                                                        Intent intent = new Intent(ChecklistFormTabActivity.this, CheckListForm.class);
                                                        intent.putExtra("caller", "new");
                                                        intent.putExtra("ServiceOrderNo", SONo);
                                                        intent.putExtra("ServiceOrderSegmentNo", SOSNo);
                                                        intent.putExtra("UnitNo", UnitNo);
                                                        intent.putExtra("Company", Company);
                                                        intent.putExtra("FileUrl", fileUrl);
                                                        intent.putExtra("FileName", fileName);
                                                        intent.putExtra("FileFound", filePath.exists());
                                                        intent.putExtra("TemplateName", templateName);
                                                        intent.putExtra("isSingleReport", false);

                                                        // The transaction is finished once a report opens,
                                                        // so its keys are removed and the next form gets a
                                                        // new id, checksum and name. This activity is not
                                                        // finished here, so the list can be reopened on
                                                        // return.
                                                        formAPIKeyPreference.removeKey("transactionID");
                                                        formAPIKeyPreference.removeKey("transactionChecksum");
                                                        formAPIKeyPreference.removeKey("reportName");

                                                        startActivity(intent);

                                                    } else {

                                                        isFilterDisplayed = false;

                                                        UIHelper.showAlertDialog(ChecklistFormTabActivity.this,
                                                                getResources().getString(R.string.nointernet),
                                                                getResources().getString(R.string.nonetwork),
                                                                getResources().getString(R.string.ok),
                                                                null);
                                                    }
                                                }
                                                else{

                                                    isFilterDisplayed = false;

                                                    UIHelper.showAlertDialog(ChecklistFormTabActivity.this,
                                                            getResources().getString(R.string.information),
                                                            getResources().getString(R.string.report_unavailable),
                                                            getResources().getString(R.string.ok),
                                                            null);
                                                }
                                            } else {

                                                isFilterDisplayed = false;

                                                UIHelper.showAlertDialog(ChecklistFormTabActivity.this,
                                                        getResources().getString(R.string.information),
                                                        getResources().getString(R.string.report_unavailable),
                                                        getResources().getString(R.string.ok),
                                                        null);
                                            }

                                        }
                                    }, new ICallBackHelper() {
                                        @Override
                                        public void callBack(Object value) {


                                            selectedChecklistIndex = -1;

                                            isFilterDisplayed = false;

                                            BackPressed();
                                        }
                                    }, true, SONo, SOSNo);


                            } else {

                                // A single report opens directly, so there is no list to reopen on
                                // resume.
                                isFilterDisplayed = false;

                                ReportData_Res data = genReportResp.get(0);
                                final String fileName = data.getFilename().trim();
                                final String fileUrl = data.getFileurl().trim();

                                String ExternalStorageDirectoryPath = Environment.getExternalStorageDirectory().toString();
                                File formDirectoryPath = new File(ExternalStorageDirectoryPath, AppConstants.InternalCheckListFormDirectory.replace("{SO}", SONo).replace("{SOS}", SOSNo));
                                File filePath = new File(formDirectoryPath, fileName);

                                if (haveNetworkConnection()) {

                                    Intent intent1 = new Intent(ChecklistFormTabActivity.this, CheckListForm.class);
                                    intent1.putExtra("caller", "new");
                                    intent1.putExtra("ServiceOrderNo", SONo);
                                    intent1.putExtra("ServiceOrderSegmentNo", SOSNo);
                                    intent1.putExtra("UnitNo", UnitNo);
                                    intent1.putExtra("Company", Company);
                                    intent1.putExtra("FileUrl", fileUrl);
                                    intent1.putExtra("FileName", fileName);
                                    intent1.putExtra("FileFound", filePath.exists());
                                    intent1.putExtra("TemplateName", templateName);
                                    // isSingleReport is true on this path and false when the
                                    // report comes from the list.
                                    intent1.putExtra("isSingleReport", true);

                                    formAPIKeyPreference.removeKey("transactionID");
                                    formAPIKeyPreference.removeKey("transactionChecksum");
                                    formAPIKeyPreference.removeKey("reportName");

                                    startActivity(intent1);

                                    // Unlike the list path, this one finishes the activity after
                                    // opening the report.
                                    finish();

                                } else {

                                    // Offline, nothing is opened and the transaction keys stay in
                                    // place.
                                    UIHelper.showAlertDialog(ChecklistFormTabActivity.this,
                                            getResources().getString(R.string.nointernet),
                                            getResources().getString(R.string.nonetwork),
                                            getResources().getString(R.string.ok),
                                            null);
                                }

                            }
                        } else {

                            UIHelper.showAlertDialog(ChecklistFormTabActivity.this,
                                    getResources().getString(R.string.information),
                                    getResources().getString(R.string.report_unavailable),
                                    getResources().getString(R.string.ok),
                                    null);

                        }

                        // hide() runs for every 200 outcome, after the list dialog or report
                        // screen has been started.
                        hide();

                        Log.e("", "");
                    } else if (statusCode == 401) {
                        // After a new token generateReport runs again from the start.
                        getAccessToken("generateReport",0,false,false,false);
                    } else {

                        try {
                            JsonParser parser = new JsonParser();
                            JsonObject mainObject = null;

                            try {

                                if (response.errorBody() != null) {
                                    // The error body is read as a JSON object; a body that is not
                                    // an object throws inside this try and falls to the
                                    // HTTP-message fallback below.
                                    mainObject = parser.parse(response.errorBody().string()).getAsJsonObject();

                                    String ErrorCode = "";
                                    if (null != mainObject && mainObject.has("ErrorCode") && mainObject.get("ErrorCode").toString().trim() != null) {
                                        // JsonElement.toString returns JSON text, so a numeric
                                        // ErrorCode 888 gives 888, while a string "888" keeps its
                                        // quotes and does not equal 888. A missing field gives 0.
                                        ErrorCode = mainObject.get("ErrorCode").toString().trim();
                                    } else {
                                        ErrorCode = "0";
                                    }

                                    String ErrorDesc = "";
                                    if (null != mainObject && mainObject.has("ErrorDescription") && mainObject.get("ErrorDescription").toString().trim() != null) {
                                        // Quotes are stripped, so a JSON string becomes plain
                                        // text. When the field is missing the description is 0,
                                        // which is non-empty, so the dialog below shows
                                        // convertBDEMessage applied to 0 rather than
                                        // response.message().
                                        ErrorDesc = mainObject.get("ErrorDescription").toString().trim().replace("\"", "");
                                    } else {
                                        ErrorDesc = "0";
                                    }

                                    // Error code 888 or a description equal to the IDMDown string
                                    // gives an information dialog instead of an error dialog.
                                    if (ErrorCode.equalsIgnoreCase("888") || ErrorDesc.equalsIgnoreCase(ChecklistFormTabActivity.this.getResources().getString(R.string.IDMDown))) {

                                        UIHelper.showAlertDialog(ChecklistFormTabActivity.this,
                                                getResources().getString(R.string.information),
                                                AppConstants.convertBDEMessage(ChecklistFormTabActivity.this, ErrorDesc),
                                                getResources().getString(R.string.ok),
                                                null);

                                    } else {
                                        // The message falls through: the converted description
                                        // when non-empty, else the HTTP message when non-empty,
                                        // else the somethingwrong text.
                                        UIHelper.showAlertDialog(ChecklistFormTabActivity.this,
                                                getResources().getString(R.string.error),
                                                (ErrorDesc != null && !(ErrorDesc.equalsIgnoreCase("")) ? AppConstants.convertBDEMessage(ChecklistFormTabActivity.this, ErrorDesc) : (response.message() != null && !(response.message().equalsIgnoreCase("")) ? response.message() : ChecklistFormTabActivity.this.getResources().getString(R.string.somethingwrong))),
                                                ChecklistFormTabActivity.this.getResources().getString(R.string.ok),
                                                null);
                                    }

                                } else {

                                    UIHelper.showAlertDialog(ChecklistFormTabActivity.this,
                                            getResources().getString(R.string.error),
                                            (response.message() != null && !(response.message().equalsIgnoreCase("")) ? response.message() : ChecklistFormTabActivity.this.getResources().getString(R.string.somethingwrong)),
                                            ChecklistFormTabActivity.this.getResources().getString(R.string.ok),
                                            null);
                                }
                            } catch (IOException ex) {
                                // Reading the error body can throw IOException; the HTTP-message
                                // fallback is shown instead.
                                ex.printStackTrace();

                                UIHelper.showAlertDialog(ChecklistFormTabActivity.this,
                                        getResources().getString(R.string.error),
                                        (response.message() != null && !(response.message().equalsIgnoreCase("")) ? response.message() : ChecklistFormTabActivity.this.getResources().getString(R.string.somethingwrong)),
                                        ChecklistFormTabActivity.this.getResources().getString(R.string.ok),
                                        null);

                            } catch (Exception ex) {
                                ex.printStackTrace();

                                UIHelper.showAlertDialog(ChecklistFormTabActivity.this,
                                        getResources().getString(R.string.error),
                                        (response.message() != null && !(response.message().equalsIgnoreCase("")) ? response.message() : ChecklistFormTabActivity.this.getResources().getString(R.string.somethingwrong)),
                                        ChecklistFormTabActivity.this.getResources().getString(R.string.ok),
                                        null);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();

                            UIHelper.showAlertDialog(ChecklistFormTabActivity.this,
                                    getResources().getString(R.string.error),
                                    (response.message() != null && !(response.message().equalsIgnoreCase("")) ? response.message() : ChecklistFormTabActivity.this.getResources().getString(R.string.somethingwrong)),
                                    ChecklistFormTabActivity.this.getResources().getString(R.string.ok),
                                    null);
                        }
                        // hide() runs after the error dialog in every case other than 200 and 401.
                        hide();
                    }

                }

                @Override
                public void onFailure(Call<ArrayList<ReportData_Res>> call, Throwable t) {
                    Log.e("Resp Error", t.toString());

                    // A failed report request leaves the transaction keys stored, so a later
                    // Submit saves to the same transaction and requests its report again.
                    hide();

                    if (t instanceof IOException) {

                        UIHelper.showAlertDialog(ChecklistFormTabActivity.this,
                                getResources().getString(R.string.error),
                                getResources().getString(R.string.IOExceptionMessage),
                                getResources().getString(R.string.ok),
                                null);

                    } else {

                        UIHelper.showAlertDialog(ChecklistFormTabActivity.this,
                                getResources().getString(R.string.error),
                                t.getMessage(),
                                getResources().getString(R.string.ok),
                                null);

                    }

                }
            });

        }
        catch(Exception ex){
            hide();

            ex.printStackTrace();

            UIHelper.showAlertDialog(ChecklistFormTabActivity.this,
                    getResources().getString(R.string.error),
                    getResources().getString(R.string.somethingwrong),
                    getResources().getString(R.string.ok),
                    null);
        }
    }

    /**
     * Fetches a new JWT after a 401 and replays the call that got it. methodName and the other
     * arguments are passed back unchanged to callParentMethod; position and the flags only matter
     * for the save methods.
     */
    public void getAccessToken(final String methodName,final int position,final boolean isSaveClicked,final boolean isSaveAndNextClicked,final boolean isSubmitClicked){

        try {
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);



            apiInterface.genJwtToken(AppConstants.getTokenRequest(getApplicationContext())).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                        int statusCode = response.code();

                        if (statusCode == 200) {
                            String jwtToken = response.body();

                            // The trimmed token replaces jwtToken before the replay, which reads
                            // it again when building its Authorization value.
                            if (formAPIKeyPreference != null) {
                                formAPIKeyPreference.saveStringData("jwtToken", jwtToken.trim());
                            }

                            callParentMethod(methodName,position,isSaveClicked,isSaveAndNextClicked,isSubmitClicked);

                            Log.e("", "");
                        } else {

                            // A refused token request shows the HTTP message and calls hide(); the
                            // original call is not replayed.
                            UIHelper.showAlertDialog(ChecklistFormTabActivity.this,
                                    getResources().getString(R.string.error),
                                    response.message(),
                                    getResources().getString(R.string.ok),
                                    null);

                            hide();
                        }

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Log.e("Resp Error", t.toString());

                    hide();

                    if (t instanceof IOException) {

                        UIHelper.showAlertDialog(ChecklistFormTabActivity.this,
                                getResources().getString(R.string.error),
                                getResources().getString(R.string.IOExceptionMessage),
                                getResources().getString(R.string.ok),
                                null);

                    } else {

                        UIHelper.showAlertDialog(ChecklistFormTabActivity.this,
                                getResources().getString(R.string.error),
                                t.getMessage(),
                                getResources().getString(R.string.ok),
                                null);

                    }
                }
            });

        }
        catch(Exception ex){
            hide();

            ex.printStackTrace();

            UIHelper.showAlertDialog(ChecklistFormTabActivity.this,
                    getResources().getString(R.string.error),
                    getResources().getString(R.string.somethingwrong),
                    getResources().getString(R.string.ok),
                    null);
        }

    }

    /**
     * Maps a method name back to the call to replay. The names must match the strings passed to
     * getAccessToken, and an unknown name replays nothing. The replayed methods do not call show()
     * themselves.
     */
    public void callParentMethod(String methodName,int position,boolean isSaveClicked,boolean isSaveAndNextClicked,boolean isSubmitClicked) {
        try{
            if(methodName.equalsIgnoreCase("saveTemplateTransData")){
                saveTemplateTransData(position,isSaveClicked,isSaveAndNextClicked,isSubmitClicked);
            }
            else if(methodName.equalsIgnoreCase("saveTemplatePrevTransData")){
                saveTemplatePrevTransData(position,isSaveClicked,isSaveAndNextClicked,isSubmitClicked);
            }
            else if(methodName.equalsIgnoreCase("saveTemplateTemplateData")){
                saveTemplateTemplateData(position,isSaveClicked,isSaveAndNextClicked,isSubmitClicked);
            }
            else if(methodName.equalsIgnoreCase("saveSignatures")){
                saveSignatures();
            }
            else if(methodName.equalsIgnoreCase("generateReport")){
                generateReport();
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Routes a text answer to the value-save method of the current response with option index 0,
     * so a text question keeps its answer under its first option's answer id.
     */
    @Override
    public void getEditTextValue(int quesno,int tabno, String etValue) {
        try{
            if(caller.equalsIgnoreCase("GetTransactionData_Res")) {
                saveValues(quesno,tabno,etValue,0);
            }
            else if(caller.equalsIgnoreCase("GetPreviousTransaction_Res")){
                savePreviousTransactionResValues(quesno,tabno,etValue,0);
            }
            else if(caller.equalsIgnoreCase("GetTemplate_Res")){
                saveGetTemplateResValues(quesno,tabno,etValue,0);
            }


        }
        catch(Exception ex){
            ex.printStackTrace();
        }

    }

    /**
     * Opens a date dialog for a date question. The target field, tab and question are kept in
     * fields because the shared pickerListener receives only the chosen date.
     */
    @Override
    public void getDateValue(int quesno, int tabno, String value,EditText txtDisplay) {
        try{
            this.dateEditText=txtDisplay;
            this.dateTabNo=tabno;
            this.dateQuestionNo=quesno;
            final Calendar calendar = Calendar.getInstance();
            Date getDateVal = AppConstants.StringToDateTime(value, AppConstants.ServiceDateFormat);
            // The dialog starts on the stored date, split into year, zero-based month and day as
            // DatePickerDialog expects.
            calendar.setTimeInMillis(getDateVal.getTime());
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // Reset before each dialog so a cancel from an earlier dialog cannot suppress this
            // one.
            this.isCancelClicked=false;
            final DatePickerDialog datepicker = new DatePickerDialog(this, pickerListener, year, month, day);
            // The Cancel button sets the flag before dismissing, so onDateSet can tell a cancel
            // from a confirmed choice if it is called anyway.
            datepicker.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                        isCancelClicked=true;
                        datepicker.dismiss();
                    }
                }
            });
            datepicker.show();
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }
    /**
     * Target of the open date, time or date-time dialog; set when a dialog opens and reset to null
     * and 0 once its listener has handled the result.
     */
    EditText dateEditText;
    int dateTabNo,dateQuestionNo;
    /**
     * Saves the chosen date at midnight in the device's time zone, shows it in DisplayDateFormat
     * for the culture, and stores it as UTC text in ServiceDateFormat.
     */
    private DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker timePicker, int selectedYear, int selectedMonth, int selectedDay) {
            try {
                if(!isCancelClicked) {
                    Calendar selectedDate = Calendar.getInstance();
                    // clear() drops every field, including the time of day, so only the picked
                    // year, month and day remain set.
                    selectedDate.clear();
                    selectedDate.set(Calendar.MONTH, selectedMonth);
                    selectedDate.set(Calendar.YEAR, selectedYear);
                    selectedDate.set(Calendar.DAY_OF_MONTH, selectedDay);
                    Date DateVal = selectedDate.getTime();
                    dateEditText.setText(AppConstants.FormatDateTime(DateVal,AppConstants.DisplayDateFormat, AppConstants.CULTURE_ID));
                    // Removing the compound drawables takes the field's icons off once a value is
                    // set.
                    dateEditText.setCompoundDrawables(null, null, null, null);

                    String selDate = AppConstants.FormatDateTime(AppConstants.GetTimeInUTC(DateVal), AppConstants.ServiceDateFormat);

                    if(caller.equalsIgnoreCase("GetTransactionData_Res")) {
                        saveValues(dateQuestionNo,dateTabNo,selDate,0);
                    }
                    else if(caller.equalsIgnoreCase("GetPreviousTransaction_Res")){
                        savePreviousTransactionResValues(dateQuestionNo,dateTabNo,selDate,0);
                    }
                    else if(caller.equalsIgnoreCase("GetTemplate_Res")){
                        saveGetTemplateResValues(dateQuestionNo,dateTabNo,selDate,0);
                    }
                }
                else {
                    // A cancelled dialog saves nothing; the flag is reset for the next dialog, and
                    // the target fields are reset on both paths.
                    isCancelClicked=false;
                }
                dateTabNo=0;
                dateQuestionNo=0;
                dateEditText=null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Opens a time dialog on the stored value's hour and minute; the full value is kept in
     * selectedTime so the listener can keep its date. The dialog uses 24-hour mode unless
     * AppConstants reports a 12-hour format.
     */
    @Override
    public void getTimeValue(int quesno, int tabno, String value,EditText txtDisplay) {
        try {
            dateEditText=txtDisplay;
            dateTabNo=tabno;
            dateQuestionNo=quesno;
            final Calendar calendar = Calendar.getInstance();
            selectedTime = AppConstants.StringToDateTime(value, AppConstants.ServiceDateFormat);
            calendar.setTimeInMillis(selectedTime.getTime());
            int fromHourOfTheDay = calendar.get(Calendar.HOUR_OF_DAY);
            int fromMinute = calendar.get(Calendar.MINUTE);
            isCancelClicked=false;
            final TimePickerDialog mTimePicker = new TimePickerDialog(this, timePicketListener, fromHourOfTheDay, fromMinute, !AppConstants.is12HourFormat());
            mTimePicker.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                        isCancelClicked=true;
                        mTimePicker.dismiss();
                    }
                }
            });

            mTimePicker.setTitle("Select Time");
            mTimePicker.show();
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Keeps the date, seconds and milliseconds of selectedTime and replaces hour and minute. For
     * example, a stored 09:15:30 with 14:05 picked becomes 14:05:30 on the same date, shown in the
     * hour format and stored as UTC text.
     */
    private TimePickerDialog.OnTimeSetListener timePicketListener = new TimePickerDialog.OnTimeSetListener() {

        @Override
        public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {
            if(!isCancelClicked) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(selectedTime.getTime());
                calendar.set(Calendar.HOUR_OF_DAY, selectedHour);
                calendar.set(Calendar.MINUTE, selectedMinute);
                selectedTime = calendar.getTime();
                dateEditText.setText(AppConstants.FormatDateTime(selectedTime, AppConstants.getHourFormat(), AppConstants.CULTURE_ID));
                dateEditText.setCompoundDrawables(null, null, null, null);

                String selDate = AppConstants.FormatDateTime(AppConstants.GetTimeInUTC(selectedTime), AppConstants.ServiceDateFormat);

                if(caller.equalsIgnoreCase("GetTransactionData_Res")) {
                    saveValues(dateQuestionNo,dateTabNo,selDate,0);
                }
                else if(caller.equalsIgnoreCase("GetPreviousTransaction_Res")){
                    savePreviousTransactionResValues(dateQuestionNo,dateTabNo,selDate,0);
                }
                else if(caller.equalsIgnoreCase("GetTemplate_Res")){
                    saveGetTemplateResValues(dateQuestionNo,dateTabNo,selDate,0);
                }
            }
            else {
                isCancelClicked=false;
            }
            dateTabNo=0;
            dateQuestionNo=0;
            dateEditText=null;
        }
    };

    /**
     * Opens the slide date-time picker on the stored value with START_TIME_REQUEST_ID; this path
     * sets no cancel flag, and the target fields stay set until a result with that id arrives.
     */
    @Override
    public void getDateTimeValue(int quesno, int tabno, String value,EditText txtDisplay) {
        dateEditText=txtDisplay;
        dateTabNo=tabno;
        dateQuestionNo=quesno;
        new SlideDateTimePicker.Builder(getSupportFragmentManager())
                .setListener(listener)
                .setInitialDate(AppConstants.StringToDateTime(value,AppConstants.ServiceDateFormat))
                .setRequestID(START_TIME_REQUEST_ID)
                .setIs24HourTime(!AppConstants.is12HourFormat())
                .build()
                .show();
    }

    private SlideDateTimeListener listener = new SlideDateTimeListener() {

        @Override
        public void onDateTimeSet(Date date,int requestId) {

            if (requestId == START_TIME_REQUEST_ID)
            {

                // The shown text is the date as dd-MMM-yyyy, a bar, then the time in the
                // configured hour format; the stored value is the UTC conversion in
                // ServiceDateFormat.
                dateEditText.setText(AppConstants.FormatDateTime(date, "dd-MMM-yyyy", AppConstants.CULTURE_ID) +  " | " + AppConstants.FormatDateTime(date, AppConstants.getHourFormat()));

                String selDate = AppConstants.FormatDateTime(AppConstants.GetTimeInUTC(date), AppConstants.ServiceDateFormat);

                if(caller.equalsIgnoreCase("GetTransactionData_Res")) {
                    saveValues(dateQuestionNo,dateTabNo,selDate,0);
                }
                else if(caller.equalsIgnoreCase("GetPreviousTransaction_Res")){
                    savePreviousTransactionResValues(dateQuestionNo,dateTabNo,selDate,0);
                }
                else if(caller.equalsIgnoreCase("GetTemplate_Res")){
                    saveGetTemplateResValues(dateQuestionNo,dateTabNo,selDate,0);
                }

                Log.e("","");

                // Unlike the other two listeners, this one resets the target fields only when the
                // request id matches.
                dateTabNo=0;
                dateQuestionNo=0;
                dateEditText=null;
            }
        }
    };

    /**
     * Single-checkbox answer: checking saves etValue through the value-save method with option 0;
     * unchecking empties the selected options and sets them to null.
     */
    @Override
    public void getCheckBoxValue(int quesno,int tabno, String etValue,boolean isChecked) {
        try{
            if(isChecked) {

                if(caller.equalsIgnoreCase("GetTransactionData_Res")) {
                    saveValues(quesno,tabno,etValue,0);
                }
                else if(caller.equalsIgnoreCase("GetPreviousTransaction_Res")){
                    savePreviousTransactionResValues(quesno,tabno,etValue,0);
                }
                else if(caller.equalsIgnoreCase("GetTemplate_Res")){
                    saveGetTemplateResValues(quesno,tabno,etValue,0);
                }

            }
            else{

                if(caller.equalsIgnoreCase("GetTransactionData_Res")) {
                    // Only a non-empty selection is cleared and nulled; an already empty list is
                    // left as it is.
                    if(getTransactionData_Res.getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).getSelectedOption()!=null && getTransactionData_Res.getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).getSelectedOption().size() > 0){
                        getTransactionData_Res.getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).getSelectedOption().clear();
                        getTransactionData_Res.getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).setSelectedOption(null);
                    }
                }
                else if(caller.equalsIgnoreCase("GetPreviousTransaction_Res")){
                    if(getPreviousTransaction_res.getTemplateInfo().getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).getSelectedOption()!=null && getPreviousTransaction_res.getTemplateInfo().getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).getSelectedOption().size() > 0){
                        getPreviousTransaction_res.getTemplateInfo().getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).getSelectedOption().clear();
                        getPreviousTransaction_res.getTemplateInfo().getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).setSelectedOption(null);
                    }
                }
                else if(caller.equalsIgnoreCase("GetTemplate_Res")){
                    if(getTemplate_res.getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).getSelectedOption()!=null && getTemplate_res.getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).getSelectedOption().size() > 0){
                        getTemplate_res.getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).getSelectedOption().clear();
                        getTemplate_res.getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).setSelectedOption(null);
                    }
                }

                Log.e("etValue",etValue);
            }

        }
        catch(Exception ex){
            ex.printStackTrace();
        }

    }

    /**
     * Multi-choice checkbox. Checking appends an entry keyed by option optionNo and sorts the
     * list; unchecking removes the first selected entry whose key equals that option's answer id,
     * ignoring case, and turns an emptied list into null. With A1 and A3 selected, unchecking A3
     * leaves A1, and unchecking A1 then sets the selection to null.
     */
    @Override
    public void getCheckBoxValue(int quesno,int tabno, String etValue,boolean isChecked,int optionNo) {

        try{
            if(isChecked) {

                if(caller.equalsIgnoreCase("GetTransactionData_Res")) {
                    // With isRadioButton false the existing selections stay; there is no check for
                    // an existing key, so checking one option twice adds a second entry.
                    saveRadioValues(quesno,tabno,etValue,optionNo,false,false);
                }
                else if(caller.equalsIgnoreCase("GetPreviousTransaction_Res")){
                    savePreviousTransactionResRadioValues(quesno,tabno,etValue,optionNo,false,false);
                }
                else if(caller.equalsIgnoreCase("GetTemplate_Res")){
                    saveGetTemplateResRadioValues(quesno,tabno,etValue,optionNo,false,false);
                }

            }
            else{

                if(caller.equalsIgnoreCase("GetTransactionData_Res")) {

                    if(getTransactionData_Res.getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).getSelectedOption()!=null && getTransactionData_Res.getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).getSelectedOption().size() > 0){
                        for(int q=0;q<getTransactionData_Res.getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).getSelectedOption().size();q++) {

                            if (getTransactionData_Res.getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).getOptions().get(optionNo).getAnserID().equalsIgnoreCase(getTransactionData_Res.getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).getSelectedOption().get(q).getKey())) {

                                getTransactionData_Res.getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).getSelectedOption().remove(q);

                                // The break ends the loop right after the removal, before the
                                // shifted indices are used.
                                break;
                            }

                        }

                        if(getTransactionData_Res.getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).getSelectedOption().size()<=0){
                            getTransactionData_Res.getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).setSelectedOption(null);
                        }
                    }

                }
                else if(caller.equalsIgnoreCase("GetPreviousTransaction_Res")){

                    if(getPreviousTransaction_res.getTemplateInfo().getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).getSelectedOption()!=null && getPreviousTransaction_res.getTemplateInfo().getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).getSelectedOption().size() > 0){
                        for(int q=0;q<getPreviousTransaction_res.getTemplateInfo().getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).getSelectedOption().size();q++) {

                            if (getPreviousTransaction_res.getTemplateInfo().getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).getOptions().get(optionNo).getAnserID().equalsIgnoreCase(getPreviousTransaction_res.getTemplateInfo().getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).getSelectedOption().get(q).getKey())) {

                                getPreviousTransaction_res.getTemplateInfo().getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).getSelectedOption().remove(q);

                                break;
                            }

                        }

                        if(getPreviousTransaction_res.getTemplateInfo().getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).getSelectedOption().size()<=0){
                            getPreviousTransaction_res.getTemplateInfo().getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).setSelectedOption(null);
                        }
                    }

                }
                else if(caller.equalsIgnoreCase("GetTemplate_Res")){

                    if(getTemplate_res.getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).getSelectedOption()!=null && getTemplate_res.getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).getSelectedOption().size() > 0){
                        for(int q=0;q<getTemplate_res.getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).getSelectedOption().size();q++) {

                            if (getTemplate_res.getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).getOptions().get(optionNo).getAnserID().equalsIgnoreCase(getTemplate_res.getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).getSelectedOption().get(q).getKey())) {

                                getTemplate_res.getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).getSelectedOption().remove(q);

                                break;
                            }

                        }

                        if(getTemplate_res.getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).getSelectedOption().size()<=0){
                            getTemplate_res.getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).setSelectedOption(null);
                        }
                    }
                }

                Log.e("etValue",etValue);
            }

        }
        catch(Exception ex){
            ex.printStackTrace();
        }

    }

    /**
     * Saves a single-choice answer: isRadioButton true clears the previous selection first, so
     * only the new entry remains.
     */
    @Override
    public void getRadioBoxValue(int quesno,int tabno, String etValue,boolean isChecked,int optionNo) {

        try{
            if(caller.equalsIgnoreCase("GetTransactionData_Res")) {
                saveRadioValues(quesno,tabno,etValue,optionNo,true,false);
            }
            else if(caller.equalsIgnoreCase("GetPreviousTransaction_Res")){
                savePreviousTransactionResRadioValues(quesno,tabno,etValue,optionNo,true,false);
            }
            else if(caller.equalsIgnoreCase("GetTemplate_Res")){
                saveGetTemplateResRadioValues(quesno,tabno,etValue,optionNo,true,false);
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
        }

    }

    /**
     * Same as the overload above, for calls that pass no checked state.
     */
    @Override
    public void getRadioBoxValue(int quesno,int tabno, String etValue,int optionNo) {

        try{
            if(caller.equalsIgnoreCase("GetTransactionData_Res")) {
                saveRadioValues(quesno,tabno,etValue,optionNo,true,false);
            }
            else if(caller.equalsIgnoreCase("GetPreviousTransaction_Res")){
                savePreviousTransactionResRadioValues(quesno,tabno,etValue,optionNo,true,false);
            }
            else if(caller.equalsIgnoreCase("GetTemplate_Res")){
                saveGetTemplateResRadioValues(quesno,tabno,etValue,optionNo,true,false);
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
        }

    }

    /**
     * Undoes a signature: clears the pad, blanks and forgets the signer-name fields of this
     * question, drops the pad from the upload lists and nulls the data and date of the response's
     * signature entry at index quesno. signatureInfoList is left as it is; a cleared pad is just
     * no longer in signPadList, so callSaveSignature does not encode it.
     */
    @Override
    public void clearSignatureValue(int quesno,int tabno,SignaturePad signPad) {

        try{
            signPad.clear();

            if(editTextList.size() > 0 && editTextIndexList.size() > 0) {
                for (int s = 0; s < editTextIndexList.size(); s++) {
                    // editTextIndexList holds question numbers as strings, so each is parsed for
                    // the comparison.
                    if (Integer.parseInt(editTextIndexList.get(s)) == quesno) {
                        EditText signerName = editTextList.get(s);
                        signerName.setText("");
                        if (editTextList.remove(signerName)) {
                            editTextIndexList.remove(s);
                        }
                        // Stepping back after a removal re-checks the index the next entry has
                        // shifted into, so every field of the question is removed.
                        s--;
                    }
                }
            }

            if(signPadList.size() > 0 && signPadListIndex.size() > 0) {
                for (int s = 0; s < signPadListIndex.size(); s++) {
                    // Pads are matched by identity, not by tag.
                    if (signPadList.get(s) == signPad) {
                        signPadListIndex.remove(s);
                        signPadList.remove(s);
                    }
                }
            }

            if(caller.equalsIgnoreCase("GetTransactionData_Res")) {
                // The response's signature list is indexed by quesno here, not by signature id; a
                // null or empty list is skipped.
                if(getTransactionData_Res.getSignatureInfo()!=null && getTransactionData_Res.getSignatureInfo().size()>0) {
                    getTransactionData_Res.getSignatureInfo().get(quesno).setSignatureData(null);
                    getTransactionData_Res.getSignatureInfo().get(quesno).setSignatureDate(null);
                }
            }
            else if(caller.equalsIgnoreCase("GetPreviousTransaction_Res")){
                if(getPreviousTransaction_res.getTemplateInfo().getSignatureInfo()!=null && getPreviousTransaction_res.getTemplateInfo().getSignatureInfo().size()>0) {
                    getPreviousTransaction_res.getTemplateInfo().getSignatureInfo().get(quesno).setSignatureData(null);
                    getPreviousTransaction_res.getTemplateInfo().getSignatureInfo().get(quesno).setSignatureDate(null);
                }
            }
            else if(caller.equalsIgnoreCase("GetTemplate_Res")){
                if(getTemplate_res.getSignatureInfo()!=null && getTemplate_res.getSignatureInfo().size()>0) {
                    getTemplate_res.getSignatureInfo().get(quesno).setSignatureData(null);
                    getTemplate_res.getSignatureInfo().get(quesno).setSignatureDate(null);
                }
            }

            Log.e("","");

        }
        catch(Exception ex){
            ex.printStackTrace();
        }

    }

    /**
     * Registers a confirmed signature pad for upload. The pad is tagged with its template
     * signature id and any earlier pad with the same id is dropped first, so each signature id has
     * at most one registered pad; the confirm button is remembered once so callSaveSignature can
     * disable it.
     */
    @Override
    public void saveSignatureValue(int quesno,int tabno,SignaturePad signPad,Button signOkay) {

        try{

            // A non-numeric id throws here and the pad is not registered.
            Integer signatureId = Integer.parseInt(getSignatureQuestionId(quesno, tabno));
            if(signPadList.size() > 0 && signPadListIndex.size() > 0) {
                for (int s = 0; s < signPadListIndex.size(); s++) {
                    // The tag is an Integer, so equals compares it by value with the boxed id.
                    if (signatureId.equals(signPadList.get(s).getTag())) {
                        signPadListIndex.remove(s);
                        signPadList.remove(s);
                    }
                }
            }

            // The pad and its question number are appended together, keeping both lists at the
            // same length and order.
            signPadList.add(signPad);
            signPadListIndex.add(String.valueOf(quesno));
            signPad.setTag(signatureId);
            if(buttonList!=null && !(buttonList.contains(signOkay))){
                buttonList.add(signOkay);
            }

            Log.e("","");

        }
        catch(Exception ex){
            ex.printStackTrace();
        }

    }

    /**
     * The template signature id of a signature question: its first option's answer id, as
     * insertSignData reads it.
     */
    private String getSignatureQuestionId(int quesno, int tabno) {
        if (caller.equalsIgnoreCase("GetTransactionData_Res"))
            return getTransactionData_Res.getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).getOptions().get(0).getAnserID();
        else if (caller.equalsIgnoreCase("GetPreviousTransaction_Res"))
            return getPreviousTransaction_res.getTemplateInfo().getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).getOptions().get(0).getAnserID();
        return getTemplate_res.getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).getOptions().get(0).getAnserID();
    }

    /**
     * Stores the signer name typed for a signature question in the SignatureInfo whose id matches
     * the question's first option answer id; an empty name is stored as null, which
     * callSaveSignature later turns into an empty string.
     */
    @Override
    public void saveSignatureNameValue(int quesno,int tabno,String signatureNameValue,EditText signatureName) {

        try {

            if(caller.equalsIgnoreCase("GetTransactionData_Res")) {
                if(signatureInfoList!=null && signatureInfoList.size()>0) {
                    for (int s = 0; s < signatureInfoList.size(); s++) {
                        // The int id is turned back into text for the match, so an answer id
                        // written with leading zeros is not found: for 007 the entry holds 7, and
                        // the text 7 does not equal 007.
                        if (String.valueOf(signatureInfoList.get(s).getTemplateSignatureId()).equals(getTransactionData_Res.getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).getOptions().get(0).getAnserID())) {
                            if (signatureNameValue != null && !(signatureNameValue.equalsIgnoreCase(""))) {
                                signatureInfoList.get(s).setSignerName(signatureNameValue);
                            } else {
                                signatureInfoList.get(s).setSignerName(null);
                            }
                            break;
                        }
                    }
                }
                Log.e("Sign_TransactionData", String.valueOf(signatureInfoList.size()));
            }
            else if(caller.equalsIgnoreCase("GetPreviousTransaction_Res")){
                if(signatureInfoList!=null && signatureInfoList.size()>0) {
                    for (int s = 0; s < signatureInfoList.size(); s++) {
                        if (String.valueOf(signatureInfoList.get(s).getTemplateSignatureId()).equals(getPreviousTransaction_res.getTemplateInfo().getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).getOptions().get(0).getAnserID())) {
                            if (signatureNameValue != null && !(signatureNameValue.equalsIgnoreCase(""))) {
                                signatureInfoList.get(s).setSignerName(signatureNameValue);
                            } else {
                                signatureInfoList.get(s).setSignerName(null);
                            }
                            break;
                        }
                    }
                }
                Log.e("Sign_PrevTrans", String.valueOf(signatureInfoList.size()));
            }
            else if(caller.equalsIgnoreCase("GetTemplate_Res")){
                if(signatureInfoList!=null && signatureInfoList.size()>0) {
                    for (int s = 0; s < signatureInfoList.size(); s++) {
                        if (String.valueOf(signatureInfoList.get(s).getTemplateSignatureId()).equals(getTemplate_res.getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).getOptions().get(0).getAnserID())) {
                            if (signatureNameValue != null && !(signatureNameValue.equalsIgnoreCase(""))) {
                                signatureInfoList.get(s).setSignerName(signatureNameValue);
                            } else {
                                signatureInfoList.get(s).setSignerName(null);
                            }
                            break;
                        }
                    }
                }
                Log.e("Sign_TemplateData", String.valueOf(signatureInfoList.size()));
            }

            // The field is tracked while it holds text and forgotten when emptied; the question
            // number is removed by value, so the first matching string goes.
            if(editTextList!=null) {
                // A null name throws here, after the SignatureInfo was already updated; the catch
                // prints it.
                if (signatureNameValue.equalsIgnoreCase("") && editTextList.contains(signatureName)) {
                    editTextList.remove(signatureName);
                    editTextIndexList.remove(String.valueOf(quesno));
                } else if (!(editTextList.contains(signatureName))) {
                    editTextList.add(signatureName);
                    editTextIndexList.add(String.valueOf(quesno));
                }
            }

            Log.e("","");

        }
        catch(Exception ex){
            ex.printStackTrace();
        }

    }

    /**
     * A non-negative optionNo saves a single-choice answer, with an empty key when isDeleteOption
     * is set. A negative optionNo, such as -1 for no choice, sets the selection to null.
     */
    @Override
    public void getDropDownValue(int quesno,int tabno, String etDD,int optionNo,boolean isDeleteOption) {

        try{
            Log.e("DropDownTab",etDD);

            if(optionNo >= 0) {
                if (caller.equalsIgnoreCase("GetTransactionData_Res")) {
                    saveRadioValues(quesno, tabno, etDD, optionNo, true,isDeleteOption);
                } else if (caller.equalsIgnoreCase("GetPreviousTransaction_Res")) {
                    savePreviousTransactionResRadioValues(quesno, tabno, etDD, optionNo, true,isDeleteOption);
                } else if (caller.equalsIgnoreCase("GetTemplate_Res")) {
                    saveGetTemplateResRadioValues(quesno, tabno, etDD, optionNo, true,isDeleteOption);
                }
            }
            else{
                if(caller.equalsIgnoreCase("GetTransactionData_Res")) {
                    if(getTransactionData_Res.getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).getSelectedOption()!=null){
                        getTransactionData_Res.getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).setSelectedOption(null);
                    }
                }
                else if(caller.equalsIgnoreCase("GetPreviousTransaction_Res")){
                    if(getPreviousTransaction_res.getTemplateInfo().getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).getSelectedOption()!=null){
                        getPreviousTransaction_res.getTemplateInfo().getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).setSelectedOption(null);
                    }
                }
                else if(caller.equalsIgnoreCase("GetTemplate_Res")){
                    if(getTemplate_res.getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).getSelectedOption()!=null){
                        getTemplate_res.getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).setSelectedOption(null);
                    }
                }
                Log.e("etValue",etDD);
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
        }

    }

    /**
     * Saves a free-value answer for a GetTransactionData_Res question. A non-empty value creates a
     * one-entry selection keyed by option optionNo, or, when a selection exists, overwrites the
     * value of the selected entry at optionNo and keeps its key. An empty or null value clears the
     * selection to null. A question without options stores nothing.
     */
    public void saveValues(int quesno,int tabno,String etValue,int optionNo){
        try{

            List<SelectedOption> selectedOptionList = getTransactionData_Res.getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).getSelectedOption();
            List<Option> optionList = getTransactionData_Res.getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).getOptions();

            if (etValue!=null && !("".equalsIgnoreCase(etValue))) {

                if(optionList!=null && optionList.size() > 0) {
                    if (selectedOptionList == null) {
                        List<SelectedOption> selectedOptionListInsert = new ArrayList<>();
                        SelectedOption selectedOption = new SelectedOption();
                        selectedOption.setKey(optionList.get(optionNo).getAnserID().toString());
                        selectedOption.setValue(etValue);
                        selectedOptionListInsert.add(selectedOption);
                        getTransactionData_Res.getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).setSelectedOption(selectedOptionListInsert);
                    } else {
                        // optionNo indexes the selected list here, not the option list; the
                        // callers pass 0, so the first selected entry is updated.
                        selectedOptionList.get(optionNo).setValue(etValue);
                    }
                }

            } else {
                if (selectedOptionList != null && selectedOptionList.size() > 0) {
                    getTransactionData_Res.getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).getSelectedOption().clear();
                    getTransactionData_Res.getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).setSelectedOption(null);
                }
            }


            Log.e("tabNo",String.valueOf(tabno));
            Log.e("questionNo",String.valueOf(quesno));
            Log.e("etValue",etValue);


        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Same rules as saveValues for a GetPreviousTransaction_Res, reached through
     * getTemplateInfo(). The model types are fully qualified because the simple names
     * SelectedOption and Option are already imported from the transaction-data package.
     */
    public void savePreviousTransactionResValues(int quesno,int tabno,String etValue,int optionNo){
        try{

            List<com.raldato.eservice.UI.forms.model.get_prev_transaction.get_prev_transaction_sub_res.SelectedOption> selectedOptionList = getPreviousTransaction_res.getTemplateInfo().getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).getSelectedOption();
            List<com.raldato.eservice.UI.forms.model.get_prev_transaction.get_prev_transaction_sub_res.Option> optionList = getPreviousTransaction_res.getTemplateInfo().getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).getOptions();

            if (etValue!=null && !("".equalsIgnoreCase(etValue))) {

                if(optionList!=null && optionList.size() > 0) {
                    if (selectedOptionList == null) {
                        List<com.raldato.eservice.UI.forms.model.get_prev_transaction.get_prev_transaction_sub_res.SelectedOption> selectedOptionListInsert = new ArrayList<>();
                        com.raldato.eservice.UI.forms.model.get_prev_transaction.get_prev_transaction_sub_res.SelectedOption selectedOption = new com.raldato.eservice.UI.forms.model.get_prev_transaction.get_prev_transaction_sub_res.SelectedOption();
                        selectedOption.setKey(optionList.get(optionNo).getAnserID().toString());
                        selectedOption.setValue(etValue);
                        selectedOptionListInsert.add(selectedOption);
                        getPreviousTransaction_res.getTemplateInfo().getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).setSelectedOption(selectedOptionListInsert);
                    } else {
                        selectedOptionList.get(optionNo).setValue(etValue);
                    }
                }


            } else {
                if (selectedOptionList != null && selectedOptionList.size() > 0) {
                    getPreviousTransaction_res.getTemplateInfo().getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).getSelectedOption().clear();
                    getPreviousTransaction_res.getTemplateInfo().getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).setSelectedOption(null);
                }
            }


            Log.e("tabNo",String.valueOf(tabno));
            Log.e("questionNo",String.valueOf(quesno));
            Log.e("etValue",etValue);


        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Same rules as saveValues for a GetTemplate_Res, again with fully qualified model types.
     */
    public void saveGetTemplateResValues(int quesno,int tabno,String etValue,int optionNo){
        try{

            List<com.raldato.eservice.UI.forms.model.get_template.get_template_sub_res.SelectedOption> selectedOptionList = getTemplate_res.getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).getSelectedOption();
            List<com.raldato.eservice.UI.forms.model.get_template.get_template_sub_res.Option> optionList = getTemplate_res.getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).getOptions();

            if (etValue!=null && !("".equalsIgnoreCase(etValue))) {

                if(optionList!=null && optionList.size() > 0) {
                    if (selectedOptionList == null) {
                        List<com.raldato.eservice.UI.forms.model.get_template.get_template_sub_res.SelectedOption> selectedOptionListInsert = new ArrayList<>();
                        com.raldato.eservice.UI.forms.model.get_template.get_template_sub_res.SelectedOption selectedOption = new com.raldato.eservice.UI.forms.model.get_template.get_template_sub_res.SelectedOption();
                        selectedOption.setKey(optionList.get(optionNo).getAnserID().toString());
                        selectedOption.setValue(etValue);
                        selectedOptionListInsert.add(selectedOption);
                        getTemplate_res.getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).setSelectedOption(selectedOptionListInsert);
                    } else {
                        selectedOptionList.get(optionNo).setValue(etValue);
                    }
                }


            } else {
                if (selectedOptionList != null && selectedOptionList.size() > 0) {
                    getTemplate_res.getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).getSelectedOption().clear();
                    getTemplate_res.getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).setSelectedOption(null);
                }
            }


            Log.e("tabNo",String.valueOf(tabno));
            Log.e("questionNo",String.valueOf(quesno));
            Log.e("etValue",etValue);


        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Adds one selection entry for a choice question. Radio and drop-down use clear the list
     * first, so only the new entry remains; checkbox use appends and then sorts with
     * SortByKey_TransData. A delete still appends an entry, keyed by an empty string and carrying
     * etValue. A radio question holding A1 that receives A2 ends with only A2.
     */
    public void saveRadioValues(int quesno,int tabno,String etValue,int optionNo,boolean isRadioButton,boolean isDeleteOption){
        try{

            List<SelectedOption> selectedOptionList = getTransactionData_Res.getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).getSelectedOption();
            List<Option> optionList = getTransactionData_Res.getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).getOptions();

                if(optionList!=null && optionList.size() > 0) {


                    // A question with no selection gets a new list; setSelectedOption below
                    // attaches it to the question, which only a new list needs.
                    if(selectedOptionList==null){
                        selectedOptionList = new ArrayList<>();
                    }

                    if(selectedOptionList.size()>0 && isRadioButton){
                        selectedOptionList.clear();
                    }

                    SelectedOption selectedOption = new SelectedOption();

                    // An optionNo outside the option list throws here; with isRadioButton set, the
                    // clear above has already emptied the existing selection, which is then left
                    // empty.
                    selectedOption.setKey(isDeleteOption?"":optionList.get(optionNo).getAnserID().toString());
                    selectedOption.setValue(etValue);

                    selectedOptionList.add(selectedOption);

                    getTransactionData_Res.getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).setSelectedOption(selectedOptionList);


                    if(!isRadioButton) {
                        // Sorting keeps checkbox selections in the comparator's key order,
                        // whatever order they were ticked in.
                        Collections.sort(getTransactionData_Res.getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).getSelectedOption(), new SortByKey_TransData());
                    }

                }

            Log.e("tabNo",String.valueOf(tabno));
            Log.e("questionNo",String.valueOf(quesno));
            Log.e("etValue",etValue);

        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Same steps as saveRadioValues for a GetPreviousTransaction_Res, sorted with
     * SortByKey_PrevTransData.
     */
    public void savePreviousTransactionResRadioValues(int quesno,int tabno,String etValue,int optionNo,boolean isRadioButton,boolean isDeleteOption){
        try{

            List<com.raldato.eservice.UI.forms.model.get_prev_transaction.get_prev_transaction_sub_res.SelectedOption> selectedOptionList = getPreviousTransaction_res.getTemplateInfo().getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).getSelectedOption();
            List<com.raldato.eservice.UI.forms.model.get_prev_transaction.get_prev_transaction_sub_res.Option> optionList = getPreviousTransaction_res.getTemplateInfo().getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).getOptions();

            if(optionList!=null && optionList.size() > 0) {


                if(selectedOptionList==null){
                    selectedOptionList = new ArrayList<>();
                }

                if(selectedOptionList.size()>0 && isRadioButton){
                    selectedOptionList.clear();
                }

                com.raldato.eservice.UI.forms.model.get_prev_transaction.get_prev_transaction_sub_res.SelectedOption selectedOption = new com.raldato.eservice.UI.forms.model.get_prev_transaction.get_prev_transaction_sub_res.SelectedOption();

                selectedOption.setKey(isDeleteOption?"":optionList.get(optionNo).getAnserID().toString());
                selectedOption.setValue(etValue);

                selectedOptionList.add(selectedOption);

                getPreviousTransaction_res.getTemplateInfo().getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).setSelectedOption(selectedOptionList);

                if(!isRadioButton) {
                    Collections.sort(getPreviousTransaction_res.getTemplateInfo().getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).getSelectedOption(), new SortByKey_PrevTransData());
                }

            }

            Log.e("tabNo",String.valueOf(tabno));
            Log.e("questionNo",String.valueOf(quesno));
            Log.e("etValue",etValue);

        }
        catch(Exception ex){
            ex.printStackTrace();
        }

    }

    /**
     * Same steps as saveRadioValues for a GetTemplate_Res, sorted with SortByKey_TemplateData.
     */
    public void saveGetTemplateResRadioValues(int quesno,int tabno,String etValue,int optionNo,boolean isRadioButton,boolean isDeleteOption){
        try{

            List<com.raldato.eservice.UI.forms.model.get_template.get_template_sub_res.SelectedOption> selectedOptionList = getTemplate_res.getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).getSelectedOption();
            List<com.raldato.eservice.UI.forms.model.get_template.get_template_sub_res.Option> optionList = getTemplate_res.getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).getOptions();

            if(optionList!=null && optionList.size() > 0) {


                if(selectedOptionList==null){
                    selectedOptionList = new ArrayList<>();
                }

                if(selectedOptionList.size()>0 && isRadioButton){
                    selectedOptionList.clear();
                }

                com.raldato.eservice.UI.forms.model.get_template.get_template_sub_res.SelectedOption selectedOption = new com.raldato.eservice.UI.forms.model.get_template.get_template_sub_res.SelectedOption();

                selectedOption.setKey(isDeleteOption?"":optionList.get(optionNo).getAnserID().toString());
                selectedOption.setValue(etValue);

                selectedOptionList.add(selectedOption);

                getTemplate_res.getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).setSelectedOption(selectedOptionList);

                if(!isRadioButton) {
                    Collections.sort(getTemplate_res.getQuestionCategoryInfo().get(tabno).getQuestionInfo().get(quesno).getSelectedOption(), new SortByKey_TemplateData());
                }

            }

            Log.e("tabNo",String.valueOf(tabno));
            Log.e("questionNo",String.valueOf(quesno));
            Log.e("etValue",etValue);

        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Saves a value a page filled in by itself, through the same path as typed text.
     */
    @Override
    public void updateAutoFilledData(int quesno,int tabno, String etValue) {

        try{
            if(caller.equalsIgnoreCase("GetTransactionData_Res")) {
                saveValues(quesno,tabno,etValue,0);
            }
            else if(caller.equalsIgnoreCase("GetPreviousTransaction_Res")){
                savePreviousTransactionResValues(quesno,tabno,etValue,0);
            }
            else if(caller.equalsIgnoreCase("GetTemplate_Res")){
                saveGetTemplateResValues(quesno,tabno,etValue,0);
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
        }

    }

    /**
     * Hides the soft keyboard of the focused view; with nothing focused getCurrentFocus returns
     * null, the call throws and the catch prints it.
     */
    public void hideKeyboard(){
        try{
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * The list is reopened 100 ms after resuming when the user came back from a report opened from
     * it; the flag is cleared first and set again only if another report is opened.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try{
            new Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            if(isFilterDisplayed){
                                isFilterDisplayed=false;
                                showFilterPopup();
                            }
                        }
                    },
                    100);
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Shows the report list from the last generateReport again, with the same callbacks as there.
     * genReportResp is non-null whenever this runs from onResume, because isFilterDisplayed is
     * only set after a list of more than one report was shown.
     */
    public void showFilterPopup(){

        final ChecklistFormTabActivity _context=this;

        // With one report or none, nothing is shown.
        if(genReportResp.size() > 1) {

            selectedChecklistIndex = -1;


            UIHelper.ShowReportListFilter(_context, genReportResp, selectedChecklistIndex, new ICallBackHelper() {


                @Override
                public void callBack(Object value) {

                    if (value != null) {
                        // Choosing a report sets isFilterDisplayed again, so the list returns
                        // after each report the user opens.
                        selectedChecklistIndex = Integer.valueOf(value.toString());
                        if (selectedChecklistIndex >= 0) {

                            isFilterDisplayed = true;

                            ReportData_Res data = genReportResp.get(selectedChecklistIndex);
                            final String fileName = data.getFilename().trim();
                            final String fileUrl = data.getFileurl().trim();

                            String ExternalStorageDirectoryPath = Environment.getExternalStorageDirectory().toString();
                            File formDirectoryPath = new File(ExternalStorageDirectoryPath, AppConstants.InternalCheckListFormDirectory.replace("{SO}", SONo).replace("{SOS}", SOSNo));
                            File filePath = new File(formDirectoryPath, fileName);

                            if (haveNetworkConnection()) {

                                Intent intent = new Intent(ChecklistFormTabActivity.this, CheckListForm.class);
                                intent.putExtra("caller", "new");
                                intent.putExtra("ServiceOrderNo", SONo);
                                intent.putExtra("ServiceOrderSegmentNo", SOSNo);
                                intent.putExtra("UnitNo", UnitNo);
                                intent.putExtra("Company", Company);
                                intent.putExtra("FileUrl", fileUrl);
                                intent.putExtra("FileName", fileName);
                                intent.putExtra("FileFound", filePath.exists());
                                intent.putExtra("TemplateName", templateName);
                                intent.putExtra("isSingleReport", false);

                                // The keys are removed each time a report opens; after the first
                                // one they are already gone.
                                formAPIKeyPreference.removeKey("transactionID");
                                formAPIKeyPreference.removeKey("transactionChecksum");
                                formAPIKeyPreference.removeKey("reportName");

                                startActivity(intent);

                            } else {
                                isFilterDisplayed = false;

                                UIHelper.showAlertDialog(ChecklistFormTabActivity.this,
                                        getResources().getString(R.string.nointernet),
                                        getResources().getString(R.string.nonetwork),
                                        getResources().getString(R.string.ok),
                                        null);
                            }
                        } else {

                            isFilterDisplayed = false;

                            UIHelper.showAlertDialog(ChecklistFormTabActivity.this,
                                    getResources().getString(R.string.information),
                                    getResources().getString(R.string.report_unavailable),
                                    getResources().getString(R.string.ok),
                                    null);
                        }
                    } else {

                        isFilterDisplayed = false;

                        UIHelper.showAlertDialog(ChecklistFormTabActivity.this,
                                getResources().getString(R.string.information),
                                getResources().getString(R.string.report_unavailable),
                                getResources().getString(R.string.ok),
                                null);
                    }


                }
            }, new ICallBackHelper() {
                @Override
                public void callBack(Object value) {

                    // Closing through the second callback ends the form as back does: keys
                    // cleared, the list broadcast sent and the activity finished.
                    selectedChecklistIndex = -1;

                    isFilterDisplayed = false;

                    BackPressed();
                }
            }, true,SONo,SOSNo);


        }

    }
    
}
