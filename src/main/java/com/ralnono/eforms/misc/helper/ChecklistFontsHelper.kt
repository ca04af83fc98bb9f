package com.ralnono.eforms.misc.helper

import android.content.Context
import android.graphics.Typeface
import java.util.concurrent.ConcurrentHashMap

/**
 * Loads the font files of the app's assets folder "fonts" once (at app start) and keeps each
 * Typeface under its asset path, e.g. "fonts/name.ttf".
 */
class ChecklistFontsHelper private constructor() {

    private val typefaces = ConcurrentHashMap<String, Typeface>()

    fun loadFonts(context: Context) {
        val files = context.assets.list(FONTS_FOLDER) ?: return
        for (file in files) {
            if (!file.endsWith(".ttf", true) && !file.endsWith(".otf", true)) {
                continue
            }
            val path = "$FONTS_FOLDER/$file"
            try {
                typefaces[path] = Typeface.createFromAsset(context.assets, path)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** The loaded Typeface of an asset path ("fonts/name.ttf") or file name ("name.ttf"), or null. */
    fun getTypeface(fontName: String): Typeface? =
        typefaces[fontName] ?: typefaces["$FONTS_FOLDER/$fontName"]

    companion object {
        private const val FONTS_FOLDER = "fonts"

        private var instance: ChecklistFontsHelper? = null

        @Synchronized
        fun getInstance(): ChecklistFontsHelper {
            if (instance == null) {
                instance = ChecklistFontsHelper()
            }
            return instance!!
        }
    }
}
