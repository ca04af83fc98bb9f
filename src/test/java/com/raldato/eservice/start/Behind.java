package com.raldato.eservice.start;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;

import com.google.android.material.navigation.NavigationView;
import com.raldato.eservice.BehindLogin;
import com.raldato.eservice.R;
import com.raldato.eservice.Steps;
import com.raldato.eservice.UI.Activities.AssignedOrders;
import com.raldato.eservice.UI.Activities.Settings;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.LanguagePreference;
import com.raldato.eservice.UI.Helper.SessionHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Steps of the start's tests: the screen after log in, the next screen opened, a dialog's button. */
final class Behind {
    private Behind() {
    }

    /** The assigned orders screen, as Login opens it after the log in of the technician, once its list is loaded. */
    static AssignedOrders orders(String employeeNo, String password) throws Exception {
        Steps.network(RuntimeEnvironment.getApplication(), true);
        BehindLogin.logIn(RuntimeEnvironment.getApplication(), employeeNo, password, "TCM", "TC01");
        // Login also keeps the employee's culture, which every screen reads.
        LanguagePreference.getInstance(RuntimeEnvironment.getApplication()).saveStringData("culture_lang",
                SessionHelper.LoggedInEmployee.EmployeeData.get("CultureID").toString());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssignedOrders.class);
        intent.putExtra("caller", AppConstants.AssignedOrdersCaller);
        AssignedOrders orders = Robolectric.buildActivity(AssignedOrders.class, intent).setup().get();
        // Its list loads first, so that no load is still running when the test ends.
        Steps.loaded(orders);
        return orders;
    }

    /** The settings screen, opened with the drawer header's gear, once it shows the service center. */
    static Settings settings(AssignedOrders orders) throws Exception {
        NavigationView drawer = orders.findViewById(R.id.navigationView);
        drawer.getHeaderView(0).findViewById(R.id.btnSettings).performClick();
        Settings settings = open(Settings.class, next(orders));
        awaitServiceCenter(settings, SessionHelper.getCredentials().getServiceCenterValue());
        return settings;
    }

    static void awaitServiceCenter(Settings settings, String name) throws InterruptedException {
        Spinner serviceCenters = settings.findViewById(R.id.ServiceCenterSpinner);
        Steps.await(() -> name.equals(serviceCenters.getSelectedItem()) ? true : null);
    }

    /** The next screen that the activity starts (waits for it). */
    static Intent next(Activity activity) throws InterruptedException {
        return Steps.await(() -> Shadows.shadowOf(activity).getNextStartedActivity());
    }

    /** The screen that the intent opens. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps a button of the dialog on top. */
    static void press(int buttonId) {
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
    }
}
