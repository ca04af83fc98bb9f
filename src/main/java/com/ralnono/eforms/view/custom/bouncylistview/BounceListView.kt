package com.ralnono.eforms.view.custom.bouncylistview

import android.content.Context
import android.util.AttributeSet
import android.widget.ListView

/**
 * A ListView that may be pulled a little past its first and last row and springs back, as the
 * forms library's lists do.
 */
class BounceListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.listViewStyle
) : ListView(context, attrs, defStyleAttr) {

    /** How far (pixels) the list may be pulled past its ends. */
    private val maxOverScroll = (MAX_OVERSCROLL_DP * context.resources.displayMetrics.density).toInt()

    init {
        overScrollMode = OVER_SCROLL_ALWAYS
    }

    override fun overScrollBy(
        deltaX: Int, deltaY: Int, scrollX: Int, scrollY: Int, scrollRangeX: Int, scrollRangeY: Int,
        maxOverScrollX: Int, maxOverScrollY: Int, isTouchEvent: Boolean
    ): Boolean = super.overScrollBy(
        deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScroll, isTouchEvent
    )

    companion object {
        private const val MAX_OVERSCROLL_DP = 60
    }
}
