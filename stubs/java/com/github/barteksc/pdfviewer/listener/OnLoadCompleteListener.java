/*
 * Stand-in for the listener of the same name of the android-pdf-viewer library
 * (com.github.barteksc:android-pdf-viewer), whose renderer can't be had here.
 */
package com.github.barteksc.pdfviewer.listener;

/** Called once a document has been loaded, with its number of pages. */
public interface OnLoadCompleteListener {

    void loadComplete(int nbPages);
}
