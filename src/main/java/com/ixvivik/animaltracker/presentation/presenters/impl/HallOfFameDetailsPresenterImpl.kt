/*
 * Loads one hall of fame entry by UUID for a details view. getHallOfFameDetails shows progress and
 * starts the injected interactor. The interactor reports back through onHallOfFameDetailsLoaded,
 * which copies the domain model into a view model and hands it to the view.
 */
package com.ixvivik.animaltracker.presentation.presenters.impl

import com.ixvivik.animaltracker.domain.interactors.GetHallOfFameDetailsInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.GetHallOfFameDetailsInteractorImpl
import com.ixvivik.animaltracker.domain.model.HallOfFameDomainModel
import com.ixvivik.animaltracker.presentation.presenters.HallOfFameDetailsPresenter
import com.ixvivik.animaltracker.presentation.presenters.base.AbstractPresenter
import com.ixvivik.animaltracker.presentation.presenters.model.HallOfFameViewModel
import com.ixvivik.animaltracker.presentation.ui.BaseView

import java.util.UUID

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class HallOfFameDetailsPresenterImpl(private val view: HallOfFameDetailsPresenter.View
) : AbstractPresenter(), HallOfFameDetailsPresenter, GetHallOfFameDetailsInteractor.Callback, KoinComponent {

    /**
     * Resolved lazily by Koin on first use, with this presenter passed as the parameter; the
     * presenter implements the interactor's Callback.
     */
    private val getHallOfFameDetailsInteractor: GetHallOfFameDetailsInteractor by inject { parametersOf(this) }

    /**
     * Shows progress; onHallOfFameDetailsLoaded hides it again.
     */
    override fun getHallOfFameDetails(id: UUID) {
        view.showProgress()
        // The Params type comes from the implementation class rather than the interface.
        getHallOfFameDetailsInteractor.execute(GetHallOfFameDetailsInteractorImpl.Params(id))
    }

    override fun getView(): BaseView = view

    override fun onHallOfFameDetailsLoaded(hallOfFame: HallOfFameDomainModel) {
        // Copies eight fields one by one, so any field added to either model must be added here
        // too.
        val hallOfFameViewModel = HallOfFameViewModel(hallOfFame.id, hallOfFame.contentUrl, hallOfFame.imageUrl, hallOfFame.title, hallOfFame.reason, hallOfFame.intro, hallOfFame.createdAt, hallOfFame.updatedAt)
        // Progress is hidden before the details are shown.
        view.hideProgress()
        view.showHallOfFameDetails(hallOfFameViewModel)
    }


}
