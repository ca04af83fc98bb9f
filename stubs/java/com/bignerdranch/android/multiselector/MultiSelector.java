/*
 * Stand-in for MultiSelector of recyclerview-multiselect (com.bignerdranch.android), which is
 * served but built on the old support library and so cannot link with androidx RecyclerView.
 */
package com.bignerdranch.android.multiselector;

/** The selection that the rows of one adapter share. */
public class MultiSelector {
}
