/*
 * Presenter for a bottom sheet that edits fence trigger configurations, also loading the favorite
 * groups to pick from. Each public action hands its arguments to one lazily injected interactor,
 * and the interactor answers through the matching callback method on this same class. Those
 * callbacks map domain models to view models and then hide the progress indicator. The load,
 * update and delete actions show progress before executing, so the progress is open until the
 * callback arrives.
 */
package com.ixvivik.animaltracker.presentation.presenters.impl

import com.ixvivik.animaltracker.domain.interactors.GetFavoriteGroupOverviewInteractor
import com.ixvivik.animaltracker.domain.interactors.fences.CreateFenceTriggerConfigurationInteractor
import com.ixvivik.animaltracker.domain.interactors.fences.DeleteFenceTriggerConfigurationInteractor
import com.ixvivik.animaltracker.domain.interactors.fences.UpdateFenceTriggerConfigurationInteractor
import com.ixvivik.animaltracker.domain.model.FavoriteGroupDomainModel
import com.ixvivik.animaltracker.domain.model.FenceTriggerConfigurationDomainModel
import com.ixvivik.animaltracker.domain.model.FenceTriggerConfigurationDomainModel.FenceTriggerType
import com.ixvivik.animaltracker.presentation.presenters.FencesTriggerConfigurationBottomSheetPresenter
import com.ixvivik.animaltracker.presentation.presenters.base.AbstractPresenter
import com.ixvivik.animaltracker.presentation.presenters.mapper.FavoriteGroupViewMapper
import com.ixvivik.animaltracker.presentation.presenters.mapper.FenceTriggerConfigurationViewMapper
import com.ixvivik.animaltracker.presentation.ui.BaseView

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class FencesTriggerConfigurationBottomSheetPresenterImpl(
        private val view: FencesTriggerConfigurationBottomSheetPresenter.View,
        private val favoriteGroupViewMapper: FavoriteGroupViewMapper,
        private val triggerConfigurationViewMapper: FenceTriggerConfigurationViewMapper
) : AbstractPresenter(),
        FencesTriggerConfigurationBottomSheetPresenter,
        CreateFenceTriggerConfigurationInteractor.Callback,
        UpdateFenceTriggerConfigurationInteractor.Callback,
        DeleteFenceTriggerConfigurationInteractor.Callback,
        GetFavoriteGroupOverviewInteractor.Callback,
        KoinComponent {

    /**
     * Koin's inject is lazy, so each interactor is resolved on first use, with this presenter as
     * its parameter; the presenter implements every matching Callback interface.
     */
    private val createFenceTriggerConfigurationInteractor: CreateFenceTriggerConfigurationInteractor by inject { parametersOf(this) }
    private val updateFenceTriggerConfigurationInteractor: UpdateFenceTriggerConfigurationInteractor by inject { parametersOf(this) }
    private val deleteFenceTriggerConfigurationInteractor: DeleteFenceTriggerConfigurationInteractor by inject { parametersOf(this) }
    private val getFavoriteGroupOverviewInteractor: GetFavoriteGroupOverviewInteractor by inject { parametersOf(this) }

    override fun getView(): BaseView = view

    /**
     * Progress opened here is closed in onFavoriteGroupOverviewLoaded.
     */
    override fun loadFavoriteGroups() {
        view.showProgress()
        getFavoriteGroupOverviewInteractor.execute(GetFavoriteGroupOverviewInteractor.Params(false))
    }

    /**
     * Unlike the update and delete actions, this one does not show progress, yet
     * onFenceTriggerConfigurationCreated still calls hideProgress.
     */
    override fun addTriggerConfiguration(fenceId: String, type: FenceTriggerType, favoriteGroupId: String, maxTriggersPerDay: Int) {
        createFenceTriggerConfigurationInteractor.execute(
                CreateFenceTriggerConfigurationInteractor.Params(fenceId, favoriteGroupId, type, maxTriggersPerDay)
        )
    }

    override fun updateTriggerConfiguration(triggerConfigurationId: String, type: FenceTriggerType, favoriteGroupId: String, maxTriggersPerDay: Int) {
        // Progress stays visible until onFenceTriggerConfigurationUpdated runs.
        view.showProgress()
        updateFenceTriggerConfigurationInteractor.execute(
                UpdateFenceTriggerConfigurationInteractor.Params(triggerConfigurationId, favoriteGroupId, type, maxTriggersPerDay)
        )
    }

    override fun deleteTriggerConfiguration(triggerConfigurationId: String) {
        // Closed again in onFenceTriggerConfigurationDeleted.
        view.showProgress()
        deleteFenceTriggerConfigurationInteractor.execute(
                DeleteFenceTriggerConfigurationInteractor.Params(triggerConfigurationId)
        )
    }

    override fun onFenceTriggerConfigurationCreated(createdTriggerConfiguration: FenceTriggerConfigurationDomainModel) {
        // The !! asserts that the mapper returns non-null; a null result throws
        // NullPointerException before hideProgress runs, leaving the progress visible.
        view.onTriggerConfigurationCreated(triggerConfigurationViewMapper.transform(createdTriggerConfiguration)!!)
        view.hideProgress()
    }

    override fun onFavoriteGroupOverviewLoaded(favoriteGroups: Collection<FavoriteGroupDomainModel>) {
        // The whole collection goes through one transform call; the mapped result is given to the
        // view as it stands.
        view.onFavoriteGroupsLoaded(favoriteGroupViewMapper.transform(favoriteGroups))
        view.hideProgress()
    }

    override fun onFenceTriggerConfigurationUpdated(updatedTriggerConfiguration: FenceTriggerConfigurationDomainModel) {
        // Same non-null assertion as the create callback, and the same risk that progress stays
        // shown if it fails.
        view.onTriggerConfigurationUpdated(triggerConfigurationViewMapper.transform(updatedTriggerConfiguration)!!)
        view.hideProgress()
    }

    override fun onFenceTriggerConfigurationDeleted(deletedFenceTriggerConfigurationId: String) {
        // Only the id comes back, so there is nothing to map.
        view.onTriggerConfigurationDeleted(deletedFenceTriggerConfigurationId)
        view.hideProgress()
    }

}
