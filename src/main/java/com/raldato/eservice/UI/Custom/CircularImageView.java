/*
 * Clips everything the image view draws, background included, to a centred circle. onSizeChanged
 * rebuilds the circle path for each new size, and draw wraps the normal drawing in that clip.
 */
package com.raldato.eservice.UI.Custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose content and background are drawn inside the largest circle that fits the
 * view (the employee picture in the drawer header).
 */
public class CircularImageView extends AppCompatImageView {

    private final Path clip = new Path();

    public CircularImageView(Context context) {
        super(context);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clip.reset();
        // The circle is centred, with a radius of half the shorter side. A 120 x 80 view gets a
        // circle at (60, 40) with radius 40, so the ends of the longer side are cut off.
        clip.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        // Before the first size change the path is empty, and clipping to it would hide
        // everything, so the view draws unclipped.
        if (clip.isEmpty()) {
            super.draw(canvas);
            return;
        }
        // Restoring to the saved count keeps the clip from reaching whatever the parent draws
        // after this view.
        int save = canvas.save();
        canvas.clipPath(clip);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
