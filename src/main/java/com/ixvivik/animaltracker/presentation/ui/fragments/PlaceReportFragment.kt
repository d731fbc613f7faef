/*
 * Builds a report about a single place: it shows the place's details, collects notes and photos,
 * and queues the result through PlaceReportPresenter when the toolbar send action is used. The
 * place comes from the PLACE argument and may later be replaced by onPlaceDetailsLoaded. Photos
 * are picked through helpers on AnimalSightingFragment. A camera file URI is kept in
 * pendingCameraUri from the moment the picker opens until its result comes back, and the presenter
 * then moves those files before they are added to imageAdapter. Sending is validated first, then
 * it runs behind a location permission check. The presenter reports back through onReportSaved,
 * which finishes the activity, or through onReportImagesFailed.
 */
package com.ixvivik.animaltracker.presentation.ui.fragments

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvivik.animaltracker.presentation.R
import com.ixvivik.animaltracker.presentation.databinding.FragmentReportPlaceBinding
import com.ixvivik.animaltracker.presentation.presenters.PlaceReportPresenter
import com.ixvivik.animaltracker.presentation.presenters.model.LocationViewModel
import com.ixvivik.animaltracker.presentation.presenters.model.PlaceReportViewModel
import com.ixvivik.animaltracker.presentation.presenters.model.PlaceViewModel
import com.ixvivik.animaltracker.presentation.ui.activities.BaseActivity
import com.ixvivik.animaltracker.presentation.ui.adapters.SelectImageAdapter
import com.ixvivik.animaltracker.presentation.ui.common.ImageLoader
import com.ixvivik.animaltracker.presentation.ui.common.LocationPermissionHelper
import com.ixvivik.animaltracker.presentation.ui.common.NavigationTitleProvider
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.ocpsoft.prettytime.PrettyTime
import org.threeten.bp.Instant
import java.io.IOException
import java.lang.ref.WeakReference

/**
 * Report about one place with notes and photos, sent from the toolbar. The report is queued with
 * the current device location and uploaded in the background.
 */
class PlaceReportFragment : BaseFragment(), PlaceReportPresenter.View,
    SelectImageAdapter.OnSelectedImageItemClickListener, NavigationTitleProvider {

    /**
     * Set in onCreateView and cleared in onDestroyView.
     */
    private var _binding: FragmentReportPlaceBinding? = null

    /**
     * Valid only between onCreateView and the view's destruction.
     */
    private val binding get() = _binding!!

    /**
     * Injected lazily, with this fragment as the parameter, so the presenter can call the View
     * methods.
     */
    private val presenter: PlaceReportPresenter by inject { parametersOf(this) }
    private val prettyTime: PrettyTime by inject()

    /**
     * Created in onViewCreated; the picker result and the send path both read its selected URIs.
     */
    private lateinit var imageAdapter: SelectImageAdapter
    private lateinit var locationPermissionHelper: LocationPermissionHelper

    /**
     * Filled from the arguments in onCreate. While it is null, sending does nothing.
     */
    private var place: PlaceViewModel? = null

    /**
     * File the camera writes to while the picker is open; null when no photo is being taken.
     */
    private var pendingCameraUri: Uri? = null

    /**
     * Registered during construction, as the Activity Result API requires, so it can be launched
     * later from a click.
     */
    private val pickImages = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val cameraUri = pendingCameraUri
        // Cleared before the result code is checked, so a cancelled pick does not leave an old
        // camera file behind for the next result.
        pendingCameraUri = null
        if (result.resultCode != Activity.RESULT_OK) {
            return@registerForActivityResult
        }
        // When the result lists no picked URIs, the camera file is used. For example, two gallery
        // images give those two URIs, a camera shot with no data gives a one-item list with
        // cameraUri, and a result with neither gives an empty list.
        val pickedUris = AnimalSightingFragment.pickedImageUris(result.data).ifEmpty { listOfNotNull(cameraUri) }
        try {
            // Camera photos are moved out of the cache so that they survive until the upload.
            imageAdapter.addSelectedImages(presenter.moveCameraImages(requireContext(), pickedUris))
        } catch (e: IOException) {
            // If moving the files fails, no image is added and an error is shown.
            onReportImagesFailed()
        }
    }

    override val titleResId: Int = R.string.place_action_report_place

    override fun showsLogoWithTitle(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onCreateOptionsMenu is called and the send action appears.
        setHasOptionsMenu(true)
        place = arguments?.getParcelable(PLACE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentReportPlaceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The helper holds the activity only through a weak reference.
        locationPermissionHelper = LocationPermissionHelper(WeakReference(requireActivity()))

        imageAdapter = SelectImageAdapter(requireContext(), this, prettyTime)
        binding.imageOverview.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.imageOverview.adapter = imageAdapter

        // Place reports are sent by logged-in users only, so no address is asked for.
        binding.emailContainer.visibility = View.GONE
        // The layout's own progress view stays hidden; progress is shown by the host activity in
        // showProgress.
        binding.progressContainer.progress.visibility = View.GONE

        // Shows the place from the arguments now that the views exist.
        place?.let { onPlaceDetailsLoaded(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, the binding getter throws, which is why onPlaceDetailsLoaded checks _binding
        // directly.
        _binding = null
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every permission result is passed on to the helper after the base class handles it.
        locationPermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_report_sighting, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the send item is handled here; other items go to the superclass.
        return if (item.itemId == R.id.action_send_report_sighting) {
            onSendReportClick()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * A report needs a note or a photo.
     */
    fun onSendReportClick() {
        // Without a place there is nothing to attach the report to.
        if (place == null) {
            return
        }
        // Notes made only of whitespace count as empty. For example, notes of "  " with no photo
        // show the dialog and queue nothing.
        if (binding.reportNotes.text.isBlank() && imageAdapter.selectedImageUris.isEmpty()) {
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.report_reporting_validation_failed_message)
                .setPositiveButton(R.string.__ok, null)
                .show()
            return
        }
        // queueReport runs as the callback of the permission check.
        locationPermissionHelper.checkPermissions { queueReport() }
    }

    /**
     * Without a device location the report is placed at the place it is about.
     */
    private fun queueReport() {
        // The field is copied to a local value, so the rest of the method works with one non-null
        // place.
        val place = place ?: return
        // With no last known device location, the place's own coordinates are used instead.
        val location = AnimalSightingFragment.lastKnownLocation(requireContext())
            ?: LocationViewModel(null, place.latitude, place.longitude)
        // The date is taken when the report is queued, and the image URIs are stored as strings.
        val report = PlaceReportViewModel.builder()
            .setPlaceId(place.id)
            .setLocation(location)
            .setDate(Instant.now())
            .setText(binding.reportNotes.text.toString())
            .setImageUris(imageAdapter.selectedImageUris.map { it.toString() })
            .build()
        presenter.queuePlaceReport(requireContext(), report)
    }

    // region image selection

    override fun onSelectedImageAddImageClick(item: SelectImageAdapter.SelectedImageItem?) {
        // A new camera target is created on every tap and remembered for the result callback.
        val cameraUri = AnimalSightingFragment.newCameraUri(requireContext())
        pendingCameraUri = cameraUri
        // The report title is passed to the picker intent as its label.
        pickImages.launch(AnimalSightingFragment.imagePickerIntent(cameraUri, getString(R.string.place_action_report_place)))
    }

    /**
     * Tapping an already selected image does nothing.
     */
    override fun onSelectedImageClick(item: SelectImageAdapter.SelectedImageItem?) {
    }

    override fun onSelectedImageDeleteButtonClick(item: SelectImageAdapter.SelectedImageItem?) {
        // Removes the tapped image from the selection, so it is not sent.
        imageAdapter.deleteImage(item)
    }

    // endregion

    // region presenter view

    override fun onPlaceDetailsLoaded(placeViewModel: PlaceViewModel) {
        // The place is stored before the view check, so it is kept for sending and rendered by
        // onViewCreated even when it arrives with no view.
        place = placeViewModel
        if (_binding == null) {
            return
        }
        binding.placeTitle.text = placeViewModel.title
        binding.placeType.text = placeViewModel.placeTypeTitle
        binding.placeInstructions.text = placeViewModel.instructions
        // Null or blank instructions hide both the text and its headline.
        binding.placeInstructions.visibility =
            if (placeViewModel.instructions.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.instructionHeadline.visibility = binding.placeInstructions.visibility
        ImageLoader.loadPlaceIcon(placeViewModel, binding.placeIconHolder.placeIcon)
    }

    override fun onReportSaved() {
        Toast.makeText(context, R.string.place_report_success_thanks, Toast.LENGTH_LONG).show()
        // The report is queued, so the screen closes after the toast.
        activity?.finish()
    }

    override fun onReportImagesFailed() {
        // Any image failure shows the same read-error text.
        showError(getString(R.string.error_reading_images))
    }

    override fun showProgress() {
        (activity as? BaseActivity)?.showIndeterminateProgress()
    }

    override fun hideProgress() {
        (activity as? BaseActivity)?.hideIndeterminateProgress()
    }

    // endregion

    override fun getScreenName(): String = "PlaceReportFragment"

    companion object {
        const val PLACE: String = "PLACE"

        /**
         * A null place is allowed, but then sending stays disabled until onPlaceDetailsLoaded
         * supplies a place.
         */
        fun newInstance(place: PlaceViewModel?): Fragment = PlaceReportFragment().apply {
            arguments = Bundle().apply { putParcelable(PLACE, place) }
        }
    }
}
