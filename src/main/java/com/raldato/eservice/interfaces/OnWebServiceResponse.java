package com.raldato.eservice.interfaces;

/** End of one file transfer: failure, or success with the file's size. */
public interface OnWebServiceResponse {

    void onFailure();

    void onSuccess(float fileSize);
}
