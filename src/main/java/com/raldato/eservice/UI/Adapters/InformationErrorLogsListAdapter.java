/*
 * Shows a list of error-log strings in a RecyclerView, one row per string, and passes row taps to
 * a registered ClickListener. onCreateViewHolder inflates a row, and its holder looks up the text,
 * image and container views once. onBindViewHolder then fills the text and clears the row
 * background for the string at the bound position. The adapter keeps a reference to the caller's
 * list, so the caller must notify the adapter after changing that list.
 */
package com.raldato.eservice.UI.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper;

import java.util.ArrayList;

public class InformationErrorLogsListAdapter extends RecyclerView.Adapter<InformationErrorLogsListAdapter.EquipmentLookupViewHolder> {
    /**
     * Held by reference and must be non-null, because getItemCount reads its size without a check.
     */
    private ArrayList<String> informationData;
    private Context mContext;
    /**
     * Receives clicks from the rows of this adapter instance.
     */
    private ClickListener clickListener;
    /**
     * Static, so the typeface is resolved once when the class is first initialized and is shared
     * by every instance; PreLoadFontsHelper must be able to supply it by then.
     */
    private static Typeface tf_HELVETICA_45_LIGHT = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_45_LIGHT);
    private int lastCheckedPosition = -1;

    public InformationErrorLogsListAdapter(Context context, ArrayList<String> informationErrorLogsData) {
        this.mContext = context;
        this.informationData = informationErrorLogsData;
    }

    @Override
    public EquipmentLookupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating against the parent lets the RecyclerView supply the row's layout params, while
        // false leaves attaching the view to RecyclerView.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.information_error_logs_list_item, parent, false);
        return new EquipmentLookupViewHolder(v);
    }

    public class EquipmentLookupViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        public AppCompatTextView txtErrorLogs;
        public AppCompatImageView imgStatus;
        private ConstraintLayout contraint_main;

        public EquipmentLookupViewHolder(View itemView) {
            super(itemView);

            txtErrorLogs = itemView.findViewById(R.id.txtErrorLogs);
            // The font is set once per holder rather than on every bind, because a recycled holder
            // keeps it.
            txtErrorLogs.setTypeface(tf_HELVETICA_45_LIGHT);
            imgStatus = itemView.findViewById(R.id.imgStatus);
            contraint_main = itemView.findViewById(R.id.contraint_main);

            // The whole row is the click target, and the holder handles the click itself.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read before notifyDataSetChanged, because after that call
            // getAdapterPosition returns NO_POSITION until the next layout pass.
            int position = getAdapterPosition();
            InformationErrorLogsListAdapter.this.notifyDataSetChanged();
            // The listener is called without a null check, so setOnItemClickListener must be
            // called before the first tap.
            clickListener.onItemClick(position, v);
        }
    }

    public void setOnItemClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }


    @Override
    public void onBindViewHolder(EquipmentLookupViewHolder holder, final int position) {
        if (informationData != null && informationData.size() > 0) {
            String messages = informationData.get(position);

            // Reset on every bind so that a reused holder always shows a transparent background,
            // whatever position it served before.
            holder.contraint_main.setBackgroundColor(Color.TRANSPARENT);
            holder.txtErrorLogs.setText(messages);
        }

    }

    @Override
    public int getItemCount() {
        return informationData.size();
    }

    public interface ClickListener {
        void onItemClick(int position, View v);
    }


}
