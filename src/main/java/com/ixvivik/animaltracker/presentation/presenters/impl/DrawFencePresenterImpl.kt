/*
 * Sends fence edits to EditFenceInteractor. editFence shows progress and runs the interactor, and
 * the interactor later calls onFenceEdited on this presenter, which hides the progress and tells
 * the view.
 */
package com.ixvivik.animaltracker.presentation.presenters.impl

import com.ixvivik.animaltracker.domain.interactors.fences.EditFenceInteractor
import com.ixvivik.animaltracker.presentation.presenters.DrawFencePresenter
import com.ixvivik.animaltracker.presentation.presenters.base.AbstractPresenter
import com.ixvivik.animaltracker.presentation.ui.BaseView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class DrawFencePresenterImpl(
    private val view: DrawFencePresenter.View
) : AbstractPresenter(),
    DrawFencePresenter,
    EditFenceInteractor.Callback,
    KoinComponent {
    /**
     * Built lazily on the first editFence call. It gets this presenter as its Callback through
     * parametersOf(this).
     */
    private val editFenceInteractor: EditFenceInteractor by inject { parametersOf(this) }

    override fun editFence(
        id: String?,
        title: String,
        color: String,
        geoJson: String
    ) {
        view.showProgress()
        // The id is passed through unchanged, even when it is null. No check is made here.
        editFenceInteractor.execute(EditFenceInteractor.Params(id, title, color, geoJson))
    }

    override fun onFenceEdited() {
        view.hideProgress()
        view.fenceEdited()
    }

    override fun getView(): BaseView = view
}
