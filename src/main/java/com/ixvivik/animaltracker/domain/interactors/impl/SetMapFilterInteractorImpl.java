/*
 * Writes a full map filter selection to the Repository in one call: main filter type, species ids,
 * favorite group ids, communication status and additional filter types. It then posts
 * onSetMapFilterDone, or a wrapped error, through mMainThread. Params only carries the five
 * values, and create and the constructor are equivalent. RemoveFilterInteractorImpl makes the same
 * repository call with fixed defaults to clear the selection.
 */
package com.ixvivik.animaltracker.domain.interactors.impl;

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException;
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle;
import com.ixvivik.animaltracker.domain.executor.Executor;
import com.ixvivik.animaltracker.domain.executor.MainThread;
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters;
import com.ixvivik.animaltracker.domain.interactors.SetMapFilterInteractor;
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor;
import com.ixvivik.animaltracker.domain.model.FilterType;
import com.ixvivik.animaltracker.domain.repository.Repository;

import java.util.Set;

/**
 * Interactor class to set a selected filter.
 */
public class SetMapFilterInteractorImpl extends AbstractInteractor<SetMapFilterInteractorImpl.Params>
        implements SetMapFilterInteractor {

    /**
     * Not declared final, but assigned only in the constructor.
     */
    private Callback   mCallback;
    private Repository mRepository;

    public SetMapFilterInteractorImpl(final Executor threadExecutor,
                                      final MainThread mainThread,
                                      final Callback callback,
                                      final Repository repository) {
        super(threadExecutor, mainThread, callback);
        this.mCallback = callback;
        this.mRepository = repository;
    }

    @Override
    public void run(final Params params) {
        try {
            // Passes the five values straight through; none is null-checked or copied here.
            mRepository.setSelectedMapFilter(params.selectedFilterType, params.selectedSpeciesIds, params.selectedFavoriteGroupIds, params.selectedAnimalCommunicationStatus, params.selectedAdditionalFilterTypes);
            mMainThread.post(mCallback::onSetMapFilterDone);
        } catch (final BaseCheckedException exception) {
            mMainThread.post(() -> mCallback.onError(new DefaultErrorBundle(exception)));
        }
    }

    public static final class Params implements InteractorParameters {

        private final FilterType    selectedFilterType;
        /**
         * The sets are kept by reference. The repository receives the caller's own set instances.
         */
        private final Set<String>   selectedSpeciesIds;
        private final Set<String>   selectedFavoriteGroupIds;
        private final Set<FilterType> selectedAdditionalFilterTypes;
        /**
         * Both this and selectedFilterType are FilterType values. The reset in
         * RemoveFilterInteractorImpl passes COMMUNICATION_STATUS_ALL here and NO_FILTER for the
         * main type.
         */
        private final FilterType    selectedAnimalCommunicationStatus;

        /**
         * The parameter order differs from the field declaration order: the communication status
         * comes fourth and the additional filter types last, matching setSelectedMapFilter.
         * Swapping those two would not compile, since one is a FilterType and the other a
         * Set<FilterType>.
         */
        public Params(final FilterType selectedFilterType,
                      final Set<String> selectedSpeciesIds,
                      final Set<String> selectedFavoriteGroupIds,
                      final FilterType selectedAnimalCommunicationStatus,
                      final Set<FilterType> selectedAdditionalFilterTypes) {
            this.selectedFilterType = selectedFilterType;
            this.selectedSpeciesIds = selectedSpeciesIds;
            this.selectedFavoriteGroupIds = selectedFavoriteGroupIds;
            this.selectedAnimalCommunicationStatus = selectedAnimalCommunicationStatus;
            this.selectedAdditionalFilterTypes = selectedAdditionalFilterTypes;
        }

        public static Params create(final FilterType selectedFilterType,
                                    final Set<String> selectedSpeciesIds,
                                    final Set<String> selectedFavoriteGroupIds,
                                    final FilterType selectedAnimalCommunicationStatus,
                                    final Set<FilterType> selectedAdditionalFilterTypes) {
            return new Params(selectedFilterType, selectedSpeciesIds, selectedFavoriteGroupIds, selectedAnimalCommunicationStatus, selectedAdditionalFilterTypes);
        }
    }
}
