package com.raldato.eservice.forms;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.raldato.eservice.BehindLogin;
import com.raldato.eservice.R;
import com.raldato.eservice.Steps;
import com.raldato.eservice.UI.Activities.AssignedOrderDetails;
import com.raldato.eservice.UI.Activities.AssignedOrders;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.LanguagePreference;
import com.raldato.eservice.UI.forms.holder.FormsBaseHolderActivity;
import com.ralnono.eforms.view.custom.signaturepad.views.SignaturePad;
import com.ralnono.eforms.view.fragment.ActivityList;
import com.ralnono.eforms.view.fragment.TemplateList;
import com.ralnono.eforms.view.fragment.TransactionHistory;
import com.ralnono.eforms.view.fragment.collapsible.Checklist;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import stubserver.Store;

/** Among the eForms tests: the steps a user takes to reach the forms of an order, and what the forms screens show. */
final class EFormsScreens {
    private EFormsScreens() {
    }

    /** Technician 1001 of TCM/TC01 behind log in, online; the store of the server replacement. */
    static Store logIn(Context context) throws Exception {
        Steps.network(context, true);
        // The store of the server replacement, taken before the log in (BehindLogin.server starts a new session).
        Store store = BehindLogin.server(context).store;
        BehindLogin.logIn(context, "1001", "tech1001", "TCM", "TC01");
        // The language the splash screen saves at the first start.
        LanguagePreference.getInstance(context).saveStringData("culture_lang", "1");
        return store;
    }

    /**
     * The forms of an assigned order, opened as the user opens them: the order list, the order's
     * row, and its Forms button on the order details.
     */
    static FormsBaseHolderActivity openFromOrder(Context context, String orderNo, String segmentNo) throws InterruptedException {
        Intent list = new Intent(context, AssignedOrders.class).putExtra("caller", AppConstants.AssignedOrdersCaller);
        AssignedOrders orders = Robolectric.buildActivity(AssignedOrders.class, list).setup().get();
        ListView rows = orders.findViewById(R.id.lvServiceOrders);
        tap(rows, row(rows, orderNo + " - " + segmentNo));
        Intent details = Shadows.shadowOf(orders).getNextStartedActivity();
        AssignedOrderDetails screen = Robolectric.buildActivity(AssignedOrderDetails.class, details).setup().get();
        Button forms = screen.findViewById(R.id.asdbtnForms);
        Steps.await(() -> forms.getVisibility() == View.VISIBLE ? true : null);
        forms.performClick();
        Intent intent = Shadows.shadowOf(screen).getNextStartedActivity();
        return Robolectric.buildActivity(FormsBaseHolderActivity.class, intent).setup().get();
    }

    /** The forms screen (fragment) shown once it is of the type and its view is built. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T screen(FragmentActivity host, Class<T> type) throws InterruptedException {
        return Steps.await(() -> {
            Fragment f = host.getSupportFragmentManager().findFragmentById(R.id.formsLibHolderFragment);
            return type.isInstance(f) && f.getView() != null ? (T) f : null;
        });
    }

    /** The first row of a list whose texts contain text, once the list shows it. */
    static int row(ListView list, String text) throws InterruptedException {
        return Steps.await(() -> {
            ListAdapter adapter = list.getAdapter();
            for (int i = 0; adapter != null && list.getVisibility() == View.VISIBLE && i < adapter.getCount(); i++)
                if (Steps.texts(adapter.getView(i, null, list)).contains(text))
                    return i;
            return null;
        });
    }

    /** The texts of all rows of a list. */
    static String rows(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
            sb.append(Steps.texts(list.getAdapter().getView(i, null, list))).append('\n');
        return sb.toString();
    }

    /** Taps a row of a list. */
    static void tap(ListView list, int row) {
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    /** The first view under root that passes the test. */
    static <V extends View> V find(View root, Class<V> type, Predicate<V> test) {
        if (type.isInstance(root) && test.test(type.cast(root)))
            return type.cast(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V v = find(((ViewGroup) root).getChildAt(i), type, test);
                if (v != null)
                    return v;
            }
        return null;
    }

    /** The button of the showing dialog whose text is given. */
    static Button dialogButton(String text) throws InterruptedException {
        return Steps.await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing()
                    ? find(d.getWindow().getDecorView(), Button.class, b -> b.getText().toString().equalsIgnoreCase(text)) : null;
        });
    }

    static String title(Activity host) {
        return ((TextView) host.findViewById(R.id.txtFormHolderTitle)).getText().toString();
    }

    /** A stroke across the pad. */
    static void sign(SignaturePad pad) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 120, 20, 0));
    }

    /**
     * Get forms, the activity "Service checklist", the template, and its form; choice is the button
     * taken when the app asks about the template's last form (Start New, Continue, Reuse), null
     * when it does not ask.
     */
    static Checklist form(FormsBaseHolderActivity forms, String template, String choice) throws Exception {
        screen(forms, TransactionHistory.class);
        forms.findViewById(R.id.btnFormHolderGenForms).performClick();
        ListView activities = screen(forms, ActivityList.class).getView().findViewById(R.id.lvListActivityList);
        tap(activities, row(activities, "Service checklist"));
        ListView templates = screen(forms, TemplateList.class).getView().findViewById(R.id.lvListTemplateList);
        tap(templates, row(templates, template));
        if (choice != null)
            dialogButton(choice).performClick();
        return screen(forms, Checklist.class);
    }

    /** A section of the form, opened. */
    static View section(Checklist form, int index) throws Exception {
        ListView sections = form.getView().findViewById(R.id.collapsibleListView);
        View row = sections.getAdapter().getView(index, null, sections);
        View questions = row.findViewById(R.id.collapsibleSectionQuestions);
        if (questions.getVisibility() != View.VISIBLE)
            row.findViewById(R.id.collapsibleSectionHeader).performClick();
        return row;
    }

    /** Waits until the report viewer has loaded its PDF, and checks that it said nothing. */
    static void reportShown(Fragment viewer) throws InterruptedException {
        View progress = viewer.getView().findViewById(R.id.progressBarHistoryPage);
        Steps.await(() -> progress.getVisibility() != View.VISIBLE ? true : null);
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing())
            throw new AssertionError("The viewer says: " + Steps.texts(d.getWindow().getDecorView()));
    }

    /** The values chosen for a question of a form kept on the server, joined by '|'. */
    @SuppressWarnings("unchecked")
    static String answer(Map<String, Object> tx, String questionId) {
        if (!(tx.get("TemplateInfo") instanceof Map))
            return String.valueOf(((Map<String, Object>) tx.get("Answers")).get(questionId));
        for (Object c : (List<Object>) ((Map<String, Object>) tx.get("TemplateInfo")).get("questionCategoryInfo"))
            for (Object q : (List<Object>) ((Map<String, Object>) c).get("questionInfo"))
                if (questionId.equals(String.valueOf(((Map<String, Object>) q).get("questionId")).replace(".0", ""))) {
                    List<Object> chosen = (List<Object>) ((Map<String, Object>) q).get("selectedOption");
                    StringBuilder sb = new StringBuilder();
                    for (Object o : chosen == null ? List.of() : chosen)
                        sb.append(sb.length() > 0 ? "|" : "").append(((Map<String, Object>) o).get("value"));
                    return sb.toString();
                }
        return null;
    }
}
