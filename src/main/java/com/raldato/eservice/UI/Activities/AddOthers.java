/*
 * Runs the screen that adds an "other" cost line to one service order segment. onCreate reads the
 * order details from intent extras and wires an autocomplete field: picking a suggestion stores
 * its map in selectedOther and fills the description and both quantities, and the text watcher
 * drops that selection once the text stops matching. Both save buttons run ValidateData and then,
 * 100 ms later, AddOther, which calls OthersBO.AddOthers on a background AsyncTask. On success it
 * clears the form, bumps the order's OthersCount, broadcasts local refresh intents and then either
 * finishes or stays open for another entry. NetworkStatusChanged starts an upload of queued
 * offline data when the device is connected and something is pending.
 */
package com.raldato.eservice.UI.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.BusinessObjects.OthersBO;
import com.raldato.eservice.BusinessObjects.SynchronizeBO;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Adapters.AutoSuggestAdapter;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Custom.ExtendedAutoCompleteTextView;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.DecimalDigitsInputFilter;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Helper.UIHelper;

import java.util.Map;

public class AddOthers extends BaseActivity {

    TextView txtTitle;
    TextView txtServiceOrder;
    TextView txtOtherDescription;
    EditText txtEstQuantity;
    EditText txtActQuantity;
    ExtendedAutoCompleteTextView actvOther;
    boolean isOtherSelected = false;
    Button btnSaveAndNew;
    Button btnSaveAndClose;
    Button btnBack;
    TextView aoCustomerName;


    AutoSuggestAdapter autoSuggestOthersAdapter;
    /**
     * The suggestion row the user picked, read through its "CostComponent" and "Description" keys.
     * Null means there is no valid pick, and ValidateData refuses to save while it is null, even
     * if the code field has text.
     */
    Map<Object, Object> selectedOther;
    /**
     * Index into SessionHelper.AssginedOrders for the order being edited, parsed from the
     * "serviceorderindex" extra. A negative value skips the count update after a save. Because it
     * is static, one value is shared by every instance of this activity.
     */
    static int serviceOrderIndex = 0;


    @Override
    protected boolean useToolbar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_others);

        InitializeControls();
        ApplyStyles();

        // Integer.valueOf throws NumberFormatException if the extra is missing or not an integer,
        // so callers must always pass it as a string.
        serviceOrderIndex = Integer.valueOf(getIntent().getStringExtra("serviceorderindex"));
        txtServiceOrder.setText(getIntent().getStringExtra("ServiceOrderNo")
                + " - " + getIntent().getStringExtra("ServiceOrderSegmentNo"));
        aoCustomerName.setText(getIntent().getStringExtra("CustomerName"));

        // Suggestions are requested as soon as one character has been typed.
        actvOther.setThreshold(1);
        autoSuggestOthersAdapter = new AutoSuggestAdapter(this, AppConstants.AutoSuggestTypes.OTHERS.toString());
        actvOther.setAdapter(autoSuggestOthersAdapter);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddOthers.this.finish();
            }
        });

        actvOther.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                isOtherSelected = false;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable Editable) {
                String selectedOtherStr= "";
                // With no current selection the compared code stays "", so the check below treats
                // any non-empty text as a mismatch.
                if(selectedOther != null) {
                    selectedOtherStr = selectedOther.get("CostComponent").toString();
                }else{
                    txtOtherDescription.setText("");
                    selectedOther = null;
                }
                // Any edit that makes the text differ from the selected code (ignoring case)
                // drops the selection and clears the description and both quantities. With
                // nothing selected the compared string is empty, so any typed text keeps the
                // quantities blank until a suggestion is picked.
                if (!selectedOtherStr.equalsIgnoreCase(actvOther.getText().toString())) {
                    txtOtherDescription.setText("");
                    txtEstQuantity.setText("");
                    txtActQuantity.setText("");
                    selectedOther = null;
                }
            }
        });

        actvOther.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                isOtherSelected = true;
                // The position i indexes the adapter's current item list, so the map is taken from
                // the same filtered results the user saw.
                selectedOther = autoSuggestOthersAdapter.GetItems().get(i);
                // selectedOther is assigned before this setText on purpose: setText fires the text
                // watcher, which keeps the selection only when the stored CostComponent matches
                // the field text.
                actvOther.setText(selectedOther.get("CostComponent").toString());
                txtOtherDescription.setText(selectedOther.get("Description").toString());
                // Both quantities default to 1 for a fresh pick, which passes the quantity checks
                // in ValidateData.
                txtEstQuantity.setText("1");
                txtActQuantity.setText("1");
            }
        });

        btnSaveAndClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation runs right away, but the save is posted 100 ms later on a main-thread
                // Handler, after the keyboard hide has been requested.
                ShowHideKeyBoard(txtActQuantity, false);
                if (ValidateData()) {
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AddOther(true);
                        }
                    }, 100);
                }
            }
        });

        // Same flow as save-and-close, but it passes false so the screen stays open and the
        // keyboard comes back on the code field for the next entry.
        btnSaveAndNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowHideKeyBoard(txtActQuantity, false);
                if (ValidateData()) {
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AddOther(false);
                        }
                    }, 100);
                }
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void NetworkStatusChanged() {
        if (haveNetworkConnection()) {
            // A sync starts only when at least one of the two offline queues has items. The null
            // callback means that after the upload only the progress dialog is dismissed.
            if (CDHelper.GetOfflineTransactionForSync().size() > 0 || CDHelper.GetOfflineSegmentTextForSync().size() > 0) {
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SyncOfflineTransactions(null);
                    }
                }, 100);
            }
        }
    }

    private void InitializeControls() {
        txtTitle = findViewById(R.id.txtTitle);
        txtServiceOrder = findViewById(R.id.txtServiceOrder);
        txtOtherDescription = findViewById(R.id.txtOtherDescription);
        txtEstQuantity = findViewById(R.id.txtEstQuantity);
        txtActQuantity = findViewById(R.id.txtActQuantity);
        actvOther = findViewById(R.id.actvOther);
        btnSaveAndNew = findViewById(R.id.btnSaveAndNew);
        btnSaveAndClose = findViewById(R.id.btnSaveAndClose);
        btnBack = findViewById(R.id.btnBack);
        aoCustomerName = findViewById(R.id.aoCustomerName);

        // For culture id 2 both save buttons take their height from the activity_title_height
        // dimension instead of the layout value.
        if (AppConstants.CULTURE_ID == 2) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) btnSaveAndNew.getLayoutParams();
            params.height = (int) getResources().getDimension(R.dimen.activity_title_height);
            btnSaveAndNew.setLayoutParams(params); //sets height dynamically

            params = (LinearLayout.LayoutParams) btnSaveAndClose.getLayoutParams();
            params.height = (int) getResources().getDimension(R.dimen.activity_title_height);
            btnSaveAndClose.setLayoutParams(params); //sets height dynamically
        }
    }

    private void ApplyStyles() {
        txtTitle.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtServiceOrder.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtOtherDescription.setTypeface(tf_HELVETICA_45_LIGHT);
        txtEstQuantity.setTypeface(tf_HELVETICA_45_LIGHT);
        // setFilters replaces any filters set in the layout, so this DecimalDigitsInputFilter(5,
        // 2) is the only input filter on each quantity field.
        txtEstQuantity.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(5, 2)});
        txtActQuantity.setTypeface(tf_HELVETICA_45_LIGHT);
        txtActQuantity.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(5, 2)});
        actvOther.setTypeface(tf_HELVETICA_45_LIGHT);
        btnSaveAndNew.setTypeface(tf_HELVETICA_45_LIGHT);
        btnSaveAndClose.setTypeface(tf_HELVETICA_45_LIGHT);
        aoCustomerName.setTypeface(tf_HELVETICA_55_ROMAN);
    }

    /**
     * Checks run in a fixed order and stop at the first failure. First any blank field gives one
     * alert and focuses the first blank one, in the order code, estimated, actual. Then estimated
     * must be above zero. Then actual must not be negative, so "0" is accepted for actual but
     * rejected for estimated. Last, a suggestion must be selected. Each failure shows its own
     * alert.
     */
    private boolean ValidateData() {
        boolean is_valid = false;
        if (actvOther.getText().toString().trim().length() == 0 ||
                txtEstQuantity.getText().toString().trim().length() == 0 ||
                txtActQuantity.getText().toString().trim().length() == 0) {
            UIHelper.showAlertDialog(this, getResources().getString(R.string.information),
                    getResources().getString(R.string.addothervalidation),
                    getResources().getString(R.string.ok), null);

            if (actvOther.getText().toString().trim().length() == 0) {
                actvOther.requestFocus();
            } else if (txtEstQuantity.getText().toString().trim().length() == 0) {
                txtEstQuantity.requestFocus();
            } else if (txtActQuantity.getText().toString().trim().length() == 0) {
                txtActQuantity.requestFocus();
            }
        } else if (txtEstQuantity.getText().toString().trim().length() > 0 && Double.valueOf(txtEstQuantity.getText().toString().trim()) <= 0) {
            UIHelper.showAlertDialog(this, getResources().getString(R.string.information),
                    getResources().getString(R.string.estqtygtzero),
                    getResources().getString(R.string.ok), new ICallBackHelper() {
                        @Override
                        public void callBack(Object result) {
                            // After the alert is dismissed the keyboard is reopened on the field
                            // that failed.
                            ShowHideKeyBoard(txtEstQuantity, true);
                        }
                    });
            txtEstQuantity.requestFocus();
        } else if (txtActQuantity.getText().toString().trim().length() > 0 && Double.valueOf(txtActQuantity.getText().toString().trim()) < 0) {
            UIHelper.showAlertDialog(this, getResources().getString(R.string.information),
                    getResources().getString(R.string.actqtygtzero),
                    getResources().getString(R.string.ok), new ICallBackHelper() {
                        @Override
                        public void callBack(Object result) {
                            ShowHideKeyBoard(txtActQuantity, true);
                        }
                    });
            txtActQuantity.requestFocus();
        } else if (selectedOther == null) {
            UIHelper.showInformationAlert(this, getResources().getString(R.string.incorrectcostcomponent), null);
        } else {
            is_valid = true;
        }
        return is_valid;
    }

    /**
     * Clearing the code field fires the text watcher, which sees "" differ from the stored code
     * and sets selectedOther back to null, so the next save needs a new pick.
     */
    private void ClearData() {
        actvOther.setText("");
        actvOther.setTag(null);
        txtOtherDescription.setText("");
        txtEstQuantity.setText("");
        txtActQuantity.setText("");
    }

    /**
     * Field values are read here on the main thread and captured as finals for the background
     * call.
     */
    private void AddOther(final boolean close) {
        final OthersBO objOthersBo = new OthersBO();
        final String costComponent = actvOther.getText().toString();
        final String estquantity = txtEstQuantity.getText().toString();
        final String actquantity = txtActQuantity.getText().toString();

        new AsyncTask<Void, Void, Integer>() {

            @Override
            protected void onPreExecute() {
                show();
            }

            @Override
            protected Integer doInBackground(Void... voids) {
                // Runs off the main thread. The company comes from the session credentials and the
                // order and segment numbers are read again from the intent. The returned value is
                // treated as the new line number.
                return objOthersBo.AddOthers(SessionHelper.getCredentials().getCompany(),
                        getIntent().getStringExtra("ServiceOrderNo"),
                        getIntent().getStringExtra("ServiceOrderSegmentNo"),
                        costComponent, estquantity, actquantity);
            }

            @Override
            protected void onPostExecute(Integer otherLineNo) {
                hide();
                // A non-empty ErrorText wins over the returned number. If there is no error text
                // and the result is not positive, nothing is shown and the form keeps its values.
                if (objOthersBo.ErrorText != null && !objOthersBo.ErrorText.equals("")) {
                    UIHelper.showErrorAlert(AddOthers.this,
                            AppConstants.convertBDEMessage(AddOthers.this, objOthersBo.ErrorText), null);
                } else if (otherLineNo > 0) {
                    // The form is cleared only after a successful add.
                    ClearData();

                    // OthersCount may be stored in decimal form, so it is parsed as a Double and
                    // truncated: "3.0" becomes 3, then 4 is written back through
                    // UpdateServiceOrderOtherCount using the order and segment numbers from the
                    // session map.
                    if (serviceOrderIndex >= 0) {
                        Map<Object, Object> order = SessionHelper.AssginedOrders.get(serviceOrderIndex);
                        Integer orderOthers = Double.valueOf(order.get("OthersCount").toString()).intValue();
                        orderOthers += 1;
                        AppConstants.UpdateServiceOrderOtherCount(
                                order.get("ServiceOrderNo").toString(),
                                order.get("ServiceOrderSegmentNo").toString(),
                                orderOthers);

                        Intent refreshOthersCount = new Intent("RefreshServiceOrderOthersCount");
                        LocalBroadcastManager.getInstance(AddOthers.this).sendBroadcast(refreshOthersCount);
                    }

                    // Sent after every successful add, whether or not the count update above ran.
                    Intent refreshOthers = new Intent("RefreshServiceOrderOthers");
                    LocalBroadcastManager.getInstance(AddOthers.this).sendBroadcast(refreshOthers);
                    if (close) {
                        AddOthers.this.finish();
                    } else {
                        ShowHideKeyBoard(actvOther, true);
                    }
                }
            }
        }.execute();
    }

    /**
     * Public entry point for uploading queued offline work. The dialog is built on the calling
     * thread, and the optional callback runs only if the transaction sync reports success.
     */
    public void SyncOfflineTransactions(final ICallBackHelper callBack) {
        final Dialog dialog = UIHelper.showSyncDialog(AddOthers.this, getResources().getString(R.string.uploadingdata));
        final SynchronizeBO synchronizeBO = new SynchronizeBO();
        try {
            new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected void onPreExecute() {
                    dialog.show();
                }

                @Override
                protected Boolean doInBackground(Void... voids) {
                    // Segment texts are uploaded first. Only the result of the transaction sync
                    // decides success.
                    SynchronizeBO.SyncOfflineSegmentText();
                    return synchronizeBO.SyncOfflineTransactions();
                }

                @Override
                protected void onPostExecute(Boolean success) {
                    if (success) {
                        if (callBack != null) {
                            callBack.callBack(null);
                        }
                    }
                    // The dialog is dismissed whether or not the sync succeeded. The callback runs
                    // only on success and only when one was passed.
                    dialog.dismiss();
                }
            }.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
