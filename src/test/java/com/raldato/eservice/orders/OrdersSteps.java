package com.raldato.eservice.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.raldato.eservice.BehindLogin;
import com.raldato.eservice.R;
import com.raldato.eservice.Steps;
import com.raldato.eservice.UI.Activities.AssignedOrderDetails;
import com.raldato.eservice.UI.Activities.AssignedOrders;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Fragments.AddNewOrderAndEquipmentDialogFragment;
import com.raldato.eservice.UI.Helper.LanguagePreference;
import com.raldato.eservice.UI.Helper.SessionHelper;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

import stubserver.StubServer;

/** Steps of the order tests: what the app's start leaves besides BehindLogin's state, screens opened as the app opens them, taps. */
final class OrdersSteps {
    private OrdersSteps() {
    }

    /** The device on Wi-Fi, a fresh session, then the log in of BehindLogin; returns the server replacement. */
    static StubServer logIn(Context context, String employeeNo, String password) throws IOException {
        Steps.network(context, true);
        SessionHelper.Initialize();
        SessionHelper.ClearSession();
        SessionHelper.ClearFilters();
        SessionHelper.isFilterApplied = false;
        // SplashScreen stores the culture on the first start, and Login keeps itself as the app's context.
        LanguagePreference.getInstance(context).saveStringData("culture_lang", "1");
        AppConstants.context = context;
        StubServer server = BehindLogin.server(context);
        BehindLogin.logIn(context, employeeNo, password, "TCM", "TC01");
        return server;
    }

    /** The assigned orders as the drawer opens them, once loaded, then the drawer's item as a tap on it. */
    static AssignedOrders drawer(Context context, int item) throws InterruptedException {
        Intent intent = new Intent(context, AssignedOrders.class).putExtra("caller", AppConstants.AssignedOrdersCaller);
        AssignedOrders screen = Robolectric.buildActivity(AssignedOrders.class, intent).setup().get();
        Steps.loaded(screen);
        assertTrue(((NavigationView) screen.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(item, 0));
        return screen;
    }

    /** Opens the assigned orders as the drawer does, then the row of the order as a tap on it does. */
    static AssignedOrderDetails openOrder(Context context, String order) throws InterruptedException {
        return openOrder(context, order, AppConstants.AssignedOrdersCaller);
    }

    /** Opens the list of the drawer's caller (assigned or all orders), then the row of the order as a tap on it does. */
    static AssignedOrderDetails openOrder(Context context, String order, String caller) throws InterruptedException {
        Intent intent = new Intent(context, AssignedOrders.class).putExtra("caller", caller);
        AssignedOrders list = Robolectric.buildActivity(AssignedOrders.class, intent).setup().get();
        ListView rows = list.findViewById(R.id.lvServiceOrders);
        Steps.await(() -> rows.getAdapter() != null ? true : null);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            if (order.equals(((TextView) row.findViewById(R.id.liServiceOrderNo)).getText().toString()))
                rows.performItemClick(row, i, i);
        }
        Intent details = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(AssignedOrderDetails.class.getName(), details.getComponent().getClassName());
        return Robolectric.buildActivity(AssignedOrderDetails.class, details).setup().get();
    }

    /** The view of the order dialog's screen on top (the last fragment of its container) once it has one with the id. */
    static View screenWith(int id) throws InterruptedException {
        return Steps.await(() -> {
            if (AddNewOrderAndEquipmentDialogFragment.fragmentManager == null)
                return null;
            View found = null;
            for (Fragment f : AddNewOrderAndEquipmentDialogFragment.fragmentManager.getFragments())
                found = find(f, id, found);
            return found;
        });
    }

    private static View find(Fragment f, int id, View found) {
        if (f.getView() != null && f.getView().findViewById(id) != null && f.getView().findViewById(id).isShown())
            found = f.getView();
        for (Fragment child : f.getChildFragmentManager().getFragments())
            found = find(child, id, found);
        return found;
    }

    /** Types into an auto-complete field (focused, as a tap leaves it) and taps the suggestion at the position. */
    static void pick(AutoCompleteTextView field, String typed, int position) throws InterruptedException {
        field.requestFocus();
        field.setText(typed);
        Steps.await(() -> field.getAdapter() != null && field.getAdapter().getCount() > position ? true : null);
        if (!field.isPopupShowing())
            field.showDropDown();
        ListView suggestions = ((ListPopupWindow) ReflectionHelpers.getField(field, "mPopup")).getListView();
        suggestions.performItemClick(suggestions.getAdapter().getView(position, null, suggestions), position, position);
    }

    /** An employee's time records when kept (other tests share the server): restore() removes those added since. */
    static Runnable keepDay(StubServer server, String employeeNo) {
        Set<Map<String, Object>> records = Collections.newSetFromMap(new IdentityHashMap<>());
        records.addAll(server.store.where("TimeLogs", "EmployeeNo", employeeNo));
        return () -> server.store.table("TimeLogs").removeIf(l -> employeeNo.equals(l.get("EmployeeNo")) && !records.contains(l));
    }

    /** Taps the button of the dialog on top (a message's OK, a confirmation's Yes). */
    static void tap(int buttonId) throws InterruptedException {
        Steps.message();
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
    }

    static void ok() throws InterruptedException {
        tap(R.id.txtOkButton);
    }
}
