/*
 * Lets a user add a part to the service order segment named in the intent extras. The user picks a
 * part by code or description from auto-suggest lists, can swap in a replacement part, then sets a
 * warehouse and quantity and saves through PartsBO. Picking a suggestion stores selectedPart. If
 * prices may be viewed, the price is fetched first; then the fields are bound and replacement
 * parts are loaded, each network step running as an AsyncTask posted 100 ms later on the main
 * thread. The two text watchers compare field text with the chosen part and clear the dependent
 * fields when the user edits away from it. A successful save raises the order's part count and
 * sends local broadcasts, then finishes or stays open for the next part.
 */
package com.raldato.eservice.UI.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.BusinessObjects.PartsBO;
import com.raldato.eservice.BusinessObjects.SynchronizeBO;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Adapters.AutoSuggestAdapter;
import com.raldato.eservice.UI.Adapters.SpinnerAdapter;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Custom.ExtendedAutoCompleteTextView;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Helper.UIHelper;

import java.util.ArrayList;
import java.util.Map;

public class AddParts extends BaseActivity {

    TextView txtTitle, asaptxtServiceOrder, asaptxtCustomerName, txtUnitPrice, txtRPCount, txtViewInventory;
    ExtendedAutoCompleteTextView asaptxtPartDescription;
    ExtendedAutoCompleteTextView actvPart;
    Button btnSaveAndNew, btnSaveAndClose, btnBack, btnReplacementParts;
    RelativeLayout rrRPCount;
    Spinner WarehouseSpinner;
    /**
     * Static, so one value is shared by every instance of this activity. onCreate sets it from the
     * "serviceorderindex" extra, and AddPart uses it to index SessionHelper.AssginedOrders; a
     * negative value skips the part count update.
     */
    static int serviceOrderIndex;
    /**
     * displayPartPrice is cleared by CheckAccessRights when the price view right is denied. The
     * selection handlers read it to choose between fetching a price and binding the part without
     * one.
     */
    boolean isPartSelected = false, displayPartPrice = true;
    /**
     * True while a row from replacementParts is bound. The watchers then compare field text with
     * replacementParts.get(selectedReplacementPartIndex) instead of selectedPart.
     */
    boolean isReplacePartSelected = false;
    /**
     * The suggestion row last picked from either list. getPartPrice writes a "YourPrice" entry
     * into this same map before it is bound.
     */
    Map<Object, Object> selectedPart;
    /**
     * Index into replacementParts of the bound replacement, or -1 while the original part is
     * bound.
     */
    int selectedReplacementPartIndex = -1;
    /**
     * replacementParts is filled by getReplacementParts on a background thread and set to null
     * whenever a watcher clears the form. asWarehouses keeps the order of the spinner items that
     * follow the prompt entry.
     */
    ArrayList<Map<Object, Object>> replacementParts, asWarehouses;
    /**
     * Index into asWarehouses, kept as the spinner position minus one, so -1 stands for the
     * "select warehouse" prompt.
     */
    int warehouseIndex = 0;

    AutoSuggestAdapter autoSuggestPartsAdapter, autoSuggestPartsDescAdapter;
    SpinnerAdapter warehouseAdapter;
    EditText txtQuantity;
    private ScrollView scrollview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_parts);

        // InitializeControls must run before ApplyStyles, because the typefaces are applied to the
        // fields it looks up.
        InitializeControls();
        ApplyStyles();
        // Integer.valueOf throws NumberFormatException when this extra is missing or not a whole
        // number, so the caller must pass the index as a numeric string.
        serviceOrderIndex = Integer.valueOf(getIntent().getStringExtra("serviceorderindex"));

        Handler handler = new Handler();
        Runnable r = new Runnable() {
            @Override
            public void run() {
                BindData();
            }
        };
        // BindData is posted 100 ms later so onCreate returns and the screen is drawn before the
        // warehouse request shows its progress indicator.
        handler.postDelayed(r, 100);

        // Runs during onCreate, so displayPartPrice is settled before any click listener can read
        // it.
        CheckAccessRights();

        //Auto Suggestion text change listener
        actvPart.setThreshold(1);//will start working from first character
        // The type string passed to each adapter picks what it searches: part codes here,
        // descriptions for the second field.
        autoSuggestPartsAdapter = new AutoSuggestAdapter(this, AppConstants.AutoSuggestTypes.PARTS.toString());
        actvPart.setAdapter(autoSuggestPartsAdapter);

        asaptxtPartDescription.setThreshold(1);
        autoSuggestPartsDescAdapter = new AutoSuggestAdapter(this, AppConstants.AutoSuggestTypes.PARTSBYDESCRIPTION.toString());
        asaptxtPartDescription.setAdapter(autoSuggestPartsDescAdapter);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        WarehouseSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the prompt, so position 3 maps to asWarehouses[2], and the prompt
                // gives -1.
                warehouseIndex = position - 1;
                //Get Current item
                LinearLayout layout = (LinearLayout) WarehouseSpinner.getSelectedView();
                // The selected view is cast to a LinearLayout whose child 0 is the label and child
                // 1 is the drop-down icon; the spinner item layout must keep that order.
                TextView t = (TextView) layout.getChildAt(0);
                layout.getChildAt(1).setVisibility(View.INVISIBLE); //hide drop down icon

                if (t != null) {
                    // The prompt is drawn in white and a real warehouse in black, both on the
                    // controls background colour.
                    if (!WarehouseSpinner.getSelectedItem().toString().equals(getResources().getString(R.string.selectwarehouse))) {
                        t.setTextColor(getResources().getColor(R.color.black_color));
                    } else {
                        t.setTextColor(getResources().getColor(R.color.white_color));
                    }

                    t.setBackgroundColor(getResources().getColor(R.color.controls_background));
                    t.setPadding(20, 0, 0, 0);

                    //Update Background of selected item to selectd color
                    warehouseAdapter.setDefaultPostion(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        actvPart.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Any edit clears the flag before the text changes; only a list choice or a
                // replacement choice sets it again.
                isPartSelected = false;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String tempString = "";

                // The code to compare with comes from the bound replacement, otherwise from the
                // chosen part. With neither, the form is cleared at once.
                if (isReplacePartSelected && replacementParts != null)
                    tempString = replacementParts.get(selectedReplacementPartIndex).get("PartCode").toString();
                else if (selectedPart != null) {
                    tempString = selectedPart.get("PartCode").toString();
                } else {
                    replacementParts = null;
                    rrRPCount.setVisibility(View.GONE);
                    btnReplacementParts.setBackground(getResources().getDrawable(R.drawable.replacementparts_inactive));
                    // The false flag clears the description field, not the part code the user is
                    // typing.
                    ClearDataAfterBlankPart(false);
                }

                // The codes are compared ignoring case. If the selected code is "AB12" and the
                // field now holds "AB13" or "AB123", the replacement list, price, quantity,
                // warehouse and description are cleared. With no selection tempString stays
                // empty, so any non-empty text clears them again.
                if (!tempString.equalsIgnoreCase(actvPart.getText().toString())) {
                    replacementParts = null;
                    rrRPCount.setVisibility(View.GONE);
                    btnReplacementParts.setBackground(getResources().getDrawable(R.drawable.replacementparts_inactive));
                    ClearDataAfterBlankPart(false);
                }
            }
        });
        actvPart.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                try {
                    if (autoSuggestPartsAdapter != null && autoSuggestPartsAdapter.GetItems() != null) {
                        ArrayList<Map<Object, Object>> suggestions = autoSuggestPartsAdapter.GetItems();
                        // Checks that pos is within the adapter's current items before reading the
                        // row.
                        if (suggestions.size() >= pos + 1) {
                            isPartSelected = true;
                            isReplacePartSelected = false;
                            selectedReplacementPartIndex = -1;
                            // selectedPart is set before setText, so the text watcher finds the
                            // same code and keeps the fields it would otherwise clear.
                            selectedPart = suggestions.get(pos);
                            actvPart.setText(selectedPart.get("PartCode").toString());

                            // With prices shown, getPartPrice binds the part and then loads
                            // replacements. Without prices, the part is bound here and
                            // replacements load 100 ms later. getReplacementParts reads the code
                            // back from actvPart, so BindPartData must have set it first.
                            if (displayPartPrice) {
                                Handler handler = new Handler();
                                Runnable r = new Runnable() {
                                    @Override
                                    public void run() {
                                        getPartPrice(selectedPart, false);
                                    }
                                };
                                handler.postDelayed(r, 100);
                            } else {
                                BindPartData(selectedPart);
                                Handler handler = new Handler();
                                Runnable r = new Runnable() {
                                    @Override
                                    public void run() {
                                        getReplacementParts();
                                    }
                                };
                                handler.postDelayed(r, 100);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //Auto Suggestion text change listener
        asaptxtPartDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Any edit to the description also clears the selection flag.
                isPartSelected = false;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String tempString = "";

                // The text to compare with follows the same priority as the code watcher: the
                // replacement row, then selectedPart, else an immediate clear.
                if (isReplacePartSelected && replacementParts != null)
                    tempString = replacementParts.get(selectedReplacementPartIndex).get("Description").toString();
                else if (selectedPart != null)
                    tempString = selectedPart.get("Description").toString();
                else {
                    replacementParts = null;
                    rrRPCount.setVisibility(View.GONE);
                    btnReplacementParts.setBackground(getResources().getDrawable(R.drawable.replacementparts_inactive));
                    ClearDataAfterBlankPart(true);
                }

                // Only lengths are compared, not contents. With "Filter" selected, typing "Filtex"
                // keeps the fields, while "Filters" (7 characters against 6) clears them. The true
                // flag clears the part code field.
                if (tempString.length() != asaptxtPartDescription.getText().length()) {
                    replacementParts = null;
                    rrRPCount.setVisibility(View.GONE);
                    btnReplacementParts.setBackground(getResources().getDrawable(R.drawable.replacementparts_inactive));
                    ClearDataAfterBlankPart(true);
                }
            }
        });
        asaptxtPartDescription.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                try {
                    if (autoSuggestPartsDescAdapter != null && autoSuggestPartsDescAdapter.GetItems() != null) {
                        ArrayList<Map<Object, Object>> suggestions = autoSuggestPartsDescAdapter.GetItems();
                        if (suggestions.size() >= pos + 1) {
                            isPartSelected = true;
                            isReplacePartSelected = false;
                            selectedReplacementPartIndex = -1;
                            // Same order as in the part code list: selectedPart first, so both
                            // setText calls pass the checks in the two watchers.
                            selectedPart = suggestions.get(pos);
                            // The code is set first, then the description; each setText fires its
                            // own watcher, and both match the new selectedPart.
                            actvPart.setText(selectedPart.get("PartCode").toString());
                            asaptxtPartDescription.setText(selectedPart.get("Description").toString());

                            if (displayPartPrice) {
                                Handler handler = new Handler();
                                Runnable r = new Runnable() {
                                    @Override
                                    public void run() {
                                        getPartPrice(selectedPart, false);
                                    }
                                };
                                handler.postDelayed(r, 100);
                            } else {
                                BindPartData(selectedPart);
                                Handler handler = new Handler();
                                Runnable r = new Runnable() {
                                    @Override
                                    public void run() {
                                        getReplacementParts();
                                    }
                                };
                                handler.postDelayed(r, 100);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        btnSaveAndClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ValidateData shows its own alert, so an invalid form just returns here with
                // nothing saved.
                if (!ValidateData())
                    return;

                Handler handler = new Handler();
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        AddPart(true);
                    }
                };
                // The save is posted 100 ms later, after the click has been handled.
                handler.postDelayed(r, 100);
            }
        });

        btnSaveAndNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ValidateData())
                    return;

                Handler handler = new Handler();
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        AddPart(false);
                    }
                };
                handler.postDelayed(r, 100);
            }
        });

        btnReplacementParts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu receives the current list and highlighted index. The first callback
                // gets the chosen replacement's index as objData; the second restores the original
                // part.
                UIHelper.ShowReplacementPartsMenu(AddParts.this, replacementParts, selectedReplacementPartIndex, new ICallBackHelper() {
                    @Override
                    public void callBack(Object objData) {
                        isPartSelected = true;
                        isReplacePartSelected = true;
                        // The index arrives as an object and is parsed from its string form, then
                        // used to read replacementParts.
                        selectedReplacementPartIndex = Integer.valueOf(objData.toString());
                        btnReplacementParts.setBackground(getResources().getDrawable(R.drawable.replacementparts_active));

                        // With prices hidden, the replacement is bound as it is, without a price.
                        if (displayPartPrice) {
                            Handler handler = new Handler();
                            Runnable r = new Runnable() {
                                @Override
                                public void run() {
                                    // true tells getPartPrice not to reload replacements, so the
                                    // list built for the original part stays in place while a
                                    // replacement is bound.
                                    getPartPrice(replacementParts.get(selectedReplacementPartIndex), true);
                                }
                            };
                            handler.postDelayed(r, 100);
                        } else
                            BindPartData(replacementParts.get(selectedReplacementPartIndex));
                    }
                }, new ICallBackHelper() {
                    @Override
                    public void callBack(Object objData) {
                        isPartSelected = true;
                        isReplacePartSelected = false;
                        selectedReplacementPartIndex = -1;

                        btnReplacementParts.setBackground(getResources().getDrawable(R.drawable.replacementparts_inactive));
                        // Rebinds the original selection, including the "YourPrice" value stored
                        // in that map when its price was fetched.
                        BindPartData(selectedPart);
                    }
                });
            }
        });

        txtViewInventory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The inventory screen gets the order numbers from this activity's extras and the
                // trimmed current code and description, whether or not a suggestion was chosen.
                Intent i = new Intent(AddParts.this, PartsInventoryByWarehouse.class);
                i.putExtra("ServiceOrderNo", getIntent().getStringExtra("ServiceOrderNo"));
                i.putExtra("ServiceOrderSegmentNo", getIntent().getStringExtra("ServiceOrderSegmentNo"));
                i.putExtra("PartCode", actvPart.getText().toString().trim());
                i.putExtra("PartDescription", asaptxtPartDescription.getText().toString().trim());
                startActivity(i);
            }
        });
    }

    @Override
    protected boolean useToolbar() {
        // This screen declares no toolbar to BaseActivity.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void NetworkStatusChanged() {
        //sync offline transactions if connected
        if (haveNetworkConnection())
            if (CDHelper.GetOfflineTransactionForSync().size() > 0 || CDHelper.GetOfflineSegmentTextForSync().size() > 0) {
                Handler handler = new Handler();
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        SyncOfflineTransactions(null);
                    }
                };
                handler.postDelayed(r, 100);
            }
    }

    private void InitializeControls() {

        txtTitle = (TextView) findViewById(R.id.txtTitle);
        asaptxtServiceOrder = (TextView) findViewById(R.id.asaptxtServiceOrder);
        asaptxtCustomerName = (TextView) findViewById(R.id.asaptxtCustomerName);
        asaptxtPartDescription = (ExtendedAutoCompleteTextView) findViewById(R.id.asaptxtPartDescription);
        txtUnitPrice = (TextView) findViewById(R.id.txtUnitPrice);
        txtQuantity = (EditText) findViewById(R.id.txtQuantity);
        WarehouseSpinner = (Spinner) findViewById(R.id.WarehouseSpinner);
        actvPart = (ExtendedAutoCompleteTextView) findViewById(R.id.actvPart);
        txtRPCount = (TextView) findViewById(R.id.txtRPCount);
        btnSaveAndNew = (Button) findViewById(R.id.btnSaveAndNew);
        btnSaveAndClose = (Button) findViewById(R.id.btnSaveAndClose);
        btnBack = (Button) findViewById(R.id.btnBack);
        rrRPCount = (RelativeLayout) findViewById(R.id.rrRPCount);
        btnReplacementParts = (Button) findViewById(R.id.btnReplacementParts);
        scrollview = (ScrollView) findViewById(R.id.scrollview);
        txtViewInventory = findViewById(R.id.txtViewInventory);
        txtViewInventory.setText(getResources().getString(R.string.viewinventory));
        // Only the description field scrolls the form when it gains focus.
        asaptxtPartDescription.setOnFocusChangeListener(focusListener);

        //enable/disable separate part code and description search
        if (SessionHelper.isEnabledSeperateSearchParts()) {
            actvPart.setHint(getResources().getString(R.string.typepartcode));
            asaptxtPartDescription.setHint(getResources().getString(R.string.typepartdescription));
            AppConstants.disableEdittext(asaptxtPartDescription, true, getResources().getDrawable(R.drawable.edittextstyle));
        } else {
            actvPart.setHint(getResources().getString(R.string.typepartcodeordescription));
            asaptxtPartDescription.setHint(getResources().getString(R.string.partdescription));
            AppConstants.disableEdittext(asaptxtPartDescription, false, getResources().getDrawable(R.drawable.edittextstyle));
        }

        //Set Button Height for culture id 2
        if (AppConstants.CULTURE_ID == 2) {
            LinearLayout.LayoutParams txtlayoutparams = (LinearLayout.LayoutParams) btnSaveAndNew.getLayoutParams();
            txtlayoutparams.height = (int) getResources().getDimension(R.dimen.activity_title_height);
            btnSaveAndNew.setLayoutParams(txtlayoutparams);

            txtlayoutparams = (LinearLayout.LayoutParams) btnSaveAndClose.getLayoutParams();
            txtlayoutparams.height = (int) getResources().getDimension(R.dimen.activity_title_height);
            btnSaveAndClose.setLayoutParams(txtlayoutparams);
        }
    }

    private void ApplyStyles() {

        txtTitle.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        asaptxtServiceOrder.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        asaptxtCustomerName.setTypeface(tf_HELVETICA_55_ROMAN);
        asaptxtPartDescription.setTypeface(tf_HELVETICA_45_LIGHT);
        txtUnitPrice.setTypeface(tf_HELVETICA_45_LIGHT);
        txtQuantity.setTypeface(tf_HELVETICA_45_LIGHT);
        actvPart.setTypeface(tf_HELVETICA_45_LIGHT);
        btnSaveAndNew.setTypeface(tf_HELVETICA_45_LIGHT);
        btnSaveAndClose.setTypeface(tf_HELVETICA_45_LIGHT);
        txtRPCount.setTypeface(tf_HELVETICA_65_MEDIUM);
    }

    private void BindData() {
        // Shows the order as "<order no> - <segment no>" from the intent extras.
        asaptxtServiceOrder.setText(getIntent().getStringExtra("ServiceOrderNo") + " - " + getIntent().getStringExtra("ServiceOrderSegmentNo"));
        asaptxtCustomerName.setText(getIntent().getStringExtra("CustomerName"));
        //get warehouse list
        final PartsBO objPartsBO = new PartsBO();
        AsyncTask<Void, Void, ArrayList<Map<Object, Object>>> objAsync = new AsyncTask<Void, Void, ArrayList<Map<Object, Object>>>() {
            @Override
            protected void onPreExecute() {
                show();
            }

            @Override
            protected ArrayList<Map<Object, Object>> doInBackground(Void... params) {
                return objPartsBO.GetAllWarehouse(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getEmployeeNo());
            }

            @Override
            protected void onPostExecute(ArrayList<Map<Object, Object>> objWarehouses) {
                // Stored before the error check, so asWarehouses may hold a partial or null result
                // even when an error alert is shown.
                asWarehouses = objWarehouses;
                if (objPartsBO.ErrorText != null && !objPartsBO.ErrorText.equals("")) {
                    UIHelper.showErrorAlert(AddParts.this, AppConstants.convertBDEMessage(AddParts.this, objPartsBO.ErrorText), null);
                } else {
                    // The prompt is inserted at index 0 after the loop, which shifts every
                    // warehouse one spinner position past its asWarehouses index. With no
                    // warehouses only the prompt exists, so ValidateData rejects every save.
                    if (objWarehouses != null && objWarehouses.size() > 0) {
                        ArrayList<String> list = new ArrayList<String>();

                        for (Map<Object, Object> row : objWarehouses) {
                            list.add(row.get("WarehouseDescription").toString());
                        }
                        list.add(0, getResources().getString(R.string.selectwarehouse));

                        warehouseAdapter = new SpinnerAdapter(AddParts.this, list);
                        WarehouseSpinner.setAdapter(warehouseAdapter);
                    } else {
                        ArrayList<String> list = new ArrayList<String>();
                        list.add(getResources().getString(R.string.selectwarehouse));

                        warehouseAdapter = new SpinnerAdapter(AddParts.this, list);
                        WarehouseSpinner.setAdapter(warehouseAdapter);
                    }
                }

                // The progress indicator is hidden on both the error and success paths.
                hide();
            }
        };
        objAsync.execute();


    }

    /**
     * Fills code, description, quantity 1, warehouse and price from one part row. The setText
     * calls fire the watchers, which keep the fields because the row matches selectedPart or the
     * bound replacement. The flags must therefore be set before this runs.
     */
    private void BindPartData(Map<Object, Object> objPart) {

        actvPart.setText(objPart.get("PartCode").toString());
        actvPart.dismissDropDown();
        asaptxtPartDescription.setText(objPart.get("Description").toString());
        txtQuantity.setText("1");
        try {
            // getWarehouseIndex returns -1 for an unknown code, so setSelection(0) shows the
            // prompt. If the row has no "SCWarehouse", the exception is caught and the spinner
            // stays as it was.
            warehouseIndex = getWarehouseIndex(objPart.get("SCWarehouse").toString());
            WarehouseSpinner.setSelection(warehouseIndex + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        actvPart.setTag(null);
        if (displayPartPrice)
            txtUnitPrice.setText(objPart.get("YourPrice").toString());
        isPartSelected = false;
        txtViewInventory.setVisibility(View.VISIBLE);
    }

    /**
     * Returns an asWarehouses index for a code. A single warehouse gives 0 whatever the code is.
     * Otherwise the trimmed codes are compared in order: for codes "W1" and "W2 ", searching "W2"
     * gives 1, which is spinner position 2. With no list or no match it returns -1.
     */
    private int getWarehouseIndex(String warehouseCode) {
        int warehouseIndex = -1;

        try {
            if (asWarehouses != null && asWarehouses.size() > 0) {
                if (asWarehouses.size() == 1) {//set warehouse index as 0 if only one warehouse
                    warehouseIndex = 0;
                } else {
                    int index = 0;
                    for (Map<Object, Object> warehouse : asWarehouses) {
                        if (warehouse.get("WarehouseCode").toString().trim().equals(warehouseCode.trim())) {//compare warehousecodes
                            warehouseIndex = index;
                            break;
                        }
                        index++;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return warehouseIndex;
    }

    /**
     * Compares codes exactly, without trimming, and returns "" when there is no list or no match.
     */
    private String GetWarehouseDescription(String warehouseCode) {
        if (asWarehouses != null && asWarehouses.size() > 0) {
            for (Map<Object, Object> warehouse : asWarehouses) {
                if (warehouse.get("WarehouseCode").equals(warehouseCode))
                    return warehouse.get("WarehouseDescription").toString();
            }
        }

        return "";
    }

    /**
     * The code is read from asWarehouses at warehouseIndex, the spinner position minus one. When
     * the prompt is selected, the index is -1, the lookup throws, the exception is caught, and the
     * result is "".
     */
    private String GetWarehouseCode(String warehouseDescription) {
        String warehouseCode = "";
        try {
            if (asWarehouses != null && asWarehouses.size() > 0) {
                warehouseCode = asWarehouses.get(warehouseIndex).get("WarehouseCode").toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return warehouseCode;
    }

    /**
     * Two checks run in sequence. The first rejects an empty code, an empty quantity, or a
     * missing, empty or prompt warehouse. The second rejects a quantity of 0 or less, focuses the
     * field and reopens the keyboard after the alert. Both alerts can appear: an empty code with
     * quantity "0" shows the first and then the second.
     */
    private boolean ValidateData() {
        boolean isValid = false;

        if (actvPart.getText().toString().trim().length() == 0 || txtQuantity.getText().toString().trim().length() == 0 || WarehouseSpinner.getSelectedItem() == null || WarehouseSpinner.getSelectedItem().toString().equals("") ||
                WarehouseSpinner.getSelectedItem().toString().equals(getResources().getString(R.string.selectwarehouse))) {
            //alerts
            UIHelper.showAlertDialog(this, getResources().getString(R.string.warning), getResources().getString(R.string.addpartvalidation), getResources().getString(R.string.ok), null);
        } else
            isValid = true;

        //Compare with quantity
        if (txtQuantity.getText().toString().trim().length() > 0 && Integer.valueOf(txtQuantity.getText().toString().trim()) <= 0) {
            //alerts
            UIHelper.showAlertDialog(this, getResources().getString(R.string.warning), getResources().getString(R.string.partqtygtzero), getResources().getString(R.string.ok), new ICallBackHelper() {
                @Override
                public void callBack(Object objData) {
                    ShowHideKeyBoard(txtQuantity, true);
                }
            });
            txtQuantity.requestFocus();
            isValid = false;
        }

        return isValid;
    }

    /**
     * Resets every input. Clearing actvPart fires the watchers, which find no matching text and
     * clear the dependent fields as well.
     */
    private void ClearData() {
        actvPart.setText("");
        actvPart.setTag(null);
        asaptxtPartDescription.getText().clear();
        txtUnitPrice.setText("");
        txtQuantity.setText("");
        WarehouseSpinner.setSelection(0);
        txtViewInventory.setVisibility(View.GONE);
    }

    /**
     * The flag names the field to clear: true, used by the description watcher, empties the part
     * code; false empties the description. Price, quantity, warehouse and the inventory link are
     * reset in both cases.
     */
    private void ClearDataAfterBlankPart(boolean IsPartCode) {
        if (IsPartCode) {
            actvPart.getText().clear();
        } else {
            asaptxtPartDescription.getText().clear();
        }

        txtUnitPrice.setText("");
        txtQuantity.setText("");
        WarehouseSpinner.setSelection(0);
        txtViewInventory.setVisibility(View.GONE);
    }

    /**
     * The code, quantity and warehouse code are read on the main thread before the task starts, so
     * the background call does not touch views.
     */
    private void AddPart(final boolean IsSaveAndClose) {

        final PartsBO objPartsBO = new PartsBO();
        final String PartCode = actvPart.getText().toString();
        final String Quantity = txtQuantity.getText().toString();
        final String Warehouse = GetWarehouseCode(WarehouseSpinner.getSelectedItem().toString());
        AsyncTask<Void, Void, String> objAsync = new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                show();
            }

            @Override
            protected String doInBackground(Void... params) {
                return objPartsBO.AddPart(SessionHelper.getCredentials().getCompany(), getIntent().getStringExtra("ServiceOrderNo"),
                        getIntent().getStringExtra("ServiceOrderSegmentNo"), PartCode, Quantity, Warehouse);
            }

            @Override
            protected void onPostExecute(String strResponse) {
                hide();
                // A PartsBO error takes priority. Otherwise a non-empty response string is shown
                // as information, and only an empty or null response counts as a successful add.
                if (objPartsBO.ErrorText != null && !objPartsBO.ErrorText.equals("")) {
                    UIHelper.showErrorAlert(AddParts.this, AppConstants.convertBDEMessage(AddParts.this, objPartsBO.ErrorText), null);
                } else {
                    if (strResponse != null && !strResponse.equals("")) {
                        //show error
                        UIHelper.showInformationAlert(AddParts.this, strResponse, null);
                    } else {
                        // The form is cleared only after a successful add.
                        ClearData();
                        // The string is fetched here, but no success message is shown on this
                        // path.
                        getResources().getString(R.string.addpartsuccess);

                        //update parts count in assigned orders
                        if (serviceOrderIndex >= 0) {
                            // The order row is taken from the shared session list at the index
                            // received in onCreate.
                            Map<Object, Object> selectedOrder = SessionHelper.AssginedOrders.get(serviceOrderIndex);

                            // PartCount is parsed as a double and truncated, so "3.0" becomes 3
                            // and the stored count becomes 4.
                            int newPartsCount = Double.valueOf(selectedOrder.get("PartCount").toString()).intValue();
                            newPartsCount += 1;
                            AppConstants.UpdateServiceOrderPartCount(selectedOrder.get("ServiceOrderNo").toString(), selectedOrder.get("ServiceOrderSegmentNo").toString(), newPartsCount);

                            //send broadcast to update parts count in Service Orders activity
                            Intent intent = new Intent("RefreshServiceOrderPartsCount");
                            // Activities registered for this local action refresh their part
                            // counts.
                            LocalBroadcastManager.getInstance(AddParts.this).sendBroadcast(intent);
                        }

                        //send broadcast to refresh parts in Service Order Details activity
                        Intent intent = new Intent("RefreshServiceOrderParts");
                        // Sent after every successful add, even when serviceOrderIndex is
                        // negative.
                        LocalBroadcastManager.getInstance(AddParts.this).sendBroadcast(intent);

                        if (IsSaveAndClose) {
                            finish();
                        } else {
                            // Save and new keeps the screen open and reopens the keyboard on the
                            // part code field for the next entry.
                            ShowHideKeyBoard(actvPart, true);
                        }
                    }
                }
            }
        };

        objAsync.execute();
    }

    //region : "Part and Replacement Parts API"
    private void getPartPrice(final Map<Object, Object> objPart, final boolean isReplacePartSelected) {
        PartsBO objPartsBO = new PartsBO();
        AsyncTask<Void, Void, Map<Object, Object>> objAsync = new AsyncTask<Void, Void, Map<Object, Object>>() {
            @Override
            protected void onPreExecute() {
                show();
            }

            @Override
            protected Map<Object, Object> doInBackground(Void... params) {
                return objPartsBO.GetPriceOfPart(SessionHelper.getCredentials().getCompany(), getIntent().getStringExtra("CustomerCode"), getIntent().getStringExtra("CustomerCurrency"),
                        objPart.get("PartCode").toString(), "1", objPart.get("Unit").toString(), getIntent().getStringExtra("ServiceOrderNo"), getIntent().getStringExtra("ServiceOrderSegmentNo"),
                        SessionHelper.getCredentials().getEmployeeNo());
            }

            @Override
            protected void onPostExecute(Map<Object, Object> objPartPrice) {
                hide();
                if (objPartsBO.ErrorText != null && !objPartsBO.ErrorText.equals("")) {
                    // On an error the whole form is cleared before the alert, so no part stays
                    // bound.
                    ClearData();
                    UIHelper.showErrorAlert(AddParts.this, AppConstants.convertBDEMessage(AddParts.this, objPartsBO.ErrorText), null);
                } else {
                    // A null or empty result binds nothing and starts no replacement lookup, so
                    // the fields keep what the watchers left.
                    if (objPartPrice != null && objPartPrice.size() > 0) {
                        // The price is written into the caller's own map, so selectedPart or the
                        // replacement row keeps it for later rebinding.
                        objPart.put("YourPrice", objPartPrice.get("YourPrice").toString());
                        if (!isReplacePartSelected) {
                            Handler handler = new Handler();
                            Runnable r = new Runnable() {
                                @Override
                                public void run() {
                                    getReplacementParts();
                                }
                            };
                            handler.postDelayed(r, 100);
                        }
                        // BindPartData runs now, before the delayed lookup, so actvPart holds the
                        // code that getReplacementParts reads.
                        BindPartData(objPart);
                    }
                }
            }
        };
        objAsync.execute();
    }

    private void getReplacementParts() {
        PartsBO objPartsBO = new PartsBO();
        // Captured on the main thread when the lookup starts; it becomes the code searched in the
        // background.
        final String PartCode = actvPart.getText().toString();

        try {
            AsyncTask<Void, Void, Boolean> objAsync = new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected void onPreExecute() {
                    show();
                }

                @Override
                protected Boolean doInBackground(Void... params) {
                    // The field is replaced from the background thread; onPostExecute reads it
                    // after this returns.
                    replacementParts = objPartsBO.GetReplacementParts(PartCode, SessionHelper.getCredentials().getEmployeeNo());
                    return true;
                }

                @Override
                protected void onPostExecute(Boolean isTrue) {
                    hide();
                    if (objPartsBO.ErrorText != null && !objPartsBO.ErrorText.equals("")) {
                        ClearData();
                        UIHelper.showErrorAlert(AddParts.this, AppConstants.convertBDEMessage(AddParts.this, objPartsBO.ErrorText), null);
                    } else {
                        // The badge shows the count when there are replacements; otherwise it is
                        // hidden and set to "0".
                        if (replacementParts != null && replacementParts.size() > 0) {
                            rrRPCount.setVisibility(View.VISIBLE);
                            txtRPCount.setText(String.valueOf(replacementParts.size()));
                        } else {
                            rrRPCount.setVisibility(View.GONE);
                            txtRPCount.setText("0");
                        }
                    }
                }
            };
            objAsync.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //endregion

    //region
    public void SyncOfflineTransactions(final ICallBackHelper callBackHelper) {
        final Dialog dialog = UIHelper.showSyncDialog(AddParts.this, getResources().getString(R.string.uploadingdata));
        final SynchronizeBO synchronizeBO = new SynchronizeBO();
        try {
            AsyncTask<Void, Void, Boolean> objAsync = new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected void onPreExecute() {
                    dialog.show();
                }

                @Override
                protected Boolean doInBackground(Void... params) {
                    //Sync Segment text
                    SynchronizeBO.SyncOfflineSegmentText();
                    //Sync Transactions
                    return synchronizeBO.SyncOfflineTransactions();
                }

                // Segment text is uploaded before transactions, and only the transaction result
                // counts as success. The callback runs only on success; the dialog is dismissed
                // either way.
                @Override
                protected void onPostExecute(Boolean isSuccess) {
                    if (isSuccess && callBackHelper != null)
                        callBackHelper.callBack(null);
                    dialog.dismiss();
                }
            };
            objAsync.execute();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    //endregion

    //region: "Check View Access rights for Parts Price"
    private void CheckAccessRights() {
        Map<Object, Object> objAccessRights = AppConstants.GetAccessRightsDetails("partsprice");

        if (objAccessRights != null) { //credentails row exist
            // Boolean.valueOf is true only for "true" in any letter case, so any other value hides
            // the price and turns off price fetching.
            if (!Boolean.valueOf(objAccessRights.get("View").toString())) { //disable
                displayPartPrice = false;
                txtUnitPrice.setVisibility(View.GONE);
            }
        }
    }
    //endregion

    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                //scroll to the bottom once the field gains focus
                scrollview.postDelayed(new Runnable() {
                    public void run() {
                        scrollview.smoothScrollTo(0, scrollview.getHeight());
                    }
                }, 1000);
            }
        }
    };

}
