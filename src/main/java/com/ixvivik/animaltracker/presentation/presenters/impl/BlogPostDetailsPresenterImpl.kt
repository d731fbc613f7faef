/*
 * Loads one blog post and shows it. getPost shows progress and starts the interactor. The
 * interactor then calls back onPostRetrieved or onEmpty on this object, and both of these hide the
 * progress. A retrieved domain post is turned into a view model by BlogPostViewMapper before it
 * reaches the view.
 */
package com.ixvivik.animaltracker.presentation.presenters.impl

import com.ixvivik.animaltracker.domain.interactors.GetPostDetailsInteractor
import com.ixvivik.animaltracker.domain.interactors.impl.GetPostDetailsInteractorImpl
import com.ixvivik.animaltracker.domain.model.BlogPostDomainModel
import com.ixvivik.animaltracker.presentation.presenters.BlogPostDetailsPresenter
import com.ixvivik.animaltracker.presentation.presenters.base.AbstractPresenter
import com.ixvivik.animaltracker.presentation.presenters.mapper.BlogPostViewMapper
import com.ixvivik.animaltracker.presentation.ui.BaseView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class BlogPostDetailsPresenterImpl(
    private val view: BlogPostDetailsPresenter.View,
    private val blogPostViewMapper: BlogPostViewMapper
) :
    AbstractPresenter(),
    BlogPostDetailsPresenter,
    GetPostDetailsInteractor.Callback,
    KoinComponent {
    /**
     * Koin's inject is lazy, so the interactor is built on the first getPost call.
     * parametersOf(this) passes this presenter into the interactor as its Callback, which is how
     * the results come back here.
     */
    private val postDetailsInteractor: GetPostDetailsInteractor by inject { parametersOf(this) }

    override fun getPost(postId: String) {
        // Progress is shown before the request starts. Each of the callbacks below hides it again.
        view.showProgress()
        postDetailsInteractor.execute(GetPostDetailsInteractorImpl.Params(postId = postId))
    }

    override fun onPostRetrieved(post: BlogPostDomainModel) {
        // The post is mapped and shown before the progress is hidden, so the view already has
        // content when the progress goes away.
        blogPostViewMapper.transform(post).apply { view.showPost(this) }
        view.hideProgress()
    }

    /**
     * No post was found. The progress is cleared first and then the empty state is shown.
     */
    override fun onEmpty() {
        view.hideProgress()
        view.showNothing()
    }

    override fun getView(): BaseView = view
}
