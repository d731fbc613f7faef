/*
 * Bottom sheet that shows the fence passed in navigation args and offers two actions: open its
 * details, or delete it. Delete first shows a confirmation dialog with this fragment as its
 * listener. On confirmation, the fence id is passed back as a navigation result under the
 * deleteFence key, and then the sheet is popped. The previous destination has to read that key to
 * carry out the delete.
 */
package com.ixvivik.animaltracker.presentation.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ixvivik.animaltracker.presentation.R
import com.ixvivik.animaltracker.presentation.databinding.ViewFencesOverviewBottomSheetBinding
import com.ixvivik.animaltracker.presentation.ui.dialogs.DeleteConfirmationDialogFragment
import com.ixvivik.animaltracker.presentation.ui.fragments.setNavigationResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class FencesOverviewBottomSheetDialogFragment : BottomSheetDialogFragment(), DeleteConfirmationDialogFragment.DeleteConfirmationDialogListener {
    companion object {
        /**
         * Result key for the deleted fence's id; whoever reads the result must use this same
         * string.
         */
        const val deleteFence = "deleteFence"
    }
    private var _binding: ViewFencesOverviewBottomSheetBinding? = null

    /**
     * Throws if used before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    /**
     * Supplies the fence used for the title, the details navigation and the delete dialog.
     */
    private val args by navArgs<FencesOverviewBottomSheetDialogFragmentArgs>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = ViewFencesOverviewBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.fenceTitle.text = args.fence.title

        binding.fenceDetails.setOnClickListener {
            // Passes the fence title along with the full fence object to the details destination.
            findNavController().navigate(
                FencesOverviewBottomSheetDialogFragmentDirections
                    .actionFenceDetails(args.fence.title, args.fence)
            )
        }

        binding.fenceOverviewDelete.setOnClickListener {
            // Show confirmation dialog
            DeleteConfirmationDialogFragment(
                objectId = args.fence.id,
                title = getString(R.string.fence_delete_dialog_title),
                message = getString(R.string.fence_delete_dialog_message, args.fence.title),
                listener = this
            )
                .show(childFragmentManager, "DeleteFenceDialog")
        }
    }

    /**
     * objectId is args.fence.id, as it was given to the dialog.
     */
    override fun onDeleteConfirmed(objectId: String) {
        // Pass the fence id back to the previous destination
        setNavigationResult(
            deleteFence,
            objectId
        )
        // Closes the sheet only after the result has been set.
        findNavController().popBackStack()
    }

    /**
     * Applies the app's bottom sheet dialog style instead of the default theme.
     */
    override fun getTheme(): Int {
        return R.style.SimpleBottomSheetDialog
    }
}
