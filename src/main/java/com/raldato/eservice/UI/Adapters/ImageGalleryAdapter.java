/*
 * Binds each map row to a square cell. Keys are read through value, so a missing or null key reads
 * as an empty string. The cell size comes from the constructor width, the Status text switches the
 * three indicators, and localFile decides whether Glide loads a file or the placeholder is shown.
 * Each holder passes its clicks, with the current adapter position, to a single optional
 * ClickListener.
 */
package com.raldato.eservice.UI.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

/**
 * The image grid of DocumentGallery. A cell (image_gallery_list_item) is a RelativeLayout whose
 * first child is a FrameLayout holding, in this order, the image, the download mark, the upload
 * mark and a progress bar (DocumentGallery reaches the download mark and the progress bar by
 * index), then the image title below it. The marks follow the row's "Status": DownloadPending
 * shows the download mark, UploadPending the upload mark, Uploading and Downloading the progress
 * bar. The image is the local file when there is one, else a placeholder.
 */
public class ImageGalleryAdapter extends RecyclerView.Adapter<ImageGalleryAdapter.ViewHolder> {

    /**
     * Receives the adapter position and the whole cell view, not just the part that was tapped.
     */
    public interface ClickListener {
        void onItemClick(int position, View v);
    }

    private final Context context;
    private final ArrayList<Map<Object, Object>> images;
    /**
     * Half the grid width in pixels, using integer division: a width of 720 gives 360 px squares,
     * and 721 also gives 360.
     */
    private final int cellSize;
    private final int titleHeight;
    /**
     * Optional and can be set at any time; clicks are ignored while it is null.
     */
    private ClickListener clickListener;

    /** width is the width of the two-column grid, height the height of a title line (pixels). */
    public ImageGalleryAdapter(Context context, ArrayList<Map<Object, Object>> images, int width, int height) {
        this.context = context;
        this.images = images;
        this.cellSize = width / 2;
        this.titleHeight = height;
    }

    public void setOnItemClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.image_gallery_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Map<Object, Object> image = images.get(position);
        String status = value(image, "Status");
        // Layout params are changed in place on every bind, so every recycled cell gets the same
        // square size and title height.
        holder.frame.getLayoutParams().width = cellSize;
        holder.frame.getLayoutParams().height = cellSize;
        holder.txtTitle.getLayoutParams().height = titleHeight;
        holder.txtTitle.setText(value(image, "Title"));

        // The status is compared with enum names via toString; a missing status reads as "",
        // matches none of them, and leaves all three indicators hidden.
        holder.imgDownload.setVisibility(status.equals(AppConstants.AttachmentStatus.DownloadPending.toString()) ? View.VISIBLE : View.INVISIBLE);
        holder.imgUpload.setVisibility(status.equals(AppConstants.AttachmentStatus.UploadPending.toString()) ? View.VISIBLE : View.INVISIBLE);
        holder.progressBar.setVisibility(status.equals(AppConstants.AttachmentStatus.Uploading.toString())
                || status.equals(AppConstants.AttachmentStatus.Downloading.toString()) ? View.VISIBLE : View.INVISIBLE);

        File file = localFile(image);
        if (file != null) {
            Glide.with(context).load(file)
                    .apply(RequestOptions.centerCropTransform().placeholder(R.drawable.ic_image_placeholder))
                    .into(holder.imgImage);
        } else {
            // Clearing cancels any pending load for a recycled cell, so an image requested for an
            // earlier row cannot land on this one.
            Glide.with(context).clear(holder.imgImage);
            holder.imgImage.setImageResource(R.drawable.ic_image_placeholder);
        }
    }

    @Override
    public int getItemCount() {
        return images == null ? 0 : images.size();
    }

    /**
     * Tries FilePath first. If that is empty or names a file that does not exist, it builds a path
     * from FileName, ServiceOrderNumber and ServiceOrderSegment. A file is returned only if it
     * exists and is non-empty; otherwise the result is null and the placeholder is shown.
     */
    private File localFile(Map<Object, Object> image) {
        File file = null;
        if (!value(image, "FilePath").isEmpty()) {
            file = new File(value(image, "FilePath"));
        }
        if ((file == null || !file.exists()) && !value(image, "FileName").isEmpty()) {
            file = new File(AppConstants.GetImageFilePath(context, value(image, "FileName"),
                    value(image, "ServiceOrderNumber"), value(image, "ServiceOrderSegment")));
        }
        return file != null && file.exists() && file.length() > 0 ? file : null;
    }

    private static String value(Map<Object, Object> map, String key) {
        // Returns "" for a missing key or a null value, untrimmed, so callers can use equals and
        // isEmpty without null checks.
        return map.get(key) == null ? "" : map.get(key).toString();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final FrameLayout frame;
        final ImageView imgImage, imgDownload, imgUpload;
        final ProgressBar progressBar;
        final TextView txtTitle;

        ViewHolder(View itemView) {
            super(itemView);
            RelativeLayout root = (RelativeLayout) itemView;
            // The frame is found by child index rather than by id, so it must stay the first child
            // of the cell layout.
            frame = (FrameLayout) root.getChildAt(0);
            imgImage = itemView.findViewById(R.id.imgGalleryImage);
            imgDownload = itemView.findViewById(R.id.imgGalleryDownload);
            imgUpload = itemView.findViewById(R.id.imgGalleryUpload);
            progressBar = itemView.findViewById(R.id.progressGallery);
            txtTitle = itemView.findViewById(R.id.txtGalleryTitle);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // Ignores clicks when no listener is set or when the item has no position, for example
            // after it has been removed.
            if (clickListener != null && position != RecyclerView.NO_POSITION) {
                clickListener.onItemClick(position, itemView);
            }
        }
    }
}
