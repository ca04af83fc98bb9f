/*
 * Shows one page of service orders at a time, in a mode picked from the "caller" extra: assigned
 * orders, all orders, the notification list, a single order from a push notification, or the
 * started task. Each list load runs in an AsyncTask. When online it asks ServiceOrderBO for the
 * page and caches it through CDHelper; when offline it reads the cached page. It then fills the
 * ListView and a "first to last of total" label. Paging numbers live in static fields that the
 * loaders write and an overscroll touch listener reads to step the page. Filters sit in
 * SessionHelper, are edited through FilterPopup and are applied again on every reload. Offline
 * transactions are pushed when the network comes back.
 */
package com.raldato.eservice.UI.Activities;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.BusinessObjects.ServiceOrderBO;
import com.raldato.eservice.BusinessObjects.SynchronizeBO;
import com.raldato.eservice.CDModels.Credentials;
import com.raldato.eservice.Entities.Employee;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Adapters.ServiceOrderListViewAdapter;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.FilterPopup;
import com.raldato.eservice.UI.Helper.KeyboardHideShow;
import com.raldato.eservice.UI.Helper.KeyboardHideShowDelegate;
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Helper.UIHelper;
import com.raldato.eservice.logtrace.EETLog;
import com.raldato.eservice.logtrace.LogConstants;

import java.util.ArrayList;
import java.util.Map;

/**
 * Implements KeyboardHideShowDelegate so the filter popup's bottom padding can be changed when the
 * soft keyboard appears or disappears; the popup's content view is registered with
 * KeyboardHideShow when the filter button is tapped.
 */
public class AssignedOrders extends BaseActivity implements KeyboardHideShowDelegate {
    TextView txtTitle, txtRcordsDetails, txtNoServiceOrderMessage;
    ListView lvServiceOrder;
    Button btnFilter;

    /**
     * Both typefaces are looked up once per instance, during field initialisation, from the
     * preloaded font helper; ApplyStyles is the only place they are used.
     */
    Typeface tf_HELVETICA_NEUE_55_ROMAN = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN);
    Typeface tf_HELVETICA_CONEDENSED_BLACK = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK);

    /**
     * These are static, so they are shared by every instance of this screen. onCreate and the
     * filter callback reset currentPage to 1. firstRecord, lastRecord and totalRecords change only
     * after a load returns rows. The touch listener compares lastRecord with totalRecords to
     * decide whether a next page exists.
     */
    static int currentPage, totalRecords, firstRecord, lastRecord;
    /**
     * Mode of the screen. It starts as the intent's "caller" extra, can be changed to
     * AssignedOrdersCaller by CheckAccess or by the filter callback, and is read by every click,
     * touch and load decision below.
     */
    String caller = "";
    ServiceOrderListViewAdapter adapter;
    FilterPopup popup;
    /**
     * Holds the filter popup last opened; the keyboard callbacks test it for null because they can
     * run before any popup exists.
     */
    PopupWindow filterpopup = null;

    @Override
    protected boolean useToolbar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try
        {
            // Read before anything else because CheckAccess and every branch below call
            // caller.equals, so the intent is expected to carry a "caller" extra.
            caller = getIntent().getStringExtra("caller");
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_assigned_orders);

            // CheckAccess may first change caller from all orders to assigned orders, so the title
            // and loader chosen below follow the access result, not the raw extra.
            if (!CheckAccess()) {
                // This screen is finished, so Back on NoAccess returns to the screen before it.
                startActivity(new Intent(this, NoAccess.class));
                finish();
                return;
            }
            else {
                InitializeControls();
                // Stores the mode in the inherited currentMenu field before the title is chosen
                // from it.
                currentMenu = caller;
                if (caller.equals(AppConstants.PushNotificationListCaller)) {
                    txtTitle.setText(getResources().getString(R.string.notifications));
                } else if (caller.equals(AppConstants.AllOrderListCaller)) {
                    txtTitle.setText(getResources().getString(R.string.allorders));
                } else {
                    txtTitle.setText(getResources().getString(R.string.assignedorders));
                }
                // Always starts on the first page, because the static page number may still hold a
                // value left by an earlier instance.
                currentPage = 1;
                ApplyStyles();
                // Loads are posted with a 100 ms delay, so they run on a later pass of the main
                // looper after onCreate has returned. The started task path instead works at once,
                // since it only reads session data.
                if (caller.equals(AppConstants.StartedTaskCaller) || caller.equals(AppConstants.PushNotificationCaller) || caller.equals(AppConstants.PushNotificationListCaller) || caller.equals(AppConstants.AllOrderListCaller)) {
                    if (caller.equals(AppConstants.AllOrderListCaller)) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                GetAllServiceOrders();
                            }
                        }, 100);
                    } else if (caller.equals(AppConstants.StartedTaskCaller)) {
                        StartedTask();
                    } else if (caller.equals(AppConstants.PushNotificationCaller)) {
                        // The notification extras identify one order and a time window. With a
                        // logged-in employee the order is fetched directly. Otherwise the same
                        // extras are sent on to Login with caller set to PushNotificationCaller,
                        // and this screen is not finished.
                        final String employeeid = getIntent().getStringExtra("employeeid");
                        final String company = getIntent().getStringExtra("company");
                        final String serviceCenter = getIntent().getStringExtra("serviceCenter");
                        final String SO = getIntent().getStringExtra("SO");
                        final String SOSNo = getIntent().getStringExtra("SOSNo");
                        final String startTime = getIntent().getStringExtra("startTime");
                        final String endTime = getIntent().getStringExtra("endTime");
                        if (SessionHelper.LoggedInEmployee != null && SessionHelper.LoggedInEmployee.EmployeeData != null) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    EETLog.trace(AssignedOrders.this, LogConstants.getDeviceInfo(AssignedOrders.this), AppConstants.EX);
                                    GetServiceOrder(employeeid, company, serviceCenter, SO, SOSNo, startTime, endTime);
                                }
                            }, 100);
                        } else {
                            Intent intent = new Intent(this, Login.class);
                            intent.putExtra("caller", AppConstants.PushNotificationCaller);
                            intent.putExtra("employeeid", employeeid);
                            intent.putExtra("company", company);
                            intent.putExtra("serviceCenter", serviceCenter);
                            intent.putExtra("SO", SO);
                            intent.putExtra("SOSNo", SOSNo);
                            intent.putExtra("startTime", startTime);
                            intent.putExtra("endTime", endTime);
                            startActivity(intent);
                        }
                    } else if (caller.equals(AppConstants.PushNotificationListCaller)) {
                        // Notification list mode presets the status filter to "10" and marks a
                        // filter as applied, so the filter icon shows the applied state before the
                        // first load finishes.
                        SessionHelper.StatusFilter = "10";
                        SessionHelper.isFilterApplied = true;
                        btnFilter.setBackground(getResources().getDrawable(R.drawable.filter_applied_icon));
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                GetServiceOrders();
                            }
                        }, 100);
                    }
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            GetServiceOrders();
                        }
                    }, 100);
                }

            }

            // Opens the details screen with the row position as a string. Started task, single
            // pushed order and all orders modes pass their own caller on; assigned orders and the
            // notification list both pass AssignedOrdersCaller.
            lvServiceOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(AssignedOrders.this, AssignedOrderDetails.class);
                    if (caller.equals(AppConstants.StartedTaskCaller)) {
                        intent.putExtra("caller", AppConstants.StartedTaskCaller);
                    } else if (caller.equals(AppConstants.PushNotificationCaller)) {
                        intent.putExtra("caller", AppConstants.PushNotificationCaller);
                    } else if (caller.equals(AppConstants.AllOrderListCaller)) {
                        intent.putExtra("caller", AppConstants.AllOrderListCaller);
                    } else {
                        intent.putExtra("caller", AppConstants.AssignedOrdersCaller);
                    }
                    intent.putExtra("serviceorderindex", String.valueOf(position));
                    AssignedOrders.this.hide();
                    startActivity(intent);
                }
            });

            // Turns an overscroll drag at either end of the list into a page change. It returns
            // false for every event, so the ListView still scrolls and handles clicks normally.
            lvServiceOrder.setOnTouchListener(new View.OnTouchListener() {
                // Measured in raw pixels, not dp, so the drag needed is physically shorter on
                // denser screens.
                private static final float OVERSCROLL_THRESHOLD_IN_PIXELS = 150;
                private float downY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int firstVisibleItem = lvServiceOrder.getFirstVisiblePosition();
                    int totalItemCount = lvServiceOrder.getCount();
                    int visibleItemCount = lvServiceOrder.getChildCount();
                    // At the top only when row 0 is the first visible row and its top edge sits
                    // exactly at the list's top; a partly scrolled first row does not count.
                    boolean isTop = (firstVisibleItem == 0 &&
                            lvServiceOrder.getChildAt(0) != null &&
                            lvServiceOrder.getChildAt(0).getTop() == 0);
                    // At the bottom only when the adapter's last row is visible and its bottom
                    // edge equals the list height.
                    boolean isBottom = (firstVisibleItem + visibleItemCount == totalItemCount &&
                            lvServiceOrder.getChildAt(visibleItemCount - 1) != null &&
                            lvServiceOrder.getChildAt(visibleItemCount - 1).getBottom() == lvServiceOrder.getHeight());

                    // Away from both ends, downY keeps following the finger, so a drag that
                    // reaches an edge is measured from the last point before the edge rather than
                    // from the original touch.
                    if (isTop || isBottom) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                downY = event.getY();
                                break;

                            case MotionEvent.ACTION_MOVE:
                                // ACTION_MOVE arrives many times in one drag; while a page load is
                                // running this stops each further move past the threshold from
                                // stepping the page again.
                                if (isLoading) {
                                    return false;
                                }
                                float relativeY = event.getY() - downY;
                                // Example: on page 3 at the top, a drag 160 px downward gives
                                // relativeY 160, which is over 150, so page 2 is loaded. Page 1
                                // never steps back. Only assigned, notification list and all
                                // orders modes reload here.
                                if (isTop && (relativeY > OVERSCROLL_THRESHOLD_IN_PIXELS) && (currentPage != 1)) {
                                    currentPage = currentPage - 1;
                                    if (caller.equals(AppConstants.AssignedOrdersCaller) || caller.equals(AppConstants.PushNotificationListCaller)) {
                                        GetServiceOrders();
                                    } else if (caller.equals(AppConstants.AllOrderListCaller)) {
                                        GetAllServiceOrders();
                                    }

                                } else if (isBottom && (-relativeY > OVERSCROLL_THRESHOLD_IN_PIXELS) && (lastRecord != totalRecords)) {
                                    currentPage = currentPage + 1;
                                    if (caller.equals(AppConstants.AssignedOrdersCaller) || caller.equals(AppConstants.PushNotificationListCaller)) {
                                        GetServiceOrders();
                                    } else if (caller.equals(AppConstants.AllOrderListCaller)) {
                                        GetAllServiceOrders();
                                    }
                                }
                                break;
                        }
                    } else {
                        downY = event.getY();
                    }
                    return false;
                }
            });


            // Builds a new FilterPopup on each tap. Its callback dismisses the popup, goes back to
            // page 1 and reloads with whatever filter values FilterPopup left in SessionHelper.
            btnFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        popup = new FilterPopup();
                        filterpopup = popup.OpenFilterPopup(AssignedOrders.this, caller, new ICallBackHelper() {
                            @Override
                            public void callBack(Object object) {
                                filterpopup.dismiss();
                                currentPage = 1;
                                // Notification list mode stays only while the filters still match
                                // its preset: status "10", no dates and an empty keyword. Any
                                // change switches the screen to assigned orders mode and title.
                                // KeywordFilter must be non-null for this test.
                                if (caller.equals(AppConstants.PushNotificationListCaller) && (!SessionHelper.StatusFilter.equals("10") || SessionHelper.FromDatefilter != null || SessionHelper.ToDatefilter != null || !SessionHelper.KeywordFilter.equals(""))) {
                                    caller = AppConstants.AssignedOrdersCaller;
                                    txtTitle.setText(getResources().getString(R.string.assignedorders));
                                }
                                // isFromCreateSO makes the assigned list load even when the screen
                                // is in all orders mode.
                                if (caller.equals(AppConstants.AssignedOrdersCaller) || caller.equals(AppConstants.PushNotificationListCaller) || isFromCreateSO) {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            GetServiceOrders();
                                        }
                                    }, 100);
                                } else {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            GetAllServiceOrders();
                                        }
                                    }, 100);
                                }
                                // This runs at once on the current adapter, before the delayed
                                // reload above replaces the adapter and the session list.
                                if (SessionHelper.AssginedOrders != null && SessionHelper.AssginedOrders.size() > 0) {
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        });
                        filterpopup.setBackgroundDrawable(new BitmapDrawable(getResources(), ""));
                        filterpopup.setOutsideTouchable(true);
                        filterpopup.setFocusable(true);
                        // Shown 10 px below the filter button. Focusable lets its fields take
                        // keyboard input, and outside touches dismiss it.
                        filterpopup.showAsDropDown(btnFilter, 0, 10);
                        AppConstants.dimBehind(filterpopup);
                        KeyboardHideShow.getInstance().setUp_With_Activity(AssignedOrders.this, AssignedOrders.this, filterpopup.getContentView());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Only the filter callback reads this flag, and that callback cannot run before
            // onCreate finishes, so setting it last is enough.
            if (getIntent().hasExtra("isFromCreateSO")) {
                isFromCreateSO = getIntent().getBooleanExtra("isFromCreateSO", false);
            }
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }

    /**
     * Set from the intent's "isFromCreateSO" extra in onCreate; false when the extra is absent.
     */
    private boolean isFromCreateSO = false;

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onBackPressed() {
        // Back sends the whole task to the background instead of finishing, so this screen and its
        // loaded page stay as they are.
        moveTaskToBack(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume. A "RefreshServiceOrderList" local broadcast only redraws the
        // rows of the current adapter; it does not fetch anything.
        IntentFilter ifilter = new IntentFilter("RefreshServiceOrderList");
        LocalBroadcastManager.getInstance(this).registerReceiver(onNotice, ifilter);
    }

    private BroadcastReceiver onNotice = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Static and shared with the touch listener. GetServiceOrders and GetAllServiceOrders set it
     * to true on start and back to false in onPostExecute once rows or the empty message are
     * shown.
     */
    static boolean isLoading;

    @Override
    public void NetworkStatusChanged() {
        // Syncs only when connected and at least one offline transaction or segment text is
        // queued. No callback is given, so nothing on screen reloads after the sync.
        if (haveNetworkConnection() && (CDHelper.GetOfflineTransactionForSync().size() > 0 || CDHelper.GetOfflineSegmentTextForSync().size() > 0)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SyncOfflineTransactions(null);
                }
            }, 100);
        }
    }

    private void InitializeControls() {
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtRcordsDetails = (TextView) findViewById(R.id.txtRcordsDetails);
        lvServiceOrder = (ListView) findViewById(R.id.lvServiceOrders);
        txtNoServiceOrderMessage = (TextView) findViewById(R.id.asdttxtNoServiceOrderMessage);
        btnFilter = (Button) findViewById(R.id.btnFilter);
        // For culture id 5 the empty-list message is given new margins by setMarginToView.
        if (AppConstants.CULTURE_ID == 5) {
            setMarginToView(txtNoServiceOrderMessage);
        }
    }

    public void ApplyStyles() {
        txtTitle.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtRcordsDetails.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
        txtNoServiceOrderMessage.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
    }

    /**
     * Loads the current page for assigned orders and notification list modes. The background step
     * either calls the server with the employee, date, status and keyword filters and caches the
     * result, or reads the cached page sorted by EST_START_TIME DESC. onPostExecute then shows an
     * error, the rows or the empty message.
     */
    private void GetServiceOrders() {
        try {
            isLoading = true;
            final ServiceOrderBO objServiceOrderBO = new ServiceOrderBO();
            EETLog.trace(this, LogConstants.getDeviceInfo(this), AppConstants.EX);
            new AsyncTask<Void, Void, ArrayList<Map<Object, Object>>>() {
                @Override
                protected void onPreExecute() {
                    show();
                }

                @Override
                protected ArrayList<Map<Object, Object>> doInBackground(Void... voids) {
                    ArrayList<Map<Object, Object>> arrrayServiceOrders = null;
                    if (haveNetworkConnection()) {
                        // When the session has lost its credentials or employee, company, service
                        // centre and employee data are restored from the stored login before the
                        // server call, which needs all three.
                        if (SessionHelper.getCredentials() == null || SessionHelper.LoggedInEmployee == null) {
                            Credentials credential = CDHelper.getLoginDetails();
                            if (credential != null) {
                                SessionHelper.getCredentials().setCompany(credential.getCompany());
                                SessionHelper.getCredentials().setServiceCenterKey(credential.getServiceCenterKey());
                                if (SessionHelper.LoggedInEmployee == null) {
                                    SessionHelper.LoggedInEmployee = new Employee();
                                }
                                SessionHelper.LoggedInEmployee.EmployeeData = AppConstants.JSONStringToMap(credential.getEmployee());
                            }
                        }
                        arrrayServiceOrders = objServiceOrderBO.GetAssginedOrders(SessionHelper.LoggedInEmployee.EmployeeData, SessionHelper.getCredentials().getCompany(),
                                SessionHelper.getCredentials().getServiceCenterKey(), SessionHelper.FromDatefilter, SessionHelper.ToDatefilter, SessionHelper.StatusFilter,
                                currentPage, AppConstants.ListPageSize, "", SessionHelper.KeywordFilter, SessionHelper.LoadImageCountMobile(), SessionHelper.LoadTPOCountMobile());
                        // Each page fetched online is written to the local store, which is what
                        // the offline branch below reads from.
                        CDHelper.SaveAssignedOrders(AssignedOrders.this, SessionHelper.getCredentials().getCompany(),
                                SessionHelper.getCredentials().getServiceCenterKey(), arrrayServiceOrders);
                    } else {
                        arrrayServiceOrders = CDHelper.GetServiceOrders(SessionHelper.getCredentials().getCompany(),
                                SessionHelper.getCredentials().getServiceCenterKey(), SessionHelper.FromDatefilter, SessionHelper.ToDatefilter, SessionHelper.StatusFilter,
                                currentPage, AppConstants.ListPageSize, "EST_START_TIME DESC", SessionHelper.KeywordFilter);
                    }
                    return arrrayServiceOrders;
                }

                @Override
                protected void onPostExecute(ArrayList<Map<Object, Object>> serviceorders) {
                    // Only the online branch calls into objServiceOrderBO, so a server error
                    // leaves the list and the paging numbers unchanged and only shows an alert.
                    if (objServiceOrderBO.ErrorText != null && !objServiceOrderBO.ErrorText.equals("")) {
                        AssignedOrders.this.hide();
                        UIHelper.showAlertDialog(AssignedOrders.this, getResources().getString(R.string.error), AppConstants.convertBDEMessage(AssignedOrders.this, objServiceOrderBO.ErrorText), getResources().getString(R.string.ok), null);
                    } else {
                        if (serviceorders != null && serviceorders.size() > 0) {
                            // With a page size of 20, page 3 holding 15 rows gives firstRecord 41
                            // and lastRecord 55. totalRecords is read from the first row's
                            // TotalRecords, so each page's rows must carry the overall count.
                            firstRecord = (AppConstants.ListPageSize * (currentPage - 1)) + 1;
                            lastRecord = (AppConstants.ListPageSize * (currentPage - 1)) + serviceorders.size();
                            totalRecords = Integer.valueOf(serviceorders.get(0).get("TotalRecords").toString());
                            txtRcordsDetails.setText(String.format("%s %s %s %s %s", firstRecord, getResources().getString(R.string.to), lastRecord, getResources().getString(R.string.of), totalRecords));
                            // The same list object is stored in the session and given to the
                            // adapter, so the position sent on item click indexes this list.
                            SessionHelper.AssginedOrders = serviceorders;
                            adapter = new ServiceOrderListViewAdapter(AssignedOrders.this, R.layout.serviceorder_listitem, SessionHelper.AssginedOrders);
                            lvServiceOrder.setAdapter(adapter);
                            lvServiceOrder.setVisibility(View.VISIBLE);
                            txtRcordsDetails.setVisibility(View.VISIBLE);
                            txtNoServiceOrderMessage.setVisibility(View.GONE);
                        } else {
                            // An empty or null page clears the session list to null and swaps the
                            // list and label for the no-orders message.
                            txtRcordsDetails.setText("");
                            SessionHelper.AssginedOrders = null;
                            lvServiceOrder.setVisibility(View.GONE);
                            txtRcordsDetails.setVisibility(View.GONE);
                            txtNoServiceOrderMessage.setVisibility(View.VISIBLE);
                        }
                        // In notification list mode the total is also stored as the unactioned
                        // order count for the bell, and is 0 when nothing came back.
                        if (caller.equals(AppConstants.PushNotificationListCaller)) {
                            SessionHelper.UnactionedOrders = (serviceorders != null && serviceorders.size() > 0) ? Integer.valueOf(serviceorders.get(0).get("TotalRecords").toString()) : 0;
                            UpdateBellIcon(false, true);
                        }
                        UpdateBellIcon(false, true);
                        if (SessionHelper.isFilterApplied) {
                            btnFilter.setBackground(getResources().getDrawable(R.drawable.filter_applied_icon));
                        } else {
                            btnFilter.setBackground(getResources().getDrawable(R.drawable.filter_icon));
                        }
                        AssignedOrders.this.hide();
                        isLoading = false;
                        // The offline notice is shown only once, until
                        // SessionHelper.OfflineMessage is cleared elsewhere.
                        if (!haveNetworkConnection() && !SessionHelper.OfflineMessage) {
                            UIHelper.showAlertDialog(AssignedOrders.this, getResources().getString(R.string.offlinedata), getResources().getString(R.string.offlinedatamsg), getResources().getString(R.string.ok), null);
                            SessionHelper.OfflineMessage = true;
                        }

                    }
                }
            }.execute();

        } catch (Exception e) {
            hide();
            e.printStackTrace();
        }
    }

    /**
     * Same flow as GetServiceOrders for all orders mode. Only the keyword filter is passed on.
     * Online results are sorted by service order and segment number descending, offline ones by
     * EST_START_TIME descending. The session is not restored from stored login here, and the bell
     * is not updated.
     */
    private void GetAllServiceOrders() {
        try {
            isLoading = true;
            final ServiceOrderBO objServiceOrderBO = new ServiceOrderBO();
            EETLog.trace(this, LogConstants.getDeviceInfo(this), AppConstants.EX);
            new AsyncTask<Void, Void, ArrayList<Map<Object, Object>>>() {
                @Override
                protected void onPreExecute() {
                    show();
                }

                @Override
                protected ArrayList<Map<Object, Object>> doInBackground(Void... voids) {
                    ArrayList<Map<Object, Object>> arrrayServiceOrders = null;
                    if (haveNetworkConnection()) {
                        arrrayServiceOrders = objServiceOrderBO.GetAllOrders(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(),
                                currentPage, AppConstants.ListPageSize, "ServiceOrderNo DESC, ServiceOrderSegmentNo DESC", SessionHelper.KeywordFilter,
                                SessionHelper.LoadImageCountMobile(), SessionHelper.LoadTPOCountMobile());
                        CDHelper.SaveAllOrders(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(), arrrayServiceOrders);
                    } else {
                        arrrayServiceOrders = CDHelper.GetAllServiceOrders(SessionHelper.getCredentials().getCompany(),
                                SessionHelper.getCredentials().getServiceCenterKey(), currentPage, AppConstants.ListPageSize, "EST_START_TIME DESC", SessionHelper.KeywordFilter);
                    }
                    return arrrayServiceOrders;
                }

                @Override
                protected void onPostExecute(ArrayList<Map<Object, Object>> serviceorders) {
                    if (objServiceOrderBO.ErrorText != null && !objServiceOrderBO.ErrorText.equals("")) {
                        AssignedOrders.this.hide();
                        UIHelper.showAlertDialog(AssignedOrders.this, getResources().getString(R.string.error), AppConstants.convertBDEMessage(AssignedOrders.this, objServiceOrderBO.ErrorText), getResources().getString(R.string.ok), null);
                    } else {
                        if (serviceorders != null && serviceorders.size() > 0) {
                            firstRecord = (AppConstants.ListPageSize * (currentPage - 1)) + 1;
                            lastRecord = (AppConstants.ListPageSize * (currentPage - 1)) + serviceorders.size();
                            totalRecords = Integer.valueOf(serviceorders.get(0).get("TotalRecords").toString());
                            txtRcordsDetails.setText(String.format("%s %s %s %s %s", firstRecord, getResources().getString(R.string.to), lastRecord, getResources().getString(R.string.of), totalRecords));
                            SessionHelper.AssginedOrders = serviceorders;
                            adapter = new ServiceOrderListViewAdapter(AssignedOrders.this, R.layout.serviceorder_listitem, SessionHelper.AssginedOrders);
                            lvServiceOrder.setAdapter(adapter);
                            lvServiceOrder.setVisibility(View.VISIBLE);
                            txtRcordsDetails.setVisibility(View.VISIBLE);
                            txtNoServiceOrderMessage.setVisibility(View.GONE);
                        } else {
                            txtRcordsDetails.setText("");
                            SessionHelper.AssginedOrders = null;
                            lvServiceOrder.setVisibility(View.GONE);
                            txtRcordsDetails.setVisibility(View.GONE);
                            txtNoServiceOrderMessage.setVisibility(View.VISIBLE);
                            // Unlike the assigned list, this mode replaces the empty message text
                            // with the no-data-found string.
                            txtNoServiceOrderMessage.setText(getResources().getString(R.string.nodatafound));
                        }

                        AssignedOrders.this.hide();
                        if (SessionHelper.isFilterApplied) {
                            btnFilter.setBackground(getResources().getDrawable(R.drawable.filter_applied_icon));
                        } else {
                            btnFilter.setBackground(getResources().getDrawable(R.drawable.filter_icon));
                        }

                        isLoading = false;
                        if (!haveNetworkConnection() && !SessionHelper.OfflineMessage) {
                            UIHelper.showAlertDialog(AssignedOrders.this, getResources().getString(R.string.offlinedata), getResources().getString(R.string.offlinedatamsg), getResources().getString(R.string.ok), null);
                            SessionHelper.OfflineMessage = true;
                        }

                    }
                }
            }.execute();

        } catch (Exception e) {
            hide();
            e.printStackTrace();
        }
    }

    private void StartedTask() {
        // A started task is shown only if SessionHelper.StartedTask exists and a task or segment
        // is running, or travel is running with work order capture.
        if (SessionHelper.StartedTask != null && (SessionHelper.isTaskStarted || SessionHelper.isSegmentStarted || (SessionHelper.isTravelStarted && SessionHelper.isTravelCaptureWorkOrder()))) {
            SessionHelper.AssginedOrders = new ArrayList<Map<Object, Object>>();
            // The session list becomes a single row taken from the started task's "ServiceOrder"
            // entry.
            SessionHelper.AssginedOrders.add((Map<Object, Object>) SessionHelper.StartedTask.get("ServiceOrder"));
            adapter = new ServiceOrderListViewAdapter(AssignedOrders.this, R.layout.serviceorder_listitem, SessionHelper.AssginedOrders);
            lvServiceOrder.setAdapter(adapter);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // After 50 ms, row 0 is clicked in code so the details screen opens on its
                    // own. A freshly inflated row view is passed, and the click handler uses only
                    // the position.
                    lvServiceOrder.performItemClick(lvServiceOrder.getAdapter().getView(0, null, null), 0, lvServiceOrder.getAdapter().getItemId(0));
                }
            }, 50);
        } else {
            txtRcordsDetails.setText("");
            SessionHelper.AssginedOrders = null;
            lvServiceOrder.setVisibility(View.GONE);
            txtRcordsDetails.setVisibility(View.GONE);
            txtNoServiceOrderMessage.setText(getResources().getString(R.string.nostartedtaskfoundmessage));
            txtNoServiceOrderMessage.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the filter button's space in the layout while stopping taps on it.
            btnFilter.setVisibility(View.INVISIBLE);
        }
        txtTitle.setText(getResources().getString(R.string.startedtask));
    }

    /**
     * Fetches the one order named by a push notification, using the logged-in employee's data. If
     * it is found, it is cached and shown as a single row that opens itself. If not, the assigned
     * orders list loads after 100 ms. The title is set to the singular assigned order string in
     * both cases.
     */
    private void GetServiceOrder(final String employeeid, final String company, final String serviceCenter, final String SO, final String SOSNo, final String startTime, final String endTime) {
        try {
            final ServiceOrderBO objServiceOrderBO = new ServiceOrderBO();
            new AsyncTask<Void, Void, Map<Object, Object>>() {
                @Override
                protected void onPreExecute() {
                    show();
                }

                @Override
                protected Map<Object, Object> doInBackground(Void... voids) {
                    Map<Object, Object> serviceorder = objServiceOrderBO.GetServiceOrderByUTC(SessionHelper.LoggedInEmployee.EmployeeData, SO, SOSNo, startTime, endTime, company, serviceCenter, SessionHelper.LoadImageCountMobile(), SessionHelper.LoadTPOCountMobile());
                    if (serviceorder != null) {
                        ArrayList<Map<Object, Object>> arrayServiceOrder = new ArrayList<>();
                        arrayServiceOrder.add(serviceorder);
                        // The cache is written under the session's company and service centre, not
                        // the company and serviceCenter values passed in with the notification.
                        CDHelper.SaveAssignedOrders(AssignedOrders.this, SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(), arrayServiceOrder);
                    }
                    return serviceorder;
                }

                @Override
                protected void onPostExecute(Map<Object, Object> serviceorder) {
                    if (serviceorder != null) {
                        SessionHelper.AssginedOrders = new ArrayList<>();
                        SessionHelper.AssginedOrders.add(serviceorder);
                        adapter = new ServiceOrderListViewAdapter(AssignedOrders.this, R.layout.serviceorder_listitem, SessionHelper.AssginedOrders);
                        lvServiceOrder.setAdapter(adapter);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                lvServiceOrder.performItemClick(lvServiceOrder.getAdapter().getView(0, null, null), 0, lvServiceOrder.getAdapter().getItemId(0));
                            }
                        }, 50);
                    } else {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                GetServiceOrders();
                            }
                        }, 100);
                    }
                    if (SessionHelper.isFilterApplied) {
                        btnFilter.setBackground(getResources().getDrawable(R.drawable.filter_applied_icon));
                    } else {
                        btnFilter.setBackground(getResources().getDrawable(R.drawable.filter_icon));
                    }
                    txtTitle.setText(getResources().getString(R.string.assignedorder));
                    AssignedOrders.this.hide();
                }
            }.execute();
        } catch (Exception e) {
            hide();
            e.printStackTrace();
        }
    }

    //use the method inorder to sync offline transactions and segment text to Backed
    // when there is a network connection and if any offline data is available
    public void SyncOfflineTransactions(final ICallBackHelper callback) {
        // The sync dialog is built on the calling thread and shown in onPreExecute. In the
        // background, segment text is synced first, its result unused, and then transactions. The
        // callback runs only when the transaction sync returns true.
        final Dialog dialog = UIHelper.showSyncDialog(this, getResources().getString(R.string.uploadingdata));
        final SynchronizeBO synchronizeBO = new SynchronizeBO();
        try {
            new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected void onPreExecute() {
                    dialog.show();
                }

                @Override
                protected Boolean doInBackground(Void... voids) {
                    SynchronizeBO.SyncOfflineSegmentText();
                    return synchronizeBO.SyncOfflineTransactions();
                }

                @Override
                protected void onPostExecute(Boolean isSyncCompleted) {
                    if (isSyncCompleted) {
                        if (callback != null) {
                            callback.callBack(null);
                        }
                    }
                    // The dialog is dismissed whatever the result.
                    dialog.dismiss();
                }
            }.execute();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean CheckAccess() {
        // A null rights map for a screen places no limit on it. A View entry is granted only when
        // its text parses to true with Boolean.valueOf.
        Map<Object, Object> assignedorderaccessrights = AppConstants.GetAccessRightsDetails("assignedorders");
        Map<Object, Object> allordersaccessrights = AppConstants.GetAccessRightsDetails("allorders");
        Map<Object, Object> starttaskaccessrights = AppConstants.GetAccessRightsDetails("startedtask");
        // Without View rights for all orders, the screen falls back to assigned orders mode, and
        // the assigned orders check below then applies to that mode.
        if (caller.equals(AppConstants.AllOrderListCaller) && allordersaccessrights != null && !Boolean.valueOf(allordersaccessrights.get("View").toString())) {
            caller = AppConstants.AssignedOrdersCaller;
        }
        // Assigned orders, settings and both notification modes are checked against the assigned
        // orders View right, and started task against its own. Any other caller passes. For
        // example, caller AllOrderListCaller with both rights denied becomes AssignedOrdersCaller
        // and returns false.
        if (((caller.equals(AppConstants.AssignedOrdersCaller) || caller.equals(AppConstants.SettingsCaller) || caller.equals(AppConstants.PushNotificationCaller) || caller.equals(AppConstants.PushNotificationListCaller)) && assignedorderaccessrights != null && !Boolean.valueOf(assignedorderaccessrights.get("View").toString())) || (caller.equals(AppConstants.StartedTaskCaller) && starttaskaccessrights != null && !Boolean.valueOf(starttaskaccessrights.get("View").toString()))) {
            return false;
        }
        return true;
    }

    @Override
    public void keyboardHideShowDelegate_KeyboardDidShow() {
        if (filterpopup != null) {
            View view = filterpopup.getContentView();
            if (getResources().getBoolean(R.bool.isTablet)) {
                if (getResources().getBoolean(R.bool.is600dp)) {
                    view.setPadding(0, 0, 0, (int) getResources().getDimension(R.dimen.layout_margins_15dp));
                } else {
                    view.setPadding(0, 0, 0, (int) getResources().getDimension(R.dimen.layout_margins_20dp));
                }
            } else {
                view.setPadding(0, 0, 0, (int) getResources().getDimension(R.dimen.dimen_1));
            }
        }
    }

    @Override
    public void keyboardHideShowDelegate_KeyboardDidHide() {

        if (filterpopup != null) {
            View view = filterpopup.getContentView();
            if (getResources().getBoolean(R.bool.isTablet)) {
                if (getResources().getBoolean(R.bool.is600dp)) {
                    view.setPadding(0, 0, 0, (int) getResources().getDimension(R.dimen.dimen_270));
                } else {
                    view.setPadding(0, 0, 0, (int) getResources().getDimension(R.dimen.dimen_400));
                }
            } else {
                view.setPadding(0, 0, 0, (int) getResources().getDimension(R.dimen.dimen_70));
            }
        }
    }

    /**
     * Replaces the view's layout params with new RelativeLayout params that fill the parent, so
     * any rules set in XML are dropped along with the old size. The margin is 25 dp on 600dp
     * tablets, 30 dp on other tablets and 15 dp on phones, converted to pixels, so 15 dp at
     * density 2.0 becomes 30 px on every side.
     */
    private void setMarginToView(TextView textViewObj) {
        try {
            boolean isTablet = (getApplicationContext().getResources().getBoolean(R.bool.isTablet));
            RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            int marginDP = (int) (isTablet ? (getResources().getBoolean(R.bool.is600dp)) ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics()) : TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics()) : TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics()));
            layoutparams.setMargins(marginDP, marginDP, marginDP, marginDP);
            textViewObj.setLayoutParams(layoutparams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
