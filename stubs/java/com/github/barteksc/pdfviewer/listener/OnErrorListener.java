/*
 * Stand-in for the listener of the same name of the android-pdf-viewer library
 * (com.github.barteksc:android-pdf-viewer), whose renderer can't be had here.
 */
package com.github.barteksc.pdfviewer.listener;

/** Called when the document cannot be loaded. */
public interface OnErrorListener {

    void onError(Throwable t);
}
