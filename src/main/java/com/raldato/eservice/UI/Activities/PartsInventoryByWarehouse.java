/*
 * Shows how much of one part each warehouse holds for a service order, and lets the user open one
 * warehouse's locations. onCreate binds and styles the views, then posts BindData 100 ms later.
 * BindData builds the header lines from intent extras and loads the inventory on a background
 * task: online from PartsBO, which is then cached through CDHelper, or offline from that cache.
 * The loaded list is kept in partInventories, and the item-click handler indexes it by position to
 * build the extras for PartsInventoryByWarehouseLocation. When NetworkStatusChanged finds a
 * connection and queued offline work, it calls SyncOfflineTransactions to upload it.
 */
package com.raldato.eservice.UI.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.BusinessObjects.PartsBO;
import com.raldato.eservice.BusinessObjects.SynchronizeBO;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Adapters.PartsInventoryWarehouseListAdapter;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.CustomTypefaceSpan;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Helper.UIHelper;

import java.util.ArrayList;
import java.util.Map;

public class PartsInventoryByWarehouse extends BaseActivity {

    TextView txtTitle, txtServiceOrder, txtPartCode, txtPartDescription, txtPartDetailsHeader, txtInventoryByWarehouse, txtNoInventoryMessage;
    Button btnBack;
    PartsInventoryWarehouseListAdapter adapter;
    /**
     * Stays null until the background load finishes in onPostExecute. The adapter is built from
     * this same list, so a clicked list position indexes the matching row map.
     */
    ArrayList<Map<Object, Object>> partInventories;
    ListView lvServiceOrderPartsInventory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parts_inventory_by_warehouse);
        InitializeControls();
        ApplyStyles();
        btnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PartsInventoryByWarehouse.this.finish();
            }
        });
        // BindData is deferred to a later main-thread message rather than run inside onCreate. It
        // updates views and starts an AsyncTask, so it must stay on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                BindData();
            }
        }, 100);

        lvServiceOrderPartsInventory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The service order and part extras are copied unchanged from this activity's own
                // intent. Only the three warehouse fields come from the clicked row.
                Intent intent = new Intent(PartsInventoryByWarehouse.this, PartsInventoryByWarehouseLocation.class);
                intent.putExtra("ServiceOrderNo", getIntent().getStringExtra("ServiceOrderNo"));
                intent.putExtra("ServiceOrderSegmentNo", getIntent().getStringExtra("ServiceOrderSegmentNo"));
                intent.putExtra("PartCode", getIntent().getStringExtra("PartCode"));
                intent.putExtra("PartDescription", getIntent().getStringExtra("PartDescription"));
                // Each row map needs WarehouseCode, WarehouseDescription and InventoryUnit
                // entries, because their string forms are read directly here.
                intent.putExtra("WarehouseCode", AppConstants.ParseNullEmptyString(partInventories.get(position).get("WarehouseCode").toString()));
                intent.putExtra("WarehouseDescription", AppConstants.ParseNullEmptyString(partInventories.get(position).get("WarehouseDescription").toString()));
                // The row's InventoryUnit value is passed under the extra name "Unit".
                intent.putExtra("Unit", AppConstants.ParseNullEmptyString(partInventories.get(position).get("InventoryUnit").toString()));
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected boolean useToolbar() {
        // Opts out of the base activity's toolbar hook; this screen's own btnBack handles going
        // back.
        return false;
    }


    @Override
    public void NetworkStatusChanged() {
        if (haveNetworkConnection()) {
            // A sync starts only when at least one of the two offline queues, transactions or
            // segment texts, has entries. It passes a null callback, so nothing runs after a
            // successful upload except dismissing the dialog.
            if (CDHelper.GetOfflineTransactionForSync().size() > 0 || CDHelper.GetOfflineSegmentTextForSync().size() > 0) {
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
        btnBack = (Button) findViewById(R.id.btnBack);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtServiceOrder = (TextView) findViewById(R.id.txtServiceOrder);
        txtPartCode = (TextView) findViewById(R.id.txtPartCode);
        txtPartDescription = (TextView) findViewById(R.id.txtPartDescription);
        txtPartDetailsHeader = (TextView) findViewById(R.id.txtPartDetailsHeader);
        txtInventoryByWarehouse = (TextView) findViewById(R.id.txtInventoryByWarehouse);
        lvServiceOrderPartsInventory = (ListView) findViewById(R.id.lvServiceOrderPartsInventory);
        txtNoInventoryMessage = (TextView) findViewById(R.id.txtNoInventoryMessage);
    }

    private void ApplyStyles() {
        txtTitle.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtPartDetailsHeader.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtInventoryByWarehouse.setTypeface(tf_HELVETICA_55_ROMAN);
        txtNoInventoryMessage.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
    }

    private void BindData() {
        // Each line is "<label> : <value>": label styled up to the colon, value styled after the separator
        String strServiceOrder = getResources().getString(R.string.serviceorder);
        String strSO = getIntent().getStringExtra("ServiceOrderNo") + " - " + getIntent().getStringExtra("ServiceOrderSegmentNo");
        SpannableStringBuilder cs = new SpannableStringBuilder(strServiceOrder + " : " + strSO);
        // Offsets worked for a label of length 13: the text is label + " : " + value, so span
        // 0..15 (end exclusive) covers the label plus the space and colon. Index 15 is the space
        // after the colon and gets no span, and the value spans start at 16 (length + 3). Any
        // change to the " : " separator must also change the +2 and +3 offsets in all three
        // blocks.
        cs.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_55_ROMAN), 0, strServiceOrder.length() + 2, android.text.Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        cs.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_CONEDENSED_BLACK), strServiceOrder.length() + 3, cs.length(), android.text.Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ForegroundColorSpan fcsGold = new ForegroundColorSpan(PartsInventoryByWarehouse.this.getResources().getColor(R.color.customer_name));
        ForegroundColorSpan fcsGray = new ForegroundColorSpan(PartsInventoryByWarehouse.this.getResources().getColor(R.color.customer_address));
        cs.setSpan(fcsGold, 0, strServiceOrder.length() + 2, android.text.Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        cs.setSpan(fcsGray, strServiceOrder.length() + 3, cs.length(), android.text.Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        txtServiceOrder.setText(cs);

        String strPartCode = getResources().getString(R.string.partcode);
        // Only the part code passes through ParseNullEmptyString. The service order and
        // description extras are concatenated as received.
        String strCode = AppConstants.ParseNullEmptyString(getIntent().getStringExtra("PartCode"));
        cs = new SpannableStringBuilder(strPartCode + " : " + strCode);
        cs.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_55_ROMAN), 0, strPartCode.length() + 2, android.text.Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        cs.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_CONEDENSED_BLACK), strPartCode.length() + 3, cs.length(), android.text.Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        cs.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.customer_name)), 0, strPartCode.length() + 2, android.text.Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        cs.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.customer_address)), strPartCode.length() + 3, cs.length(), android.text.Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        txtPartCode.setText(cs);

        String strPartDescription = getResources().getString(R.string.partdescription);
        String strDescription = getIntent().getStringExtra("PartDescription");
        cs = new SpannableStringBuilder(strPartDescription + " : " + strDescription);
        cs.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_55_ROMAN), 0, strPartDescription.length() + 2, android.text.Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        cs.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_CONEDENSED_BLACK), strPartDescription.length() + 3, cs.length(), android.text.Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        cs.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.customer_name)), 0, strPartDescription.length() + 2, android.text.Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        cs.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.customer_address)), strPartDescription.length() + 3, cs.length(), android.text.Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        txtPartDescription.setText(cs);

        // These are read on the UI thread before the task starts and captured as finals, so
        // doInBackground uses fixed values for company and part number.
        final PartsBO objPartsBO = new PartsBO();
        final String company = SessionHelper.getCredentials().getCompany();
        final String partNo = getIntent().getStringExtra("PartCode");
        new AsyncTask<Void, Void, ArrayList<Map<Object, Object>>>() {

            @Override
            protected void onPreExecute() {
                // show() here and hide() at the end of onPostExecute bracket the load. Both run on
                // the UI thread.
                PartsInventoryByWarehouse.this.show();
            }

            @Override
            protected ArrayList<Map<Object, Object>> doInBackground(Void... arg0) {
                // Online: fetch and cache; offline: read the cached inventory
                ArrayList<Map<Object, Object>> soPartsInventory = null;
                if (haveNetworkConnection()) {
                    soPartsInventory = objPartsBO.GetInventoryByWarehouse(company, partNo, SessionHelper.getCredentials().getEmployeeNo());
                    // The fresh result is saved under company, service center key and part number.
                    // A later offline visit reads it back by company and part number alone.
                    CDHelper.SavePartsInventoryWarehouse(company, SessionHelper.getCredentials().getServiceCenterKey(), partNo, soPartsInventory);
                } else {
                    soPartsInventory = CDHelper.GetPartsInvetoryWarehouse(company, partNo);
                }
                return soPartsInventory;
            }

            @Override
            protected void onPostExecute(ArrayList<Map<Object, Object>> soInventory) {
                partInventories = soInventory;
                // A null result and an empty list are treated the same way: the list is hidden and
                // the no-inventory message is shown instead.
                if (partInventories != null && partInventories.size() > 0) {
                    adapter = new PartsInventoryWarehouseListAdapter(PartsInventoryByWarehouse.this, R.layout.partsinventorywarehouse_listitem, partInventories);
                    lvServiceOrderPartsInventory.setAdapter(adapter);
                } else {
                    lvServiceOrderPartsInventory.setVisibility(View.GONE);
                    txtNoInventoryMessage.setVisibility(View.VISIBLE);
                    txtNoInventoryMessage.setText(getResources().getString(R.string.noinventorymsg));
                }
                PartsInventoryByWarehouse.this.hide();
            }
        }.execute();
    }


    /**
     * May be called with a null callback, as NetworkStatusChanged does. The callback only runs
     * after a successful transaction upload.
     */
    public void SyncOfflineTransactions(final ICallBackHelper callback) {
        // The dialog is created on the calling thread before the task exists, so onPreExecute and
        // onPostExecute can show and dismiss the same instance.
        final Dialog dialog = UIHelper.showSyncDialog(this, getResources().getString(R.string.uploadingdata));
        final SynchronizeBO synchronizeBO = new SynchronizeBO();
        try {

            new AsyncTask<Void, Void, Boolean>() {

                @Override
                protected void onPreExecute() {
                    dialog.show();
                }

                @Override
                protected Boolean doInBackground(Void... arg0) {
                    // Segment texts are uploaded first and that call's result is not checked.
                    // Success depends only on the transaction upload that follows.
                    SynchronizeBO.SyncOfflineSegmentText();
                    return synchronizeBO.SyncOfflineTransactions();
                }

                @Override
                protected void onPostExecute(Boolean isSuccess) {
                    // The callback runs only on success, but the dialog is dismissed either way.
                    if (isSuccess) {
                        if (callback != null) {
                            callback.callBack(null);
                        }
                    }
                    dialog.dismiss();
                }
            }.execute();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
