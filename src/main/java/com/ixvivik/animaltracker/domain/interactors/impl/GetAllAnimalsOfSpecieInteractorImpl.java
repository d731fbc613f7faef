/*
 * Fetches every animal of one species through the repository and delivers the result to the
 * callback through the main thread. run has three outcomes. A non-null list, even an empty one,
 * goes to onAllAnimalsOfSpecieRetrieved. A null list and a thrown BaseCheckedException both go to
 * onError: the first with a bundle that has no cause, the second with a bundle wrapping the
 * exception. Params carries only the species id.
 */
package com.ixvivik.animaltracker.domain.interactors.impl;

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException;
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle;
import com.ixvivik.animaltracker.domain.executor.Executor;
import com.ixvivik.animaltracker.domain.executor.MainThread;
import com.ixvivik.animaltracker.domain.interactors.GetAllAnimalsOfSpecieInteractor;
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters;
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor;
import com.ixvivik.animaltracker.domain.model.AnimalDomainModel;
import com.ixvivik.animaltracker.domain.repository.Repository;

import java.util.List;

/**
 * Returns all animals of one species, in the repository's order.
 */
public class GetAllAnimalsOfSpecieInteractorImpl extends AbstractInteractor<GetAllAnimalsOfSpecieInteractorImpl.Params> implements GetAllAnimalsOfSpecieInteractor {

    private final Repository mRepository;

    /**
     * Typed as this interactor's Callback so run can call onAllAnimalsOfSpecieRetrieved; the same
     * object is also given to the base class.
     */
    private final Callback mCallback;

    public GetAllAnimalsOfSpecieInteractorImpl(final Executor interactorExecutor, final MainThread mainThread, final Callback callback, final Repository repository) {
        super(interactorExecutor, mainThread, callback);

        mCallback = callback;
        mRepository = repository;
    }

    @Override
    public void run(Params params) {
        try {
            // The species id is passed on unchecked, and the returned list is posted as it is,
            // without copying.
            final List<AnimalDomainModel> animals = mRepository.getAllAnimalsOfSpecie(params.specieId);
            // A null list means the lookup failed, and is reported as an error; an empty list is a
            // result.
            if (animals == null) {
                // The bundle is built without a cause, since no exception was thrown in this case.
                mMainThread.post(() -> mCallback.onError(new DefaultErrorBundle()));
            } else {
                mMainThread.post(() -> mCallback.onAllAnimalsOfSpecieRetrieved(animals));
            }
        } catch (BaseCheckedException e) {
            mMainThread.post(() -> mCallback.onError(new DefaultErrorBundle(e)));
        }
    }

    /**
     * A null or unknown specieId is not rejected here; what happens then is up to the repository.
     */
    public static final class Params implements InteractorParameters {
        private final String specieId;

        public Params(final String specieId) {
            this.specieId = specieId;
        }

        /**
         * Shorthand for the constructor, with no checks of its own.
         */
        public static Params forSpecie(final String specieId) {
            return new Params(specieId);
        }
    }
}
