/*
 * Binds VideoChatHistoryDetails rows into a recycled list view. getView uses the logged-in
 * employee's code from UserDetailPref to decide which side of the call belongs to this device,
 * then fills in the other party, the direction, the start time and the result. getCallResult turns
 * a status code into text. Rows are read straight from the list given to the constructor, which
 * ArrayAdapter shares.
 */
package com.raldato.eservice.UI.video_chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper;
import com.raldato.eservice.UI.video_chat.model.VideoChatHistoryDetails;
import com.raldato.eservice.UI.video_chat.pref.UserDetailPref;

import java.util.ArrayList;

/**
 * Rows of the video-call history: the other party ("code - name"), whether the call was made or
 * received, when it started and how it ended (its length, or missed / rejected / busy / cancelled),
 * with the call icon faded when that person cannot be called now.
 */
public class VideoRecentCallsAdapter extends ArrayAdapter<VideoChatHistoryDetails> {

    private final Context mContext;
    private final int layoutResourceId;
    private final ArrayList<VideoChatHistoryDetails> calls;

    public VideoRecentCallsAdapter(Context context, int layoutResourceId, ArrayList<VideoChatHistoryDetails> calls) {
        super(context, layoutResourceId, calls);
        this.mContext = context;
        this.layoutResourceId = layoutResourceId;
        this.calls = calls;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;
        // Only a new row is inflated and looked up; its fonts are set once, and the holder goes
        // into the tag for later recycles.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(layoutResourceId, parent, false);
            holder = new ViewHolder();
            holder.txtRecentEmpName = (TextView) convertView.findViewById(R.id.txtRecentEmpName);
            holder.txtRecentCallType = (TextView) convertView.findViewById(R.id.txtRecentCallType);
            holder.txtRecentCallTime = (TextView) convertView.findViewById(R.id.txtRecentCallTime);
            holder.txtRecentCallDuration = (TextView) convertView.findViewById(R.id.txtRecentCallDuration);
            holder.imgRecentVideoCall = (ImageView) convertView.findViewById(R.id.imgRecentVideoCall);
            holder.txtRecentEmpName.setTypeface(PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN));
            holder.txtRecentCallType.setTypeface(PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_45_LIGHT));
            holder.txtRecentCallTime.setTypeface(PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_45_LIGHT));
            holder.txtRecentCallDuration.setTypeface(PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_45_LIGHT));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        VideoChatHistoryDetails call = calls.get(position);
        // The own side is the one whose code is the logged-in employee's (as VideoChatList decides
        // whom to call back).
        String ownCode = UserDetailPref.getInstance(mContext).getStringData("fromEmpCode");
        // The comparison ignores case: own code "e12" and caller "E12" make the call outgoing, so
        // the receiver is shown. Any other caller makes the call incoming, and the caller is
        // shown.
        boolean outgoing = ownCode.equalsIgnoreCase(AppConstants.ParseNullEmptyString(call.getCallerEmployeeCode()));
        String otherCode = outgoing ? call.getReceiverEmployeeCode() : call.getCallerEmployeeCode();
        String otherName = outgoing ? call.getReceiverEmployeeName() : call.getCallerEmployeeName();
        holder.txtRecentEmpName.setText(AppConstants.ParseNullEmptyString(otherCode) + " - " + AppConstants.ParseNullEmptyString(otherName));
        holder.txtRecentCallType.setText(outgoing ? R.string.vc_outgoing : R.string.vc_incoming);

        // Converts from the service format to the display date plus the app's hour format. If that
        // gives an empty string, the raw start time is shown instead.
        String startTime = AppConstants.FormatDateTimeDisplay(call.getStartTime(), AppConstants.ServiceDateFormat,
                AppConstants.DisplayDateFormat + " " + AppConstants.getHourFormat());
        holder.txtRecentCallTime.setText(TextUtils.isEmpty(startTime) ? AppConstants.ParseNullEmptyString(call.getStartTime()) : startTime);

        holder.txtRecentCallDuration.setText(getCallResult(call.getStatus(), call.getDuration()));
        // The flags describe the other party. The icon gets full opacity only when both are true;
        // otherwise it is drawn at 0.3.
        holder.imgRecentVideoCall.setAlpha(call.isLoggedIn() && call.isClockedIn() ? 1f : 0.3f);
        return convertView;
    }

    /** "2" missed, "4" rejected, "5" busy, "6" cancelled before answer; otherwise the length. */
    private String getCallResult(String status, String duration) {
        // Trimmed, so " 4 " still reads as rejected.
        String code = AppConstants.ParseNullEmptyString(status).trim();
        switch (code) {
            case "2":
                return mContext.getString(R.string.vc_missed);
            case "4":
                return mContext.getString(R.string.vc_rejected);
            case "5":
                return mContext.getString(R.string.vc_busy);
            case "6":
                return mContext.getString(R.string.vc_cancelled);
            // Any other code, such as "7", which VideoActivity sends for a call that was
            // connected, shows the duration text as given.
            default:
                return AppConstants.ParseNullEmptyString(duration);
        }
    }

    /**
     * Caches the five views of one row, so rebinding only sets text and alpha.
     */
    private static class ViewHolder {
        TextView txtRecentEmpName;
        TextView txtRecentCallType;
        TextView txtRecentCallTime;
        TextView txtRecentCallDuration;
        ImageView imgRecentVideoCall;
    }
}
