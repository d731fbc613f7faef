/*
 * Gathers everything a map filter view needs and reports it in one onFilterRetrieved call on the
 * main thread. It loads the stored selected filter, all places, all species and the favourite
 * group overview. When no places exist, HIDE_PLACES is dropped from the reported additional filter
 * types. A checked exception from any of the three repositories skips the result and posts onError
 * instead.
 */
package com.ixvivik.animaltracker.domain.interactors.impl;

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException;
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle;
import com.ixvivik.animaltracker.domain.executor.Executor;
import com.ixvivik.animaltracker.domain.executor.MainThread;
import com.ixvivik.animaltracker.domain.interactors.GetMapFilterInteractor;
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters;
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor;
import com.ixvivik.animaltracker.domain.model.FilterDomainModel;
import com.ixvivik.animaltracker.domain.model.FilterType;
import com.ixvivik.animaltracker.domain.repository.FavoriteGroupRepository;
import com.ixvivik.animaltracker.domain.repository.PlaceRepository;
import com.ixvivik.animaltracker.domain.repository.Repository;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class GetMapFilterInteractorImpl extends AbstractInteractor<GetMapFilterInteractorImpl.Params> implements GetMapFilterInteractor {


    private final Repository mRepository;

    private final PlaceRepository mPlaceRepository;

    private final FavoriteGroupRepository mFavoriteGroupRepository;

    private final Callback mCallback;

    public GetMapFilterInteractorImpl(final Executor interactorExecutor, final MainThread mainThread, final Callback callback, final Repository repository,
                               final PlaceRepository mPlaceRepository, final FavoriteGroupRepository favoriteGroupRepository) {

        super(interactorExecutor, mainThread, callback);

        mRepository = repository;
        this.mPlaceRepository = mPlaceRepository;
        mFavoriteGroupRepository = favoriteGroupRepository;
        mCallback = callback;
    }


    @Override
    public void run(final Params params) {
        try {
            FilterDomainModel currentFilter = mRepository.getSelectedFilterSettings();

            final Collection allPlaces = mPlaceRepository.getAllPlaces(false);
            // Species and favourite groups are copied into HashSets, so duplicates collapse and
            // any order from the repository is lost.
            final Set allSpecies = new HashSet<>(mRepository.getAllSpecies());
            final Set favoriteGroups = new HashSet<>(mFavoriteGroupRepository.getOverview());

            // without places the "hide places" filter makes no sense
            if (allPlaces.isEmpty()) {
                // A modified copy is built through the filter's builder and used only for this
                // callback; nothing here writes it back. For example, a selection of HIDE_PLACES
                // plus one other type is reported as just that other type.
                currentFilter = currentFilter.toBuilder()
                        .setSelectedAdditionalFilterTypes(StreamSupport.stream(currentFilter.getSelectedAdditionalFilterTypes())
                                .filter(type -> type != FilterType.HIDE_PLACES)
                                .collect(Collectors.toSet()))
                        .build();
            }

            // currentFilter may be reassigned above, so a final copy is needed for the lambda to
            // capture.
            final FilterDomainModel finalCurrentFilter = currentFilter;
            mMainThread.post(() -> mCallback.onFilterRetrieved(finalCurrentFilter.getSelectedAnimalFilter(),
                    allSpecies,
                    favoriteGroups,
                    finalCurrentFilter.getSelectedSpeciesIds(),
                    finalCurrentFilter.getSelectedFavoriteGroupIds(),
                    finalCurrentFilter.getSelectedAnimalCommunicationStatusFilter(),
                    finalCurrentFilter.getSelectedAdditionalFilterTypes(),
                    allPlaces));
        } catch(BaseCheckedException e) {
            mMainThread.post(() -> mCallback.onError(new DefaultErrorBundle(e)));
        }
    }

    /**
     * Empty: the run needs no input beyond the injected repositories.
     */
    public static final class Params implements InteractorParameters {
    }
}
