/*
 * Shows the place passed in the navigation arguments as a bottom sheet: its title, type, icon, and
 * instructions cut to fit the space laid out for them. One button opens the detailed place screen,
 * and the other asks the injected presenter to open a report for the place. The fragment also
 * serves as the presenter's view, showing or hiding a progress overlay, showing errors as toasts
 * and running work on the UI thread. Place details pushed by the presenter are ignored.
 */
package com.ixvivik.animaltracker.presentation.ui.view

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.navigation.fragment.navArgs
import com.ixvivik.animaltracker.presentation.databinding.ViewPlaceDetailsBottomSheetBinding
import com.ixvivik.animaltracker.presentation.presenters.PlaceDetailsPresenter
import com.ixvivik.animaltracker.presentation.presenters.model.PlaceViewModel
import com.ixvivik.animaltracker.presentation.ui.activities.NamedToolbarActivity
import com.ixvivik.animaltracker.presentation.ui.common.ImageLoader
import com.ixvivik.animaltracker.presentation.ui.fragments.BaseBottomSheetDialogFragment
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class PlaceDetailBottomSheetDialogFragment : BaseBottomSheetDialogFragment(), PlaceDetailsPresenter.View {

    private var _binding: ViewPlaceDetailsBottomSheetBinding? = null

    private val binding get() = _binding!!

    /**
     * Koin resolves the presenter lazily on first use and passes this fragment in as its view.
     */
    private val presenter: PlaceDetailsPresenter by inject { parametersOf(this) }

    private val args by navArgs<PlaceDetailBottomSheetDialogFragmentArgs>()

    /**
     * Null when the arguments carry no place.
     */
    override fun entityId(): String? = args.place?.id

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ViewPlaceDetailsBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.actionDetailedInfo.setOnClickListener {
            NamedToolbarActivity.startForPlaceDetail(context, args.place?.id)
        }

        binding.actionPlaceReporting.setOnClickListener { presenter.openReportForPlace(requireContext(), args.place) }

        binding.placeTitle.text = args.place?.title

        binding.placeType.text = args.place?.placeTypeTitle

        ellipsizeInstruction(args.place?.instructions)

        ImageLoader.loadPlaceIcon(args.place, binding.placeIconHolder.placeIcon)
    }

    /**
     * The height is not known until the first layout, so the work waits for a global layout
     * callback. It removes itself first so it runs only once.
     */
    private fun ellipsizeInstruction(instructions: String?) {
        binding.placeInstructions.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.placeInstructions.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // limit the text to as many lines as fit into the laid-out height
                val maxLines: Int = binding.placeInstructions.height / binding.placeInstructions.lineHeight
                // The text is set only after measuring, so the height used is the one laid out
                // before the instructions were filled in.
                binding.placeInstructions.text = instructions
                binding.placeInstructions.maxLines = maxLines
                binding.placeInstructions.ellipsize = TextUtils.TruncateAt.END
            }
        })
    }

    override fun showProgress() {
        binding.progressContainer.progress.visibility = View.VISIBLE
    }

    /**
     * The counts are ignored, and the same indefinite overlay is shown.
     */
    override fun showProgress(current: Int, overall: Int) {
        showProgress()
    }

    override fun hideProgress() {
        binding.progressContainer.progress.visibility = View.GONE
    }

    override fun showError(message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_LONG)
            .show()
    }

    /**
     * Always reports true, whatever the real attachment state is.
     */
    override fun fragmentAddedOnActivity(): Boolean {
        return true
    }

    override fun context(): Context {
        return requireContext()
    }

    /**
     * requireActivity throws if the fragment is no longer attached when the presenter calls this.
     */
    override fun runOnMainThread(runnable: Runnable) {
        requireActivity().runOnUiThread(runnable)
    }

    /**
     * Deliberately a no-op, because the sheet already draws the place from its arguments.
     */
    override fun showDetailsOfPlace(place: PlaceViewModel?) = Unit

}
