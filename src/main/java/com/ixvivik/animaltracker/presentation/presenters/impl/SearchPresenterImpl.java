/*
 * Builds one combined, sorted search list from animals and places. A lazily injected index
 * interactor loads both, and its callback maps them to view models and wraps each in a
 * search-result item. Animals without a species get no result item of their own. They still stay
 * in the mapped list, so places can link to them, since each place item carries the animals its
 * ids reference.
 */
package com.ixvivik.animaltracker.presentation.presenters.impl;

import com.ixvivik.animaltracker.domain.interactors.GetSearchIndexInteractor;
import com.ixvivik.animaltracker.domain.interactors.impl.GetSearchIndexInteractorImpl;
import com.ixvivik.animaltracker.domain.model.AnimalDomainModel;
import com.ixvivik.animaltracker.domain.model.PlaceDomainModel;
import com.ixvivik.animaltracker.presentation.presenters.SearchPresenter;
import com.ixvivik.animaltracker.presentation.presenters.base.AbstractPresenter;
import com.ixvivik.animaltracker.presentation.presenters.mapper.AnimalViewMapper;
import com.ixvivik.animaltracker.presentation.presenters.mapper.PlaceViewMapper;
import com.ixvivik.animaltracker.presentation.presenters.model.AnimalSearchResultViewModel;
import com.ixvivik.animaltracker.presentation.presenters.model.AnimalViewModel;
import com.ixvivik.animaltracker.presentation.presenters.model.PlaceSearchResultViewModel;
import com.ixvivik.animaltracker.presentation.presenters.model.PlaceViewModel;
import com.ixvivik.animaltracker.presentation.ui.BaseView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import kotlin.Lazy;

import org.apache.commons.lang3.StringUtils;
import org.koin.core.parameter.ParametersHolder;
import org.koin.java.KoinJavaComponent;

public class SearchPresenterImpl extends AbstractPresenter
        implements SearchPresenter, GetSearchIndexInteractor.Callback {

    /**
     * Koin resolves this on the first loadSearchResults call, with this presenter as the callback
     * parameter.
     */
    private final Lazy<GetSearchIndexInteractor> getSearchIndexInteractor = KoinJavaComponent.inject(GetSearchIndexInteractor.class, null, () -> new ParametersHolder(Collections.<Object>singletonList(this)));
    private final AnimalViewMapper animalViewMapper;
    private final SearchPresenter.View mView;
    private final PlaceViewMapper placeViewMapper;

    @SuppressWarnings({"WeakerAccess", "unused"})
    public SearchPresenterImpl(final View view, final AnimalViewMapper animalViewMapper, final PlaceViewMapper placeViewMapper) {
        mView = view;
        this.animalViewMapper = animalViewMapper;
        this.placeViewMapper = placeViewMapper;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSearchResultsRetrieved(final Collection<AnimalDomainModel> animals, final Collection<PlaceDomainModel> places) {
        final List<AnimalViewModel> animalViewModels = animalViewMapper.transform(animals);
        // The list is raw because it holds two result types. Collections.sort relies on their
        // natural ordering, so both types have to be comparable with each other, or sorting throws
        // ClassCastException.
        final List displaySearchResultViewModels = new ArrayList<>();
        for (final AnimalViewModel animalViewModel : animalViewModels) {
            if (animalViewModel.getSpecie() == null) {
                // Ignore unspecified animals
                continue;
            }
            displaySearchResultViewModels.add(new AnimalSearchResultViewModel(animalViewModel));
        }

        // Places are matched against the full animalViewModels list, not the filtered results. A
        // place can therefore reference an animal that has no species.
        final List<PlaceViewModel> placeViewModels = placeViewMapper.transform(places);
        for (final PlaceViewModel placeViewModel : placeViewModels) {
            final List<AnimalViewModel> referencedAnimals = referencedAnimals(placeViewModel, animalViewModels);
            displaySearchResultViewModels.add(new PlaceSearchResultViewModel(placeViewModel, referencedAnimals));
        }
        Collections.sort(displaySearchResultViewModels);
        mView.onSearchResultsLoaded(displaySearchResultViewModels);
    }

    /**
     * Resolves a place's animal ids to view models, keeping the place's id order. Ids with no
     * matching animal are skipped, and only the first match per id is added. For example, ids [a,
     * x, b] with animals a and b give [a, b]. Repeated ids in the place give repeated entries. The
     * cost is the number of ids times the number of animals.
     */
    private List<AnimalViewModel> referencedAnimals(final PlaceViewModel placeViewModel, final List<AnimalViewModel> animalViewModels) {
        final List<AnimalViewModel> result = new ArrayList<>();
        for (final String animalId : placeViewModel.getAnimalIds()) {
            for (final AnimalViewModel animalViewModel : animalViewModels) {
                if (StringUtils.equals(animalViewModel.getId(), animalId)) {
                    result.add(animalViewModel);
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public void loadSearchResults() {
        // Only starts the load. The results arrive later in onSearchResultsRetrieved.
        getSearchIndexInteractor.getValue().execute(new GetSearchIndexInteractorImpl.Params());
    }

    @Override
    protected BaseView getView() {
        return mView;
    }
}
