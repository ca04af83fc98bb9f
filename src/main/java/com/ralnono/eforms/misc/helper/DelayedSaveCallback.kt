package com.ralnono.eforms.misc.helper

/**
 * Posted by SaveTemplateCallback: hands the save result to its task on the main thread.
 */
internal class DelayedSaveCallback(private val callback: SaveTemplateCallback, private val result: Boolean) : Runnable {
    override fun run() {
        callback.owner.finish(result)
    }
}
