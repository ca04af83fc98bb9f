/*
 * Robolectric tests for the Java forms screens, reached by the same path as the eForms tests: the
 * order list, the order's row and the Forms button on the details. The started intent is then sent
 * to ChecklistFormsList. setUp logs in online and keeps the StubServer, so tests can read its
 * store and replace a REST handler. It also rebuilds ApiClient's static Retrofit so that responses
 * are handed to the main looper. The tests check which forms a segment lists, that a submitted row
 * opens its PDF report, that a reopened draft becomes submitted, and that a signature whose upload
 * fails once is sent on a second Submit.
 */
package com.raldato.eservice.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.raldato.eservice.BehindLogin;
import com.raldato.eservice.R;
import com.raldato.eservice.Steps;
import com.raldato.eservice.UI.Activities.AssignedOrderDetails;
import com.raldato.eservice.UI.Activities.AssignedOrders;
import com.raldato.eservice.UI.Activities.CheckListForm;
import com.raldato.eservice.UI.Activities.ChecklistFormsList;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Custom.signaturepad.views.SignaturePad;
import com.raldato.eservice.UI.Helper.LanguagePreference;
import com.raldato.eservice.UI.forms.ChecklistFormTabActivity;
import com.raldato.eservice.UI.forms.retrofit_api.ApiClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Retrofit;

import stubserver.StubServer;

/**
 * The Java forms screens (ChecklistFormsList, ChecklistFormTabActivity) against the server replacement,
 * opened with the extras the order details' Forms button sets.
 */
@RunWith(RobolectricTestRunner.class)
public class JavaFormsListTest {
    private Context context;
    /**
     * Kept for its baseUrl, its store and its table of REST handlers, which the tests read or
     * replace.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        Steps.network(context, true);
        server = BehindLogin.server(context);
        BehindLogin.logIn(context, "1001", "tech1001", "TCM", "TC01");
        // The language the splash screen saves at the first start.
        LanguagePreference.getInstance(context).saveStringData("culture_lang", "1");
        // Run in setUp before any screen is built, so every request a test's screens make goes
        // through the rebuilt client.
        callbacksOnMainThread();
    }

    /**
     * On a device Retrofit answers the screens' enqueue calls on the main thread; on the JVM it would
     * answer on OkHttp's threads. The forms client is rebuilt from the app's own with the main thread
     * as its callback executor, as on a device.
     */
    private static void callbacksOnMainThread() throws Exception {
        Handler main = new Handler(Looper.getMainLooper());
        // newBuilder starts from the app's client and keeps its settings; only the callback
        // executor changes, to one that posts each response to the main looper.
        Retrofit device = ApiClient.getClient().newBuilder().callbackExecutor(main::post).build();
        // The private static field is overwritten by reflection; because it is static, field.set
        // takes null as its target.
        Field field = ApiClient.class.getDeclaredField("retrofit");
        field.setAccessible(true);
        field.set(null, device);
    }

    /** The forms list, started with the extras of the Forms button of the order's details. */
    private ChecklistFormsList openList(String orderNo, String segmentNo) throws InterruptedException {
        Intent list = new Intent(context, AssignedOrders.class).putExtra("caller", AppConstants.AssignedOrdersCaller);
        AssignedOrders orders = Robolectric.buildActivity(AssignedOrders.class, list).setup().get();
        ListView rows = orders.findViewById(R.id.lvServiceOrders);
        // indexOf gives null while the adapter is missing, the list is hidden or no row matches,
        // so the wait lasts until the row "100501 - 1" is shown.
        int row = Steps.await(() -> indexOf(rows, orderNo + " - " + segmentNo));
        rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
        Intent details = Shadows.shadowOf(orders).getNextStartedActivity();
        AssignedOrderDetails screen = Robolectric.buildActivity(AssignedOrderDetails.class, details).setup().get();
        Button forms = screen.findViewById(R.id.asdbtnForms);
        // The Forms button is only clicked once the details screen has made it visible.
        Steps.await(() -> forms.getVisibility() == View.VISIBLE ? true : null);
        forms.performClick();
        // setClass points the Forms button's intent at ChecklistFormsList and keeps the extras
        // that button set.
        Intent intent = Shadows.shadowOf(screen).getNextStartedActivity().setClass(context, ChecklistFormsList.class);
        return Robolectric.buildActivity(ChecklistFormsList.class, intent).setup().get();
    }

    /**
     * Null rather than -1 lets Steps.await keep waiting, and lets a test assert that a row is
     * absent.
     */
    private static Integer indexOf(ListView list, String text) {
        ListAdapter adapter = list.getAdapter();
        // Each position's row view is made by the adapter and its texts are matched, so the first
        // match wins; for example a list whose second row holds the text gives 1.
        for (int i = 0; adapter != null && list.getVisibility() == View.VISIBLE && i < adapter.getCount(); i++)
            if (Steps.texts(adapter.getView(i, null, list)).contains(text))
                return i;
        return null;
    }

    private static void tapRow(ListView list, String text) throws InterruptedException {
        int row = Steps.await(() -> indexOf(list, text));
        // The row index is passed as both the position and the id of the click.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    @Test
    public void listShowsTheSegmentsFormsOnceTheUserIsValidated() throws Exception {
        ChecklistFormsList screen = openList("100501", "1");
        ListView list = screen.findViewById(R.id.lvReportsForms);
        // The wait for the draft row comes first, so the checks that follow run against a loaded
        // list.
        Steps.await(() -> indexOf(list, "Daily machine check"));
        assertTrue(indexOf(list, "Hydraulic repair checklist") != null);
        // A form that is not of this segment must not be listed.
        assertEquals(null, indexOf(list, "Annual compressor service"));
        TextView records = screen.findViewById(R.id.txtFormRcordsDetails);
        // Two forms listed give the counter "1 to 2 of 2".
        assertEquals("1 to 2 of 2", records.getText().toString());
    }

    @Test
    public void submittedRowOpensItsDownloadedReport() throws Exception {
        ChecklistFormsList screen = openList("100501", "1");
        tapRow(screen.findViewById(R.id.lvReportsForms), "Hydraulic repair checklist");
        Intent report = Steps.await(() -> Shadows.shadowOf(screen).getNextStartedActivity());
        assertEquals(CheckListForm.class.getName(), report.getComponent().getClassName());
        // A submitted row opens the report viewer with caller "existing" and a FileUrl under the
        // stub server's address, so the PDF is fetched from that server.
        assertEquals("existing", report.getStringExtra("caller"));
        String url = report.getStringExtra("FileUrl");
        assertTrue(url, url.startsWith(server.baseUrl()));
        assertTrue(report.getStringExtra("FileName"), report.getStringExtra("FileName").endsWith(".pdf"));
    }

    @Test
    public void draftRowReopensTheFormAndSubmitStoresItAndMakesItsReport() throws Exception {
        ChecklistFormsList screen = openList("100501", "1");
        tapRow(screen.findViewById(R.id.lvReportsForms), "Daily machine check");
        Intent form = Steps.await(() -> Shadows.shadowOf(screen).getNextStartedActivity());
        // A draft row opens the tab form with caller "GetTransactionData_Res"; the tab activity is
        // built from that same intent.
        assertEquals("GetTransactionData_Res", form.getStringExtra("caller"));
        ChecklistFormTabActivity tabs = Robolectric.buildActivity(ChecklistFormTabActivity.class, form).setup().get();
        // Submit is only clicked once it is actually shown, not merely present in the layout.
        Button submit = Steps.await(() -> {
            View b = tabs.findViewById(R.id.btnFormSubmit);
            return b != null && b.isShown() ? (Button) b : null;
        });
        submit.performClick();
        Intent report = Steps.await(() -> Shadows.shadowOf(tabs).getNextStartedActivity());
        assertEquals(CheckListForm.class.getName(), report.getComponent().getClassName());
        // The draft is transaction 2 in the store, and the submit must set its IsSubmitted to "1".
        Map<String, Object> tx = server.store.first("FormTransactions", "TransactionId", "2");
        assertEquals("1", String.valueOf(tx.get("IsSubmitted")));
    }

    @Test
    public void aSignatureWhoseUploadFailedIsSentWhenSubmitIsTappedAgain() throws Exception {
        // The draft of stubs/data (the server outlives a test; another test submits it).
        Map<String, Object> draft = server.store.first("FormTransactions", "TransactionId", "2");
        // Setting the flag back to "0" makes the list show the row as a draft, whatever an earlier
        // test did to it.
        draft.put("IsSubmitted", "0");
        List<Map<String, Object>> forms = server.store.table("FormTransactions");
        // Rows added to FormTransactions after this count are the ones this test made; they are
        // removed in finally.
        int kept = forms.size();
        ChecklistFormsList screen = openList("100501", "1");
        tapRow(screen.findViewById(R.id.lvReportsForms), "Daily machine check");
        Intent form = Steps.await(() -> Shadows.shadowOf(screen).getNextStartedActivity());
        ChecklistFormTabActivity tabs = Robolectric.buildActivity(ChecklistFormTabActivity.class, form).setup().get();
        Button submit = Steps.await(() -> {
            View b = tabs.findViewById(R.id.btnFormSubmit);
            return b != null && b.isShown() ? (Button) b : null;
        });
        // The wait for the first SignaturePad in the window lasts until the form has built it.
        SignaturePad pad = Steps.await(() -> EFormsScreens.find(tabs.getWindow().getDecorView(), SignaturePad.class, v -> true));
        long t = SystemClock.uptimeMillis();
        // Three touch events draw one stroke from (10,10) through (60,40) to (120,20), so the pad
        // holds a signature.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 120, 20, 0));

        // The first signature upload fails; the user taps Submit again.
        AtomicBoolean failed = new AtomicBoolean();
        AtomicReference<String> savedTo = new AtomicReference<>();
        // StubServer's private handler map is read by reflection, so the original save handler can
        // be wrapped and restored afterwards.
        Field ops = StubServer.class.getDeclaredField("restOps");
        ops.setAccessible(true);
        String path = "/forms/FormTransaction/SaveSignatures/{template}";
        StubServer.RestOp save = ((Map<String, StubServer.RestOp>) ops.get(server)).get("POST " + path);
        // compareAndSet succeeds only on the first call, so only that upload fails with 503. Later
        // calls record the body's transactionId and pass the request to the original handler.
        server.rest("POST", path, r -> {
            if (failed.compareAndSet(false, true))
                throw new StubServer.Fault("Service Unavailable", 503);
            savedTo.set(String.valueOf(((Map<?, ?>) r.json()).get("transactionId")));
            return save.handle(r);
        });
        try {
            submit.performClick();
            // The message that follows the failed upload is read; its text is not checked.
            Steps.message();
            // The second click waits until the failure has happened and Submit is enabled again,
            // so the click is not lost on a disabled button.
            Steps.await(() -> failed.get() && submit.isEnabled() ? true : null);
            submit.performClick();

            Intent report = Steps.await(() -> Shadows.shadowOf(tabs).getNextStartedActivity());
            assertEquals(CheckListForm.class.getName(), report.getComponent().getClassName());
            // savedTo is set only by an upload after the failed one, so a non-null value shows the
            // signature was sent again.
            assertNotNull("the signature is sent again", savedTo.get());
            // The store must hold signature 1 of the template under the transaction id that the
            // retried upload sent.
            assertFalse(server.store.where("FormSignatures", "TransactionId", savedTo.get(), "TemplateSignatureId", "1").isEmpty());
        } finally {
            // The original handler is put back, so later tests save signatures normally.
            server.rest("POST", path, save);
            draft.put("IsSubmitted", "0");
            // The form that the second submit made (the first was submitted already).
            for (Map<String, Object> made : forms.subList(kept, forms.size()))
                server.store.remove("FormSignatures", "TransactionId", String.valueOf(made.get("TransactionId")));
            // Clearing the sublist removes, from the store's table list, the form rows this test
            // added.
            forms.subList(kept, forms.size()).clear();
        }
    }
}
