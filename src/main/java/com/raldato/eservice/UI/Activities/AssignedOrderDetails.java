package com.raldato.eservice.UI.Activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import com.raldato.eservice.UI.video_chat.model.VideoChatHistory;
import com.raldato.eservice.UI.video_chat.model.VideoChatUser;
import java.util.Map;

/**
 * Only silences IDE inspections so the receivers below stay anonymous classes. It has no effect at
 * runtime.
 */
@SuppressWarnings({"Convert2Lambda", "Anonymous2MethodRef"})
public class AssignedOrderDetails extends BaseActivity {

    // Static, so the value is shared by every instance and survives this activity being recreated
    // while the process lives.
    static int serviceOrderIndex;

    // A compile-time constant, so other classes inline it. Changing it means recompiling them.
    public static final int START_TRAVEL_TASK_CODE = 1;
    String caller="";
    private long lastClickTimeAddSegment = 0;
    private boolean eServiceSendSmS = false;
    private boolean SendSMS = false;
    private boolean SendEmail = false;
    private boolean newSendSMS = false;
    private boolean newSendEmail = false;
    LinearLayout llRedAlarmCode;
    LinearLayout llYellowAlarmCode;
    LinearLayout llGreenAlarmCode;
    View vGreyCircle;
    TextView txtRedAlarmCode;
    TextView txtYelloAlarmCode;
    TextView txtGreenAlarmCode;
    LinearLayout llAlarmCodes;
    TextView txtWorksiteAddress;
    TextView txtCustomerName;
    RelativeLayout rlUpdateProgress;
    TextView txtServiceOrderNo;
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

    TextView txtNoTaskMessage;
    TextView txtPartCount;
    TextView txtTaskCount;
    TextView txtOtherCount;

    Button btnBack;
    TextView asdServiceStatus;

    TextView txtPercentage;
    ProgressBar circularProgressbar;

    Button btnServiceRequestDetails;
    Button btnSegmentText;
    Button btnEquipmentDetails;
    Map<Object, Object> serviceorder;
    LinearLayout asdllSO;
    View asdHorizontalLine10;

    View asdHorizontalLine7;
    View asdHorizontalLine3;
    Button asdbtnSegmentDetails;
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
    VideoChatUser videoChatUser;
    VideoChatHistory videoChatHistory;
    Button btnVideoChat;
    FrameLayout flPart;
    FrameLayout flOthers;
    ScrollView scrlView;
    LinearLayout llTravelButtons;
    View imgTravelIcon;

    private AppCompatImageView imgAddSegment;

    private AppCompatImageView imgDownload;


    // Held in a final field so the same instance that was registered can later be unregistered. A
    // new instance would not match.
    private final BroadcastReceiver onNotice = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // If registered without a handler, this runs on the main thread, so it may update
            // views directly.
            RefreshData();
        }
    };

    private final BroadcastReceiver onPartCountChanged = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Updates only the parts count instead of reloading the whole order.
            RefreshPartsCount();
        }
    };


    private final BroadcastReceiver onOtherCountChanged = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Updates only the others count, like the parts receiver above.
            RefreshOthersCount();
        }
    };


}
