package com.raldato.eservice.reports;

import static com.raldato.eservice.BehindLogin.assigned;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import com.raldato.eservice.BehindLogin;
import com.raldato.eservice.R;
import com.raldato.eservice.Steps;
import com.raldato.eservice.UI.Activities.DocumentManagementActivity;
import com.raldato.eservice.UI.Activities.SignOffReportList;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.LanguagePreference;
import com.raldato.eservice.UI.Helper.SessionHelper;

import androidx.core.content.FileProvider;

import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import stubserver.StubServer;

/**
 * Among this area's tests: technician 1001 of TCM/TC01 behind log in with his assigned orders
 * loaded, the intents that the order details screen starts, and the steps a user takes on dialogs,
 * popups and the signature pad.
 */
final class ReportScreens {
    private ReportScreens() {
    }

    /** Technician 1001 logged in (behind the licence), the device on Wi-Fi; the server replacement. */
    static StubServer logIn(Context context) throws Exception {
        Steps.network(context, true);
        StubServer server = BehindLogin.server(context);
        // FileProvider keeps its roots in a static cache; each test has directories of its own.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        // SplashScreen stores the culture on the first start; the screens read it.
        LanguagePreference.getInstance(context).saveStringData("culture_lang", "1");
        BehindLogin.logIn(context, "1001", "tech1001", "TCM", "TC01");
        // Login keeps a context for the app's helpers (its own, here the application's).
        AppConstants.context = context;
        return server;
    }

    /** What the order details' Sign-off button starts. */
    static Intent signOffList(Context context, String so, String sos) {
        int index = assigned(so, sos);
        Map<Object, Object> order = SessionHelper.AssginedOrders.get(index);
        Intent intent = new Intent(context, SignOffReportList.class);
        intent.putExtra("ServiceOrderNo", order.get("ServiceOrderNo").toString());
        intent.putExtra("ServiceOrderSegmentNo", order.get("ServiceOrderSegmentNo").toString());
        intent.putExtra("UnitNo", order.get("UnitNo").toString());
        intent.putExtra("CustomerCode", order.get("CustomerCode").toString());
        intent.putExtra("Customer", order.get("Customer").toString());
        intent.putExtra("serviceorderindex", String.valueOf(index));
        intent.putExtra("calledFrom", AppConstants.OrderDetailsCaller);
        return intent;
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
        ListView suggestions = (ListView) popup((Activity) field.getContext(), list -> list instanceof ListView && ((ListView) list).getAdapter() == field.getAdapter());
        suggestions.performItemClick(suggestions.getAdapter().getView(position, null, suggestions), position, suggestions.getAdapter().getItemId(position));
    }

    /** What the order details' Document management button starts (the new document screen). */
    static Intent documents(Context context, String so, String sos) {
        int index = assigned(so, sos);
        Map<Object, Object> order = SessionHelper.AssginedOrders.get(index);
        Intent intent = new Intent(context, DocumentManagementActivity.class);
        intent.putExtra(context.getString(R.string.UnitNo), order.get("UnitNo").toString());
        intent.putExtra(context.getString(R.string.ServiceOrderNo), order.get("ServiceOrderNo").toString());
        intent.putExtra(context.getString(R.string.ServiceOrderSegmentNo), order.get("ServiceOrderSegmentNo").toString());
        intent.putExtra("ServiceOrderStatus", order.get("ServiceOrderStatus").toString());
        intent.putExtra(context.getString(R.string.ModelCode), order.get("ModelNo").toString());
        return intent;
    }

    /** The views under the root that the test accepts, in layout order. */
    static List<View> all(View root, Predicate<View> accepts) {
        List<View> found = new ArrayList<>();
        if (accepts.test(root))
            found.add(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                found.addAll(all(((ViewGroup) root).getChildAt(i), accepts));
        return found;
    }

    /** The view of the given id on the dialog on top that shows one. */
    static View dialog(int id) throws InterruptedException {
        return Steps.await(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0; i--)
                if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null)
                    return shown.get(i).findViewById(id);
            return null;
        });
    }

    /** Taps the positive button of the confirmation on top. */
    static void confirm() throws InterruptedException {
        dialog(R.id.txtConfirmPositiveButton).performClick();
    }

    /** Waits until the screen's progress dialog is gone. */
    static void idle() throws InterruptedException {
        Steps.await(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs())
                if (dialog instanceof ProgressDialog && dialog.isShowing())
                    return null;
            return true;
        });
    }

    /** The popup window on top of the screen, once one holding a view of the id shows. */
    static View popup(Activity activity, int id) throws InterruptedException {
        return popup(activity, view -> view.findViewById(id) != null);
    }

    /** The first view of the popup windows on top of the screen (the latest first) that the test accepts. */
    static View popup(Activity activity, Predicate<View> accepts) throws InterruptedException {
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
        return Steps.await(() -> {
            List<View> views = windows.getViews();
            for (int i = views.size() - 1; i >= 0; i--) {
                View found = find(views.get(i), accepts);
                if (found != null)
                    return found;
            }
            return null;
        });
    }

    private static View find(View view, Predicate<View> accepts) {
        if (accepts.test(view))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), accepts);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** One stroke of a finger across the view, from its top left towards its bottom right. */
    static void stroke(View view) {
        long t = SystemClock.uptimeMillis();
        float[][] points = {{10, 10}, {40, 30}, {80, 45}, {120, 60}};
        for (int i = 0; i < points.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(t, t + 20L * i, action, points[i][0], points[i][1], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /**
     * The web engine can't run here: the page's load ends as the engine ends it (the client's
     * onPageFinished), on a view whose print adapter is the test's. It lays the page out as one A4
     * page and writes it as a PDF whose content is the page's HTML, once the main looper's clock has
     * gone writeMillis on (as a slow print does).
     */
    static void pageLoadedPrintable(WebView page, long writeMillis) {
        String html = Shadows.shadowOf(page).getLastLoadDataWithBaseURL().data;
        WebView printable = new WebView(page.getContext()) {
            @Override
            public PrintDocumentAdapter createPrintDocumentAdapter(String documentName) {
                return new PrintDocumentAdapter() {
                    @Override
                    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancel,
                                         LayoutResultCallback callback, Bundle extras) {
                        callback.onLayoutFinished(new PrintDocumentInfo.Builder(documentName)
                                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).setPageCount(1).build(), true);
                    }

                    @Override
                    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancel, WriteResultCallback callback) {
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            try {
                                FileOutputStream out = new FileOutputStream(destination.getFileDescriptor());
                                out.write(("%PDF-1.4\n" + html + "\n%%EOF\n").getBytes(StandardCharsets.UTF_8));
                                out.flush();
                                callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
                            } catch (Exception e) {
                                callback.onWriteFailed(e.getMessage());
                            }
                        }, writeMillis);
                    }
                };
            }
        };
        Shadows.shadowOf(page).getWebViewClient().onPageFinished(printable, "file:///android_asset/");
    }
}
