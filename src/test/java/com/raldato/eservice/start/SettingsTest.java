package com.raldato.eservice.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Spinner;

import com.raldato.eservice.BusinessObjects.SettingsBO;
import com.raldato.eservice.CDModels.Credentials;
import com.raldato.eservice.CDModels.UserCompanies;
import com.raldato.eservice.R;
import com.raldato.eservice.Steps;
import com.raldato.eservice.UI.Activities.AssignedOrders;
import com.raldato.eservice.UI.Activities.Settings;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings screen of a logged-in technician, opened from the drawer header's gear. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void savingAnotherCompanyOpensItsOrders() throws Exception {
        AssignedOrders orders = Behind.orders("1001", "tech1001");
        // Login keeps every company of the employee number; behind log in only TCM was kept.
        for (String company : new SettingsBO().getUserCompanies("1001")) {
            if (!company.equals("TCM")) {
                UserCompanies userCompany = new UserCompanies();
                userCompany.setCompany(company);
                userCompany.setEmployeeNo("1001");
                CDHelper.SaveUserCompanaies(userCompany);
            }
        }
        Settings settings = Behind.settings(orders);

        Spinner companies = settings.findViewById(R.id.CompanySpinner);
        companies.setSelection(1);
        assertEquals("200", companies.getSelectedItem());
        Behind.awaitServiceCenter(settings, "Brindlewood Central");
        settings.findViewById(R.id.btnSave).performClick();
        assertTrue(Steps.message().startsWith("Confirmation | Do you want to save the settings? | Yes | No"));
        Behind.press(R.id.txtConfirmPositiveButton);

        Intent next = Behind.next(settings);
        assertEquals(AssignedOrders.class.getName(), next.getComponent().getClassName());
        assertEquals(AppConstants.AssignedOrdersCaller, next.getStringExtra("caller"));
        Credentials saved = CDHelper.getLoginDetails();
        assertEquals("200|BW01|Brindlewood Central", saved.getCompany() + "|" + saved.getServiceCenterKey() + "|" + saved.getServiceCenterValue());
    }

    @Test
    public void goingOfflineSyncsTheOrders() throws Exception {
        Settings settings = Behind.settings(Behind.orders("1001", "tech1001"));

        settings.findViewById(R.id.sbGOOffline).performClick();
        Behind.press(R.id.txtProceedButton);

        Steps.await(() -> "TRUE".equals(CDHelper.getLoginDetails().getAppMode()) ? true : null);
        assertTrue(CDHelper.GetServiceOrders("TCM", "TC01", null, null, "", 1, 50, "", "").size() > 0);
    }
}
