package com.ralnono.eforms.view.custom.signaturepad.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A pad the signer draws on with a finger. The strokes are kept as one path; the signature is read
 * back as a bitmap of the pad's size (white or transparent background).
 */
class SignaturePad @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /** Told when signing starts, when the pad holds a signature and when it is cleared. */
    interface OnSignedListener {
        fun onStartSigning()
        fun onSigned()
        fun onClear()
    }

    private val path = Path()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 3f * context.resources.displayMetrics.density
    }
    /** A signature shown again (e.g. of a form continued), drawn under the strokes. */
    private var shownSignature: Bitmap? = null
    private var listener: OnSignedListener? = null

    /** True once something was drawn (or shown) since the last clear. */
    var isSigned = false
        private set

    fun setOnSignedListener(listener: OnSignedListener?) {
        this.listener = listener
    }

    fun isEmpty(): Boolean = !isSigned

    fun clear() {
        path.reset()
        shownSignature = null
        isSigned = false
        invalidate()
        listener?.onClear()
    }

    /** Shows a signature taken before; drawing goes on over it. */
    fun setSignatureBitmap(signature: Bitmap) {
        path.reset()
        shownSignature = signature
        isSigned = true
        invalidate()
        listener?.onSigned()
    }

    /** The signature on white. */
    fun getSignatureBitmap(): Bitmap = render(Color.WHITE)

    /** The signature on a transparent background. */
    fun getTransparentSignatureBitmap(): Bitmap = render(Color.TRANSPARENT)

    private fun render(background: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(background)
        drawSignature(canvas)
        return bitmap
    }

    private fun drawSignature(canvas: Canvas) {
        shownSignature?.let { canvas.drawBitmap(it, null, android.graphics.Rect(0, 0, width, height), null) }
        canvas.drawPath(path, paint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawSignature(canvas)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) {
            return false
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                listener?.onStartSigning()
                path.moveTo(event.x, event.y)
                path.lineTo(event.x + 0.1f, event.y)
            }
            MotionEvent.ACTION_MOVE -> path.lineTo(event.x, event.y)
            MotionEvent.ACTION_UP -> {
                path.lineTo(event.x, event.y)
                isSigned = true
                listener?.onSigned()
            }
            else -> return false
        }
        invalidate()
        return true
    }
}
