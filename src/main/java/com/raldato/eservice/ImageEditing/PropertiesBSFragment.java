/*
 * Builds a bottom sheet in code, with no layout file, and forwards every brush change to the
 * Properties listener set through setPropertiesChangeListener. onCreateView lays out a swatch row
 * from COLORS and two seek bars. A swatch click reports its colour and closes the sheet, while the
 * seek bars keep it open and report through onProgressChanged, which tells the two bars apart by
 * identity. With no listener set, every change is dropped.
 */
package com.raldato.eservice.ImageEditing;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet to change the brush: a row of colours, the opacity (0 to 100) and the brush size
 * (1 to 100 pixels). Each change goes straight to the Properties listener.
 */
public class PropertiesBSFragment extends BottomSheetDialogFragment implements SeekBar.OnSeekBarChangeListener {

    /** The colours offered for the brush and for text labels. */
    static final int[] COLORS = {Color.RED, Color.BLACK, Color.WHITE, Color.BLUE, Color.GREEN, Color.YELLOW, Color.MAGENTA};

    /**
     * Receiver of the sheet's changes: colorCode is one of the ARGB ints in COLORS, opacity runs
     * from 0 to 100 as the seek bar gives it, and brush size is at least 1.
     */
    public interface Properties {
        void onColorChanged(int colorCode);

        void onOpacityChanged(int opacity);

        void onBrushSizeChanged(int brushSize);
    }

    private Properties mProperties;
    private SeekBar sbOpacity, sbBrushSize;

    public PropertiesBSFragment() {
        // Required empty public constructor
    }

    /**
     * Each callback reads this field when it fires, so a listener set later gets the changes from
     * then on.
     */
    public void setPropertiesChangeListener(Properties properties) {
        mProperties = properties;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int padding = dp(16);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        root.addView(label("Colour"));
        LinearLayout colours = new LinearLayout(getContext());
        colours.setOrientation(LinearLayout.HORIZONTAL);
        colours.setGravity(Gravity.CENTER_VERTICAL);
        // The loop variable is final so that each anonymous click listener captures the colour of
        // its own swatch.
        for (final int color : COLORS) {
            View swatch = new View(getContext());
            swatch.setBackgroundColor(color);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(36), dp(36));
            params.setMargins(dp(4), dp(4), dp(4), dp(4));
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mProperties != null) {
                        mProperties.onColorChanged(color);
                    }
                    // Closing right after the pick means one colour per opening of the sheet.
                    dismiss();
                }
            });
            colours.addView(swatch, params);
        }
        root.addView(colours);

        root.addView(label("Opacity"));
        sbOpacity = new SeekBar(getContext());
        sbOpacity.setMax(100);
        // The starting value is set before the listener is attached on the next line, so building
        // the view reports nothing.
        sbOpacity.setProgress(100);
        sbOpacity.setOnSeekBarChangeListener(this);
        root.addView(sbOpacity);

        root.addView(label("Brush size"));
        sbBrushSize = new SeekBar(getContext());
        sbBrushSize.setMax(100);
        // Starts at 25 without a report, so the bar does not reflect the caller's current brush
        // size.
        sbBrushSize.setProgress(25);
        sbBrushSize.setOnSeekBarChangeListener(this);
        root.addView(sbBrushSize);
        return root;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is ignored, so a programmatic setProgress after creation is reported too.
        if (mProperties == null) {
            return;
        }
        if (seekBar == sbOpacity) {
            mProperties.onOpacityChanged(progress);
        } else if (seekBar == sbBrushSize) {
            // The bar can reach 0, but the size is clamped: 0 becomes 1, while 1 to 100 pass
            // through unchanged.
            mProperties.onBrushSizeChanged(Math.max(1, progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    private TextView label(String text) {
        TextView label = new TextView(getContext());
        label.setText(text);
        label.setPadding(0, dp(8), 0, dp(4));
        return label;
    }

    private int dp(int value) {
        // Converts dp to whole pixels by rounding; at density 2.75, dp(16) gives 44 and dp(36)
        // gives 99.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
