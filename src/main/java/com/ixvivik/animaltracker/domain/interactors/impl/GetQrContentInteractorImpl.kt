/*
 * Passes a QR link string to WebLinkRepository.resolveQrCode and posts the result to
 * onQrCodeResolved through mMainThread. A BaseCheckedException from the resolve is caught, wrapped
 * in DefaultErrorBundle and posted to onError instead. Other exception types are not caught.
 */
package com.ixvivik.animaltracker.domain.interactors.impl

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle
import com.ixvivik.animaltracker.domain.executor.Executor
import com.ixvivik.animaltracker.domain.executor.MainThread
import com.ixvivik.animaltracker.domain.interactors.GetQrContentInteractor
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor
import com.ixvivik.animaltracker.domain.repository.WebLinkRepository

/**
 * Resolves the content behind a scanned QR link through the web link repository.
 */
class GetQrContentInteractorImpl(threadExecutor: Executor,
                                 mainThread: MainThread,
                                 private val callback: GetQrContentInteractor.Callback,
                                 private val webLinkRepository: WebLinkRepository) : AbstractInteractor<GetQrContentInteractorImpl.Params>(threadExecutor, mainThread, callback), GetQrContentInteractor {

    /**
     * The link is forwarded as is, and this class does no parsing, trimming or empty check on it.
     */
    class Params(val link: String) : InteractorParameters

    override fun run() {
        try {
            val qrCodeResult = webLinkRepository.resolveQrCode(params.link)
            // Posted only when resolveQrCode returns, so onQrCodeResolved and onError are never
            // both posted for one run.
            mMainThread.post { callback.onQrCodeResolved(qrCodeResult) }
        } catch (exception: BaseCheckedException) {
            mMainThread.post { mCallback.onError(DefaultErrorBundle(exception)) }
        }
    }
}
