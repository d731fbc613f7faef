/*
 * Declares the blog post loading use case, executed with GetAllPostsInteractorImpl.Params; its
 * callback has a separate onEmpty outcome besides the post collection and the inherited onError
 * failure path.
 */
package com.ixvivik.animaltracker.domain.interactors;

import com.ixvivik.animaltracker.domain.interactors.base.BaseCallback;
import com.ixvivik.animaltracker.domain.interactors.base.Interactor;
import com.ixvivik.animaltracker.domain.interactors.impl.GetAllPostsInteractorImpl;
import com.ixvivik.animaltracker.domain.model.BlogPostDomainModel;

import java.util.Collection;

/**
 * Loads all blog posts.
 */
public interface GetAllPostsInteractor extends Interactor<GetAllPostsInteractorImpl.Params> {

    interface Callback extends BaseCallback {
        void onPostsRetrieved(Collection<BlogPostDomainModel> posts);

        void onEmpty();
    }
}
