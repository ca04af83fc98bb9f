/*
 * Shows one service order segment from the shared session list and runs its workflow: accept,
 * reject, start, stop, begin and end travel, complete and release, plus screens for parts, tasks,
 * forms, documents and more. onCreate binds the views, fills them from the order map chosen by the
 * serviceorderindex extra and wires every button. ChangeStyleByStatus then works out which action
 * buttons show, from the employee action, the order status, settings and access rights. Each
 * action runs an AsyncTask that saves through a business object when a network is present, or
 * through CDHelper otherwise. The result is written back into the order map and the session list,
 * and local broadcasts tell the list screens and this screen to refresh.
 */
package com.raldato.eservice.UI.Activities;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.raldato.eservice.BusinessObjects.CommunicationBO;
import com.raldato.eservice.BusinessObjects.EquipmentBO;
import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.BusinessObjects.ServiceOrderBO;
import com.raldato.eservice.BusinessObjects.SynchronizeBO;
import com.raldato.eservice.BusinessObjects.TravelBO;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Fragments.AddNewOrderAndEquipmentDialogFragment;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.CustomTypefaceSpan;
import com.raldato.eservice.UI.Helper.DestinationSMSPreference;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Helper.UIHelper;
import com.raldato.eservice.UI.forms.holder.FormsBaseHolderActivity;
import com.raldato.eservice.UI.forms.holder.handler.FormsData;
import com.raldato.eservice.UI.video_chat.VideoChatList;
import com.raldato.eservice.UI.video_chat.model.VideoChatHistory;
import com.raldato.eservice.UI.video_chat.model.VideoChatHistoryDetails;
import com.raldato.eservice.UI.video_chat.model.VideoChatUser;
import com.raldato.eservice.UI.video_chat.model.VideoChatUserDetails;
import com.raldato.eservice.logtrace.EETLog;
import com.raldato.eservice.logtrace.LogConstants;
import com.ralnono.eforms.misc.constants.ChecklistConstants;
import com.ralnono.eforms.misc.helper.ChecklistDataHelper;
import com.ralnono.eforms.model.base.CheckListTabsModel;
import com.ralnono.eforms.model.get_offline_template_data.GetOfflineTemplateDataReq;
import com.ralnono.eforms.model.get_trans_history_by_user_or_equip.ListTransaction;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Detail screen for one assigned service order segment. Each button opens a related screen or runs
 * a task, travel or allocation action, passing fields of the order map as intent extras.
 * <p>
 * Views are bound in InitializeControls, and three local broadcasts refresh the whole screen, the
 * part count or the other-items count. Button visibility follows the employee action on the order,
 * the order status and session settings, and is recomputed after each accept or reject.
 * <p>
 * The annotation only silences IDE inspections so the receivers below stay anonymous classes. It
 * has no effect at runtime.
 */
@SuppressWarnings({"Convert2Lambda", "Anonymous2MethodRef"})
public class AssignedOrderDetails extends BaseActivity {

    // Static, so the value is shared by every instance and survives this activity being recreated
    // while the process lives; the last BindData call wins. Child screens receive it as a String
    // (under "serviceorderindex", or "serviceOrderIndex" for the quote request), not as an int.
    static int serviceOrderIndex;

    // Request code for TravelStart, opened from BeginTravel. onActivityResult uses it to pick out
    // that screen's result and show the last-activity popup for it.
    public static final int START_TRAVEL_TASK_CODE = 1;
    /**
     * Read by InitializeControls, so it must be set before that call. Left as the empty string, it
     * never matches AllOrderListCaller and the download icon stays hidden, and the
     * caller.equals(...) checks never run on null.
     */
    String caller="";
    // elapsedRealtime of the last add-segment tap that got past the one-second guard. Starting at
    // zero lets the first tap through, unless the device booted less than a second ago.
    private long lastClickTimeAddSegment = 0;
    //for ServiceQuoteRequest settings
    private boolean eServiceSendSmS = false;
    // These five flags and eServiceSendSmS above are filled by HitRFQWebService, from the SendSmS
    // setting and the notification response rows. openServiceQuoteRequest then copies them into
    // the map for ServiceQuoteRequest as "true"/"false" strings. They keep their values between
    // taps, because each fetch only overwrites the flags it finds.
    private boolean SendSMS = false;
    private boolean SendEmail = false;
    private boolean newSendSMS = false;
    private boolean newSendEmail = false;
    // Alarm code rows start visible from the layout. BindData only ever hides them: each row whose
    // flag in the order map is not "true" is hidden, and the whole llAlarmCodes container goes too
    // when every row and the grey circle end up hidden.
    LinearLayout llRedAlarmCode;
    LinearLayout llYellowAlarmCode;
    LinearLayout llGreenAlarmCode;
    // Hidden with INVISIBLE rather than GONE, so the all-hidden test in BindData checks INVISIBLE
    // for this view and GONE for the three rows.
    View vGreyCircle;
    TextView txtRedAlarmCode;
    TextView txtYelloAlarmCode;
    TextView txtGreenAlarmCode;
    LinearLayout llAlarmCodes;
    TextView txtWorksiteAddress;
    TextView txtCustomerName;
    // Progress ring section. It shows only for assigned orders when the IsWorkProgress setting is
    // "1", and BindData changes the order block's margins to match.
    RelativeLayout rlUpdateProgress;
    TextView txtServiceOrderNo;
    // Shows the status code of the employee action, or the started/stopped label for travel
    // actions. ChangeStyleByStatus recolors its background drawable to the action's color.
    TextView txtServiceOrderStatus;
    TextView txtTitle;

    TextView txtPromiseDate;
    TextView txtEstimatedStartTime;
    TextView txtEstimatedEndTime;

    TextView txtModelDescription;
    TextView txtSerialNo;
    TextView txtJobDescription;
    TextView txtComponentDescription;
    TextView txtSegmentDescription;

    // Swapped with scrlView by RefreshData: the message shows only on the started-task screen when
    // no task, segment or travel is running.
    TextView txtNoTaskMessage;
    TextView txtPartCount;
    TextView txtTaskCount;
    TextView txtOtherCount;

    // Its visibility doubles as a flag. onBackPressed ignores the back key while this button is
    // INVISIBLE, which onCreate sets for the started-task and push-notification entries.
    Button btnBack;
    // Single letter for the order status: C for complete, R for released, O for open. Any other
    // status leaves the layout's text unchanged.
    TextView asdServiceStatus;

    TextView txtPercentage;
    ProgressBar circularProgressbar;

    Button btnServiceRequestDetails;
    Button btnSegmentText;
    Button btnEquipmentDetails;
    // The order map for this segment. BindData takes it straight from
    // SessionHelper.AssginedOrders, so writes here (Action, ServiceOrderStatus) are visible in the
    // session list as well. It stays an empty HashMap when the index is negative or the list is
    // null or empty.
    Map<Object, Object> serviceorder;
    LinearLayout asdllSO;
    // Dividers are hidden together with the button or section beside them, in CheckAccessRights,
    // InitializeControls and the showHide methods, so the list has no stray lines.
    View asdHorizontalLine10;

    View asdHorizontalLine7;
    View asdHorizontalLine3;
    Button btnSegmentDetails;
    View asdHorizontalLine9;
    View asdHorizontalLine11;
    View asdHorizontalLine12;
    Button btnReject;
    Button btnAccept;
    Button btnBeginTravel;
    Button btnEndTravel;
    Button btnStart;
    Button btnStop;
    Button btnComplete;
    Button btnSignOff;
    Button btnRelease;
    Button btnTasks;
    Button btnOthers;
    Button btnParts;
    Button btnForms;
    Button btnDocumentManagement;
    Button btnEInspection;
    Button btnWorksite;
    // Built by the two video chat tasks and handed to VideoChatList. Each keeps the value from the
    // last clean fetch when a later fetch fails, and stays null if no fetch has succeeded.
    VideoChatUser videoChatUser;
    VideoChatHistory videoChatHistory;
    Button btnVideoChat;
    // Parts and others sections, hidden in CheckAccessRights when the parts or othersline right
    // has View false.
    FrameLayout flPart;
    FrameLayout flOthers;
    // Holds the whole detail layout. RefreshData swaps it with txtNoTaskMessage on the
    // started-task screen.
    ScrollView scrlView;
    // Shown only when travel is captured per work order and the capturetraveltime right is
    // authorized (CheckAccessRights). ChangeStyleByStatus hides it again for open orders.
    LinearLayout llTravelButtons;
    // Visible only while the Action is TravelStarted or TravelStopped. BindData and RefreshData
    // set it the same way.
    View imgTravelIcon;

    // Visibility follows the addSOS right. It is enabled only with Authorize true in mobile view;
    // otherwise it is dimmed to half alpha.
    private AppCompatImageView imgAddSegment;

    // Offline redownload icon. It is shown only when opened from the all-orders list, and enabled
    // only in mobile view.
    private AppCompatImageView imgDownload;


    // Held in a final field so the same instance that was registered can later be unregistered. A
    // new instance would not match.
    // Runs on the "RefreshServiceOrderDetails" local broadcast and reloads the full screen.
    private final BroadcastReceiver onNotice = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            RefreshData();
        }
    };

    // Runs on the "RefreshServiceOrderPartsCount" local broadcast. It rereads PartCount from the
    // shared order map, so the sender must update that map before sending.
    private final BroadcastReceiver onPartCountChanged = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            RefreshPartsCount();
        }
    };


    // Runs on the "RefreshServiceOrderOthersCount" local broadcast. It rereads OthersCount from
    // the shared order map, so the sender must update that map first.
    private final BroadcastReceiver onOtherCountChanged = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            RefreshOthersCount();
        }
    };

    // The order of steps matters. caller is read before InitializeControls uses it for the
    // download icon. Views are bound before ApplyStyles and BindData touch them. Listeners are set
    // before the final caller checks, because performClick on btnTasks needs its listener in
    // place.
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assigned_order_details);

        Intent intent = getIntent();
        // Precondition: the caller extra must be present, because caller.equals(...) is called on
        // it below, in the click handlers and in BindData.
        caller = intent.getStringExtra("caller");

        InitializeControls();

        ApplyStyles();

        // BindData reads the intent again, sets the static index, picks the order map and then
        // calls ChangeStyleByStatus, which sets every button's visibility before any listener
        // exists.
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
                // Without an order map the parts screen opens with no extras. The extras mirror
                // the order map plus the static index as a string.
                Intent intent = new Intent(AssignedOrderDetails.this, ServiceOrderParts.class);
                if (serviceorder != null) {
                    intent.putExtra("ServiceOrderNo", serviceorder.get("ServiceOrderNo").toString());
                    intent.putExtra("ServiceOrderSegmentNo", serviceorder.get("ServiceOrderSegmentNo").toString());
                    intent.putExtra("Company", serviceorder.get("Company").toString());
                    intent.putExtra("CustomerName", serviceorder.get("Customer").toString());
                    intent.putExtra("CustomerCode", serviceorder.get("CustomerCode").toString());
                    intent.putExtra("CustomerCurrency", serviceorder.get("CustomerCurrency").toString());
                    intent.putExtra("serviceorderindex", String.valueOf(serviceOrderIndex));

                    // The caller passed on is StartedTaskCaller or PushNotificationCaller when
                    // this screen was opened that way, and OrderDetailsCaller for every other
                    // caller. The child screen then knows which entry point led to it.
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
                // The worksite screen needs a Google API key. Without one, only an information
                // dialog appears, with an empty callback, and nothing opens.
                if(AppConstants.IsGoogleApiKeyAvailable()) {
                    Intent intent = new Intent(AssignedOrderDetails.this, ServiceOrderWorksite.class);
                    if (serviceorder != null) {
                        intent.putExtra("ServiceOrderNo", serviceorder.get("ServiceOrderNo").toString());
                        intent.putExtra("ServiceOrderSegmentNo", serviceorder.get("ServiceOrderSegmentNo").toString());
                        // The caller is fixed to "worksite" here, unlike the parts, tasks and
                        // others screens, which get the mapped caller.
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
                    // The map is wrapped in a new HashMap because putExtra needs a Serializable
                    // type and the field is declared as a plain Map. The estimated times and
                    // service center go as separate strings too.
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
                    // Same caller mapping as the parts and tasks buttons.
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
                // Opens EquipmentDetails only when UnitNo is present and not empty. Otherwise a
                // warning names the order and segment, for example the unit-not-found text
                // followed by " 1234 - 2".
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
                // isAllowUpdate comes from AppConstants.getIsAllowUpdateSegmentText for this
                // order. These extras match the ones used when the segment text screen opens after
                // completion in ReleaseCompleteAllocation.
                intent.putExtra("isAllowUpdate", AppConstants.getIsAllowUpdateSegmentText(serviceorder));
                intent.putExtra("AlarmCount", serviceorder.get("AlarmCount").toString());
                startActivity(intent);
            }
        });

        // accept
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A confirmation comes first. Yes posts AcceptRejectAllocation(true) 100 ms later
                // on a Handler, so the save starts on a later pass of the main loop, after the
                // dialog callback has returned. No has a null callback and does nothing.
                UIHelper.showConfirmationDialog(AssignedOrderDetails.this, getResources().getString(R.string.confirmation),
                        getResources().getString(R.string.acceptcnfrmmsg), getResources().getString(R.string.yes), getResources().getString(R.string.no), new ICallBackHelper() {
                            @Override
                            public void callBack(Object obj) {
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
                // Mirror of the accept button: after confirmation, AcceptRejectAllocation(false)
                // runs 100 ms later.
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
                // Complete goes through callReleaseCompleteAllocation, which confirms and then
                // checks the attached image count before calling ReleaseCompleteAllocation(true).
                callReleaseCompleteAllocation();
            }
        });

        // release
        btnRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Release confirms and then calls ReleaseCompleteAllocation(false) directly.
                // Unlike complete, it skips the image count check.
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
                // There are two paths. With AutoClockIn on and the user not clocked in, the app
                // clocks in first and the rest runs in the AutoClockIn callback. Otherwise the
                // user must already be clocked in. Both paths then apply the same service center
                // rule and the same end-then-start sequence. The AutoClockIn setting must exist,
                // since toString is called on it.
                if (Boolean.valueOf(SessionHelper.currentSettings.Settings.get("AutoClockIn").toString()) && !SessionHelper.isClockedIn) {
                    SessionHelper.startStopTime = AppConstants.GetCurrentUTCTime();
                    AutoClockIn(new ICallBackHelper() {
                        @Override
                        public void callBack(Object obj) {
                            // Blocks the start when AllowStartOtherServiceCenterOrder is false and
                            // the order's trimmed ServiceCenter differs from the logged-in service
                            // center. Example: setting "false", logged in at A, order at B gives
                            // the cannot-stop dialog. Setting "true" always passes.
                            if(!Boolean.valueOf(SessionHelper.currentSettings.Settings.get("AllowStartOtherServiceCenterOrder").toString()) &&
                                    (!Boolean.valueOf(SessionHelper.currentSettings.Settings.get("AllowStartOtherServiceCenterOrder").toString()) &&
                                            !SessionHelper.LoggedInServiceCentre.equals(serviceorder.get("ServiceCenter").toString().trim()))) {
                                UIHelper.showAlertDialog(AssignedOrderDetails.this, getResources().getString(R.string.cannotstophdr),
                                        getResources().getString(R.string.cannotstopmsg),
                                        getResources().getString(R.string.ok), null);
                            }
                            else {
                                Log.d("callBack", "callBack: btnStart");
                                // isAnyTaskStarted and isMealStarted are read inside this
                                // callback, so they reflect the state after GetStartedTask has
                                // run.
                                GetStartedTask(new ICallBackHelper() {
                                    @Override
                                    public void callBack(Object obj) {
                                        // If any task or a meal break is running, the user must
                                        // confirm ending it first. The meal message replaces the
                                        // general one when isMealStarted is set. The new task
                                        // starts only when EndStartedSegmentTask reports true.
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
                                                                    // startStopTime is taken again at confirmation, so
                                                                    // the end time reflects when the user said yes
                                                                    // rather than the first tap.
                                                                    SessionHelper.startStopTime = AppConstants.GetCurrentUTCTime();
                                                                    EndStartedSegmentTask(new ICallBackHelper() {
                                                                        @Override
                                                                        public void callBack(Object obj) {
                                                                            // obj is the Boolean that EndStartedSegmentTask
                                                                            // passes back. Null or false means the end failed or
                                                                            // was refused, and the new task is then not started.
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
                                            // With no task running, the start goes ahead directly.
                                            // On this AutoClockIn path, startStopTime still holds
                                            // the time stamped at the tap, before clock-in.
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
                    // Without AutoClockIn, the user must already be clocked in. Otherwise an alert
                    // asks them to clock in and nothing else runs.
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
                        // Same sequence as the AutoClockIn path: refresh the started-task state,
                        // offer to end a running task, then start this order's task.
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
                                                                    // Only a true result from ending the running task
                                                                    // lets the new start go ahead.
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
                                            // Stamped just before the start, since this path set
                                            // no time earlier.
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
                // The stop is posted 100 ms later. EndStartedSegmentTask(null) ends whatever task
                // SessionHelper.StartedTask records, which may belong to a different order, and
                // passes no result back.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EETLog.trace(AssignedOrderDetails.this, LogConstants.traceDetails(Thread.currentThread()
                                .getStackTrace(), " Assignorderdetails STOP button clicked", LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()),AppConstants.LE);
                        SessionHelper.startStopTime = AppConstants.GetCurrentUTCTime();
                        // With a null callback there is nothing to chain; the screen updates
                        // through RefreshData and the broadcasts sent inside.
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
                    // The button stays disabled while the checks and GetStartedTask run. Every
                    // branch that ends here enables it again, so a quick second tap cannot start a
                    // second check.
                    btnBeginTravel.setEnabled(false);
                    EETLog.trace(AssignedOrderDetails.this, LogConstants.traceDetails(Thread.currentThread()
                            .getStackTrace(), "AssignOrderDetails Begin Travel Button Clicked",
                            LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                            LogConstants.LOG_SEVERITY.NORMAL.toString()),AppConstants.LE);
                    // Without travel settings (isTravelConfigured false), only a warning appears.
                    if (SessionHelper.isTravelConfigured()) {
                        if(!Boolean.valueOf(SessionHelper.currentSettings.Settings.get("AllowStartOtherServiceCenterOrder").toString()) &&
                                (!Boolean.valueOf(SessionHelper.currentSettings.Settings.get("AllowStartOtherServiceCenterOrder").toString()) &&
                                        !SessionHelper.LoggedInServiceCentre.equals(serviceorder.get("ServiceCenter").toString().trim()))) {
                            // The same service center rule as the start button: with the setting
                            // false, only orders of the logged-in service center may start travel.
                            btnBeginTravel.setEnabled(true);
                            UIHelper.showAlertDialog(AssignedOrderDetails.this, getResources().getString(R.string.cannotstophdr),
                                    getResources().getString(R.string.cannotstopmsg),
                                    getResources().getString(R.string.ok), null);
                        }
                        else {
                            Log.d("callBack", "callBack: btnBeginTravel");
                            // A running task is not ended here. After the user confirms,
                            // BeginTravel ends it itself on the path that does not open
                            // TravelStart.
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
                                                        // The confirm callback calls BeginTravel directly,
                                                        // with no extra delay, unlike the start button.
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
                        // This branch is reached when travel is not configured in the session.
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
                // Disabled at the tap. EndStartedSegmentTask enables it again first thing, and the
                // stop button shares that method.
                btnEndTravel.setEnabled(false);
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SessionHelper.startStopTime = AppConstants.GetCurrentUTCTime();
                        // The same call as the stop button; the recorded started task decides
                        // whether a travel or a normal task is ended.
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
                // calledFrom carries the raw caller, not the mapped caller used for the parts,
                // tasks and others screens.
                intent.putExtra("calledFrom", caller);
                startActivity(intent);
            }
        });


        btnEInspection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Launches a separate app by package name in a new task. If it is not installed,
                // getLaunchIntentForPackage returns null and a toast appears.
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


                // Two screens, chosen by IsShowOldDocumentManagment. The gallery takes plain keys
                // plus serviceorderindex. The newer screen takes keys read from string resources,
                // plus the order status, and no index.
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

                    // The extra names come from string resources here, so the receiving screen
                    // must read the same resources.
                    Intent intentDocMgmt = new Intent(AssignedOrderDetails.this, DocumentManagementActivity.class);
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
                // Quote request settings are fetched from the server through HitRFQWebService, so
                // a network is required. Offline, a feature-unavailable notice appears.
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

                // The order goes as a one-element ArrayList under ServiceOrder. The OrderDetails
                // UI caller marks where the forms screen was opened from.
                Intent intent = new Intent(AssignedOrderDetails.this, FormsBaseHolderActivity.class);
                intent.putExtra("ServiceOrderNo", serviceorder.get("ServiceOrderNo").toString());
                intent.putExtra("ServiceOrderSegmentNo", serviceorder.get("ServiceOrderSegmentNo").toString());
                intent.putExtra("UnitNo", serviceorder.get("UnitNo").toString());
                intent.putExtra("Company", serviceorder.get("Company").toString());
                intent.putExtra("ServiceOrder", (ArrayList<Object>)serviceorders);
                intent.putExtra(ChecklistConstants.FormsIntentKeys.UiCaller.toString(), ChecklistConstants.UICaller.OrderDetails.toString());
                // transIDReport is sent as 0 from this screen.
                intent.putExtra("transIDReport", 0);
                startActivity(intent);

            }
        });

        btnVideoChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users, then history, are fetched in sequence before VideoChatList opens.
                // Offline, the feature-unavailable notice appears instead.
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
                    // The time is recorded before the checks, so a tap that ends in an alert also
                    // starts the one-second window.
                    lastClickTimeAddSegment = SystemClock.elapsedRealtime();
                    // Order creation must be allowed by the session (isAllowSOCreation) and a
                    // network must be present. Otherwise an alert explains which condition failed.
                    if (SessionHelper.isAllowSOCreation()) {
                        if (haveNetworkConnection()) {
                            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                            AddNewOrderAndEquipmentDialogFragment addNewOrderAndEquipmentDialogFragment = new AddNewOrderAndEquipmentDialogFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("CALLED_FROM", "ADDNEWSEGMENT");
                            // The index is stored as a boxed Integer with putSerializable, while
                            // child activities receive it as a string.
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
        // Redownloads this order's offline data. A network is needed; otherwise the no-internet
        // alert appears.
        imgDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (haveNetworkConnection()) {
                    syncOfflineData();
                } else {
                    UIHelper.showAlertDialog(AssignedOrderDetails.this, getResources().getString(R.string.nointernet),
                            getResources().getString(R.string.nonetwork), getResources().getString(R.string.ok), null);
                }
            }
        });

        // Opened as the started-task screen, back is hidden and, if a task is running, the tasks
        // screen opens at once through performClick. Opened from a push notification, back is
        // hidden and the title changes. A hidden back button also makes onBackPressed ignore the
        // back key.
        if(caller.equals(AppConstants.StartedTaskCaller)) {
            btnBack.setVisibility(View.INVISIBLE);
            // performClick runs the tasks listener set above, so this must stay after the listener
            // code.
            if(SessionHelper.isTaskStarted)
                btnTasks.performClick();
        } else if(caller.equals(AppConstants.PushNotificationCaller)) {
            btnBack.setVisibility(View.INVISIBLE);
            txtTitle.setText(R.string.assignedorder);
        }
    }

    // Redownloads forms data and then this order's own data. It shows the download dialog and
    // points the checklist model at this one order and segment, then downloads templates and
    // history. On the UI thread it then deletes the order's local rows and, if that works, fetches
    // all offline data for it through SynchronizeAllOfflineData, which closes the dialog. An
    // exception before the async part dismisses the dialog.
    private void syncOfflineData() {
        Dialog syncDialog = null;
        try {
            //sync only when data connection is available
            if (haveNetworkConnection()) {
                // The dialog is shown before the request is built, so any failure in building it
                // is covered by the catch below.
                Dialog dialog = UIHelper.showSyncDialog(AssignedOrderDetails.this, getResources().getString(R.string.downloadingdata));
                dialog.show();
                // Kept in syncDialog so the catch block can reach it; the local dialog is used
                // inside the download callback.
                syncDialog = dialog;

                /*Offline Sync Changes starts*/
                FormsData formsData = new FormsData();
                CheckListTabsModel checkListTabsModel = formsData.getChecklistDataModel(AssignedOrderDetails.this);
                ArrayList<GetOfflineTemplateDataReq> tempList = new ArrayList<GetOfflineTemplateDataReq>();
                ArrayList<com.ralnono.eforms.model.get_trans_history_by_user_or_equip.ListTransaction> transactions = new ArrayList<ListTransaction>();
                com.ralnono.eforms.model.get_trans_history_by_user_or_equip.ListTransaction transaction;
                // Each order field falls back when the key is absent or its value equals "".
                // CheckList falls back to "0"; Company and the order, segment and unit numbers
                // fall back to ""; the rest fall back to "All". For example, an order without
                // JobCode sends "All" as the job code. Culture, module, service center key and
                // tenant come from the checklist model.
                GetOfflineTemplateDataReq getOfflineTemplateDataReq = new GetOfflineTemplateDataReq(
                        "0",
                        serviceorder.containsKey("CheckList") && !serviceorder.get("CheckList").equals("") ? serviceorder.get("CheckList").toString() : "0",
                        serviceorder.containsKey("Company") && !serviceorder.get("Company").equals("") ? serviceorder.get("Company").toString() : "",
                        serviceorder.containsKey("JobCode") && !serviceorder.get("JobCode").equals("") ? serviceorder.get("JobCode").toString() : "All",
                        checkListTabsModel.getCultureValue(),
                        serviceorder.containsKey("ManufacturerCode") && !serviceorder.get("ManufacturerCode").equals("") ? serviceorder.get("ManufacturerCode").toString() : "All",
                        checkListTabsModel.getTemplateModuleID(),
                        "All",
                        serviceorder.containsKey("SegmentType") && !serviceorder.get("SegmentType").equals("") ? serviceorder.get("SegmentType").toString() : "All",
                        checkListTabsModel.getServiceCenterKey(),
                        serviceorder.containsKey("ServiceType") && !serviceorder.get("ServiceType").equals("") ? serviceorder.get("ServiceType").toString() : "All",
                        checkListTabsModel.getTenantCode(),
                        serviceorder.containsKey("CustomerCode") && !serviceorder.get("CustomerCode").equals("") ? serviceorder.get("CustomerCode").toString() : "All",
                        serviceorder.containsKey("ModelNo") && !serviceorder.get("ModelNo").equals("") ? serviceorder.get("ModelNo").toString() : "All",
                        serviceorder.containsKey("ServiceOrderNo") && !serviceorder.get("ServiceOrderNo").equals("") ? serviceorder.get("ServiceOrderNo").toString() : "",
                        serviceorder.containsKey("ServiceOrderSegmentNo") && !serviceorder.get("ServiceOrderSegmentNo").equals("") ? serviceorder.get("ServiceOrderSegmentNo").toString() : "",
                        serviceorder.containsKey("UnitNo") && !serviceorder.get("UnitNo").equals("") ? serviceorder.get("UnitNo").toString() : "");
                // One request only: the template download covers this order alone.
                tempList.add(getOfflineTemplateDataReq);

                // The transaction filter lists a single segment, this one, under the order number.
                // The third argument is sent as "".
                ArrayList<String> segments = new ArrayList<String>();
                segments.add(serviceorder.containsKey("ServiceOrderSegmentNo") && !serviceorder.get("ServiceOrderSegmentNo").equals("") ? serviceorder.get("ServiceOrderSegmentNo").toString() : "");
                transaction = new ListTransaction(
                        serviceorder.containsKey("ServiceOrderNo") && !serviceorder.get("ServiceOrderNo").equals("") ? serviceorder.get("ServiceOrderNo").toString() : "",
                        segments,
                        "");
                transactions.add(transaction);

                // The model's lists are cleared and refilled, so only this order's request and
                // transaction are downloaded, even if earlier entries were stored on the model.
                if (checkListTabsModel.getOfflineTemplateReq().size() > 0) {
                    checkListTabsModel.getOfflineTemplateReq().clear();
                }
                checkListTabsModel.getOfflineTemplateReq().addAll(tempList);

                Log.e("tempSize", String.valueOf(checkListTabsModel.getOfflineTemplateReq().size()));

                if (checkListTabsModel.getListTransactions().size() > 0) {
                    checkListTabsModel.getListTransactions().clear();
                }
                checkListTabsModel.getListTransactions().addAll(transactions);

                Log.e("tempSize", String.valueOf(checkListTabsModel.getListTransactions().size()));

                // The checklist library's shared offset and base URL are set from the model before
                // the download. A null or non-numeric offset throws here, and the outer catch then
                // only dismisses the dialog.
                ChecklistConstants.INSTANCE.setTimeZoneOffset(Integer.parseInt(Objects.requireNonNull(checkListTabsModel.getTimezoneOffset())));
                ChecklistConstants.INSTANCE.setBASE_URL(Objects.requireNonNull(checkListTabsModel.getBaseURL()));
                // The result object is not inspected: deletion and resync follow whatever the
                // download returned. The follow-up goes to the UI thread through runOnUiThread,
                // whichever thread delivers the callback.
                ChecklistDataHelper.INSTANCE.downloadDatOfflineHelper(AssignedOrderDetails.this, checkListTabsModel, new com.ralnono.eforms.listener.ICallBackHelper() {
                    @Override
                    public void callBack(Object object) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("offline sync", "done");
                                AssignedOrderDetails.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Local rows for this order are deleted before the full
                                        // resync, and the resync runs only if every delete
                                        // succeeded. Its key joins order and segment with a
                                        // hyphen: ServiceOrderNo "1234" and segment "2" give
                                        // "1234-2". If a delete fails, the dialog is only dismissed.
                                        if (DeleteSelectedSOData(serviceorder.get("Company").toString(), serviceorder.get("ServiceOrderNo").toString(), serviceorder.get("ServiceOrderSegmentNo").toString())) {
                                            SynchronizeAllOfflineData(serviceorder.get("ServiceOrderNo").toString() + "-" + serviceorder.get("ServiceOrderSegmentNo").toString(), dialog);
                                        } else {
                                            if (dialog.isShowing())
                                                dialog.dismiss();
                                        }
                                    }
                                });

                            }
                        }, 100);
                    }
                });
            } else {
                UIHelper.showAlertDialog(
                        AssignedOrderDetails.this,
                        getResources().getString(R.string.nointernet),
                        getResources().getString(R.string.nonetwork),
                        getResources().getString(R.string.ok),
                        null);
            }
            /*Offline Sync Changes end*/
        } catch (Exception e) {
            e.printStackTrace();
            if (syncDialog != null && syncDialog.isShowing())
                syncDialog.dismiss();
        }
    }

    // Deletes this segment's local rows table by table, ending with the order info. It returns
    // true only if every call returns without throwing. On an exception, tables after the failing
    // one are left untouched and false is returned, so syncOfflineData does not resync.
    private boolean DeleteSelectedSOData(String company, String SO, String SOS) {
        boolean value = false;
        try {
            CDHelper.DeleteServiceOrderTasks(company, SO, SOS);
            CDHelper.DeleteServiceOrderParts(company, SO, SOS);
            CDHelper.DeleteServiceOrderMeterReading(company, SO, SOS);
            CDHelper.DeleteServiceOrderWarrantyDetails(company, SO, SOS);
            CDHelper.DeleteServiceOrderHistory(company, SO, SOS);
            CDHelper.DeleteServiceOrderServiceHistoryLines(company, SO, SOS);
            CDHelper.DeleteServiceOrderSegmentText(company, SO, SOS);
            CDHelper.DeleteServiceOrderLaborLines(company, SO, SOS);
            CDHelper.DeleteServiceOrderInfo(company, SO, SOS);
            // Reached only when all nine deletes returned normally.
            value = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return value;
    }

    // The confirmation text depends on isEnabledCompleteOrderFlag. That flag also decides, in
    // ReleaseCompleteAllocation, whether this screen closes after completion. Yes posts
    // validateImageCount 100 ms later; No has a null callback. Any exception is logged and no
    // dialog appears.
    public void callReleaseCompleteAllocation() {
        try {

            String confirmationMessage;

            if (SessionHelper.isEnabledCompleteOrderFlag()) {

                confirmationMessage = getResources().getString(R.string.completecnfmmsg_enabledhidecompleteso);

            } else {
                confirmationMessage = getResources().getString(R.string.completecnfmmsg);
            }

            UIHelper.showConfirmationDialog(
                    AssignedOrderDetails.this,
                    getResources().getString(R.string.confirmation),
                    confirmationMessage,
                    getResources().getString(R.string.yes),
                    getResources().getString(R.string.no), new ICallBackHelper() {
                        @Override
                        public void callBack(Object object) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    validateImageCount();
                                }
                            }, 100);
                        }
                    }, null);
        } catch (Exception ex) {
            ex.printStackTrace();
            //Log Error
            EETLog.error(AssignedOrderDetails.this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }
    }

    // Checks the attached file count before completing. Setting isImageCount turns the check on,
    // ImageCount gives the minimum and ImageCountWarning gives the mode. "Restricted" blocks with
    // an alert; "Warning" asks and completes on yes; any other non-empty mode completes at once.
    // Example: minimum 3, NoOfFilesAttached "1" and mode Warning give a yes/no dialog, while "3"
    // attached completes directly.
    public void validateImageCount() {
        try {
            boolean isImageCount = false;
            try {
                if (SessionHelper.currentSettings.Settings.containsKey("isImageCount")) {
                    String isImageCountStr = SessionHelper.currentSettings.Settings.get("isImageCount").toString().trim();
                    // An empty value or anything other than "true" in any case gives false, so the
                    // check is off unless the setting is set.
                    isImageCount = isImageCountStr == null || isImageCountStr.equalsIgnoreCase("") ? false : Boolean.parseBoolean(isImageCountStr);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                EETLog.error(AssignedOrderDetails.this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
                isImageCount = false;
            }

            // With the check off, completion goes ahead at once.
            if (isImageCount) {
                int min_pic = 0;

                try {
                    if (SessionHelper.currentSettings.Settings.containsKey("ImageCount")) {
                        String imgcountstr = SessionHelper.currentSettings.Settings.get("ImageCount").toString().trim();
                        // An empty ImageCount gives 0. With a minimum of 0 no non-negative count
                        // is below it, so completion goes ahead. A non-numeric value is logged and
                        // also leaves 0.
                        min_pic = imgcountstr == null || imgcountstr.equalsIgnoreCase("") ? 0 : Integer.parseInt(imgcountstr);
                    }
                } catch (Exception e1) {
                    min_pic = 0;
                    e1.printStackTrace();
                    //Log Error
                    EETLog.error(AssignedOrderDetails.this, LogConstants.logDetails(e1, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
                }

                String img_warning = "";

                try {
                    if (SessionHelper.currentSettings.Settings.containsKey("ImageCountWarning")) {
                        img_warning = SessionHelper.currentSettings.Settings.get("ImageCountWarning").toString().trim();
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    //Log Error
                    EETLog.error(AssignedOrderDetails.this, LogConstants.logDetails(e1, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
                }

                // Without a warning mode there is no check at all, even when a minimum is set.
                if (img_warning == null || img_warning.equalsIgnoreCase("")) {
                    ReleaseCompleteAllocation(true);
                } else {
                    try {
                        int segment_pic_count = 0;
                        //Get total PicCount
                        try {
                            if (serviceorder != null && serviceorder.containsKey("NoOfFilesAttached")) {
                                String segment_pic_count_str = serviceorder.get("NoOfFilesAttached").toString().trim();
                                // An empty count gives 0. A non-numeric count is logged and leaves
                                // 0, so with a positive minimum a restricted mode then blocks.
                                segment_pic_count = segment_pic_count_str == null || segment_pic_count_str.equalsIgnoreCase("") ? 0 : Integer.parseInt(segment_pic_count_str);
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            //Log Error
                            EETLog.error(AssignedOrderDetails.this, LogConstants.logDetails(e1, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
                        }

                        // Strictly below the minimum triggers the mode. Exactly the minimum, e.g.
                        // 3 of 3, passes.
                        if (segment_pic_count < min_pic) {
                            if (img_warning.equalsIgnoreCase("Restricted")) {
                                // $PIC$ in the message is replaced by the minimum, e.g. "3". The
                                // user must attach more files and tap Complete again.
                                String message = getResources().getString(R.string.restrictedMsg).replace("$PIC$", String.valueOf(min_pic));
                                UIHelper.showAlertDialog(
                                        AssignedOrderDetails.this,
                                        getResources().getString(R.string.information),
                                        message,
                                        getResources().getString(R.string.ok),
                                        null);
                            } else if (img_warning.equalsIgnoreCase("Warning")) {
                                String message = getResources().getString(R.string.warningMsg).replace("$PIC$", String.valueOf(min_pic));
                                UIHelper.showConfirmationDialog(
                                        AssignedOrderDetails.this,
                                        getResources().getString(R.string.warning),
                                        message,
                                        getResources().getString(R.string.yes),
                                        getResources().getString(R.string.no), new ICallBackHelper() {
                                            @Override
                                            public void callBack(Object object) {
                                                ReleaseCompleteAllocation(true);
                                            }
                                        }, null);
                            } else {
                                // An unknown mode such as "None" does not block, even when the
                                // count is short.
                                ReleaseCompleteAllocation(true);
                            }
                        } else {
                            ReleaseCompleteAllocation(true);
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        //Log Error
                        EETLog.error(AssignedOrderDetails.this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
                    }
                }
            } else {
                ReleaseCompleteAllocation(true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            //Log Error
            EETLog.error(AssignedOrderDetails.this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }
    }

    // The request button is disabled until HitRFQWebService's onPostExecute enables it again, so a
    // second tap cannot start a second fetch while the first runs.
    public void getRFQSettings() {
        btnServiceRequestDetails.setEnabled(false);
        new HitRFQWebService().execute();
    }

    // Starts the users fetch. Its onPostExecute starts the history fetch, and that task opens
    // VideoChatList.
    public void getVideoChatUsers() {
        new getVideoChatUsersService().execute();
    }

    // Opens VideoChatList even when either fetch failed. Users and History then carry whatever the
    // fields last held, possibly null.
    public void callVideoChatList() {
        try {
            Intent intent = new Intent(AssignedOrderDetails.this, VideoChatList.class);
            intent.putExtra("Users", videoChatUser);
            intent.putExtra("History", videoChatHistory);
            intent.putExtra("Company", serviceorder.get("Company").toString());
            intent.putExtra("SO", serviceorder.get("ServiceOrderNo").toString());
            intent.putExtra("SOS", serviceorder.get("ServiceOrderSegmentNo").toString());
            // For assigned orders, the estimated times are parsed with ServiceDateFormat,
            // converted with GetTimeInUTC and formatted back in the same format. For other orders
            // the raw string is passed unchanged.
            intent.putExtra("StartTime", (AppConstants.IsAssignedOrder(serviceorder.get("EstimatedStartTime").toString())) ? AppConstants.FormatDateTime(AppConstants.GetTimeInUTC(AppConstants.StringDateToDate(serviceorder.get("EstimatedStartTime").toString(), AppConstants.ServiceDateFormat), AssignedOrderDetails.this),
                    AppConstants.ServiceDateFormat) : serviceorder.get("EstimatedStartTime").toString());
            intent.putExtra("EndTime", (AppConstants.IsAssignedOrder(serviceorder.get("EstimatedEndTime").toString())) ? AppConstants.FormatDateTime(AppConstants.GetTimeInUTC(AppConstants.StringDateToDate(serviceorder.get("EstimatedEndTime").toString(), AppConstants.ServiceDateFormat), AssignedOrderDetails.this),
                    AppConstants.ServiceDateFormat) : serviceorder.get("EstimatedEndTime").toString());
            intent.putExtra("ServiceCenter", serviceorder.get("ServiceCenter").toString());
            startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
            //Log Error
            EETLog.error(AssignedOrderDetails.this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }
    }

    // isForCurrentSOS tells ServiceQuoteRequest whether the request is for this segment: true from
    // the yes button and false from the no button of openServiceQuoteRequest. The index goes under
    // "serviceOrderIndex" as a string.
    public void redirectToRFQ(boolean isForCurrentSOS, HashMap<String, String> mapResult) {
        try {
            Intent intent = new Intent(AssignedOrderDetails.this, ServiceQuoteRequest.class);
            intent.putExtra("serviceOrderIndex", String.valueOf(AssignedOrderDetails.serviceOrderIndex));
            intent.putExtra("SettingsMap", mapResult);
            intent.putExtra("ServiceOrderNo", serviceorder.get("ServiceOrderNo").toString());
            intent.putExtra("ServiceOrderSegmentNo", serviceorder.get("ServiceOrderSegmentNo").toString());
            intent.putExtra("IsForCurrentSOS", isForCurrentSOS);
            startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
            //Log Error
            EETLog.error(AssignedOrderDetails.this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }
    }

    // A three-button dialog. Yes and No both open the quote screen, differing only in
    // IsForCurrentSOS; Cancel has no callback here. $SO$ and $SOS$ in the message become the order
    // and segment numbers, e.g. "1234" and "2".
    public void openServiceQuoteRequest(final HashMap<String, String> mapResult) {
        try {
            String confirmationMessage = getResources().getString(R.string.rfqConfirmMsg)
                    .replace("$SO$", AppConstants.ParseNullEmptyString(serviceorder.get("ServiceOrderNo").toString()))
                    .replace("$SOS$", AppConstants.ParseNullEmptyString(serviceorder.get("ServiceOrderSegmentNo").toString()));

            UIHelper.showConfirmationDialog(
                    AssignedOrderDetails.this,
                    getResources().getString(R.string.confirmation),
                    confirmationMessage,
                    getResources().getString(R.string.yes),
                    getResources().getString(R.string.no),
                    getResources().getString(R.string.cancel),
                    new ICallBackHelper() {
                        @Override
                        public void callBack(Object object) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The flags are written as strings into the caller's map just
                                    // before opening the screen, so their values at this moment
                                    // are the ones sent.
                                    mapResult.put("eServiceSendSmS", String.valueOf(eServiceSendSmS));
                                    mapResult.put("SendSMS", String.valueOf(SendSMS));
                                    mapResult.put("SendEmail", String.valueOf(SendEmail));
                                    mapResult.put("newSendSMS", String.valueOf(newSendSMS));
                                    mapResult.put("newSendEmail", String.valueOf(newSendEmail));
                                    redirectToRFQ(true, mapResult);
                                }
                            }, 100);
                        }
                    }, new ICallBackHelper() {
                        @Override
                        public void callBack(Object object) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mapResult.put("eServiceSendSmS", String.valueOf(eServiceSendSmS));
                                    mapResult.put("SendSMS", String.valueOf(SendSMS));
                                    mapResult.put("SendEmail", String.valueOf(SendEmail));
                                    mapResult.put("newSendSMS", String.valueOf(newSendSMS));
                                    mapResult.put("newSendEmail", String.valueOf(newSendEmail));
                                    redirectToRFQ(false, mapResult);
                                }
                            }, 100);
                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
            //Log Error
            EETLog.error(AssignedOrderDetails.this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }
    }

    // While back is hidden (started-task or push-notification entry) the system back key is
    // ignored too, so the user cannot leave these entries by going back.
    @Override
    public void onBackPressed() {
        if (btnBack.getVisibility() == View.INVISIBLE)
            return;

        BackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        //Outside mobile view, clock-in and meal break items are disabled
        if (!SessionHelper.IsMobileView()) {
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                if (item.getItemId() == R.id.menuclockin || item.getItemId() == R.id.menumealbreak) {
                    item.setEnabled(false);
                    item.getIcon().setAlpha(130);

                    super.onPrepareOptionsMenu(menu);
                }
            }
        }
        // super.onPrepareOptionsMenu runs once for each disabled item and not at all in mobile
        // view. The method returns true either way, so the menu is shown.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Senders must use these action strings exactly, since the filter matches on the action
        // only. Registration happens on every resume, so broadcasts are received only while this
        // activity has been resumed at least once. Each receiver is unregistered first so a
        // repeated resume does not register it twice; onDestroy unregisters them for good.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(onNotice);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(onPartCountChanged);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(onOtherCountChanged);
        IntentFilter filter = new IntentFilter("RefreshServiceOrderDetails");
        LocalBroadcastManager.getInstance(this).registerReceiver(onNotice, filter);
        IntentFilter filter1 = new IntentFilter("RefreshServiceOrderPartsCount");
        LocalBroadcastManager.getInstance(this).registerReceiver(onPartCountChanged, filter1);
        IntentFilter filter2 = new IntentFilter("RefreshServiceOrderOthersCount");
        LocalBroadcastManager.getInstance(this).registerReceiver(onOtherCountChanged, filter2);
    }

    // Unregistering before super stops LocalBroadcastManager from keeping the receivers, and
    // through them this activity, after it is destroyed.
    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(onNotice);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(onPartCountChanged);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(onOtherCountChanged);
        super.onDestroy();
    }

    // Base activity hook. When a network is now present and at least one offline transaction or
    // segment text is queued, the upload is posted 100 ms later with no callback.
    @Override
    public void NetworkStatusChanged() {
        if (haveNetworkConnection() && (CDHelper.GetOfflineTransactionForSync().size() > 0 || CDHelper.GetOfflineSegmentTextForSync().size()>0)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SyncOfflineTransactions(null);
                }
            }, 100);
        }
    }

    // Only START_TRAVEL_TASK_CODE is handled, and only with RESULT_OK and data. The
    // lastactivityperformed extra is read as a list of maps, and its first entry is shown unless
    // its SegmentID is lunch or travel. Cast or lookup errors are logged, not thrown.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    switch (requestCode) {
                        case START_TRAVEL_TASK_CODE:
                            if (data.getExtras().get("lastactivityperformed") != null) {
                                // Only index 0 is used; the list must hold at least one map when
                                // the extra is present.
                                Map mapLastActivity = ((ArrayList<Map>) data.getExtras().get("lastactivityperformed")).get(0);
                                if (!mapLastActivity.get("SegmentID").equals(AppConstants.LunchSegmentID) && !mapLastActivity.get("SegmentID").equals(AppConstants.TravelSegmentID))
                                    UIHelper.ShowLastActivityPerformedPopup(AssignedOrderDetails.this, mapLastActivity);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            String errorMessage = LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString());
            EETLog.error(this, errorMessage, AppConstants.EX);
        }
    }

    // Binds every view field by id. Fields not bound here stay null, so a new view must be bound
    // here before ApplyStyles or BindData touch it. The download icon, document management and
    // margin rules are then applied from the caller and session.
    private void InitializeControls() {
        btnBack = findViewById(R.id.asdbtnBack);
        txtTitle = findViewById(R.id.txtTitle);
        txtServiceOrderNo = findViewById(R.id.asdServiceOrderNo);
        txtServiceOrderStatus = findViewById(R.id.asdServiceOrderStatus);
        txtCustomerName = findViewById(R.id.asdCustomerName);
        txtWorksiteAddress = findViewById(R.id.asdWorksiteAddress);
        txtEstimatedStartTime = findViewById(R.id.asdEstStartTime);
        txtEstimatedEndTime = findViewById(R.id.asdEstEndTime);
        txtPromiseDate = findViewById(R.id.asdPromisedDate);
        txtJobDescription = findViewById(R.id.asdJobDescritption);
        txtComponentDescription = findViewById(R.id.asdComponentDescritption);
        txtModelDescription = findViewById(R.id.asdModelDescritption);
        btnStart = findViewById(R.id.asdbtnStart);
        btnStop = findViewById(R.id.asdbtnStop);
        btnAccept = findViewById(R.id.asdbtnAccept);
        btnReject = findViewById(R.id.asdbtnReject);
        btnRelease = findViewById(R.id.asdbtnRelease);
        btnComplete = findViewById(R.id.asdbtnComplete);
        btnTasks = findViewById(R.id.asdbtnTasks);
        btnParts = findViewById(R.id.asdbtnParts);
        btnOthers = findViewById(R.id.btnOthers);
        btnServiceRequestDetails = findViewById(R.id.asdbtnServiceRequestDetails);
        btnForms = findViewById(R.id.asdbtnForms);
        btnVideoChat = findViewById(R.id.btnVideoChat);
        btnWorksite = findViewById(R.id.asdbtnWorksite);
        btnSegmentText = findViewById(R.id.asdbtnSegmentText);
        btnEquipmentDetails = findViewById(R.id.asdbtnEquipmentDetails);
        btnSignOff = findViewById(R.id.asdbtnSignOff);
        btnEInspection = findViewById(R.id.asdbtnEInspection);
        asdHorizontalLine3 = findViewById(R.id.asdHorizontalLine3);
        asdHorizontalLine9 = findViewById(R.id.asdHorizontalLine9);
        asdHorizontalLine11 = findViewById(R.id.asdHorizontalLine11);
        asdHorizontalLine12 = findViewById(R.id.asdHorizontalLine12);
        asdHorizontalLine7 = findViewById(R.id.asdHorizontalLine7);
        btnDocumentManagement = findViewById(R.id.btnDocumentManagement);
        scrlView = findViewById(R.id.scrlView);
        txtNoTaskMessage = findViewById(R.id.txtNoTaskMessage);
        txtPercentage = findViewById(R.id.txtPercentage);
        circularProgressbar = findViewById(R.id.circularProgressbar);
        rlUpdateProgress = findViewById(R.id.rlUpdateProgress);
        asdllSO = findViewById(R.id.asdllSO);
        asdServiceStatus = findViewById(R.id.asdServiceStatus);
        btnBeginTravel = findViewById(R.id.btnBeginTravel);
        btnEndTravel = findViewById(R.id.btnEndTravel);
        llTravelButtons = findViewById(R.id.llTravelButtons);
        txtTaskCount = findViewById(R.id.txtTaskCount);
        txtPartCount = findViewById(R.id.txtPartCount);
        txtSerialNo = findViewById(R.id.txtSerialNo);
        txtOtherCount = findViewById(R.id.txtOtherCount);
        asdHorizontalLine10 = findViewById(R.id.asdHorizontalLine10);
        flPart = findViewById(R.id.flPart);
        flOthers = findViewById(R.id.flOthers);
        imgTravelIcon = findViewById(R.id.imgTravelIcon);
        txtSegmentDescription = findViewById(R.id.txtSegmentDescription);
        btnSegmentDetails = findViewById(R.id.asdbtnSegmentDetails);
        imgAddSegment = findViewById(R.id.img_add_segment);
        imgDownload = findViewById(R.id.img_download);
        txtRedAlarmCode =  findViewById(R.id.txtRedAlarmCode);
        txtYelloAlarmCode =  findViewById(R.id.txtYelloAlarmCode);
        txtGreenAlarmCode =  findViewById(R.id.txtGreenAlarmCode);
        llAlarmCodes = findViewById(R.id.llAlarmCodes);
        llRedAlarmCode = findViewById(R.id.llRedAlarmCode);
        llYellowAlarmCode = findViewById(R.id.llYellowAlarmCode);
        llGreenAlarmCode = findViewById(R.id.llGreenAlarmCode);

        vGreyCircle = findViewById(R.id.vGreyCircle);

        // Uses equalsIgnoreCase, unlike the equals checks elsewhere. Outside mobile view the icon
        // shows but is disabled and at half alpha.
        if (caller.equalsIgnoreCase(AppConstants.AllOrderListCaller)) {
            imgDownload.setVisibility(View.VISIBLE);
            if (SessionHelper.IsMobileView()) {
                imgDownload.setEnabled(true);
                imgDownload.setAlpha(1f);
            } else {
                imgDownload.setEnabled(false);
                imgDownload.setAlpha(0.5f);
            }
        } else {
            imgDownload.setVisibility(View.GONE);
        }

        // The document management button and its divider show when at least one of the image,
        // video or document rights grants View.
        if (getDocManagementTabVisible()) {
            btnDocumentManagement.setVisibility(View.VISIBLE);
            asdHorizontalLine7.setVisibility(View.VISIBLE);
        } else {
            btnDocumentManagement.setVisibility(View.GONE);
            asdHorizontalLine7.setVisibility(View.GONE);
        }

        // For CULTURE_ID 5, the five main action buttons get fixed margins through
        // setMarginToView. On tablets that method leaves the layout's params alone.
        if (AppConstants.CULTURE_ID == 5) {
            setMarginToView(btnStart);
            setMarginToView(btnAccept);
            setMarginToView(btnReject);
            setMarginToView(btnRelease);
            setMarginToView(btnComplete);
        }
    }

    // Sets fonts and tints. Each action button gets the color of the action it performs, through
    // GetColorID. Begin and end travel reuse the Started and Stopped colors.
    // TransactionModeChanges runs here, so outside mobile view the action buttons are already
    // disabled before BindData decides their visibility.
    private void ApplyStyles() {
        txtTitle.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtServiceOrderNo.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtServiceOrderStatus.setTypeface(tf_HELVETICA_65_MEDIUM);
        txtCustomerName.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtWorksiteAddress.setTypeface(tf_HELVETICA_45_LIGHT);
        btnStart.setTypeface(tf_HELVETICA_45_LIGHT);
        // ChangeButtonBackgroundColor tints the existing background so the button keeps its shape.
        ChangeButtonBackgroundColor(btnStart, GetColorID(AppConstants.EmployeeAction.Started.toString()));
        btnStop.setTypeface(tf_HELVETICA_45_LIGHT);
        ChangeButtonBackgroundColor(btnStop, GetColorID(AppConstants.EmployeeAction.Stopped.toString()));
        btnAccept.setTypeface(tf_HELVETICA_45_LIGHT);
        ChangeButtonBackgroundColor(btnAccept, GetColorID(AppConstants.EmployeeAction.Accepted.toString()));
        btnReject.setTypeface(tf_HELVETICA_45_LIGHT);
        ChangeButtonBackgroundColor(btnReject, GetColorID(AppConstants.EmployeeAction.Rejected.toString()));
        btnRelease.setTypeface(tf_HELVETICA_45_LIGHT);
        ChangeButtonBackgroundColor(btnRelease, GetColorID(AppConstants.EmployeeAction.Released.toString()));
        btnComplete.setTypeface(tf_HELVETICA_45_LIGHT);
        ChangeButtonBackgroundColor(btnComplete, GetColorID(AppConstants.EmployeeAction.Completed.toString()));
        btnTasks.setTypeface(tf_HELVETICA_45_LIGHT);
        btnParts.setTypeface(tf_HELVETICA_45_LIGHT);
        btnOthers.setTypeface(tf_HELVETICA_45_LIGHT);
        btnServiceRequestDetails.setTypeface(tf_HELVETICA_45_LIGHT);
        btnForms.setTypeface(tf_HELVETICA_45_LIGHT);
        btnSegmentDetails.setTypeface(tf_HELVETICA_45_LIGHT);
        btnEquipmentDetails.setTypeface(tf_HELVETICA_45_LIGHT);
        btnSegmentText.setTypeface(tf_HELVETICA_45_LIGHT);
        btnWorksite.setTypeface(tf_HELVETICA_45_LIGHT);
        btnSignOff.setTypeface(tf_HELVETICA_45_LIGHT);
        btnEInspection.setTypeface(tf_HELVETICA_45_LIGHT);
        btnDocumentManagement.setTypeface(tf_HELVETICA_45_LIGHT);
        // Enable state only; visibility is decided later by ChangeStyleByStatus.
        TransactionModeChanges(SessionHelper.IsMobileView());
        txtNoTaskMessage.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtPercentage.setTypeface(tf_HELVETICA_65_MEDIUM);
        btnBeginTravel.setTypeface(tf_HELVETICA_45_LIGHT);
        ChangeButtonBackgroundColor(btnBeginTravel, GetColorID(AppConstants.EmployeeAction.Started.toString()));
        btnEndTravel.setTypeface(tf_HELVETICA_45_LIGHT);
        ChangeButtonBackgroundColor(btnEndTravel, GetColorID(AppConstants.EmployeeAction.Stopped.toString()));
        txtTaskCount.setTypeface(tf_HELVETICA_65_MEDIUM);
        txtPartCount.setTypeface(tf_HELVETICA_65_MEDIUM);
        txtOtherCount.setTypeface(tf_HELVETICA_65_MEDIUM);
        asdServiceStatus.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtRedAlarmCode.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtYelloAlarmCode.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtGreenAlarmCode.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
    }

    /*
     * Dims and disables the transaction buttons when not in mobile view;
     * enables them in mobile view.
     * */
    public void TransactionModeChanges(boolean value) {
        // The same eight buttons are handled in both branches. Half alpha is applied only when
        // value is false.
        if (!value) {
            btnAccept.setAlpha(0.5f);
            btnReject.setAlpha(0.5f);
            btnStart.setAlpha(0.5f);
            btnStop.setAlpha(0.5f);
            btnComplete.setAlpha(0.5f);
            btnRelease.setAlpha(0.5f);
            btnBeginTravel.setAlpha(0.5f);
            btnEndTravel.setAlpha(0.5f);
        }

        // Enabled follows value in both cases.
        btnAccept.setEnabled(value);
        btnReject.setEnabled(value);
        btnStart.setEnabled(value);
        btnStop.setEnabled(value);
        btnComplete.setEnabled(value);
        btnRelease.setEnabled(value);
        btnBeginTravel.setEnabled(value);
        btnEndTravel.setEnabled(value);
    }

    // Fills the screen from the session order list. The index comes from the serviceorderindex
    // extra and must be a valid position in SessionHelper.AssginedOrders; a negative index or an
    // empty list leaves an empty map. Most keys are read with get(...).toString(), so the map must
    // hold them. Only a few are checked with containsKey first: ServiceOrderStatus for the letter,
    // ServiceOrderDescription and the alarm flags.
    private void BindData() {

        caller = getIntent().getStringExtra("caller");
        // Integer.valueOf needs the extra as a decimal string, e.g. "3". The value lands in the
        // static field that child screens receive.
        serviceOrderIndex = Integer.valueOf(getIntent().getStringExtra("serviceorderindex"));

        serviceorder = new HashMap<>();

        // The size check does not bound the index, so callers must pass an index below the list
        // size.
        if (serviceOrderIndex >= 0 && SessionHelper.AssginedOrders != null && SessionHelper.AssginedOrders.size() > 0)
            serviceorder = SessionHelper.AssginedOrders.get(serviceOrderIndex);

        // From here on, the map is read for every field shown on screen.
        if (serviceorder != null) {

            // binding data

            if (serviceorder.containsKey("ServiceOrderStatus")) {

                // Statuses are compared ignoring case. Any status other than complete, released or
                // open leaves the letter as laid out.
                if (serviceorder.get("ServiceOrderStatus").toString().equalsIgnoreCase(AppConstants.ServiceOrderStatus.Complete.toString())) {
                    asdServiceStatus.setText("C");
                } else if (serviceorder.get("ServiceOrderStatus").toString().equalsIgnoreCase(AppConstants.ServiceOrderStatus.Realesed.toString())) {
                    asdServiceStatus.setText("R");
                } else if (serviceorder.get("ServiceOrderStatus").toString().equalsIgnoreCase(AppConstants.ServiceOrderStatus.Open.toString())) {
                    asdServiceStatus.setText("O");
                }
            }

            // Shown as "order - segment", e.g. "1234 - 2".
            txtServiceOrderNo.setText(AppConstants.ParseNullEmptyString(
                    serviceorder.get("ServiceOrderNo").toString()
            ) + " - " + AppConstants.ParseNullEmptyString(
                    serviceorder.get("ServiceOrderSegmentNo").toString()));

            // Travel actions show the started or stopped label instead of their own code, plus the
            // travel icon. RefreshData repeats the same mapping.
            if (serviceorder.get("Action").toString().equals(AppConstants.EmployeeAction.TravelStarted.toString())) {

                txtServiceOrderStatus.setText(
                        AppConstants.getStatusCode(this, AppConstants.ParseNullEmptyString(getResources().getString(R.string.started))));
                imgTravelIcon.setVisibility(View.VISIBLE);
            } else if (serviceorder.get("Action").toString().equals(AppConstants.EmployeeAction.TravelStopped.toString())) {
                txtServiceOrderStatus.setText(AppConstants.getStatusCode(this, AppConstants.ParseNullEmptyString(getResources().getString(R.string.stopped))));
                imgTravelIcon.setVisibility(View.VISIBLE);
            } else {
                txtServiceOrderStatus.setText(AppConstants.getStatusCode(this, AppConstants.ParseNullEmptyString(serviceorder.get("Action").toString())));
                imgTravelIcon.setVisibility(View.GONE);
            }

            // Change style Based on Status
            ChangeStyleByStatus(serviceorder.get("Action").toString(), serviceorder.get("ServiceOrderStatus").toString());
            txtCustomerName.setText(AppConstants.ParseNullEmptyString(
                    serviceorder.get("Customer").toString()) + " (" + AppConstants.ParseNullEmptyString(serviceorder.get("CustomerCode").toString()
            ) + ")");

            txtWorksiteAddress.setText(AppConstants.ParseNullEmptyString(serviceorder.get("DisplayWorksiteAddress").toString()));

            String strEstimateStartDate;
            String strEstimateStartTime;
            String strEstimateEndDate;
            String strEstimateEndTime;

            // IsAssignedOrder decides from EstimatedStartTime which time keys apply. Assigned
            // orders use EstimatedStartTime and EstimatedEndTime and may show the progress ring.
            // Other orders use EstStartTime and EstEndTime and never show the ring.
            if (AppConstants.IsAssignedOrder(serviceorder.get("EstimatedStartTime").toString())) {

                strEstimateStartDate = AppConstants.FormatDateTimeDisplay(serviceorder.get("EstimatedStartTime").toString(), AppConstants.ServiceDateFormat, SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat));
                strEstimateStartTime = AppConstants.FormatDateTimeDisplay(serviceorder.get("EstimatedStartTime").toString(), AppConstants.ServiceDateFormat, AppConstants.getHourFormat());
                strEstimateEndDate = AppConstants.FormatDateTimeDisplay(serviceorder.get("EstimatedEndTime").toString(), AppConstants.ServiceDateFormat, SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat));
                strEstimateEndTime = AppConstants.FormatDateTimeDisplay(serviceorder.get("EstimatedEndTime").toString(), AppConstants.ServiceDateFormat, AppConstants.getHourFormat());

                // Show Circular Progress Section
                rlUpdateProgress.setVisibility(View.VISIBLE);

                // A complete order always shows 100%, whatever WorkProgress holds.
                if (serviceorder.get("ServiceOrderStatus").toString().equals(AppConstants.ServiceOrderStatus.Complete.toString())) {
                    txtPercentage.setText("100%");
                    circularProgressbar.setProgress(100);
                } else {
                    // WorkProgress is parsed as a double and truncated, e.g. "45.7" shows 45% and
                    // sets the progress to 45.
                    txtPercentage.setText(AppConstants.ParseNullEmptyString(Double.valueOf(serviceorder.get("WorkProgress").toString()).intValue() + "%"));
                    circularProgressbar.setProgress(Double.valueOf(serviceorder.get("WorkProgress").toString()).intValue());
                }

                // IsWorkProgress "1" keeps the ring and zero margins on the order block. Any other
                // value, or no setting, hides the ring and gives the block a 5 dp right margin.
                if (SessionHelper.currentSettings.Settings.containsKey("IsWorkProgress") &&
                        SessionHelper.currentSettings.Settings.get("IsWorkProgress").toString().equals("1")) {

                    int margin_zero = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics());
                    RelativeLayout.LayoutParams asd_LL = (RelativeLayout.LayoutParams) asdllSO.getLayoutParams();
                    asd_LL.setMargins(margin_zero, margin_zero, margin_zero, margin_zero);
                    asdllSO.setLayoutParams(asd_LL);

                } else {
                    rlUpdateProgress.setVisibility(View.GONE);
                    // 5 dp converted to pixels for the screen density, e.g. 10 px at density 2.
                    int margin05 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
                    RelativeLayout.LayoutParams LLParams = (RelativeLayout.LayoutParams) asdllSO.getLayoutParams();
                    LLParams.setMargins(0, 0, margin05, 0);
                    asdllSO.setLayoutParams(LLParams);
                }
            } else {
                strEstimateStartDate = AppConstants.FormatDateTimeDisplay(serviceorder.get("EstStartTime").toString(), AppConstants.ServiceDateFormat, SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat));
                strEstimateStartTime = AppConstants.FormatDateTimeDisplay(serviceorder.get("EstStartTime").toString(), AppConstants.ServiceDateFormat, AppConstants.getHourFormat());
                strEstimateEndDate = AppConstants.FormatDateTimeDisplay(serviceorder.get("EstEndTime").toString(), AppConstants.ServiceDateFormat, SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat));
                strEstimateEndTime = AppConstants.FormatDateTimeDisplay(serviceorder.get("EstEndTime").toString(), AppConstants.ServiceDateFormat, AppConstants.getHourFormat());

                // Non-assigned orders always take the no-ring layout.
                rlUpdateProgress.setVisibility(View.GONE);
                int margin05 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
                RelativeLayout.LayoutParams LLParams = (RelativeLayout.LayoutParams) asdllSO.getLayoutParams();
                LLParams.setMargins(0, 0, margin05, 0);
                asdllSO.setLayoutParams(LLParams);
            }

            // bind data to view
            //Support on set two different textView text with different fonts and different colors
            String strEstStartDate = AppConstants.FormatDateTime(AppConstants.StringToDateTime(strEstimateStartDate, SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat)), SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat), AppConstants.CULTURE_ID);
            // The display date is parsed back with the display format and reformatted with
            // CULTURE_ID, so the date text follows the culture while the time keeps the hour
            // format.
            String strEstStartDateTime = strEstStartDate + " | " + strEstimateStartTime;
            Log.e("strEstStartDateTime", strEstStartDateTime);
            SpannableStringBuilder strText = new SpannableStringBuilder(strEstStartDateTime);
            // The light span covers the date, and the black span starts at
            // the date length and adds 3 for the " | " separator. With a 10-character date and a
            // 5-character time, the text is 18 long: light covers 0–9 and black covers 10–18. The
            // +3 must match the separator, or the end index passes the text length and setSpan
            // throws.
            strText.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_45_LIGHT), 0, strEstStartDate.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            strText.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_CONEDENSED_BLACK), strEstStartDate.length(), strEstStartDate.length() + strEstimateStartTime.length() + 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            txtEstimatedStartTime.setText(strText);

            String strEstEndDate = AppConstants.FormatDateTime(AppConstants.StringToDateTime(strEstimateEndDate, SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat)), SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat), AppConstants.CULTURE_ID);
            String strEstimatedEndDateTime = strEstEndDate + " | " + strEstimateEndTime;
            Log.e("strEstimatedEndDateTime", strEstimatedEndDateTime);
            SpannableStringBuilder strESTText = new SpannableStringBuilder(strEstimatedEndDateTime);
            // The same two spans for the end time as for the start time above.
            strESTText.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_45_LIGHT), 0, strEstEndDate.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            strESTText.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_CONEDENSED_BLACK), strEstEndDate.length(), strEstEndDate.length() + strEstimateEndTime.length() + 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            txtEstimatedEndTime.setText(strESTText);

            // bind PromiseDate
            String text = getResources().getString(R.string.promisedate) + " : ";
            // PromiseDate is read in M/d/yyyy, unlike the estimated times, and shown in the
            // display date format.
            String text1 = AppConstants.FormatDateTimeDisplay(serviceorder.get("PromiseDate").toString(), "M/d/yyyy", SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat));
            SpannableStringBuilder wordtoSpan = new SpannableStringBuilder(text + text1);
            // Only the date after the label is colored, starting at the label's length.
            wordtoSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.end_date)), text.length(), wordtoSpan.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            txtPromiseDate.setText(wordtoSpan);

            String strJobDescription = AppConstants.ParseNullEmptyString(
                    serviceorder.get("JobDescription").toString());
            String strJobCode = " (" + AppConstants.ParseNullEmptyString(
                    serviceorder.get("JobCode").toString()) + ")";

            // The description is bold with the name color, and the code in parentheses is light
            // with the address color. Example: "Repair" and " (R1)" give bold over 0–6 and light
            // over 6–11. Component and model below follow the same pattern.
            SpannableStringBuilder jobDescription = new SpannableStringBuilder(strJobDescription + strJobCode);
            jobDescription.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_CONEDENSED_BLACK), 0, strJobDescription.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            jobDescription.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_45_LIGHT), strJobDescription.length(), jobDescription.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            jobDescription.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.customer_name)), 0, strJobDescription.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            jobDescription.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.customer_address)), strJobDescription.length(), jobDescription.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            txtJobDescription.setText(jobDescription);

            String strComponentDescription = AppConstants.ParseNullEmptyString(
                    serviceorder.get("ComponentDescription").toString());
            String strComponentCode = " (" + AppConstants.ParseNullEmptyString(
                    serviceorder.get("ComponentCode").toString()) + ")";

            SpannableStringBuilder componentDescription = new SpannableStringBuilder(strComponentDescription + strComponentCode);
            componentDescription.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_CONEDENSED_BLACK), 0, strComponentDescription.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            componentDescription.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_45_LIGHT), strComponentDescription.length(), componentDescription.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            componentDescription.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.customer_name)), 0, strComponentDescription.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            componentDescription.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.customer_address)), strComponentDescription.length(), componentDescription.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            txtComponentDescription.setText(componentDescription);

            String strModelDescription = AppConstants.ParseNullEmptyString(
                    serviceorder.get("ModelDescription").toString());
            String strModelNo = " (" + AppConstants.ParseNullEmptyString(
                    serviceorder.get("ModelNo").toString()) + ")";

            SpannableStringBuilder modelDescription = new SpannableStringBuilder(strModelDescription + strModelNo);
            modelDescription.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_CONEDENSED_BLACK), 0, strModelDescription.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            modelDescription.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_45_LIGHT), strModelDescription.length(), modelDescription.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            modelDescription.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.customer_name)), 0, strModelDescription.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            modelDescription.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.customer_address)), strModelDescription.length(), modelDescription.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            txtModelDescription.setText(modelDescription);

            String strSerialNo = getString(R.string.serialno);
            strSerialNo = strSerialNo + " (" + AppConstants.ParseNullEmptyString(
                    serviceorder.get("SerialNo").toString()) + ")";

            SpannableStringBuilder serialNo = new SpannableStringBuilder(strSerialNo);
            // The label from R.string.serialno takes the bold span and the number in parentheses
            // takes the light one. The label's length marks where the two spans split.
            serialNo.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_CONEDENSED_BLACK), 0, getString(R.string.serialno).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            serialNo.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_45_LIGHT), getString(R.string.serialno).length(), serialNo.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            serialNo.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.customer_name)), 0, getString(R.string.serialno).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            serialNo.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.customer_address)), getString(R.string.serialno).length(), serialNo.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            txtSerialNo.setText(serialNo);

            // The title changes only for the started-task entry here; onCreate sets the
            // push-notification title.
            if (caller.equals(AppConstants.StartedTaskCaller)) {
                txtTitle.setText(getResources().getString(R.string.startedtask));
            }

            // TaskCount is shown as stored, while the part and other counts go through Double to
            // drop a trailing ".0", e.g. "2.0" shows 2.
            txtTaskCount.setText(serviceorder.get("TaskCount").toString());

            txtPartCount.setText(String.valueOf(Double.valueOf(serviceorder.get("PartCount").toString()).intValue()));

            txtOtherCount.setText(String.valueOf(Double.valueOf(serviceorder.get("OthersCount").toString()).intValue()));

            String strSegmentDescription = "";

            // An empty map or an absent key gives ParseNullEmptyString(""), so the description is
            // empty rather than failing.
            if (serviceorder != null && serviceorder.size() > 0 && serviceorder.containsKey("ServiceOrderDescription")) {
                strSegmentDescription = AppConstants.ParseNullEmptyString(serviceorder.get("ServiceOrderDescription").toString().trim());
            } else {
                strSegmentDescription = AppConstants.ParseNullEmptyString("");
            }

            SpannableStringBuilder strDescription = new SpannableStringBuilder(strSegmentDescription);
            strDescription.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_45_LIGHT), 0, strDescription.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            strDescription.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.customer_address)), 0, strDescription.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            txtSegmentDescription.setText(strDescription);

            // addSOS right: a null map hides the icon with INVISIBLE, so it keeps its space. With
            // View true it shows, and it is enabled only with Authorize true in mobile view;
            // otherwise it sits at half alpha.
            Map<Object, Object> addSOSAccessRightsDetails = AppConstants.GetAccessRightsDetails("addSOS");
            if (addSOSAccessRightsDetails != null && (addSOSAccessRightsDetails == null || Boolean.valueOf(addSOSAccessRightsDetails.get("View").toString()))) {
                imgAddSegment.setVisibility(View.VISIBLE);
                if (addSOSAccessRightsDetails != null && (Boolean.valueOf(addSOSAccessRightsDetails.get("Authorize").toString()) && SessionHelper.IsMobileView())) {
                    imgAddSegment.setEnabled(true);
                    imgAddSegment.setAlpha(1f);
                } else {
                    imgAddSegment.setEnabled(false);
                    imgAddSegment.setAlpha(0.5f);
                }
            } else {
                imgAddSegment.setVisibility(View.INVISIBLE);
            }

            // A row stays only when its flag in the order map reads "true". With ShowAlarmCodes
            // off or absent, the whole container is hidden without checking the rows.
            if (SessionHelper.currentSettings.Settings.containsKey("ShowAlarmCodes") &&
                    Boolean.valueOf(SessionHelper.currentSettings.Settings.get("ShowAlarmCodes").toString())) {

                if (serviceorder.containsKey("IsRedAlarmCode") &&
                        Boolean.valueOf(serviceorder.get("IsRedAlarmCode").toString())) {
                } else {
                    llRedAlarmCode.setVisibility(View.GONE);
                }

                if (serviceorder.containsKey("IsYellowAlarmCode") &&
                        Boolean.valueOf(serviceorder.get("IsYellowAlarmCode").toString())) {
                } else {
                    llYellowAlarmCode.setVisibility(View.GONE);
                }

                if (serviceorder.containsKey("IsGreenAlarmCode") &&
                        Boolean.valueOf(serviceorder.get("IsGreenAlarmCode").toString())) {
                } else {
                    llGreenAlarmCode.setVisibility(View.GONE);
                }

                if (serviceorder.containsKey("IsGreyAlarmCode") &&
                        Boolean.valueOf(serviceorder.get("IsGreyAlarmCode").toString())) {
                } else {
                    vGreyCircle.setVisibility(View.INVISIBLE);
                }

                // The container goes only when all four markers are hidden, e.g. a single red flag
                // keeps it visible.
                if (llRedAlarmCode.getVisibility() == View.GONE &&
                        llYellowAlarmCode.getVisibility() == View.GONE &&
                        llGreenAlarmCode.getVisibility() == View.GONE &&
                        vGreyCircle.getVisibility() == View.INVISIBLE) {
                    llAlarmCodes.setVisibility(View.GONE);
                }

            } else {
                llAlarmCodes.setVisibility(View.GONE);
            }

        }
    }

    // Lighter rebind used after actions and on the RefreshServiceOrderDetails broadcast: status
    // label, part and other counts, button visibility and progress. It reads the same map, so
    // callers update the map first. Dates, texts and alarm rows are not redrawn.
    private void RefreshData() {

        if (serviceorder.get("Action").toString().equals(AppConstants.EmployeeAction.TravelStarted.toString())) {
            txtServiceOrderStatus.setText(AppConstants.getStatusCode(this, AppConstants.ParseNullEmptyString(getResources().getString(R.string.started))));
            imgTravelIcon.setVisibility(View.VISIBLE);
        } else if (serviceorder.get("Action").toString().equals(AppConstants.EmployeeAction.TravelStopped.toString())) {
            txtServiceOrderStatus.setText(AppConstants.getStatusCode(this, AppConstants.ParseNullEmptyString(getResources().getString(R.string.stopped))));
            imgTravelIcon.setVisibility(View.VISIBLE);
        } else {
            txtServiceOrderStatus.setText(AppConstants.getStatusCode(this, AppConstants.ParseNullEmptyString(serviceorder.get("Action").toString())));
            imgTravelIcon.setVisibility(View.GONE);
        }

        // These counts go through the same Double-to-int step BindData uses, so 3.0 shows as 3.
        txtPartCount.setText(String.valueOf(Double.valueOf(serviceorder.get("PartCount").toString()).intValue()));
        txtOtherCount.setText(String.valueOf(Double.valueOf(serviceorder.get("OthersCount").toString()).intValue()));

        // Change style Based on Status
        ChangeStyleByStatus(serviceorder.get("Action").toString(), serviceorder.get("ServiceOrderStatus").toString());

        // Same progress rule as BindData, but the ring's visibility is not changed here.
        if (serviceorder.get("ServiceOrderStatus").toString().equals(AppConstants.ServiceOrderStatus.Complete.toString())) {
            txtPercentage.setText("100%");
            circularProgressbar.setProgress(100);
        } else {
            txtPercentage.setText(AppConstants.ParseNullEmptyString(Double.valueOf(serviceorder.get(
                    "WorkProgress").toString()).intValue() + "%"));
            circularProgressbar.setProgress(Double.valueOf(serviceorder.get("WorkProgress").toString()).intValue());
        }

        // On the started-task screen, with no task, segment or travel running, the details are
        // replaced by the no-task message and video chat is hidden. Otherwise the details return
        // and video chat follows its access right.
        if (caller.equals(AppConstants.StartedTaskCaller) && !SessionHelper.isTaskStarted &&
                !SessionHelper.isSegmentStarted && !SessionHelper.isTravelStarted) {
            scrlView.setVisibility(View.GONE);
            txtNoTaskMessage.setVisibility(View.VISIBLE);
            btnVideoChat.setVisibility(View.GONE);
        } else {
            scrlView.setVisibility(View.VISIBLE);
            txtNoTaskMessage.setVisibility(View.GONE);
            showHideVideoChatMenu();
        }
    }

    // Reads PartCount from the shared map, which must parse as a number, e.g. "4.0" shows 4.
    private void RefreshPartsCount() {
        txtPartCount.setText(String.valueOf(Double.valueOf(serviceorder.get("PartCount").toString()).intValue()));
    }

    // Same as RefreshPartsCount for OthersCount.
    private void RefreshOthersCount() {
        txtOtherCount.setText(String.valueOf(Double.valueOf(serviceorder.get("OthersCount").toString()).intValue()));
    }

    // Back only finishes this screen; no result is set.
    private void BackPressed() {
        finish();
    }

    // Maps an EmployeeAction name to its color resource. valueOf needs an exact enum name and
    // throws IllegalArgumentException for anything else. TravelStarted, TravelStopped and other
    // constants return 0. Callers here pass only Started, Stopped, Accepted, Rejected, Released
    // and Completed.
    private int GetColorID(String status) {
        switch (AppConstants.EmployeeAction.valueOf(status)) {

            case Unactioned:
                return R.color.unactioned;

            case Accepted:
                return R.color.accepted;

            case Rejected:
                return R.color.rejected;

            case Started:
                return R.color.started;

            case Stopped:
                return R.color.stopped;

            case Completed:
                return R.color.completed;

            case Released:
                return R.color.released;

            default:
                return 0;

        }
    }

    // Tints a shape, gradient or color background in place, keeping its shape such as rounded
    // corners. Any other drawable is replaced by a flat color through setBackgroundColor.
    private void ChangeButtonBackgroundColor(Button btn, int colorID) {

        Drawable background = btn.getBackground();
        if (background instanceof ShapeDrawable) {
            ((ShapeDrawable) background).getPaint().setColor(getResources().getColor(colorID));

        } else if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(getResources().getColor(colorID));

        } else if (background instanceof ColorDrawable) {
            ((ColorDrawable) background).setColor(getResources().getColor(colorID));

        } else {
            btn.setBackgroundColor(getResources().getColor(colorID));
        }
    }

    // Decides button visibility and the status color; later steps override earlier ones. In order:
    // the order status picks Complete or Release, the action sets start, stop, accept, reject and
    // travel, CanActivateSegment can hide start, access rights apply, non-assigned orders lose
    // accept and reject, open orders lose every work button, and allowToStopTask can hide stop and
    // end travel. Example: action Accepted on an Open order ends with Reject visible and Accept
    // gone, whatever the earlier steps set for them.
    private void ChangeStyleByStatus(String status, String ordersatatus) {
        int statusid = R.color.black_color;
        // Complete orders show Release in place of Complete. The Rejected, Started and open-order
        // steps below can still hide both.
        if (ordersatatus.equals(AppConstants.ServiceOrderStatus.Complete.toString())) {
            btnRelease.setVisibility(View.VISIBLE);
            btnComplete.setVisibility(View.GONE);
        } else {
            btnComplete.setVisibility(View.VISIBLE);
            btnRelease.setVisibility(View.GONE);
        }

        // valueOf needs the Action value to be an exact EmployeeAction name, or it throws.
        switch (AppConstants.EmployeeAction.valueOf(status)) {
            case Unactioned:
                statusid = R.color.unactioned;
                btnStart.setVisibility(View.VISIBLE);
                btnStop.setVisibility(View.GONE);
                btnAccept.setVisibility(View.VISIBLE);
                btnReject.setVisibility(View.VISIBLE);
                // Travel buttons change only when travel is captured per work order. Otherwise
                // they keep their previous visibility, and CheckAccessRights hides their
                // container.
                if (SessionHelper.isTravelCaptureWorkOrder()){
                    btnBeginTravel.setVisibility(View.VISIBLE);
                    btnEndTravel.setVisibility(View.GONE);
                }
                break;

            case Accepted:
                statusid = R.color.accepted;
                btnStart.setVisibility(View.VISIBLE);
                btnStop.setVisibility(View.GONE);
                btnAccept.setVisibility(View.GONE);
                btnReject.setVisibility(View.VISIBLE);
                if (SessionHelper.isTravelCaptureWorkOrder()){
                    btnBeginTravel.setVisibility(View.VISIBLE);
                    btnEndTravel.setVisibility(View.GONE);
                }
                break;

            // Rejected hides every work button, including Complete and Release, and leaves only
            // Accept.
            case Rejected:
                statusid = R.color.rejected;
                btnStart.setVisibility(View.GONE);
                btnStop.setVisibility(View.GONE);
                btnAccept.setVisibility(View.VISIBLE);
                btnReject.setVisibility(View.GONE);
                btnRelease.setVisibility(View.GONE);
                btnComplete.setVisibility(View.GONE);
                if (SessionHelper.isTravelCaptureWorkOrder()){
                    btnBeginTravel.setVisibility(View.GONE);
                    btnEndTravel.setVisibility(View.GONE);
                }
                break;

            // For Started, IsSegmentStarted in the order map picks Stop over Start; it must read
            // "true" in any case for Stop to show.
            case Started:
                if (Boolean.valueOf(serviceorder.get("IsSegmentStarted").toString())) {
                    btnStart.setVisibility(View.GONE);
                    btnStop.setVisibility(View.VISIBLE);
                } else {
                    btnStart.setVisibility(View.VISIBLE);
                    btnStop.setVisibility(View.GONE);
                }
                btnRelease.setVisibility(View.GONE);
                btnComplete.setVisibility(View.GONE);
                btnAccept.setVisibility(View.GONE);
                btnReject.setVisibility(View.GONE);
                if (SessionHelper.isTravelCaptureWorkOrder()){
                    btnBeginTravel.setVisibility(View.VISIBLE);
                    btnEndTravel.setVisibility(View.GONE);
                }
                statusid = R.color.started;
                break;

            case Stopped:
                btnStart.setVisibility(View.VISIBLE);
                btnStop.setVisibility(View.GONE);
                btnAccept.setVisibility(View.GONE);
                btnReject.setVisibility(View.GONE);
                if (SessionHelper.isTravelCaptureWorkOrder()){
                    btnBeginTravel.setVisibility(View.VISIBLE);
                    btnEndTravel.setVisibility(View.GONE);
                }
                statusid = R.color.stopped;
                break;

            case Completed:
                statusid = R.color.completed;
                btnStart.setVisibility(View.VISIBLE);
                btnStop.setVisibility(View.GONE);
                btnAccept.setVisibility(View.GONE);
                btnReject.setVisibility(View.GONE);
                if (SessionHelper.isTravelCaptureWorkOrder()){
                    btnBeginTravel.setVisibility(View.VISIBLE);
                    btnEndTravel.setVisibility(View.GONE);
                }
                break;
            // TravelStarted shows End Travel only while IsTravelStarted reads "true" and travel is
            // per work order. Both branches color the status as started.
            case TravelStarted:
                btnStart.setVisibility(View.VISIBLE);
                btnStop.setVisibility(View.GONE);
                btnAccept.setVisibility(View.GONE);
                btnReject.setVisibility(View.GONE);
                if (SessionHelper.isTravelCaptureWorkOrder() && Boolean.valueOf(serviceorder.get("IsTravelStarted").toString())){
                    btnBeginTravel.setVisibility(View.GONE);
                    btnEndTravel.setVisibility(View.VISIBLE);
                    btnRelease.setVisibility(View.GONE);
                    btnComplete.setVisibility(View.GONE);
                    statusid= R.color.started;
                }else {
                    if (SessionHelper.isTravelCaptureWorkOrder()){
                        btnBeginTravel.setVisibility(View.VISIBLE);
                        btnEndTravel.setVisibility(View.GONE);
                    }
                    statusid = R.color.started;
                }
                break;
            case TravelStopped:
                btnStart.setVisibility(View.VISIBLE);
                btnStop.setVisibility(View.GONE);
                btnAccept.setVisibility(View.GONE);
                btnReject.setVisibility(View.GONE);
                if (SessionHelper.isTravelCaptureWorkOrder()){
                    btnBeginTravel.setVisibility(View.VISIBLE);
                    btnEndTravel.setVisibility(View.GONE);
                }
                statusid = R.color.stopped;
                break;
            default:
                break;
        }
        // CanActivateSegment "0" always hides Start, and "2" hides it once TaskCount is above 0,
        // e.g. "2" with 3 tasks. Stop is then hidden too, unless a segment is started. The setting
        // must exist and TaskCount must be an integer string here.
        if (SessionHelper.currentSettings.Settings.get("CanActivateSegment").toString().equals("0") || (SessionHelper.currentSettings.Settings.get("CanActivateSegment").toString().equals("2") && Integer.valueOf(serviceorder.get("TaskCount").toString()) > 0)) {
            btnStart.setVisibility(View.GONE);
            if (!SessionHelper.isSegmentStarted) {
                btnStop.setVisibility(View.GONE);
            }
        }

        // Same tinting as ChangeButtonBackgroundColor, except that other drawable types are left
        // unchanged.
        Drawable background = txtServiceOrderStatus.getBackground();
        if (background instanceof ShapeDrawable) {
            ((ShapeDrawable) background).getPaint().setColor(getResources().getColor(statusid));
        } else if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(getResources().getColor(statusid));
        } else if (background instanceof ColorDrawable) {
            ((ColorDrawable) background).setColor(getResources().getColor(statusid));
        }

        // Access rights run after the per-action choices, so they can only hide or disable what
        // was set above, apart from the travel row and the menus they decide themselves.
        CheckAccessRights();
        // Non-assigned orders never show Accept or Reject, whatever the action.
        if (!AppConstants.IsAssignedOrder(serviceorder.get("EstimatedStartTime").toString())) {
            btnAccept.setVisibility(View.GONE);
            btnReject.setVisibility(View.GONE);
        }

        // Open orders lose every work and travel button, and Accept/Reject then follow the action
        // alone. Example: Rejected shows only Accept, and Unactioned shows both.
        if (ordersatatus.equalsIgnoreCase("Open")) {
            btnStart.setVisibility(View.GONE);
            btnStop.setVisibility(View.GONE);
            btnRelease.setVisibility(View.GONE);
            btnComplete.setVisibility(View.GONE);
            btnBeginTravel.setVisibility(View.GONE);
            btnEndTravel.setVisibility(View.GONE);
            llTravelButtons.setVisibility(View.GONE);

            if (status.equalsIgnoreCase(AppConstants.EmployeeAction.Accepted.toString())) {
                btnAccept.setVisibility(View.GONE);
                btnReject.setVisibility(View.VISIBLE);
            } else if (status.equalsIgnoreCase(AppConstants.EmployeeAction.Rejected.toString())) {
                btnAccept.setVisibility(View.VISIBLE);
                btnReject.setVisibility(View.GONE);
            } else {
                btnAccept.setVisibility(View.VISIBLE);
                btnReject.setVisibility(View.VISIBLE);
            }
        }

        // allowToStopTask false hides both stop buttons last, after every other rule.
        if(!(SessionHelper.allowToStopTask())){
            btnStop.setVisibility(View.GONE);
            btnEndTravel.setVisibility(View.GONE);
        }

    }

    /**
     * Sets the new action into the order map before saving, because both save paths take the whole
     * map. When the save fails, the old action is put back.
     */
    private void AcceptRejectAllocation(boolean isaccepted) {
        // Captured before the change. It is used both to roll back on failure and to decide
        // whether the bell icon updates.
        String oldaction = serviceorder.get("Action").toString();
        if (isaccepted) {
            serviceorder.put("Action", AppConstants.EmployeeAction.Accepted.toString());
            final ServiceOrderBO serviceOrderBO = new ServiceOrderBO();
            new AsyncTask<Void, Void, Boolean>() {

                @Override
                protected void onPreExecute() {
                    show();
                }

                @Override
                protected Boolean doInBackground(Void... params) {
                    // Save online when connected, otherwise store locally
                    if (haveNetworkConnection()) {
                        // Both branches send the whole map. Only the online branch can set
                        // serviceOrderBO.ErrorText; offline, a false result leads to the common
                        // error text instead.
                        return serviceOrderBO.SaveEmployeeAction(serviceorder);
                    } else {
                        return CDHelper.SaveEmployeeAction(serviceorder);
                    }
                }

                @Override
                protected void onPostExecute(Boolean result) {
                    // Either an error text or a false result restores the old action, so the map
                    // and the session list do not keep an action that was not saved.
                    if ((serviceOrderBO.ErrorText != null && !serviceOrderBO.ErrorText.equals("")) || !result) serviceorder.put("Action", oldaction);
                    if (serviceOrderBO.ErrorText != null && !serviceOrderBO.ErrorText.equals("")) {
                        hide();
                        UIHelper.showErrorAlert(AssignedOrderDetails.this, AppConstants.convertBDEMessage(AssignedOrderDetails.this, serviceOrderBO.ErrorText), null);
                    } else {
                        if (result) {

                            // After a successful save, the map is stored through
                            // CDHelper.UpdateOrder, the status and buttons are redrawn, and order
                            // lists are told to refresh.
                            CDHelper.UpdateOrder(serviceorder);
                            txtServiceOrderStatus.setText(AppConstants.getStatusCode(AssignedOrderDetails.this, AppConstants.EmployeeAction.Accepted.toString()));
                            ChangeStyleByStatus(AppConstants.EmployeeAction.Accepted.toString(), serviceorder.get("ServiceOrderStatus").toString());
                            Intent intent = new Intent("RefreshServiceOrderList");
                            LocalBroadcastManager.getInstance(AssignedOrderDetails.this).sendBroadcast(intent);

                            // The bell updates only when an assigned order leaves the Unactioned
                            // state, e.g. Unactioned to Accepted, not Rejected to Accepted.
                            if (AppConstants.IsAssignedOrder(serviceorder.get("EstimatedStartTime").toString()) && oldaction.equals(AppConstants.EmployeeAction.Unactioned.toString()))
                                UpdateBellIcon(false, false);
                            hide();
                        } else {
                            hide();
                            String errormessage = getResources().getString(R.string.commonerror);
                            if (serviceOrderBO.ErrorText != null && !serviceOrderBO.ErrorText.equals("")) {
                                errormessage = serviceOrderBO.ErrorText;
                            }

                            UIHelper.showAlertDialog(AssignedOrderDetails.this, getResources().getString(R.string.error), errormessage, getResources().getString(R.string.ok), new ICallBackHelper() {
                                @Override
                                public void callBack(Object object) {
                                    // After a failed save reached from a push notification, OK
                                    // opens the assigned orders list; this screen is not finished
                                    // and stays underneath.
                                    if (caller.equals(AppConstants.PushNotificationCaller)) {
                                        Intent intent = new Intent(AssignedOrderDetails.this, AssignedOrders.class);
                                        intent.putExtra("caller", AppConstants.AssignedOrdersCaller);
                                        startActivity(intent);
                                    }
                                }
                            });
                        }
                    }
                }

            }.execute();
        } else {
            // Mirror of the accept branch with Rejected. Its failure dialog uses showErrorAlert
            // instead of a titled alert.
            serviceorder.put("Action", AppConstants.EmployeeAction.Rejected.toString());
            final ServiceOrderBO serviceOrderBO = new ServiceOrderBO();
            new AsyncTask<Void, Void, Boolean>() {

                @Override
                protected void onPreExecute() {
                    show();
                }

                @Override
                protected Boolean doInBackground(Void... params) {
                    // Save online when connected, otherwise store locally
                    if (haveNetworkConnection()) {
                        return serviceOrderBO.SaveEmployeeAction(serviceorder);
                    } else {
                        return CDHelper.SaveEmployeeAction(serviceorder);
                    }
                }

                @Override
                protected void onPostExecute(Boolean result) {
                    if ((serviceOrderBO.ErrorText != null && !serviceOrderBO.ErrorText.equals("")) || !result) serviceorder.put("Action", oldaction);
                    if (serviceOrderBO.ErrorText != null && !serviceOrderBO.ErrorText.equals("")) {
                        hide();
                        UIHelper.showErrorAlert(AssignedOrderDetails.this, AppConstants.convertBDEMessage(AssignedOrderDetails.this, serviceOrderBO.ErrorText), null);
                    } else {
                        if (result) {
                            CDHelper.UpdateOrder(serviceorder);
                            txtServiceOrderStatus.setText(AppConstants.getStatusCode(AssignedOrderDetails.this, AppConstants.EmployeeAction.Rejected.toString()));
                            ChangeStyleByStatus(AppConstants.EmployeeAction.Rejected.toString(), serviceorder.get("ServiceOrderStatus").toString());
                            Intent intent = new Intent("RefreshServiceOrderList");
                            LocalBroadcastManager.getInstance(AssignedOrderDetails.this).sendBroadcast(intent);


                            if (AppConstants.IsAssignedOrder(serviceorder.get("EstimatedStartTime").toString()) && oldaction.equals(AppConstants.EmployeeAction.Unactioned.toString()))
                                UpdateBellIcon(false, false);

                            hide();
                        } else {
                            hide();
                            String errormessage = getResources().getString(R.string.commonerror);
                            if (serviceOrderBO.ErrorText != null && !serviceOrderBO.ErrorText.equals("")) {
                                errormessage = serviceOrderBO.ErrorText;
                            }

                            UIHelper.showErrorAlert(AssignedOrderDetails.this, errormessage, new ICallBackHelper() {
                                @Override
                                public void callBack(Object object) {
                                    if (caller.equals(AppConstants.PushNotificationCaller)) {
                                        Intent intent = new Intent(AssignedOrderDetails.this, AssignedOrders.class);
                                        intent.putExtra("caller", AppConstants.AssignedOrdersCaller);
                                        startActivity(intent);
                                    }
                                }
                            });
                        }
                    }
                }

            }.execute();
        }
    }

    ////region private methods


    private void ReleaseCompleteAllocation(final boolean isCompleted) {

        // True completes and false releases. Both call UpdateSOSStatus online, or
        // CDHelper.UpdateSOSStatus offline, with the flag. An ErrorText containing
        // "_TaskAlreadyStarted_" is not shown as an error; it falls to the result check, where a
        // false status builds an information message about the other technician.
        if (isCompleted) {
            final String oldAction = serviceorder.get("Action").toString();
            final ServiceOrderBO serviceOrderBO = new ServiceOrderBO();
            AsyncTask<Void, Void, Boolean> serviceOrders = new AsyncTask<Void, Void, Boolean>() {

                @Override
                protected void onPreExecute() {
                    show();
                }

                @Override
                protected Boolean doInBackground(Void... params) {
                    // The flag goes to the server as the string "true" or "false". The company
                    // comes from the credentials, not from the order map.
                    return haveNetworkConnection() ? serviceOrderBO.UpdateSOSStatus(SessionHelper.getCredentials().getCompany(), String.valueOf(isCompleted), serviceorder) : CDHelper.UpdateSOSStatus(serviceorder, isCompleted);
                }

                protected void onPostExecute(final Boolean status) {
                    // Only errors without the "_TaskAlreadyStarted_" marker stop here with an
                    // error alert.
                    if (serviceOrderBO.ErrorText != null && !serviceOrderBO.ErrorText.equals("") && !serviceOrderBO.ErrorText.contains("_TaskAlreadyStarted_")) {
                        hide();
                        UIHelper.showErrorAlert(AssignedOrderDetails.this, AppConstants.convertBDEMessage(AssignedOrderDetails.this, serviceOrderBO.ErrorText), null);
                    } else {
                        if (status) {

                            // With ShowSegmentTextPopup on, the segment text screen opens first
                            // while the rest of this block still runs on this screen. A failure to
                            // open it is only logged.
                            if (IsShowSegmentTextPopup()) {
                                try {
                                    List<Map<Object, Object>> serviceOrderList = new ArrayList<>();
                                    serviceOrderList.add(serviceorder);

                                    Intent segmenttextintent = new Intent(AssignedOrderDetails.this, SegmentText.class);
                                    segmenttextintent.putExtra("ServiceOrderNo", serviceorder.get("ServiceOrderNo").toString());
                                    segmenttextintent.putExtra("ServiceOrderSegmentNo", serviceorder.get("ServiceOrderSegmentNo").toString());
                                    segmenttextintent.putExtra("serviceorderindex", String.valueOf(serviceOrderIndex));
                                    segmenttextintent.putExtra("isAllowUpdate", AppConstants.getIsAllowUpdateSegmentText(serviceorder));
                                    segmenttextintent.putExtra("AlarmCount", serviceorder.get("AlarmCount").toString());
                                    startActivity(segmenttextintent);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    EETLog.error(AssignedOrderDetails.this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
                                }
                            }
                            txtServiceOrderStatus.setText(AppConstants.getStatusCode(AssignedOrderDetails.this, AppConstants.EmployeeAction.Completed.toString()));
                            // The map is updated before ChangeStyleByStatus and RefreshData,
                            // because both read Action and ServiceOrderStatus from it.
                            serviceorder.put("ServiceOrderStatus", AppConstants.ServiceOrderStatus.Complete.toString());
                            asdServiceStatus.setText("C");
                            serviceorder.put("Action", AppConstants.EmployeeAction.Completed.toString());
                            // Local storage is told the new state by order and segment number,
                            // with the completed flag.
                            CDHelper.UpdateOrders(serviceorder.get("ServiceOrderNo").toString(), serviceorder.get("ServiceOrderSegmentNo").toString(), isCompleted);
                            ChangeStyleByStatus(serviceorder.get("Action").toString(), serviceorder.get("ServiceOrderStatus").toString());
                            if (AppConstants.IsAssignedOrder(serviceorder.get("EstimatedStartTime").toString()) && oldAction.equals(AppConstants.EmployeeAction.Unactioned.toString())) {
                                UpdateBellIcon(false, false);
                            }
                            // Updates every session entry with the same order and segment numbers.
                            // Since the map itself comes from that list, this mostly rewrites the
                            // same values into it.
                            UpdateSessionServiceOrdersData(serviceorder.get("ServiceOrderNo").toString(), serviceorder.get("ServiceOrderSegmentNo").toString(), AppConstants.ServiceOrderStatus.Complete.toString(), AppConstants.EmployeeAction.Completed.toString());
                            RefreshData();
                            // With isEnabledCompleteOrderFlag, the screen finishes and opens the
                            // assigned orders list with this screen's caller. Otherwise only the
                            // list refresh broadcast is sent.
                            if (SessionHelper.isEnabledCompleteOrderFlag()) {
                                finish();
                                Intent intent = new Intent(AssignedOrderDetails.this, AssignedOrders.class);
                                intent.putExtra("caller", caller);
                                startActivity(intent);
                            } else {
                                Intent refreshactivityintent = new Intent("RefreshServiceOrderList");
                                LocalBroadcastManager.getInstance(AssignedOrderDetails.this).sendBroadcast(refreshactivityintent);
                            }
                            hide();
                        } else {
                            hide();
                            String message = getResources().getString(R.string.commonerror);
                            String title = getResources().getString(R.string.error);
                            if (serviceOrderBO.ErrorText != null && !serviceOrderBO.ErrorText.equals("") && serviceOrderBO.ErrorText.contains("_TaskAlreadyStarted_")) {
                                // The error is split on the literal pipe, and fields 1 and 2 fill
                                // $Technician$ as "field1 - field2". Example:
                                // "_TaskAlreadyStarted_|Tech|42" gives "Tech - 42", and $Status$
                                // becomes Completed.
                                String[] msgDetails = serviceOrderBO.ErrorText.split("\\|");
                                message = getResources().getString(R.string.updatesosstatuserrmsg).replace("$Status$", AppConstants.EmployeeAction.Completed.toString()).replace("$Technician$", msgDetails[1] + " - " + msgDetails[2]);
                                title = getResources().getString(R.string.information);
                            } else if (serviceOrderBO.ErrorText != null && !serviceOrderBO.ErrorText.equals("")) {
                                message = serviceOrderBO.ErrorText;
                            }
                            UIHelper.showAlertDialog(AssignedOrderDetails.this, title, message, getResources().getString(R.string.ok), null);
                        }
                    }

                }
            };
            serviceOrders.execute();
        } else {
            // Release branch: the same save call with false, and on success the segment returns to
            // Unactioned.
            final ServiceOrderBO serviceOrderBO = new ServiceOrderBO();
            AsyncTask<Void, Void, Boolean> serviceOrders = new AsyncTask<Void, Void, Boolean>() {

                @Override
                protected void onPreExecute() {
                    show();
                }

                @Override
                protected Boolean doInBackground(Void... params) {
                    return haveNetworkConnection() ? serviceOrderBO.UpdateSOSStatus(SessionHelper.getCredentials().getCompany(), String.valueOf(isCompleted), serviceorder) : CDHelper.UpdateSOSStatus(serviceorder, isCompleted);
                }

                protected void onPostExecute(final Boolean status) {
                    if (serviceOrderBO.ErrorText != null && !serviceOrderBO.ErrorText.equals("") && !serviceOrderBO.ErrorText.contains("_TaskAlreadyStarted_")) {
                        hide();
                        UIHelper.showErrorAlert(AssignedOrderDetails.this, AppConstants.convertBDEMessage(AssignedOrderDetails.this, serviceOrderBO.ErrorText), null);
                    } else {
                        if (status) {
                            txtServiceOrderStatus.setText(AppConstants.getStatusCode(AssignedOrderDetails.this, AppConstants.EmployeeAction.Unactioned.toString()));
                            // A released order goes back to Unactioned with status Realesed and
                            // the letter R, in the map, local storage and the session list.
                            serviceorder.put("Action", AppConstants.EmployeeAction.Unactioned.toString());
                            serviceorder.put("ServiceOrderStatus", AppConstants.ServiceOrderStatus.Realesed.toString());
                            asdServiceStatus.setText("R");
                            CDHelper.UpdateOrders(serviceorder.get("ServiceOrderNo").toString(), serviceorder.get("ServiceOrderSegmentNo").toString(), isCompleted);
                            ChangeStyleByStatus(serviceorder.get("Action").toString(), serviceorder.get("ServiceOrderStatus").toString());
                            UpdateSessionServiceOrdersData(serviceorder.get("ServiceOrderNo").toString(), serviceorder.get("ServiceOrderSegmentNo").toString(), AppConstants.ServiceOrderStatus.Realesed.toString(), AppConstants.EmployeeAction.Unactioned.toString());
                            RefreshData();
                            Intent intent = new Intent("RefreshServiceOrderList");
                            LocalBroadcastManager.getInstance(AssignedOrderDetails.this).sendBroadcast(intent);

                            // Release always updates the bell, with true as the first argument,
                            // whatever the old action. The accept, start and complete paths pass
                            // false and only from Unactioned.
                            UpdateBellIcon(true, false);
                            hide();
                        } else {
                            hide();
                            String message = getResources().getString(R.string.commonerror);
                            String title = getResources().getString(R.string.error);
                            if (serviceOrderBO.ErrorText != null && !serviceOrderBO.ErrorText.equals("") && serviceOrderBO.ErrorText.contains("_TaskAlreadyStarted_")) {
                                String[] msgDetails = serviceOrderBO.ErrorText.split("\\|");
                                message = getResources().getString(R.string.updatesosstatuserrmsg).replace("$Status$", AppConstants.EmployeeAction.Released.toString()).replace("$Technician$", msgDetails[1] + " - " + msgDetails[2]);
                                title = getResources().getString(R.string.information);
                            } else if (serviceOrderBO.ErrorText != null && !serviceOrderBO.ErrorText.equals("")) {
                                message = serviceOrderBO.ErrorText;
                            }
                            UIHelper.showAlertDialog(AssignedOrderDetails.this, title, message, getResources().getString(R.string.ok), null);
                        }
                    }

                }
            };
            serviceOrders.execute();
        }
    }

    // Sets status and action on every session entry whose order and segment numbers match, not
    // only the first. Each entry must hold both number keys, since toString is called on them.
    private void UpdateSessionServiceOrdersData(String serviceorderNo, String serviceordersegementNO, String serviceorderstatus, String action) {
        if (SessionHelper.AssginedOrders != null && SessionHelper.AssginedOrders.size() > 0) {
            for (Map<Object, Object> item : SessionHelper.AssginedOrders) {
                if (item.get("ServiceOrderNo").toString().equals(serviceorderNo) && item.get("ServiceOrderSegmentNo").toString().equals(serviceordersegementNO)) {
                    item.put("ServiceOrderStatus", serviceorderstatus);
                    item.put("Action", action);
                }
            }
        }
    }

    // Ends whatever task SessionHelper.StartedTask records, which may belong to another order. The
    // callback gets true when nothing is running or the end worked, and false when it failed or
    // was refused. Travel tasks go through EndTravel, with a miles prompt when travel is recorded
    // in miles. Re-enabling btnEndTravel first undoes the disable set by the End Travel button.
    private void EndStartedSegmentTask(final ICallBackHelper callBackHelper) {
        btnEndTravel.setEnabled(true);
        EETLog.trace(AssignedOrderDetails.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "EndStartedSegmentTask Method called ", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
        if (SessionHelper.StartedTask != null) {
            // This local serviceorder hides the field: from here on it is the started task's
            // order, not the one on screen.
            final Map<Object, Object> serviceorder = (Map<Object, Object>) SessionHelper.StartedTask.get("ServiceOrder");
            final Map<Object, Object> task = (Map<Object, Object>) SessionHelper.StartedTask.get("Task");
            // Ending is allowed when AllowStartOtherServiceCenterOrder is true, when the task's
            // trimmed TaskStartedServiceCenter equals the logged-in center, or when it is a lunch
            // task. Example: a lunch break started at another center can still be ended.
            if (Boolean.valueOf((SessionHelper.currentSettings.Settings.get("AllowStartOtherServiceCenterOrder").toString()))
                    || (Boolean.valueOf((SessionHelper.currentSettings.Settings.get("AllowStartOtherServiceCenterOrder").toString())) || SessionHelper.LoggedInServiceCentre.equals((task.get("TaskStartedServiceCenter").toString().trim())))
                    || (task.get("SegmentID").toString().trim().equals(AppConstants.LunchSegmentID))) {

                if (task.get("SegmentID").toString().trim().equals(AppConstants.TravelSegmentID)) {
                    if (SessionHelper.IsTravelinMiles)
                    {
                        // The miles dialog starts from EstimatedMiles, and the entered value is
                        // parsed as a double. The second callback is empty, so cancelling leaves
                        // the travel running and callBackHelper is never called.
                        UIHelper.showTravelEnd(AssignedOrderDetails.this, task.get("EstimatedMiles").toString(), new ICallBackHelper() {

                            @Override
                            public void callBack(Object object) {
                                EndTravel(callBackHelper, Double.valueOf(object.toString()));
                            }
                        }, new ICallBackHelper() {
                            @Override
                            public void callBack(Object object) {
                            }
                        });
                    }
                    else
                    {
                        // Without miles tracking, 0 actual miles is passed.
                        EndTravel(callBackHelper, Double.valueOf("0"));
                    }
                } else {
                    final ServiceOrderBO serviceOrderBO = new ServiceOrderBO();
                    EETLog.trace(AssignedOrderDetails.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "EndTask API call started", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);

                    AsyncTask<Void, Void, Map<Object, Object>> serviceOrders = new AsyncTask<Void, Void, Map<Object, Object>>() {

                        @Override
                        protected void onPreExecute() {
                            show();
                        }

                        @Override
                        protected Map<Object, Object> doInBackground(Void... params) {

                            Map<Object, Object> ObjectsToupdate;
                            if (haveNetworkConnection()) {
                                // Online, the server end is followed by a local end with true, so
                                // local records follow the server. Offline, only the local end
                                // runs and its map is the result.
                                ObjectsToupdate = serviceOrderBO.EndTask(AssignedOrderDetails.this, serviceorder, task, SessionHelper.LoadImageCountMobile(), SessionHelper.LoadTPOCountMobile());
                                CDHelper.EndSegmentTask(serviceorder, task, true);
                            } else {
                                ObjectsToupdate = CDHelper.EndSegmentTask(serviceorder, task, false);
                            }

                            return ObjectsToupdate;
                        }

                        @Override
                        protected void onPostExecute(final Map<Object, Object> response) {
                            boolean result = false;
                            if (serviceOrderBO.ErrorText != null && !serviceOrderBO.ErrorText.equals("")) {
                                hide();
                                result = false;
                                UIHelper.showErrorAlert(AssignedOrderDetails.this, AppConstants.convertBDEMessage(AssignedOrderDetails.this, serviceOrderBO.ErrorText), null);
                                EETLog.error(AssignedOrderDetails.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), serviceOrderBO.ErrorText, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                            } else {
                                EETLog.info(AssignedOrderDetails.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "EndTask API Success", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                                Map<Object, Object> taskResponse = (Map<Object, Object>) response.get("Task");
                                Map<Object, Object> serviceOrderResponse = (Map<Object, Object>) response.get("ServiceOrder");
                                // Lunch, or travel captured monthly, only refreshes the base
                                // screen. Any other task updates the matching session entry,
                                // refreshes the lists and this screen, stores the returned order
                                // and task, and shows the last-activity popup for tasks that are
                                // neither lunch nor travel.
                                if (taskResponse.get("SegmentID").toString().equals(AppConstants.LunchSegmentID) || (taskResponse.get("SegmentID").toString().equals(AppConstants.TravelSegmentID) && SessionHelper.isTravelCaptureMonthly())) {
                                    result = true;
                                    Intent intent = new Intent("RefreshBaseActivity");
                                    LocalBroadcastManager.getInstance(AssignedOrderDetails.this).sendBroadcast(intent);
                                } else {
                                    result = true;
                                    // The match uses the response's estimated times as well as the
                                    // numbers, so an entry whose times differ is left as it is.
                                    UpdateSessionServiceOrdersData(serviceOrderResponse.get("ServiceOrderNo").toString(), serviceOrderResponse.get("ServiceOrderSegmentNo").toString(), serviceOrderResponse.get("EstimatedStartTime").toString(), serviceOrderResponse.get("EstimatedEndTime").toString(), false);
                                    Intent intent = new Intent("RefreshServiceOrderList");
                                    LocalBroadcastManager.getInstance(AssignedOrderDetails.this).sendBroadcast(intent);
                                    Intent refresh = new Intent("RefreshServiceOrderDetails");
                                    LocalBroadcastManager.getInstance(AssignedOrderDetails.this).sendBroadcast(refresh);
                                    // The returned order and task are stored locally after the
                                    // broadcasts are sent. Receivers read the session list, which
                                    // the update above has already changed.
                                    CDHelper.UpdateOrder(serviceOrderResponse);
                                    CDHelper.UpdateServiceOrderTask(taskResponse);
                                    if (taskResponse != null) {
                                        // The popup map then carries the start time from the
                                        // started task.
                                        taskResponse.put("TaskStart", task.get("TaskStart").toString());
                                        if (!taskResponse.get("SegmentID").equals(AppConstants.LunchSegmentID) && !taskResponse.get("SegmentID").equals(AppConstants.TravelSegmentID)) {
                                            UIHelper.ShowLastActivityPerformedPopup(AssignedOrderDetails.this, taskResponse);
                                        }
                                    }

                                }
                                RefreshData();
                                hide();
                            }
                            // The callback runs after both success and error with the result. On
                            // error, the loading overlay is hidden first.
                            if (callBackHelper != null) {
                                callBackHelper.callBack(result);
                            }

                        }
                    };
                    serviceOrders.execute();
                }
            } else {
                // the task was started at another service center and cannot be stopped here
                UIHelper.showAlertDialog(AssignedOrderDetails.this, getResources().getString(R.string.cannotstophdr), getResources().getString(R.string.cannotstopmsg), getResources().getString(R.string.ok), null);
                if (callBackHelper != null) {
                    callBackHelper.callBack(false);
                }

            }
        } else {
            // Nothing running counts as success, so callers go on to start the new task.
            if (callBackHelper != null) {
                callBackHelper.callBack(true);
            }
        }

    }

    // Marks the matching session entries as started or not. A match needs the order and segment
    // numbers and both estimated times to be equal as strings. On stop, complete orders get
    // Completed and others get Stopped. IsSegmentStarted is stored as "true" or "false", which
    // ChangeStyleByStatus reads back.
    private void UpdateSessionServiceOrdersData(String serviceorderNo, String serviceordersegementNO, String estimatedstarttime, String estimatedendttime, boolean isStarted) {
        if (SessionHelper.AssginedOrders != null && SessionHelper.AssginedOrders.size() > 0) {
            for (Map<Object, Object> item : SessionHelper.AssginedOrders) {
                if ((item.get("ServiceOrderNo").toString().equals(serviceorderNo) && item.get("ServiceOrderSegmentNo").toString().equals(serviceordersegementNO)) && (item.get("EstimatedStartTime").toString().equals(estimatedstarttime) && item.get("EstimatedEndTime").toString().equals(estimatedendttime))) {
                    if (isStarted) {
                        item.put("IsSegmentStarted", "true");
                        item.put("Action", AppConstants.EmployeeAction.Started.toString());
                    } else {
                        item.put("IsSegmentStarted", "false");
                        if (item.get("ServiceOrderStatus").toString().equals(AppConstants.ServiceOrderStatus.Complete.toString())) {
                            item.put("Action", AppConstants.EmployeeAction.Completed.toString());
                        } else {
                            item.put("Action", AppConstants.EmployeeAction.Stopped.toString());
                        }
                    }
                }
            }
        }
    }


    ////endregion

    private void StartSelectedTask() {
        // Starts a general task on this order. Online it calls the server with a null task and
        // then records the same start locally, using GetStartTimeOfStartTask. Offline it records a
        // local start at the current time and uses that result. On success, the session entry and
        // the returned order are marked Started, lists refresh, and the bell updates if the order
        // was Unactioned.
        EETLog.trace(AssignedOrderDetails.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "StartSelectedTask API call started", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
        Log.d("callBack", "callBack: " + caller);
        // Captured before the start, so the bell check can tell whether the order was Unactioned.
        String oldAction = serviceorder.get("Action").toString();
        try {
            final ServiceOrderBO serviceOrderBO = new ServiceOrderBO();
            new AsyncTask<Void, Void, Map<Object, Object>>() {
                @Override
                protected void onPreExecute() {
                    show();
                }

                @Override
                protected Map<Object, Object> doInBackground(Void... voids) {
                    Map<Object, Object> startedSegmentTask = null;
                    if (haveNetworkConnection()) {
                        String startSelTaskAPIParams = "StartSelectedTask API Parameters : \n Company : " + SessionHelper.getCredentials().getCompany() + "\n ServiceOrder :" + serviceorder.toString() + " \n task :" + null + " \n loadImageCount :" + true + " \n loadTPOount :" + true;
                        EETLog.info(AssignedOrderDetails.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), startSelTaskAPIParams, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                        // The company comes from the credentials; the third argument, the task, is
                        // null.
                        startedSegmentTask = serviceOrderBO.StartTask(SessionHelper.getCredentials().getCompany(), serviceorder, null, SessionHelper.LoadImageCountMobile(), SessionHelper.LoadTPOCountMobile());
                        String startSelTaskAPISuccess = "StartSelectedTask API Success, Response : \n startedSegmentTask : " + startedSegmentTask.toString();
                        EETLog.info(AssignedOrderDetails.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), startSelTaskAPISuccess, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                        Map<Object, Object> startedTask = AppConstants.CreateGeneralTask(serviceorder);
                        // After the server call, the start is also recorded locally through
                        // CDHelper with a general task built from the order.
                        CDHelper.StartSegmentTask(serviceorder, startedTask, GetStartTimeOfStartTask(), true);
                    } else {
                        Map<Object, Object> startedTask = AppConstants.CreateGeneralTask(serviceorder);
                        startedSegmentTask = CDHelper.StartSegmentTask(serviceorder, startedTask, new Date(), false);
                    }
                    return startedSegmentTask;

                }

                @Override
                protected void onPostExecute(Map<Object, Object> startedSegmentTask) {
                    // A server error shows an alert; from a push notification entry, OK then opens
                    // the assigned orders list.
                    if (serviceOrderBO.ErrorText != null && !serviceOrderBO.ErrorText.equals("")) {
                        hide();
                        EETLog.error(AssignedOrderDetails.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), serviceOrderBO.ErrorText, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                        UIHelper.showAlertDialog(AssignedOrderDetails.this, getResources().getString(R.string.error), AppConstants.convertBDEMessage(AssignedOrderDetails.this, serviceOrderBO.ErrorText),
                                getResources().getString(R.string.ok), new ICallBackHelper() {
                                    @Override
                                    public void callBack(Object result) {
                                        if (caller.equals(AppConstants.PushNotificationCaller)) {
                                            Intent intent = new Intent(AssignedOrderDetails.this, AssignedOrders.class);
                                            intent.putExtra("caller", AppConstants.AssignedOrdersCaller);
                                            startActivity(intent);
                                        }
                                    }
                                });
                    } else {
                        // The result must carry the started order under "ServiceOrder". Its
                        // numbers and times select the session entry to mark.
                        Map<Object, Object> startedServiceOrder = (Map<Object, Object>) startedSegmentTask.get("ServiceOrder");
                        UpdateSessionServiceOrdersData(startedServiceOrder.get("ServiceOrderNo").toString(), startedServiceOrder.get("ServiceOrderSegmentNo").toString(), startedServiceOrder.get("EstimatedStartTime").toString(), startedServiceOrder.get("EstimatedEndTime").toString(), true);
                        Intent intent = new Intent("RefreshServiceOrderList");
                        LocalBroadcastManager.getInstance(AssignedOrderDetails.this).sendBroadcast(intent);
                        // The returned order map, not the field, is marked Started and saved.
                        // RefreshData then reads the field, which the session update above has
                        // changed when it is the matching entry.
                        startedServiceOrder.put("Action", AppConstants.EmployeeAction.Started.toString());
                        startedServiceOrder.put("IsSegmentStarted", "true");
                        CDHelper.UpdateOrder(startedServiceOrder);
                        //Hide Bell Ring immediately after Start
                        if (AppConstants.IsAssignedOrder(startedServiceOrder.get("EstimatedStartTime").toString())) {
                            if (oldAction.equals(AppConstants.EmployeeAction.Unactioned.toString())) {
                                UpdateBellIcon(false, false);
                            }
                        }
                        RefreshData();
                        hide();

                    }


                }
            }.execute();

        } catch (Exception e) {
            e.printStackTrace();
            EETLog.error(AssignedOrderDetails.this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }
    }

    // Starts travel for this order. With a network and the travel map not hidden, TravelStart
    // opens for a result. Otherwise travel starts here: clock in if AutoClockIn requires it, end
    // any running task, build the travel info and travel task, then call StartTravel 100 ms later.
    // Without clock-in, and with AutoClockIn off, an alert shows and nothing starts.
    private void BeginTravel() {
        serviceorder.get("Action").toString();

        // Both a network and a visible travel map are needed for the TravelStart screen; either
        // one missing uses the in-place path below.
        if ((haveNetworkConnection() && !SessionHelper.hideMap(SessionHelper.HIDE_TRAVEL_MAP))) {
            EETLog.trace(AssignedOrderDetails.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "Navigation From AssignOrderDetails to TravelStart screen", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
            Intent intent = new Intent(AssignedOrderDetails.this, TravelStart.class);
            intent.putExtra("serviceorderindex", String.valueOf(serviceOrderIndex));
            // START_TRAVEL_TASK_CODE routes the result to onActivityResult.
            startActivityForResult(intent, START_TRAVEL_TASK_CODE);
        } else {
            // AutoClockIn must be on and the user clocked out for this branch; a clocked-in user
            // takes the next branch.
            if (Boolean.valueOf(SessionHelper.currentSettings.Settings.get("AutoClockIn").toString()) && !SessionHelper.isClockedIn)
                AutoClockIn(new ICallBackHelper() {
                    @Override
                    public void callBack(Object result) {
                        EndStartedSegmentTask(new ICallBackHelper() {
                            @Override
                            public void callBack(Object result) {
                                // Stops unless the running task ended, or none was running, which
                                // EndStartedSegmentTask reports as true.
                                if (!Boolean.TRUE.equals(result)) return;
                                // The order is read again from the session list by the static
                                // index, not from the field.
                                Map<Object, Object> serviceorder1 = SessionHelper.AssginedOrders.get(serviceOrderIndex);
                                String taskStart = AppConstants.DefaultDateString, taskEnd = AppConstants.DefaultDateString;
                                String serviceorderno = "", serviceorderseg = "";
                                String strehsttime = taskStart;
                                String strehedtime = taskEnd;
                                Map<Object, Object> travelInfo = null;
                                // Miles: with isTravelMilesWOS the travel info is tied to this
                                // order, and to its estimated times for assigned orders. Otherwise
                                // it is tied to the monthly "miles" segment, whose string is split
                                // on the pipe into order and segment, e.g. "5001|3" gives 5001 and
                                // 3.
                                if (SessionHelper.IsTravelinMiles) {
                                    if (SessionHelper.isTravelMilesWOS) {
                                        try {
                                            serviceorderno = serviceorder1.get("ServiceOrderNo").toString();
                                            serviceorderseg = serviceorder1.get("ServiceOrderSegmentNo").toString();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            EETLog.error(AssignedOrderDetails.this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
                                        }
                                        if (AppConstants.IsAssignedOrder(serviceorder1.get("EstimatedStartTime").toString())) {
                                            strehsttime = serviceorder1.get("EstimatedStartTime").toString();
                                            strehedtime = serviceorder1.get("EstimatedEndTime").toString();
                                        }

                                    } else {
                                        try {
                                            // Read twice, once per part; an error is logged and
                                            // leaves the numbers empty.
                                            serviceorderno = SessionHelper.GetMonthlyWorkOrderSegment("miles", SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey()).split("\\|")[0];
                                            serviceorderseg = SessionHelper.GetMonthlyWorkOrderSegment("miles", SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey()).split("\\|")[1];
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            EETLog.error(AssignedOrderDetails.this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
                                        }
                                    }
                                    // All distance and count values start at zero; only the order,
                                    // segment and times are set.
                                    travelInfo = AppConstants.CreateTravelInfo(0, 0, 0, 0, 0, 0, serviceorderno, serviceorderseg, strehsttime, strehedtime);
                                }

                                // Hours: isTravelHoursWOS ties the travel task to this order.
                                // Otherwise a travel order on the monthly "hours" segment, with
                                // default dates, replaces serviceorder1, so StartTravel receives
                                // that order.
                                if (SessionHelper.isTravelHoursWOS) {
                                    serviceorderno = serviceorder1.get("ServiceOrderNo").toString();
                                    serviceorderseg = serviceorder1.get("ServiceOrderSegmentNo").toString();
                                    strehsttime = serviceorder1.get("EstimatedStartTime").toString();
                                    strehedtime = serviceorder1.get("EstimatedEndTime").toString();
                                    AppConstants.CreateTravelTask(serviceorder1.get("Company").toString(),
                                            serviceorder1.get("ServiceCenter").toString(),
                                            serviceorderno,
                                            serviceorderseg, strehsttime
                                            , strehedtime, "0", travelInfo);
                                } else {
                                    serviceorderno = SessionHelper.GetMonthlyWorkOrderSegment("hours", SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey()).split("\\|")[0];
                                    serviceorderseg = SessionHelper.GetMonthlyWorkOrderSegment("hours", SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey()).split("\\|")[1];

                                    // From here on, serviceorder1 is the monthly travel order, not
                                    // this screen's order.
                                    serviceorder1 = AppConstants.CreateTravelServiceOrder(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(), serviceorderno,
                                            serviceorderseg, taskStart, taskEnd, "");
                                    AppConstants.CreateTravelTask(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(), serviceorderno, serviceorderseg,
                                            taskStart, taskEnd, "0", travelInfo);
                                }
                                // Copied to a final local so the posted Runnable can use it.
                                final Map<Object, Object> finalSo = serviceorder1;
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        StartTravel(finalSo);
                                    }
                                }, 100);
                            }
                        });

                    }
                });

            else if (SessionHelper.isClockedIn) {
                // Same steps as the AutoClockIn path above, for a user who is already clocked in.
                EndStartedSegmentTask(new ICallBackHelper() {
                    @Override
                    public void callBack(Object result) {
                        if (!Boolean.TRUE.equals(result)) return;
                        Map<Object, Object> serviceorder1 = SessionHelper.AssginedOrders.get(serviceOrderIndex);
                        String taskStart = AppConstants.DefaultDateString, taskEnd = AppConstants.DefaultDateString;
                        String serviceorderno = "", serviceorderseg = "";
                        String strehsttime = taskStart;
                        String strehedtime = taskEnd;
                        Map<Object, Object> travelInfo = null;
                        if (SessionHelper.IsTravelinMiles) {
                            if (SessionHelper.isTravelMilesWOS) {
                                serviceorderno = serviceorder1.get("ServiceOrderNo").toString();
                                serviceorderseg = serviceorder1.get("ServiceOrderSegmentNo").toString();
                                if (AppConstants.IsAssignedOrder(serviceorder1.get("EstimatedStartTime").toString())) {
                                    strehsttime = serviceorder1.get("EstimatedStartTime").toString();
                                    strehedtime = serviceorder1.get("EstimatedEndTime").toString();
                                }
                            } else {
                                serviceorderno = SessionHelper.GetMonthlyWorkOrderSegment("miles", SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey()).split("\\|")[0];
                                serviceorderseg = SessionHelper.GetMonthlyWorkOrderSegment("miles", SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey()).split("\\|")[1];
                            }

                            travelInfo = AppConstants.CreateTravelInfo(0, 0, 0, 0, 0, 0, serviceorderno, serviceorderseg, strehsttime, strehedtime);
                        }

                        if (SessionHelper.isTravelHoursWOS) {
                            serviceorderno = serviceorder1.get("ServiceOrderNo").toString();
                            serviceorderseg = serviceorder1.get("ServiceOrderSegmentNo").toString();
                            strehsttime = serviceorder1.get("EstimatedStartTime").toString();
                            strehedtime = serviceorder1.get("EstimatedEndTime").toString();
                            AppConstants.CreateTravelTask(serviceorder1.get("Company").toString(),
                                    serviceorder1.get("ServiceCenter").toString(),
                                    serviceorderno,
                                    serviceorderseg, strehsttime
                                    , strehedtime, "0", travelInfo);
                        } else {
                            serviceorderno = SessionHelper.GetMonthlyWorkOrderSegment("hours", SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey()).split("\\|")[0];
                            serviceorderseg = SessionHelper.GetMonthlyWorkOrderSegment("hours", SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey()).split("\\|")[1];

                            serviceorder1 = AppConstants.CreateTravelServiceOrder(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(), serviceorderno,
                                    serviceorderseg, taskStart, taskEnd, "");
                            AppConstants.CreateTravelTask(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(), serviceorderno, serviceorderseg,
                                    taskStart, taskEnd, "0", travelInfo);
                        }
                        final Map<Object, Object> finalSo = serviceorder1;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                StartTravel(finalSo);
                            }
                        }, 100);

                    }
                });
            } else {
                // Not clocked in, and AutoClockIn is off: the return also skips the refresh
                // broadcast below.
                UIHelper.showAlertDialog(AssignedOrderDetails.this, getResources().getString(R.string.clockin), getResources().getString(R.string.segmentstartclockinmsg),
                        getResources().getString(R.string.ok), null);
                return;
            }

            // Sent as soon as the async steps are started, so lists refresh before travel has
            // started; StartTravel calls RefreshData again when it succeeds.
            Intent intent = new Intent("RefreshServiceOrderList");
            LocalBroadcastManager.getInstance(AssignedOrderDetails.this).sendBroadcast(intent);
        }

    }

    // Ends the travel task recorded in SessionHelper.StartedTask. Online it goes through TravelBO
    // with estimated and actual miles; offline, through CDHelper after storing the actual miles as
    // EstimatedMiles on the task. On success it clears the geofence data and service, turns off
    // the background scheduler and sends refresh broadcasts. The callback gets false on error and
    // true on success.
    private void EndTravel(final ICallBackHelper callBackHelper, final Double ActualMiles) {
        final Map<Object, Object> serviceOrder = (Map<Object, Object>) SessionHelper.StartedTask.get("ServiceOrder");
        final Map<Object, Object> task = (Map<Object, Object>) SessionHelper.StartedTask.get("Task");
        final TravelBO travelBO = new TravelBO();
        EETLog.trace(AssignedOrderDetails.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "EndTravel API call started", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
        new AsyncTask<Void, Void, Map<Object, Object>>() {
            @Override
            protected void onPreExecute() {
                show();
            }

            @Override
            protected Map<Object, Object> doInBackground(Void... voids) {
                Map<Object, Object> endsegmenttask = null;
                if (haveNetworkConnection()) {
                    // Logged text only; the call below passes the numeric values.
                    String strActualMiles = ""+String.valueOf(ActualMiles);
                    String strEstimatedMiles =""+Double.valueOf(task.get("EstimatedMiles").toString());
                    String endTravelAPIParams = "EndTravel API call started and Parameters : \n ServiceOrder : " + serviceOrder.toString() + "\n EstimatedMiles :" + strEstimatedMiles + " \n ActualMiles :" + strActualMiles + " \n LoadImageCount :" + true + " \n loadTPOCount :" + true ;
                    EETLog.info(AssignedOrderDetails.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), endTravelAPIParams, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                    // The estimated miles are parsed from the started task's map, so
                    // EstimatedMiles must be numeric there.
                    endsegmenttask = travelBO.EndTravel(serviceOrder, Double.valueOf(task.get("EstimatedMiles").toString()), ActualMiles, SessionHelper.LoadImageCountMobile(), SessionHelper.LoadTPOCountMobile());
                    if (endsegmenttask != null && endsegmenttask.size() > 0) {
                        String endTravelAPISuccess = "EndTravel API call Success , Response " + endsegmenttask.toString();
                        EETLog.info(AssignedOrderDetails.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), endTravelAPISuccess, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                    }

                } else {
                    // Offline, the entered miles overwrite EstimatedMiles in the started task's
                    // map, so the local end records the entered value.
                    task.put("EstimatedMiles", String.valueOf(ActualMiles));
                    endsegmenttask = CDHelper.EndTravel(serviceOrder, task, false);
                }

                return endsegmenttask;
            }

            @Override
            protected void onPostExecute(Map<Object, Object> endsegmenttask) {
                boolean result = false;
                // Only TravelBO's error text counts as failure; an empty result map still leads to
                // the success steps.
                if (travelBO.ErrorText != null && !travelBO.ErrorText.equals("")) {
                    hide();
                    UIHelper.showErrorAlert(AssignedOrderDetails.this, AppConstants.convertBDEMessage(AssignedOrderDetails.this, travelBO.ErrorText), null);
                    EETLog.error(AssignedOrderDetails.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), travelBO.ErrorText, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                } else {

                    // Geofencing
                    DestinationSMSPreference.getInstance(getApplicationContext()).clearData();
                    // Geofence state is cleared only after a successful end.
                    destroyGeofenceService();

                    // Turn off Background Scheduler
                    AppConstants.scheduleBackgroundtask(AssignedOrderDetails.this, false);
                    // Monthly travel capture refreshes the base screen only; per-order travel
                    // refreshes the lists and this screen.
                    if (SessionHelper.isTravelCaptureMonthly()) {
                        Intent intent = new Intent("RefreshBaseActivity");
                        LocalBroadcastManager.getInstance(AssignedOrderDetails.this).sendBroadcast(intent);
                    } else {

                        Intent intent = new Intent("RefreshServiceOrderList");
                        LocalBroadcastManager.getInstance(AssignedOrderDetails.this).sendBroadcast(intent);
                        Intent intentdetails = new Intent("RefreshServiceOrderDetails");
                        LocalBroadcastManager.getInstance(AssignedOrderDetails.this).sendBroadcast(intentdetails);
                    }
                    // The popup is skipped for lunch and travel segments, so it shows only when
                    // the ended task is neither.
                    if (endsegmenttask != null && endsegmenttask.size() > 0) {

                        Map<Object, Object> endedtask = (Map<Object, Object>) endsegmenttask.get("Task");
                        if (endedtask != null) {
                            endedtask.put("TaskStart", task.get("TaskStart").toString());
                            if (!endedtask.get("SegmentID").equals(AppConstants.LunchSegmentID) && !endedtask.get("SegmentID").equals(AppConstants.TravelSegmentID)) {
                                UIHelper.ShowLastActivityPerformedPopup(AssignedOrderDetails.this, endedtask);
                            }


                        }
                    }

                    // The overlay is hidden and result set to true only on this success path.
                    RefreshData();
                    hide();
                    result = true;
                }
                if (callBackHelper != null)
                    callBackHelper.callBack(result);

            }
        }.execute();
    }

    // Uploads queued offline segment texts and then transactions in the background while a sync
    // dialog shows. The callback runs only when the transaction upload returns true; the segment
    // text result is not used. The dialog is dismissed whenever onPostExecute runs.
    public void SyncOfflineTransactions(final ICallBackHelper callback) {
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
                    // Segment texts go first, so they are uploaded before the transactions.
                    SynchronizeBO.SyncOfflineSegmentText();
                    return synchronizeBO.SyncOfflineTransactions();
                }

                @Override
                protected void onPostExecute(Boolean isSynced) {

                    // A false result skips the callback without any message.
                    if (isSynced && callback != null) {
                        callback.callBack(null);
                    }

                    dialog.dismiss();
                }
            }.execute();
        } catch (Exception e) {
            e.printStackTrace();
            EETLog.error(this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }
    }

    // Applies rights per feature. A null rights map leaves the matching views as they were, except
    // for the travel row, which needs a non-null capturetraveltime map with Authorize true. Apart
    // from the travel row and the three showHide methods at the end, this method only hides or
    // disables views.
    private void CheckAccessRights() {
        Map<Object, Object> partsMap = AppConstants.GetAccessRightsDetails("parts");
        Map<Object, Object> othersMap = AppConstants.GetAccessRightsDetails("othersline");
        Map<Object, Object> timesheetMap = AppConstants.GetAccessRightsDetails("capturetraveltime");

        // Parts and others are hidden together with their dividers when View is false.
        if (partsMap != null && !Boolean.valueOf(partsMap.get("View").toString())) {
            flPart.setVisibility(View.GONE);
            asdHorizontalLine3.setVisibility(View.GONE);
        }
        if (othersMap != null && !Boolean.valueOf(othersMap.get("View").toString())) {
            flOthers.setVisibility(View.GONE);
            asdHorizontalLine10.setVisibility(View.GONE);
        }

        Map<Object, Object> acceptrejectorders = AppConstants.GetAccessRightsDetails("acceptrejectorders");
        // Both Accept and Reject hide when Authorize is false. The open-order step in
        // ChangeStyleByStatus can show them again.
        if (acceptrejectorders != null && !Boolean.valueOf(acceptrejectorders.get("Authorize").toString())) {
            //both buttons are hidden when accept/reject is not authorized
            btnAccept.setVisibility(View.GONE);
            btnReject.setVisibility(View.GONE);
        }

        Map<Object, Object> segmentstatus = AppConstants.GetAccessRightsDetails("segmentstatus");
        if (segmentstatus != null && !Boolean.valueOf(segmentstatus.get("View").toString())) {
            btnComplete.setVisibility(View.GONE);
            btnRelease.setVisibility(View.GONE);
        }

        // Edit false keeps Complete and Release visible but disabled and at half alpha; View false
        // hides them.
        if (segmentstatus != null && !Boolean.valueOf(segmentstatus.get("Edit").toString())) {
            btnComplete.setEnabled(false);
            btnComplete.setAlpha(0.5f);
            btnRelease.setEnabled(false);
            btnRelease.setAlpha(0.5f);
        }

        Map<Object, Object> signoffreport = AppConstants.GetAccessRightsDetails("signoffreport");
        if (signoffreport != null && !Boolean.valueOf(signoffreport.get("View").toString())) {
            btnSignOff.setVisibility(View.GONE);
            asdHorizontalLine9.setVisibility(View.GONE);
        }

        // The travel row needs per-work-order travel capture and an authorized capturetraveltime
        // right; anything else hides it.
        if (SessionHelper.isTravelCaptureWorkOrder() && timesheetMap != null && Boolean.valueOf(timesheetMap.get("Authorize").toString())) {
            llTravelButtons.setVisibility(View.VISIBLE);
        } else {
            llTravelButtons.setVisibility(View.GONE);
        }

        // These three can also show their buttons, so they run last to set the final state.
        showHideServiceQuoteMenu();
        showHideChecklisFormMenu();
        showHideVideoChatMenu();

    }

    // Shows the quote request button and its divider only when a rights map grants Authorize
    // "true" and the order is not Open. A missing key or any exception hides both.
    public void showHideServiceQuoteMenu() {
        try {
            Map<Object, Object> notificationforservicequoterequest = AppConstants.GetAccessRightsDetails("notificationforservicequoterequest");
            // A status of Open, compared ignoring case, hides the button whatever the right says.
            if (notificationforservicequoterequest != null && !serviceorder.get("ServiceOrderStatus").toString().equalsIgnoreCase(AppConstants.ServiceOrderStatus.Open.toString())) {
                String authorizeVal = notificationforservicequoterequest.get("Authorize").toString().trim();
                boolean authorize = false;
                if (authorizeVal != null && !authorizeVal.equalsIgnoreCase("")) {
                    authorize = Boolean.valueOf(authorizeVal);
                }
                if (authorize) {
                    btnServiceRequestDetails.setVisibility(View.VISIBLE);
                    asdHorizontalLine11.setVisibility(View.VISIBLE);
                } else {
                    btnServiceRequestDetails.setVisibility(View.GONE);
                    asdHorizontalLine11.setVisibility(View.GONE);
                }
            } else {
                btnServiceRequestDetails.setVisibility(View.GONE);
                asdHorizontalLine11.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            btnServiceRequestDetails.setVisibility(View.GONE);
            asdHorizontalLine11.setVisibility(View.GONE);
            EETLog.error(this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }
    }

    // Same rule as the quote request menu, for the forms button and its divider, using the
    // checklistforms right.
    public void showHideChecklisFormMenu() {
        try {
            Map<Object, Object> map = AppConstants.GetAccessRightsDetails("checklistforms");
            if (map != null && !serviceorder.get("ServiceOrderStatus").toString().equalsIgnoreCase(AppConstants.ServiceOrderStatus.Open.toString())) {
                String authorizeVal = map.get("Authorize").toString().trim();
                boolean authorize = false;
                if (authorizeVal != null && !authorizeVal.equalsIgnoreCase("")) {
                    authorize = Boolean.valueOf(authorizeVal);
                }
                if (authorize) {
                    btnForms.setVisibility(View.VISIBLE);
                    asdHorizontalLine12.setVisibility(View.VISIBLE);
                } else {
                    btnForms.setVisibility(View.GONE);
                    asdHorizontalLine12.setVisibility(View.GONE);
                }
            } else {
                btnForms.setVisibility(View.GONE);
                asdHorizontalLine12.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            btnForms.setVisibility(View.GONE);
            asdHorizontalLine12.setVisibility(View.GONE);
            EETLog.error(this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }
    }

    // Visible with Authorize "true". Outside mobile view it stays visible but is disabled and at
    // half alpha. A null map, a false value or any exception hides it.
    public void showHideVideoChatMenu() {
        try {
            Map<Object, Object> map = AppConstants.GetAccessRightsDetails("videocall");
            if (map != null) {
                String authorizeVal = map.get("Authorize").toString().trim();
                boolean authorize = false;
                if (authorizeVal != null && !authorizeVal.equalsIgnoreCase("")) {
                    authorize = Boolean.valueOf(authorizeVal);
                }
                if (authorize) {
                    boolean isMobile = SessionHelper.IsMobileView();
                    btnVideoChat.setVisibility(View.VISIBLE);
                    // In mobile view the enabled state is left as it was.
                    if (!isMobile) {
                        btnVideoChat.setEnabled(false);
                        btnVideoChat.setAlpha(0.5f);
                    }
                } else {
                    btnVideoChat.setVisibility(View.GONE);
                }
            } else {
                btnVideoChat.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            btnVideoChat.setVisibility(View.GONE);
            EETLog.error(this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }
    }

    // True when any of the three rights (images, videos, documents) grants View, so a single
    // granted right is enough.
    private boolean getDocManagementTabVisible() {
        boolean docManagementTabVisible = false;
        int count = 0;
        if (IsDocManagementTabVisible(AppConstants.captureimages)) {
            count++;
        }
        if (IsDocManagementTabVisible(AppConstants.capturevideos)) {
            count++;
        }
        if (IsDocManagementTabVisible(AppConstants.uploaddocuments)) {
            count++;
        }
        if (count > 0) {
            docManagementTabVisible = true;
        }
        return docManagementTabVisible;
    }

    // Public with a View parameter, the form of a layout onClick handler. It sends the order as a
    // one-element list under ServiceOrder.
    public void orderSegmentDetails(View view) {
        try {
            ArrayList<Object> al = new ArrayList<>();
            al.add(serviceorder);
            Intent segmentDetails = new Intent(AssignedOrderDetails.this, SegmentDetails.class);
            segmentDetails.putExtra("ServiceOrder", al);
            startActivity(segmentDetails);
        } catch (Exception e) {
            e.printStackTrace();
            EETLog.error(this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }
    }

    // False unless settings exist and ShowSegmentTextPopup holds a non-empty value equal to "true"
    // in any case.
    private boolean IsShowSegmentTextPopup() {
        boolean IsShowSegmentText = false;
        if (SessionHelper.currentSettings != null && SessionHelper.currentSettings.Settings != null && SessionHelper.currentSettings.Settings.size() > 0) {
            if (SessionHelper.currentSettings.Settings.containsKey("ShowSegmentTextPopup") && (!TextUtils.isEmpty(SessionHelper.currentSettings.Settings.get("ShowSegmentTextPopup").toString()))) {
                IsShowSegmentText = Boolean.valueOf(SessionHelper.currentSettings.Settings.get("ShowSegmentTextPopup").toString());
            }
        }
        return IsShowSegmentText;
    }

    // Needs a logged-in employee with data as well as a View value. For example, View "True" gives
    // true, while an absent key or no employee data gives false.
    private boolean IsDocManagementTabVisible(String menuItem) {
        boolean IsTabVisible = false;
        Map<Object, Object> docManagement = AppConstants.GetAccessRightsDetails(menuItem);
        if (SessionHelper.LoggedInEmployee != null && SessionHelper.LoggedInEmployee.EmployeeData != null && SessionHelper.LoggedInEmployee.EmployeeData.size() > 0) {
            if (docManagement != null && docManagement.containsKey("View") && docManagement.get("View") != null) {
                IsTabVisible = Boolean.valueOf(docManagement.get("View").toString());
            }
        }
        return IsTabVisible;

    }

    // On phones (isTablet false), replaces the button's params with wrap-content LinearLayout
    // params and margins of 5 dp left, 6 dp top, 0 right and 3 dp bottom; at density 2 that is 10,
    // 12, 0 and 6 px. Any weight or gravity in the old params is dropped. Tablets keep the
    // layout's params.
    private void setMarginToView(Button view) {
        try {
            Resources resources = getApplicationContext().getResources();
            boolean isTablet = resources.getBoolean(R.bool.isTablet);
            if (!isTablet) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics()), 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));
                view.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
            EETLog.error(this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }
    }

    // Downloads all offline data for one order-segment key, e.g. "1234-2", in the background and
    // saves it locally. The dialog passed in stays open until onPostExecute runs or an exception
    // occurs. Error text is mapped: a timeout becomes the no-network text, a code that
    // convertBDEMessage translates becomes that text, and anything else becomes the generic error.
    private void SynchronizeAllOfflineData(final String serviceOrderSegment, final Dialog dialog) {
        try {
            final SynchronizeBO synchronizeBO = new SynchronizeBO();
            new AsyncTask<Void, Void, Map<Object, Object>>() {
                @Override
                protected void onPreExecute() {
                    dialog.show();
                }

                @Override
                protected Map<Object, Object> doInBackground(Void... params) {
                    String erpCultureCode= getERPCultureCode();
                    // true and the single segment key limit the download to this order and
                    // segment.
                    return synchronizeBO.GetAllDataOffline(erpCultureCode, true, serviceOrderSegment);
                }

                @Override
                protected void onPostExecute(Map<Object, Object> resultset) {
                    if (synchronizeBO.ErrorText != null && !synchronizeBO.ErrorText.equals("")) {
                        dialog.dismiss();
                        Log.d("onPostExecute", "onPostExecute: " + synchronizeBO.ErrorText);
                        // The lower-cased error is checked for the connectiontimedout string, so
                        // that resource must be lower case to match.
                        if (synchronizeBO.ErrorText.toLowerCase().contains(getResources().getString(R.string.connectiontimedout))) {
                            synchronizeBO.ErrorText = getResources().getString(R.string.nonetwork);
                        } else if (!TextUtils.isEmpty(AppConstants.convertBDEMessage(AssignedOrderDetails.this, synchronizeBO.ErrorText))) {
                            synchronizeBO.ErrorText = AppConstants.convertBDEMessage(AssignedOrderDetails.this, synchronizeBO.ErrorText);
                        } else {
                            synchronizeBO.ErrorText = getResources().getString(R.string.somethingwrong);
                        }
                        // The already converted text goes through convertBDEMessage once more
                        // before it is shown.
                        UIHelper.showErrorAlert(AssignedOrderDetails.this, AppConstants.convertBDEMessage(AssignedOrderDetails.this, synchronizeBO.ErrorText), null);

                    } else if (!SaveOfflineData(resultset)) {
                        UIHelper.showErrorAlert(AssignedOrderDetails.this, getResources().getString(R.string.somethingwrong), null);
                    }
                    // The dialog is dismissed on both the error and the save path.
                    dialog.dismiss();
                }
            }.execute();
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
        }
    }

    // Maps the app's CULTURE_ID to an ERP culture code using the stored segment text culture list
    // (JSON). The entry whose CultureID equals CULTURE_ID gives its ERPCultureID, or CULTURE_ID
    // itself when that is empty. Without a list, CULTURE_ID is used; with a list but no match, the
    // result is "". Example: CULTURE_ID 5 with an entry of CultureID 5 and ERPCultureID "X5" gives
    // "X5".
    public String getERPCultureCode() {
        String ERPCultureCode = "";
        try {
            ArrayList<Object> udfcultureList = null;
            try {
                com.raldato.eservice.CDModels.Settings settings= CDHelper.GetSegmentTextCultureCode();
                // A parse failure is printed and leaves the list null, so CULTURE_ID is used.
                if(settings!=null && settings.getSegmentTextCultureCode()!=null && !settings.getSegmentTextCultureCode().equalsIgnoreCase(""))
                    udfcultureList= AppConstants.JSONStringToArrayList(settings.getSegmentTextCultureCode());
            }catch(Exception ex){
                ex.printStackTrace();
            }

            if (udfcultureList != null && udfcultureList.size() > 0) {
                for (int i = 0; i < udfcultureList.size(); i++) {
                    // Every entry is checked, so when several match, the last one wins.
                    if (((Map) udfcultureList.get(i)).containsKey("CultureID") && !((Map) udfcultureList.get(i)).get("CultureID").toString().trim().equalsIgnoreCase("")) {
                        if (((Map) udfcultureList.get(i)).get("CultureID").toString().trim().equalsIgnoreCase(String.valueOf(AppConstants.CULTURE_ID))) {
                            if (((Map) udfcultureList.get(i)).containsKey("ERPCultureID") && !((Map) udfcultureList.get(i)).get("ERPCultureID").toString().trim().equalsIgnoreCase("")) {
                                ERPCultureCode = ((Map) udfcultureList.get(i)).get("ERPCultureID").toString().trim();
                            } else {
                                ERPCultureCode = String.valueOf(AppConstants.CULTURE_ID);
                            }
                        }
                    }
                }
            } else {
                ERPCultureCode = String.valueOf((AppConstants.CULTURE_ID));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ERPCultureCode;
    }

    // Saves each part of the download in a fixed order, orders first. The first exception makes
    // the result false; parts saved before it stay saved and the rest are skipped. Each key must
    // hold a list of maps for the cast to succeed.
    private boolean SaveOfflineData(Map<Object, Object> result) {
        boolean success=true;
        try {
            CDHelper.SaveAllOrders(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(), (ArrayList<Map<Object, Object>>) result.get("ServiceOrders"));
            CDHelper.SaveServiceOrderTasks((ArrayList<Map<Object, Object>>) result.get("Tasks"));
            CDHelper.SaveServiceOrderParts((ArrayList<Map<Object, Object>>) result.get("Parts"));
            CDHelper.SaveMeterReading((ArrayList<Map<Object, Object>>) result.get("MeterReadingInfo"));
            CDHelper.SaveWarrantyDetails((ArrayList<Map<Object, Object>>) result.get("WarrantyDetails"));
            CDHelper.SaveServiceHistory((ArrayList<Map<Object, Object>>) result.get("ServiceOrderHistory"));
            CDHelper.SaveServiceHistoryLines((ArrayList<Map<Object, Object>>) result.get("ObjServiceOrderHistorySegment"));
            CDHelper.SaveSegmentTexts((ArrayList<Map<Object, Object>>) result.get("ServiceTextEntities"), true);
            CDHelper.SaveLaborLines((ArrayList<Map<Object, Object>>) result.get("LaborTasks"));
            CDHelper.SaveServiceOrderOthers((ArrayList<Map<Object, Object>>) result.get("Others"));
            CDHelper.SaveServiceOrderInfo((ArrayList<Map<Object, Object>>) result.get("ServiceOrderInfo"));
            CDHelper.SaveEquipments((ArrayList<Map<Object, Object>>) result.get("EquipmentInfoData"));
        }catch(Exception ex){
            success=false;
        }
        return success;
    }

    // Starts a travel task for the given order. SOMap, SOSMap and unitMap come from the order when
    // travel is per work order, with an empty UnitNo becoming "UNITNUMBER"; otherwise from the
    // monthly "hours" segment. They are used only offline. Online, TravelBO.StartTravel gets the
    // zeroed travel info. Offline, the order is built if null, a travel task is built, and the
    // start is recorded locally.
    private void StartTravel(final Map<Object, Object> serviceOrderMap) {
        EETLog.trace(this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "StartTravel method started", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);

        final TravelBO objTravelBO = new TravelBO();
        final String SOMap, SOSMap, unitMap;
        try {
            // Read on the calling thread, before the task starts, so these finals are ready for
            // doInBackground.
            if (SessionHelper.isTravelCaptureWorkOrder()) {
                SOMap = serviceOrderMap.get("ServiceOrderNo").toString();
                SOSMap = serviceOrderMap.get("ServiceOrderSegmentNo").toString();
                unitMap = serviceOrderMap.get("UnitNo").toString().equals("") ? "UNITNUMBER" : serviceOrderMap.get("UnitNo").toString();
            } else {
                SOMap = SessionHelper.GetMonthlyWorkOrderSegment("hours", SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey()).split("\\|")[0];
                SOSMap = SessionHelper.GetMonthlyWorkOrderSegment("hours", SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey()).split("\\|")[1];
                unitMap = "";
            }

            new AsyncTask<Void, Void, Map<Object, Object>>() {
                @Override
                protected void onPreExecute() {
                    show();
                }

                @Override
                protected Map<Object, Object> doInBackground(Void... params) {
                    Map<Object, Object> startedSegmentTask;
                    String lastMileEstimatedStartDateTime = AppConstants.DefaultDateString, lastMileEstimatedEndDateTime = AppConstants.DefaultDateString;
                    String SO = "", SOS = "";

                    // isTravelMilesWOS takes the order and segment from the map, and the estimated
                    // times for assigned orders. Otherwise the monthly "miles" segment is used,
                    // e.g. "5001|3" gives 5001 and 3.
                    if (SessionHelper.isTravelMilesWOS) {
                        try {
                            SO = ((Map) serviceOrderMap).get("ServiceOrderNo").toString();
                            SOS = ((Map) serviceOrderMap).get("ServiceOrderSegmentNo").toString();
                        } catch (Exception e) {
                            e.printStackTrace();
                            EETLog.error(AssignedOrderDetails.this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.LE);
                        }

                        if (AppConstants.IsAssignedOrder(((Map) serviceOrderMap).get("EstimatedStartTime").toString())) {
                            lastMileEstimatedStartDateTime = ((Map) serviceOrderMap).get("EstimatedStartTime").toString();
                            lastMileEstimatedEndDateTime = ((Map) serviceOrderMap).get("EstimatedEndTime").toString();
                        }
                    } else {
                        try {
                            SO = SessionHelper.GetMonthlyWorkOrderSegment("miles", SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey()).split("\\|")[0];
                            SOS = SessionHelper.GetMonthlyWorkOrderSegment("miles", SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey()).split("\\|")[1];
                        } catch (Exception e) {
                            e.printStackTrace();
                            EETLog.error(AssignedOrderDetails.this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.LE);
                        }
                    }

                    // Travel info starts at zero for every measure. The times are the default date
                    // string unless set above.
                    Map<Object, Object> travelInfo = AppConstants.CreateTravelInfo(0.00, 0.00, 0, 0.00, 0.00, 0, SO, SOS, lastMileEstimatedStartDateTime, lastMileEstimatedEndDateTime);

                    // Online, an empty last-travel map and two true flags go with the order and
                    // travel info.
                    if (haveNetworkConnection()) {
                        EETLog.trace(AssignedOrderDetails.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "StartTravel API call started", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                        Map<Object, Object> lastTravelInfo = new HashMap<>();
                        startedSegmentTask = objTravelBO.StartTravel(serviceOrderMap, travelInfo, lastTravelInfo, true, true);
                    } else {
                        Map serviceOrderInfoMap = serviceOrderMap;

                        // With no order map, a travel order is built from the values chosen on the
                        // calling thread.
                        if (serviceOrderMap == null) {
                            serviceOrderInfoMap = AppConstants.CreateTravelServiceOrder(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(), SOMap, SOSMap, AppConstants.DefaultDateString, AppConstants.DefaultDateString, unitMap);
                        }

                        Map<Object, Object> serviceOrderTaskInfo = AppConstants.CreateTravelTask(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(), SOMap, SOSMap, AppConstants.DefaultDateString, AppConstants.DefaultDateString, "0", travelInfo);

                        // When ClockInCompany differs from the credentials' company, a local
                        // clock-out and clock-in at the current time are recorded before the
                        // travel start.
                        if (!SessionHelper.LoggedInEmployee.EmployeeData.get("ClockInCompany").equals((SessionHelper.getCredentials().getCompany()))) {
                            CDHelper.ClockOutClockIn(new Date(), false);
                        }

                        startedSegmentTask = CDHelper.StartTravel(serviceOrderInfoMap, serviceOrderTaskInfo, new Date(), false);
                    }
                    return startedSegmentTask;
                }

                @Override
                protected void onPostExecute(Map<Object, Object> startedSegmentTask) {
                    // hide runs first on both outcomes. The bell updates only when an assigned
                    // order was still Unactioned in the map passed in.
                    hide();
                    if (objTravelBO.ErrorText != null && !objTravelBO.ErrorText.equals("")) {
                        UIHelper.showErrorAlert(AssignedOrderDetails.this, AppConstants.convertBDEMessage(AssignedOrderDetails.this, objTravelBO.ErrorText), null);
                        EETLog.error(AssignedOrderDetails.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), objTravelBO.ErrorText, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.LE);
                    } else {
                        RefreshData();
                        if (serviceOrderMap != null && AppConstants.IsAssignedOrder(((Map) serviceOrderMap).get("EstimatedStartTime").toString()) && ((Map)serviceOrderMap).get("Action").toString().equals(AppConstants.EmployeeAction.Unactioned.toString())) {
                            UpdateBellIcon(false,false);
                        }
                    }

                }
            }.execute();
        } catch (Exception e) {
            e.printStackTrace();
            EETLog.error(this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.LE);
        }
    }

    // Returns false, so the base activity's toolbar is not used; the title and back button here
    // are views in this layout.
    @Override
    protected boolean useToolbar() {
        return false;
    }
    /** To get the Vidochat History Service **/
    private class getVideoChatHistoryService extends AsyncTask<String, String, ArrayList<Map<Object,Object>>> {

        /**
         * One CommunicationBO per task, kept so onPostExecute can read the ErrorText left by the
         * background call.
         */
        final CommunicationBO communicationBO;
        public getVideoChatHistoryService(){
            communicationBO = new CommunicationBO();
        }

        @Override
        protected void onPreExecute() {
            AssignedOrderDetails.this.show();
        }

        @Override
        protected ArrayList<Map<Object,Object>> doInBackground(String... params) {
            ArrayList<Map<Object,Object>> historytMap = null;
            try {
                // Fetches page 1, of AppConstants.VideoChatPageSize rows, for the logged-in
                // employee number.
                historytMap = (communicationBO.getHistoryForVideoChat(SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeNo").toString().trim(),1,AppConstants.VideoChatPageSize));
                Log.e("","");
            } catch (Exception e) {
                historytMap = null;
                e.printStackTrace();
                EETLog.error(AssignedOrderDetails.this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
            }
            return historytMap;
        }

        @Override
        protected void onPostExecute(ArrayList<Map<Object,Object>> historytMap) {
            try{
                btnVideoChat.setEnabled(true);
                // History is rebuilt only on a clean, non-null result; an empty list gives a
                // VideoChatHistory with no details. Each row must hold every key read below, or
                // the catch hides the overlay and keeps whatever was built.
                if ((communicationBO.ErrorText == null || communicationBO.ErrorText.equals("")) && historytMap != null) {
                    videoChatHistory = new VideoChatHistory();
                    if (historytMap != null && historytMap.size() > 0) {
                        ArrayList<VideoChatHistoryDetails> videoChatHistoryListDetails = new ArrayList<VideoChatHistoryDetails>();
                        for (int i = 0; i < historytMap.size(); i++) {
                            VideoChatHistoryDetails vchd = new VideoChatHistoryDetails();
                            Map<Object, Object> one = historytMap.get(i);
                            vchd.setClockedIn(Boolean.valueOf(one.get("IsClockedIn").toString().trim()));
                            vchd.setLoggedIn(Boolean.valueOf(one.get("IsLoggedIn").toString().trim()));
                            vchd.setStatus(one.get("Status").toString().trim());
                            vchd.setCallerEmployeeName(one.get("CallerEmployeeName").toString().trim());
                            vchd.setReceiverEmployeeName(one.get("ReceiverEmployeeName").toString().trim());
                            vchd.setCallerEmployeeCode(one.get("CallerEmployeeCode").toString().trim());
                            vchd.setReceiverEmployeeCode(one.get("ReceiverEmployeeCode").toString().trim());
                            vchd.setNoofRecords(one.get("NoofRecords").toString().trim());
                            vchd.setCompany(one.get("Company").toString().trim());
                            vchd.setStartTime(one.get("StartTime").toString().trim());
                            vchd.setEndTime(one.get("EndTime").toString().trim());
                            vchd.setDuration(one.get("Duration").toString().trim());
                            videoChatHistoryListDetails.add(vchd);
                        }
                        if (videoChatHistoryListDetails.size() > 0) {
                            videoChatHistory.setVideoChatHistoryDetails(videoChatHistoryListDetails);
                        }
                    }
                    Log.e("", "");
                }
                hide();
            }catch(Exception e){
                e.printStackTrace();
                hide();
                EETLog.error(AssignedOrderDetails.this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
            }
            // VideoChatList opens whatever happened above, as the last step of the
            // users-then-history chain.
            try{
                callVideoChatList();
            }catch (Exception e){
                e.printStackTrace();
                EETLog.error(AssignedOrderDetails.this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
            }
        }
    }
    /** To get the Vidochat Users Service **/
    private class getVideoChatUsersService extends AsyncTask<String, String, ArrayList<Map<Object,Object>>> {

        /**
         * Same pattern as the history task: the business object holds the error text for
         * onPostExecute.
         */
        final CommunicationBO communicationBO;
        public getVideoChatUsersService(){
            communicationBO = new CommunicationBO();
        }

        @Override
        protected void onPreExecute() {
            AssignedOrderDetails.this.show();
        }

        @Override
        protected ArrayList<Map<Object,Object>> doInBackground(String... params) {
            ArrayList<Map<Object,Object>> userListMap = null;
            try {

                // The request passes the employee number, this order's company, order and segment
                // numbers and service center, and the employee's EmployeeForeman value.
                userListMap = (communicationBO.getUsersForVideoChat(SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeNo").toString().trim(), serviceorder.get("Company").toString(),serviceorder.get("ServiceOrderNo").toString(),serviceorder.get("ServiceOrderSegmentNo").toString(),serviceorder.get("ServiceCenter").toString(), SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeForeman").toString().trim()));

                Log.e("","");
            } catch (Exception e) {
                userListMap = null;
                e.printStackTrace();
                EETLog.error(AssignedOrderDetails.this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
            }
            return userListMap;
        }

        @Override
        protected void onPostExecute(ArrayList<Map<Object,Object>> userListMap) {
            try{
                btnVideoChat.setEnabled(true);
                // Users are rebuilt only on a clean, non-null result; rows must hold each key read
                // below.
                if ((communicationBO.ErrorText == null || communicationBO.ErrorText.equals("")) && userListMap != null) {
                    videoChatUser = new VideoChatUser();
                    if(userListMap != null && userListMap.size() > 0){
                        ArrayList<VideoChatUserDetails> videoChatUserListDetails = new ArrayList<VideoChatUserDetails>();
                        for(int j = 0;j < userListMap.size(); j++){
                            VideoChatUserDetails vccd = new VideoChatUserDetails();
                            Map<Object,Object> one = userListMap.get(j);
                            vccd.setIsClockedIn(Boolean.valueOf(one.get("IsClockedIn").toString().trim()));
                            vccd.setIsLoggedIn(Boolean.valueOf(one.get("IsLoggedIn").toString().trim()));
                            vccd.setCompany(one.get("Company").toString().trim());
                            vccd.setEmployeeCode(one.get("EmployeeCode").toString().trim());
                            vccd.setEmployeeName(one.get("EmployeeName").toString().trim());
                            videoChatUserListDetails.add(vccd);
                        }
                        if(videoChatUserListDetails.size() > 0){
                            videoChatUser.setVideoChatUserDetails(videoChatUserListDetails);
                        }
                    }
                    Log.e("","");
                }
                hide();
            }catch(Exception e){
                e.printStackTrace();
                hide();
                EETLog.error(AssignedOrderDetails.this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
            }
            try{
                // The history fetch starts even when the users fetch failed.
                new getVideoChatHistoryService().execute();
            }catch (Exception e){
                e.printStackTrace();
                EETLog.error(AssignedOrderDetails.this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
            }
        }
    }
    //Get Service request settings
    /** To get Service Quote Request Service **/
    private class HitRFQWebService extends AsyncTask<String, String, HashMap<Object, Object>> {
        /**
         * EquipmentBO is kept so onPostExecute can check its ErrorText.
         */
        final EquipmentBO equipmentBO;

        public HitRFQWebService() {
            equipmentBO = new EquipmentBO();
        }

        @Override
        protected void onPreExecute() {
            AssignedOrderDetails.this.show();
        }

        @Override
        protected HashMap<Object, Object> doInBackground(String... params) {
            HashMap<Object, Object> result;
            try {
                // Settings are fetched for the logged-in employee number. A thrown exception gives
                // null, which later shows the generic error.
                result = (HashMap<Object, Object>) equipmentBO.getServiceQuoteRequestSettings(SessionHelper.getCredentials().getEmployeeNo());
            } catch (Exception e) {
                result = null;
                e.printStackTrace();
                EETLog.error(AssignedOrderDetails.this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
            }
            return result;
        }

        @Override
        protected void onPostExecute(HashMap<Object, Object> mapResult) {
            try {
                btnServiceRequestDetails.setEnabled(true);
                // A business-object error wins over any result and is shown translated.
                if (equipmentBO.ErrorText != null && !equipmentBO.ErrorText.equals("")) {
                    UIHelper.showErrorAlert(AssignedOrderDetails.this, AppConstants.convertBDEMessage(AssignedOrderDetails.this, equipmentBO.ErrorText), null);
                } else {
                    if (mapResult == null) {
                        UIHelper.showErrorAlert(AssignedOrderDetails.this, getString(R.string.somethingwrong), null);
                    } else {
                        // The notification response, under the key named by a string resource, is
                        // either a map or a list of rows. A list becomes flags: type SendSMS or
                        // SendEmail with template type New or Existing sets the matching flag from
                        // the status value. Example: SendEmail with Existing and status "true"
                        // sets SendEmail. The map passed on is then empty.
                        if (mapResult.get(getResources().getString(R.string.serviceQuoteRequestNotificationResponse)) != null && !mapResult.get(getResources().getString(R.string.serviceQuoteRequestNotificationResponse)).equals("")) {
                            HashMap objNotificationResponse;
                            if (mapResult.get(getResources().getString(R.string.serviceQuoteRequestNotificationResponse)) instanceof HashMap<?, ?>) {
                                objNotificationResponse = (HashMap) mapResult.get(getResources().getString(R.string.serviceQuoteRequestNotificationResponse));
                            } else {
                                objNotificationResponse = new HashMap<Object, Object>();
                                ArrayList<Map<Object,Object>> arrayObj = (ArrayList<Map<Object,Object>>) mapResult.get(getResources().getString(R.string.serviceQuoteRequestNotificationResponse));
                                if (arrayObj != null && arrayObj.size() > 0) {
                                    for (int i = 0; i < arrayObj.size(); i++) {
                                        if (((String) arrayObj.get(i).get(getResources().getString(R.string.typekey))).equalsIgnoreCase("SendSMS") && ((String) arrayObj.get(i).get(getResources().getString(R.string.templateTypekey))).equalsIgnoreCase("New")) {
                                            newSendSMS = Boolean.valueOf((String) arrayObj.get(i).get(getResources().getString(R.string.statuskey)));
                                        } else if (((String) arrayObj.get(i).get(getResources().getString(R.string.typekey))).equalsIgnoreCase("SendEmail") && ((String) arrayObj.get(i).get(getResources().getString(R.string.templateTypekey))).equalsIgnoreCase("New")) {
                                            newSendEmail = Boolean.valueOf((String) arrayObj.get(i).get(getResources().getString(R.string.statuskey)));
                                        } else if (((String) arrayObj.get(i).get(getResources().getString(R.string.typekey))).equalsIgnoreCase("SendSMS") && ((String) arrayObj.get(i).get(getResources().getString(R.string.templateTypekey))).equalsIgnoreCase("Existing")) {
                                            SendSMS= Boolean.valueOf((String) arrayObj.get(i).get(getResources().getString(R.string.statuskey)));
                                        } else if (((String) arrayObj.get(i).get(getResources().getString(R.string.typekey))).equalsIgnoreCase("SendEmail") && ((String) arrayObj.get(i).get(getResources().getString(R.string.templateTypekey))).equalsIgnoreCase("Existing")) {
                                            SendEmail = Boolean.valueOf((String) arrayObj.get(i).get(getResources().getString(R.string.statuskey)));
                                        }
                                    }
                                }
                            }
                            // eServiceSendSmS comes from the local SendSmS setting and keeps its
                            // earlier value when that setting is absent or empty.
                            if (SessionHelper.currentSettings.Settings.containsKey("SendSmS")) {
                                String strSMS = SessionHelper.currentSettings.Settings.get("SendSmS").toString().trim();
                                if (strSMS != null && !strSMS.equalsIgnoreCase("")) {
                                    eServiceSendSmS = Boolean.valueOf(SessionHelper.currentSettings.Settings.get("SendSmS").toString().trim());
                                }
                            }
                            // An Error entry in the response map is shown as is, and the quote
                            // screen does not open.
                            if (objNotificationResponse.containsKey("Error")) {
                                String strError = (String) objNotificationResponse.get("Error");
                                UIHelper.showErrorAlert(AssignedOrderDetails.this, strError, null);
                            } else {
                                EETLog.trace(AssignedOrderDetails.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "Service Quote Request Flags \neServiceTech SEND SMS --> " + eServiceSendSmS + "\neScheduler SEND NEW SMS --> " + newSendSMS + "\neScheduler SEND EXISTING SMS --> " + SendSMS + "\neScheduler SEND NEW EMAIL --> " + newSendEmail + "\neScheduler SEND EXISTING EMAIL --> " + SendEmail + "\n", LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.EX);
                                // With local SMS on but every scheduler flag off, the all-channels
                                // warning shows. With local SMS off and no email channel on, the
                                // email warning shows. Otherwise the quote request opens. Example:
                                // local SMS off, SendSMS true and no email flag still gives the
                                // email warning.
                                if (eServiceSendSmS && !SendSMS && !SendEmail && !newSendSMS && !newSendEmail) {
                                    UIHelper.showAlertDialog(AssignedOrderDetails.this, getResources().getString(R.string.warning), getResources().getString(R.string.rfq_alert_all), getResources().getString(R.string.ok), null);
                                } else if (!eServiceSendSmS && !SendEmail && !newSendEmail) {
                                    UIHelper.showAlertDialog(AssignedOrderDetails.this, getResources().getString(R.string.warning), getResources().getString(R.string.rfq_alert_email), getResources().getString(R.string.ok), null);
                                } else {
                                    openServiceQuoteRequest(objNotificationResponse);
                                }
                            }
                        } else {
                            UIHelper.showErrorAlert(AssignedOrderDetails.this, AssignedOrderDetails.this.getString(R.string.somethingwrong), null);
                        }
                    }
                }
                // hide runs after every branch, and again in the catch.
                hide();
            } catch (Exception e) {
                UIHelper.showErrorAlert(AssignedOrderDetails.this, AssignedOrderDetails.this.getString(R.string.somethingwrong), null);
                e.printStackTrace();
                hide();
                EETLog.error(AssignedOrderDetails.this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
            }
        }
    }
}
