package com.raldato.eservice.customImagePicker.listeners;

/** Told when the item at position of the picker grid is tapped (to select or deselect it). */
public interface ViewSelectionCallback {

    void showViewSelection(int position);
}
