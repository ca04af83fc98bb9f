/*
 * Stand-in for the listener of the same name of the android-pdf-viewer library
 * (com.github.barteksc:android-pdf-viewer), whose renderer can't be had here.
 */
package com.github.barteksc.pdfviewer.listener;

/** Called when the shown page changes (0-based page, and the number of pages). */
public interface OnPageChangeListener {

    void onPageChanged(int page, int pageCount);
}
