package com.ralnono.eforms.misc.helper

import android.os.Handler
import android.os.Looper
import com.ralnono.eforms.listener.ICallBackHelper

/**
 * A callback helper for handling the completion of a template save operation.
 *
 * This class implements the `ICallBackHelper` interface to receive a callback from
 * an asynchronous save task. After the callback is received, it waits three seconds
 * before running [DelayedSaveCallback] with the result. The delay is scheduled on the main
 * looper, so the callback may arrive on any thread.
 *
 * @property owner The `SaveTemplateTask` instance that owns this callback.
 */
internal class SaveTemplateCallback(val owner: SaveTemplateTask) : ICallBackHelper {

    /**
     * This callback is invoked by an asynchronous task to signal its completion.
     *
     * The received data must be a non-null `Boolean`; it is handed on after a fixed 3-second delay.
     */
    override fun callBack(data: Any?) {
        // A null or non-Boolean value makes this cast throw, so nothing is scheduled.
        val result = data as Boolean
        // 3 * 1000L gives 3000 ms.
        Handler(Looper.getMainLooper()).postDelayed(DelayedSaveCallback(this, result), 3 * 1000L)
    }
}
