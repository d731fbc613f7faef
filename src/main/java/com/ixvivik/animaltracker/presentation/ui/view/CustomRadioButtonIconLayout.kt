/*
 * Wraps a CustomRadioButton and an icon inflated from a layout. Setting checked or callback here
 * forwards the value to the inner button. The icon is visible only while checked, because the
 * overridden invalidate recomputes its visibility on every redraw request.
 */
package com.ixvivik.animaltracker.presentation.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.ixvivik.animaltracker.presentation.R
import com.ixvivik.animaltracker.presentation.databinding.ViewCustomRadioButtonIconBinding

class CustomRadioButtonIconLayout: RelativeLayout {
    private var _binding: ViewCustomRadioButtonIconBinding? = null
    /**
     * Public, and throws until init has inflated the layout in the constructor.
     */
    val binding: ViewCustomRadioButtonIconBinding get() = _binding!!

    var checked: Boolean = false
    set(value) {
        field = value
        // Forwards the state to the inner button, which redraws itself; the invalidate that
        // follows then updates the icon's visibility.
        binding.customRadioButton.checked = value
        invalidate()
    }
    var callback: CustomRadioButton.CustomRadioButtonCallback? = null
    set(value) {
        field = value
        binding.customRadioButton.callback = value
    }
    var iconUrl: String? = null

    constructor(context: Context): super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, attributeSetId: Int): super(context,
            attrs, attributeSetId) {
        init()
    }

    private fun init() {
        // Inflating with this as parent attaches the inflated views directly as children of this
        // layout.
        _binding = ViewCustomRadioButtonIconBinding.inflate(LayoutInflater.from(context), this)
        binding.customRadioButton.checked = false
    }

    /**
     * The icon's visibility is recomputed here, including on the call made by the checked setter,
     * so the icon follows checked.
     */
    override fun invalidate() {
        super.invalidate()
        binding.customRadioButtonIcon.visibility = if (checked) View.VISIBLE else View.GONE
    }

    /**
     * Toggles check status of this [CustomRadioButtonIconLayout].
     *
     * @return the new check status
     */
    fun toggleCheckStatus(): Boolean {
        // Goes through the setter, so the inner button and icon update; the callback is not
        // invoked.
        checked = !checked
        return checked
    }
}
