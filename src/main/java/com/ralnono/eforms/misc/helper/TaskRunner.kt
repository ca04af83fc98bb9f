package com.ralnono.eforms.misc.helper

import android.os.Handler
import android.os.Looper
import com.ralnono.eforms.listener.ICallBackHelper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Threads of the library's calls: network and database work never runs on the main thread, and
 * every reply reaches its callback on the main thread (callers show dialogs and change views there).
 */
internal object TaskRunner {

    private val executor: ExecutorService = Executors.newCachedThreadPool()

    /** Runs block on the calling thread, or on a worker thread when called on the main thread. */
    fun run(block: () -> Unit) {
        val guarded = Runnable {
            try {
                block()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            executor.execute(guarded)
        } else {
            guarded.run()
        }
    }

    /** Hands data to the callback on the main thread. */
    fun reply(callback: ICallBackHelper?, data: Any?) {
        if (callback == null) {
            return
        }
        Handler(Looper.getMainLooper()).post { callback.callBack(data) }
    }

    /** Runs action on the main thread (now when already there). */
    fun onMain(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action()
        } else {
            Handler(Looper.getMainLooper()).post(action)
        }
    }
}
