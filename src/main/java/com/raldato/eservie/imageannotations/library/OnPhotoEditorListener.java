package com.raldato.eservie.imageannotations.library;

import android.view.View;

/** Events of a PhotoEditor. */
public interface OnPhotoEditorListener {

    /** A text label was tapped: its root view, its text ("<number>.<comment>") and colour. */
    void onEditTextChangeListener(View rootView, String text, int colorCode);

    /** A stroke or label was added; numberOfAddedViews counts the undoable views now on the image. */
    void onAddViewListener(ViewType viewType, int numberOfAddedViews);

    /** A stroke or label was undone. */
    void onRemoveViewListener(int numberOfAddedViews);

    /** A stroke starts, or a label is touched to be moved. */
    void onStartViewChangeListener(ViewType viewType);

    /** A stroke ends, or a label is let go. */
    void onStopViewChangeListener(ViewType viewType);
}
