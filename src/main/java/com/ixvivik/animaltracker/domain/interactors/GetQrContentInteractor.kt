/*
 * Interactor contract that takes GetQrContentInteractorImpl.Params and returns the resolved
 * content of a scanned QR code through its Callback.
 */
package com.ixvivik.animaltracker.domain.interactors

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback
import com.ixvivik.animaltracker.domain.interactors.base.Interactor
import com.ixvivik.animaltracker.domain.interactors.impl.GetQrContentInteractorImpl
import com.ixvivik.animaltracker.domain.model.QrContentDomainModel

interface GetQrContentInteractor : Interactor<GetQrContentInteractorImpl.Params> {

    interface Callback : BaseCallback {

        /**
         * The resolved content arrives as a QrContentDomainModel, and the type does not allow
         * null.
         */
        fun onQrCodeResolved(qrContent: QrContentDomainModel)
    }
}
