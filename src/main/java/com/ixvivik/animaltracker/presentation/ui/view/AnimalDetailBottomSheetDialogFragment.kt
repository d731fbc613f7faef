/*
 * Shows an animal passed as a navigation argument in a bottom sheet, with buttons that open other
 * screens for it and a favorite toggle. The presenter is injected with this fragment as its View,
 * and it reports back through the View callbacks in the region below. The current favorite state
 * lives in the favorite button's tag. It is seeded from the argument in onViewCreated and
 * rewritten only when the presenter reports success. A successful toggle also vibrates and posts
 * the animal id as a navigation result.
 */
package com.ixvivik.animaltracker.presentation.ui.view

import android.content.Context
import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.navigation.fragment.navArgs
import com.ixvivik.animaltracker.presentation.R
import com.ixvivik.animaltracker.presentation.databinding.ViewAnimalDetailsBottomSheetBinding
import com.ixvivik.animaltracker.presentation.presenters.AnimalDetailsPresenter
import com.ixvivik.animaltracker.presentation.presenters.model.AnimalViewModel
import com.ixvivik.animaltracker.presentation.ui.activities.NamedToolbarActivity
import com.ixvivik.animaltracker.presentation.ui.activities.TrackActivity
import com.ixvivik.animaltracker.presentation.ui.common.ImageLoader
import com.ixvivik.animaltracker.presentation.ui.common.TextFormatHelper
import com.ixvivik.animaltracker.presentation.ui.fragments.BaseBottomSheetDialogFragment
import com.ixvivik.animaltracker.presentation.ui.fragments.setNavigationResult
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Shows a bottom sheet fragment with details of an animal and actions on an animal.
 */
class AnimalDetailBottomSheetDialogFragment : BaseBottomSheetDialogFragment(),
        AnimalDetailsPresenter.View {

    companion object {

        /**
         * Key under which the id of an animal whose favorite state changed is posted with
         * setNavigationResult, for the screen that opened this sheet.
         */
        const val modifiedAnimalId = "modifiedAnimalId"
    }

    private val args: AnimalDetailBottomSheetDialogFragmentArgs by navArgs()
    /**
     * parametersOf(this) passes this fragment to the presenter's Koin factory, so the presenter
     * can call back into the View methods below; it is created lazily on first access.
     */
    private val presenter: AnimalDetailsPresenter by inject { parametersOf(this) }
    private val textFormatHelper: TextFormatHelper by inject()

    private var _binding: ViewAnimalDetailsBottomSheetBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView assigns _binding.
     */
    private val binding: ViewAnimalDetailsBottomSheetBinding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding =ViewAnimalDetailsBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // args.animal may be null; every use in this method goes through ?. so a missing animal
        // gives null ids or a false state instead of a crash.
        textFormatHelper.fillAnimalDetails(context, activity, args.animal,
                binding.animalDetails.name,
                binding.animalDetails.ringId,
                binding.animalDetails.speciesName,
                binding.animalDetails.speciesLatinName,
                binding.animalDetails.lastLocationTime,
                binding.animalDetails.lastLocationTimeRelative,
                binding.animalDetails.lastLocationLatLngTime,
                null, false)

        ImageLoader.loadAnimalImage(args.animal, binding.animalDetails.avatar)

        // Seeds the tag and icon from the argument without vibration or a navigation result, since
        // the user has changed nothing yet.
        onSetFavoriteStateSuccess(newState = args.animal?.isFavorite ?: false,
                vibrate = false, callCallback = false)

        if (args.animal?.isHighlighted == true) {
            binding.highlighted.show()
        } else {
            binding.highlighted.hide()
        }

        binding.animalDetails.avatar.setOnClickListener {
            ImageLoader.startImageGallery(context, args.animal)
        }

        binding.actionDetailedInfo.setOnClickListener {
            NamedToolbarActivity.startForAnimalDetail(getContext(), args.animal?.id)
        }

        binding.actionActivity.setOnClickListener {
            TrackActivity.start(getContext(), arrayListOf(args.animal?.id))
        }

        binding.actionReportSighting.setOnClickListener {
            NamedToolbarActivity.startForAnimalSighting(getContext(), args.animal?.id)
        }

        binding.favorite.setOnClickListener {
            // A missing or non-Boolean tag counts as false, so the first tap on an unseeded button
            // requests true.
            val currentState = binding.favorite.tag as? Boolean ?: false
            // The icon is not changed here; it changes only when the presenter calls
            // onSetFavoriteStateSuccess, so a failed request leaves the old state shown.
            presenter.setFavoriteState(args.animal?.id, !currentState)
        }

        binding.highlighted.setOnClickListener {
            NamedToolbarActivity.startForAnimalDetail(getContext(), args.animal?.id)
        }
    }

    /**
     * Example: (true, true, true) sets the tag to true, shows the active icon, vibrates for 20 ms
     * and posts the animal id under modifiedAnimalId.
     */
    private fun onSetFavoriteStateSuccess(newState: Boolean, vibrate: Boolean,
                                          callCallback: Boolean) {
        binding.favorite.tag = newState
        binding.favorite.setImageResource(if (newState) {
            R.drawable.ic_favorite_active
        } else {
            R.drawable.ic_favorite_inactive
        })
        if (vibrate) {
            vibrationFeedback()
        }
        if (callCallback) {
            setNavigationResult(modifiedAnimalId, args.animal?.id)
        }
    }

    // region Presenter View

    override fun entityId(): String? = args.animal?.id

    override fun fragmentAddedOnActivity() = true

    override fun showDetailsOfAnimal(animal: AnimalViewModel) {}

    override fun showProgress() {
        binding.progressContainer.progress.visibility = View.VISIBLE
    }

    /**
     * The counts are ignored; the same indeterminate progress view is shown.
     */
    override fun showProgress(current: Int, overall: Int) = showProgress()

    override fun hideProgress() {
        binding.progressContainer.progress.visibility = View.GONE
    }

    override fun showError(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    /**
     * requireContext throws IllegalStateException if the fragment is no longer attached.
     */
    override fun context(): Context = requireContext()

    override fun runOnMainThread(runnable: Runnable?) {
        // Lets the presenter deliver results from another thread; requireActivity throws if the
        // fragment is detached.
        requireActivity().runOnUiThread(runnable)
    }

    override fun onSetFavoriteStateSuccess(newState: Boolean) {
        onSetFavoriteStateSuccess(newState, true, true)
    }

    /**
     * desiredState is not used; the tag and icon keep the last confirmed state and only a toast is
     * shown.
     */
    override fun onSetFavoriteStateFailed(desiredState: Boolean) {
        Toast.makeText(context, R.string.animal_details_favorite_state_failed,
                Toast.LENGTH_LONG).show()
    }

    /**
     * vibrate(long) is deprecated on newer API levels, hence the suppression; if the context is
     * null or the service is not a Vibrator, nothing happens.
     */
    @Suppress("DEPRECATION")
    private fun vibrationFeedback() {
        // don't use ContextCompat.getSystemService
        val vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator

        // hasVibrator is not checked
        vibrator?.vibrate(20)
    }

    // endregion
}
