package com.raldato.eservice.interfaces;

import androidx.recyclerview.widget.RecyclerView;

import com.bignerdranch.android.multiselector.SelectableHolder;
import com.raldato.eservice.Entities.SelectedData;

/**
 * Selection events of the document gallery rows (GallaryViewAdapter and its MultipleSelectAdapter
 * groups).
 */
public interface MultiSelectorListener {

    /** A long press entered (isSelected true) or left selection mode on the row of data. */
    void onLongPress(SelectableHolder viewHolder, boolean isSelected, SelectedData data);

    /**
     * A row was tapped. isSolved and isChecked are the row's selection flags after the tap;
     * isEditCheckBoxEnabled is true when the tap toggled the row's check box in selection mode.
     */
    void onClick(RecyclerView.ViewHolder viewHolder, boolean isSolved, int position, boolean isChecked, boolean isEditCheckBoxEnabled, SelectedData selectedData);

    /** As onClick, for a row of the group at outerPosition of the gallery. */
    void onGallaryClick(RecyclerView.ViewHolder viewHolder, boolean isSolved, int position, boolean isChecked, boolean isEditCheckBoxEnabled, int outerPosition, SelectedData selectedData);

    /** The add-title action of a document row was chosen. */
    void onAddDocumentTitlelick(SelectedData selectedData);
}
