/*
 * Keeps each finished stroke as a Path with the Paint it was begun with, in strokes, and keeps
 * undone strokes in redoStrokes. Every change to strokes replays them in order into the layer
 * bitmap through redraw, and onDraw copies that layer to the screen and adds the stroke in
 * progress. newPaint builds the Paint at ACTION_DOWN from the mode, colour, size and opacity set
 * at that moment, so a setter changes only strokes begun after it. The layer exists once
 * onSizeChanged reports a nonzero size; before that, redraw only invalidates.
 */
package com.raldato.eservie.imageannotations.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawing layer over the image. It takes touches only in brush drawing mode; each touch from
 * down to up is one stroke, drawn with the brush colour, size and opacity, or erasing earlier
 * strokes in eraser mode. Strokes are kept so that they can be undone and redone; they are drawn
 * into a bitmap of their own, so the eraser clears strokes and never the image below.
 */
class BrushDrawingView extends View {

    /**
     * Called at each stroke's ACTION_DOWN (onStartDrawing). At ACTION_UP or ACTION_CANCEL, once
     * the stroke is stored, onStopDrawing is called and then onStrokeAdded.
     */
    interface BrushViewChangeListener {
        void onStartDrawing();

        void onStopDrawing();

        void onStrokeAdded();
    }

    /**
     * Its paint carries either the colour, width and alpha, or the CLEAR mode that marks an eraser
     * stroke.
     */
    private static final class Stroke {
        final Path path;
        final Paint paint;

        Stroke(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }
    }

    /**
     * Oldest first; the layer is always their replay in this order.
     */
    private final List<Stroke> strokes = new ArrayList<>();
    /**
     * Used as a stack: the last undone stroke is at the end and is the first one redone.
     */
    private final List<Stroke> redoStrokes = new ArrayList<>();
    /**
     * Non-null only between ACTION_DOWN and ACTION_UP or ACTION_CANCEL.
     */
    private Stroke current;
    private float lastX, lastY;
    private boolean drawingMode;
    private boolean eraserMode;
    private int color = Color.RED;
    private int opacity = 255;
    private float brushSize;
    private float eraserSize;
    private Bitmap layer;
    private Canvas layerCanvas;
    private BrushViewChangeListener listener;

    BrushDrawingView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        brushSize = 5 * density;
        eraserSize = 25 * density;
        // Hidden until drawing mode or the eraser is switched on. Turning drawing mode off later
        // leaves the view visible, but it no longer takes touches.
        setVisibility(GONE);
    }

    void setListener(BrushViewChangeListener listener) {
        this.listener = listener;
    }

    void setBrushDrawingMode(boolean drawingMode) {
        this.drawingMode = drawingMode;
        if (drawingMode) {
            eraserMode = false;
            setVisibility(VISIBLE);
        }
    }

    boolean isDrawingMode() {
        return drawingMode;
    }

    /**
     * Eraser mode holds until setColor, setOpacity, setBrushSize or setBrushDrawingMode(true)
     * clears it.
     */
    void brushEraser() {
        drawingMode = true;
        eraserMode = true;
        setVisibility(VISIBLE);
    }

    void setColor(int color) {
        this.color = color;
        eraserMode = false;
    }

    /** 0 (transparent) to 100 (opaque). */
    void setOpacity(int opacity) {
        // Scales 0..100 to the 0..255 alpha: 50 gives round(127.5) = 128 and 100 gives 255. 120
        // would give 306 and is clamped to 255; negatives become 0.
        this.opacity = Math.max(0, Math.min(255, Math.round(opacity * 2.55f)));
        eraserMode = false;
    }

    void setBrushSize(float brushSize) {
        this.brushSize = brushSize;
        eraserMode = false;
    }

    /**
     * Moves the newest stroke onto the redo stack and rebuilds the layer. Returns whether strokes
     * remain; on an empty list it changes nothing and returns false.
     */
    boolean undo() {
        if (!strokes.isEmpty()) {
            redoStrokes.add(strokes.remove(strokes.size() - 1));
            redraw();
        }
        return !strokes.isEmpty();
    }

    /**
     * Returns whether undone strokes remain to redo.
     */
    boolean redo() {
        if (!redoStrokes.isEmpty()) {
            strokes.add(redoStrokes.remove(redoStrokes.size() - 1));
            redraw();
        }
        return !redoStrokes.isEmpty();
    }

    /**
     * Called when another undoable item is added elsewhere, so that a redo cannot put a stroke
     * back after it.
     */
    void clearRedo() {
        redoStrokes.clear();
    }

    void clearAll() {
        strokes.clear();
        redoStrokes.clear();
        current = null;
        redraw();
    }

    private Paint newPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The eraser Paint has no colour; its CLEAR mode zeroes the pixels it covers, and isEraser
        // tells strokes apart by that mode alone.
        if (eraserMode) {
            paint.setStrokeWidth(eraserSize);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            paint.setStrokeWidth(brushSize);
            // setColor also sets the alpha from the colour, so setAlpha must come after it for the
            // opacity to hold.
            paint.setColor(color);
            paint.setAlpha(opacity);
        }
        return paint;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            // The layer is rebuilt at the new size, and the strokes are replayed at their old
            // coordinates without scaling.
            layer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            layerCanvas = new Canvas(layer);
            redraw();
        }
    }

    private void redraw() {
        if (layerCanvas != null) {
            // Clearing to transparent first means erased areas show the image below, and undone
            // strokes vanish.
            layer.eraseColor(Color.TRANSPARENT);
            for (Stroke stroke : strokes) {
                layerCanvas.drawPath(stroke.path, stroke.paint);
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the touch to other views.
        if (!drawingMode) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = new Stroke(new Path(), newPaint());
                current.path.moveTo(x, y);
                lastX = x;
                lastY = y;
                if (listener != null) {
                    listener.onStartDrawing();
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    // Smooths the line by curving through the last point to the midpoint: from
                    // (10, 10), a move to (20, 30) ends the curve at (15, 20).
                    current.path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                    lastX = x;
                    lastY = y;
                    if (isEraser(current) && layerCanvas != null) {
                        // An eraser stroke clears the layer as it goes; the layer is rebuilt
                        // from the kept strokes first, so the stroke can still be dropped.
                        redraw();
                        layerCanvas.drawPath(current.path, current.paint);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (current != null) {
                    // The tiny final segment lets a tap with no move leave a dot, since the round
                    // cap is drawn on it.
                    current.path.lineTo(x + 0.1f, y + 0.1f);
                    strokes.add(current);
                    // A new stroke ends any redo history.
                    redoStrokes.clear();
                    current = null;
                    redraw();
                    if (listener != null) {
                        listener.onStopDrawing();
                        listener.onStrokeAdded();
                    }
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (layer != null) {
            canvas.drawBitmap(layer, 0, 0, null);
        }
        // An eraser stroke is shown only through the layer, where it was drawn during ACTION_MOVE.
        if (current != null && !isEraser(current)) {
            canvas.drawPath(current.path, current.paint);
        }
    }

    private static boolean isEraser(Stroke stroke) {
        return stroke.paint.getXfermode() != null;
    }
}
