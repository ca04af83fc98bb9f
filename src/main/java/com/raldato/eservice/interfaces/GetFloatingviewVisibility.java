package com.raldato.eservice.interfaces;

/** Shows or hides the floating action bar of a document gallery (hidden while rows are selected). */
public interface GetFloatingviewVisibility {

    void setFloatingViewVisibility(boolean visible);
}
