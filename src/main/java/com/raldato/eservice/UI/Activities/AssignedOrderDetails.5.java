package com.raldato.eservice.UI.Activities;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CustomTypefaceSpan;
import com.raldato.eservice.UI.Helper.SessionHelper;
import java.util.HashMap;
import java.util.Map;

public class AssignedOrderDetails extends BaseActivity {

    TextView txtCustomerName;
    TextView txtWorksiteAddress;
    TextView txtPromiseDate;
    TextView txtEstimatedStartTime, txtEstimatedEndTime, txtJobDescription,
            txtComponentDescription, txtSerialNo, txtTaskCount, txtPartCount,
            txtOtherCount, txtSegmentDescription, txtServiceOrderNo, txtServiceOrderStatus, asdServiceStatus,
            txtTitle, txtModelDescription, txtNoTaskMessage, txtPercentage;

    View imgTravelIcon, vGreyCircle;
    ProgressBar circularProgressbar;
    RelativeLayout rlUpdateProgress;
    Button btnVideoChat;
    LinearLayout llRedAlarmCode, llYellowAlarmCode, llGreenAlarmCode, asdllSO, llAlarmCodes;
    ScrollView scrlView;
    Map<Object, Object> serviceorder;
    /**
     * This field is static, so every instance of this activity shares it, and the last BindData
     * call wins.
     */
    static int serviceOrderIndex;
    String caller = "";
    private AppCompatImageView imgAddSegment;

    private void BindData() {

        caller = getIntent().getStringExtra("caller");
        // The extra must be a decimal integer string. Integer.valueOf throws NumberFormatException
        // on null or on any other text.
        serviceOrderIndex = Integer.valueOf(getIntent().getStringExtra("serviceorderindex"));

        serviceorder = new HashMap<>();

        // The list is read only when the index is non-negative and the list is non-empty.
        // Otherwise serviceorder stays an empty map, which still passes the null check below.
        // Every key later read with get(...).toString() must then be present for the bind to
        // finish.
        if (serviceOrderIndex >= 0 && SessionHelper.AssginedOrders != null && SessionHelper.AssginedOrders.size() > 0)
            serviceorder = SessionHelper.AssginedOrders.get(serviceOrderIndex);

        // This check only catches a null entry stored in the list.
        if (serviceorder != null) {

            // binding data

            if (serviceorder.containsKey("ServiceOrderStatus")) {

                // The status letter is matched case-insensitively. An unmatched status leaves the
                // view's existing text unchanged.
                if (serviceorder.get("ServiceOrderStatus").toString().equalsIgnoreCase(AppConstants.ServiceOrderStatus.Complete.toString())) {
                    asdServiceStatus.setText("C");
                } else if (serviceorder.get("ServiceOrderStatus").toString().equalsIgnoreCase(AppConstants.ServiceOrderStatus.Realesed.toString())) {
                    asdServiceStatus.setText("R");
                } else if (serviceorder.get("ServiceOrderStatus").toString().equalsIgnoreCase(AppConstants.ServiceOrderStatus.Open.toString())) {
                    asdServiceStatus.setText("O");
                }
            }

            txtServiceOrderNo.setText(AppConstants.ParseNullEmptyString(
                    serviceorder.get("ServiceOrderNo").toString()
            ) + " - " + AppConstants.ParseNullEmptyString(
                    serviceorder.get("ServiceOrderSegmentNo").toString()));

            // Travel actions are shown as the started/stopped labels with the travel icon. Any
            // other action is shown by its own name, and the icon is removed from layout.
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

            // The result decides which key pair holds the estimates:
            // EstimatedStartTime/EstimatedEndTime here, EstStartTime/EstEndTime in the else
            // branch. Only the first pair also gets the progress section.
            if (AppConstants.IsAssignedOrder(serviceorder.get("EstimatedStartTime").toString())) {

                strEstimateStartDate = AppConstants.FormatDateTimeDisplay(serviceorder.get("EstimatedStartTime").toString(), AppConstants.ServiceDateFormat, SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat));
                strEstimateStartTime = AppConstants.FormatDateTimeDisplay(serviceorder.get("EstimatedStartTime").toString(), AppConstants.ServiceDateFormat, AppConstants.getHourFormat());
                strEstimateEndDate = AppConstants.FormatDateTimeDisplay(serviceorder.get("EstimatedEndTime").toString(), AppConstants.ServiceDateFormat, SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat));
                strEstimateEndTime = AppConstants.FormatDateTimeDisplay(serviceorder.get("EstimatedEndTime").toString(), AppConstants.ServiceDateFormat, AppConstants.getHourFormat());

                // Show Circular Progress Section
                rlUpdateProgress.setVisibility(View.VISIBLE);

                if (serviceorder.get("ServiceOrderStatus").toString().equals(AppConstants.ServiceOrderStatus.Complete.toString())) {
                    txtPercentage.setText("100%");
                    circularProgressbar.setProgress(100);
                } else {
                    // WorkProgress may hold a decimal string, so it goes through Double and is
                    // truncated. For example, "42.9" shows as 42% and sets the bar to 42.
                    txtPercentage.setText(AppConstants.ParseNullEmptyString(((int) Double.valueOf(serviceorder.get("WorkProgress").toString()).intValue()) + "%"));
                    circularProgressbar.setProgress((int) Double.valueOf(serviceorder.get("WorkProgress").toString()).intValue());
                }

                // Progress is shown only when IsWorkProgress is exactly the string "1". Otherwise
                // the section is hidden and the order block gets a 5dp right margin.
                if (SessionHelper.currentSettings.Settings.containsKey("IsWorkProgress") &&
                        SessionHelper.currentSettings.Settings.get("IsWorkProgress").toString().equals("1")) {

                    // Zero dp converts to 0 px on any density, so this clears all four margins.
                    int margin_zero = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics());
                    RelativeLayout.LayoutParams asd_LL = (RelativeLayout.LayoutParams) asdllSO.getLayoutParams();
                    asd_LL.setMargins(margin_zero, margin_zero, margin_zero, margin_zero);
                    asdllSO.setLayoutParams(asd_LL);

                } else {
                    rlUpdateProgress.setVisibility(View.GONE);
                    // The 5dp value is converted to pixels and truncated. At a density of 1.5 that
                    // is 7.5, which becomes 7 px.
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

                rlUpdateProgress.setVisibility(View.GONE);
                int margin05 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
                RelativeLayout.LayoutParams LLParams = (RelativeLayout.LayoutParams) asdllSO.getLayoutParams();
                LLParams.setMargins(0, 0, margin05, 0);
                asdllSO.setLayoutParams(LLParams);
            }

            // bind data to view
            //Support on set two different textView text with different fonts and different colors
            String strEstStartDate = AppConstants.FormatDateTime(AppConstants.StringToDateTime(strEstimateStartDate, SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat)), SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat), AppConstants.CULTURE_ID);
            String strEstStartDateTime = strEstStartDate + " | " + strEstimateStartTime;
            Log.e("strEstStartDateTime", strEstStartDateTime);
            SpannableStringBuilder strText = new SpannableStringBuilder(strEstStartDateTime);
            // The light span stops one character short of the date, and the black span starts at
            // the date length and adds 3 for the " | " separator. With a 10-character date and a
            // 5-character time, the text is 18 long: light covers 0–9 and black covers 10–18. The
            // +3 must match the separator, or the end index passes the text length and setSpan
            // throws.
            strText.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_45_LIGHT), 0, strEstStartDate.length() - 1, 34);
            strText.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_CONEDENSED_BLACK), strEstStartDate.length(), strEstStartDate.length() + strEstimateStartTime.length() + 3, 34);
            txtEstimatedStartTime.setText(strText);

            String strEstEndDate = AppConstants.FormatDateTime(AppConstants.StringToDateTime(strEstimateEndDate, SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat)), SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat), AppConstants.CULTURE_ID);
            String strEstimatedEndDateTime = strEstEndDate + " | " + strEstimateEndTime;
            Log.e("strEstimatedEndDateTime", strEstimatedEndDateTime);
            SpannableStringBuilder strESTText = new SpannableStringBuilder(strEstimatedEndDateTime);
            strESTText.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_45_LIGHT), 0, strEstEndDate.length() - 1, 34);
            strESTText.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_CONEDENSED_BLACK), strEstEndDate.length(), strEstEndDate.length() + strEstimateEndTime.length() + 3, 34);
            txtEstimatedEndTime.setText(strESTText);

            // bind PromiseDate
            String text = getResources().getString(R.string.promisedate) + " : ";
            // PromiseDate is parsed with the fixed pattern M/d/yyyy, not ServiceDateFormat like
            // the estimate times.
            String text1 = AppConstants.FormatDateTimeDisplay(serviceorder.get("PromiseDate").toString(), "M/d/yyyy", SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat));
            SpannableStringBuilder wordtoSpan = new SpannableStringBuilder(text + text1);
            // The colour span starts after the label, so only the date value is coloured.
            wordtoSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.end_date)), text.length(), wordtoSpan.length(), 34);
            txtPromiseDate.setText(wordtoSpan);

            String strJobDescription = AppConstants.ParseNullEmptyString(
                    serviceorder.get("JobDescription").toString());
            String strJobCode = " (" + AppConstants.ParseNullEmptyString(
                    serviceorder.get("JobCode").toString()) + ")";

            // The description part gets the black typeface and name colour, and the bracketed code
            // gets the light typeface and address colour. Both pairs of spans split at the
            // description length.
            SpannableStringBuilder jobDescription = new SpannableStringBuilder(strJobDescription + strJobCode);
            jobDescription.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_CONEDENSED_BLACK), 0, strJobDescription.length(), 34);
            jobDescription.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_45_LIGHT), strJobDescription.length(), jobDescription.length(), 34);
            jobDescription.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.customer_name)), 0, strJobDescription.length(), 34);
            jobDescription.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.customer_address)), strJobDescription.length(), jobDescription.length(), 34);
            txtJobDescription.setText(jobDescription);

            String strComponentDescription = AppConstants.ParseNullEmptyString(
                    serviceorder.get("ComponentDescription").toString());
            String strComponentCode = " (" + AppConstants.ParseNullEmptyString(
                    serviceorder.get("ComponentCode").toString()) + ")";

            SpannableStringBuilder componentDescription = new SpannableStringBuilder(strComponentDescription + strComponentCode);
            componentDescription.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_CONEDENSED_BLACK), 0, strComponentDescription.length(), 34);
            componentDescription.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_45_LIGHT), strComponentDescription.length(), componentDescription.length(), 34);
            componentDescription.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.customer_name)), 0, strComponentDescription.length(), 34);
            componentDescription.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.customer_address)), strComponentDescription.length(), componentDescription.length(), 34);
            txtComponentDescription.setText(componentDescription);

            String strModelDescription = AppConstants.ParseNullEmptyString(
                    serviceorder.get("ModelDescription").toString());
            String strModelNo = " (" + AppConstants.ParseNullEmptyString(
                    serviceorder.get("ModelNo").toString()) + ")";

            SpannableStringBuilder modelDescription = new SpannableStringBuilder(strModelDescription + strModelNo);
            modelDescription.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_CONEDENSED_BLACK), 0, strModelDescription.length(), 34);
            modelDescription.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_45_LIGHT), strModelDescription.length(), modelDescription.length(), 34);
            modelDescription.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.customer_name)), 0, strModelDescription.length(), 34);
            modelDescription.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.customer_address)), strModelDescription.length(), modelDescription.length(), 34);
            txtModelDescription.setText(modelDescription);

            String strSerialNo = getString(R.string.serialno);
            strSerialNo = strSerialNo + " (" + AppConstants.ParseNullEmptyString(
                    serviceorder.get("SerialNo").toString()) + ")";

            SpannableStringBuilder serialNo = new SpannableStringBuilder(strSerialNo);
            // The split point is the length of the label resource, so only the label gets the
            // heavy style.
            serialNo.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_CONEDENSED_BLACK), 0, getString(R.string.serialno).length(), 34);
            serialNo.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_45_LIGHT), getString(R.string.serialno).length(), serialNo.length(), 34);
            serialNo.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.customer_name)), 0, getString(R.string.serialno).length(), 34);
            serialNo.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.customer_address)), getString(R.string.serialno).length(), serialNo.length(), 34);
            txtSerialNo.setText(serialNo);

            // The caller extra must be present, since equals is called on it directly.
            if (caller.equals(AppConstants.StartedTaskCaller)) {
                txtTitle.setText(getResources().getString(R.string.startedtask));
            }

            txtTaskCount.setText(serviceorder.get("TaskCount").toString());

            txtPartCount.setText(String.valueOf((int) Double.valueOf(serviceorder.get("PartCount").toString()).intValue()));

            txtOtherCount.setText(String.valueOf((int) Double.valueOf(serviceorder.get("OthersCount").toString()).intValue()));

            String strSegmentDescription = "";

            // When the key is missing, the description falls back to whatever ParseNullEmptyString
            // returns for an empty string.
            if (serviceorder != null && serviceorder.size() > 0 && serviceorder.containsKey("ServiceOrderDescription")) {
                strSegmentDescription = AppConstants.ParseNullEmptyString(serviceorder.get("ServiceOrderDescription").toString().trim());
            } else {
                strSegmentDescription = AppConstants.ParseNullEmptyString("");
            }

            SpannableStringBuilder strDescription = new SpannableStringBuilder(strSegmentDescription);
            strDescription.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_45_LIGHT), 0, strDescription.length(), 34);
            strDescription.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.customer_address)), 0, strDescription.length(), 34);
            txtSegmentDescription.setText(strDescription);

            Map<Object, Object> addSOSAccessRightsDetails = AppConstants.GetAccessRightsDetails("addSOS");
            // The add-segment icon shows only when the rights map exists and its View value parses
            // as true. Boolean.valueOf yields true only for a case-insensitive "true".
            if (addSOSAccessRightsDetails != null && (addSOSAccessRightsDetails == null || Boolean.valueOf(addSOSAccessRightsDetails.get("View").toString()))) {
                imgAddSegment.setVisibility(View.VISIBLE);
                // The icon is enabled only when Authorize is true and the session is in mobile
                // view. Otherwise it stays visible at half opacity and cannot be clicked.
                if (addSOSAccessRightsDetails != null && (Boolean.valueOf(addSOSAccessRightsDetails.get("Authorize").toString()) && SessionHelper.IsMobileView())) {
                    imgAddSegment.setEnabled(true);
                    imgAddSegment.setAlpha(1f);
                } else {
                    imgAddSegment.setEnabled(false);
                    imgAddSegment.setAlpha(0.5f);
                }
            } else {
                // INVISIBLE keeps the icon's space in the layout so neighbouring views do not
                // shift.
                imgAddSegment.setVisibility(View.INVISIBLE);
            }

            // ShowAlarmCodes is read with Boolean.valueOf, so only a case-insensitive "true"
            // enables it. A value of "1" hides all alarm codes, unlike IsWorkProgress, which is
            // compared to "1".
            if (SessionHelper.currentSettings.Settings.containsKey("ShowAlarmCodes") &&
                    Boolean.valueOf(SessionHelper.currentSettings.Settings.get("ShowAlarmCodes").toString())) {

                // The matching branches are empty, so these flags only ever hide indicators. A
                // flagged indicator stays in whatever visibility the layout gives it.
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

                // The container collapses only when every indicator is hidden. The grey circle is
                // hidden with INVISIBLE rather than GONE, so it is tested against INVISIBLE.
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

    /**
     * This relies on BindData having filled serviceorder with the Action, counts, status and
     * WorkProgress keys.
     */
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

        // These counts are shown as stored, without the Double-to-int step BindData uses, so a
        // value like 3.0 appears as 3.0 here.
        txtPartCount.setText(serviceorder.get("PartCount").toString());
        txtOtherCount.setText(serviceorder.get("OthersCount").toString());

        // Change style Based on Status
        ChangeStyleByStatus(serviceorder.get("Action").toString(), serviceorder.get("ServiceOrderStatus").toString());

        if (serviceorder.get("ServiceOrderStatus").toString().equals(AppConstants.ServiceOrderStatus.Complete.toString())) {
            txtPercentage.setText("100%");
            circularProgressbar.setProgress(100);
        } else {
            txtPercentage.setText(AppConstants.ParseNullEmptyString(((int) Double.valueOf(serviceorder.get(
                    "WorkProgress").toString()).intValue()) + "%"));
            circularProgressbar.setProgress((int) Double.valueOf(serviceorder.get("WorkProgress").toString()).intValue());
        }

        // The no-task message replaces the details only for the started-task caller when no task,
        // segment or travel is running.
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

    private void RefreshPartsCount() {
        txtPartCount.setText(serviceorder.get("PartCount").toString());
    }

    private void RefreshOthersCount() {
        txtOtherCount.setText(serviceorder.get("OthersCount").toString());
    }

    private void BackPressed() {
        finish();
    }

    private int GetColorID(String status) {
        // EnumValueOf matching is exact and case-sensitive, and an unknown name throws
        // IllegalArgumentException. Actions without a listed case return 0.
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

    /**
     * colorID must be a real colour resource. Passing the 0 from GetColorID makes getColor throw
     * Resources.NotFoundException.
     */
    private void ChangeButtonBackgroundColor(Button btn, int colorID) {

        Drawable background = btn.getBackground();
        // Shape, gradient and solid-colour backgrounds are recoloured in place so their shape is
        // kept. Any other background is replaced by a plain colour, which drops its shape.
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

}
