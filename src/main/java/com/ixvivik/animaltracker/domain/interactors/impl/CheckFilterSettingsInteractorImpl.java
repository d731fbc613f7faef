package com.ixvivik.animaltracker.domain.interactors.impl;

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException;
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle;
import com.ixvivik.animaltracker.domain.executor.Executor;
import com.ixvivik.animaltracker.domain.executor.MainThread;
import com.ixvivik.animaltracker.domain.filter.MapFilter;
import com.ixvivik.animaltracker.domain.interactors.CheckFilterSettingsInteractor;
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters;
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor;
import com.ixvivik.animaltracker.domain.model.AnimalDomainModel;
import com.ixvivik.animaltracker.domain.model.FilterType;
import com.ixvivik.animaltracker.domain.model.PlaceDomainModel;
import com.ixvivik.animaltracker.domain.repository.PlaceRepository;
import com.ixvivik.animaltracker.domain.repository.Repository;

import java.util.Collection;
import java.util.Collections;

/**
 * Checks whether the selected map filter hides the given animal or place. If it does, the filter
 * is reset to show everything and the callback is told to reload the map; otherwise the filter is
 * kept.
 */
public class CheckFilterSettingsInteractorImpl extends AbstractInteractor<CheckFilterSettingsInteractorImpl.Params> implements CheckFilterSettingsInteractor {

    private final Repository mRepository;

    private final PlaceRepository mPlaceRepository;

    private final Callback mCallback;

    public CheckFilterSettingsInteractorImpl(final Executor interactorExecutor, final MainThread mainThread, final Callback callback, final Repository repository, final PlaceRepository placeRepository) {
        super(interactorExecutor, mainThread, callback);

        mCallback = callback;
        mRepository = repository;
        mPlaceRepository = placeRepository;
    }

    @Override
    public void run(Params params) {
        try {
            final boolean hidden;
            // The animal lookup comes first. An id that exists as both a local animal and a place
            // is judged only against the animal filters.
            final AnimalDomainModel animal = mRepository.getLocalAnimal(params.itemId);
            if (animal != null) {
                hidden = isAnimalHidden(animal);
            } else {
                // An id that is neither a local animal nor a place is not hidden by any filter.
                final PlaceDomainModel place = mPlaceRepository.getPlace(params.itemId);
                // A place is hidden when the selected place filter drops it from a one-element
                // list.
                hidden = place != null
                        && mRepository.getSelectedPlaceFilter().apply(Collections.singletonList(place)).isEmpty();
            }

            if (hidden) {
                // This resets every map filter at once, not only the one hiding the item: no
                // filter, no extra selections, and all communication statuses.
                mRepository.setSelectedMapFilter(FilterType.NO_FILTER, Collections.emptySet(), Collections.emptySet(), FilterType.COMMUNICATION_STATUS_ALL, Collections.emptySet());
            }
            // hidden is true only when the filters were just reset, which tells the callback to
            // reload the map.
            mMainThread.post(() -> mCallback.onFilterCheckDone(hidden));
        } catch (BaseCheckedException e) {
            mMainThread.post(() -> mCallback.onError(new DefaultErrorBundle(e)));
        }
    }

    /**
     * Runs the animal through the same filter chain as the map: selected filter, communication
     * status, then the additional filters.
     */
    private boolean isAnimalHidden(final AnimalDomainModel animal) {
        // Each stage narrows the result of the one before. If any stage returns an empty
        // collection, the animal counts as hidden. With no additional filters, the result of the
        // first two stages decides.
        Collection<AnimalDomainModel> remaining = Collections.singletonList(animal);
        remaining = mRepository.getSelectedAnimalFilter().apply(remaining);
        remaining = mRepository.getSelectedAnimalCommunicationStatusFilter().apply(remaining);
        for (final MapFilter<AnimalDomainModel> filter : mRepository.getSelectedAdditionalAnimalFilters()) {
            remaining = filter.apply(remaining);
        }
        return remaining.isEmpty();
    }

    public static final class Params implements InteractorParameters {
        private final String itemId;

        public Params(final String itemId) {
            this.itemId = itemId;
        }

        /**
         * itemId is the id of an animal or of a place.
         */
        public static Params forItem(final String itemId) {
            return new Params(itemId);
        }
    }
}
