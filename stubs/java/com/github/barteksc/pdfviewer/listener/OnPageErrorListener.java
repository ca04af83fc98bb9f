/*
 * Stand-in for the listener of the same name of the android-pdf-viewer library
 * (com.github.barteksc:android-pdf-viewer), whose renderer can't be had here.
 */
package com.github.barteksc.pdfviewer.listener;

/** Called when a page cannot be shown. */
public interface OnPageErrorListener {

    void onPageError(int page, Throwable t);
}
