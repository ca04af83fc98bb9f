/*
 * A JobIntentService whose onHandleWork returns at once for each work item.
 */
package com.raldato.eservice.UI.Services;

import android.content.Intent;

import androidx.core.app.JobIntentService;

public class UploadJobIntentService extends JobIntentService {

    @Override
    protected void onHandleWork(Intent intent) {
    }
}
