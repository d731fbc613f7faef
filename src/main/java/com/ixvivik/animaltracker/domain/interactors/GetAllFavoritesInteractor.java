package com.ixvivik.animaltracker.domain.interactors;

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback;
import com.ixvivik.animaltracker.domain.interactors.base.Interactor;
import com.ixvivik.animaltracker.domain.interactors.impl.GetAllFavoritesInteractorImpl;
import com.ixvivik.animaltracker.domain.model.FavoriteDomainModel;

import java.util.Collection;

/**
 * Loads the user's favorite animals, narrowed by the active favorite group filter.
 */
public interface GetAllFavoritesInteractor extends Interactor<GetAllFavoritesInteractorImpl.Params> {

    /**
     * The flag in onEmpty lets the receiver tell an empty result caused by the group filter from
     * one without a filter.
     */
    interface Callback extends BaseCallback {
        /**
         * isFiltered tells whether a favorite group filter narrowed the favorites.
         */
        void onFavoritesRetrieved(Collection<FavoriteDomainModel> favorites, boolean isFiltered);

        /**
         * Called instead of onFavoritesRetrieved when no favorite is left.
         */
        void onEmpty(boolean isFilterActive);
    }
}
