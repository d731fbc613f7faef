/*
 * Shows a bottom sheet with an image of instructions for drawing a geo-fence and a button that
 * closes it. The image is loaded with Glide when the view is created. The sheet uses the
 * SimpleBottomSheetDialog style.
 */
package com.ixvivik.animaltracker.presentation.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.ixvivik.animaltracker.presentation.R
import com.ixvivik.animaltracker.presentation.databinding.ViewDrawFenceInstructionsBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Shows a bottom sheet fragment with instructions on how to draw a geo-fence.
 */
class DrawFenceInstructionsBottomSheetDialogFragment : BottomSheetDialogFragment() {
    private var _binding: ViewDrawFenceInstructionsBottomSheetBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        _binding = ViewDrawFenceInstructionsBottomSheetBinding.inflate(inflater, container, false)
        // The close button dismisses the whole dialog fragment.
        binding.closeInstructions.setOnClickListener { dismiss() }

        // Loads the drawable through Glide into the instructions image view instead of setting it
        // directly on the view.
        Glide.with(requireContext()).load(R.drawable.draw_fence_instructions)
                .into(binding.fenceInstructions)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


    }

    /**
     * Supplies the dialog style the base dialog fragment uses when it builds the sheet.
     */
    override fun getTheme(): Int = R.style.SimpleBottomSheetDialog
}
