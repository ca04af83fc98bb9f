/*
 * Shows a non-cancelable Accept/Reject alert for an incoming video call, built and shown straight
 * from the constructor. The passed context must be an Activity, because it is cast and later
 * finished. Accept clears all notifications, starts VideoActivity with the stored token and room
 * name, then dismisses the alert and finishes the host. Reject starts a background task that
 * reports the disconnect through CommunicationBO, using call details read from VCPref. When that
 * task completes, destroyDialog clears notifications, dismisses the alert and finishes the host.
 */
package com.raldato.eservice.UI.video_chat.calling;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.ContextThemeWrapper;

import com.raldato.eservice.BusinessObjects.CommunicationBO;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.video_chat.pref.VCPref;

import java.util.Map;

public class InComingCallAlertDialog extends AlertDialog {

    /**
     * Host activity, finished once the call is accepted or rejected; the constructor's cast throws
     * ClassCastException if a non-Activity context is passed.
     */
    private Activity _context;
    /**
     * The built dialog that is shown and dismissed; all show and dismiss calls go to this object
     * rather than to this instance itself.
     */
    private final AlertDialog alertDialog;
    private String _roomName;
    private String _accessToken;

    InComingCallAlertDialog(Context context, String message, String accessToken, String roomName) {
        super(context);
        this._context = (Activity) context;
        this._accessToken = accessToken;
        this._roomName = roomName;
        // The listeners are created before alertDialog is assigned, but they read the field only
        // on a click, by which time it is set.
        alertDialog = init(context, message, answerCallClickListener(), cancelCallClickListener());
        alertDialog.show();
    }

    private AlertDialog init(Context context, String message, DialogInterface.OnClickListener answerCallClickListener,
                             DialogInterface.OnClickListener cancelClickListener) {
        // The wrapper gives the alert the AppCompat light alert theme whatever the host activity's
        // theme is.
        AlertDialog.Builder alertDialogBuilder =
                new AlertDialog.Builder(
                        new ContextThemeWrapper(context, R.style.Base_Theme_AppCompat_Light_Dialog_Alert));
        alertDialogBuilder.setIcon(R.drawable.ic_video_call_black_24dp);
        alertDialogBuilder.setTitle("Incoming Call");
        alertDialogBuilder.setPositiveButton("Accept", answerCallClickListener);
        alertDialogBuilder.setNegativeButton("Reject", cancelClickListener);
        alertDialogBuilder.setMessage(message);
        // Back presses and outside touches cannot close the alert, so the user must choose Accept
        // or Reject.
        alertDialogBuilder.setCancelable(false);
        return alertDialogBuilder.create();
    }


    private DialogInterface.OnClickListener answerCallClickListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // cancelAll clears every notification this app has posted, not only the
                // incoming-call one.
                NotificationManager manager = (NotificationManager) _context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (manager != null) {
                    manager.cancelAll();
                }
                Intent callIntent = new Intent(_context, VideoActivity.class);
                callIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                callIntent.putExtra("caller", AppConstants.PushNotificationCaller);
                callIntent.putExtra("accessToken", _accessToken);
                callIntent.putExtra("RoomName", _roomName);
                _context.startActivity(callIntent);
                // The alert is dismissed before the host finishes, so it is not left attached to a
                // window that is going away.
                alertDialog.dismiss();
                _context.finish();

            }
        };
    }

    private DialogInterface.OnClickListener cancelCallClickListener() {

        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                callDisConnectUser();
            }
        };
    }

    public void callDisConnectUser() {

        // The network request cannot run on the main thread, and an AsyncTask executes only once,
        // so each call creates a new task.
        new disConnectUser().execute();
    }

    public void destroyDialog() {
        NotificationManager manager = (NotificationManager) _context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
        alertDialog.dismiss();
        _context.finish();
    }

    private class disConnectUser extends AsyncTask<String, String, Map<Object, Object>> {

        final CommunicationBO communicationBO = new CommunicationBO();

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Map<Object, Object> doInBackground(String... strings) {

            VCPref vcPreference = VCPref.getInstance(_context);
            Map<Object, Object> responseDisConnectUser = null;
            try {

                // The employee number comes from the logged-in session and is trimmed; if the
                // "EmployeeNo" entry is missing, the exception is caught below and the response
                // stays null. The status argument is fixed at "4", which is the same value
                // IncomingCallActivity stores on Reject, and the last argument is an empty string.
                responseDisConnectUser = communicationBO.disConnectUsers(SessionHelper.LoggedInEmployee.EmployeeData
                                .get("EmployeeNo").toString().trim()
                        , vcPreference.getStringData("toEmpCode"), vcPreference.getStringData("RoomName"),
                        vcPreference.getStringData("CID"),
                        "4", vcPreference.getStringData("Company"),
                        vcPreference.getStringData("Serviceorder"), vcPreference.getStringData("SegNo"), "");
                Log.e("", "");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return responseDisConnectUser;
        }

        @Override
        protected void onPostExecute(Map<Object, Object> response) {

            try {
                // The response is ignored, so the alert and host close whether or not the
                // disconnect succeeded.
                destroyDialog();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

}
