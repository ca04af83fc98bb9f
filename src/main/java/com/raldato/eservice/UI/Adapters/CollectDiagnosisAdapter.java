/*
 * Binds a list of string-keyed maps to RecyclerView rows, each showing one text and a check image,
 * and passes row taps to one listener. Binding only reads the maps, and a tap changes nothing
 * here. A tick therefore moves only after the listener's owner edits the maps and the list is
 * refreshed.
 */
package com.raldato.eservice.UI.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper;

import java.util.ArrayList;
import java.util.Map;

/**
 * The issue types of the diagnosis form. Each row shows "issueItem" and is checked when its
 * "lastClickedPosition" equals its own position (the screen keeps at most one so). Taps go to the
 * ClickListener, which updates the rows and refreshes the list.
 */
public class CollectDiagnosisAdapter extends RecyclerView.Adapter<CollectDiagnosisAdapter.ViewHolder> {

    /**
     * Receives the holder's adapter position at tap time, which RecyclerView reports as
     * NO_POSITION (-1) while the row's position is pending.
     */
    public interface ClickListener {
        void onItemClick(int position, View v);
    }

    private final Context context;
    /**
     * The caller's list is kept by reference, so edits to it show once the adapter is notified.
     */
    private final ArrayList<Map<Object, Object>> items;
    private ClickListener clickListener;

    public CollectDiagnosisAdapter(Context context, ArrayList<Map<Object, Object>> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.collect_diagnosis_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Map<Object, Object> item = items.get(position);
        holder.txtIssue.setText(String.valueOf(item.get("issueItem")));
        Object last = item.get("lastClickedPosition");
        // The values are compared as text, so an Integer 3 and a String "3" both tick the row at
        // position 3; a missing or null key leaves the row unticked.
        boolean checked = last != null && String.valueOf(position).equals(String.valueOf(last));
        holder.imgCheck.setImageResource(checked ? R.drawable.checked : R.drawable.uncheck);
        // The row view's selected state follows the same value as the image.
        holder.itemView.setSelected(checked);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView txtIssue;
        final ImageView imgCheck;

        ViewHolder(View itemView) {
            super(itemView);
            txtIssue = itemView.findViewById(R.id.txtDiagnosisIssue);
            imgCheck = itemView.findViewById(R.id.imgDiagnosisCheck);
            // The typeface is set once for each created holder, not on every bind.
            txtIssue.setTypeface(PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_45_LIGHT));
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onItemClick(getAdapterPosition(), v);
            }
        }
    }
}
