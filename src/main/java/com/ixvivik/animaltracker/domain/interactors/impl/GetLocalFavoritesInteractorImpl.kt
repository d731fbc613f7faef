/*
 * Collects locally stored favorites and delivers them as FavoriteDomainModel objects. Favorite ids
 * come from FavoriteRepository and select the animals that Repository returns. Each non-null
 * animal becomes a favorite that carries the animal's id and the animal itself. The list goes to
 * onFavoritesRetrieved via mMainThread. A BaseCheckedException becomes onError with its cause.
 */
package com.ixvivik.animaltracker.domain.interactors.impl

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle
import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.GetLocalFavoritesInteractor
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor
import com.ixvivik.animaltracker.domain.model.AnimalDomainModel
import com.ixvivik.animaltracker.domain.model.FavoriteDomainModel
import com.ixvivik.animaltracker.domain.repository.FavoriteRepository
import com.ixvivik.animaltracker.domain.repository.Repository

class GetLocalFavoritesInteractorImpl(
    threadExecutor: Executor,
    mainThread: MainThread,
    private val callback: GetLocalFavoritesInteractor.Callback,
    private val favoriteRepository: FavoriteRepository,
    private val repository: Repository
) : AbstractInteractor<GetLocalFavoritesInteractorImpl.Params>(threadExecutor, mainThread, callback),
    GetLocalFavoritesInteractor {

    class Params : InteractorParameters

    override fun run(params: Params) {
        try {
            // false is passed to getFavoriteIds, and the returned ids then choose which animals
            // getLocalAnimals returns.
            val localFavoriteIds: Set<String> = favoriteRepository.getFavoriteIds(false)
            val localAnimals: Collection<AnimalDomainModel> = repository.getLocalAnimals(localFavoriteIds)
            val localFavorites = ArrayList<FavoriteDomainModel>()

            // filterNotNull skips null entries, so three animals with one null yield at most two
            // favorites.
            localAnimals.filterNotNull().forEach { animal ->
                val localFavorite = FavoriteDomainModel.builder()
                    .setId(animal.id)
                    .setAnimal(animal)
                    .build()
                // A null result from build is dropped rather than added to the list.
                localFavorite?.let {
                    localFavorites.add(it)
                }
            }
            // There is no empty branch, so zero animals still posts an empty list to
            // onFavoritesRetrieved.
            mMainThread.post { callback.onFavoritesRetrieved(localFavorites) }
        } catch (cause: BaseCheckedException) {
            // The error goes to the inherited mCallback rather than the callback field.
            mMainThread.post { mCallback.onError(DefaultErrorBundle(cause)) }
        }
    }
}
