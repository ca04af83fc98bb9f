/*
 * Drives the service quote request screen under Robolectric, with technician 1001 logged in
 * against the stub server before each test. The quote screen starts the add-part and add-labor
 * screens for a result. Each test builds that child screen from the recorded start intent, fills
 * it in, and hands its result back with receiveResult, because Robolectric does not carry a result
 * between activities by itself. The send test then checks what the stub server stored, and the
 * other tests check fields prefilled from lookups, retyped codes and teardown while typing.
 */
package com.raldato.eservice.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldato.eservice.BehindLogin;
import com.raldato.eservice.R;
import com.raldato.eservice.Steps;
import com.raldato.eservice.UI.Activities.AddLaborsRFQ;
import com.raldato.eservice.UI.Activities.AddPartsRFQ;
import com.raldato.eservice.UI.Activities.ServiceQuoteRequest;
import com.raldato.eservice.UI.Helper.SessionHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/** The service quote request of an order segment: equipment and customer of the order, a contact, parts and labor. */
@RunWith(RobolectricTestRunner.class)
public class ServiceQuoteTest {
    /**
     * Both fields are set again before each test, so every test gets a new login and a new stub
     * server with its own store.
     */
    private Context context;
    private StubServer server;

    @Before
    public void logIn() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // ReportScreens.logIn also loads the assigned orders, which quoteRequest needs in order to
        // find the order's index.
        server = ReportScreens.logIn(context);
    }

    /** What the order details' request details open for the current segment (Yes), with TCM's quote settings. */
    private Intent quoteRequest(String so, String sos) {
        // The index is the order's position in the assigned orders, and it is passed as a string
        // extra.
        int index = BehindLogin.assigned(so, sos);
        // The settings travel as a serializable HashMap whose values are the strings "true" and
        // "false".
        HashMap<String, String> settings = new HashMap<>();
        settings.put("eServiceSendSmS", "false");
        settings.put("SendSMS", "false");
        settings.put("SendEmail", "true");
        settings.put("newSendSMS", "true");
        settings.put("newSendEmail", "true");
        Intent intent = new Intent(context, ServiceQuoteRequest.class);
        intent.putExtra("serviceOrderIndex", String.valueOf(index));
        intent.putExtra("SettingsMap", settings);
        intent.putExtra("ServiceOrderNo", so);
        intent.putExtra("ServiceOrderSegmentNo", sos);
        // With true, the screen fills in the order's unit and customer itself, as the first test's
        // U10021 and C100 show; the second test passes false and looks the unit up instead.
        intent.putExtra("IsForCurrentSOS", true);
        return intent;
    }

    @Test
    public void requestWithAPartAndALaborLineIsSent() throws Exception {
        // setup() runs create, start and resume, so the views can be read and clicked at once.
        ServiceQuoteRequest rfq = Robolectric.buildActivity(ServiceQuoteRequest.class, quoteRequest("100501", "1")).setup().get();
        assertEquals("U10021", ((TextView) rfq.findViewById(R.id.unitNumberTextViewValue)).getText().toString());
        assertEquals("C100 | Ferncliff Builders", ((TextView) rfq.findViewById(R.id.customerCodeautoCompleteTextView)).getText().toString());
        ((TextView) rfq.findViewById(R.id.emailAutoCompleteTextView)).setText("iris@ferncliff.example");
        ((TextView) rfq.findViewById(R.id.textArea_information)).setText("Quote for a new boom hose");

        rfq.findViewById(R.id.btnAddPart).performClick();
        // This intent is used twice: once to build the child screen and once to route its result
        // back to rfq.
        ShadowActivity.IntentForResult partStart = shadowOf(rfq).getNextStartedActivityForResult();
        AddPartsRFQ part = Robolectric.buildActivity(AddPartsRFQ.class, partStart.intent).setup().get();
        // pick types the prefix, waits until the adapter lists the suggestion, then taps that row
        // in the dropdown.
        ReportScreens.pick(part.findViewById(R.id.actvPartRFQ), "HF-20", "HF-2040 - Hydraulic filter element");
        ((TextView) part.findViewById(R.id.txtQuantityRFQ)).setText("2");
        part.findViewById(R.id.btnAddRFQ).performClick();
        // The add button sets the result and finishes the child, so isFinishing confirms that a
        // result is waiting.
        assertTrue(part.isFinishing());
        // This delivers the child's result code and intent to rfq's onActivityResult, which adds a
        // row to partsListLayout.
        shadowOf(rfq).receiveResult(partStart.intent, shadowOf(part).getResultCode(), shadowOf(part).getResultIntent());

        rfq.findViewById(R.id.btnAddLabors).performClick();
        ShadowActivity.IntentForResult laborStart = shadowOf(rfq).getNextStartedActivityForResult();
        AddLaborsRFQ labor = Robolectric.buildActivity(AddLaborsRFQ.class, laborStart.intent).setup().get();
        ReportScreens.pick(labor.findViewById(R.id.actvLaborsRFQ), "HO", "HOSE - Replace hose");
        ((TextView) labor.findViewById(R.id.txtLaborsQuantityRFQ)).setText("3");
        labor.findViewById(R.id.btnLaborsAddRFQ).performClick();
        assertTrue(labor.isFinishing());
        shadowOf(rfq).receiveResult(laborStart.intent, shadowOf(labor).getResultCode(), shadowOf(labor).getResultIntent());
        // Each list holds exactly one row, so each result added one line and nothing was doubled.
        assertEquals(1, ((LinearLayout) rfq.findViewById(R.id.partsListLayout)).getChildCount());
        assertEquals(1, ((LinearLayout) rfq.findViewById(R.id.laborsListLayout)).getChildCount());

        assertTrue(rfq.findViewById(R.id.btnSendNotification).isEnabled());
        rfq.findViewById(R.id.btnSendNotification).performClick();
        // The send completes later, so the test polls the stub's store until a request for order
        // 100501 shows up.
        Map<String, Object> sent = Steps.await(() -> server.store.first("ServiceQuoteRequests", "ServiceOrderNo", "100501"));
        assertEquals("U10021", sent.get("UnitNo"));
        assertEquals("EX210 HMK", sent.get("ModelCode"));
        assertEquals("Excavator 21 t", sent.get("Description"));
        assertEquals("Hallmark Machines", sent.get("Manufacturer"));
        assertEquals("HMK", sent.get("ManufacturerCode"));
        assertEquals("C100", sent.get("CustomerID"));
        assertEquals("iris@ferncliff.example", sent.get("Email"));
        assertEquals("Quote for a new boom hose", sent.get("Notes"));
        // Items holds the part line and then the labor line, each with its code, description, type
        // and the quantity typed.
        assertEquals("[{ItemCode=HF-2040, ItemDescription=Hydraulic filter element, ItemType=parts, Quantity=2}, "
                + "{ItemCode=HOSE, ItemDescription=Replace hose, ItemType=labors, Quantity=3}]", String.valueOf(sent.get("Items")));
        // After a send the screen clears its form; the lambda returns null to keep waiting until
        // the email field is empty, and then the parts list must be empty too.
        Steps.await(() -> ((TextView) rfq.findViewById(R.id.emailAutoCompleteTextView)).getText().length() == 0 ? true : null);
        assertEquals(0, ((LinearLayout) rfq.findViewById(R.id.partsListLayout)).getChildCount());
    }

    @Test
    public void aUnitLookedUpForAnotherRequestBringsItsCustomer() throws Exception {
        // With false the request is not for the current segment, so the unit is picked by hand and
        // the customer must follow from it.
        Intent other = quoteRequest("100501", "1").putExtra("IsForCurrentSOS", false);
        ServiceQuoteRequest rfq = Robolectric.buildActivity(ServiceQuoteRequest.class, other).setup().get();
        ReportScreens.pick(rfq.findViewById(R.id.modelCodeautoCompleteTextView), "U10044", "U10044");
        assertEquals("U10044", ((TextView) rfq.findViewById(R.id.unitNumberTextViewValue)).getText().toString());
        // U10044 belongs to customer C300, not the order's C100, so the customer came from the
        // unit lookup.
        assertEquals("C300 | Northbrook Cold Stores", ((TextView) rfq.findViewById(R.id.customerCodeautoCompleteTextView)).getText().toString());
    }

    @Test
    public void partCodeRetypedAfterAPickIsTheOneAdded() throws Exception {
        ServiceQuoteRequest rfq = Robolectric.buildActivity(ServiceQuoteRequest.class, quoteRequest("100501", "1")).setup().get();
        rfq.findViewById(R.id.btnAddPart).performClick();
        AddPartsRFQ part = Robolectric.buildActivity(AddPartsRFQ.class, shadowOf(rfq).getNextStartedActivityForResult().intent).setup().get();
        ReportScreens.pick(part.findViewById(R.id.actvPartRFQ), "HF-20", "HF-2040 - Hydraulic filter element");
        ((TextView) part.findViewById(R.id.actvPartRFQ)).setText("HF-2050");
        ((TextView) part.findViewById(R.id.txtQuantityRFQ)).setText("1");
        part.findViewById(R.id.btnAddRFQ).performClick();
        // The child's result carries the added part as a single map under PartsList.
        Map<?, ?> added = (Map<?, ?>) shadowOf(part).getResultIntent().getSerializableExtra("PartsList");
        assertEquals("HF-2050 N/A", added.get("PartCode") + " " + added.get("Description"));
    }

    @Test
    public void laborCodeRetypedAfterAPickIsTheOneAdded() throws Exception {
        ServiceQuoteRequest rfq = Robolectric.buildActivity(ServiceQuoteRequest.class, quoteRequest("100501", "1")).setup().get();
        rfq.findViewById(R.id.btnAddLabors).performClick();
        AddLaborsRFQ labor = Robolectric.buildActivity(AddLaborsRFQ.class, shadowOf(rfq).getNextStartedActivityForResult().intent).setup().get();
        ReportScreens.pick(labor.findViewById(R.id.actvLaborsRFQ), "HO", "HOSE - Replace hose");
        ((TextView) labor.findViewById(R.id.actvLaborsRFQ)).setText("PUMP");
        ((TextView) labor.findViewById(R.id.txtLaborsQuantityRFQ)).setText("1");
        labor.findViewById(R.id.btnLaborsAddRFQ).performClick();
        Map<?, ?> added = (Map<?, ?>) shadowOf(labor).getResultIntent().getSerializableExtra("LaborsList");
        assertEquals("PUMP N/A", added.get("TaskCode") + " " + added.get("TaskDescription"));
    }

    @Test
    public void leavingRightAfterASixthEmailIsTypedDoesNotCrash() throws Exception {
        ActivityController<ServiceQuoteRequest> screen = Robolectric.buildActivity(ServiceQuoteRequest.class, quoteRequest("100501", "1")).setup();
        TextView email = screen.get().findViewById(R.id.emailAutoCompleteTextView);
        email.requestFocus();
        // The text holds five semicolon-separated addresses and the start of a sixth.
        email.setText("a@x.example;b@x.example;c@x.example;d@x.example;e@x.example;f");
        // The screen is torn down right after typing, while work that the typing queued may still
        // be pending.
        screen.pause().stop().destroy();
        // Idling the main looper for a second runs any delayed callbacks after destroy; the test
        // passes if none of them throws.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
