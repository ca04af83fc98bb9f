package com.raldato.eservice.UI.Helper;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import com.ralnono.eforms.misc.helper.ChecklistFontsHelper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide cache of the app's fonts, keyed by their asset path (the AppConstants.FONTNAME_*
 * values, e.g. "fonts/Helvetica45Light.ttf"). Login and the image picker load them with
 * preLoadFonts; screens and adapters read them with typeFace_Having_FontName, often in field
 * initialisers, i.e. before preLoadFonts may have run. Until then the fonts that the forms
 * library's ChecklistFontsHelper loaded from the same assets folder at process start are used.
 */
public class PreLoadFontsHelper {

    private static final String FONTS_FOLDER = "fonts";

    private static PreLoadFontsHelper instance;

    private final Map<String, Typeface> typefaces = new ConcurrentHashMap<>();

    public static synchronized PreLoadFontsHelper getInstance() {
        if (instance == null) {
            instance = new PreLoadFontsHelper();
        }
        return instance;
    }

    private PreLoadFontsHelper() {
    }

    /**
     * Loads every .ttf/.otf file of assets/fonts, keyed "fonts/file". A file that cannot be read is
     * skipped; a missing folder loads nothing.
     */
    public void preLoadFonts(Context context) {
        AssetManager assets = context.getAssets();
        String[] files;
        try {
            files = assets.list(FONTS_FOLDER);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (files == null) {
            return;
        }
        for (String file : files) {
            String lower = file.toLowerCase();
            if (!lower.endsWith(".ttf") && !lower.endsWith(".otf")) {
                continue;
            }
            String path = FONTS_FOLDER + "/" + file;
            if (typefaces.containsKey(path)) {
                continue;
            }
            try {
                typefaces.put(path, Typeface.createFromAsset(assets, path));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The Typeface of an asset path ("fonts/name.ttf") or file name ("name.ttf"), or null when it
     * is not loaded (TextView.setTypeface(null) then keeps the default font).
     */
    public Typeface typeFace_Having_FontName(String fontName) {
        if (fontName == null) {
            return null;
        }
        Typeface typeface = typefaces.get(fontName);
        if (typeface == null) {
            typeface = typefaces.get(FONTS_FOLDER + "/" + fontName);
        }
        if (typeface == null) {
            try {
                typeface = ChecklistFontsHelper.Companion.getInstance().getTypeface(fontName);
            } catch (Throwable t) {
                // The forms library's helper is only a fallback.
                typeface = null;
            }
        }
        return typeface;
    }
}
