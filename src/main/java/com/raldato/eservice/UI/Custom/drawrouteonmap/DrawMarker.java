package com.raldato.eservice.UI.Custom.drawrouteonmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Puts a titled marker with a drawable icon on a map (the start and end of a travel route).
 */
public class DrawMarker {

    /** Icon side in dp when the drawable has no size of its own (a shape). */
    private static final int DEFAULT_ICON_DP = 32;

    private static DrawMarker instance;

    private Context context;

    private DrawMarker(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static DrawMarker getInstance(Context context) {
        if (instance == null) {
            instance = new DrawMarker(context);
        }
        return instance;
    }

    /**
     * Adds a marker at location. Nothing is drawn without a map or a location; a drawable that
     * cannot be loaded leaves the map's default marker icon.
     */
    public void draw(GoogleMap googleMap, LatLng location, int resDrawable, String title) {
        if (googleMap == null || location == null) {
            return;
        }
        MarkerOptions options = new MarkerOptions().position(location).title(title);
        BitmapDescriptor icon = iconOf(resDrawable);
        if (icon != null) {
            options.icon(icon);
        }
        googleMap.addMarker(options);
    }

    /** The drawable drawn into a bitmap, so that shapes and vectors work as well as bitmaps. */
    private BitmapDescriptor iconOf(int resDrawable) {
        try {
            Drawable drawable = ContextCompat.getDrawable(context, resDrawable);
            if (drawable == null) {
                return null;
            }
            if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
                return BitmapDescriptorFactory.fromBitmap(((BitmapDrawable) drawable).getBitmap());
            }
            int defaultSize = Math.round(DEFAULT_ICON_DP * context.getResources().getDisplayMetrics().density);
            int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : defaultSize;
            int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : defaultSize;
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            return BitmapDescriptorFactory.fromBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
