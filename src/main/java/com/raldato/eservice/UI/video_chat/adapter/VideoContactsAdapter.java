/*
 * Binds VideoChatUserDetails rows into a recycled list view and narrows them by text. The
 * constructor hands the caller's list to ArrayAdapter and keeps a snapshot of every contact.
 * filter rebuilds that shared list from the snapshot and then notifies the view, so the adapter
 * and its owner always see the same rows. getView reuses the view holders stored in each row's
 * tag.
 */
package com.raldato.eservice.UI.video_chat.adapter;

import android.content.Context;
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
import com.raldato.eservice.UI.video_chat.model.VideoChatUserDetails;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Rows of the video-chat contacts: "code - name" and whether the person can be called now (logged
 * in and clocked in). {@link #filter(String)} narrows the given list itself, in place: VideoChatList
 * reads the tapped row from that same list, so a row's position stays the contact's index.
 */
public class VideoContactsAdapter extends ArrayAdapter<VideoChatUserDetails> {

    private final Context mContext;
    private final int layoutResourceId;
    private final ArrayList<VideoChatUserDetails> contacts;
    private final ArrayList<VideoChatUserDetails> allContacts;

    public VideoContactsAdapter(Context context, int layoutResourceId, ArrayList<VideoChatUserDetails> contacts) {
        super(context, layoutResourceId, contacts);
        this.mContext = context;
        this.layoutResourceId = layoutResourceId;
        this.contacts = contacts;
        // This snapshot is taken only once. filter always rebuilds from it, never from the rows
        // currently shown, so widening the search text brings back rows that an earlier, narrower
        // search removed.
        this.allContacts = new ArrayList<>(contacts);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;
        // For a new row, inflate it, look up its views once and set the fonts once, then keep the
        // holder in the tag so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(layoutResourceId, parent, false);
            holder = new ViewHolder();
            holder.txtContactEmpName = (TextView) convertView.findViewById(R.id.txtContactEmpName);
            holder.txtContactStatus = (TextView) convertView.findViewById(R.id.txtContactStatus);
            holder.imgContactVideoCall = (ImageView) convertView.findViewById(R.id.imgContactVideoCall);
            holder.txtContactEmpName.setTypeface(PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN));
            holder.txtContactStatus.setTypeface(PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_45_LIGHT));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // position indexes the filtered list, which is the same list ArrayAdapter counts.
        VideoChatUserDetails contact = contacts.get(position);
        // Both parts go through ParseNullEmptyString before the dash joins them; code E12 gives
        // "E12 - " followed by the name.
        holder.txtContactEmpName.setText(AppConstants.ParseNullEmptyString(contact.getEmployeeCode()) + " - "
                + AppConstants.ParseNullEmptyString(contact.getEmployeeName()));
        // Both flags must be true, so a contact who is logged in but not clocked in shows as not
        // available.
        boolean available = contact.getIsLoggedIn() && contact.getIsClockedIn();
        holder.txtContactStatus.setText(available ? R.string.vc_available : R.string.vc_not_available);
        // A person who cannot be called keeps a faded call icon.
        holder.imgContactVideoCall.setAlpha(available ? 1f : 0.3f);
        return convertView;
    }

    /** Keeps the contacts whose code or name contains the text (any case); empty keeps all. */
    public void filter(String text) {
        // Null counts as empty, and trimming makes "  ab " match like "ab". Lower-casing with the
        // default locale matches the code and name, which are lowered the same way below.
        String search = text == null ? "" : text.trim().toLowerCase(Locale.getDefault());
        // Cleared before refilling, and this is the list the owner also holds, so its contents
        // change for the owner too.
        contacts.clear();
        for (VideoChatUserDetails contact : allContacts) {
            String code = contact.getEmployeeCode() == null ? "" : contact.getEmployeeCode().toLowerCase(Locale.getDefault());
            String name = contact.getEmployeeName() == null ? "" : contact.getEmployeeName().toLowerCase(Locale.getDefault());
            // A substring match on either field: the search "e1" keeps code "E12". An empty search
            // keeps every contact, in snapshot order.
            if (search.length() == 0 || code.contains(search) || name.contains(search)) {
                contacts.add(contact);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Caches the three views of one row, so rebinding only sets text and alpha.
     */
    private static class ViewHolder {
        TextView txtContactEmpName;
        TextView txtContactStatus;
        ImageView imgContactVideoCall;
    }
}
