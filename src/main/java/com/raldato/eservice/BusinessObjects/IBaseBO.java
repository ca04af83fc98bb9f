/*
 * Declares a single no-argument, no-result operation, CancelRequest.
 */
package com.raldato.eservice.BusinessObjects;

public interface IBaseBO {
    void CancelRequest();
}
