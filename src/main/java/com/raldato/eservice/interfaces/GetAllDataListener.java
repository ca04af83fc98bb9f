package com.raldato.eservice.interfaces;

/**
 * Told by DocumentManagementActivity when the file list of a tab has been loaded (from the server
 * or the local store), or that loading the given file type failed.
 */
public interface GetAllDataListener {

    void onWebServiceSueess();

    void onWebServiceFailed(String fileType);
}
