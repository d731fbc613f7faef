package com.ixvivik.animaltracker.presentation.ui.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvivik.animaltracker.presentation.R
import com.ixvivik.animaltracker.presentation.databinding.FragmentReportSightingBinding
import com.ixvivik.animaltracker.presentation.presenters.AnimalSightingPresenter
import com.ixvivik.animaltracker.presentation.presenters.model.AnimalViewModel
import com.ixvivik.animaltracker.presentation.presenters.model.LocationViewModel
import com.ixvivik.animaltracker.presentation.presenters.model.SightingViewModel
import com.ixvivik.animaltracker.presentation.presenters.model.SurveyQuestionAndAnswerViewModel
import com.ixvivik.animaltracker.presentation.presenters.model.SurveyViewModel
import com.ixvivik.animaltracker.presentation.presenters.model.UserProfileViewModel
import com.ixvivik.animaltracker.presentation.ui.activities.BaseActivity
import com.ixvivik.animaltracker.presentation.ui.adapters.SelectImageAdapter
import com.ixvivik.animaltracker.presentation.ui.common.ImageLoader
import com.ixvivik.animaltracker.presentation.ui.common.LocationPermissionHelper
import com.ixvivik.animaltracker.presentation.ui.common.NavigationTitleProvider
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.ocpsoft.prettytime.PrettyTime
import org.threeten.bp.Instant
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.UUID

/**
 * Sighting report for one animal: a short survey, notes, photos and the reporter's e-mail address.
 * The report is queued with the current device location and uploaded in the background.
 */
class AnimalSightingFragment : BaseFragment(), AnimalSightingPresenter.View,
    SelectImageAdapter.OnSelectedImageItemClickListener, NavigationTitleProvider {

    private var _binding: FragmentReportSightingBinding? = null

    /**
     * Valid only between onCreateView and the view's destruction.
     */
    private val binding get() = _binding!!

    private val presenter: AnimalSightingPresenter by inject { parametersOf(this) }
    private val prettyTime: PrettyTime by inject()

    private lateinit var imageAdapter: SelectImageAdapter
    private lateinit var locationPermissionHelper: LocationPermissionHelper

    /**
     * File the camera writes to while the picker is open; null when no photo is being taken.
     */
    private var pendingCameraUri: Uri? = null

    /**
     * The logged-in user's address; null lets the reporter type one.
     */
    private var profileEmail: String? = null

    private val pickImages = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val cameraUri = pendingCameraUri
        pendingCameraUri = null
        if (result.resultCode != Activity.RESULT_OK) {
            return@registerForActivityResult
        }
        val pickedUris = pickedImageUris(result.data).ifEmpty { listOfNotNull(cameraUri) }
        try {
            // Camera photos are moved out of the cache so that they survive until the upload.
            imageAdapter.addSelectedImages(presenter.moveCameraImages(requireContext(), pickedUris))
        } catch (e: IOException) {
            onSightingImagesFailed()
        }
    }

    override val titleResId: Int = R.string.animal_action_report_sighting

    override fun showsLogoWithTitle(): Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentReportSightingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        locationPermissionHelper = LocationPermissionHelper(WeakReference(requireActivity()))

        imageAdapter = SelectImageAdapter(requireContext(), this, prettyTime)
        binding.imageOverview.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.imageOverview.adapter = imageAdapter

        binding.emailInfo.setOnClickListener {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.report_sighting_email_info_title)
                .setMessage(R.string.report_sighting_email_info_message)
                .setPositiveButton(R.string.__ok, null)
                .show()
        }
        binding.sendReport.setOnClickListener { onSendReportClick() }

        presenter.getSightingSurvey(animalId())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        locationPermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun animalId(): String? = arguments?.getString(ANIMAL_ID)

    private fun answerFields() = listOf(
        binding.question0 to binding.answer0,
        binding.question1 to binding.answer1,
        binding.question2 to binding.answer2,
        binding.question3 to binding.answer3,
    )

    /**
     * A report needs at least one answer, a note or a photo.
     */
    fun onSendReportClick() {
        val hasText = answerFields().any { (_, answer) -> answer.text.isNotBlank() } ||
                binding.sightingNotes.text.isNotBlank()
        if (!hasText && imageAdapter.selectedImageUris.isEmpty()) {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.report_sighting_validation_failed_title)
                .setMessage(R.string.report_sighting_validation_failed_without_image_message)
                .setPositiveButton(R.string.__ok, null)
                .show()
            return
        }
        locationPermissionHelper.checkPermissions { queueReport() }
    }

    private fun queueReport() {
        val animalId = animalId() ?: return
        val location = lastKnownLocation(requireContext())
        if (location == null) {
            showError(getString(R.string.common_error_message))
            return
        }
        val questionsAndAnswers = answerFields().map { (question, answer) ->
            SurveyQuestionAndAnswerViewModel.builder()
                .setQuestionKey(question.text.toString())
                .setAnswer(answer.text.toString())
                .build()
        }
        val survey = SurveyViewModel.builder()
            .setQuestionsAndAnswers(questionsAndAnswers)
            .setImageUris(imageAdapter.selectedImageUris.map { it.toString() })
            .build()
        val sighting = SightingViewModel.builder()
            .setAnimalId(animalId)
            .setEmail(profileEmail ?: binding.emailReporter.text.toString().trim())
            .setLocation(location)
            .setDate(Instant.now())
            .setText(binding.sightingNotes.text.toString())
            .setSurvey(survey)
            .build()
        presenter.queueSightingReport(requireContext(), sighting)
    }

    // region image selection

    override fun onSelectedImageAddImageClick(item: SelectImageAdapter.SelectedImageItem?) {
        val cameraUri = newCameraUri(requireContext())
        pendingCameraUri = cameraUri
        pickImages.launch(imagePickerIntent(cameraUri, getString(R.string.animal_action_report_sighting)))
    }

    override fun onSelectedImageClick(item: SelectImageAdapter.SelectedImageItem?) {
    }

    override fun onSelectedImageDeleteButtonClick(item: SelectImageAdapter.SelectedImageItem?) {
        imageAdapter.deleteImage(item)
    }

    // endregion

    // region presenter view

    override fun showSightingSurveyOfAnimal(animalViewModel: AnimalViewModel, userProfileViewModel: UserProfileViewModel) {
        if (!isAdded || _binding == null) {
            return
        }
        binding.name.text = animalViewModel.name
        binding.speciesName.text = animalViewModel.specie?.name
        binding.speciesLatinName.text = animalViewModel.specie?.latinName
        ImageLoader.loadAnimalImage(animalViewModel, binding.avatar)

        // A logged-in reporter is known by the profile, so the address is not asked for.
        profileEmail = userProfileViewModel.user?.email
        binding.emailContainer.visibility = if (profileEmail == null) View.VISIBLE else View.GONE
    }

    override fun onSightingSaved() {
        Toast.makeText(context, R.string.report_sighting_success_thanks, Toast.LENGTH_LONG).show()
        activity?.finish()
    }

    override fun onSightingImagesFailed() {
        showError(getString(R.string.error_reading_images))
    }

    override fun showProgress() {
        (activity as? BaseActivity)?.showIndeterminateProgress()
    }

    override fun hideProgress() {
        (activity as? BaseActivity)?.hideIndeterminateProgress()
    }

    // endregion

    override fun getScreenName(): String = "AnimalSightingFragment"

    companion object {
        const val ANIMAL_ID: String = "ANIMAL_ID"

        /**
         * Camera photos are shared under this authority; the presenters move images whose URI
         * starts with "content://com.mpio.movebank/camera/".
         */
        const val CAMERA_AUTHORITY: String = "com.mpio.movebank"

        fun newInstance(animalId: String?): Fragment = AnimalSightingFragment().apply {
            arguments = Bundle().apply { putString(ANIMAL_ID, animalId) }
        }

        /**
         * A new file below cacheDir/camera for the camera to write into.
         */
        fun newCameraUri(context: Context): Uri {
            val cameraDir = File(context.cacheDir, "camera").apply { mkdirs() }
            return FileProvider.getUriForFile(context, CAMERA_AUTHORITY, File(cameraDir, "${UUID.randomUUID()}.jpg"))
        }

        /**
         * Gallery images, with taking a photo into cameraUri offered beside them.
         */
        fun imagePickerIntent(cameraUri: Uri, title: String): Intent {
            val galleryIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "image/*"
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            }
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
                addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            }
            return Intent.createChooser(galleryIntent, title).apply {
                putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(cameraIntent))
            }
        }

        /**
         * Several picked images come as clip data, a single one as the data URI.
         */
        fun pickedImageUris(data: Intent?): List<Uri> {
            val clipData = data?.clipData
            if (clipData != null) {
                return (0 until clipData.itemCount).mapNotNull { clipData.getItemAt(it).uri }
            }
            return listOfNotNull(data?.data)
        }

        /**
         * The newest fix of any enabled provider, or null when the device knows none.
         */
        @SuppressLint("MissingPermission")
        fun lastKnownLocation(context: Context): LocationViewModel? {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val location = locationManager.getProviders(true)
                .mapNotNull { locationManager.getLastKnownLocation(it) }
                .maxByOrNull { it.time }
                ?: return null
            return LocationViewModel(
                OffsetDateTime.ofInstant(Instant.ofEpochMilli(location.time), ZoneId.systemDefault()),
                location.latitude.toFloat(),
                location.longitude.toFloat()
            )
        }
    }
}
