package com.ralnono.eforms.viewmodel

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.ralnono.eforms.misc.helper.ChecklistFontsHelper

/**
 * Fonts and drawables of the forms screens. The fonts are the app's font assets loaded by
 * ChecklistFontsHelper; a font that is not there falls back to the system font.
 */
internal object FormStyle {

    private const val FONT_REGULAR = "HelveticaNeue55Roman.ttf"
    private const val FONT_MEDIUM = "HelveticaNeueLTStd65Medium.ttf"
    private const val FONT_HEADING = "HelveticaCondensedBlack.ttf"

    /** Answers, list rows and messages. */
    fun regular(): Typeface = font(FONT_REGULAR, Typeface.DEFAULT)

    /** Question titles and buttons. */
    fun medium(): Typeface = font(FONT_MEDIUM, Typeface.DEFAULT_BOLD)

    /** Screen and section titles. */
    fun heading(): Typeface = font(FONT_HEADING, Typeface.DEFAULT_BOLD)

    fun drawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    fun color(context: Context, id: Int): Int = ContextCompat.getColor(context, id)

    private fun font(name: String, fallback: Typeface): Typeface =
        try {
            ChecklistFontsHelper.getInstance().getTypeface(name) ?: fallback
        } catch (e: Exception) {
            fallback
        }
}
