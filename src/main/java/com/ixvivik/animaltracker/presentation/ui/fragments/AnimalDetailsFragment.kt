/*
 * Shows one animal and lets the user favorite it, share it, open its images or report a sighting.
 * onViewCreated sets up the click listeners and asks the injected presenter for the animal named
 * by the ANIMAL_ID argument. The presenter answers through the View callbacks, and
 * showDetailsOfAnimal stores the result and fills in the avatar, favorite icon, extra-image badge,
 * share button and web content. Every listener and the sighting menu item read the stored animal,
 * so they do nothing until the first answer arrives. A favorite change goes through the presenter,
 * and only a success callback changes the stored animal and the icon.
 */
package com.ixvivik.animaltracker.presentation.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.ixvivik.animaltracker.presentation.R
import com.ixvivik.animaltracker.presentation.databinding.FragmentAnimalDetailsBinding
import com.ixvivik.animaltracker.presentation.presenters.AnimalDetailsPresenter
import com.ixvivik.animaltracker.presentation.presenters.model.AnimalViewModel
import com.ixvivik.animaltracker.presentation.ui.activities.BaseActivity
import com.ixvivik.animaltracker.presentation.ui.activities.NamedToolbarActivity
import com.ixvivik.animaltracker.presentation.ui.common.ImageLoader
import com.ixvivik.animaltracker.presentation.ui.common.WebContentLoader
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Full details of one animal: images, favorite toggle, sharing and the web content page.
 */
class AnimalDetailsFragment : BaseFragment(), AnimalDetailsPresenter.View {

    /**
     * Set in onCreateView and cleared in onDestroyView; the presenter callbacks test it directly
     * because they may arrive after the view is gone.
     */
    private var _binding: FragmentAnimalDetailsBinding? = null

    /**
     * Valid only between onCreateView and the view's destruction.
     */
    private val binding get() = _binding!!

    /**
     * The fragment itself is passed as the injection parameter; the lazy delegate creates the
     * presenter on first use, in onViewCreated.
     */
    private val presenter: AnimalDetailsPresenter by inject { parametersOf(this) }
    private val webContentLoader: WebContentLoader by inject()

    /**
     * Null until the presenter delivers the animal; the actions do nothing before that.
     */
    private var animal: AnimalViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the report-sighting item never
        // appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAnimalDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both start hidden and are shown only once the animal is known to have a social URL or
        // more than one image.
        binding.socialShare.hide()
        binding.animalAdditionalImageContainer.visibility = View.GONE

        binding.avatar.setOnClickListener { animal?.let { ImageLoader.startImageGallery(context, it) } }
        binding.animalAdditionalImageContainer.setOnClickListener {
            animal?.let { ImageLoader.startImageGallery(context, it) }
        }
        binding.favorite.setOnClickListener {
            // Requests the opposite of the stored state; the stored animal changes only when the
            // presenter reports success.
            animal?.let { presenter.setFavoriteState(it.id, !it.isFavorite) }
        }
        binding.socialShare.setOnClickListener {
            animal?.let { shareAnimal(it) }
        }

        // A missing arguments bundle or a missing key passes null to the presenter.
        presenter.getDetailsOfAnimal(arguments?.getString(ANIMAL_ID))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view while the fragment itself may live on, for
        // example on the back stack.
        _binding = null
    }

    private fun shareAnimal(animal: AnimalViewModel) {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            // The subject is built from the app name and the animal name, and the body holds only
            // the social URL.
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_animal_subject, getString(R.string.app_name), animal.name))
            putExtra(Intent.EXTRA_TEXT, animal.socialUrl)
        }
        startActivity(Intent.createChooser(sendIntent, getString(R.string.share_animal)))
    }

    private fun showFavoriteState(isFavorite: Boolean) {
        binding.favorite.setImageResource(
            if (isFavorite) R.drawable.ic_favorite_active else R.drawable.ic_favorite_inactive
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_animal_details, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Before the animal is loaded, every item falls through to the default handling.
        val id = animal?.id ?: return super.onOptionsItemSelected(item)
        return when (item.itemId) {
            R.id.action_report_sighting -> {
                NamedToolbarActivity.startForAnimalSighting(context, id)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    // region presenter view

    override fun showDetailsOfAnimal(animalViewModel: AnimalViewModel) {
        // The animal is stored before the view check, so the listeners and the menu can use it
        // even when no view was there to show it.
        animal = animalViewModel
        if (!isAdded || _binding == null) {
            return
        }
        activity?.title = animalViewModel.name
        ImageLoader.loadAnimalImage(animalViewModel, binding.avatar)
        showFavoriteState(animalViewModel.isFavorite)

        // The avatar shows one image, so the badge counts the others.
        val additionalImages = (animalViewModel.images?.size ?: 0) - 1
        if (additionalImages > 0) {
            ImageLoader.loadAdditionalAnimalImage(animalViewModel, binding.animalAdditionalImage)
            // Above the cap, e.g. 150 extra images, the "alot" text is formatted with 99 rather
            // than the real count.
            binding.animalAdditionalImageCount.text = if (additionalImages > MAX_IMAGE_COUNT) {
                getString(R.string.additional_image_count_alot, MAX_IMAGE_COUNT)
            } else {
                getString(R.string.additional_image_count_regular, additionalImages)
            }
            binding.animalAdditionalImageContainer.visibility = View.VISIBLE
        } else {
            binding.animalAdditionalImageContainer.visibility = View.GONE
        }

        // A null, empty or blank URL hides the button.
        if (animalViewModel.socialUrl.isNullOrBlank()) {
            binding.socialShare.hide()
        } else {
            binding.socialShare.show()
        }

        webContentLoader.loadWebContent(binding.htmlContent, animalViewModel.contentUrl, this)
    }

    override fun onSetFavoriteStateSuccess(isFavorite: Boolean) {
        // A copy with the new flag replaces the stored animal, so the next tap toggles from the
        // confirmed state; if no animal is stored, it stays null.
        animal = animal?.toBuilder()?.setFavorite(isFavorite)?.build()
        // The view may already be destroyed when the presenter answers.
        if (_binding != null) {
            showFavoriteState(isFavorite)
        }
    }

    /**
     * The icon keeps the state from before the tap.
     */
    override fun onSetFavoriteStateFailed(isFavorite: Boolean) {
        Toast.makeText(context, R.string.animal_details_favorite_state_failed, Toast.LENGTH_LONG).show()
    }

    /**
     * Progress is shown only when the host is a BaseActivity; any other host shows nothing.
     */
    override fun showProgress() {
        (activity as? BaseActivity)?.showIndeterminateProgress()
    }

    override fun hideProgress() {
        (activity as? BaseActivity)?.hideIndeterminateProgress()
    }

    // endregion

    override fun getScreenName(): String = "AnimalDetailsFragment"

    companion object {
        const val ANIMAL_ID: String = "ANIMAL_ID"
        /**
         * Largest number the badge spells out; higher counts use the "alot" text.
         */
        private const val MAX_IMAGE_COUNT = 99

        /**
         * A null id is stored as given and reaches the presenter as null.
         */
        fun newInstance(animalId: String?): Fragment = AnimalDetailsFragment().apply {
            arguments = Bundle().apply { putString(ANIMAL_ID, animalId) }
        }
    }
}
