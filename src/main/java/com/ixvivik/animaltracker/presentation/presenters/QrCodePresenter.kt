/*
 * Resolves a scanned QR code. The presenter takes a Uri link and shows the result through
 * View.showQrContent.
 */
package com.ixvivik.animaltracker.presentation.presenters

import android.net.Uri
import com.ixvivik.animaltracker.presentation.presenters.base.BasePresenter
import com.ixvivik.animaltracker.presentation.presenters.model.QrContentViewModel
import com.ixvivik.animaltracker.presentation.ui.BaseView

interface QrCodePresenter : BasePresenter {
    interface View : BaseView {
        fun showQrContent(qrContent: QrContentViewModel)
    }

    fun resolveQrCode(link: Uri)
}
