/*
 * Interactor contract that takes GetPostDetailsInteractorImpl.Params and returns one blog post
 * through its Callback, or signals that none was found.
 */
package com.ixvivik.animaltracker.domain.interactors

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback
import com.ixvivik.animaltracker.domain.interactors.base.Interactor
import com.ixvivik.animaltracker.domain.interactors.impl.GetPostDetailsInteractorImpl
import com.ixvivik.animaltracker.domain.model.BlogPostDomainModel

interface GetPostDetailsInteractor : Interactor<GetPostDetailsInteractorImpl.Params> {

    interface Callback : BaseCallback {

        /**
         * Called with the found post; when none is found, onEmpty is used instead.
         */
        fun onPostRetrieved(post: BlogPostDomainModel)

        fun onEmpty()
    }
}
