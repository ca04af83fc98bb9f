/*
 * Lets the user pick a labor task code from an auto-suggest list, or type one freely, enter a
 * quantity, and hand both back to the calling activity as its result. The chosen suggestion lives
 * in selectedPart: an item click fills it and binds the fields, while the text watcher drops it
 * once the typed text stops matching its task code. On Add, the inputs are checked in order, a
 * fallback map is built when nothing was picked, and the map and quantity are returned with
 * RESULT_OK. When the network comes back, queued offline transactions and segment text are
 * uploaded in the background behind a progress dialog.
 */
package com.raldato.eservice.UI.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.BusinessObjects.SynchronizeBO;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Adapters.AutoSuggestAdapter;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Custom.ExtendedAutoCompleteTextView;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper;
import com.raldato.eservice.UI.Helper.UIHelper;

import java.util.HashMap;
import java.util.Map;

public class AddLaborsRFQ extends BaseActivity {

    Button btnLaborsAddRFQ, rfqLaborsBtnBack;
    TextView txtLaborsTitleRFQ;
    ExtendedAutoCompleteTextView actvLaborsRFQ;
    AutoSuggestAdapter autoSuggestPartsAdapter;
    /**
     * The suggestion row last picked from the list. Null or empty means the typed text will be
     * sent as a free entry.
     */
    Map<Object,Object> selectedPart;
    EditText txtLaborsQuantityRFQ;
    boolean isLaborSelected = false;

    /**
     * Fonts are fetched from the preloaded helper when the activity is constructed and are only
     * applied in applyStyle.
     */
    Typeface tf_HELVETICA_CONEDENSED_BLACK = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK);
    Typeface tf_HELVETICA_65_MEDIUM = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_LT_STD_65_MEDIUM);
    Typeface tf_HELVETICA_55_ROMAN = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN);
    Typeface tf_HELVETICA_45_LIGHT = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_45_LIGHT);

    @Override
    protected boolean useToolbar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById lookups below, or they return null.
        setContentView(R.layout.activity_labors_rfq);

        try{

            txtLaborsTitleRFQ = (TextView) findViewById(R.id.txtLaborsTitleRFQ);
            actvLaborsRFQ = (ExtendedAutoCompleteTextView) findViewById(R.id.actvLaborsRFQ);
            btnLaborsAddRFQ = (Button) findViewById(R.id.btnLaborsAddRFQ);
            rfqLaborsBtnBack = (Button) findViewById(R.id.rfqLaborsBtnBack);
            txtLaborsQuantityRFQ = (EditText) findViewById(R.id.txtLaborsQuantityRFQ);
            // Runs after the lookups because it styles the views they just assigned.
            applyStyle();

            // Suggestions start after a single typed character.
            actvLaborsRFQ.setThreshold(1);
            // The adapter is created with the RFQ_ADD_LABOR type string; the item click handler
            // reads its GetItems list by position.
            autoSuggestPartsAdapter = new AutoSuggestAdapter(this,
                    AppConstants.AutoSuggestTypes.RFQ_ADD_LABOR.toString());
            actvLaborsRFQ.setAdapter(autoSuggestPartsAdapter);

            actvLaborsRFQ.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    // Drop the selected labor once the typed text no longer matches its task code
                    if(selectedPart!=null) {
                        final String TaskCode = selectedPart.get("TaskCode").toString();
                        // The typed text is compared with the task code, ignoring case; any
                        // other difference clears the selection.
                        if(TaskCode == null || TaskCode.equalsIgnoreCase("") || !AppConstants.ParseNullEmptyString(TaskCode).equalsIgnoreCase(actvLaborsRFQ.getText().toString())){
                            ClearDataAfterBlankPart();
                            if(selectedPart != null && selectedPart.size() > 0){
                                selectedPart.clear();
                                selectedPart = null;
                            }
                        }
                    }
                    else{
                        ClearDataAfterBlankPart();
                    }
                }

                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                    // Any edit resets the flag, including the programmatic setText in
                    // BindPartData.
                    isLaborSelected = false;
                }

                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                }
            });

            actvLaborsRFQ.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                    isLaborSelected = true;
                    // pos indexes the adapter's current item list, so the picked row is the one
                    // shown at that position.
                    selectedPart = (Map) autoSuggestPartsAdapter.GetItems().get(pos);
                    BindPartData(selectedPart);
                }

            });


            btnLaborsAddRFQ.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    try {
                        // The keyboard is hidden first so it is gone before an alert appears or
                        // the screen closes.
                        hideKeyboard();
                        // Checks run in order: empty task code, empty quantity, then quantity not
                        // above zero. For example "0" shows the partqtygtzero alert; "abc" makes
                        // parseInt throw, the catch below prints it and no result is set.
                        String Quantity = txtLaborsQuantityRFQ.getText().toString().trim();
                        String taskCode = actvLaborsRFQ.getText().toString().trim();
                        if (taskCode == null || taskCode.equalsIgnoreCase("")
                                ) {
                            UIHelper.showAlertDialog(AddLaborsRFQ.this, getResources().getString(R.string.warning),
                                    getResources().getString(R.string.plsfillupallfields), getResources().getString(R.string.ok), null);
                        } else if (Quantity == null || Quantity.equalsIgnoreCase("")) {
                            UIHelper.showAlertDialog(AddLaborsRFQ.this, getResources().getString(R.string.warning),
                                    getResources().getString(R.string.plsfillupallfields), getResources().getString(R.string.ok), null);
                        } else if (Integer.parseInt(Quantity) <= 0) {
                            UIHelper.showAlertDialog(AddLaborsRFQ.this, getResources().getString(R.string.warning),
                                    getResources().getString(R.string.partqtygtzero), getResources().getString(R.string.ok), null);
                        } else {

                            // With no picked row, typing "X1" gives a map of TaskCode "X1" and
                            // TaskDescription "N/A", so the caller always receives both keys.
                            if (selectedPart == null || selectedPart.size() <= 0) {
                                selectedPart = new HashMap<Object, Object>();
                                selectedPart.put("TaskCode", taskCode);
                                selectedPart.put("TaskDescription", "N/A");
                            }
                            Intent returnIntent = new Intent();
                            // The map goes out as a HashMap extra under "LaborsList"; the quantity
                            // stays a trimmed string under "LaborsQuantity".
                            returnIntent.putExtra("LaborsList", (HashMap) selectedPart);
                            returnIntent.putExtra("LaborsQuantity", Quantity);
                            // The result has to be set before finish so the caller receives it.
                            setResult(Activity.RESULT_OK, returnIntent);
                            finish();
                        }
                    }catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

            rfqLaborsBtnBack.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // No result is set here, so the caller gets the default RESULT_CANCELED.
                    hideKeyboard();
                    finish();
                }
            });

        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void applyStyle(){

        txtLaborsTitleRFQ.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        actvLaborsRFQ.setTypeface(tf_HELVETICA_45_LIGHT);
        btnLaborsAddRFQ.setTypeface(tf_HELVETICA_45_LIGHT);
        txtLaborsQuantityRFQ.setTypeface(tf_HELVETICA_45_LIGHT);
    }

    /**
     * Only the quantity is cleared; the typed task code text is left as it is.
     */
    private void ClearDataAfterBlankPart(){
        try{
            txtLaborsQuantityRFQ.setText("");
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private void BindPartData(Map<Object,Object> part ){
        try{

            // The stored code is passed through ParseNullEmptyString, the same parsing the text
            // watcher applies when it compares.
            final String taskCode=AppConstants.ParseNullEmptyString(part.get("TaskCode").toString());

            // This fires the text watcher. The text matches the stored code, which is parsed the
            // same way, so the selection survives.
            actvLaborsRFQ.setText(taskCode);
            actvLaborsRFQ.dismissDropDown();
            // Picking a labor resets the quantity to 1.
            txtLaborsQuantityRFQ.setText("1");
            actvLaborsRFQ.setTag(null);
            isLaborSelected = false;

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * super is not called; finishing directly gives the same behaviour as the back button, with no
     * result set.
     */
    public void onBackPressed() {
        hideKeyboard();
        finish();
    }

    @Override
    public void NetworkStatusChanged(){
        try {
            // Nothing runs when offline or when both the transaction and segment text queues are
            // empty.
            if (haveNetworkConnection()){
                if (CDHelper.GetOfflineTransactionForSync().size() > 0 ||
                        CDHelper.GetOfflineSegmentTextForSync().size()>0) {
                    // The sync is posted to run 100 ms later on this thread's looper.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // No callback is passed, so nothing runs after this sync beyond closing
                            // the dialog.
                            SyncOfflineTransactions(null);
                        }
                    }, 100);
                }
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public void SyncOfflineTransactions(final ICallBackHelper callback) {
        // The dialog is created here so onPreExecute can show it and onPostExecute can dismiss it
        // on the UI thread.
        final Dialog progressDialog = UIHelper.showSyncDialog(AddLaborsRFQ.this, getResources().getString(R.string.uploadingdata));
        final SynchronizeBO synchronizeBO = new SynchronizeBO();
        try {
            new AsyncTask<Void, Void, Boolean>() {

                @Override
                protected void onPreExecute() {
                    progressDialog.show();
                }

                @Override
                protected Boolean doInBackground(Void... params) {
                    // Segment text is uploaded first through a static call; its outcome is
                    // ignored, and only the transaction sync result decides whether the callback
                    // runs.
                    SynchronizeBO.SyncOfflineSegmentText();
                    return synchronizeBO.SyncOfflineTransactions();
                }

                @Override
                protected void onPostExecute(Boolean result) {
                    // The callback runs only on success, but the dialog is closed either way.
                    if (result) {
                        if (null != callback) {
                            callback.callBack(null);
                        }
                    }
                    progressDialog.dismiss();
                }

            }.execute();
        } catch (Exception e) {

            // Only exceptions thrown while creating or starting the task land here; errors in
            // doInBackground are not caught by this block.
            e.printStackTrace();
        }
    }

    public void hideKeyboard(){
        try {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            // The quantity field's window token identifies this activity's window, so the keyboard
            // is hidden whichever field has focus.
            imm.hideSoftInputFromWindow(txtLaborsQuantityRFQ.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

}
