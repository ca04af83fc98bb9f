package com.raldato.eservice.labor;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TimePicker;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.raldato.eservice.BehindLogin;
import com.raldato.eservice.BusinessObjects.ServiceOrderBO;
import com.raldato.eservice.CDModels.Credentials;
import com.raldato.eservice.R;
import com.raldato.eservice.Steps;
import com.raldato.eservice.UI.Activities.ManageLabor;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Custom.slidedatetimepicker.SlideDateTimeDialogFragment;
import com.raldato.eservice.UI.Custom.slidedatetimepicker.SlideDateTimePicker;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.LanguagePreference;
import com.raldato.eservice.UI.Helper.SessionHelper;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import stubserver.Store;
import stubserver.StubServer;

/**
 * Among this area's tests: a technician behind log in; Manage Labor as the drawer opens it, turned to
 * a past day with its date picker; the slide date-time picker driven as a user drives it; the
 * screens' lists, dialogs and started screens; earlier time logs on the server; the offline mode.
 */
final class LaborSteps {
    static final DateTimeFormatter SDF = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private LaborSteps() {
    }

    /** Technician employeeNo of TCM/TC01 behind log in, the device on Wi-Fi; the server replacement. */
    static StubServer logIn(Context context, String employeeNo) throws Exception {
        Steps.network(context, true);
        // SplashScreen stores the culture on the first start; Login and every screen read it.
        LanguagePreference.getInstance(context).saveStringData("culture_lang", "1");
        StubServer server = BehindLogin.server(context);
        BehindLogin.logIn(context, employeeNo, "tech" + employeeNo, "TCM", "TC01");
        return server;
    }

    /** Manage Labor as the drawer opens it (no extras), turned to the day daysAgo days back; its list loaded. */
    static ManageLabor manageLabor(Context context, int daysAgo) throws Exception {
        ManageLabor screen = Robolectric.buildActivity(ManageLabor.class, new Intent(context, ManageLabor.class)).setup().get();
        waitIdle();
        screen.findViewById(R.id.btnDateCalender).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate day = LocalDate.now().minusDays(daysAgo);
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        waitIdle();
        return screen;
    }

    /** Runs the main looper until the app's progress dialog has stayed away for a while (at most ten seconds). */
    static void waitIdle() throws InterruptedException {
        int quiet = 0;
        for (int i = 0; i < 200 && quiet < 8; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            quiet = isLoading() ? 0 : quiet + 1;
            Thread.sleep(20);
        }
    }

    private static boolean isLoading() {
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d instanceof ProgressDialog && d.isShowing())
                return true;
        return false;
    }

    /** The list's row whose record has the key's value; its position. */
    static int row(ListView list, String key, String value) {
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (value.equals(String.valueOf(((Map<?, ?>) list.getAdapter().getItem(i)).get(key))))
                return i;
        throw new AssertionError("No row with " + key + " " + value);
    }

    /** A tap on the list's row. */
    static void tap(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The list scrolled down to the end of its last row (a row is taller than the list here, and a scroll moves less than the list's height). */
    static void toTheEnd(ListView list) throws InterruptedException {
        int last = list.getAdapter().getCount() - 1;
        list.setSelection(last);
        Steps.await(() -> list.getLastVisiblePosition() == last ? true : null);
        Steps.await(() -> {
            int below = list.getChildAt(list.getChildCount() - 1).getBottom() - list.getHeight();
            if (below == 0)
                return true;
            list.scrollListBy(below);
            return null;
        });
    }

    /** A finger drag on the list by dy pixels (negative: upwards). */
    static void pull(ListView list, float dy) {
        long now = SystemClock.uptimeMillis();
        float y = list.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 10, y + dy, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 10, y + dy, 0));
    }

    /** A tap on a view of the message or menu dialog that shows now. */
    static void tapInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /**
     * A tap on the field or button that opens the slide date-time picker, then the day and time set
     * on its Date and Time tabs and OK.
     */
    static void pick(FragmentActivity screen, View opener, LocalDateTime when) throws InterruptedException {
        opener.performClick();
        SlideDateTimeDialogFragment picker = Steps.await(() -> {
            screen.getSupportFragmentManager().executePendingTransactions();
            return (SlideDateTimeDialogFragment) screen.getSupportFragmentManager().findFragmentByTag(SlideDateTimePicker.TAG);
        });
        View view = picker.getDialog().findViewById(R.id.okButton).getRootView();
        ((DatePicker) view.findViewById(R.id.datePicker)).updateDate(when.getYear(), when.getMonthValue() - 1, when.getDayOfMonth());
        view.findViewById(R.id.timeTab).performClick();
        TimePicker time = view.findViewById(R.id.timePicker);
        time.setHour(when.getHour());
        time.setMinute(when.getMinute());
        view.findViewById(R.id.okButton).performClick();
        screen.getSupportFragmentManager().executePendingTransactions();
    }

    /** The day daysAgo days back at the time hh:mm. */
    static LocalDateTime at(int daysAgo, String hhmm) {
        return LocalDate.now().minusDays(daysAgo).atTime(Integer.parseInt(hhmm.substring(0, 2)), Integer.parseInt(hhmm.substring(3)));
    }

    /**
     * A time log of the server (a copy of the seed log with the id given, moved to another day and
     * time), as if recorded earlier; its TimeLogID.
     */
    static String timeLog(StubServer server, String seedId, int daysAgo, String from, String to) {
        Map<String, Object> log = server.store.first("TimeLogs", "TimeLogID", seedId);
        Map<String, Object> copy = Store.copy(log);
        String id = server.store.nextNumber("TimeLogs", "TimeLogID");
        copy.put("TimeLogID", id);
        copy.put("LaborTimeRecordID", id);
        for (String key : new String[]{"StartTime", "TaskStart", "RegistrationDate"})
            copy.put(key, at(daysAgo, from).format(SDF));
        for (String key : new String[]{"EndTime", "TaskEnd"})
            copy.put(key, at(daysAgo, to).format(SDF));
        copy.put("Duration", String.valueOf(Duration.between(at(daysAgo, from), at(daysAgo, to)).toMinutes() / 60.0));
        server.store.insert("TimeLogs", copy);
        return id;
    }

    /** The next screen that the screen started for a result. */
    static Intent started(Activity screen) throws InterruptedException {
        return Steps.await(() -> {
            ShadowActivity.IntentForResult next = Shadows.shadowOf(screen).getNextStartedActivityForResult();
            return next == null ? null : next.intent;
        });
    }

    /** The technician's assigned order segment as the assigned-orders list and the order details hold it. */
    static Map<Object, Object> assignedOrder(String so, String sos) {
        ArrayList<Map<Object, Object>> orders = new ServiceOrderBO().GetAssginedOrders(SessionHelper.LoggedInEmployee.EmployeeData,
                SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(), null, null, "",
                1, AppConstants.ListPageSize, "", "", SessionHelper.LoadImageCountMobile(), SessionHelper.LoadTPOCountMobile());
        SessionHelper.AssginedOrders = orders;
        for (Map<Object, Object> order : orders)
            if (so.equals(order.get("ServiceOrderNo")) && sos.equals(order.get("ServiceOrderSegmentNo")))
                return order;
        throw new AssertionError("Order " + so + " - " + sos + " is not assigned to the technician: " + orders);
    }

    /** The app's offline mode switched on or off, as the Settings screen's switch does it. */
    static void offlineMode(Context context, boolean offline) {
        Credentials credentials = SessionHelper.getCredentials();
        credentials.setAppMode(String.valueOf(offline).toUpperCase());
        CDHelper.UpdateCredentialsData(credentials);
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("NetworkStatusChanged"));
    }
}
