/*
 * Queues work to a JobIntentService under one fixed job ID, which JobIntentService needs to stay
 * the same for all work sent to a class; each handled item is only logged.
 */
package com.raldato.eservice.UI.Services.location_alert;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.JobIntentService;

public class PostJobIntentService extends JobIntentService {

    private static final int UNIQUE_JOB_ID = 1337;

    static void enqueueWork(Context ctxt, Intent i) {
        enqueueWork(ctxt, PostJobIntentService.class, UNIQUE_JOB_ID, i);
    }

    @Override
    public void onHandleWork(Intent i) {
        try {
            Log.d("PostJobIntentService", "onHandleWork: ");
        } catch (Exception e) {
            Log.e(getClass().getName(), "Exception in download", e);
        }
    }
}
