/*
 * Stand-in for SwappingHolder of recyclerview-multiselect (com.bignerdranch.android), which is
 * served but built on the old support library and so cannot link with androidx RecyclerView.
 */
package com.bignerdranch.android.multiselector;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row bound to the MultiSelector of its adapter. */
public class SwappingHolder extends RecyclerView.ViewHolder implements SelectableHolder {

    public SwappingHolder(View itemView, MultiSelector multiSelector) {
        super(itemView);
    }
}
