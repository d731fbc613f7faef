/*
 * Shows one species, named by the SPECIES_ID argument, with four actions for its animals, all
 * wired to a SpeciesDetailsPresenter that Koin builds with this fragment as its view.
 * onViewCreated hides the action block, hooks each action to the presenter with the species id and
 * a private flag, then asks for the details. The presenter answers through the view callbacks
 * below, which fill the header and web content, set the action titles and visibility, start
 * TrackActivity or return to MainActivity.
 */
package com.ixvivik.animaltracker.presentation.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.ixvivik.animaltracker.presentation.R
import com.ixvivik.animaltracker.presentation.databinding.FragmentSpeciesDetailsBinding
import com.ixvivik.animaltracker.presentation.presenters.SpeciesDetailsPresenter
import com.ixvivik.animaltracker.presentation.presenters.model.AnimalViewModel
import com.ixvivik.animaltracker.presentation.presenters.model.SpeciesViewModel
import com.ixvivik.animaltracker.presentation.ui.activities.BaseActivity
import com.ixvivik.animaltracker.presentation.ui.activities.MainActivity
import com.ixvivik.animaltracker.presentation.ui.activities.TrackActivity
import com.ixvivik.animaltracker.presentation.ui.common.ImageLoader
import com.ixvivik.animaltracker.presentation.ui.common.WebContentLoader
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Details of one species with actions for its animals: show them on the map or show their tracks,
 * each for all animals and for the private ones.
 */
class SpeciesDetailsFragment : BaseFragment(), SpeciesDetailsPresenter.View {

    /**
     * Set to null in onDestroyView, so the fragment does not keep a destroyed view hierarchy while
     * the fragment itself lives on, for example on the back stack.
     */
    private var _binding: FragmentSpeciesDetailsBinding? = null

    /**
     * Valid only between onCreateView and the view's destruction.
     */
    private val binding get() = _binding!!

    /**
     * parametersOf(this) hands this fragment to the presenter's definition, so the presenter can
     * call back into these view methods.
     */
    private val presenter: SpeciesDetailsPresenter by inject { parametersOf(this) }
    private val webContentLoader: WebContentLoader by inject()

    /**
     * Read from the arguments on each access. It is null when the fragment was built without
     * newInstance or with a null id; the click handlers then do nothing, while getDetailsOfSpecies
     * still receives the null.
     */
    private val speciesId: String?
        get() = arguments?.getString(SPECIES_ID)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSpeciesDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The actions appear once the presenter has counted the animals of the species.
        binding.speciesDetailsActionContainer.visibility = View.GONE
        binding.setMapFilterContainer.setOnClickListener { speciesId?.let { presenter.setSpeciesFilter(it, false) } }
        binding.setPrivateMapFilterContainer.setOnClickListener { speciesId?.let { presenter.setSpeciesFilter(it, true) } }
        binding.showActivityContainer.setOnClickListener {
            speciesId?.let { presenter.loadTrackActivityForAnimalsOfSpecie(it, false) }
        }
        binding.showPrivateActivityContainer.setOnClickListener {
            speciesId?.let { presenter.loadTrackActivityForAnimalsOfSpecie(it, true) }
        }

        presenter.getDetailsOfSpecies(speciesId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    // region presenter view

    override fun showDetailsOfSpecies(speciesViewModel: SpeciesViewModel) {
        // The binding getter throws once onDestroyView has cleared it, so a callback arriving
        // after that is dropped here.
        if (!isAdded || _binding == null) {
            return
        }
        activity?.title = speciesViewModel.name
        binding.name.text = speciesViewModel.name
        binding.latinName.text = speciesViewModel.latinName
        ImageLoader.loadSpeciesImage(speciesViewModel, binding.avatar)
        // Without a content URL the web view is left as it is.
        speciesViewModel.contentUrl?.let { webContentLoader.loadWebContent(binding.htmlContent, it, this) }
    }

    /**
     * The counts are: all animals, private animals, and both capped at the number of animals whose
     * tracks are loaded at once.
     */
    override fun showOptionsForAnimals(yReal: Int, yTransition: Int, circleCenterX: Int, heightCircle: Int) {
        if (!isAdded || _binding == null) {
            return
        }
        val allCount = yReal
        val privateCount = yTransition
        val resources = resources

        // Each pair of actions shows only when its count is above zero. The plurals use the count
        // both to pick the quantity form and as the format argument.
        binding.setMapFilterContainer.visibility = visibleIf(allCount > 0)
        binding.showActivityContainer.visibility = visibleIf(allCount > 0)
        binding.setMapFilterButtonTitle.text =
            resources.getQuantityString(R.plurals.species_details_show_animals_on_map, allCount, allCount)
        // Example: allCount 12 and circleCenterX 10 give the most-recent title for 10 animals.
        // allCount 5 and circleCenterX 10 give the all-animals title for 5.
        binding.showActivityButtonTitle.text = if (circleCenterX < allCount) {
            resources.getQuantityString(R.plurals.species_details_show_activities_for_most_recent_animals, circleCenterX, circleCenterX)
        } else {
            resources.getQuantityString(R.plurals.species_details_show_activities_for_all_animals, allCount, allCount)
        }

        binding.setPrivateMapFilterContainer.visibility = visibleIf(privateCount > 0)
        binding.showPrivateActivityContainer.visibility = visibleIf(privateCount > 0)
        binding.setMapFilterButtonTitlePrivate.text =
            resources.getQuantityString(R.plurals.species_details_show_private_animals_on_map, privateCount, privateCount)
        // The private title follows the same rule, with heightCircle compared against
        // privateCount.
        binding.showActivityButtonTitlePrivate.text = if (heightCircle < privateCount) {
            resources.getQuantityString(R.plurals.species_details_show_activities_for_most_recent_private_animals, heightCircle, heightCircle)
        } else {
            resources.getQuantityString(R.plurals.species_details_show_activities_for_all_private_animals, privateCount, privateCount)
        }

        // With both counts at zero the block stays hidden, as onViewCreated left it.
        binding.speciesDetailsActionContainer.visibility = visibleIf(allCount > 0 || privateCount > 0)
    }

    override fun showTrackActivityForAnimalsOfSpecie(animalViewModels: List<AnimalViewModel>) {
        // Only the animal ids are passed on, collected into a new ArrayList.
        TrackActivity.start(context, ArrayList(animalViewModels.map { it.id }))
    }

    override fun onSpecieHasNoAnimals() {
        Toast.makeText(context, R.string.specie_details_tracks_of_specie_no_animals_found, Toast.LENGTH_LONG).show()
    }

    /**
     * The map filter now holds this species only, so the map is brought to the front.
     */
    override fun didSetSpeciesFilter() {
        // Returns without doing anything when the fragment is no longer attached.
        val context = context ?: return
        // CLEAR_TOP together with SINGLE_TOP brings an existing MainActivity in the task to the
        // front and clears the activities above it, instead of stacking a second one. The host
        // activity is finished as well.
        startActivity(Intent(context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        })
        activity?.finish()
    }

    override fun showProgress() {
        (activity as? BaseActivity)?.showIndeterminateProgress()
    }

    override fun hideProgress() {
        (activity as? BaseActivity)?.hideIndeterminateProgress()
    }

    // endregion

    private fun visibleIf(visible: Boolean) = if (visible) View.VISIBLE else View.GONE

    override fun getScreenName(): String = "SpeciesDetailsFragment"

    companion object {
        const val SPECIES_ID: String = "SPECIES_ID"

        /**
         * The id goes into the arguments so that it survives the system recreating the fragment.
         */
        fun newInstance(speciesId: String?): Fragment = SpeciesDetailsFragment().apply {
            arguments = Bundle().apply { putString(SPECIES_ID, speciesId) }
        }
    }
}
