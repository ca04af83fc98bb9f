/*
 * Builds one Path from touch events and paints it with a round-capped black stroke, both on screen
 * in onDraw and into a bitmap on request. onTouchEvent starts a stroke on down, curves it on move
 * and ends it on up, setting isSigned. It tells an optional OnSignedListener when a stroke starts,
 * when it ends and when the pad is cleared.
 */
package com.raldato.eservice.UI.Custom.signaturepad.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A view to sign on with a finger or a stylus. Strokes are smoothed through the midpoints of the
 * touch points and drawn in black. isSigned turns true with the first stroke and false on clear.
 */
public class SignaturePad extends View {

    /** True once something has been drawn since the pad was created or cleared. */
    public boolean isSigned;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * The previous touch point, which each move uses as the curve's control point.
     */
    private float lastX, lastY;
    private OnSignedListener onSignedListener;

    public SignaturePad(Context context) {
        this(context, null);
    }

    public SignaturePad(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The width is 3 dp, so the line keeps its physical width at any density; at a density of
        // 2 it is 6 pixels.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setOnSignedListener(OnSignedListener listener) {
        this.onSignedListener = listener;
    }

    public boolean isEmpty() {
        return !isSigned;
    }

    public void clear() {
        path.reset();
        isSigned = false;
        invalidate();
        if (onSignedListener != null) {
            onSignedListener.onClear();
        }
    }

    /** The strokes on a transparent background, at the size of the view. */
    public Bitmap getTransparentSignatureBitmap() {
        // A view not yet laid out has a width or height of 0, which createBitmap rejects, so each
        // side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);
        canvas.drawPath(path, paint);
        return bitmap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the gesture while the user signs;
                    // the hold is released again on up.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                path.moveTo(x, y);
                lastX = x;
                lastY = y;
                if (onSignedListener != null) {
                    onSignedListener.onStartSigning();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Each segment ends at the midpoint of the previous and new points, so the joined
                // curves meet smoothly. From (10, 10) to (20, 30), the segment ends at (15, 20).
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // A tap leaves a dot.
                path.lineTo(x + 0.1f, y + 0.1f);
                // Only a finished stroke marks the pad as signed; a down without an up leaves a
                // point in the path but isSigned stays false.
                isSigned = true;
                invalidate();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                if (onSignedListener != null) {
                    onSignedListener.onSigned();
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    public interface OnSignedListener {

        void onStartSigning();

        void onSigned();

        void onClear();
    }
}
