package com.raldato.eservice.UI.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentTransaction;
import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Fragments.AddNewOrderAndEquipmentDialogFragment;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Helper.UIHelper;
import com.raldato.eservice.UI.forms.holder.FormsBaseHolderActivity;
import com.raldato.eservice.logtrace.EETLog;
import com.raldato.eservice.logtrace.LogConstants;
import com.ralnono.eforms.misc.constants.ChecklistConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Detail screen for one assigned service order segment. Each button opens a related screen or runs
 * a task, travel or allocation action, passing fields of the order map as intent extras.
 */
public class AssignedOrderDetails extends BaseActivity {

    TextView txtTitle;
    Button btnParts, btnTasks, btnOthers;

    Button btnBack, btnAccept, btnReject, btnComplete, btnRelease,
            btnWorksite, btnServiceRequestDetails, btnForms;

    Button btnDocumentManagement, btnEquipmentDetails, btnSegmentText,
            btnSignOff, btnVideoChat, btnEInspection;
    Button btnStart, btnStop, btnBeginTravel, btnEndTravel;

    /**
     * Static, so every instance of this activity shares one index. Child screens receive it as a
     * String under "serviceorderindex", not as an int.
     */
    static int serviceOrderIndex;
    /**
     * Handlers read fields with get(key).toString(), so every key they read must be present and
     * non-null. Only the parts, worksite, tasks and others buttons check for a null map. The rest
     * dereference it directly.
     */
    Map<Object, Object> serviceorder;


    String caller = "";

    private AppCompatImageView imgAddSegment;

    private AppCompatImageView imgDownload;

    /**
     * Starts at 0, so the first tap passes once the device has been up for more than a second.
     */
    private long lastClickTimeAddSegment = 0;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assigned_order_details);

        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent. Later code calls caller.equals
        // directly, so the launching intent must always supply "caller".
        caller = intent.getStringExtra("caller");

        // The listeners below dereference the button and image fields, so these must be assigned
        // before any setOnClickListener call.
        InitializeControls();

        ApplyStyles();

        BindData();

        // back
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BackPressed();
            }
        });

        // parts
        btnParts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AssignedOrderDetails.this, ServiceOrderParts.class);
                // With a null order the screen still opens, but with no extras at all.
                if (serviceorder != null) {
                    intent.putExtra("ServiceOrderNo", serviceorder.get("ServiceOrderNo").toString());
                    intent.putExtra("ServiceOrderSegmentNo", serviceorder.get("ServiceOrderSegmentNo").toString());
                    intent.putExtra("Company", serviceorder.get("Company").toString());
                    intent.putExtra("CustomerName", serviceorder.get("Customer").toString());
                    intent.putExtra("CustomerCode", serviceorder.get("CustomerCode").toString());
                    intent.putExtra("CustomerCurrency", serviceorder.get("CustomerCurrency").toString());
                    intent.putExtra("serviceorderindex", String.valueOf(serviceOrderIndex));

                    // Started-task and push-notification callers are passed on unchanged. Any
                    // other caller is reported to the child screen as the order-details caller.
                    // The same mapping is repeated for tasks and others.
                    if(caller.equals(AppConstants.StartedTaskCaller))
                        intent.putExtra("caller", AppConstants.StartedTaskCaller);
                    else if(caller.equals(AppConstants.PushNotificationCaller))
                        intent.putExtra("caller", AppConstants.PushNotificationCaller);
                    else
                        intent.putExtra("caller", AppConstants.OrderDetailsCaller);
                }
                startActivity(intent);
            }
        });

        //worksite
        btnWorksite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the worksite needs a Google API key. Without one, an alert with an empty
                // callback is shown and nothing opens.
                if(AppConstants.IsGoogleApiKeyAvailable()) {
                    Intent intent = new Intent(AssignedOrderDetails.this, ServiceOrderWorksite.class);
                    if (serviceorder != null) {
                        intent.putExtra("ServiceOrderNo", serviceorder.get("ServiceOrderNo").toString());
                        intent.putExtra("ServiceOrderSegmentNo", serviceorder.get("ServiceOrderSegmentNo").toString());
                        intent.putExtra("caller", "worksite");
                        intent.putExtra("Customer", serviceorder.get("Customer").toString());
                        intent.putExtra("CustomerCode", serviceorder.get("CustomerCode").toString());
                        intent.putExtra("DisplayWorksiteAddress", serviceorder.get("DisplayWorksiteAddress").toString());
                    }
                    startActivity(intent);
                } else {
                    UIHelper.showAlertDialog(AssignedOrderDetails.this, getResources().getString(R.string.information), AppConstants.convertBDEMessage(AssignedOrderDetails.this, getResources().getString(R.string.GoogleMapApiNotAvailable)), getResources().getString(R.string.ok), new ICallBackHelper() {
                        @Override
                        public void callBack(Object obj) {

                        }
                    });
                }
            }
        });

        // tasks
        btnTasks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AssignedOrderDetails.this, ServiceOrderTasks.class);
                if (serviceorder != null) {
                    intent.putExtra("ServiceOrderNo", serviceorder.get("ServiceOrderNo").toString());
                    intent.putExtra("ServiceOrderSegmentNo", serviceorder.get("ServiceOrderSegmentNo").toString());
                    intent.putExtra("EstimatedStartTime", serviceorder.get("EstimatedStartTime").toString());
                    intent.putExtra("EstimatedEndTime", serviceorder.get("EstimatedEndTime").toString());

                    intent.putExtra("Company", serviceorder.get("Company").toString());
                    intent.putExtra("ServiceCenter", serviceorder.get("ServiceCenter").toString());
                    // Map is not Serializable, so the order is copied into a HashMap and passed as
                    // a Serializable extra. The receiver gets a copy, and changes there do not
                    // reach this map. Each value must itself be serializable.
                    intent.putExtra("ServiceOrder", new HashMap(serviceorder));
                    if(caller.equals(AppConstants.StartedTaskCaller))
                        intent.putExtra("caller", AppConstants.StartedTaskCaller);
                    else if(caller.equals(AppConstants.PushNotificationCaller))
                        intent.putExtra("caller", AppConstants.PushNotificationCaller);
                    else
                        intent.putExtra("caller", AppConstants.OrderDetailsCaller);
                }
                startActivity(intent);
            }
        });

        // others
        btnOthers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AssignedOrderDetails.this, ServiceOrderOthers.class);
                if (serviceorder != null) {
                    intent.putExtra("ServiceOrderNo", serviceorder.get("ServiceOrderNo").toString());
                    intent.putExtra("ServiceOrderSegmentNo", serviceorder.get("ServiceOrderSegmentNo").toString());
                    intent.putExtra("Company", serviceorder.get("Company").toString());
                    intent.putExtra("serviceorderindex", String.valueOf(serviceOrderIndex));
                    intent.putExtra("CustomerName", serviceorder.get("Customer").toString());
                    if(caller.equals(AppConstants.StartedTaskCaller))
                        intent.putExtra("caller", AppConstants.StartedTaskCaller);
                    else if(caller.equals(AppConstants.PushNotificationCaller))
                        intent.putExtra("caller", AppConstants.PushNotificationCaller);
                    else
                        intent.putExtra("caller", AppConstants.OrderDetailsCaller);
                }
                startActivity(intent);
            }
        });

        // equipment
        btnEquipmentDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Equipment details need a non-empty UnitNo. Otherwise a warning names the order
                // and segment as "order - segment".
                if (serviceorder.get("UnitNo") != null && !serviceorder.get("UnitNo").toString().equals("")) {
                    Intent intent = new Intent(AssignedOrderDetails.this, EquipmentDetails.class);
                    intent.putExtra("UnitNo", serviceorder.get("UnitNo").toString());
                    intent.putExtra("ServiceOrderNo", serviceorder.get("ServiceOrderNo").toString());
                    intent.putExtra("ServiceOrderSegmentNo", serviceorder.get("ServiceOrderSegmentNo").toString());
                    intent.putExtra("serviceorderindex", String.valueOf(serviceOrderIndex));
                    startActivity(intent);
                } else {
                    UIHelper.showAlertDialog(AssignedOrderDetails.this, getResources().getString(R.string.warning),
                            getResources().getString(R.string.unitnotfound) + " " + serviceorder.get("ServiceOrderNo").toString() + " - " + serviceorder.get("ServiceOrderSegmentNo").toString(),
                            getResources().getString(R.string.ok), null);
                }
            }
        });

        // segment text
        btnSegmentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> serviceorders = new ArrayList<>();
                serviceorders.add(serviceorder);

                Intent intent = new Intent(AssignedOrderDetails.this, SegmentText.class);
                intent.putExtra("ServiceOrderNo", serviceorder.get("ServiceOrderNo").toString());
                intent.putExtra("ServiceOrderSegmentNo", serviceorder.get("ServiceOrderSegmentNo").toString());
                intent.putExtra("serviceorderindex", String.valueOf(serviceOrderIndex));
                intent.putExtra("isAllowUpdate", AppConstants.getIsAllowUpdateSegmentText(serviceorder));
                intent.putExtra("AlarmCount", serviceorder.get("AlarmCount").toString());
                startActivity(intent);
            }
        });

        // accept
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIHelper.showConfirmationDialog(AssignedOrderDetails.this, getResources().getString(R.string.confirmation),
                        getResources().getString(R.string.acceptcnfrmmsg), getResources().getString(R.string.yes), getResources().getString(R.string.no), new ICallBackHelper() {
                            @Override
                            public void callBack(Object obj) {
                                // The confirmed action is posted 100 ms later on this thread's
                                // looper, so it runs after the dialog callback has returned rather
                                // than inside it. The same pattern is used for reject, release,
                                // start, stop and end travel.
                                final Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        AcceptRejectAllocation(true);
                                    }
                                }, 100);
                            }
                        }, null);
            }
        });

        // reject
        btnReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIHelper.showConfirmationDialog(AssignedOrderDetails.this, getResources().getString(R.string.confirmation),
                        getResources().getString(R.string.rejectcnfmmsg), getResources().getString(R.string.yes), getResources().getString(R.string.no), new ICallBackHelper() {
                            @Override
                            public void callBack(Object obj) {
                                final Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        AcceptRejectAllocation(false);
                                    }
                                }, 100);
                            }
                        }, null);
            }
        });

        // complete
        btnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Complete goes straight to callReleaseCompleteAllocation with no confirmation
                // here. Release below asks first, then calls ReleaseCompleteAllocation(false).
                callReleaseCompleteAllocation();
            }
        });

        // release
        btnRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIHelper.showConfirmationDialog(AssignedOrderDetails.this, getResources().getString(R.string.confirmation),
                        getResources().getString(R.string.releasecnfrmmsg), getResources().getString(R.string.yes), getResources().getString(R.string.no), new ICallBackHelper() {
                            @Override
                            public void callBack(Object obj) {
                                final Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ReleaseCompleteAllocation(false);
                                    }
                                }, 100);
                            }
                        }, null);
            }
        });

        // start task
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EETLog.trace(AssignedOrderDetails.this, LogConstants.traceDetails(Thread.currentThread()
                        .getStackTrace(), "Assignorderdetails Start button clicked", LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()),AppConstants.LE);
                // Boolean.valueOf(String) is true only for "true" in any case; any other text
                // counts as false. A missing setting key throws at toString(). Auto clock-in runs
                // only when the setting is on and the user is not clocked in yet. Otherwise the
                // else branch below applies, including when auto clock-in is on and the user is
                // already clocked in.
                if (Boolean.valueOf(SessionHelper.currentSettings.Settings.get("AutoClockIn").toString()) && !SessionHelper.isClockedIn) {
                    // The start time is stamped before clocking in. In this branch,
                    // StartSelectedTask uses this stamp unless an older task has to be ended
                    // first.
                    SessionHelper.startStopTime = AppConstants.GetCurrentUTCTime();
                    AutoClockIn(new ICallBackHelper() {
                        @Override
                        public void callBack(Object obj) {
                            // Both halves test the same setting, so the effective rule is: block
                            // the start only when AllowStartOtherServiceCenterOrder is not "true"
                            // and the logged-in service centre differs from the order's trimmed
                            // ServiceCenter.
                            if(!Boolean.valueOf(SessionHelper.currentSettings.Settings.get("AllowStartOtherServiceCenterOrder").toString()) &&
                                    (!Boolean.valueOf(SessionHelper.currentSettings.Settings.get("AllowStartOtherServiceCenterOrder").toString()) &&
                                            !SessionHelper.LoggedInServiceCentre.equals(serviceorder.get("ServiceCenter").toString().trim()))) {
                                UIHelper.showAlertDialog(AssignedOrderDetails.this, getResources().getString(R.string.cannotstophdr),
                                        getResources().getString(R.string.cannotstopmsg),
                                        getResources().getString(R.string.ok), null);
                            }
                            else {
                                Log.d("callBack", "callBack: btnStart");
                                GetStartedTask(new ICallBackHelper() {
                                    @Override
                                    public void callBack(Object obj) {
                                        // If a task or a meal break is already running, the user
                                        // must confirm ending it first. The new task starts only
                                        // when EndStartedSegmentTask reports Boolean true. A null
                                        // or false result leaves the selected task unstarted.
                                        if (SessionHelper.isAnyTaskStarted()) {
                                            String dialogMessage = getResources().getString(R.string.activetasktaskstartmsg);

                                            if (SessionHelper.isMealStarted)
                                                dialogMessage = getResources().getString(R.string.breakwipmsg);

                                            // Task In Progress
                                            UIHelper.showConfirmationDialog(AssignedOrderDetails.this, getResources().getString(R.string.activetask),
                                                    dialogMessage,
                                                    getResources().getString(R.string.yes), getResources().getString(R.string.no), new ICallBackHelper() {
                                                        @Override
                                                        public void callBack(Object obj) {
                                                            final Handler handler = new Handler();
                                                            handler.postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    // The stamp is taken again here so the end of the
                                                                    // running task uses the time the user confirmed, not
                                                                    // the time of the first tap.
                                                                    SessionHelper.startStopTime = AppConstants.GetCurrentUTCTime();
                                                                    EndStartedSegmentTask(new ICallBackHelper() {
                                                                        @Override
                                                                        public void callBack(Object obj) {
                                                                            if (obj != null && ((Boolean) obj)) {
                                                                                final Handler handler = new Handler();
                                                                                handler.postDelayed(new Runnable() {
                                                                                    @Override
                                                                                    public void run() {
                                                                                        StartSelectedTask();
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
                                            final Handler handler = new Handler();
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    StartSelectedTask();
                                                }
                                            }, 100);
                                        }
                                    }
                                });
                            }
                        }
                    });

                } else {
                    // Without auto clock-in, starting needs an active clock-in. The return ends
                    // the handler so no service-centre check or task lookup follows.
                    if (!SessionHelper.isClockedIn) {
                        UIHelper.showAlertDialog(AssignedOrderDetails.this, getResources().getString(R.string.clockin),
                                getResources().getString(R.string.segmentstartclockinmsg),
                                getResources().getString(R.string.ok), null);
                        return;
                    } else if(!Boolean.valueOf(SessionHelper.currentSettings.Settings.get("AllowStartOtherServiceCenterOrder").toString()) &&
                            (!Boolean.valueOf(SessionHelper.currentSettings.Settings.get("AllowStartOtherServiceCenterOrder").toString()) &&
                                    !SessionHelper.LoggedInServiceCentre.equals(serviceorder.get("ServiceCenter").toString().trim()))) {
                        UIHelper.showAlertDialog(AssignedOrderDetails.this, getResources().getString(R.string.cannotstophdr),
                                getResources().getString(R.string.cannotstopmsg),
                                getResources().getString(R.string.ok), null);
                    }
                    else {
                        Log.d("callBack", "callBack: btnStart else");
                        GetStartedTask(new ICallBackHelper() {
                            @Override
                            public void callBack(Object obj) {
                                if (SessionHelper.isAnyTaskStarted()) {
                                    String dialogMessage = getResources().getString(R.string.activetasktaskstartmsg);

                                    if (SessionHelper.isMealStarted)
                                        dialogMessage = getResources().getString(R.string.breakwipmsg);

                                    // Task In Progress
                                    UIHelper.showConfirmationDialog(AssignedOrderDetails.this, getResources().getString(R.string.activetask),
                                            dialogMessage,
                                            getResources().getString(R.string.yes), getResources().getString(R.string.no), new ICallBackHelper() {
                                                @Override
                                                public void callBack(Object obj) {
                                                    final Handler handler = new Handler();
                                                    handler.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            SessionHelper.startStopTime = AppConstants.GetCurrentUTCTime();
                                                            EndStartedSegmentTask(new ICallBackHelper() {
                                                                @Override
                                                                public void callBack(Object obj) {
                                                                    if (obj != null && ((Boolean) obj)) {
                                                                        final Handler handler = new Handler();
                                                                        handler.postDelayed(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                StartSelectedTask();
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
                                    final Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // In this path the start time is stamped just before
                                            // starting, after the 100 ms delay, because no
                                            // clock-in step has set it.
                                            SessionHelper.startStopTime = AppConstants.GetCurrentUTCTime();
                                            StartSelectedTask();
                                        }
                                    }, 100);
                                }
                            }
                        });
                    }

                }
            }
        });

        // stop task
        btnStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EETLog.trace(AssignedOrderDetails.this, LogConstants.traceDetails(Thread.currentThread()
                                .getStackTrace(), " Assignorderdetails STOP button clicked", LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()),AppConstants.LE);
                        SessionHelper.startStopTime = AppConstants.GetCurrentUTCTime();
                        // The stop is posted 100 ms later with a null callback, so nothing runs
                        // after the task ends.
                        EndStartedSegmentTask(null);
                    }
                }, 100);
            }
        });

        // Begin Travel
        btnBeginTravel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(AppConstants.IsGoogleApiKeyAvailable()) {
                    // The button is disabled so repeat taps cannot start travel twice while the
                    // check runs. Every path below re-enables it, but the one that waits on
                    // GetStartedTask does so only when that callback arrives.
                    btnBeginTravel.setEnabled(false);
                    EETLog.trace(AssignedOrderDetails.this, LogConstants.traceDetails(Thread.currentThread()
                            .getStackTrace(), "AssignOrderDetails Begin Travel Button Clicked",
                            LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                            LogConstants.LOG_SEVERITY.NORMAL.toString()),AppConstants.LE);
                    // Travel can begin only when travel is configured. Otherwise the button is
                    // re-enabled and an information alert is shown.
                    if (SessionHelper.isTravelConfigured()) {
                        if(!Boolean.valueOf(SessionHelper.currentSettings.Settings.get("AllowStartOtherServiceCenterOrder").toString()) &&
                                (!Boolean.valueOf(SessionHelper.currentSettings.Settings.get("AllowStartOtherServiceCenterOrder").toString()) &&
                                        !SessionHelper.LoggedInServiceCentre.equals(serviceorder.get("ServiceCenter").toString().trim()))) {
                            btnBeginTravel.setEnabled(true);
                            UIHelper.showAlertDialog(AssignedOrderDetails.this, getResources().getString(R.string.cannotstophdr),
                                    getResources().getString(R.string.cannotstopmsg),
                                    getResources().getString(R.string.ok), null);
                        }
                        else {
                            Log.d("callBack", "callBack: btnBeginTravel");
                            GetStartedTask(new ICallBackHelper() {
                                @Override
                                public void callBack(Object obj) {
                                    btnBeginTravel.setEnabled(true);
                                    if (SessionHelper.isAnyTaskStarted()) {
                                        String dialogMessage = getResources().getString(R.string.activetasktaskstartmsg);

                                        if (SessionHelper.isMealStarted)
                                            dialogMessage = getResources().getString(R.string.breakwipmsg);

                                        // Task In Progress
                                        UIHelper.showConfirmationDialog(AssignedOrderDetails.this, getResources().getString(R.string.activetask),
                                                dialogMessage,
                                                getResources().getString(R.string.yes), getResources().getString(R.string.no), new ICallBackHelper() {
                                                    @Override
                                                    public void callBack(Object obj) {
                                                        // Unlike Start, confirming here goes straight to
                                                        // BeginTravel without calling EndStartedSegmentTask
                                                        // from this handler.
                                                        BeginTravel();
                                                    }
                                                }, null);
                                    } else {
                                        BeginTravel();
                                    }
                                }
                            });
                        }
                    } else {
                        btnBeginTravel.setEnabled(true);
                        UIHelper.showInformationAlert(AssignedOrderDetails.this, getResources().getString(R.string.travelsettingwarnmsg),null);
                    }
                } else {
                    UIHelper.showAlertDialog(AssignedOrderDetails.this, getResources().getString(R.string.information), AppConstants.convertBDEMessage(AssignedOrderDetails.this, getResources().getString(R.string.GoogleMapApiNotAvailable)), getResources().getString(R.string.ok), new ICallBackHelper() {
                        @Override
                        public void callBack(Object obj) {

                        }
                    });
                }
            }
        });

        // End Travel
        btnEndTravel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled against repeat taps. Nothing in this handler turns it back on.
                btnEndTravel.setEnabled(false);
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SessionHelper.startStopTime = AppConstants.GetCurrentUTCTime();
                        EndStartedSegmentTask(null);
                    }
                }, 100);
            }
        });

        // sign-off
        btnSignOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AssignedOrderDetails.this, SignOffReportList.class);
                intent.putExtra("ServiceOrderNo", serviceorder.get("ServiceOrderNo").toString());
                intent.putExtra("ServiceOrderSegmentNo", serviceorder.get("ServiceOrderSegmentNo").toString());
                intent.putExtra("UnitNo", serviceorder.get("UnitNo").toString());
                intent.putExtra("CustomerCode", serviceorder.get("CustomerCode").toString());
                intent.putExtra("Customer", serviceorder.get("Customer").toString());
                intent.putExtra("serviceorderindex", String.valueOf(serviceOrderIndex));
                // Sign-off receives the raw caller under "calledFrom", not the mapped caller value
                // used by other screens.
                intent.putExtra("calledFrom", caller);
                startActivity(intent);
            }
        });


        btnEInspection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLaunchIntentForPackage returns null when that package is not installed or has
                // no launchable activity. NEW_TASK starts it in its own task instead of on this
                // activity's back stack.
                Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.raldato.eInspectionEnterprise");
                if (launchIntent != null) {
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(launchIntent);
                } else {
                    Toast.makeText(AssignedOrderDetails.this, "eInspection application is not installed", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Document Management
        btnDocumentManagement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The two document screens take different extras. The older gallery uses literal
                // keys plus serviceorderindex. The newer screen uses keys read from string
                // resources and adds ServiceOrderStatus.
                if (AppConstants.IsShowOldDocumentManagment()) {

                    EETLog.trace(AssignedOrderDetails.this, LogConstants
                            .traceDetails(Thread.currentThread().getStackTrace(),
                                    "AssignedOrderDetails-->" +
                                            " DocumentManagement button clicked," +
                                            " Navigate fromAssignedOrderDetails to DocumentGallery",
                                    LogConstants.TRACE_LEVEL.UI_TRACE.toString(),
                                    LogConstants.LOG_SEVERITY.NORMAL.toString()),  AppConstants.DM);

                    Intent intentDocMgmt = new Intent(AssignedOrderDetails.this, DocumentGallery.class);
                    intentDocMgmt.putExtra("UnitNo", serviceorder.get("UnitNo").toString());
                    intentDocMgmt.putExtra("ServiceOrderNo", serviceorder.get("ServiceOrderNo").toString());
                    intentDocMgmt.putExtra("ServiceOrderSegmentNo", serviceorder.get("ServiceOrderSegmentNo").toString());
                    intentDocMgmt.putExtra("ModelCode", serviceorder.get("ModelNo").toString());
                    intentDocMgmt.putExtra("serviceorderindex", String.valueOf(serviceOrderIndex));
                    startActivity(intentDocMgmt);

                } else {

                    EETLog.trace(AssignedOrderDetails.this, LogConstants
                            .traceDetails(Thread.currentThread().getStackTrace(),
                                    "AssignedOrderDetails-->" +
                                            " DocumentManagement button clicked," +
                                            " Navigate fromAssignedOrderDetails to DocumentManagementActivity",
                                    LogConstants.TRACE_LEVEL.UI_TRACE.toString(),
                                    LogConstants.LOG_SEVERITY.NORMAL.toString()),  AppConstants.DM);

                    Intent intentDocMgmt = new Intent(AssignedOrderDetails.this, DocumentManagementActivity.class);
                    // These extra names come from string resources, so the receiving screen must
                    // look them up with the same resources for the values to match.
                    intentDocMgmt.putExtra(getResources().getString(R.string.UnitNo), serviceorder.get("UnitNo").toString());
                    intentDocMgmt.putExtra(getResources().getString(R.string.ServiceOrderNo), serviceorder.get("ServiceOrderNo").toString());
                    intentDocMgmt.putExtra(getResources().getString(R.string.ServiceOrderSegmentNo), serviceorder.get("ServiceOrderSegmentNo").toString());
                    intentDocMgmt.putExtra("ServiceOrderStatus", serviceorder.get("ServiceOrderStatus").toString());
                    intentDocMgmt.putExtra(getResources().getString(R.string.ModelCode), serviceorder.get("ModelNo").toString());
                    startActivity(intentDocMgmt);
                }
            }
        });

        // Request Details
        btnServiceRequestDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request details need a live connection. Offline, the user is told the feature is
                // unavailable.
                if (haveNetworkConnection()) {
                    getRFQSettings();
                } else {
                    UIHelper.showAlertDialog(AssignedOrderDetails.this, getResources().getString(R.string.information),
                            getResources().getString(R.string.feature_unavailable), getResources().getString(R.string.ok), null);
                }
            }
        });

        // Forms
        btnForms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> serviceorders = new ArrayList<>();
                serviceorders.add(serviceorder);

                Intent intent = new Intent(AssignedOrderDetails.this, FormsBaseHolderActivity.class);
                intent.putExtra("ServiceOrderNo", serviceorder.get("ServiceOrderNo").toString());
                intent.putExtra("ServiceOrderSegmentNo", serviceorder.get("ServiceOrderSegmentNo").toString());
                intent.putExtra("UnitNo", serviceorder.get("UnitNo").toString());
                intent.putExtra("Company", serviceorder.get("Company").toString());
                // Forms receives the order as a single-element list, not as the map itself.
                // transIDReport is put as an int.
                intent.putExtra("ServiceOrder", (ArrayList<Object>)serviceorders);
                intent.putExtra(ChecklistConstants.FormsIntentKeys.UiCaller.toString(), ChecklistConstants.UICaller.OrderDetails.toString());
                intent.putExtra("transIDReport", 0);
                startActivity(intent);

            }
        });

        btnVideoChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Video chat users are fetched only when online, with the same offline message as
                // request details.
                if (haveNetworkConnection()) {
                    getVideoChatUsers();
                } else {
                    UIHelper.showAlertDialog(AssignedOrderDetails.this, getResources().getString(R.string.information),
                            getResources().getString(R.string.feature_unavailable), getResources().getString(R.string.ok), null);
                }
            }
        });

        imgAddSegment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // preventing double clicks, using threshold of 1000 ms
                    if (SystemClock.elapsedRealtime() - lastClickTimeAddSegment < 1000) {
                        return;
                    }
                    lastClickTimeAddSegment = SystemClock.elapsedRealtime();
                    // The permission to create orders is checked before connectivity, so a
                    // disabled setting shows its own message even when offline.
                    if (SessionHelper.isAllowSOCreation()) {
                        if (haveNetworkConnection()) {
                            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                            AddNewOrderAndEquipmentDialogFragment addNewOrderAndEquipmentDialogFragment = new AddNewOrderAndEquipmentDialogFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("CALLED_FROM", "ADDNEWSEGMENT");
                            // The int index is boxed to Integer and stored as a Serializable, so
                            // the fragment must read it with that type.
                            bundle.putSerializable("serviceOrderIndex",serviceOrderIndex);
                            addNewOrderAndEquipmentDialogFragment.setArguments(bundle);
                            addNewOrderAndEquipmentDialogFragment.show(fragmentTransaction,
                                    "AddNewOrderAndEquipmentDialogFragment");
                        } else
                            UIHelper.showAlertDialog(AssignedOrderDetails.this, getResources().getString(R.string.nointernet),
                                    getResources().getString(R.string.nonetwork), getResources().getString(R.string.ok), null);
                    } else
                        UIHelper.showInformationAlert(AssignedOrderDetails.this,
                                getResources().getString(R.string.createso_disabled_in_erp), null);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        imgDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Offline data sync needs a connection. Otherwise a no-network alert is shown.
                if (haveNetworkConnection()) {
                    syncOfflineData();
                } else {
                    UIHelper.showAlertDialog(AssignedOrderDetails.this, getResources().getString(R.string.nointernet),
                            getResources().getString(R.string.nonetwork), getResources().getString(R.string.ok), null);
                }
            }
        });

        // This runs only after every listener is attached, because performClick() fires the tasks
        // listener and would do nothing useful earlier. When opened from a started task, Back is
        // hidden and the tasks screen opens at once if a task is already running.
        if(caller.equals(AppConstants.StartedTaskCaller)) {
            btnBack.setVisibility(View.INVISIBLE);
            if(SessionHelper.isTaskStarted)
                btnTasks.performClick();
        } else if(caller.equals(AppConstants.PushNotificationCaller)) {
            // Push-notification launches hide Back and set the assigned-order title, but do not
            // open tasks automatically.
            btnBack.setVisibility(View.INVISIBLE);
            txtTitle.setText(R.string.assignedorder);
        }
    }
}
