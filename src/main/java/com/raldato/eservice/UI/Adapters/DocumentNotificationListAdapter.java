/*
 * Binds document notifications to a RecyclerView, one row per map. Each row shows the service
 * order number with its segment, the upload date and time, a file type label and a square
 * thumbnail loaded with Glide. onCreateViewHolder inflates a row and builds a holder that looks up
 * its views and sets typefaces once. onBindViewHolder then fills that holder by position from the
 * list passed to the constructor, which the adapter holds by reference.
 */
package com.raldato.eservice.UI.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;

import java.util.ArrayList;
import java.util.Map;

public class DocumentNotificationListAdapter extends RecyclerView.Adapter<DocumentNotificationListAdapter.DocumentNotificationViewHolder> {
    private Context mContext;
    private ArrayList<Map<Object, Object>> documentNotificationList;
    public Typeface tf_HELVETICA_CONEDENSED_BLACK = PreLoadFontsHelper.getInstance().
            typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK);
    public Typeface tf_HELVETICA_45_LIGHT = PreLoadFontsHelper.getInstance().
            typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_45_LIGHT);
    /**
     * The list must be non-null, since getItemCount and onBindViewHolder use it directly.
     */
    public DocumentNotificationListAdapter(Context context, ArrayList<Map<Object, Object>> notificationList) {
        mContext = context;
        documentNotificationList = notificationList;
    }


    public class DocumentNotificationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public AppCompatTextView txtSONumber, txtDate,txtFileType;
        public AppCompatImageView img_row;

        /**
         * Looks up the four views once per holder, applies typefaces and registers the holder as
         * the row's click handler.
         */
        public DocumentNotificationViewHolder(View itemView) {
            super(itemView);
            txtSONumber = (AppCompatTextView) itemView.findViewById(R.id.txtSONumber);
            txtDate = (AppCompatTextView) itemView.findViewById(R.id.txtDate);
            txtFileType = (AppCompatTextView) itemView.findViewById(R.id.txtFileType);
            img_row = (AppCompatImageView) itemView.findViewById(R.id.img_row);

            ApplyStyles();

            itemView.setOnClickListener(this);
        }

        private void ApplyStyles() {
            txtSONumber.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
            txtDate.setTypeface(tf_HELVETICA_45_LIGHT);
            txtFileType.setTypeface(tf_HELVETICA_45_LIGHT);

        }

        @Override
        public void onClick(View view) {

        }

    }
    @Override
    public DocumentNotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while leaving attachment to the RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.document_notification_list_item, parent, false);
        return new DocumentNotificationViewHolder(v);
    }

    @Override
    public void onBindViewHolder(DocumentNotificationViewHolder holder, int position) {
        // Every key read below must be present with a non-null value, or toString throws during
        // binding.
        Map<Object, Object> notification = documentNotificationList.get(position);

        // For example, order "12345" and segment "01" display as "12345-01".
        String strSoNo = notification.get("ServiceOrderNumber").toString().trim() + "-"
                + notification.get("ServiceOrderSegment").toString().trim();
        holder.txtSONumber.setText(strSoNo);
        // If the date cannot be parsed, the label is left empty instead of failing the bind.
        holder.txtDate.setText(convertDateFormat(notification.get("DateUploaded").toString().trim()));

        // Only "Images", "videos" and "others" (any case) set the label, with its first letter
        // upper-cased; for example, "video" becomes "Video". Any other FileType clears the
        // label. An empty resource string would throw on substring.
        if (notification.get("FileType").toString().trim().equalsIgnoreCase("Images")) {
            holder.txtFileType.setText(mContext.getResources().getString(R.string.images).substring(0, 1).toUpperCase() + mContext.getResources().getString(R.string.images).substring(1));
        } else if (notification.get("FileType").toString().trim().equalsIgnoreCase("videos")) {
            holder.txtFileType.setText(mContext.getResources().getString(R.string.video).substring(0, 1).toUpperCase() + mContext.getResources().getString(R.string.video).substring(1));
        } else if (notification.get("FileType").toString().trim().equalsIgnoreCase("others")) {
            holder.txtFileType.setText(mContext.getResources().getString(R.string.documents).substring(0, 1).toUpperCase() + mContext.getResources().getString(R.string.documents).substring(1));
        } else {
            holder.txtFileType.setText("");
        }

        // Images load the full file URL with a placeholder; every other type loads ThumbnailUrl
        // with no placeholder. The signature is the current time, so each bind gets a new cache
        // key and the image is fetched again rather than reused from Glide's cache.
        // thumbnail(0.5f) first shows a half-size version, and override decodes to the dimen_60
        // size on both sides, truncated to int.
        if (notification.get("FileType").toString().trim().equalsIgnoreCase("Images")) {
            RequestOptions requestOptions = new RequestOptions()
                    .signature(new ObjectKey(System.currentTimeMillis()))
                    .placeholder(R.drawable.ic_placeholder_sample)
                    .override((int) mContext.getResources().getDimension(R.dimen.dimen_60),
                            (int) mContext.getResources().getDimension(R.dimen.dimen_60));
            Glide.with(mContext).load(notification.get("FileUrl").toString().trim())
                    .apply(requestOptions)
                    .thumbnail(0.5f)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.img_row);
        }
        else {

            RequestOptions requestOptions = new RequestOptions()
                    .signature(new ObjectKey(System.currentTimeMillis()))
                    .override((int) mContext.getResources().getDimension(R.dimen.dimen_60),
                            (int) mContext.getResources().getDimension(R.dimen.dimen_60));
            Glide.with(mContext).load(notification.get("ThumbnailUrl").toString().trim())
                    .apply(requestOptions)
                    .thumbnail(0.5f)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.img_row);
        }
    }



    @Override
    public int getItemCount() {

        return documentNotificationList.size();
    }


    /**
     * Parses the text with ServiceDateFormat, then joins the date part, formatted with the
     * settings date pattern (given "dd-MMM-yyyy") and CULTURE_ID, to the time part in the app's
     * hour format with " | " between them. Any exception returns the empty string.
     */
    private String convertDateFormat(String strDate){
        String formattedDate="";
        try {
            formattedDate = AppConstants.FormatDateTimeFull(AppConstants.StringToDateTime(strDate,
                    AppConstants.ServiceDateFormat),SessionHelper.getDateFormatFromSettings(
                    "dd-MMM-yyyy"), AppConstants.CULTURE_ID)+" | "
                    +AppConstants.FormatDateTime(AppConstants.StringToDateTime(strDate,
                    AppConstants.ServiceDateFormat),AppConstants.getHourFormat());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return formattedDate;
    }
}
