/*
 * Shows one part's stock in one warehouse, broken down by warehouse location. The labels come from
 * intent extras and the rows come from a background lookup. onCreate inflates the layout, looks up
 * and styles the views, and wires the back button. It then posts BindData to run 100 ms later.
 * BindData formats six two-part labels and starts an AsyncTask that reads rows from PartsBO when
 * online, caching them through CDHelper, or reads that cache when offline; the list or an
 * empty-state message is then filled on the UI thread. Separately, NetworkStatusChanged uploads
 * queued offline data through SynchronizeBO behind a progress dialog.
 */
package com.raldato.eservice.UI.Activities;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.BusinessObjects.PartsBO;
import com.raldato.eservice.BusinessObjects.SynchronizeBO;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Adapters.PartsInventoryWarehouseLocationListAdapter;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.CustomTypefaceSpan;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Helper.UIHelper;

import java.util.ArrayList;
import java.util.Map;

/**
 * Activity that shows a part's inventory by warehouse location, with the header values taken from
 * intent extras and the rows from a background lookup.
 */
public class PartsInventoryByWarehouseLocation extends BaseActivity {

    Button btnBack;
    TextView txtTitle, txtServiceOrder, txtPartCode, txtPartDescription, txtWarehouseCode, txtWarehouseDescription,
            txtUnit, txtPartDetailsHeader, txtInventoryByWarehouseLocation;
    ListView lvPartsInventoryWarehouseLocation;
    TextView txtNoInventoryMessage;
    /**
     * Rows from the last lookup, one map per location; assigned only in onPostExecute, so it stays
     * null until the background task finishes.
     */
    ArrayList<Map<Object, Object>> partInventories;

    /**
     * Created only when the lookup returns at least one row; stays null on the empty path.
     */
    PartsInventoryWarehouseLocationListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parts_inventory_by_warehouse_location);
        // Views must be looked up before ApplyStyles and the click listener use them, or those
        // calls would dereference null fields.
        InitializeControls();
        ApplyStyles();
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The no-argument Handler binds to the main thread's looper, so BindData runs on the UI
        // thread after onCreate has returned and 100 ms have passed.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BindData();
            }
        }, 100);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Adds nothing to the base handling, so every menu item is handled by BaseActivity.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void NetworkStatusChanged() {
        // A connection alone starts nothing; an upload is started only if at least one of the two
        // offline queues holds entries.
        if (haveNetworkConnection()) {
            if (CDHelper.GetOfflineTransactionForSync().size() > 0 || CDHelper.GetOfflineSegmentTextForSync().size() > 0) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A null callback means nothing further runs after a successful upload;
                        // only the dialog is dismissed.
                        SyncOfflineTransactions(null);
                    }
                }, 100);
            }
        }
    }

    /**
     * Binds each view field to its id in activity_parts_inventory_by_warehouse_location; a missing
     * id leaves that field null.
     */
    private void InitializeControls() {
        btnBack = (Button) findViewById(R.id.btnBack);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtServiceOrder = (TextView) findViewById(R.id.txtServiceOrder);
        txtPartCode = (TextView) findViewById(R.id.txtPartCode);
        txtPartDescription = (TextView) findViewById(R.id.txtPartDescription);
        txtWarehouseCode = (TextView) findViewById(R.id.txtWarehouseCode);
        txtWarehouseDescription = (TextView) findViewById(R.id.txtWarehouseDescription);
        txtUnit = (TextView) findViewById(R.id.txtUnit);
        txtPartDetailsHeader = (TextView) findViewById(R.id.txtPartDetailsHeader);
        txtInventoryByWarehouseLocation = (TextView) findViewById(R.id.txtInventoryByWarehouseLocation);
        lvPartsInventoryWarehouseLocation = (ListView) findViewById(R.id.lvPartsInventoryWarehouseLocation);
        txtNoInventoryMessage = (TextView) findViewById(R.id.txtNoInventoryMessage);
    }

    /**
     * Sets the bold condensed typeface on the header, title and empty-message views, and the
     * regular typeface on the section heading.
     */
    private void ApplyStyles() {
        txtTitle.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtPartDetailsHeader.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtInventoryByWarehouseLocation.setTypeface(tf_HELVETICA_55_ROMAN);
        txtNoInventoryMessage.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
    }

    /**
     * Fills the six header labels from intent extras, then loads the location rows off the UI
     * thread.
     */
    private void BindData() {
        //Set Service Order Details
        String strServiceOrderMessage = getResources().getString(R.string.serviceorder);
        // Both the order number and the segment number are read raw, without ParseNullEmptyString,
        // and joined with a dash.
        String strServiceOrderData = getIntent().getStringExtra("ServiceOrderNo") + " - " + getIntent().getStringExtra("ServiceOrderSegmentNo");

        // Each label is built as label + " : " + value, and four spans style its two halves. The
        // first pair covers 0 to label length + 2, which is the label and " :". The second pair
        // runs from label length + 3 to the end, so the single space between them gets neither
        // span. For example, with label Unit and value EA, the text is "Unit : EA": indices 0 to 6
        // take the regular face and label colour, index 6 is the bare space, and 7 to 9 take the
        // bold face and value colour.
        SpannableStringBuilder stringBuilderSO = new SpannableStringBuilder(strServiceOrderMessage + " : " + strServiceOrderData);
        // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted at a span's end join that span, but not text
        // inserted at its start.
        stringBuilderSO.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_55_ROMAN), 0, strServiceOrderMessage.length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        stringBuilderSO.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_CONEDENSED_BLACK), strServiceOrderMessage.length() + 3, stringBuilderSO.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        stringBuilderSO.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.customer_name)), 0, strServiceOrderMessage.length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        stringBuilderSO.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.customer_address)), strServiceOrderMessage.length() + 3, stringBuilderSO.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        txtServiceOrder.setText(stringBuilderSO);

        //Set Part Code
        String strPartCodeMessage = getResources().getString(R.string.partcode);
        // Only the part code and warehouse code labels pass through ParseNullEmptyString; the
        // description and unit extras are shown as received.
        String strPartCodeData = AppConstants.ParseNullEmptyString(getIntent().getStringExtra("PartCode"));

        SpannableStringBuilder stringBuilderPCD = new SpannableStringBuilder(strPartCodeMessage + " : " + strPartCodeData);
        stringBuilderPCD.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_55_ROMAN), 0, strPartCodeMessage.length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        stringBuilderPCD.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_CONEDENSED_BLACK), strPartCodeMessage.length() + 3, stringBuilderPCD.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        stringBuilderPCD.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.customer_name)), 0, strPartCodeMessage.length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        stringBuilderPCD.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.customer_address)), strPartCodeMessage.length() + 3, stringBuilderPCD.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        txtPartCode.setText(stringBuilderPCD);

        //Set Part Description
        String strPartDescMessage = getResources().getString(R.string.partdescription);
        String strPartDescData = getIntent().getStringExtra("PartDescription");

        SpannableStringBuilder stringBuilderPD = new SpannableStringBuilder(strPartDescMessage + " : " + strPartDescData);
        stringBuilderPD.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_55_ROMAN), 0, strPartDescMessage.length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        stringBuilderPD.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_CONEDENSED_BLACK), strPartDescMessage.length() + 3, stringBuilderPD.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        stringBuilderPD.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.customer_name)), 0, strPartDescMessage.length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        stringBuilderPD.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.customer_address)), strPartDescMessage.length() + 3, stringBuilderPD.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        txtPartDescription.setText(stringBuilderPD);

        //Set WareHouseCode
        String strWareHouseCodeMessage = getResources().getString(R.string.warehousecode);
        String strWareHouseCodeData = AppConstants.ParseNullEmptyString(getIntent().getStringExtra("WarehouseCode"));

        SpannableStringBuilder stringBuilderWHCD = new SpannableStringBuilder(strWareHouseCodeMessage + " : " + strWareHouseCodeData);
        stringBuilderWHCD.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_55_ROMAN), 0, strWareHouseCodeMessage.length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        stringBuilderWHCD.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_CONEDENSED_BLACK), strWareHouseCodeMessage.length() + 3, stringBuilderWHCD.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        stringBuilderWHCD.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.customer_name)), 0, strWareHouseCodeMessage.length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        stringBuilderWHCD.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.customer_address)), strWareHouseCodeMessage.length() + 3, stringBuilderWHCD.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        txtWarehouseCode.setText(stringBuilderWHCD);

        //Set Warehouse Description
        String strWareHouseDescMessage = getResources().getString(R.string.warehousedescription);
        String strWareHouseDescData = getIntent().getStringExtra("WarehouseDescription");

        SpannableStringBuilder stringBuilderWHDM = new SpannableStringBuilder(strWareHouseDescMessage + " : " + strWareHouseDescData);
        stringBuilderWHDM.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_55_ROMAN), 0, strWareHouseDescMessage.length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        stringBuilderWHDM.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_CONEDENSED_BLACK), strWareHouseDescMessage.length() + 3, stringBuilderWHDM.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        stringBuilderWHDM.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.customer_name)), 0, strWareHouseDescMessage.length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        stringBuilderWHDM.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.customer_address)), strWareHouseDescMessage.length() + 3, stringBuilderWHDM.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        txtWarehouseDescription.setText(stringBuilderWHDM);

        //Set Unit
        String strUnitMessage = getResources().getString(R.string.unit);
        String strUnitData = getIntent().getStringExtra("Unit");

        SpannableStringBuilder stringBuilderUnit = new SpannableStringBuilder(strUnitMessage + " : " + strUnitData);
        stringBuilderUnit.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_55_ROMAN), 0, strUnitMessage.length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        stringBuilderUnit.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_CONEDENSED_BLACK), strUnitMessage.length() + 3, stringBuilderUnit.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        stringBuilderUnit.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.customer_name)), 0, strUnitMessage.length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        stringBuilderUnit.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.customer_address)), strUnitMessage.length() + 3, stringBuilderUnit.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        txtUnit.setText(stringBuilderUnit);


        // These are declared final so the anonymous AsyncTask can capture them; the task reads
        // them on its background thread.
        final PartsBO objPartsBO = new PartsBO();
        final String COM = SessionHelper.getCredentials().getCompany();
        // The query uses the raw extras, not the parsed display strings built above.
        final String partCode = getIntent().getStringExtra("PartCode");
        final String warehouseCode = getIntent().getStringExtra("WarehouseCode");

        new AsyncTask<Void, Void, ArrayList<Map<Object, Object>>>() {
            @Override
            protected void onPreExecute() {
                // Inherited show() is called on the UI thread before the lookup starts; hide() in
                // onPostExecute is its counterpart.
                show();
            }

            @Override
            protected ArrayList<Map<Object, Object>> doInBackground(Void... voids) {
                ArrayList<Map<Object, Object>> resultData;
                // The connection is checked on the background thread at run time, so the choice
                // between live data and cache is made when the task runs.
                if (haveNetworkConnection()) {
                    resultData = objPartsBO.GetInventoryByWarehouseLocation(COM, partCode, warehouseCode, SessionHelper.getCredentials().getEmployeeNo());
                    // The live result is written to the local cache keyed by company, service
                    // centre key, part and warehouse. This lets a later offline visit read it
                    // back.
                    CDHelper.SavePartsInventoryLocation(COM, SessionHelper.getCredentials().getServiceCenterKey(), partCode, warehouseCode, resultData);
                } else {
                    // The offline read uses company, part and warehouse only, without the service
                    // centre key used when saving.
                    resultData = CDHelper.GetPartsInvetoryLocation(COM, partCode, warehouseCode);
                }
                return resultData;
            }

            @Override
            protected void onPostExecute(ArrayList<Map<Object, Object>> soInventory) {
                partInventories = soInventory;
                // A null or empty result is treated as no inventory: the list is removed from the
                // layout and the message is shown in its place.
                if (partInventories != null && partInventories.size() > 0) {
                    adapter = new PartsInventoryWarehouseLocationListAdapter(PartsInventoryByWarehouseLocation.this, R.layout.partsinventorywarehouselocation_listitem, partInventories);
                    lvPartsInventoryWarehouseLocation.setAdapter(adapter);
                } else {
                    lvPartsInventoryWarehouseLocation.setVisibility(View.GONE);
                    txtNoInventoryMessage.setVisibility(View.VISIBLE);
                    txtNoInventoryMessage.setText(getResources().getString(R.string.noinventorymsg));
                }
                // Qualified with the activity so the call goes to the activity's hide(), not to a
                // member of the anonymous task.
                PartsInventoryByWarehouseLocation.this.hide();
            }
        }.execute();
    }

    @Override
    protected boolean useToolbar() {
        // This screen draws its own title bar with a back button, so the base toolbar is switched
        // off.
        return false;
    }


    /**
     * Uploads queued offline segment text and then offline transactions on a background thread,
     * behind a modal sync dialog.
     */
    public void SyncOfflineTransactions(final ICallBackHelper callback)
    {
        // The dialog is built on the calling thread before the task exists, and onPreExecute shows
        // it.
        final Dialog dialog = UIHelper.showSyncDialog(PartsInventoryByWarehouseLocation.this, getResources().getString(R.string.uploadingdata));
        final SynchronizeBO synchronizeBO = new SynchronizeBO();
        // The catch covers building and starting the task; work that runs later in doInBackground
        // or onPostExecute is outside it.
        try
        {
            new AsyncTask<Void, Void, Boolean>()
            {
                @Override
                protected void onPreExecute()
                {
                    dialog.show();
                }

                @Override
                protected Boolean doInBackground(Void... name)
                {
                    // Segment text goes first, through a static call whose result is ignored; only
                    // the transaction upload's result decides success.
                    SynchronizeBO.SyncOfflineSegmentText();
                    return synchronizeBO.SyncOfflineTransactions();
                }

                @Override
                protected void onPostExecute(Boolean isSuccess)
                {
                    // On success the optional callback is called with a null argument; on failure
                    // no callback is made.
                    if(isSuccess)
                    {
                        if(callback!=null)
                            callback.callBack(null);
                    }
                    // The dialog is dismissed whether the sync succeeded or not.
                    dialog.dismiss();
                }
            }.execute();
        }
        catch (Exception exception)
        {
            // Errors here are only printed, so the method returns normally and the caller gets no
            // signal.
            exception.printStackTrace();
        }
    }
}
