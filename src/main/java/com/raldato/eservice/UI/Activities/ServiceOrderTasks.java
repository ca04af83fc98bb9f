/*
 * Shows the tasks of one service-order segment named by the launching Intent's extras, and lets
 * the user start a task, stop the running one or change a task's completion percentage. Task lists
 * come from ServiceOrderBO when online and are cached through CDHelper, or are read from CDHelper
 * when offline. Every server or store call runs in an AsyncTask between show() and hide(). The
 * shared SessionHelper state (settings, clock-in flags, StartedTask, AssginedOrders) is read and
 * updated in place. After a start or end, the order and row maps are changed in place, saved
 * through CDHelper, and local broadcasts tell other screens to refresh.
 */
package com.raldato.eservice.UI.Activities;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.BusinessObjects.ServiceOrderBO;
import com.raldato.eservice.BusinessObjects.SynchronizeBO;
import com.raldato.eservice.BusinessObjects.TravelBO;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Adapters.ServiceOrderTaskListViewAdapter;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.DestinationSMSPreference;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Helper.UIHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

public class ServiceOrderTasks extends BaseActivity {
    TextView txtTitle, txtServiceOrder, txtNoTaskFound;
    ListView lvServiceOrderTasks;
    Button btnBack;
    /**
     * The segment's order map, taken from the Intent's "ServiceOrder" extra on each load. Start
     * and end change its Action and IsSegmentStarted entries in place. The adapter receives this
     * same map.
     */
    Map<Object, Object> serviceOrder;
    /**
     * Rows of the list. The same list object is handed to the adapter, so row maps changed here
     * show after notifyDataSetChanged. Click positions index straight into it.
     */
    ArrayList<Map<Object, Object>> serviceOrderTasks;
    ServiceOrderTaskListViewAdapter adapter;
    /**
     * Taken from the Intent's "caller" extra. It chooses the title, whether a refresh broadcast
     * replaces the list with a message, and whether a start error leads to AssignedOrders. It is
     * read through caller.equals, so it is expected to be non-null.
     */
    String caller = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_order_tasks);
        // Read before anything else because the load and the refresh paths both compare it.
        caller = getIntent().getStringExtra("caller");
        // Views must be bound before ApplyStyles and before the delayed load touch them.
        InitializeControls();
        ApplyStyles();
        // The load is posted 100 ms later on the main thread, so onCreate returns first.
        // GetServiceOrderTasks touches views and starts an AsyncTask, so it must run on this
        // thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                GetServiceOrderTasks();
            }
        }, 100);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The action is chosen by the clicked view's id, not by the row. The adapter must report
        // clicks with one of the three button views (start, stop, update progress); any other id
        // does nothing.
        lvServiceOrderTasks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                final long ID = view.getId();
                if (ID == R.id.asdtbtnStart) {
                    // Boolean.valueOf is true only for the text "true" in any case. With
                    // AutoClockIn on and the user not clocked in, the start waits for the clock-in
                    // callback. startStopTime is stamped before the clock-in and is not stamped
                    // again on this branch's direct-start path.
                    if (Boolean.valueOf(SessionHelper.currentSettings.Settings.get("AutoClockIn").toString()) && !SessionHelper.isClockedIn) {
                        SessionHelper.startStopTime = AppConstants.GetCurrentUTCTime();
                        AutoClockIn(new ICallBackHelper() {
                            @Override
                            public void callBack(Object result) {
                                // The check passes when AllowStartOtherServiceCenterOrder is true.
                                // It also passes when the setting is false and the logged-in
                                // centre equals the order's trimmed ServiceCenter. Example:
                                // setting "false", logged in as "SC1", order " SC1 " passes; an
                                // order of "SC2" gets the cannot-stop alert.
                                if (Boolean.valueOf(SessionHelper.currentSettings.Settings.get("AllowStartOtherServiceCenterOrder").toString())
                                        || (!Boolean.valueOf(SessionHelper.currentSettings.Settings.get("AllowStartOtherServiceCenterOrder").toString())
                                        && SessionHelper.LoggedInServiceCentre.equals(serviceOrder.get("ServiceCenter").toString().trim()))) {
                                    Log.d("callBack", "callBack: lvServiceOrderTasks.omitemclick");
                                    // GetStartedTask runs first, so its callback can check
                                    // SessionHelper.isAnyTaskStarted before choosing between the
                                    // two paths.
                                    GetStartedTask(new ICallBackHelper() {
                                        @Override
                                        public void callBack(Object result) {
                                            if (SessionHelper.isAnyTaskStarted()) {
                                                String message = getResources().getString(R.string.activetasktaskstartmsg);
                                                // A running meal break takes the place of the
                                                // running-task wording. The dialog and its outcome
                                                // are the same.
                                                if (SessionHelper.isMealStarted)
                                                    message = getResources().getString(R.string.breakwipmsg);
                                                // Only the first callback carries the flow on. It
                                                // ends whatever task is running, and the selected
                                                // row is started only after that end reports
                                                // success.
                                                UIHelper.showConfirmationDialog(ServiceOrderTasks.this, getResources().getString(R.string.activetask),
                                                        message, getResources().getString(R.string.yes),
                                                        getResources().getString(R.string.no),
                                                        new ICallBackHelper() {
                                                            @Override
                                                            public void callBack(Object result) {
                                                                new Handler().postDelayed(new Runnable() {
                                                                    public void run() {
                                                                        SessionHelper.startStopTime = AppConstants.GetCurrentUTCTime();
                                                                        EndStartedSegmentTask(new ICallBackHelper() {
                                                                            @Override
                                                                            public void callBack(Object result) {
                                                                                // The callback arrives only from the end AsyncTask
                                                                                // or from EndTravel. If the end is refused, or the
                                                                                // miles dialog is cancelled, no callback comes and
                                                                                // nothing is started. A false or null result also
                                                                                // leaves the selected task unstarted.
                                                                                if (result != null && (boolean) result) {
                                                                                    new Handler().postDelayed(new Runnable() {
                                                                                        public void run() {
                                                                                            StartSelectedTask(position);
                                                                                        }
                                                                                    }, 100);
                                                                                }
                                                                            }
                                                                        });
                                                                    }
                                                                }, 100);
                                                            }
                                                        }, null);
                                            } else {
                                                // No task is running, so the selected row starts
                                                // directly after the same 100 ms post.
                                                new Handler().postDelayed(new Runnable() {
                                                    public void run() {
                                                        StartSelectedTask(position);
                                                    }
                                                }, 100);
                                            }

                                        }
                                    });
                                } else {
                                    // The service-centre rule failed. The alert reuses the
                                    // cannot-stop strings, and nothing is started.
                                    UIHelper.showAlertDialog(ServiceOrderTasks.this, getResources().getString(R.string.cannotstophdr),
                                            getResources().getString(R.string.cannotstopmsg),
                                            getResources().getString(R.string.ok), null);
                                }
                            }
                        });
                    } else {
                        // Reached when auto clock-in is off or the user is already clocked in.
                        // Starting then needs an existing clock-in.
                        if (SessionHelper.isClockedIn) {
                            if (Boolean.valueOf(SessionHelper.currentSettings.Settings.get("AllowStartOtherServiceCenterOrder").toString())
                                    || (!Boolean.valueOf(SessionHelper.currentSettings.Settings.get("AllowStartOtherServiceCenterOrder").toString())
                                    && SessionHelper.LoggedInServiceCentre.equals(serviceOrder.get("ServiceCenter").toString().trim()))) {
                                Log.d("callBack", "callBack: lvServiceOrderTasks.omitemclick else");
                                // Same flow as the auto clock-in branch: confirm and end any
                                // running task, then start the selected row.
                                GetStartedTask(new ICallBackHelper() {
                                    @Override
                                    public void callBack(Object result) {
                                        if (SessionHelper.isAnyTaskStarted()) {
                                            String message = getResources().getString(R.string.activetasktaskstartmsg);
                                            if (SessionHelper.isMealStarted)
                                                message = getResources().getString(R.string.breakwipmsg);
                                            UIHelper.showConfirmationDialog(ServiceOrderTasks.this, getResources().getString(R.string.activetask),
                                                    message, getResources().getString(R.string.yes),
                                                    getResources().getString(R.string.no),
                                                    new ICallBackHelper() {
                                                        @Override
                                                        public void callBack(Object result) {
                                                            new Handler().postDelayed(new Runnable() {
                                                                public void run() {
                                                                    SessionHelper.startStopTime = AppConstants.GetCurrentUTCTime();
                                                                    EndStartedSegmentTask(new ICallBackHelper() {
                                                                        @Override
                                                                        public void callBack(Object result) {
                                                                            if (result != null && (boolean) result) {
                                                                                new Handler().postDelayed(new Runnable() {
                                                                                    public void run() {
                                                                                        StartSelectedTask(position);
                                                                                    }
                                                                                }, 100);
                                                                            }
                                                                        }
                                                                    });

                                                                }
                                                            }, 100);
                                                        }
                                                    }, null);
                                        } else {
                                            new Handler().postDelayed(new Runnable() {
                                                public void run() {
                                                    // Unlike the auto clock-in branch, the direct start
                                                    // stamps startStopTime here, just before the start.
                                                    SessionHelper.startStopTime = AppConstants.GetCurrentUTCTime();
                                                    StartSelectedTask(position);
                                                }
                                            }, 100);
                                        }
                                    }
                                });
                            } else {
                                UIHelper.showAlertDialog(ServiceOrderTasks.this, getResources().getString(R.string.cannotstophdr),
                                        getResources().getString(R.string.cannotstopmsg),
                                        getResources().getString(R.string.ok), null);
                            }
                        } else {
                            // Auto clock-in is off and the user is not clocked in. The alert asks
                            // for a clock-in, and nothing is started.
                            UIHelper.showAlertDialog(ServiceOrderTasks.this, getResources().getString(R.string.clockin),
                                    getResources().getString(R.string.taskstartclockinmsg),
                                    getResources().getString(R.string.ok), null);
                        }
                    }
                } else if (ID == R.id.asdtbtnStop) {
                    // Stop ends whatever SessionHelper.StartedTask holds; the clicked position
                    // plays no part. A null callback means nothing runs after the end.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            SessionHelper.startStopTime = AppConstants.GetCurrentUTCTime();
                            EndStartedSegmentTask(null);
                        }
                    }, 100);

                } else if (ID == R.id.asdtbtnUpdateProgress) {
                    // Progress can be changed only while online, because SavePercentageTasks calls
                    // the server and has no offline path.
                    if (haveNetworkConnection()) {
                        // The dialog is seeded with the row's Description and current
                        // CompletionPercentage. The value it returns is parsed with
                        // Integer.valueOf, so "50" gives 50, while text such as "50.5" would throw
                        // NumberFormatException.
                        UIHelper.ShowUpdatePercentage(ServiceOrderTasks.this, AppConstants.ParseNullEmptyString(serviceOrderTasks.get(position).get("Description").toString()),
                                serviceOrderTasks.get(position).get("CompletionPercentage").toString(),
                                new ICallBackHelper() {
                                    @Override
                                    public void callBack(final Object percentage) {
                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                SavePercentageTasks(position, Integer.valueOf(percentage.toString()), new ICallBackHelper() {
                                                    @Override
                                                    public void callBack(Object result) {
                                                        new Handler().postDelayed(new Runnable() {
                                                            public void run() {
                                                                // After a successful save the whole list is
                                                                // reloaded, so rows show the values the server
                                                                // returns.
                                                                GetServiceOrderTasks();
                                                            }
                                                        }, 100);
                                                    }
                                                });
                                            }
                                        }, 100);
                                    }
                                }, null);
                    } else {
                        UIHelper.showAlertDialog(ServiceOrderTasks.this, getResources().getString(R.string.nointernet),
                                getResources().getString(R.string.nonetwork),
                                getResources().getString(R.string.ok), null);
                    }
                }
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Only finishes this activity; super.onBackPressed is not called.
        finish();
    }

    @Override
    public void NetworkStatusChanged() {
        // When the connection returns and CDHelper still holds offline transactions or segment
        // texts, they are uploaded with no callback. Without a connection, or with nothing queued,
        // nothing happens.
        if (haveNetworkConnection()) {
            if (CDHelper.GetOfflineTransactionForSync().size() > 0 || CDHelper.GetOfflineSegmentTextForSync().size() > 0) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        SyncOfflineTransactions(null);
                    }
                }, 100);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered in onResume and removed in onPause, so refresh broadcasts are
        // handled only while the screen is in front. RefreshData(false) changes nothing, because
        // both of its branches need isRefreshed.
        IntentFilter intentFilter = new IntentFilter("RefreshCurrentTaskList");
        LocalBroadcastManager.getInstance(this).registerReceiver(onNotice, intentFilter);
        RefreshData(false);

    }

    @Override
    protected void onPause() {
        // Unregistering must use the same onNotice object that onResume registered.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(onNotice);
        super.onPause();
    }

    /**
     * Any "RefreshCurrentTaskList" broadcast marks the started row as stopped in the local list.
     * When opened as the started-task screen, it also replaces the list with the no-started-task
     * message.
     */
    private BroadcastReceiver onNotice = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            RefreshData(true);
        }
    };

    private void InitializeControls() {
        txtTitle = (TextView) findViewById(R.id.asdttxtTitle);
        txtServiceOrder = (TextView) findViewById(R.id.asdttxtServiceOrder);
        lvServiceOrderTasks = (ListView) findViewById(R.id.lvServiceOrderTasks);
        btnBack = (Button) findViewById(R.id.asdtbtnBack);
        txtNoTaskFound = (TextView) findViewById(R.id.asdttxtNoTaskMessage);
    }

    private void ApplyStyles() {
        // tf_HELVETICA_CONEDENSED_BLACK is a typeface field inherited from BaseActivity.
        txtTitle.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtServiceOrder.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtNoTaskFound.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
    }

    /**
     * Each call reads the keys again from the Intent and replaces both serviceOrder and the
     * adapter. A reload therefore drops any list changes that were not saved.
     */
    private void GetServiceOrderTasks() {
        final ServiceOrderBO objServiceOrderBO = new ServiceOrderBO();
        final String SONo = getIntent().getStringExtra("ServiceOrderNo");
        final String SOSNo = getIntent().getStringExtra("ServiceOrderSegmentNo");
        final String EstStartTime = getIntent().getStringExtra("EstimatedStartTime");
        final String EstEndTime = getIntent().getStringExtra("EstimatedEndTime");
        final String COM = getIntent().getStringExtra("Company");
        final String SC = getIntent().getStringExtra("ServiceCenter");
        // A raw cast of the "ServiceOrder" extra. Later code reads keys such as Action,
        // ServiceCenter, LineNo and EstimatedStartTime from it.
        serviceOrder = (Map) getIntent().getExtras().get("ServiceOrder");
        // Header text is "order - segment", e.g. "1001 - 2".
        txtServiceOrder.setText(SONo + " - " + SOSNo);
        try {
            new AsyncTask<Void, Void, ArrayList<Map<Object, Object>>>() {
                @Override
                protected void onPreExecute() {
                    show();
                }

                @Override
                protected ArrayList<Map<Object, Object>> doInBackground(Void... params) {
                    ArrayList<Map<Object, Object>> result;
                    // Online, the server list is fetched and saved through CDHelper under company,
                    // centre, order, segment and the estimated times. Offline, the stored list is
                    // read by company, order, segment and times; the centre is not part of that
                    // read.
                    if (haveNetworkConnection()) {
                        result = objServiceOrderBO.GetServiceOrderSegmentTasks(SONo, SOSNo, EstStartTime, EstEndTime, COM, SC);
                        CDHelper.SaveServiceOrderTasks(COM, SC, SONo, SOSNo, EstStartTime, EstEndTime, result);
                    } else {
                        result = CDHelper.GetServiceOrderTasks(COM, SONo, SOSNo, EstStartTime, EstEndTime);
                    }
                    return result;
                }

                @Override
                protected void onPostExecute(ArrayList<Map<Object, Object>> result) {
                    // Assigned before the error check. On an error the field holds the BO's return
                    // value while the old adapter stays on screen.
                    serviceOrderTasks = result;
                    // A null or empty ErrorText means success. Any other text is converted and
                    // shown, and the views are left unchanged.
                    if (!(objServiceOrderBO.ErrorText == null || objServiceOrderBO.ErrorText.equals(""))) {
                        UIHelper.showErrorAlert(ServiceOrderTasks.this, AppConstants.convertBDEMessage(ServiceOrderTasks.this, objServiceOrderBO.ErrorText), null);
                    } else {
                        // A null or empty list hides the header and list and shows, for example,
                        // "<no-task text> 1001 - 2.".
                        if (serviceOrderTasks != null && serviceOrderTasks.size() > 0) {
                            // The adapter gets the same list object as serviceOrderTasks and the
                            // same serviceOrder map, so changes made in place reach it.
                            adapter = new ServiceOrderTaskListViewAdapter(ServiceOrderTasks.this, R.layout.serviceordertask_listitem, serviceOrder, result);
                            lvServiceOrderTasks.setAdapter(adapter);
                            txtServiceOrder.setVisibility(View.VISIBLE);
                            lvServiceOrderTasks.setVisibility(View.VISIBLE);
                            txtNoTaskFound.setVisibility(View.GONE);
                        } else {
                            txtServiceOrder.setVisibility(View.GONE);
                            lvServiceOrderTasks.setVisibility(View.GONE);
                            txtNoTaskFound.setVisibility(View.VISIBLE);
                            txtNoTaskFound.setText(getResources().getString(R.string.notaskfoundmessage) + " " + SONo + " - " + SOSNo + ".");
                        }
                    }

                    // The started-task title is used only when the screen was opened from the
                    // started-task caller and SessionHelper still reports a running task.
                    if (caller.equals(AppConstants.StartedTaskCaller) && SessionHelper.isTaskStarted) {
                        txtTitle.setText(getResources().getString(R.string.startedtask));
                    } else {
                        txtTitle.setText(getResources().getString(R.string.tasks));
                    }
                    hide();
                }
            }.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends the task in SessionHelper.StartedTask, which may belong to another order. If
     * StartedTask is null, nothing happens and callBackHelper is never called. The centre rule
     * also lets a lunch segment end from any centre. Travel segments go to EndTravel; other
     * segments go to ServiceOrderBO.EndTask.
     */
    private void EndStartedSegmentTask(final ICallBackHelper callBackHelper) {
        if (SessionHelper.StartedTask != null) {
            // These locals shadow the serviceOrder field. They describe the running task's order,
            // not necessarily the one shown on this screen.
            final Map serviceOrder = (Map) SessionHelper.StartedTask.get("ServiceOrder");
            final Map task = (Map) SessionHelper.StartedTask.get("Task");
            if (Boolean.valueOf(SessionHelper.currentSettings.Settings.get("AllowStartOtherServiceCenterOrder").toString())
                    || (!Boolean.valueOf(SessionHelper.currentSettings.Settings.get("AllowStartOtherServiceCenterOrder").toString())
                    && SessionHelper.LoggedInServiceCentre.equals(task.get("TaskStartedServiceCenter").toString().trim()))
                    || task.get("SegmentID").toString().trim().equals(AppConstants.LunchSegmentID)) {

                // With mileage tracking, the travel-end dialog is seeded with EstimatedMiles. Its
                // empty second callback means a cancel never reaches callBackHelper. Without
                // tracking, travel ends with 0 miles.
                if (task.get("SegmentID").toString().trim().equals(AppConstants.TravelSegmentID)) {
                    if(SessionHelper.IsTravelinMiles) {
                        UIHelper.showTravelEnd(ServiceOrderTasks.this, task.get("EstimatedMiles").toString(),
                                new ICallBackHelper() {
                                    @Override
                                    public void callBack(Object miles) {
                                        // The entered text is parsed with Double.valueOf, e.g.
                                        // "12.5" gives 12.5.
                                        EndTravel(callBackHelper, Double.valueOf(miles.toString()));
                                    }
                                }, new ICallBackHelper() {
                                    @Override
                                    public void callBack(Object result) {

                                    }
                                });
                    } else {
                        EndTravel(callBackHelper, Double.valueOf("0"));
                    }
                } else {
                    final ServiceOrderBO serviceOrderBO = new ServiceOrderBO();
                    new AsyncTask<Void, Void, Map<Object, Object>>() {
                        @Override
                        protected void onPreExecute() {
                            show();
                        }

                        @Override
                        protected Map<Object, Object> doInBackground(Void... params) {
                            Map<Object, Object> result;
                            if (haveNetworkConnection()) {
                                // Passes SessionHelper's image and TPO counts along with the order
                                // and task.
                                result = serviceOrderBO.EndTask(ServiceOrderTasks.this, serviceOrder, task,
                                        SessionHelper.LoadImageCountMobile(), SessionHelper.LoadTPOCountMobile());
                                // When the server accepts the end, the local copy is ended too and
                                // marked as synced. Offline, the local end's result is used in
                                // place of the server's.
                                if (serviceOrderBO.ErrorText == null || serviceOrderBO.ErrorText.equals(""))
                                    CDHelper.EndSegmentTask(serviceOrder, task, true);
                            } else {
                                result = CDHelper.EndSegmentTask(serviceOrder, task, false);
                            }
                            return result;
                        }

                        @SuppressWarnings("unchecked")
                        @Override
                        protected void onPostExecute(Map<Object, Object> result) {
                            // isResult becomes true only when ErrorText is null or empty. That
                            // value is what the start flow checks before starting the next task.
                            boolean isResult = false;
                            if (!(serviceOrderBO.ErrorText == null || serviceOrderBO.ErrorText.equals(""))) {
                                UIHelper.showErrorAlert(ServiceOrderTasks.this, AppConstants.convertBDEMessage(ServiceOrderTasks.this, serviceOrderBO.ErrorText), null);
                            } else {
                                isResult = true;

                                // Marks the list's started row as stopped before the result is
                                // processed.
                                RefreshData(true);

                                // convert map to the correct typed map:
                                Map<String, Object> endsegmenttask = (Map<String, Object>) (Map<?, ?>) result;

                                // Both the server result and the CDHelper result are read through
                                // the "Task" and "ServiceOrder" keys.
                                Map endedTask = (Map) endsegmenttask.get("Task");
                                Map serviceorder = (Map) endsegmenttask.get("ServiceOrder");

                                // A lunch segment, or a travel segment while travel is captured
                                // monthly, triggers only the BaseActivity refresh broadcast. Every
                                // other segment updates the order state, stored data and other
                                // screens.
                                if (endedTask.get("SegmentID").toString().equals(AppConstants.LunchSegmentID)
                                        || (endedTask.get("SegmentID").toString().equals(AppConstants.TravelSegmentID) && SessionHelper.isTravelCaptureMonthly())) {
                                    Intent intent = new Intent("RefreshBaseActivity");
                                    LocalBroadcastManager.getInstance(ServiceOrderTasks.this).sendBroadcast(intent);
                                } else {
                                    // isStarted is false here. Matching orders get
                                    // IsSegmentStarted "false", and Action becomes Completed when
                                    // ServiceOrderStatus is "Complete", otherwise Stopped.
                                    UpdateSessionServiceOrdersData(serviceorder.get("ServiceOrderNo").toString(),
                                            serviceorder.get("ServiceOrderSegmentNo").toString(), serviceorder.get("EstimatedStartTime").toString(),
                                            serviceorder.get("EstimatedEndTime").toString(), false);

                                    // Other screens are told to refresh their order list and order
                                    // details.
                                    Intent intent = new Intent("RefreshServiceOrderList");
                                    LocalBroadcastManager.getInstance(ServiceOrderTasks.this).sendBroadcast(intent);

                                    Intent intent1 = new Intent("RefreshServiceOrderDetails");
                                    LocalBroadcastManager.getInstance(ServiceOrderTasks.this).sendBroadcast(intent1);

                                    // For an assigned order whose ended task reports 0 percent,
                                    // the percentage of the first stored task with that segment id
                                    // is copied in. Example: ended "0.0" and stored 40 gives 40
                                    // before saving. intValue truncates, so "0.5" also counts as
                                    // 0.
                                    if (AppConstants.IsAssignedOrder(serviceorder.get("EstimatedStartTime").toString()) &&
                                            endedTask.get("CompletionPercentage") != null && Double.valueOf(endedTask.get("CompletionPercentage").toString()).intValue() == 0) {
                                        ArrayList<Map<Object, Object>> tasks = CDHelper.GetServiceOrderTasks(serviceorder.get("Company").toString(),
                                                serviceorder.get("ServiceOrderNo").toString(), serviceorder.get("ServiceOrderSegmentNo").toString(),
                                                serviceorder.get("EstimatedStartTime").toString(), serviceorder.get("EstimatedEndTime").toString(),
                                                endedTask.get("SegmentID").toString());
                                        if (tasks != null && tasks.size() > 0) {
                                            endedTask.put("CompletionPercentage", tasks.get(0).get("CompletionPercentage"));
                                        }
                                    }

                                    // The order and the ended task are saved through CDHelper
                                    // after the percentage fix-up, so the stored percentage is not
                                    // replaced by 0.
                                    CDHelper.UpdateOrder(serviceorder);
                                    CDHelper.UpdateServiceOrderTask(endedTask);
                                    if (endedTask != null) {

                                        // TaskStart is copied from the session's task map before
                                        // the last-activity popup is shown. The popup is not shown
                                        // for lunch or travel segments.
                                        endedTask.put("TaskStart", task.get("TaskStart").toString());
                                        if (!(endedTask.get("SegmentID").equals(AppConstants.LunchSegmentID) || endedTask.get("SegmentID").equals(AppConstants.TravelSegmentID)))
                                            UIHelper.ShowLastActivityPerformedPopup(ServiceOrderTasks.this, endedTask);
                                    }
                                }
                            }
                            hide();
                            // Called after hide(), with true only when the end succeeded.
                            if (callBackHelper != null)
                                callBackHelper.callBack(isResult);
                        }
                    }.execute();
                }
            } else {
                UIHelper.showAlertDialog(ServiceOrderTasks.this, getResources().getString(R.string.cannotstophdr),
                        getResources().getString(R.string.cannotstopmsg), getResources().getString(R.string.ok), null);
            }
        }
    }

    /**
     * When the adapter reports a started row (index 0 or more) and isRefreshed is true, that row
     * is reset in place to IsStarted "0", TimeSpent "0" and TaskStatus "Approved", then the list
     * is redrawn.
     */
    private void RefreshData(boolean isRefreshed) {
        if (adapter != null && adapter.GetStartedTaskIndex() >= 0) {
            if (serviceOrderTasks != null && serviceOrderTasks.size() > 0 && isRefreshed) {
                Map<Object, Object> task = serviceOrderTasks.get(adapter.GetStartedTaskIndex());
                task.put("IsStarted", "0");
                task.put("TimeSpent", "0");
                task.put("TaskStatus", "Approved");
                adapter.notifyDataSetChanged();
            }
        }

        // On the started-task screen, a refresh means the shown task has ended. The list gives way
        // to a message, and the back button is made INVISIBLE, which still keeps its space in the
        // layout.
        if (caller.equals(AppConstants.StartedTaskCaller) && isRefreshed) {
            txtServiceOrder.setVisibility(View.GONE);
            lvServiceOrderTasks.setVisibility(View.GONE);
            txtNoTaskFound.setVisibility(View.VISIBLE);
            txtNoTaskFound.setText(getResources().getString(R.string.nostartedtaskfoundmessage));
            btnBack.setVisibility(View.INVISIBLE);
        }
    }

    private void StartSelectedTask(int position) {
        // Action is read before the start. The bell update then happens only when an assigned
        // order goes from Unactioned to started.
        String oldAction = serviceOrder.get("Action").toString();
        final ServiceOrderBO serviceOrderBO = new ServiceOrderBO();
        // The row map is the one held by the list and adapter. Later puts update the visible row
        // directly.
        final Map rowItem = serviceOrderTasks.get(position);
        new AsyncTask<Void, Void, Map<Object, Object>>() {
            @Override
            protected void onPreExecute() {
                show();
            }

            @Override
            protected Map<Object, Object> doInBackground(Void... params) {
                Map<Object, Object> result;
                if (haveNetworkConnection()) {
                    result = serviceOrderBO.StartTask(SessionHelper.getCredentials().getCompany(), serviceOrder, rowItem, SessionHelper.LoadImageCountMobile(),
                            SessionHelper.LoadTPOCountMobile());
                    // Online, a start the server accepted is also recorded in the local store as synced.
                    // Offline, the local store alone records the start with the current device
                    // time, and its result is used in place of the server's.
                    if (serviceOrderBO.ErrorText == null || serviceOrderBO.ErrorText.equals(""))
                        CDHelper.StartSegmentTask(serviceOrder, rowItem, GetStartTimeOfStartTask(), true);
                } else {
                    result = CDHelper.StartSegmentTask(serviceOrder, rowItem, new Date(), false);
                }
                return result;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void onPostExecute(Map<Object, Object> result) {
                // hide() runs before either alert. A "task does not exist" error, matched ignoring
                // case, reloads the list once the alert is closed. Any other error sends a
                // push-notification caller to AssignedOrders once the alert is closed.
                if (!(serviceOrderBO.ErrorText == null || serviceOrderBO.ErrorText.equals(""))) {
                    hide();
                    if (serviceOrderBO.ErrorText.equalsIgnoreCase((getResources().getString(R.string.TaskDoesnotExits)))) {
                        UIHelper.showAlertDialog(ServiceOrderTasks.this, getResources().getString(R.string.warning),
                                AppConstants.convertBDEMessage(ServiceOrderTasks.this, serviceOrderBO.ErrorText), getResources().getString(R.string.ok),
                                new ICallBackHelper() {
                                    @Override
                                    public void callBack(Object result) {
                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                GetServiceOrderTasks();
                                            }
                                        }, 100);
                                    }
                                });
                    } else {
                        UIHelper.showAlertDialog(ServiceOrderTasks.this, getResources().getString(R.string.error),
                                AppConstants.convertBDEMessage(ServiceOrderTasks.this, serviceOrderBO.ErrorText),
                                getResources().getString(R.string.ok), new ICallBackHelper() {
                                    @Override
                                    public void callBack(Object result) {
                                        if (caller.equals(AppConstants.PushNotificationCaller)) {
                                            Intent i = new Intent(ServiceOrderTasks.this, AssignedOrders.class);
                                            i.putExtra("caller", AppConstants.AssignedOrdersCaller);
                                            startActivity(i);
                                        }
                                    }
                                });
                    }
                } else {
                    // Restores the list and the back button, which a started-task refresh may have
                    // hidden.
                    txtServiceOrder.setVisibility(View.VISIBLE);
                    lvServiceOrderTasks.setVisibility(View.VISIBLE);
                    txtNoTaskFound.setVisibility(View.GONE);
                    btnBack.setVisibility(View.VISIBLE);

                    // convert map to the correct typed map:
                    Map<String, Object> startedsegmenttask = (Map<String, Object>)(Map<?, ?>)result;

                    Map task = (Map) startedsegmenttask.get("Task");
                    Map serviceorder = (Map) startedsegmenttask.get("ServiceOrder");

                    // Five fields are copied from the returned task into the row. The screen's
                    // order is marked Started before the adapter redraws.
                    rowItem.put("IsStarted", task.get("IsStarted"));
                    rowItem.put("TaskStart", task.get("TaskStart"));
                    rowItem.put("TaskStartString", task.get("TaskStartString"));
                    rowItem.put("TimeSpent", task.get("TimeSpent"));
                    rowItem.put("TaskStatus", task.get("TaskStatus"));
                    serviceOrder.put("Action", AppConstants.EmployeeAction.Started.toString());
                    adapter.notifyDataSetChanged();

                    // Matching entries in SessionHelper.AssginedOrders, and this screen's order,
                    // get Action Started.
                    UpdateSessionServiceOrdersData(serviceorder.get("ServiceOrderNo").toString(),
                            serviceorder.get("ServiceOrderSegmentNo").toString(), serviceorder.get("EstimatedStartTime").toString(),
                            serviceorder.get("EstimatedEndTime").toString(), true);

                    Intent intent = new Intent("RefreshServiceOrderList");
                    LocalBroadcastManager.getInstance(ServiceOrderTasks.this).sendBroadcast(intent);

                    Intent intent1 = new Intent("RefreshServiceOrderDetails");
                    LocalBroadcastManager.getInstance(ServiceOrderTasks.this).sendBroadcast(intent1);

                    // Saves this screen's order map and the updated row, not the maps returned by
                    // the start.
                    CDHelper.UpdateOrder(serviceOrder);
                    CDHelper.UpdateServiceOrderTask(rowItem);

                    // The bell update applies only to an assigned order whose Action was
                    // Unactioned before this start.
                    if(AppConstants.IsAssignedOrder(serviceOrder.get("EstimatedStartTime").toString()) &&
                            oldAction.equals(AppConstants.EmployeeAction.Unactioned.toString())) {
                        UpdateBellIcon(false, false);
                    }

                    hide();
                }
            }
        }.execute();
    }

    /**
     * Every session order matching all four keys is updated, since the loop does not stop at the
     * first match. A start sets Action to Started. An end sets IsSegmentStarted "false" and sets
     * Action to Completed only when ServiceOrderStatus is exactly "Complete", otherwise Stopped.
     */
    private void UpdateSessionServiceOrdersData(String serviceOrderNo, String serviceOrderSegmentNo, String estimatedStartTime, String estimatedEndTime,
                                                boolean isStarted) {
        if (SessionHelper.AssginedOrders != null && SessionHelper.AssginedOrders.size() > 0) {
            for (Map<Object, Object> order : SessionHelper.AssginedOrders) {
                if (order.get("ServiceOrderNo").toString().equals(serviceOrderNo)
                        && order.get("ServiceOrderSegmentNo").toString().equals(serviceOrderSegmentNo)
                        && order.get("EstimatedStartTime").toString().equals(estimatedStartTime)
                        && order.get("EstimatedEndTime").toString().equals(estimatedEndTime)) {
                    if (isStarted) {
                        order.put("Action", AppConstants.EmployeeAction.Started.toString());
                    } else {
                        order.put("IsSegmentStarted", "false");
                        if (order.get("ServiceOrderStatus").toString().equals("Complete"))
                            order.put("Action", AppConstants.EmployeeAction.Completed.toString());
                        else
                            order.put("Action", AppConstants.EmployeeAction.Stopped.toString());
                    }
                }
            }
        }

        // The screen's own order map gets the same update as the session entries whenever its four
        // keys match.
        if (this.serviceOrder != null && this.serviceOrder.get("ServiceOrderNo").toString().equals(serviceOrderNo)
                && this.serviceOrder.get("ServiceOrderSegmentNo").toString().equals(serviceOrderSegmentNo)
                && this.serviceOrder.get("EstimatedStartTime").toString().equals(estimatedStartTime)
                && this.serviceOrder.get("EstimatedEndTime").toString().equals(estimatedEndTime)) {
            if (isStarted) {
                this.serviceOrder.put("Action", AppConstants.EmployeeAction.Started.toString());
            } else {
                this.serviceOrder.put("IsSegmentStarted", "false");
                if (this.serviceOrder.get("ServiceOrderStatus").toString().equals("Complete"))
                    this.serviceOrder.put("Action", AppConstants.EmployeeAction.Completed.toString());
                else
                    this.serviceOrder.put("Action", AppConstants.EmployeeAction.Stopped.toString());
            }
        }
    }

    @Override
    protected boolean useToolbar() {
        return false;
    }

    /**
     * The sync dialog stays up for the whole upload. Segment texts are uploaded before
     * transactions, and the Boolean from the transaction sync decides the outcome. The callback
     * runs only when that result is true, but the dialog is dismissed in either case.
     */
    public void SyncOfflineTransactions(final ICallBackHelper callback) {
        final Dialog dialog = UIHelper.showSyncDialog(ServiceOrderTasks.this, getResources().getString(R.string.uploadingdata));
        final SynchronizeBO synchronizeBO = new SynchronizeBO();
        try {
            new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected void onPreExecute() {
                    dialog.show();
                }

                @Override
                protected Boolean doInBackground(Void... params) {
                    SynchronizeBO.SyncOfflineSegmentText();
                    return synchronizeBO.SyncOfflineTransactions();
                }

                @Override
                protected void onPostExecute(Boolean result) {
                    if (result) {
                        if (callback != null)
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
     * The row is changed before the upload. The new percentage is stored, and SegmentID is
     * replaced by the order's LineNo for the server call only. The old id is put back as an
     * Integer right after the call. On failure the old percentage is restored, e.g. "25.0" is kept
     * as 25 while 50 is rejected.
     */
    public void SavePercentageTasks(int position, int percentage, final ICallBackHelper callback) {
        final Map task = serviceOrderTasks.get(position);
        final int oldCompletionPercentage = Double.valueOf(task.get("CompletionPercentage").toString()).intValue();
        final int oldSegmentID = Integer.valueOf(task.get("SegmentID").toString());
        task.put("CompletionPercentage", percentage);
        task.put("SegmentID", serviceOrder.get("LineNo").toString());
        final ServiceOrderBO serviceOrderBO = new ServiceOrderBO();
        try {
            new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected void onPreExecute() {
                    show();
                }

                @Override
                protected Boolean doInBackground(Void... params) {
                    Boolean result = serviceOrderBO.SavePercentageTasks(task);
                    task.put("SegmentID", oldSegmentID);
                    if (result) {
                        ArrayList<Map<Object, Object>> taskList = new ArrayList<>();
                        taskList.add(task);
                        // On success the single row is saved through CDHelper, using the
                        // credentials' company and service-centre key with the order's keys.
                        CDHelper.SaveServiceOrderTasks(SessionHelper.getCredentials().getCompany(),
                                SessionHelper.getCredentials().getServiceCenterKey(),
                                serviceOrder.get("ServiceOrderNo").toString(),
                                serviceOrder.get("ServiceOrderSegmentNo").toString(),
                                serviceOrder.get("EstimatedStartTime").toString(),
                                serviceOrder.get("EstimatedEndTime").toString(), taskList);
                        // Boolean.parseBoolean is true only for "true" in any case. When the row
                        // is the running task, the session's StartedTask is given the updated row
                        // map.
                        if (Boolean.parseBoolean(task.get("IsStarted").toString()) && SessionHelper.isTaskStarted) {
                            SessionHelper.StartedTask.put("Task", task);
                        }
                    } else {
                        task.put("CompletionPercentage", oldCompletionPercentage);
                    }
                    return result;
                }

                @Override
                protected void onPostExecute(Boolean result) {
                    // The progress is hidden first. Then either the callback runs, which reloads
                    // the list, or the converted error is shown.
                    hide();
                    if (result) {
                        if (callback != null)
                            callback.callBack(null);
                    } else {
                        UIHelper.showErrorAlert(ServiceOrderTasks.this, AppConstants.convertBDEMessage(ServiceOrderTasks.this, serviceOrderBO.ErrorText), null);
                    }
                }
            }.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only EndStartedSegmentTask calls this, after it has checked that SessionHelper.StartedTask
     * is not null.
     */
    private void EndTravel(final ICallBackHelper callBackHelper, final Double actualMiles) {
        final Map serviceOrder = (Map) SessionHelper.StartedTask.get("ServiceOrder");
        final Map task = (Map) SessionHelper.StartedTask.get("Task");
        final TravelBO travelBO = new TravelBO();

        new AsyncTask<Void, Void, Map<Object, Object>>() {
            @Override
            protected void onPreExecute() {
                show();
            }

            @Override
            protected Map<Object, Object> doInBackground(Void... params) {
                Map<Object, Object> result;
                if (haveNetworkConnection()) {
                    // Online, TravelBO gets the estimated miles parsed from the task and the
                    // actual miles. Offline, the actual miles are written into the task's
                    // EstimatedMiles, e.g. 12.5 becomes "12.5", and CDHelper ends the travel.
                    result = travelBO.EndTravel(serviceOrder, Double.valueOf(task.get("EstimatedMiles").toString()),
                            actualMiles, SessionHelper.LoadImageCountMobile(), SessionHelper.LoadTPOCountMobile());
                } else {
                    task.put("EstimatedMiles", String.valueOf(actualMiles));
                    result = CDHelper.EndTravel(serviceOrder, task, false);
                }
                return result;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void onPostExecute(Map<Object, Object> result) {
                boolean isResult = false;
                // On an error the progress is hidden and the alert shown, and the callback still
                // runs with false.
                if (!(travelBO.ErrorText == null || travelBO.ErrorText.equals(""))) {
                    hide();
                    UIHelper.showErrorAlert(ServiceOrderTasks.this,
                            AppConstants.convertBDEMessage(ServiceOrderTasks.this, travelBO.ErrorText), null);
                } else {
                    isResult = true;
                    // After a successful end, the stored destination data is cleared, the geofence
                    // service is destroyed and scheduleBackgroundtask is called with false. Then
                    // the broadcast chosen by monthly travel capture is sent.
                    DestinationSMSPreference.getInstance(getApplicationContext()).clearData();
                    destroyGeofenceService();
                    AppConstants.scheduleBackgroundtask(ServiceOrderTasks.this, false);
                    if (SessionHelper.isTravelCaptureMonthly()) {
                        Intent intent = new Intent("RefreshBaseActivity");
                        LocalBroadcastManager.getInstance(ServiceOrderTasks.this).sendBroadcast(intent);
                    } else {
                        Intent intent = new Intent("RefreshServiceOrderList");
                        LocalBroadcastManager.getInstance(ServiceOrderTasks.this).sendBroadcast(intent);
                        Intent intent1 = new Intent("RefreshServiceOrderDetails");
                        LocalBroadcastManager.getInstance(ServiceOrderTasks.this).sendBroadcast(intent1);
                    }

                    // convert map to the correct typed map:
                    Map<String, Object> endsegmenttask = (Map<String, Object>) (Map<?, ?>) result;

                    Map endedTask = (Map) endsegmenttask.get("Task");
                    // The popup gets TaskStart from the session's task map, and it is skipped for
                    // lunch and travel segment ids.
                    if (endedTask != null) {
                        endedTask.put("TaskStart", task.get("TaskStart").toString());
                        if (!(endedTask.get("SegmentID").equals(AppConstants.LunchSegmentID) || endedTask.get("SegmentID").equals(AppConstants.TravelSegmentID)))
                            UIHelper.ShowLastActivityPerformedPopup(ServiceOrderTasks.this, endedTask);
                    }
                    // The list's started row is reset and the progress hidden before the callback
                    // reports true.
                    RefreshData(true);
                    hide();
                }
                if (callBackHelper != null)
                    callBackHelper.callBack(isResult);
            }
        }.execute();
    }

}
