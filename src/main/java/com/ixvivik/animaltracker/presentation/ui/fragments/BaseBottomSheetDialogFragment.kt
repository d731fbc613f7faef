/*
 * Base for bottom sheet dialogs that report sheet changes back to the screen that opened them. In
 * onViewCreated it can let touches outside the sheet reach the activity underneath. It then hooks
 * the dialog's BottomSheetBehavior so that each state change and slide is passed through
 * bottomSheetCallback to setNavigationResult under the companion keys. Subclasses supply entityId
 * and may override closeByClickingOutside.
 */
package com.ixvivik.animaltracker.presentation.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mpio.movebank.R
import kotlinx.parcelize.Parcelize
import kotlin.math.roundToInt

/**
 * Holds a BottomSheetBehavior state constant, such as expanded or hidden.
 */
typealias BottomSheetDidChangeState = Int
typealias BottomSheetDidSlide = BaseBottomSheetDialogFragment.BottomSheetDidSlideEvent

abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    override fun getTheme(): Int = com.ixvivik.animaltracker.presentation.R.style.CustomBottomSheetDialogTheme

    /**
     * Parcelable so it can be passed as a navigation result; sheetHeight is the pixel height
     * worked out in onSlide.
     */
    @Parcelize
    data class BottomSheetDidSlideEvent(
        val sheetHeight: Int
    ) : Parcelable

    interface BottomSheetCallback {
        fun bottomSheetDidChangeState(newState: BottomSheetDidChangeState)
        fun bottomSheetDidSlide(event: BottomSheetDidSlide)
    }

    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Passes each behavior event on as a navigation result, keyed by bottomSheetBehaviourNewState
     * or bottomSheetBehaviourDidSlide.
     */
    private val bottomSheetCallback = object : BottomSheetCallback {
        override fun bottomSheetDidChangeState(newState: BottomSheetDidChangeState) {
            setNavigationResult(bottomSheetBehaviourNewState, newState)
        }

        override fun bottomSheetDidSlide(event: BottomSheetDidSlide) {
            setNavigationResult(bottomSheetBehaviourDidSlide, event)
        }
    }

    /**
     * With the default false, outside touches go through to the activity instead of closing the
     * sheet. Returning true keeps the dialog's own outside-touch handling.
     */
    open fun closeByClickingOutside() = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (closeByClickingOutside().not()) {
            dialog?.window?.decorView?.findViewById<View>(R.id.touch_outside)?.let {
                /**
                 * Passes touches on the touch_outside view through to the activity below.
                 */
                fun dispatchCustomTouchEvent(event: MotionEvent?): Boolean {
                    // Shifts the event from screen coordinates by touch_outside's position before
                    // handing it to the activity. Returning false leaves the event unconsumed.
                    event?.setLocation(
                        event.rawX - it.x,
                        event.rawY - it.y
                    )
                    activity?.dispatchTouchEvent(event)
                    it.performClick()
                    return false
                }

                it.setOnTouchListener(OnTouchListener { _, event ->
                    dispatchCustomTouchEvent(event)
                })

                /**
                 * Removes the dialog's own click listener from touch_outside, so that
                 * performClick in dispatchCustomTouchEvent does not trigger it.
                 */
                it.setOnClickListener(null)
            }
        }

        // Null when the dialog is not a BottomSheetDialog, in which case no state or slide events
        // are reported.
        bottomSheetBehavior = (dialog as? BottomSheetDialog)?.behavior
        bottomSheetBehavior?.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            @BottomSheetBehavior.State
            override fun onStateChanged(bottomSheet: View, @BottomSheetBehavior.State newState: Int) {
                bottomSheetCallback.bottomSheetDidChangeState(newState)
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // The height is scaled by 1 + slideOffset. For example, an 800 px sheet at offset
                // -0.25, sliding toward hidden, reports 600.
                val adjustedHeight = if (slideOffset == 0f) {
                    bottomSheet.height
                } else {
                    (bottomSheet.height * (1 - slideOffset * -1)).roundToInt()
                }
                bottomSheetCallback.bottomSheetDidSlide(BottomSheetDidSlideEvent(adjustedHeight))
            }
        })
        // Dismissing the dialog also dismisses the fragment, so the fragment is removed along with
        // it.
        dialog?.setOnDismissListener {
            dismiss()
        }
    }

    abstract fun entityId(): String?

    companion object {
        // Result keys that observers of this sheet must listen on.
        const val bottomSheetBehaviourNewState = "bottomSheetNewState"
        const val bottomSheetBehaviourDidSlide = "bottomSheetDidSlide"
    }
}
