package com.raldato.eservice.BusinessObjects;

/**
 * Completion callback of background work: the result is whatever the caller agreed on (a Boolean,
 * a String, a LatLng, a number, or null).
 */
public interface ICallBackHelper {
    void callBack(Object result);
}
