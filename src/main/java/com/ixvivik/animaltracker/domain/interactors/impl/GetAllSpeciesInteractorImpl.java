/*
 * Fetches every species through the repository and reports the result to the callback through the
 * main thread. Like the blog-post loader, it treats null and empty alike: both post onEmpty. Any
 * other collection goes to onSpeciesRetrieved. A BaseCheckedException posts onError with a
 * DefaultErrorBundle wrapping the exception. Params is empty, so run ignores its argument.
 */
package com.ixvivik.animaltracker.domain.interactors.impl;

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException;
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle;
import com.ixvivik.animaltracker.domain.executor.Executor;
import com.ixvivik.animaltracker.domain.executor.MainThread;
import com.ixvivik.animaltracker.domain.interactors.GetAllSpeciesInteractor;
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters;
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor;
import com.ixvivik.animaltracker.domain.model.SpecieDomainModel;
import com.ixvivik.animaltracker.domain.repository.Repository;

import java.util.Collection;

/**
 * Loads all species and reports them, an empty result, or an error on the main thread.
 */
public class GetAllSpeciesInteractorImpl extends AbstractInteractor<GetAllSpeciesInteractorImpl.Params> implements GetAllSpeciesInteractor {

    private final Repository mRepository;

    /**
     * Typed as this interactor's Callback so run can call onEmpty and onSpeciesRetrieved.
     */
    private final Callback mCallback;

    public GetAllSpeciesInteractorImpl(final Executor interactorExecutor, final MainThread mainThread, final Callback callback, final Repository repository) {
        super(interactorExecutor, mainThread, callback);

        mCallback = callback;
        mRepository = repository;
    }

    @Override
    public void run(Params params) {
        try {
            final Collection<SpecieDomainModel> species = mRepository.getAllSpecies();
            // Null never reaches the callback, because it is folded into onEmpty; isEmpty is only
            // called once null has been ruled out.
            if (species == null || species.isEmpty()) {
                mMainThread.post(mCallback::onEmpty);
            } else {
                // The collection is passed on as returned, without copying or ordering it.
                mMainThread.post(() -> mCallback.onSpeciesRetrieved(species));
            }
        } catch (BaseCheckedException e) {
            // Only BaseCheckedException becomes onError; other exceptions are not caught here.
            mMainThread.post(() -> mCallback.onError(new DefaultErrorBundle(e)));
        }
    }

    /**
     * Empty because all species are loaded.
     */
    public static final class Params implements InteractorParameters {
    }
}
