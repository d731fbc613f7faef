/*
 * A bottom sheet that acts on one favorite group passed in through navigation arguments. Most
 * actions send a result back to the previous screen with setNavigationResult, under one of the
 * companion keys, and then pop the back stack. Rename and delete first open a child dialog: rename
 * returns through onFavoriteGroupNameEntered, and delete returns through an inline listener.
 * Groups without an id, and study groups, get only the map, tracks and name display.
 */
package com.ixvivik.animaltracker.presentation.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ixvivik.animaltracker.presentation.R
import com.ixvivik.animaltracker.presentation.databinding.ViewFavoriteGroupsOverviewBottomSheetBinding
import com.ixvivik.animaltracker.presentation.ui.activities.TrackActivity
import com.ixvivik.animaltracker.presentation.ui.dialogs.DeleteConfirmationDialogFragment
import com.ixvivik.animaltracker.presentation.ui.dialogs.FavoriteGroupNameDialogFragment
import com.ixvivik.animaltracker.presentation.ui.fragments.setNavigationResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class FavoriteGroupsOverviewBottomSheetDialogFragment :
    BottomSheetDialogFragment(),
    FavoriteGroupNameDialogFragment.FavoriteGroupNameDialogListener {
    private var _binding: ViewFavoriteGroupsOverviewBottomSheetBinding? = null
    /**
     * Non-null view of _binding; it is only valid after onCreateView has assigned it.
     */
    private val binding get() = _binding!!

    private val args: FavoriteGroupsOverviewBottomSheetDialogFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding =
            ViewFavoriteGroupsOverviewBottomSheetBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.favoriteGroupName.text = args.favoriteGroup.groupName

        binding.favoriteGroupManage.setOnClickListener {
            // Opens the details screen with the same group object this sheet received.
            findNavController().navigate(
                FavoriteGroupsOverviewBottomSheetDialogFragmentDirections
                    .favoriteGroupsOverviewBottomSheetToFavoriteGroupDetails(args.favoriteGroup)
            )
        }

        binding.favoriteGroupShowOnMap.setOnClickListener {
            val groupId = args.favoriteGroup.groupId
            // A group with an id posts that id under showGroupOnMap. A group without an id posts
            // the fixed string under showAllFavoritesOnMap instead, so the receiver tells the two
            // cases apart by key, not by value.
            if (groupId != null) {
                setNavigationResult(
                    showGroupOnMap,
                    groupId
                )
            } else {
                setNavigationResult(
                    showAllFavoritesOnMap,
                    "any"
                )
            }

            findNavController().popBackStack()
        }

        binding.favoriteGroupShowTracks.setOnClickListener {
            // Collects the animal id of every favorite in the group. The sheet is then dismissed
            // and the track screen is started with them as an ArrayList.
            val animalIds = args.favoriteGroup.favorites.map { it.animal.id }

            dismiss()
            TrackActivity.start(context, ArrayList(animalIds))
        }

        // True only for a group that has an id and is not a study group. For example, a null
        // groupId gives false, and a study group with an id also gives false. In both cases
        // manage, rename and delete are hidden.
        val isDeletable = args.favoriteGroup.run {
            groupId != null && isStudyFavoriteGroup.not()
        }

        binding.studyFavoriteGroupNote.isVisible = args.favoriteGroup.isStudyFavoriteGroup
        binding.favoriteGroupManage.isVisible = isDeletable
        binding.favoriteGroupRename.run {
            isVisible = isDeletable
            setOnClickListener {
                // This fragment is passed in as the listener, and the dialog is prefilled with the
                // current name in Update mode.
                FavoriteGroupNameDialogFragment(
                    this@FavoriteGroupsOverviewBottomSheetDialogFragment,
                    FavoriteGroupNameDialogFragment.Operation.Update,
                    args.favoriteGroup.groupName
                ).show(
                    childFragmentManager,
                    "RenameFavoriteGroupDialog"
                )
            }
        }
        binding.favoriteGroupDelete.run {
            isVisible = isDeletable
            setOnClickListener {
                // The !! relies on this button being visible only when isDeletable, which requires
                // a non-null groupId.
                val groupId = args.favoriteGroup.groupId!!
                val title = getString(R.string.favorite_group_delete_dialog_title)
                val message =
                    getString(R.string.favorite_group_delete_dialog_message, args.favoriteGroup.groupName)
                val listener = object : DeleteConfirmationDialogFragment.DeleteConfirmationDialogListener {
                    // objectId is the groupId handed to the dialog, so the receiver gets the id of
                    // the group to delete.
                    override fun onDeleteConfirmed(objectId: String) {
                        setNavigationResult(
                            deleteGroup,
                            objectId
                        )
                        findNavController().popBackStack()
                    }
                }
                val dialogFragment = DeleteConfirmationDialogFragment(
                    groupId,
                    title,
                    message,
                    listener
                )
                dialogFragment.show(childFragmentManager, null)
            }
        }
    }

    /**
     * Sends the group id with the new name as a Pair. The rename button is shown only for
     * deletable groups, so the id here comes from a group that had one.
     */
    override fun onFavoriteGroupNameEntered(groupName: String) {
        setNavigationResult(
            renamedGroupName,
            Pair(args.favoriteGroup.groupId, groupName)
        )
        findNavController().popBackStack()
    }

    override fun getTheme(): Int {
        return R.style.SimpleBottomSheetDialog
    }

    /**
     * Result keys that the receiving screen must read with the same strings.
     */
    companion object {
        const val showGroupOnMap = "showGroupOnMap"
        const val showAllFavoritesOnMap = "showAllFavoritesOnMap"
        const val renamedGroupName = "renamedGroupName"
        const val deleteGroup = "deleteGroup"
    }
}
