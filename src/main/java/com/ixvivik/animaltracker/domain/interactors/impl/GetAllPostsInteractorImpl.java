/*
 * Fetches every blog post through the repository and maps the result onto the callback, always
 * posting through the main thread. A null or empty collection posts onEmpty, and any other
 * collection posts onPostsRetrieved. A BaseCheckedException posts onError with a
 * DefaultErrorBundle wrapping it. Params carries nothing, so run ignores its argument.
 */
package com.ixvivik.animaltracker.domain.interactors.impl;

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException;
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle;
import com.ixvivik.animaltracker.domain.executor.Executor;
import com.ixvivik.animaltracker.domain.executor.MainThread;
import com.ixvivik.animaltracker.domain.interactors.GetAllPostsInteractor;
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters;
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor;
import com.ixvivik.animaltracker.domain.model.BlogPostDomainModel;
import com.ixvivik.animaltracker.domain.repository.Repository;

import java.util.Collection;

/**
 * Loads all blog posts and reports them, an empty result, or an error on the main thread.
 */
public class GetAllPostsInteractorImpl extends AbstractInteractor<GetAllPostsInteractorImpl.Params> implements GetAllPostsInteractor {

    private final Repository mRepository;

    /**
     * Typed as this interactor's Callback so run can call onEmpty and onPostsRetrieved.
     */
    private final Callback mCallback;

    public GetAllPostsInteractorImpl(final Executor interactorExecutor, final MainThread mainThread, final Callback callback, final Repository repository) {
        super(interactorExecutor, mainThread, callback);

        mCallback = callback;
        mRepository = repository;
    }

    @Override
    public void run(Params params) {
        try {
            final Collection<BlogPostDomainModel> posts = mRepository.getAllPosts();
            // The null check comes first, so isEmpty is never called on null. Both cases end in
            // onEmpty, not onError, unlike the species-animal lookup, where null is reported as an
            // error.
            if (posts == null || posts.isEmpty()) {
                mMainThread.post(mCallback::onEmpty);
            } else {
                // The collection is handed over exactly as the repository returned it, with no
                // copy, filter or sorting.
                mMainThread.post(() -> mCallback.onPostsRetrieved(posts));
            }
        } catch (BaseCheckedException e) {
            // Only BaseCheckedException is caught; any other exception from the repository is not
            // turned into onError here.
            mMainThread.post(() -> mCallback.onError(new DefaultErrorBundle(e)));
        }
    }

    /**
     * Empty because all posts are loaded.
     */
    public static final class Params implements InteractorParameters {
    }
}
