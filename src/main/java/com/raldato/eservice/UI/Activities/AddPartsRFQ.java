/*
 * Lets the user choose a part code for a request for quotation, optionally swap it for a
 * replacement part, enter a quantity, and return the part map and quantity to the calling
 * activity. Typing in the auto-complete field fills suggestions from an AutoSuggestAdapter.
 * Choosing a suggestion binds the part and, 100 ms later, fetches its replacement parts on a
 * background task and shows their count. A TextWatcher compares the field with the chosen code and
 * drops the selection, replacements and quantity when they differ. The add button returns the
 * chosen replacement, the chosen part, or a new map built from the typed code, and a network
 * change uploads any queued offline data.
 */
package com.raldato.eservice.UI.Activities;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.BusinessObjects.PartsBO;
import com.raldato.eservice.BusinessObjects.SynchronizeBO;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Adapters.AutoSuggestAdapter;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Custom.ExtendedAutoCompleteTextView;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Helper.UIHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AddPartsRFQ extends BaseActivity {

    /**
     * Holds the part code; the TextWatcher compares its text with the code of the active
     * selection.
     */
    ExtendedAutoCompleteTextView actvPartRFQ;
    EditText txtQuantityRFQ;
    RelativeLayout rrRPCountRFQ;
    TextView txtTitleRFQ, txtRPCountRFQ;
    Button btnReplacementPartsRFQ, btnAddRFQ, rfqPartsBtnBack;

    AutoSuggestAdapter autoSuggestPartsAdapter;

    boolean isPartSelected = false;
    /**
     * True while a replacement from the menu, not the original part, is the active choice; the
     * TextWatcher and the add button then read replacementParts at selectedReplacementPartIndex.
     */
    boolean isReplacePartSelected = false;
    /**
     * Part map chosen from the suggestions, read by its "PartCode" key; null when nothing is
     * chosen, and the map returned on add unless a replacement is active.
     */
    Map<Object, Object> selectedPart;
    /**
     * Replacements fetched for selectedPart; null until the fetch finishes or after the selection
     * is dropped.
     */
    ArrayList<Map<Object, Object>> replacementParts;
    /**
     * -1 when no replacement is chosen, otherwise an index into replacementParts.
     */
    int selectedReplacementPartIndex = -1;

    Typeface tf_HELVETICA_CONEDENSED_BLACK, tf_HELVETICA_65_MEDIUM, tf_HELVETICA_55_ROMAN, tf_HELVETICA_45_LIGHT;
    /**
     * Typefaces come from the PreLoadFontsHelper singleton here, so they are ready before onCreate
     * calls applyStyle.
     */
    public AddPartsRFQ()
    {
        tf_HELVETICA_CONEDENSED_BLACK = PreLoadFontsHelper
                .getInstance().typeFace_Having_FontName(
                        AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK);
        tf_HELVETICA_65_MEDIUM = PreLoadFontsHelper
                .getInstance().typeFace_Having_FontName(
                        AppConstants.FONTNAME_HELVETICA_NEUE_LT_STD_65_MEDIUM);
        tf_HELVETICA_55_ROMAN = PreLoadFontsHelper
                .getInstance().typeFace_Having_FontName(
                        AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN);
        tf_HELVETICA_45_LIGHT = PreLoadFontsHelper
                .getInstance().typeFace_Having_FontName(
                        AppConstants.FONTNAME_HELVETICA_45_LIGHT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // All view lookups and listeners share one try block, so an exception at any step skips
        // the setup that follows it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parts_rfq);

        try {
            txtTitleRFQ = (TextView) findViewById(R.id.txtTitleRFQ);
            txtRPCountRFQ = (TextView) findViewById(R.id.txtRPCountRFQ);
            actvPartRFQ = (ExtendedAutoCompleteTextView) findViewById(R.id.actvPartRFQ);
            rrRPCountRFQ = (RelativeLayout) findViewById(R.id.rrRPCountRFQ);
            btnReplacementPartsRFQ = (Button) findViewById(R.id.btnReplacementPartsRFQ);
            btnAddRFQ = (Button) findViewById(R.id.btnAddRFQ);
            rfqPartsBtnBack = (Button) findViewById(R.id.rfqPartsBtnBack);
            txtQuantityRFQ = (EditText) findViewById(R.id.txtQuantityRFQ);

            // Must follow the findViewById calls, because applyStyle dereferences those fields.
            applyStyle();

            actvPartRFQ.setThreshold(1); //will start working from first character
            // Suggestions are of the PARTS type; onItemClick indexes this adapter's GetItems list
            // by the clicked position.
            autoSuggestPartsAdapter = new AutoSuggestAdapter(this, AppConstants.AutoSuggestTypes.PARTS.toString());
            actvPartRFQ.setAdapter(autoSuggestPartsAdapter);

            //On Part code text change
            actvPartRFQ.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Runs on every edit, including the programmatic setText calls made after a
                    // selection.
                    isPartSelected = false;
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        // An empty code means no active selection, so any non-empty field text
                        // counts as different below.
                        String partCode = "";
                        // While a replacement is active, its code is the one the field must match,
                        // not the original part's.
                        if (isReplacePartSelected && replacementParts != null) {
                            partCode = replacementParts.get(selectedReplacementPartIndex).get("PartCode").toString();
                        } else if (selectedPart != null) {
                            partCode = selectedPart.get("PartCode").toString();
                        } else {
                            //Clear Data when Part value is removed
                            replacementParts = null;
                            rrRPCountRFQ.setVisibility(View.GONE);
                            btnReplacementPartsRFQ.setBackground(getResources().getDrawable(R.drawable.replacementparts_inactive));
                            ClearDataAfterBlankPart();
                        }

                        // With a part chosen and 30 or more characters in the field, this returns
                        // before the comparison below when the field matches the start of the code.
                        if (partCode != null && !partCode.equalsIgnoreCase("") && actvPartRFQ.getText().length() >= 30) {
                            // For example, with a 35-character code and 30 characters in the
                            // field, the code is cut to its first 30, so a long code still matches
                            // while the field holds only its first part.
                            partCode = partCode.substring(0, Math.min(partCode.length(), actvPartRFQ.getText().length()));
                            if (actvPartRFQ.getText().toString().trim().equalsIgnoreCase(partCode)) {
                                return;
                            }
                        }
                        // The selection counts as stale when the field's text differs from the
                        // chosen code, ignoring case. For example, with "AB123" chosen, typing
                        // a sixth char gives "AB1234" ≠ "AB123", so the part, replacements and
                        // quantity are cleared.
                        if (!AppConstants.ParseNullEmptyString(partCode).equalsIgnoreCase(actvPartRFQ.getText().toString())) {
                            // Clear Data
                            replacementParts = null;
                            // The flag and index are reset together so no later read uses an index
                            // into the discarded list.
                            isReplacePartSelected = false;
                            selectedReplacementPartIndex = -1;
                            rrRPCountRFQ.setVisibility(View.GONE);
                            btnReplacementPartsRFQ.setBackground(getResources().getDrawable(R.drawable.replacementparts_inactive));
                            ClearDataAfterBlankPart();
                            if (selectedPart != null && selectedPart.size() > 0){
                                selectedPart.clear();
                                selectedPart = null;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            //After selection of Part code from AutoSuggest
            actvPartRFQ.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        isPartSelected = true;
                        // The position indexes the adapter's current item list, so the map is
                        // taken from the list shown in the drop-down.
                        selectedPart = autoSuggestPartsAdapter.GetItems().get(position);
                        String partCode = AppConstants.ParseNullEmptyString(selectedPart.get("PartCode").toString());
                        // selectedPart must be assigned before this setText, because setText runs
                        // the TextWatcher; with selectedPart set, the codes match and the new
                        // selection is kept rather than cleared.
                        actvPartRFQ.setText(partCode);

                        //Bind data and Call get replacements part...
                        BindPartData(selectedPart);

                        //Calling getReplacementParts with a short delay
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getReplacementParts();
                            }
                        }, 100);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            //After selection of Replacement part num
            btnReplacementPartsRFQ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The menu receives the list and the current index; the first callback
                        // gets the chosen index as obj, and the second returns to the original
                        // part.
                        UIHelper.ShowReplacementPartsMenu(AddPartsRFQ.this, replacementParts,
                                selectedReplacementPartIndex, new ICallBackHelper() {
                            @Override
                            public void callBack(Object obj) {
                                isPartSelected = true;
                                isReplacePartSelected = true;
                                // The index arrives as an object and is parsed from its string
                                // form.
                                selectedReplacementPartIndex = Integer.valueOf(obj.toString());
                                btnReplacementPartsRFQ.setBackground(getResources().getDrawable(R.drawable.replacementparts_active));
                                //Bind data without getting replacements
                                BindPartData(replacementParts.get(selectedReplacementPartIndex));
                            }
                        }, new ICallBackHelper() {
                            @Override
                            public void callBack(Object obj) {
                                isPartSelected = true;
                                // The flag is cleared before binding, so the TextWatcher compares
                                // against the original part's code and keeps the selection.
                                isReplacePartSelected = false;
                                selectedReplacementPartIndex = -1;
                                btnReplacementPartsRFQ.setBackground(getResources().getDrawable(R.drawable.replacementparts_inactive));
                                //Bind data without getting replacements
                                BindPartData(selectedPart);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            //After clicking add to list
            btnAddRFQ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        hideKeyboard();
                        // Both values are trimmed, so input made only of spaces counts as empty.
                        String partQuantity = txtQuantityRFQ.getText().toString().trim();
                        String partCode = actvPartRFQ.getText().toString().trim();
                        if (partCode == null || partCode.equalsIgnoreCase("")
                                || partQuantity == null || partQuantity.equalsIgnoreCase("")) {
                            //Please fill up all the fields!
                            UIHelper.showAlertDialog(AddPartsRFQ.this, getResources().getString(R.string.warning),
                                    getResources().getString(R.string.plsfillupallfields), getResources().getString(R.string.ok), null);
                        } else if (Integer.parseInt(partQuantity) <= 0){
                            //Part quantity should be greater than 0.
                            UIHelper.showAlertDialog(AddPartsRFQ.this, getResources().getString(R.string.warning),
                                    getResources().getString(R.string.partqtygtzero), getResources().getString(R.string.ok), null);
                        } else {
                            // An active replacement takes the place of the original part in the
                            // result.
                            if (isReplacePartSelected) {
                                //Clear selectedPart and use the replacementPart
                                if (selectedPart != null && selectedPart.size() > 0) {
                                    selectedPart.clear();
                                    selectedPart = null;
                                }
                                selectedPart = replacementParts.get(selectedReplacementPartIndex);
                            }
                            // A code typed without choosing a suggestion gets a minimal map;
                            // typing "XY9" yields PartCode "XY9" with Description "N/A".
                            if (selectedPart == null || selectedPart.size() <= 0) {
                                //Create a MAP for selectedPart
                                selectedPart = new HashMap<Object, Object>();
                                selectedPart.put("PartCode", partCode);
                                selectedPart.put("Description", "N/A");
                            }
                            Intent intent = new Intent();
                            // The map goes as a Serializable HashMap under "PartsList", and the
                            // quantity goes as the trimmed string under "PartsQuantity".
                            intent.putExtra("PartsList", (HashMap) selectedPart);
                            intent.putExtra("PartsQuantity", partQuantity);
                            // The caller receives RESULT_OK and this intent in its activity-result
                            // callback.
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            //Back Button Click
            rfqPartsBtnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideKeyboard();
                    // Finishes without setting a result, so the caller gets RESULT_CANCELED.
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean useToolbar() {
        return false;
    }

    /**
     * Requires the views to be found first; the replacement-parts and back buttons keep their
     * default typeface.
     */
    public void applyStyle() {
        txtTitleRFQ.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtRPCountRFQ.setTypeface(tf_HELVETICA_65_MEDIUM);
        actvPartRFQ.setTypeface(tf_HELVETICA_45_LIGHT);
        btnAddRFQ.setTypeface(tf_HELVETICA_45_LIGHT);
        txtQuantityRFQ.setTypeface(tf_HELVETICA_45_LIGHT);
    }

    /**
     * Clears only the quantity; the callers reset the selection fields themselves.
     */
    private void ClearDataAfterBlankPart() {
        txtQuantityRFQ.setText("");
    }

    /**
     * Setting the text fires the TextWatcher, so callers must set selectedPart and the replacement
     * flags before calling; the quantity defaults to 1 and the field's tag is cleared.
     */
    private void BindPartData(Map<Object, Object> pItem){
        try {
            String partCode = AppConstants.ParseNullEmptyString(pItem.get("PartCode").toString());
            actvPartRFQ.setText(partCode);
            actvPartRFQ.dismissDropDown();
            txtQuantityRFQ.setText("1");
            actvPartRFQ.setTag(null);
            isPartSelected = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * show() and hide() bracket the background lookup. Errors are reported through the business
     * object's ErrorText, checked on the UI thread afterwards.
     */
    private void getReplacementParts() {
        PartsBO objPartsBO = new PartsBO();
        try {
            final String partCode = selectedPart.get("PartCode").toString();
            new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected void onPreExecute() {
                    AddPartsRFQ.this.show();
                }
                @Override
                protected Boolean doInBackground(Void... params) {
                    // Runs off the UI thread and stores the result straight in the field; the task
                    // always returns true, so failures show only in ErrorText.
                    replacementParts = objPartsBO.GetReplacementParts(partCode,
                            SessionHelper.getCredentials().getEmployeeNo());
                    return true;
                }
                @Override
                protected void onPostExecute(final Boolean success) {
                    AddPartsRFQ.this.hide();
                    // A non-empty ErrorText clears the form and shows the converted message
                    // instead of a count.
                    if(!(objPartsBO.ErrorText == null || objPartsBO.ErrorText.equals(""))) {
                        ClearData();
                        UIHelper.showErrorAlert(AddPartsRFQ.this,
                                AppConstants.convertBDEMessage(AddPartsRFQ.this, objPartsBO.ErrorText), null);
                    } else {
                        // The count badge appears only when at least one replacement exists; three
                        // replacements show "3".
                        if (replacementParts != null && replacementParts.size() > 0) {
                            rrRPCountRFQ.setVisibility(View.VISIBLE);
                            txtRPCountRFQ.setText(String.valueOf(replacementParts.size()));
                        } else {
                            rrRPCountRFQ.setVisibility(View.GONE);
                            txtRPCountRFQ.setText("0");
                        }
                    }
                }
            }.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When selectedPart is set, setText("") fires the TextWatcher, which already drops
     * replacements, the index, the quantity and the selection, so the later check usually finds
     * selectedPart null.
     */
    private void ClearData() {
        try {
            actvPartRFQ.setText("");
            actvPartRFQ.setTag(null);
            txtQuantityRFQ.setText("");

            if (selectedPart != null && selectedPart.size() > 0){
                selectedPart.clear();
                selectedPart = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        hideKeyboard();
        // Finishes without setting a result, so the caller gets RESULT_CANCELED, the same as the
        // back button.
        finish();
    }

    @Override
    public void NetworkStatusChanged() {
        //Sync the data which are locally stored if any
        if (haveNetworkConnection()
                && (CDHelper.GetOfflineTransactionForSync().size() > 0 || CDHelper.GetOfflineSegmentTextForSync().size() > 0)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SyncOfflineTransactions(null);
                }
            }, 100);
        }
    }

    /**
     * The dialog is created on the calling thread and shown in onPreExecute. vcallback may be
     * null, as it is when NetworkStatusChanged calls this.
     */
    public void SyncOfflineTransactions(final ICallBackHelper vcallback) {
        final Dialog progressBar = UIHelper.showSyncDialog(AddPartsRFQ.this,
                getResources().getString(R.string.uploadingdata));
        final SynchronizeBO synchronizeBO = new SynchronizeBO();
        try {
            new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected void onPreExecute() {
                    progressBar.show();
                }
                @Override
                protected Boolean doInBackground(Void... params) {
                    // Segment texts are uploaded before transactions; only the transaction
                    // upload's result decides success.
                    SynchronizeBO.SyncOfflineSegmentText();
                    return synchronizeBO.SyncOfflineTransactions();
                }

                @Override
                protected void onPostExecute(final Boolean success) {
                    // The callback runs only on success; the dialog is dismissed in both cases.
                    if (success){
                        if(vcallback != null){
                            vcallback.callBack(null);
                        }
                    }
                    progressBar.dismiss();
                }
            }.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any view's window token identifies the activity window, so using the quantity field hides
     * the keyboard whichever field has focus; HIDE_NOT_ALWAYS leaves a keyboard open if the user
     * forced it open.
     */
    public void hideKeyboard() {
        try {
            //Hide the Keyboard
            InputMethodManager inputManager = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(txtQuantityRFQ.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {e.printStackTrace();}
    }
}
