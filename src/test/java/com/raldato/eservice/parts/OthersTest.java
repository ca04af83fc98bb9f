/*
 * Exercises the other-cost lines of an order segment against the stub server. Each test opens
 * ServiceOrderOthers from the intent OrderScreens.others builds. It then adds a line through
 * AddOthers, edits one through the row's action dialog, or deletes one through a confirm dialog.
 * Each change is checked both in the list rows and in the stub's OtherLines table. The last test
 * counts progress dialogs to prove that coming back after adding a line reloads the list exactly
 * once.
 */
package com.raldato.eservice.parts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.raldato.eservice.R;
import com.raldato.eservice.Steps;
import com.raldato.eservice.UI.Activities.AddOthers;
import com.raldato.eservice.UI.Activities.ServiceOrderOthers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** The "others" (cost component) lines of an order segment: add, edit the quantity, delete. */
@RunWith(RobolectricTestRunner.class)
public class OthersTest {
    /**
     * Set anew by logIn before each test.
     */
    private Context context;
    /**
     * The stub whose OtherLines table the tests read back.
     */
    private StubServer server;

    /**
     * Runs before every test, so each test starts from a new login and empty filters.
     */
    @Before
    public void logIn() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = OrderScreens.logIn(context);
    }

    @Test
    public void addedOtherLineIsListed() throws Exception {
        // Order 100502/1 starts with no other lines, so its empty-list message must show first.
        ServiceOrderOthers others = Robolectric.buildActivity(ServiceOrderOthers.class, OrderScreens.others(context, "100502", "1")).setup().get();
        TextView none = others.findViewById(R.id.txtNoServiceOrderOthersMessage);
        Steps.await(() -> none.getVisibility() == View.VISIBLE ? true : null);

        // The button only records an intent, so AddOthers is built from that intent here.
        others.findViewById(R.id.btnAddOther).performClick();
        Intent next = shadowOf(others).getNextStartedActivity();
        AddOthers add = Robolectric.buildActivity(AddOthers.class, next).setup().get();
        // Picks the suggestion for CONSUM after typing "CONS", as a tap would. Picking it fills in
        // the description.
        OrderScreens.pick(add.findViewById(R.id.actvOther), "CONS", "CONSUM");
        assertEquals("Shop consumables", ((TextView) add.findViewById(R.id.txtOtherDescription)).getText().toString());
        ((EditText) add.findViewById(R.id.txtEstQuantity)).setText("2");
        ((EditText) add.findViewById(R.id.txtActQuantity)).setText("1.5");
        add.findViewById(R.id.btnSaveAndClose).performClick();
        // Saving finishes AddOthers once the line is stored.
        Steps.await(() -> add.isFinishing() ? true : null);

        List<String> rows = OrderScreens.rows(others.findViewById(R.id.lvServiceOrderOthers), "Shop consumables (CONSUM)");
        // The list shows the quantities with two decimals (2.00 and 1.50), while the store keeps
        // them exactly as typed ("2" and "1.5").
        assertTrue(rows.toString(), rows.get(0).contains("2.00") && rows.get(0).contains("1.50"));
        Map<String, Object> line = server.store.first("OtherLines", "ServiceOrderNo", "100502", "CostComponent", "CONSUM");
        assertEquals("2", line.get("EstimatedQuantity"));
        assertEquals("1.5", line.get("ActualQuantity"));
    }

    @Test
    public void otherLineQuantityIsEdited() throws Exception {
        ServiceOrderOthers others = Robolectric.buildActivity(ServiceOrderOthers.class, OrderScreens.others(context, "100501", "1")).setup().get();
        ListView list = others.findViewById(R.id.lvServiceOrderOthers);
        // Taps whichever row shows TRAVELKM, because the row order is not fixed.
        OrderScreens.tap(list, index(OrderScreens.rows(list, "(TRAVELKM)"), "(TRAVELKM)"));
        // The tap opens an action dialog. Its edit button opens a second dialog, fetched again as
        // the latest non-progress dialog.
        OrderScreens.dialog().findViewById(R.id.txtEditQuantityButton).performClick();
        Dialog edit = OrderScreens.dialog();
        assertEquals("TRAVELKM | Travel distance", ((TextView) edit.findViewById(R.id.txtOtherDetails)).getText().toString());
        EditText quantity = edit.findViewById(R.id.txtQuantity);
        // The current actual quantity is shown with two decimals.
        assertEquals("36.50", quantity.getText().toString());
        quantity.setText("42");
        edit.findViewById(R.id.txtUpdateButton).performClick();

        // Waits until the new quantity is listed as 42.00, and then checks that it is on the
        // TRAVELKM row.
        List<String> rows = OrderScreens.rows(list, "42.00");
        assertTrue(rows.toString(), rows.get(index(rows, "(TRAVELKM)")).contains("42.00"));
        assertEquals("42", server.store.first("OtherLines", "ServiceOrderNo", "100501", "CostComponent", "TRAVELKM").get("ActualQuantity"));
    }

    @Test
    public void otherLineIsDeleted() throws Exception {
        ServiceOrderOthers others = Robolectric.buildActivity(ServiceOrderOthers.class, OrderScreens.others(context, "100501", "1")).setup().get();
        ListView list = others.findViewById(R.id.lvServiceOrderOthers);
        OrderScreens.tap(list, index(OrderScreens.rows(list, "(CALLOUT)"), "(CALLOUT)"));
        // Remove asks for confirmation in a further dialog, and only its positive button deletes
        // the line.
        OrderScreens.dialog().findViewById(R.id.txtRemoveButton).performClick();
        OrderScreens.dialog().findViewById(R.id.txtConfirmPositiveButton).performClick();

        // Waits first for the store to drop the CALLOUT line, then for the list to lose its row.
        Steps.await(() -> server.store.first("OtherLines", "ServiceOrderNo", "100501", "CostComponent", "CALLOUT") == null ? true : null);
        List<String> rows = Steps.await(() -> {
            List<String> shown = OrderScreens.shown(list);
            return shown.toString().contains("(CALLOUT)") ? null : shown;
        });
        // The other lines of the order must stay listed.
        assertFalse(rows.isEmpty());
    }

    @Test
    public void costComponentMustBePickedFromTheSuggestions() throws Exception {
        // Opens AddOthers straight from the others intent by changing its target class.
        Intent intent = OrderScreens.others(context, "100502", "1");
        intent.setClass(context, AddOthers.class);
        AddOthers add = Robolectric.buildActivity(AddOthers.class, intent).setup().get();
        ((EditText) add.findViewById(R.id.actvOther)).setText("CALLOUT");
        ((EditText) add.findViewById(R.id.txtEstQuantity)).setText("1");
        ((EditText) add.findViewById(R.id.txtActQuantity)).setText("1");
        // Counts the lines before saving, to prove afterwards that none was added.
        int lines = server.store.table("OtherLines").size();
        add.findViewById(R.id.btnSaveAndClose).performClick();

        assertTrue(Steps.message().contains("Please pick a cost component from the suggestions."));
        // On refusal the screen stays open and the table keeps its count.
        assertFalse(add.isFinishing());
        assertEquals(lines, server.store.table("OtherLines").size());
    }

    /**
     * Position of the first row containing the text. The test fails with the rows listed when no
     * row does.
     */
    private static int index(List<String> rows, String containing) {
        for (int i = 0; i < rows.size(); i++)
            if (rows.get(i).contains(containing))
                return i;
        throw new AssertionError("No row shows " + containing + ": " + rows);
    }

    @Test
    public void otherLineAddedAfterComingBackToTheScreenRefreshesItOnce() throws Exception {
        ActivityController<ServiceOrderOthers> screen = Robolectric.buildActivity(ServiceOrderOthers.class, OrderScreens.others(context, "100504", "1")).setup();
        ServiceOrderOthers others = screen.get();
        // Waits for two progress dialogs: one from building the screen and one from its first
        // load.
        Steps.await(() -> OrderScreens.loads(others) == 2 ? true : null);
        OrderScreens.idle();
        // The user has been on another screen and comes back.
        screen.pause().stop().restart().resume();
        int loads = OrderScreens.loads(others);

        others.findViewById(R.id.btnAddOther).performClick();
        // Opening AddOthers takes the list screen into the background, as starting another
        // activity does.
        screen.pause().stop();
        AddOthers add = Robolectric.buildActivity(AddOthers.class, shadowOf(others).getNextStartedActivity()).setup().get();
        OrderScreens.pick(add.findViewById(R.id.actvOther), "CONS", "CONSUM");
        ((EditText) add.findViewById(R.id.txtEstQuantity)).setText("1");
        add.findViewById(R.id.btnSaveAndClose).performClick();
        Steps.await(() -> add.isFinishing() ? true : null);
        // Coming back after the line was saved must reload the list.
        screen.restart().resume();

        // Waits for the new line to be listed and for loading to finish before counting.
        OrderScreens.rows(others.findViewById(R.id.lvServiceOrderOthers), "(CONSUM)");
        OrderScreens.idle();
        // Exactly one more load than the baseline, so the return reloads the list once, not twice.
        assertEquals(loads + 1, OrderScreens.loads(others));
    }
}
