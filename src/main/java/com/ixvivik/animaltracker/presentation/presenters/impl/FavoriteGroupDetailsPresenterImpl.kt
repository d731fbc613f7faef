/*
 * Runs the favorite-group details screen by turning view requests into interactor calls and
 * interactor results back into view updates. Each request shows progress and hands parameters to a
 * Koin-injected interactor. Both interactors are resolved lazily with this presenter passed
 * through parametersOf, so their results come back through the callback methods implemented below.
 * Loaded favorites are mapped to view models, sorted and pushed to the view before progress is
 * hidden. A finished group update hides progress first and then notifies the view.
 */
package com.ixvivik.animaltracker.presentation.presenters.impl

import com.ixvivik.animaltracker.domain.interactors.GetLocalFavoritesInteractor
import com.ixvivik.animaltracker.domain.interactors.UpdateFavoriteGroupInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.GetLocalFavoritesInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.UpdateFavoriteGroupInteractorImpl
import com.ixvivik.animaltracker.domain.model.FavoriteDomainModel
import com.ixvivik.animaltracker.domain.model.FavoriteGroupDomainModel
import com.ixvivik.animaltracker.presentation.presenters.FavoriteGroupDetailsPresenter
import com.ixvivik.animaltracker.presentation.presenters.base.AbstractPresenter
import com.ixvivik.animaltracker.presentation.presenters.mapper.FavoritesViewMapper
import com.ixvivik.animaltracker.presentation.ui.BaseView

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * Class that handles the business logic relative to the [FavoriteGroupDetailsPresenter].
 *
 * @param mView                 The view bound to this presenter.
 * @param favoritesViewMapper   The mapper that transforms domain models in view models.
 */
class FavoriteGroupDetailsPresenterImpl(
        private val mView: FavoriteGroupDetailsPresenter.View,
        private val favoritesViewMapper: FavoritesViewMapper
) : AbstractPresenter(),
        FavoriteGroupDetailsPresenter,
        GetLocalFavoritesInteractor.Callback,
        UpdateFavoriteGroupInteractor.Callback, KoinComponent {

    /**
     * Gets the [GetLocalFavoritesInteractor] to fetch favorites locally.
     */
    private val mGetLocalFavoritesInteractor: GetLocalFavoritesInteractor
            by inject { parametersOf(this) }

    /**
     * Gets the [UpdateFavoriteGroupInteractor] to update a favorite group.
     */
    private val mUpdateFavoriteGroupInteractor: UpdateFavoriteGroupInteractor
            by inject { parametersOf(this) }

    /**
     * =============================================================================================
     * FavoriteGroupDetailsPresenter implementation.
     * =============================================================================================
     */

    override fun getAllFavorites() {
        // Progress is shown before the request; onFavoritesRetrieved hides it once favorites
        // arrive.
        mView.showProgress()
        // The default Params carry no filter arguments, so the view receives whatever the
        // interactor returns for its defaults.
        mGetLocalFavoritesInteractor.execute(GetLocalFavoritesInteractorImpl.Params())
    }

    /**
     * Replaces the group's membership with the ids in selectedFavoriteIds; an empty set is passed
     * on unchanged.
     */
    override fun updateFavoriteGroup(groupId: String, selectedFavoriteIds: Set<String>) {
        mView.showProgress()
        // The second Params argument is passed as null, so only the group id and the selected
        // favorite ids are supplied to the update.
        mUpdateFavoriteGroupInteractor.execute(
                UpdateFavoriteGroupInteractorImpl.Params(groupId, null, selectedFavoriteIds)
        )
    }

    /**
     * =============================================================================================
     * AbstractPresenter methods implementation.
     * =============================================================================================
     */

    override fun getView(): BaseView {
        // Exposes the bound view to AbstractPresenter as its BaseView type.
        return mView
    }

    /**
     * =============================================================================================
     * GetLocalFavoritesInteractor.Callback implementation.
     * =============================================================================================
     */

    override fun onFavoritesRetrieved(allFavorites: Collection<FavoriteDomainModel>) {
        // The mapper converts the domain favorites into view models for the list.
        val favoritesList = favoritesViewMapper.transform(allFavorites)
        // Sorts in place, so the mapper must return a mutable list whose elements are Comparable;
        // the view models' compareTo decides the order.
        favoritesList.sort()
        // The view receives the already sorted list, so it does not need to reorder it.
        mView.onFavoritesRetrieved(favoritesList)
        // Progress is hidden only after the list is delivered, so the loading state covers the
        // whole hand-off.
        mView.hideProgress()
    }

    /**
     * =============================================================================================
     * UpdateFavoriteGroupInteractor.Callback implementation.
     * =============================================================================================
     */

    override fun onFavoriteGroupPatched(patchedGroup: FavoriteGroupDomainModel) {
        // Progress is hidden before the view is told about the update, so any navigation it
        // triggers starts with the spinner gone.
        mView.hideProgress()
        // The patched group returned by the interactor is not passed on; the view only learns that
        // the update completed.
        mView.onFavoriteGroupUpdated()
    }
}
