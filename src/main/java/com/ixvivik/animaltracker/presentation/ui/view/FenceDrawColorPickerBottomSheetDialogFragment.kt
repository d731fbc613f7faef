/*
 * A bottom sheet with a color picker that starts at the color string passed in navigation
 * arguments. Apply sends the picked color back as an RGB hex string under applyColor and pops the
 * back stack. Close pops without sending a result.
 */
package com.ixvivik.animaltracker.presentation.ui.view

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ixvivik.animaltracker.presentation.R
import com.ixvivik.animaltracker.presentation.databinding.ViewFenceDrawColorPickerBottomSheetBinding
import com.ixvivik.animaltracker.presentation.ui.fragments.setNavigationResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class FenceDrawColorPickerBottomSheetDialogFragment : BottomSheetDialogFragment() {
    private var _binding: ViewFenceDrawColorPickerBottomSheetBinding? = null
    private val binding get() = _binding!!

    private val args: FenceDrawColorPickerBottomSheetDialogFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding =
            ViewFenceDrawColorPickerBottomSheetBinding.inflate(inflater, container, false)

        // Color.parseColor throws IllegalArgumentException on an unparseable string, so args.color
        // must be in a form such as defaultColor.
        val currentColor = Color.parseColor(args.color)
        binding.fenceColorPicker.run {
            setCurrentColor(currentColor)
            // Both current and original colors start as the incoming color.
            setOriginalColor(currentColor)
        }
        binding.fenceApplyColor.setOnClickListener {
            setNavigationResult(applyColor, colorCodeToHex(binding.fenceColorPicker.color))
            findNavController().popBackStack()
        }
        binding.fenceCloseColor.setOnClickListener {
            findNavController().popBackStack()
        }

        return binding.root
    }

    private fun colorCodeToHex(colorCode: Int): String {
        // Masks off alpha and pads to six uppercase hex digits. For example, 0xFF64B3FF becomes
        // 0x64B3FF and gives "#64B3FF", and 0xFF0000FF gives "#0000FF". Any transparency chosen in
        // the picker is therefore dropped.
        return String.format("#%06X", 0xFFFFFF and colorCode)
    }

    override fun getTheme(): Int {
        return R.style.SimpleBottomSheetDialog
    }

    companion object {
        const val defaultColor = "#64b3ff"
        const val applyColor = "applyColor"
    }
}
