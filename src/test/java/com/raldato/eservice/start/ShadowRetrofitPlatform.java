package com.raldato.eservice.start;

import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.Executor;

/**
 * On a device Retrofit picks its Android platform, which answers an enqueued call on the main
 * thread; on the JVM under Robolectric it would answer on OkHttp's thread. This gives the tests the
 * device's main-thread answer (the same executor as Retrofit's Android platform).
 */
@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
public class ShadowRetrofitPlatform {

    @Implementation
    protected Executor defaultCallbackExecutor() {
        Handler mainThread = new Handler(Looper.getMainLooper());
        return mainThread::post;
    }
}
