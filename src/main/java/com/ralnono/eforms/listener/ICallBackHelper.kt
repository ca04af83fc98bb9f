package com.ralnono.eforms.listener

/**
 * Reply of an asynchronous forms call. What data holds depends on the call (a status map, a
 * Boolean, a count); see the function that takes the callback.
 */
interface ICallBackHelper {
    fun callBack(data: Any?)
}
