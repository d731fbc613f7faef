/*
 * Loads all blog posts and shows them sorted. getAllPosts, which loadData also runs, shows
 * progress and starts a lazily injected interactor; its callbacks either show the mapped and
 * sorted posts or ask for an empty state.
 */
package com.ixvivik.animaltracker.presentation.presenters.impl;

import com.ixvivik.animaltracker.domain.interactors.GetAllPostsInteractor;
import com.ixvivik.animaltracker.domain.interactors.impl.GetAllPostsInteractorImpl;
import com.ixvivik.animaltracker.domain.model.BlogPostDomainModel;
import com.ixvivik.animaltracker.presentation.presenters.BlogPostListPresenter;
import com.ixvivik.animaltracker.presentation.presenters.base.AbstractPresenter;
import com.ixvivik.animaltracker.presentation.presenters.mapper.BlogPostViewMapper;
import com.ixvivik.animaltracker.presentation.presenters.model.BlogPostViewModel;
import com.ixvivik.animaltracker.presentation.ui.BaseView;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import kotlin.Lazy;

import org.koin.core.parameter.ParametersHolder;
import org.koin.java.KoinJavaComponent;

public class BlogPostListPresenterImpl extends AbstractPresenter implements BlogPostListPresenter,
        GetAllPostsInteractor.Callback {

    private final View mView;
    private final BlogPostViewMapper blogPostViewMapper;

    /**
     * Resolved via Koin on the first getValue(), with this presenter as its only parameter.
     */
    private final Lazy<GetAllPostsInteractor> getAllPostsInteractor =
            KoinJavaComponent.inject(GetAllPostsInteractor.class, null,
                    () -> new ParametersHolder(Collections.singletonList(BlogPostListPresenterImpl.this)));

    public BlogPostListPresenterImpl(final View view, final BlogPostViewMapper blogPostViewMapper) {
        this.mView = view;
        this.blogPostViewMapper = blogPostViewMapper;
    }

    @Override
    protected BaseView getView() {
        return mView;
    }

    @Override
    public void getAllPosts() {
        mView.showProgress();
        // A fresh, empty Params instance is passed on each call.
        getAllPostsInteractor.getValue().execute(new GetAllPostsInteractorImpl.Params());
    }

    @Override
    public void onPostsRetrieved(final Collection<BlogPostDomainModel> blogPostDomainModels) {
        final List<BlogPostViewModel> posts = blogPostViewMapper.transform(blogPostDomainModels);
        Collections.sort(posts);
        mView.showPosts(posts);
        mView.hideProgress();
    }

    @Override
    public void onEmpty() {
        mView.hideProgress();
        mView.showNothing();
    }

    @Override
    public void loadData() {
        getAllPosts();
    }
}
