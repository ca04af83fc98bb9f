/*
 * Lets the user pick a part code from auto-suggestions in a bottom sheet, optionally swap it for
 * one of its replacement parts, enter a quantity, and hand the chosen part map and quantity to the
 * host through a callback. Picking a suggestion stores the part, fills the field and a default
 * quantity of 1, then loads the replacement list in the background and shows how many there are. A
 * text watcher compares the field with the selected part's code, or the chosen replacement's code,
 * and drops the selection, the replacement list and the quantity whenever they differ. Because of
 * this, every setText on the part field must come after the state it should match. The Add button
 * sends the chosen replacement when there is one, otherwise the selected part.
 */
package com.raldato.eservice.UI.Fragments;

import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.BusinessObjects.PartsBO;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Activities.BaseActivity;
import com.raldato.eservice.UI.Adapters.AutoSuggestAdapter;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Custom.ExtendedAutoCompleteTextView;
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Helper.UIHelper;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AddPartsBSFragment extends BottomSheetDialogFragment {
    /**
     * AutoCompleteTextView Part
     */
    ExtendedAutoCompleteTextView actvPartRFQ;
    /**
     * TextView
     */
    TextView txtTitleRFQ, txtRPCountRFQ;
    /**
     * Parts Auto Suggest Adapter
     */
    AutoSuggestAdapter autoSuggestPartsAdapter;
    /**
     * Replacement Part Count
     */
    RelativeLayout rrRPCountRFQ;
    /**
     * Replacement Part list
     */
    ArrayList<Map<Object, Object>> replacementParts;
    /**
     * Replacement Part button
     */
    Button btnReplacementPartsRFQ, btnAddRFQ, rfqPartsBtnBack;
    /**
     * Quantity
     */
    EditText txtQuantityRFQ;
    /**
     * Set true by a suggestion pick or a menu choice; cleared before every text edit and at the
     * end of BindPartData.
     */
    boolean isPartSelected = false;
    /**
     * True when a replacement from the menu, rather than the selected part itself, is the part to
     * add; it is only honoured while replacementParts is non-null.
     */
    boolean isReplacePartSelected = false;
    /**
     * Map of the picked suggestion, read by its "PartCode" key; null until a pick and after any
     * text mismatch.
     */
    Map<Object, Object> selectedPart;
    /**
     * Index into replacementParts of the chosen replacement, or -1 when none is chosen; it is
     * passed to the menu together with the list.
     */
    int selectedReplacementPartIndex = -1;
    /**
     * Receives the part map, the quantity text and the "Parts" label when Add passes validation.
     */
    FragmentComuniaction mCallback;
    /**
     * Typefaces come from the shared font helper once per fragment instance, when the fields are
     * initialised.
     */
    Typeface tf_HELVETICA_CONEDENSED_BLACK = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK);
    Typeface tf_HELVETICA_65_MEDIUM = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_LT_STD_65_MEDIUM);
    Typeface tf_HELVETICA_55_ROMAN = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN);
    Typeface tf_HELVETICA_45_LIGHT = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_45_LIGHT);

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_parts_rfq, container, false);
        // Resizes the sheet's window when the soft keyboard opens.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        try {

            txtTitleRFQ = (TextView) view.findViewById(R.id.txtTitleRFQ);
            txtRPCountRFQ = (TextView) view.findViewById(R.id.txtRPCountRFQ);
            actvPartRFQ = (ExtendedAutoCompleteTextView) view.findViewById(R.id.actvPartRFQ);
            rrRPCountRFQ = (RelativeLayout) view.findViewById(R.id.rrRPCountRFQ);
            btnReplacementPartsRFQ = (Button) view.findViewById(R.id.btnReplacementPartsRFQ);
            btnAddRFQ = (Button) view.findViewById(R.id.btnAddRFQ);
            rfqPartsBtnBack = (Button) view.findViewById(R.id.rfqPartsBtnBack);
            txtQuantityRFQ = (EditText) view.findViewById(R.id.txtQuantityRFQ);
            // applyStyle dereferences the views found above, so it must stay after these lookups.
            applyStyle();
            // Suggestions start after a single typed character.
            actvPartRFQ.setThreshold(1);
            autoSuggestPartsAdapter = new AutoSuggestAdapter(getActivity(), AppConstants.AutoSuggestTypes.PARTS.toString());
            actvPartRFQ.setAdapter(autoSuggestPartsAdapter);

            actvPartRFQ.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Every edit, including the programmatic setText calls, first marks the part
                    // as not picked.
                    isPartSelected = false;

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        String strSelectedPartText = "";
                        // The reference code is the chosen replacement's code when one is picked,
                        // otherwise the selected part's code. Any difference from it, such as a
                        // part code "AB12" edited to "AB13" or to "AB1", resets the selection.
                        if (isReplacePartSelected && replacementParts != null) {
                            strSelectedPartText = replacementParts.get(selectedReplacementPartIndex).get("PartCode").toString();
                        } else if (selectedPart != null) {
                            strSelectedPartText = selectedPart.get("PartCode").toString();
                        } else {
                            // With no selection at all, strSelectedPartText stays empty, so an
                            // empty field passes the check below, while any typed text clears the
                            // state a second time.
                            replacementParts = null;
                            rrRPCountRFQ.setVisibility(View.GONE);
                            btnReplacementPartsRFQ.setBackground(getResources().getDrawable(R.drawable.replacementparts_inactive));
                            ClearDataAfterBlankPart();
                        }

                        // Text no longer matches the selected part: reset replacement parts and quantity
                        if (!strSelectedPartText.equals(actvPartRFQ.getText().toString())) {
                            selectedPart = null;
                            isReplacePartSelected = false;
                            selectedReplacementPartIndex = -1;
                            replacementParts = null;
                            rrRPCountRFQ.setVisibility(View.GONE);
                            btnReplacementPartsRFQ.setBackground(getResources().getDrawable(R.drawable.replacementparts_inactive));
                            ClearDataAfterBlankPart();

                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            actvPartRFQ.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // A fresh pick discards any earlier replacement choice.
                        isPartSelected = true;
                        isReplacePartSelected = false;
                        selectedReplacementPartIndex = -1;
                        selectedPart = autoSuggestPartsAdapter.GetItems().get(position);
                        // selectedPart is assigned before setText because setText fires the
                        // TextWatcher, which then finds matching text and keeps the selection.
                        // In the other order, a stale or null selectedPart would clear the
                        // replacement list and the quantity.
                        actvPartRFQ.setText(selectedPart.get("PartCode").toString());
                        // BindPartData sets the same text again, closes the dropdown and defaults
                        // the quantity to 1.
                        BindPartData(selectedPart);

                        // The lookup runs 100 ms later on this thread's handler and reads the part
                        // code from the field at that moment.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getReplacementParts();
                            }
                        }, 100);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            });

            btnReplacementPartsRFQ.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {

                    try {
                        // The menu gets the current list and the current choice; the first
                        // callback picks a replacement by index, the second returns to the
                        // originally selected part.
                        UIHelper.ShowReplacementPartsMenu(
                                getActivity(),
                                replacementParts,
                                selectedReplacementPartIndex,
                                new ICallBackHelper() {
                                    @Override
                                    public void callBack(Object partSelected) {
                                        isPartSelected = true;
                                        isReplacePartSelected = true;
                                        // The menu reports the index as an object whose text is
                                        // parsed, so "2" selects the third replacement.
                                        selectedReplacementPartIndex = Integer.valueOf(partSelected.toString());
                                        // The part field keeps the original code, so later edits
                                        // are compared against this replacement's code.
                                        btnReplacementPartsRFQ.setBackground(getResources().getDrawable(R.drawable.replacementparts_active));
                                    }
                                },
                                new ICallBackHelper() {
                                    @Override
                                    public void callBack(Object partSelected) {
                                        isPartSelected = true;
                                        isReplacePartSelected = false;
                                        // Replacement state is cleared before BindPartData, so its
                                        // setText is checked against selectedPart and keeps it;
                                        // the quantity also resets to 1.
                                        selectedReplacementPartIndex = -1;
                                        btnReplacementPartsRFQ.setBackground(getResources().getDrawable(R.drawable.replacementparts_inactive));
                                        BindPartData(selectedPart);
                                    }
                                });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

            btnAddRFQ.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {

                        String strQty = txtQuantityRFQ.getText().toString().trim();
                        String strPartCode = actvPartRFQ.getText().toString().trim();


                        // Example: with part P selected and replacement index 1 chosen, the map at
                        // replacementParts index 1 is sent instead of P.
                        Map<Object, Object> partToAdd = selectedPart;
                        if (isReplacePartSelected && replacementParts != null) {
                            partToAdd = replacementParts.get(selectedReplacementPartIndex);
                        }
                        // Text that was typed but never picked from the suggestions leaves
                        // partToAdd null and shows the fill-all-fields warning; a quantity of only
                        // spaces also fails after trim.
                        if (partToAdd == null || strPartCode.equals("") || strQty.equals("")) {
                            UIHelper.showAlertDialog(getActivity(), getResources().getString(R.string.warning),
                                    getResources().getString(R.string.plsfillupallfields), getResources().getString(R.string.ok), null);
                            return;
                        }
                        // The quantity is passed as the trimmed text, not as a number, and the
                        // sheet closes only after the callback returns.
                        mCallback.callBackData((HashMap<Object, Object>) partToAdd, String.valueOf(strQty), "Parts");
                        dismiss();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            rfqPartsBtnBack.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Closes without calling back, so nothing is added.
                    dismiss();
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return view;
    }

    /**
     * Sets the preloaded typefaces on the views; it must run after onCreateView has looked them
     * up.
     */
    public void applyStyle() {
        txtTitleRFQ.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtRPCountRFQ.setTypeface(tf_HELVETICA_65_MEDIUM);
        actvPartRFQ.setTypeface(tf_HELVETICA_45_LIGHT);
        btnAddRFQ.setTypeface(tf_HELVETICA_45_LIGHT);
        txtQuantityRFQ.setTypeface(tf_HELVETICA_45_LIGHT);
    }

    /**
     * Empties only the quantity field and leaves the part text as typed.
     */
    private void ClearDataAfterBlankPart() {


        txtQuantityRFQ.setText("");
    }

    /**
     * Shows a part as picked: its code in the field, the dropdown closed and the quantity set to
     * 1. The setText fires the watcher, so callers must set selectedPart and the replacement flags
     * to match partMap first.
     */
    private void BindPartData(final Map<Object, Object> partMap) {
        try {
            actvPartRFQ.setText(partMap.get("PartCode").toString());
            actvPartRFQ.dismissDropDown();
            txtQuantityRFQ.setText("1");
            // Clears any tag left on the part field.
            actvPartRFQ.setTag(null);
            isPartSelected = false;

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Loads the replacement parts for the code currently in the field and the session user's
     * employee number, stores the list in replacementParts, and shows its size or an error.
     */
    private void getReplacementParts() {
        final PartsBO objPartsBO = new PartsBO();
        // Read on the main thread before the task starts, so the background step never touches the
        // view.
        final String partCode = actvPartRFQ.getText().toString();
        try {

            new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected void onPreExecute() {
                    ((BaseActivity) getActivity()).show();
                }

                protected Boolean doInBackground(Void... args) {

                    // Runs off the main thread and assigns the list straight to the field; the
                    // result is always true, and failures arrive through ErrorText instead.
                    replacementParts = objPartsBO.GetReplacementParts(partCode, SessionHelper.getCredentials().getEmployeeNo());
                    return true;
                }

                protected void onPostExecute(Boolean result) {
                    // The sheet may have been closed during the lookup; with no activity, no UI is
                    // touched.
                    if (getActivity() == null) {
                        return;
                    }
                    ((BaseActivity) getActivity()).hide();

                    // A non-empty ErrorText from PartsBO means the lookup failed, so the part is
                    // cleared and the converted message is shown.
                    if (objPartsBO.ErrorText != null && !objPartsBO.ErrorText.equals("")) {
                        // Show Error Message
                        ClearData();
                        UIHelper.showErrorAlert(getActivity(), AppConstants.convertBDEMessage(getActivity(), objPartsBO.ErrorText), null);

                    } else {
                        // Show Replacement Parts Count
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
        } catch (Exception ex) {

            ex.printStackTrace();
        }
    }

    /**
     * Resets the part field, its tag and the quantity after a failed replacement lookup.
     */
    private void ClearData() {
        try {
            // Clearing the text fires the TextWatcher; with a part still selected, the text
            // mismatch also drops the replacement list and hides its count.
            actvPartRFQ.setText("");
            actvPartRFQ.setTag(null);
            txtQuantityRFQ.setText("");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
