/*
 * Shows a bottom sheet where the user creates or edits a fence trigger configuration by choosing a
 * favorite group, whether it fires on entering or leaving, and a daily trigger limit in which -1
 * means unlimited. The nav args pick the mode: a passed configuration fills the form and shows a
 * delete button, while no configuration creates a new one for `args.fence`. The injected presenter
 * loads groups and saves or deletes, and it reports back through the View overrides, which publish
 * a navigation result under one of the companion keys and dismiss. The group choice comes back as
 * a navigation result from the selection screen. The selected group, the loaded group list and the
 * limit are kept across recreation through the saved instance state.
 */
package com.ixvivik.animaltracker.presentation.ui.view

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ixvivik.animaltracker.domain.model.FenceTriggerConfigurationDomainModel
import com.ixvivik.animaltracker.presentation.R
import com.ixvivik.animaltracker.presentation.databinding.ViewFenceTriggerConfEditBottomSheetBinding
import com.ixvivik.animaltracker.presentation.presenters.FencesTriggerConfigurationBottomSheetPresenter
import com.ixvivik.animaltracker.presentation.presenters.model.FavoriteGroupFilterSelectionViewModel
import com.ixvivik.animaltracker.presentation.presenters.model.FavoriteGroupViewModel
import com.ixvivik.animaltracker.presentation.presenters.model.FenceTriggerConfigurationViewModel
import com.ixvivik.animaltracker.presentation.ui.dialogs.DeleteConfirmationDialogFragment
import com.ixvivik.animaltracker.presentation.ui.fragments.getNavigationResult
import com.ixvivik.animaltracker.presentation.ui.fragments.setNavigationResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import kotlin.math.roundToInt

class FenceTriggerConfigurationEditBottomSheetDialogFragment : BottomSheetDialogFragment(),
    FencesTriggerConfigurationBottomSheetPresenter.View {

    private var _binding: ViewFenceTriggerConfEditBottomSheetBinding? = null
    /**
     * Non-null view of `_binding`, which is assigned only in onCreateView; any access before that
     * throws.
     */
    private val binding get() = _binding!!
    /**
     * Id of the chosen favorite group, or null while none is chosen; validate blocks saving while
     * it is null.
     */
    private var selectedFavoriteGroupId: String? = null
    /**
     * Keys for the three values written in onSaveInstanceState and read back in onViewCreated.
     */
    private val keySelectedFavoriteGroupId = "favoriteGroupId"
    private val keyFavoriteGroups = "favoriteGroups"
    private val keySelectedMaxTriggersPerDay = "maxTriggersPerDay"

    private val args: FenceTriggerConfigurationEditBottomSheetDialogFragmentArgs by navArgs()

    /**
     * Koin passes this fragment into the presenter as a parameter, so the presenter can answer
     * through the View callbacks below.
     */
    internal val presenter by inject<FencesTriggerConfigurationBottomSheetPresenter>(parameters = { parametersOf(this) })

    // At or above this threshold the slider will be set to unlimited.
    private val maxTriggersPerDayUnlimitedThreshold: Int = 100
    /**
     * Filled either by onFavoriteGroupsLoaded or from saved state. It is used to build the
     * selection list and to turn a group id into its name.
     */
    private val allFavoriteGroups: MutableList<FavoriteGroupViewModel> = mutableListOf()

    // Value -1 means unlimited.
    private var selectedMaxTriggersPerDay: Int = -1
        set(value) {
            // Any value at or above the threshold is stored as -1. For example, a slider value of
            // 99.6 rounds to 100 and is stored as -1, while 42 stays 42; -1 itself stays -1.
            field = if (value >= maxTriggersPerDayUnlimitedThreshold) -1 else value
        }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(keySelectedFavoriteGroupId, selectedFavoriteGroupId)
        // putParcelableArray needs Parcelable elements, so FavoriteGroupViewModel instances are
        // stored here as parcels.
        outState.putParcelableArray(keyFavoriteGroups, allFavoriteGroups.toTypedArray())
        outState.putInt(keySelectedMaxTriggersPerDay, selectedMaxTriggersPerDay)
        super.onSaveInstanceState(outState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ViewFenceTriggerConfEditBottomSheetBinding.inflate(inflater, container, false)

        val fenceTriggerConfiguration = args.fenceTriggerConfiguration
        // Null in add mode. It is replaced later if the user picks a group or saved state holds
        // one.
        selectedFavoriteGroupId = fenceTriggerConfiguration?.favoriteGroup?.id

        // Set onclick listener for favorite group wrapper.
        binding.triggerConfFavoriteGroupWrapper.setOnClickListener {
            // Groups with a null id are dropped, so they never appear in the selection screen.
            // Each remaining group is passed with its name and the animal ids of its favorites,
            // and the current choice is passed along so that screen can mark it.
            val groups = allFavoriteGroups
                .filter { it.groupId != null }
                .map {
                    FavoriteGroupFilterSelectionViewModel(
                        it.groupId!!,
                        it.groupName,
                        it.favorites.map { favorite -> favorite.animal.id }
                    )
                }
                .toTypedArray()
            val action = FenceTriggerConfigurationEditBottomSheetDialogFragmentDirections
                .actionFavoriteGroupSelection(groups, selectedFavoriteGroupId)

            findNavController().navigate(action)
        }

        // Set up trigger frequency slider.
        binding.triggerConfMaxTriggersPerDay.apply {
            // Keeps selectedMaxTriggersPerDay in step with the slider, so the setter maps 100 to
            // -1.
            addOnChangeListener { _, value, _ ->
                selectedMaxTriggersPerDay = value.roundToInt()
            }
            // At the threshold the label reads as unlimited instead of showing the number 100.
            setLabelFormatter { value ->
                if (value >= maxTriggersPerDayUnlimitedThreshold) {
                    getString(R.string.trigger_conf_max_triggers_per_day_unlimited_slider)
                } else {
                    "${value.roundToInt()}"
                }
            }
            // Starts the slider at the threshold, which stands for unlimited, before any edit
            // values are applied.
            setValue(maxTriggersPerDayUnlimitedThreshold.toFloat())
        }
        selectedMaxTriggersPerDay = -1
        // Initially set selectedMaxTriggersPerDay to unlimited to simulate that the slider has been set. This makes the value always valid.

        // If edit, set labels, else set defaults.
        if (fenceTriggerConfiguration != null) {
            binding.triggerConfEditHeadline.text = getText(R.string.fence_trigger_conf_edit_headline)
            // Checks the toggle button that matches the stored trigger type. The when covers both
            // enum values, so it needs no else.
            binding.triggerConfTriggerType.check(
                when (fenceTriggerConfiguration.type) {
                    FenceTriggerConfigurationDomainModel.FenceTriggerType.Entering -> binding.triggerTypeEntering.id
                    FenceTriggerConfigurationDomainModel.FenceTriggerType.Leaving -> binding.triggerTypeLeaving.id
                }
            )

            // Slider
            binding.triggerConfMaxTriggersPerDay.value =
                if (fenceTriggerConfiguration.maxTriggersPerDay == -1) {
                    maxTriggersPerDayUnlimitedThreshold
                } else {
                    fenceTriggerConfiguration.maxTriggersPerDay
                }.toFloat()
            // Stores the raw value; the setter keeps -1 as it is and turns any stored value of 100
            // or more into -1.
            selectedMaxTriggersPerDay = fenceTriggerConfiguration.maxTriggersPerDay

            // Save
            binding.triggerConfSave.setOnClickListener {
                // validate returns an error message or null. When there is a message, the snackbar
                // shows it and the presenter is not called; only a null result reaches the update
                // call after the elvis.
                validate()?.let {
                    snackbar(it, binding.snackbarHost)
                } ?: presenter.updateTriggerConfiguration(
                    triggerConfigurationId = fenceTriggerConfiguration.id,
                    type = when (binding.triggerConfTriggerType.checkedButtonId) {
                        // If no button is checked, the type falls back to Entering.
                        binding.triggerTypeEntering.id -> FenceTriggerConfigurationDomainModel.FenceTriggerType.Entering
                        binding.triggerTypeLeaving.id -> FenceTriggerConfigurationDomainModel.FenceTriggerType.Leaving
                        else -> FenceTriggerConfigurationDomainModel.FenceTriggerType.Entering
                    },
                    favoriteGroupId = selectedFavoriteGroupId!!,
                    maxTriggersPerDay = selectedMaxTriggersPerDay
                )
            }

            // Delete
            binding.triggerConfDelete.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    // Asks for confirmation first. The dialog hands the configuration id back, and
                    // the presenter deletes by that id.
                    DeleteConfirmationDialogFragment(
                        fenceTriggerConfiguration.id,
                        getString(R.string.fence_trigger_configuration_delete_dialog_title),
                        getString(R.string.fence_trigger_configuration_delete_dialog_message),
                        object :
                            DeleteConfirmationDialogFragment.DeleteConfirmationDialogListener {
                            override fun onDeleteConfirmed(objectId: String) {
                                presenter.deleteTriggerConfiguration(objectId)
                            }
                        }
                    ).show(childFragmentManager, null)
                }
            }
        } else {
            binding.triggerConfEditHeadline.text = getText(R.string.fence_trigger_conf_add_headline)
            binding.triggerConfTriggerType.check(binding.triggerTypeEntering.id)

            // Works like the edit save button, but creates a configuration for the fence from the
            // nav args.
            binding.triggerConfSave.setOnClickListener {
                validate()?.let {
                    snackbar(it, binding.snackbarHost)
                } ?: presenter.addTriggerConfiguration(
                    fenceId = args.fence.id,
                    type = when (binding.triggerConfTriggerType.checkedButtonId) {
                        binding.triggerTypeEntering.id -> FenceTriggerConfigurationDomainModel.FenceTriggerType.Entering
                        binding.triggerTypeLeaving.id -> FenceTriggerConfigurationDomainModel.FenceTriggerType.Leaving
                        else -> FenceTriggerConfigurationDomainModel.FenceTriggerType.Entering
                    },
                    favoriteGroupId = selectedFavoriteGroupId!!,
                    maxTriggersPerDay = selectedMaxTriggersPerDay
                )
            }

            binding.triggerConfDelete.visibility = View.GONE
        }

        return binding.root
    }

    /**
     * Only the favorite group is checked; the trigger type and the limit always hold a usable
     * value.
     */
    private fun validate(): String? {
        if (selectedFavoriteGroupId == null) {
            return getString(R.string.fence_trigger_conf_validation_fav_group_not_set)
        }
        return null
    }

    private fun snackbar(message: String, host: View) {
        // Shows the message on the given host view with the error color as the background and
        // white text.
        Snackbar.make(
            host,
            message,
            Snackbar.LENGTH_LONG,
        ).setBackgroundTint(ContextCompat.getColor(requireContext(), R.color.error))
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.whiteTextColor))
            .show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Receives the group id chosen in the selection screen that the wrapper click opens.
        getNavigationResult<String>(
            R.id.fence_trigger_conf_edit_bottom_sheet,
            "selectedFavoriteGroupId"
        ) { selectedFavoriteGroupId ->
            applySelectedFavoriteGroup(selectedFavoriteGroupId)
        }

        // On a first start the groups are loaded through the presenter. On recreation they are
        // rebuilt from the bundle instead, and no load is started here.
        if (savedInstanceState == null) {
            presenter.loadFavoriteGroups()
        } else {
            savedInstanceState.run {
                @Suppress("UNCHECKED_CAST", "DEPRECATION")
                val groups = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getParcelableArray(keyFavoriteGroups, FavoriteGroupViewModel::class.java)
                } else {
                    getParcelableArray(keyFavoriteGroups) as? Array<FavoriteGroupViewModel>
                }
                // The list is restored before the saved group id is applied, so
                // applySelectedFavoriteGroup can find the group's name.
                if (groups != null) {
                    allFavoriteGroups.apply {
                        clear()
                        addAll(groups)
                    }
                }
                val selectedGroupId = savedInstanceState.getString(keySelectedFavoriteGroupId)
                if (selectedGroupId != null) {
                    applySelectedFavoriteGroup(selectedGroupId)
                }
                // This runs after onCreateView, so it replaces the unlimited or args value set
                // there with the saved one.
                selectedMaxTriggersPerDay =
                    savedInstanceState.getInt(keySelectedMaxTriggersPerDay)
            }
        }
    }

    private fun applySelectedFavoriteGroup(selectedFavoriteGroupId: String) {
        // The id is stored even when no loaded group matches it. In that case the label is left as
        // it is.
        this.selectedFavoriteGroupId = selectedFavoriteGroupId
        binding.triggerConfFavoriteGroup.apply {
            allFavoriteGroups.firstOrNull { it.groupId == selectedFavoriteGroupId }?.groupName?.let {
                text = it
                // Normal style marks a real group name; the italic style is used for the not-set
                // placeholder.
                typeface = Typeface.create(typeface, Typeface.NORMAL)
            }
        }
    }

    override fun onFavoriteGroupsLoaded(favoriteGroups: List<FavoriteGroupViewModel>) {
        allFavoriteGroups.apply {
            clear()
            addAll(favoriteGroups)
        }

        binding.triggerConfFavoriteGroup.apply {
            // The label shows the group of the configuration from the nav args, not
            // selectedFavoriteGroupId. In add mode, or when no loaded group has that id, it shows
            // the italic placeholder.
            val favoriteGroupName =
                args.fenceTriggerConfiguration?.favoriteGroup?.id
                    ?.let { id -> allFavoriteGroups.firstOrNull { it.groupId == id } }
                    ?.groupName
            if (favoriteGroupName != null) {
                text = favoriteGroupName
                typeface = Typeface.create(typeface, Typeface.NORMAL)
            } else {
                text = getString(R.string.fence_trigger_conf_select_fav_group_not_set)
                typeface = Typeface.create(typeface, Typeface.ITALIC)
            }
        }
    }

    override fun onTriggerConfigurationCreated(createdTriggerConfiguration: FenceTriggerConfigurationViewModel) {
        // The caller tells create, update and delete results apart by these companion keys; the
        // sheet closes right after.
        setNavigationResult(createFenceTriggerConfiguration, createdTriggerConfiguration)
        dismiss()
    }

    override fun onTriggerConfigurationUpdated(updatedTriggerConfiguration: FenceTriggerConfigurationViewModel) {
        setNavigationResult(updateFenceTriggerConfiguration, updatedTriggerConfiguration)
        dismiss()
    }

    override fun onTriggerConfigurationDeleted(deletedFenceTriggerConfigurationId: String) {
        setNavigationResult(
            deleteFenceTriggerConfiguration,
            deletedFenceTriggerConfigurationId
        )

        dismiss()
    }

    override fun showProgress() {
        binding.loading.visibility = View.VISIBLE
    }

    /**
     * The progress counts are ignored; the same indeterminate indicator is shown.
     */
    override fun showProgress(current: Int, overall: Int) {
        showProgress()
    }

    override fun hideProgress() {
        binding.loading.visibility = View.GONE
    }

    override fun showError(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    override fun context(): Context {
        return requireContext()
    }

    override fun fragmentAddedOnActivity(): Boolean {
        // True only while the nav controller's current destination is this bottom sheet.
        return findNavController().currentDestination?.id == R.id.fence_trigger_conf_edit_bottom_sheet
    }

    override fun runOnMainThread(runnable: Runnable) {
        // Runs the runnable on the activity's UI thread; requireActivity throws if the fragment is
        // not attached.
        requireActivity().runOnUiThread(runnable)
    }

    /**
     * Applies the bottom sheet style from the app's resources to this dialog.
     */
    override fun getTheme(): Int {
        return R.style.SimpleBottomSheetDialog
    }

    /**
     * Keys under which results are published to the previous destination.
     */
    companion object {
        const val createFenceTriggerConfiguration =
            "createFenceTriggerConfiguration"
        const val updateFenceTriggerConfiguration =
            "updateFenceTriggerConfiguration"
        const val deleteFenceTriggerConfiguration =
            "deleteFenceTriggerConfiguration"
    }
}
