/*
 * Presenter for the favorites list screen: each view action shows progress and starts an
 * interactor, and the interactor's result comes back on one of this class's callback methods,
 * which update the view and hide progress. Loading runs in two steps: onFavoritesRetrieved stores
 * the filter flag and the favorites, then starts the group overview load, whose callback maps,
 * sorts and shows the groups. The filter actions first read the current map filter, then write a
 * changed copy back. The file-level opt-in goes with the direct root-scope lookups through
 * getKoin().scopeRegistry.
 */
@file:OptIn(KoinInternalApi::class)

package com.ixvivik.animaltracker.presentation.presenters.impl

import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.ixvivik.animaltracker.domain.exceptions.ErrorBundle
import com.ixvivik.animaltracker.domain.interactors.CreateFavoriteGroupInteractor
import com.ixvivik.animaltracker.domain.interactors.DeleteFavoriteGroupInteractor
import com.ixvivik.animaltracker.domain.interactors.GetAllFavoritesInteractor
import com.ixvivik.animaltracker.domain.interactors.GetFavoriteGroupOverviewInteractor
import com.ixvivik.animaltracker.domain.interactors.GetMapFilterInteractor
import com.ixvivik.animaltracker.domain.interactors.SetFavoriteStateInteractor
import com.ixvivik.animaltracker.domain.interactors.SetMapFilterInteractor
import com.ixvivik.animaltracker.domain.interactors.UpdateFavoriteGroupInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.CreateFavoriteGroupInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.DeleteFavoriteGroupInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.GetAllFavoritesInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.SetFavoriteStateInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.SetMapFilterInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.impl.UpdateFavoriteGroupInteractorImpl
import com.ixvivik.animaltracker.domain.interactors.users.GetUserProfileInteractor
import com.ixvivik.animaltracker.domain.model.FavoriteDomainModel
import com.ixvivik.animaltracker.domain.model.FavoriteGroupDomainModel
import com.ixvivik.animaltracker.domain.model.FilterType
import com.ixvivik.animaltracker.domain.model.PlaceDomainModel
import com.ixvivik.animaltracker.domain.model.SpecieDomainModel
import com.ixvivik.animaltracker.domain.model.UserProfileDomainModel
import com.ixvivik.animaltracker.presentation.R
import com.ixvivik.animaltracker.presentation.presenters.FavoriteListPresenter
import com.ixvivik.animaltracker.presentation.presenters.base.AbstractPresenter
import com.ixvivik.animaltracker.presentation.presenters.mapper.FavoriteGroupViewMapper
import com.ixvivik.animaltracker.presentation.presenters.model.FavoriteGroupViewModel
import com.ixvivik.animaltracker.presentation.ui.BaseView
import com.ixvivik.animaltracker.presentation.ui.activities.FullScreenActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.annotation.KoinInternalApi

/**
 * The view and the group mapper come in through the constructor. The class implements the
 * callbacks of seven interactors, so it is itself the receiver of their results.
 */
class FavoriteListPresenterImpl(
        private val mView: FavoriteListPresenter.View,
        private val favoriteGroupViewMapper: FavoriteGroupViewMapper
) : AbstractPresenter(), FavoriteListPresenter,
        GetAllFavoritesInteractor.Callback,
        GetFavoriteGroupOverviewInteractor.Callback,
        SetFavoriteStateInteractor.Callback,
        CreateFavoriteGroupInteractor.Callback,
        UpdateFavoriteGroupInteractor.Callback,
        DeleteFavoriteGroupInteractor.Callback,
        SetMapFilterInteractor.Callback,
        KoinComponent {
    /**
     * Set on each favorites retrieval and read only when the group overview arrives, so the filter
     * warning shown matches the most recent retrieval.
     */
    private var favoritesAreFiltered: Boolean = false
    /**
     * Holds the collection from the last onFavoritesRetrieved call; it starts as an empty list.
     */
    private var favorites: Collection<FavoriteDomainModel> = listOf()
    /**
     * Each interactor is resolved lazily on first use, with this presenter passed as its
     * parameter. Results therefore arrive on the Callback overrides further down.
     */
    private val getAllFavoritesInteractor by inject<GetAllFavoritesInteractor> { parametersOf(this) }
    private val getFavoriteGroupOverviewInteractor by inject<GetFavoriteGroupOverviewInteractor> { parametersOf(this) }
    private val setFavoriteStateInteractor by inject<SetFavoriteStateInteractor> { parametersOf(this) }
    private val createFavoriteGroupInteractor by inject<CreateFavoriteGroupInteractor> { parametersOf(this) }
    private val updateFavoriteGroupInteractor by inject<UpdateFavoriteGroupInteractor> { parametersOf(this) }
    private val deleteFavoriteGroupInteractor by inject<DeleteFavoriteGroupInteractor> { parametersOf(this) }
    private val setMapFilterInteractor by inject<SetMapFilterInteractor> { parametersOf(this)}

    /**
     * The initial load does not force the cloud, so it passes false.
     */
    override fun loadData() {
        getAllFavorites(false)
    }

    override fun getView(): BaseView = mView

    /**
     * The progress shown here is hidden either in onFavoriteGroupOverviewLoaded or in onEmpty.
     */
    override fun getAllFavorites(forceFromCloud: Boolean) {
        mView.showProgress()
        getAllFavoritesInteractor.execute(GetAllFavoritesInteractorImpl.Params(forceFromCloud))
    }

    /**
     * The profile interactor is fetched fresh from the root scope with an anonymous callback
     * rather than injected. Any retrieved profile, even a null one, counts as success.
     */
    override fun precheckLoginForNewGroup() {
        mView.showProgress()
        getKoin().scopeRegistry.rootScope.get<GetUserProfileInteractor> {
            parametersOf(object : GetUserProfileInteractor.Callback {
                override fun onUserProfileRetrieved(userProfile: UserProfileDomainModel?) {
                    mView.hideProgress()
                    mView.precheckLoginForNewGroupSuccess()
                }

                override fun notLoggedIn() {
                    // The dialog needs the view's context, so it is built only while the fragment
                    // is added to an activity.
                    if (view.fragmentAddedOnActivity()) {
                        mView.hideProgress()
                        AlertDialog.Builder(mView.context())
                                .setTitle(R.string.login_required_dialog_title)
                                .setMessage(R.string.login_required_favorite_groups_message)
                                .setNegativeButton(R.string.__cancel, null)
                                .setPositiveButton(R.string.__continue) { _, _ ->
                                    val returnUri = Uri.parse("${mView.context().getString(R.string.deeplink)}/favorite-group/new")
                                    FullScreenActivity.startForCloudSignUp(
                                            mView.context(),
                                            returnUri)
                                }
                                .create()
                                .show()
                    }
                }

                // The progress indicator is hidden before the error is shown.
                override fun onError(errorBundle: ErrorBundle) {
                    mView.hideProgress()
                    view.showError(view.context().getString(R.string.common_error_message))
                }
            })
        }.execute(GetUserProfileInteractor.Params())
    }

    override fun createFavoriteGroup(groupName: String) {
        mView.showProgress()
        createFavoriteGroupInteractor.execute(CreateFavoriteGroupInteractorImpl.Params(groupName))
    }

    /**
     * The current filter is read first so that the selected species and additional filter types
     * carry over unchanged. Progress is hidden in onSetMapFilterDone or in the read error
     * callback.
     */
    override fun setFavoriteGroupFilter(groupId: String) {
        mView.showProgress()
        getKoin().scopeRegistry.rootScope.get<GetMapFilterInteractor> {
            parametersOf(object : GetMapFilterInteractor.Callback {
                override fun onError(errorBundle: ErrorBundle?) {
                    mView.hideProgress()
                    mView.showError(view.context().getString(R.string.load_filter_error))
                }

                override fun onFilterRetrieved(selectedAnimalIndividualFilter: FilterType?, allSpecies: Set<SpecieDomainModel>?, allFavoriteGroups: Set<FavoriteGroupDomainModel>?, selectedSpeciesIds: Set<String>?, selectedFavoriteGroupIds: Set<String>?, selectedAnimalCommunicationStatusFilter: FilterType?, selectedAdditionalFilterTypes: Set<FilterType>?, allPlaces: Collection<PlaceDomainModel>?) {
                    // The group selection is replaced, not extended. For example, a previous
                    // selection of {"a","b"} with groupId "c" becomes {"c"}, and the communication
                    // status is reset to COMMUNICATION_STATUS_ALL.
                    val newSelectedFavoriteGroupIds = setOf(groupId)
                    setMapFilterInteractor.execute(SetMapFilterInteractorImpl.Params.create(
                            FilterType.FAVORITE_GROUPS,
                            selectedSpeciesIds,
                            newSelectedFavoriteGroupIds,
                            FilterType.COMMUNICATION_STATUS_ALL,
                            selectedAdditionalFilterTypes))
                }
            })
        }.execute(null)

    }

    /**
     * This mirrors setFavoriteGroupFilter, but uses the FAVORITES type with an empty group set
     * instead of a single group.
     */
    override fun setAllFavoritesFilter() {
        mView.showProgress()
        getKoin().scopeRegistry.rootScope.get<GetMapFilterInteractor> {
            parametersOf(object : GetMapFilterInteractor.Callback {
                override fun onError(errorBundle: ErrorBundle?) {
                    mView.hideProgress()
                    mView.showError(view.context().getString(R.string.load_filter_error))
                }

                override fun onFilterRetrieved(selectedAnimalIndividualFilter: FilterType?, allSpecies: Set<SpecieDomainModel>?, allFavoriteGroups: Set<FavoriteGroupDomainModel>?, selectedSpeciesIds: Set<String>?, selectedFavoriteGroupIds: Set<String>?, selectedAnimalCommunicationStatusFilter: FilterType?, selectedAdditionalFilterTypes: Set<FilterType>?, allPlaces: Collection<PlaceDomainModel>?) {
                    // The empty set clears any previously selected groups.
                    val newSelectedFavoriteGroupIds = setOf<String>()
                    setMapFilterInteractor.execute(SetMapFilterInteractorImpl.Params.create(
                            FilterType.FAVORITES,
                            selectedSpeciesIds,
                            newSelectedFavoriteGroupIds,
                            FilterType.COMMUNICATION_STATUS_ALL,
                            selectedAdditionalFilterTypes))
                }
            })
        }.execute(null)
    }

    override fun renameFavoriteGroup(groupId: String, groupName: String) {
        mView.showProgress()
        // Only the name is changed; null is passed as the third parameter.
        updateFavoriteGroupInteractor.execute(UpdateFavoriteGroupInteractorImpl.Params(groupId, groupName, null))
    }

    override fun deleteFavoriteGroup(groupId: String) {
        mView.showProgress()
        deleteFavoriteGroupInteractor.execute(DeleteFavoriteGroupInteractorImpl.Params(groupId))
    }

    /**
     * The call passes false as the desired state. Both onSetFavoriteStateDone and
     * onSetFavoriteStateFailed then reload the list.
     */
    override fun defavoritizeAnimals(animalIds: List<String>) {
        mView.showProgress()
        setFavoriteStateInteractor.execute(SetFavoriteStateInteractorImpl.Params(animalIds, false))
    }

    override fun onFavoritesRetrieved(allFavorites: Collection<FavoriteDomainModel>, isFiltered: Boolean) {
        favoritesAreFiltered = isFiltered
        favorites = allFavorites
        // The second load step passes true to the overview interactor; its result arrives in
        // onFavoriteGroupOverviewLoaded or onEmpty.
        getFavoriteGroupOverviewInteractor.execute(GetFavoriteGroupOverviewInteractor.Params(true))
    }

    override fun onFavoriteGroupOverviewLoaded(groupedFavorites: Collection<FavoriteGroupDomainModel>) {
        // This local list shadows the favorites field; the field is not touched here.
        val favorites: MutableList<FavoriteGroupViewModel> = mutableListOf()
        groupedFavorites.forEach { model ->
            val viewModel = favoriteGroupViewMapper.transform(model)
            // Models for which the mapper returns null are dropped from the list.
            if (viewModel != null) {
                favorites.add(viewModel)
            }
        }
        // The order comes from FavoriteGroupViewModel's own natural ordering.
        val sortedFavorites = favorites.sorted()
        mView.showFavorites(sortedFavorites)
        mView.hideProgress()
        // The flag is taken from the field stored in onFavoritesRetrieved.
        mView.setFilterWarningVisibility(favoritesAreFiltered)
    }

    /**
     * Unlike the non-empty path, the warning flag here comes straight from the interactor's
     * argument.
     */
    override fun onEmpty(isFilterActive: Boolean) {
        mView.showNothing()
        mView.hideProgress()
        mView.setFilterWarningVisibility(isFilterActive)
    }

    override fun onSetFavoriteStateDone(desiredState: Boolean) {
        getAllFavorites(false)
    }

    /**
     * The error text is a fixed string, not a resource. A reload follows just as it does on
     * success.
     */
    override fun onSetFavoriteStateFailed(desiredState: Boolean) {
        mView.showError("Could not set desired state.")
        getAllFavorites(false)
    }

    override fun onFavoriteGroupCreated(createdGroup: FavoriteGroupDomainModel) {
        // The view model is built directly rather than through the mapper: the id, the name or ""
        // when the name is null, an empty list and two false flags.
        val transformedViewModel = FavoriteGroupViewModel(createdGroup.id, createdGroup.groupName
                ?: "", listOf(), false, false)
        mView.onFavoriteGroupCreated(transformedViewModel)
        mView.hideProgress()
    }

    override fun onFavoriteGroupPatched(patchedGroup: FavoriteGroupDomainModel) {
        mView.hideProgress()
        // The view is told only when both groupId and groupName are non-null. The mapper's result
        // is then asserted non-null.
        if (patchedGroup.groupId != null && patchedGroup.groupName != null) {
            mView.onFavoriteGroupUpdated(patchedGroup.groupId!!, favoriteGroupViewMapper.transform(patchedGroup)!!)
        }
    }

    override fun onFavoriteGroupDeleted(deletedGroupId: String) {
        mView.hideProgress()
        mView.onFavoriteGroupDeleted(deletedGroupId)
    }

    /**
     * Both setFavoriteGroupFilter and setAllFavoritesFilter end here, so the view gets the same
     * notification for either.
     */
    override fun onSetMapFilterDone() {
        mView.didSetFavoriteGroupFilter()
        mView.hideProgress()
    }
}
