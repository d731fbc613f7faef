/*
 * Draws a round radio indicator: a stroked ring sized to the view's smaller side, plus a filled
 * dot while checked. A touch-down flips the state and notifies the callback, but only when a
 * callback is set. Without a callback the view ignores touches.
 */
package com.ixvivik.animaltracker.presentation.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.ixvivik.animaltracker.presentation.R
import kotlin.math.min

class CustomRadioButton: View {
    private val mRadioOuterCirclePaint = Paint()
    private val mRadioInnerCirclePaint = Paint()
    /**
     * The setter redraws the view, so changing the state from code updates the dot without calling
     * invalidate separately.
     */
    var checked: Boolean = false
    set(value) {
        field = value
        invalidate()
    }
    var callback: CustomRadioButtonCallback? = null

    interface CustomRadioButtonCallback {
        fun onChangedCustomRadioButtonStatus(selected: Boolean)
    }

    constructor(context: Context): super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, attributeSetId: Int): super(context, attrs, attributeSetId) {
        init()
    }

    private fun init() {
        mRadioOuterCirclePaint.color = ContextCompat.getColor(context, R.color.accent)
        mRadioOuterCirclePaint.style = Paint.Style.STROKE
        mRadioOuterCirclePaint.strokeWidth = 4f

        mRadioInnerCirclePaint.color = ContextCompat.getColor(context, R.color.accent)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.drawCircle(width / 2f, height / 2f, outerRadius, mRadioOuterCirclePaint)

        if (checked) {
            canvas.drawCircle(width / 2f, height / 2f, outerRadius - 8f, mRadioInnerCirclePaint)
        }
    }

    /**
     * The stroke width is subtracted so the ring stays inside the view. Example: on a 100x60 view,
     * min is 60, so the radius is 60/2 - 4 = 26 and the inner dot's radius is 18.
     */
    private val outerRadius: Float
    get() = min(width.toFloat(), height.toFloat()) / 2 - mRadioOuterCirclePaint.strokeWidth

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val result: Boolean
        // ACTION_MASK strips the pointer-index bits so only the action kind is compared.
        when (event.action and MotionEvent.ACTION_MASK) {
            // The toggle happens on press, not release, so one gesture flips the state exactly
            // once.
            MotionEvent.ACTION_DOWN -> {
                if (callback != null) {
                    checked = !checked
                    invalidate()
                    callback?.onChangedCustomRadioButtonStatus(checked)
                    result = true
                } else {
                    result = false
                }
            }
            else -> result = false
        }

        return result
    }
}
