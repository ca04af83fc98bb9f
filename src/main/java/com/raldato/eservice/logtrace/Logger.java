/*
 * Shared contract for writing one log entry tagged with a module name.
 */
package com.raldato.eservice.logtrace;

import android.content.Context;

public interface Logger {
    void saveLog(Context context, String logData,String logModule);
}
