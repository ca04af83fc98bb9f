/*
 * Stand-in for SelectableHolder of recyclerview-multiselect (com.bignerdranch.android), which is
 * served but built on the old support library and so cannot link with androidx RecyclerView.
 */
package com.bignerdranch.android.multiselector;

/** A RecyclerView row that can take part in a multiple selection. */
public interface SelectableHolder {
}
