/*
 * Binds each FilePickerData item to a cell and reuses the recycled view when one is given. The
 * check mark follows the item's selected flag, and selectedMode, fixed at construction, picks what
 * the cell shows. A tap does not change selection here: it passes the position to the callback.
 * The mark only changes once the item is updated and getView runs again for that cell.
 */
package com.raldato.eservice.customImagePicker.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.raldato.eservice.R;
import com.raldato.eservice.customImagePicker.listeners.ViewSelectionCallback;
import com.raldato.eservice.customImagePicker.model.FilePickerData;

import java.io.File;
import java.util.ArrayList;

/**
 * The cells of the custom picker. Modes 1 (images) and 2 (videos) show a thumbnail in row_layout,
 * videos with a play mark; mode 3 (documents) shows the file name in document_custom_list_item.
 * Selected items carry a check mark. A tap is handed to the ViewSelectionCallback, which decides
 * whether the item may be selected.
 */
public class GridViewAdapter extends ArrayAdapter<FilePickerData> {

    private final Context context;
    private final int layoutResourceId;
    private final ArrayList<FilePickerData> items;
    private final int mainLimit;
    private final ViewSelectionCallback viewSelectionCallback;
    /**
     * A value of 3 picks the document cell; any other value takes the thumbnail branch, and only 2
     * shows the play mark.
     */
    private final int selectedMode;

    public GridViewAdapter(Context context, int layoutResourceId, ArrayList<FilePickerData> items, int mainLimit,
                           ViewSelectionCallback viewSelectionCallback, int selectedMode) {
        super(context, layoutResourceId, items);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.items = items;
        this.mainLimit = mainLimit;
        this.viewSelectionCallback = viewSelectionCallback;
        this.selectedMode = selectedMode;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled cell keeps the state of its last item, so the check mark, play mark, content
        // and listener are all set again below, not only on inflate.
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(context).inflate(layoutResourceId, parent, false);
        }
        FilePickerData item = items.get(position);
        ImageView imgSelected = row.findViewById(R.id.imgPickerSelected);
        imgSelected.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);

        // The layout must hold imgPickerSelected, plus txtPickerDocumentName in mode 3 or
        // imgPickerThumbnail and imgPickerVideo otherwise; a missing id makes findViewById return
        // null and the next call throw.
        if (selectedMode == 3) {
            TextView txtName = row.findViewById(R.id.txtPickerDocumentName);
            txtName.setText(item.getName());
        } else {
            ImageView imgThumbnail = row.findViewById(R.id.imgPickerThumbnail);
            ImageView imgVideo = row.findViewById(R.id.imgPickerVideo);
            imgVideo.setVisibility(selectedMode == 2 ? View.VISIBLE : View.GONE);
            // Glide decodes the file at the item's path off the main thread and shows the
            // placeholder until it is ready; a new load into the same ImageView replaces the one
            // left from a recycled cell.
            Glide.with(context)
                    .load(new File(item.getPath()))
                    .apply(RequestOptions.centerCropTransform().placeholder(R.drawable.ic_image_placeholder))
                    .into(imgThumbnail);
        }

        // A fresh listener on each bind captures this position, so a recycled cell reports its
        // current item and not the one it showed before.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewSelectionCallback.showViewSelection(position);
            }
        });
        return row;
    }
}
