/*
 * Drives a species details screen by running several interactors and forwarding their results to
 * the view. getDetailsOfSpecies loads the species through a lazily injected interactor whose
 * callback is this presenter; on success the details are shown, and a second request for all
 * animals of the species follows to compute the counts behind the animal options. setSpeciesFilter
 * first reads the current map filter and then writes a new one limited to this species.
 * loadTrackActivityForAnimalsOfSpecie fetches at most MAX_ANIMAL_ACTIVITIES_COUNT recent animals.
 * Each operation shows progress when it starts, and the callbacks hide it.
 */
package com.ixvivik.animaltracker.presentation.presenters.impl;

import com.ixvivik.animaltracker.domain.exceptions.ErrorBundle;
import com.ixvivik.animaltracker.domain.interactors.GetAllAnimalsOfSpecieInteractor;
import com.ixvivik.animaltracker.domain.interactors.GetMapFilterInteractor;
import com.ixvivik.animaltracker.domain.interactors.GetMostRecentAnimalsOfSpecieInteractor;
import com.ixvivik.animaltracker.domain.interactors.GetSpecieDetailsInteractor;
import com.ixvivik.animaltracker.domain.interactors.SetMapFilterInteractor;
import com.ixvivik.animaltracker.domain.interactors.impl.GetAllAnimalsOfSpecieInteractorImpl;
import com.ixvivik.animaltracker.domain.interactors.impl.GetMostRecentAnimalsOfSpecieInteractorImpl;
import com.ixvivik.animaltracker.domain.interactors.impl.GetSpecieDetailsInteractorImpl;
import com.ixvivik.animaltracker.domain.interactors.impl.SetMapFilterInteractorImpl;
import com.ixvivik.animaltracker.domain.model.AnimalDomainModel;
import com.ixvivik.animaltracker.domain.model.FavoriteGroupDomainModel;
import com.ixvivik.animaltracker.domain.model.FilterType;
import com.ixvivik.animaltracker.domain.model.PlaceDomainModel;
import com.ixvivik.animaltracker.domain.model.SpecieDomainModel;
import com.ixvivik.animaltracker.presentation.R;
import com.ixvivik.animaltracker.presentation.presenters.SpeciesDetailsPresenter;
import com.ixvivik.animaltracker.presentation.presenters.base.AbstractPresenter;
import com.ixvivik.animaltracker.presentation.presenters.mapper.AnimalViewMapper;
import com.ixvivik.animaltracker.presentation.presenters.mapper.SpecieViewMapper;
import com.ixvivik.animaltracker.presentation.presenters.model.SpeciesViewModel;
import com.ixvivik.animaltracker.presentation.ui.BaseView;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import kotlin.Lazy;

import org.koin.core.parameter.ParametersHolder;
import org.koin.java.KoinJavaComponent;

public class SpeciesDetailsPresenterImpl extends AbstractPresenter implements SpeciesDetailsPresenter,
        SetMapFilterInteractor.Callback, GetSpecieDetailsInteractor.Callback {
    /**
     * Cap used in two places: as the limit sent with the most-recent-animals request, and to clamp
     * the counts passed to showOptionsForAnimals. The offered counts therefore match what a later
     * load can return. For example, 350 animals of which 120 are private give the counts 350, 120,
     * 200 and 120.
     */
    public static final int MAX_ANIMAL_ACTIVITIES_COUNT = 200;
    private final SpeciesDetailsPresenter.View mView;
    private final AnimalViewMapper animalViewMapper;
    private final SpecieViewMapper specieViewMapper;
    /**
     * Koin resolves the interactor on the first getValue() and reuses the same instance on later
     * calls. The parameter passed to it is this presenter, so the interactor reports back through
     * onSpeciesDetailsRetrieved or onNoSpecieDetailsAvailable.
     */
    private final Lazy<GetSpecieDetailsInteractor> getSpecieDetailsInteractor = KoinJavaComponent.inject(GetSpecieDetailsInteractor.class, null, () -> new ParametersHolder(Collections.singletonList(this)));

    public SpeciesDetailsPresenterImpl(final SpeciesDetailsPresenter.View mView,
                                       final AnimalViewMapper animalViewMapper,
                                       final SpecieViewMapper specieViewMapper) {
        this.mView = mView;
        this.animalViewMapper = animalViewMapper;
        this.specieViewMapper = specieViewMapper;
    }

    @Override
    public void getDetailsOfSpecies(final String specieId) {
        // Progress is not hidden in the details callback. It stays visible until the chained
        // all-animals request in onSpeciesDetailsRetrieved finishes, or until
        // onNoSpecieDetailsAvailable runs.
        mView.showProgress();

        getSpecieDetailsInteractor.getValue().execute(GetSpecieDetailsInteractorImpl.Params.forSpecie(specieId));
    }

    @Override
    public void setSpeciesFilter(final String speciesId, final boolean privateAnimalsOnly) {
        mView.showProgress();

        // Inside the anonymous callback below, "this" means the callback object, so the presenter
        // is captured here. The set-filter interactor must receive the presenter so that
        // onSetMapFilterDone is called.
        final SpeciesDetailsPresenterImpl callback = this;

        ((GetMapFilterInteractor) KoinJavaComponent.get(GetMapFilterInteractor.class, null,
                () -> new ParametersHolder(Collections.singletonList(new GetMapFilterInteractor.Callback() {
                    @Override
                    public void onFilterRetrieved(final FilterType communicationStatus, final Set<SpecieDomainModel> species, final Set<FavoriteGroupDomainModel> favoriteGroups,
                                                  final Set<String> animalIds, final Set<String> placeIds, final FilterType customTimeFilterType,
                                                  final Set<FilterType> viewFilters, final Collection<PlaceDomainModel> places) {
                        // A new set-filter interactor is fetched from Koin on each retrieval, with
                        // the presenter as its callback. The cast ties this code to the
                        // SetMapFilterInteractorImpl type.
                        SetMapFilterInteractorImpl impl = (SetMapFilterInteractorImpl) KoinJavaComponent.get(SetMapFilterInteractor.class, null, () -> new ParametersHolder(Collections.singletonList(callback)));
                        // The species selection is replaced by a one-element set, not merged with
                        // the species already in the filter. The place ids are carried over from
                        // the current filter, and the communication status is reset to
                        // COMMUNICATION_STATUS_ALL.
                        final Set<String> speciesIds = new HashSet<>();
                        speciesIds.add(speciesId);

                        // The private-only flag is added to or removed from the retrieved
                        // viewFilters set in place, and the other view filters are kept. Adding a
                        // flag that is already present or removing one that is absent leaves the
                        // set unchanged.
                        if (privateAnimalsOnly) {
                            viewFilters.add(FilterType.VIEW_PRIVATE_ANIMALS_ONLY);
                        } else {
                            viewFilters.remove(FilterType.VIEW_PRIVATE_ANIMALS_ONLY);
                        }

                        impl.execute(SetMapFilterInteractorImpl.Params.create(FilterType.SPECIES, speciesIds, placeIds,
                                FilterType.COMMUNICATION_STATUS_ALL, viewFilters));
                    }

                    @Override
                    public void onError(ErrorBundle errorBundle) {
                        // Failure to read the current filter hides progress and shows
                        // load_filter_error, resolved through the view's context. Nothing is
                        // written in that case.
                        mView.hideProgress();
                        mView.showError(getView().context().getString(R.string.load_filter_error));
                    }
                })))).execute(null);
    }

    @Override
    protected BaseView getView() {
        return mView;
    }


    /**
     * didSetSpeciesFilter is called before progress is hidden, so the view reacts to the new
     * filter while the progress indicator is still showing.
     */
    @Override
    public void onSetMapFilterDone() {
        mView.didSetSpeciesFilter();
        mView.hideProgress();
    }

    /**
     * A new interactor is taken from Koin on each call, with an anonymous callback. The request
     * carries the species id, the private-only flag and the 200 cap.
     */
    @Override
    public void loadTrackActivityForAnimalsOfSpecie(final String specieId, final boolean privateAnimalsOnly) {
        mView.showProgress();

        ((GetMostRecentAnimalsOfSpecieInteractor) KoinJavaComponent.get(GetMostRecentAnimalsOfSpecieInteractor.class, null, () -> new ParametersHolder(
                Collections.singletonList(new GetMostRecentAnimalsOfSpecieInteractor.Callback() {
                    @Override
                    public void onMostRecentAnimalsOfSpecieRetrieved(final Collection<AnimalDomainModel> animals) {
                        mView.hideProgress();
                        // An empty result is reported as onSpecieHasNoAnimals, not as an empty
                        // track list, and the method returns without calling the mapper.
                        if (animals.isEmpty()) {
                            mView.onSpecieHasNoAnimals();
                            return;
                        }
                        // The collection transform skips animals that the mapper turns into null,
                        // so the view may get fewer entries than were retrieved.
                        mView.showTrackActivityForAnimalsOfSpecie(animalViewMapper.transform(animals));
                    }

                    @Override
                    public void onError(ErrorBundle errorBundle) {
                        // Progress is hidden before the error message is resolved, so it does not
                        // stay visible after a failure.
                        mView.hideProgress();
                        mView.showError(getView().context().getString(R.string.species_details_loading_animals_error));
                    }
                })))).execute(
                GetMostRecentAnimalsOfSpecieInteractorImpl.Params.forSpecie(
                        specieId,
                        privateAnimalsOnly,
                        MAX_ANIMAL_ACTIVITIES_COUNT
                )
        );
    }

    /**
     * Shows the mapped details at once and then chains the all-animals request for the same
     * species id. The progress started in getDetailsOfSpecies is hidden only when that request
     * ends.
     */
    @Override
    public void onSpeciesDetailsRetrieved(SpecieDomainModel domainModel) {
        final SpeciesViewModel viewModel = specieViewMapper.transform(domainModel);
        mView.showDetailsOfSpecies(viewModel);

        ((GetAllAnimalsOfSpecieInteractor) KoinJavaComponent.get(GetAllAnimalsOfSpecieInteractor.class, null,
                () -> new ParametersHolder(Collections.singletonList(new GetAllAnimalsOfSpecieInteractor.Callback() {
                    @Override
                    public void onAllAnimalsOfSpecieRetrieved(final Collection<AnimalDomainModel> animals) {
                        mView.hideProgress();

                        // Counts private animals in one pass. The total comes from animals.size(),
                        // so every animal is counted once and private ones are counted again here.
                        int privateCount = 0;
                        for (AnimalDomainModel animal : animals) {
                            if (animal.isPrivateAnimal()) {
                                privateCount++;
                            }
                        }
                        // The parameters are, in order: the total, the private count, and each of
                        // these clamped to the cap. For example, 80 animals with 5 private give
                        // 80, 5, 80 and 5.
                        mView.showOptionsForAnimals(animals.size(), privateCount, Math.min(MAX_ANIMAL_ACTIVITIES_COUNT, animals.size()), Math.min(MAX_ANIMAL_ACTIVITIES_COUNT, privateCount));
                    }

                    @Override
                    public void onError(ErrorBundle errorBundle) {
                        mView.hideProgress();

                        // The error text is shown only while the view still returns a context;
                        // otherwise only the progress is hidden.
                        if (getView().context() != null) {
                            mView.showError(getView().context().getString(R.string.species_details_loading_animals_error));
                        }
                    }
                }))
        )).execute(
                GetAllAnimalsOfSpecieInteractorImpl.Params.forSpecie(domainModel.getId())
        );
    }

    /**
     * No details means no all-animals request is made, so progress is hidden here. The message
     * follows the same context check as above.
     */
    @Override
    public void onNoSpecieDetailsAvailable() {
        mView.hideProgress();

        if (getView().context() != null) {
            mView.showError(getView().context().getString(R.string.species_details_loading_error));
        }
    }
}
