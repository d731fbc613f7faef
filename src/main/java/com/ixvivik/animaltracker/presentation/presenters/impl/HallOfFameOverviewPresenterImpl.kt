/*
 * Loads the hall of fame list for its view. getHallOfFameOverview shows progress and starts the
 * interactor, which answers through onHallOfFameOverviewLoaded because the presenter registers
 * itself as the interactor's callback. The domain models are copied field by field into view
 * models, ordered by title, and either listed or replaced by an empty state; progress is hidden
 * last in both cases.
 */
package com.ixvivik.animaltracker.presentation.presenters.impl

import com.ixvivik.animaltracker.domain.interactors.GetHallOfFameOverviewInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.GetHallOfFameOverviewInteractorImpl
import com.ixvivik.animaltracker.domain.model.HallOfFameDomainModel
import com.ixvivik.animaltracker.presentation.presenters.HallOfFameOverviewPresenter
import com.ixvivik.animaltracker.presentation.presenters.base.AbstractPresenter
import com.ixvivik.animaltracker.presentation.presenters.model.HallOfFameViewModel
import com.ixvivik.animaltracker.presentation.ui.BaseView

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class HallOfFameOverviewPresenterImpl(
    private val view: HallOfFameOverviewPresenter.View
) : AbstractPresenter(), HallOfFameOverviewPresenter, GetHallOfFameOverviewInteractor.Callback,
    KoinComponent {


    /**
     * Koin resolves this lazily on first access, passing this presenter as the factory parameter
     * so the interactor can call back into it.
     */
    private val getHallOfFameOverviewInteractor: GetHallOfFameOverviewInteractor by inject { parametersOf(this@HallOfFameOverviewPresenterImpl) }

    override fun getView(): BaseView {
        return view
    }

    override fun getHallOfFameOverview() {
        view.showProgress()
        getHallOfFameOverviewInteractor.execute(GetHallOfFameOverviewInteractorImpl.Params())
    }

    override fun onHallOfFameOverviewLoaded(hallOfFame: Collection<HallOfFameDomainModel>) {
        // Every domain field is copied one to one; nothing is filtered, so the view model count
        // equals the loaded count.
        val hallOfFameViewModels = hallOfFame.map {
            HallOfFameViewModel(
                it.id,
                it.contentUrl,
                it.imageUrl,
                it.title,
                it.reason,
                it.intro,
                it.createdAt,
                it.updatedAt
            )
        }.sortedBy { it.title }
        when {
            // An empty input stays empty after mapping and sorting, so it reaches showNothing
            // instead of an empty list.
            hallOfFameViewModels.isEmpty() -> view.showNothing()
            else -> view.showHallOfFameOverview(hallOfFameViewModels)
        }
        view.hideProgress()
    }

}
