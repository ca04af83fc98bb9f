package com.raldato.eservice;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.raldato.eservice.UI.Activities.AssignedOrders;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

/** Among the tests: waits for the app's background work and reads what a screen shows. */
public final class Steps {
    private Steps() {
    }

    /** The device is on Wi-Fi (or on no network): the app reads the active network's type name. */
    public static void network(Context context, boolean connected) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(connected ? wifi : null);
    }

    /** Runs the main looper until the supplier gives a value (at most ten seconds). */
    public static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            T result = value.get();
            if (result != null)
                return result;
            Thread.sleep(50);
        }
        throw new AssertionError("Nothing came within ten seconds");
    }

    /** Waits until the orders screen's list is loaded: its rows, or its no-orders message. */
    public static void loaded(AssignedOrders screen) throws InterruptedException {
        ListView rows = screen.findViewById(R.id.lvServiceOrders);
        View none = screen.findViewById(R.id.asdttxtNoServiceOrderMessage);
        await(() -> rows.getAdapter() != null || none.getVisibility() == View.VISIBLE ? true : null);
    }

    /** The texts of the message dialog that the screen shows next (not its progress dialog). */
    public static String message() throws InterruptedException {
        return await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && !(dialog instanceof ProgressDialog)
                    ? texts(dialog.getWindow().getDecorView()) : null;
        });
    }

    /** The texts of every TextView under the view, in order. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            sb.append(((TextView) view).getText()).append(" | ");
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
        return sb.toString();
    }
}
