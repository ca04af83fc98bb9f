package com.raldato.eservice.parts;

import static com.raldato.eservice.BehindLogin.assigned;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import com.raldato.eservice.BehindLogin;
import com.raldato.eservice.Steps;
import com.raldato.eservice.UI.Activities.EquipmentDetails;
import com.raldato.eservice.UI.Activities.ServiceOrderOthers;
import com.raldato.eservice.UI.Activities.ServiceOrderParts;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.LanguagePreference;
import com.raldato.eservice.UI.Helper.SessionHelper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/**
 * Among this area's tests: technician 1001 of TCM/TC01 behind log in, his assigned orders loaded as
 * the assigned-orders list loads them, and the intents that the order details screen starts.
 */
final class OrderScreens {
    private OrderScreens() {
    }

    /** Technician 1001 logged in (behind the licence), the device on Wi-Fi; the server replacement. */
    static StubServer logIn(Context context) throws Exception {
        Steps.network(context, true);
        StubServer server = BehindLogin.server(context);
        // A new session has no order or service history filter (log out clears them with the session).
        SessionHelper.ClearFilters();
        SessionHelper.ClearSHFilters();
        // LocalBroadcastManager outlives the test: the screens of earlier tests would still get its broadcasts.
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        BehindLogin.logIn(context, "1001", "tech1001", "TCM", "TC01");
        // Login also keeps the employee's culture, which every screen reads on resume.
        LanguagePreference.getInstance(context).saveStringData("culture_lang",
                String.valueOf(Integer.parseInt(SessionHelper.LoggedInEmployee.EmployeeData.get("CultureID").toString())));
        return server;
    }

    /** What the order details' Parts button starts. */
    static Intent parts(Context context, String so, String sos) {
        int index = assigned(so, sos);
        Map<Object, Object> order = SessionHelper.AssginedOrders.get(index);
        Intent intent = new Intent(context, ServiceOrderParts.class);
        intent.putExtra("ServiceOrderNo", order.get("ServiceOrderNo").toString());
        intent.putExtra("ServiceOrderSegmentNo", order.get("ServiceOrderSegmentNo").toString());
        intent.putExtra("Company", order.get("Company").toString());
        intent.putExtra("CustomerName", order.get("Customer").toString());
        intent.putExtra("CustomerCode", order.get("CustomerCode").toString());
        intent.putExtra("CustomerCurrency", order.get("CustomerCurrency").toString());
        intent.putExtra("serviceorderindex", String.valueOf(index));
        intent.putExtra("caller", AppConstants.OrderDetailsCaller);
        return intent;
    }

    /** What the order details' Others button starts. */
    static Intent others(Context context, String so, String sos) {
        int index = assigned(so, sos);
        Map<Object, Object> order = SessionHelper.AssginedOrders.get(index);
        Intent intent = new Intent(context, ServiceOrderOthers.class);
        intent.putExtra("ServiceOrderNo", order.get("ServiceOrderNo").toString());
        intent.putExtra("ServiceOrderSegmentNo", order.get("ServiceOrderSegmentNo").toString());
        intent.putExtra("Company", order.get("Company").toString());
        intent.putExtra("serviceorderindex", String.valueOf(index));
        intent.putExtra("CustomerName", order.get("Customer").toString());
        intent.putExtra("caller", AppConstants.OrderDetailsCaller);
        return intent;
    }

    /** What the order details' Equipment button starts. */
    static Intent equipment(Context context, String so, String sos) {
        int index = assigned(so, sos);
        Map<Object, Object> order = SessionHelper.AssginedOrders.get(index);
        Intent intent = new Intent(context, EquipmentDetails.class);
        intent.putExtra("UnitNo", order.get("UnitNo").toString());
        intent.putExtra("ServiceOrderNo", order.get("ServiceOrderNo").toString());
        intent.putExtra("ServiceOrderSegmentNo", order.get("ServiceOrderSegmentNo").toString());
        intent.putExtra("serviceorderindex", String.valueOf(index));
        return intent;
    }

    /** The texts of each row that the list shows, once it shows rows containing the text. */
    static List<String> rows(ListView list, String containing) throws InterruptedException {
        return Steps.await(() -> {
            List<String> rows = shown(list);
            return rows.toString().contains(containing) ? rows : null;
        });
    }

    /** The texts of each row that the list shows now (none while it is hidden). */
    static List<String> shown(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; list.getVisibility() == View.VISIBLE && list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
            rows.add(Steps.texts(list.getAdapter().getView(i, null, list)));
        return rows;
    }

    /** A tap on the list's row at the position. */
    static void tap(ListView list, int position) {
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        if (row == null)
            row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
    }

    /** Types into a suggestion field and picks the suggestion that shows the text, as a tap on it does. */
    static void pick(AutoCompleteTextView field, String typed, String suggestion) throws InterruptedException {
        field.requestFocus();
        field.setText(typed);
        int position = Steps.await(() -> {
            for (int i = 0; i < field.getAdapter().getCount(); i++)
                if (String.valueOf(field.getAdapter().getItem(i)).contains(suggestion))
                    return i;
            return null;
        });
        field.showDropDown();
        ShadowLooper.idleMainLooper();
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
        tap(list, position);
    }

    /** The dialog on top, once it is one that is not a progress dialog. */
    static Dialog dialog() throws InterruptedException {
        return Steps.await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && !(dialog instanceof ProgressDialog) ? dialog : null;
        });
    }

    /** Waits until the screen's progress dialog is gone. */
    static void idle() throws InterruptedException {
        Steps.await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog instanceof ProgressDialog && dialog.isShowing() ? null : true;
        });
    }

    /** How many times the screen's progress dialog has shown (once as the screen is made, then once per load). */
    static int loads(Activity screen) {
        int shown = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog instanceof ProgressDialog && ((ContextWrapper) dialog.getContext()).getBaseContext() == screen)
                shown++;
        return shown;
    }
}
