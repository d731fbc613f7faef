/*
 * Resolves a scanned QR code URI into content for its view. resolveQrCode shows progress and
 * passes the URI as a string to the interactor, which answers through onQrCodeResolved because the
 * presenter is injected into it as its callback. The result is copied into a view model before
 * progress is hidden and the content is shown.
 */
package com.ixvivik.animaltracker.presentation.presenters.impl

import android.net.Uri

import com.ixvivik.animaltracker.domain.interactors.GetQrContentInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.GetQrContentInteractorImpl
import com.ixvivik.animaltracker.domain.model.QrContentDomainModel
import com.ixvivik.animaltracker.presentation.presenters.QrCodePresenter
import com.ixvivik.animaltracker.presentation.presenters.base.AbstractPresenter
import com.ixvivik.animaltracker.presentation.presenters.model.QrContentViewModel
import com.ixvivik.animaltracker.presentation.presenters.model.map
import com.ixvivik.animaltracker.presentation.ui.BaseView

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class QrCodePresenterImpl(
    private val view: QrCodePresenter.View
) : AbstractPresenter(), QrCodePresenter, GetQrContentInteractor.Callback, KoinComponent {


    /**
     * Koin creates this lazily on first access, passing this presenter as the callback parameter.
     */
    private val getQrContentInteractor: GetQrContentInteractor by inject { parametersOf(this@QrCodePresenterImpl) }

    override fun resolveQrCode(uri: Uri) {
        view.showProgress()
        getQrContentInteractor.execute(GetQrContentInteractorImpl.Params(uri.toString()))
    }

    override fun getView(): BaseView {
        return view
    }

    override fun onQrCodeResolved(qrContent: QrContentDomainModel) {
        // The item type goes through the imported map extension, and a null redirect URL stays
        // null instead of being parsed into a Uri.
        val result = QrContentViewModel(
            slug = qrContent.slug,
            animalIds = qrContent.animalIds,
            itemId = qrContent.itemId,
            itemType = qrContent.itemType.map(),
            showTracks = qrContent.showTracks,
            redirectUrl = qrContent.redirectUrl?.let { Uri.parse(it) }
        )
        view.hideProgress()
        view.showQrContent(result)
    }
}
