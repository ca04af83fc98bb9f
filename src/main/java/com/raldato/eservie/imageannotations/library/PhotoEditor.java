package com.raldato.eservie.imageannotations.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldato.eservice.R;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Annotates the image of a PhotoEditorView: free-hand brush strokes, an eraser for them, and
 * numbered text labels ("1.Crack", "2.Dent", numbered on from annotationCount) that can be moved
 * (and, when built so, resized with two fingers) and are edited on a tap. Strokes and labels can
 * be undone and redone in the order they were added; saveImage writes the annotated image as JPEG.
 *
 * addedViews holds the undoable views in the order they were added: a label's root view (its
 * TextView has the id tvPhotoEditorText), or the drawing layer once per brush stroke.
 */
public class PhotoEditor {

    /** The number of the last text label; the next label gets annotationCount + 1. */
    public static int annotationCount = 0;
    /** The undoable views of the editor built last, oldest first. */
    public static List<View> addedViews = new ArrayList<>();

    private final Context context;
    private final PhotoEditorView parentView;
    private final BrushDrawingView brushDrawingView;
    private final boolean isTextPinchZoomable;
    private final List<View> redoViews = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnPhotoEditorListener onPhotoEditorListener;

    private PhotoEditor(Builder builder) {
        this.context = builder.context;
        this.parentView = builder.parentView;
        this.isTextPinchZoomable = builder.isTextPinchZoomable;
        this.brushDrawingView = parentView.getBrushDrawingView();
        addedViews = new ArrayList<>();
        brushDrawingView.setListener(new BrushDrawingView.BrushViewChangeListener() {
            @Override
            public void onStartDrawing() {
                if (onPhotoEditorListener != null) {
                    onPhotoEditorListener.onStartViewChangeListener(ViewType.BRUSH_DRAWING);
                }
            }

            @Override
            public void onStopDrawing() {
                if (onPhotoEditorListener != null) {
                    onPhotoEditorListener.onStopViewChangeListener(ViewType.BRUSH_DRAWING);
                }
            }

            @Override
            public void onStrokeAdded() {
                clearRedo();
                addedViews.add(brushDrawingView);
                if (onPhotoEditorListener != null) {
                    onPhotoEditorListener.onAddViewListener(ViewType.BRUSH_DRAWING, addedViews.size());
                }
            }
        });
    }

    public void setOnPhotoEditorListener(OnPhotoEditorListener onPhotoEditorListener) {
        this.onPhotoEditorListener = onPhotoEditorListener;
    }

    /** true: touches on the image draw with the brush (leaving eraser mode); false: they do nothing. */
    public void setBrushDrawingMode(boolean brushDrawingMode) {
        brushDrawingView.setBrushDrawingMode(brushDrawingMode);
    }

    public void setBrushColor(int color) {
        brushDrawingView.setColor(color);
    }

    /** Brush opacity from 0 (transparent) to 100 (opaque). */
    public void setOpacity(int opacity) {
        brushDrawingView.setOpacity(opacity);
    }

    /** Brush width in pixels. */
    public void setBrushSize(int brushSize) {
        brushDrawingView.setBrushSize(brushSize);
    }

    /** Touches on the image now erase brush strokes (labels stay). */
    public void brushEraser() {
        brushDrawingView.brushEraser();
    }

    /**
     * Adds a label "<number>.<text>" in the colour, in the middle of the image (each further label
     * a little lower), and returns its text.
     */
    public String addText(String text, int colorCode) {
        annotationCount++;
        String labelText = annotationCount + "." + text;

        final FrameLayout root = new FrameLayout(context);
        final TextView textView = new TextView(context);
        textView.setId(R.id.tvPhotoEditorText);
        textView.setText(labelText);
        textView.setTextColor(colorCode);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textView.setShadowLayer(2, 1, 1, Color.BLACK);
        int padding = dp(6);
        textView.setPadding(padding, padding, padding, padding);
        root.addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        root.setLayoutParams(params);
        root.setTranslationY(dp(24) * ((annotationCount - 1) % 5));
        root.setOnTouchListener(new LabelTouchListener(root, textView));

        parentView.addView(root);
        clearRedo();
        addedViews.add(root);
        if (onPhotoEditorListener != null) {
            onPhotoEditorListener.onAddViewListener(ViewType.TEXT, addedViews.size());
        }
        return labelText;
    }

    /** Sets the text and colour of the label whose root view is given. */
    public void editText(View view, String text, int colorCode) {
        TextView textView = view.findViewById(R.id.tvPhotoEditorText);
        if (textView != null && addedViews.contains(view)) {
            textView.setText(text);
            textView.setTextColor(colorCode);
        }
    }

    /** Takes back the last stroke or label; true while more can be undone. */
    public boolean undo() {
        if (!addedViews.isEmpty()) {
            View view = addedViews.remove(addedViews.size() - 1);
            if (view == brushDrawingView) {
                brushDrawingView.undo();
            } else {
                parentView.removeView(view);
            }
            redoViews.add(view);
            if (onPhotoEditorListener != null) {
                onPhotoEditorListener.onRemoveViewListener(addedViews.size());
            }
        }
        return !addedViews.isEmpty();
    }

    /** Puts back the last undone stroke or label; true while more can be redone. */
    public boolean redo() {
        if (!redoViews.isEmpty()) {
            View view = redoViews.remove(redoViews.size() - 1);
            if (view == brushDrawingView) {
                brushDrawingView.redo();
            } else {
                parentView.addView(view);
            }
            addedViews.add(view);
            if (onPhotoEditorListener != null) {
                onPhotoEditorListener.onAddViewListener(view == brushDrawingView ? ViewType.BRUSH_DRAWING : ViewType.TEXT, addedViews.size());
            }
        }
        return !redoViews.isEmpty();
    }

    /** True when nothing has been added, and nothing undone that could be redone. */
    public boolean isCacheEmpty() {
        return addedViews.isEmpty() && redoViews.isEmpty();
    }

    /** Removes every stroke and label, and the undo history. */
    public void clearAllViews() {
        for (View view : addedViews) {
            if (view != brushDrawingView) {
                parentView.removeView(view);
            }
        }
        addedViews.clear();
        redoViews.clear();
        brushDrawingView.clearAll();
    }

    /**
     * Writes the image as shown, with its strokes and labels, to imagePath as JPEG (the part of the
     * view the image covers). The listener is called on the main thread.
     */
    public void saveImage(final String imagePath, final OnSaveListener onSaveListener) {
        final Bitmap bitmap;
        try {
            bitmap = render();
        } catch (Exception e) {
            onSaveListener.onFailure(e);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Exception failure = null;
                try {
                    FileOutputStream out = new FileOutputStream(imagePath, false);
                    try {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                    } finally {
                        out.close();
                    }
                } catch (Exception e) {
                    failure = e;
                }
                final Exception result = failure;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            onSaveListener.onSuccess(imagePath);
                        } else {
                            onSaveListener.onFailure(result);
                        }
                    }
                });
            }
        }, "PhotoEditorSave").start();
    }

    private Bitmap render() {
        int width = Math.max(parentView.getWidth(), 1);
        int height = Math.max(parentView.getHeight(), 1);
        Bitmap full = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(full);
        canvas.drawColor(Color.WHITE);
        parentView.draw(canvas);

        ImageView source = parentView.getSource();
        Drawable drawable = source.getDrawable();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            source.getImageMatrix().mapRect(bounds);
            bounds.offset(source.getLeft() + source.getPaddingLeft(), source.getTop() + source.getPaddingTop());
            if (bounds.intersect(0, 0, width, height) && bounds.width() >= 1 && bounds.height() >= 1) {
                int left = (int) bounds.left;
                int top = (int) bounds.top;
                Bitmap cropped = Bitmap.createBitmap(full, left, top,
                        Math.max(1, Math.min((int) bounds.width(), width - left)), Math.max(1, Math.min((int) bounds.height(), height - top)));
                if (cropped != full) {
                    full.recycle();
                }
                return cropped;
            }
        }
        return full;
    }

    private void clearRedo() {
        redoViews.clear();
        brushDrawingView.clearRedo();
    }

    private int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    /** Moves a label with one finger, resizes it with two (when pinch is on), and reports taps. */
    private class LabelTouchListener implements View.OnTouchListener {
        private final View root;
        private final TextView textView;
        private final GestureDetector tapDetector;
        private final ScaleGestureDetector scaleDetector;
        private float downRawX, downRawY, startTranslationX, startTranslationY;
        private boolean reanchor;

        LabelTouchListener(View root, TextView label) {
            this.root = root;
            this.textView = label;
            tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    if (onPhotoEditorListener != null) {
                        onPhotoEditorListener.onEditTextChangeListener(LabelTouchListener.this.root,
                                textView.getText().toString(), textView.getCurrentTextColor());
                    }
                    return true;
                }
            });
            scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    float scale = Math.max(0.5f, Math.min(4f, LabelTouchListener.this.root.getScaleX() * detector.getScaleFactor()));
                    LabelTouchListener.this.root.setScaleX(scale);
                    LabelTouchListener.this.root.setScaleY(scale);
                    return true;
                }
            });
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (isTextPinchZoomable) {
                scaleDetector.onTouchEvent(event);
            }
            tapDetector.onTouchEvent(event);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    reanchor = false;
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    startTranslationX = root.getTranslationX();
                    startTranslationY = root.getTranslationY();
                    if (onPhotoEditorListener != null) {
                        onPhotoEditorListener.onStartViewChangeListener(ViewType.TEXT);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (event.getPointerCount() == 1) {
                        if (reanchor) {
                            reanchor = false;
                            downRawX = event.getRawX();
                            downRawY = event.getRawY();
                            startTranslationX = root.getTranslationX();
                            startTranslationY = root.getTranslationY();
                        }
                        root.setTranslationX(startTranslationX + event.getRawX() - downRawX);
                        root.setTranslationY(startTranslationY + event.getRawY() - downRawY);
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    reanchor = true;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (onPhotoEditorListener != null) {
                        onPhotoEditorListener.onStopViewChangeListener(ViewType.TEXT);
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    }

    public interface OnSaveListener {
        void onSuccess(String imagePath);

        void onFailure(Exception exception);
    }

    public static class Builder {
        private final Context context;
        private final PhotoEditorView parentView;
        private boolean isTextPinchZoomable = true;

        public Builder(Context context, PhotoEditorView photoEditorView) {
            this.context = context;
            this.parentView = photoEditorView;
        }

        public Builder setPinchTextScalable(boolean textPinchZoomable) {
            this.isTextPinchZoomable = textPinchZoomable;
            return this;
        }

        public PhotoEditor build() {
            return new PhotoEditor(this);
        }
    }
}
