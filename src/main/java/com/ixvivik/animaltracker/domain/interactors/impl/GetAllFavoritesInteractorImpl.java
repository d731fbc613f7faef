/*
 * Loads the user's favorites through the repository, then reads the app settings to decide whether
 * only favorites of private animals are kept. The flag is passed to both the empty and the
 * non-empty callback. That lets the caller tell "no favorites at all" apart from "every favorite
 * was filtered out". A BaseCheckedException from either repository call posts onError, and in that
 * case neither result callback is posted.
 */
package com.ixvivik.animaltracker.domain.interactors.impl;

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException;
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle;
import com.ixvivik.animaltracker.domain.executor.Executor;
import com.ixvivik.animaltracker.domain.executor.MainThread;
import com.ixvivik.animaltracker.domain.interactors.GetAllFavoritesInteractor;
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters;
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor;
import com.ixvivik.animaltracker.domain.model.FavoriteDomainModel;
import com.ixvivik.animaltracker.domain.repository.AppSettingRepository;
import com.ixvivik.animaltracker.domain.repository.Repository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Loads the user's favorites. While the app is set to show only private animals, favorites of
 * other animals are left out and the result is reported as filtered.
 */
public class GetAllFavoritesInteractorImpl extends AbstractInteractor<GetAllFavoritesInteractorImpl.Params> implements GetAllFavoritesInteractor {

    private final Repository mRepository;

    private final AppSettingRepository mAppSettingRepository;

    private final Callback mCallback;

    public GetAllFavoritesInteractorImpl(final Executor interactorExecutor, final MainThread mainThread, final Callback callback, final Repository repository, final AppSettingRepository appSettingRepository) {
        super(interactorExecutor, mainThread, callback);

        mCallback = callback;
        mRepository = repository;
        mAppSettingRepository = appSettingRepository;
    }

    @Override
    public void run(Params params) {
        try {
            // Favorites are read before the settings, so a settings failure still discards
            // favorites that were already fetched, including any fetched from the cloud.
            final Collection<FavoriteDomainModel> allFavorites = mRepository.getAllFavorites(params.forceFromCloud);
            final boolean filterActive = mAppSettingRepository.getSettings().showOnlyPrivateAnimals();

            // A new list is built, so the posted result is never the repository's own collection,
            // even when the filter is off.
            final List<FavoriteDomainModel> favorites = new ArrayList<>();
            // A null collection from the repository is treated like an empty one, so it ends in
            // onEmpty rather than onError.
            if (allFavorites != null) {
                for (final FavoriteDomainModel favorite : allFavorites) {
                    // Short-circuit order matters: getAnimal is only called while the filter is
                    // active, and it must then return an animal. Example: with the filter on,
                    // three favorites and one private animal, one favorite is kept; with the
                    // filter off, all three are kept.
                    if (!filterActive || favorite.getAnimal().isPrivateAnimal()) {
                        favorites.add(favorite);
                    }
                }
            }

            // If the filter removes every favorite, onEmpty(true) is posted, not an empty list to
            // onFavoritesRetrieved.
            if (favorites.isEmpty()) {
                mMainThread.post(() -> mCallback.onEmpty(filterActive));
            } else {
                mMainThread.post(() -> mCallback.onFavoritesRetrieved(favorites, filterActive));
            }
        } catch (BaseCheckedException e) {
            mMainThread.post(() -> mCallback.onError(new DefaultErrorBundle(e)));
        }
    }

    /**
     * forceFromCloud fetches the favorites and their animals from the cloud instead of the device.
     */
    public static final class Params implements InteractorParameters {
        /**
         * Read directly by run and passed to getAllFavorites as given.
         */
        private final boolean forceFromCloud;

        public Params(final boolean forceFromCloud) {
            this.forceFromCloud = forceFromCloud;
        }
    }
}
