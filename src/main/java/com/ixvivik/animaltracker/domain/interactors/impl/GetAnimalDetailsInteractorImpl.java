/*
 * Reads one animal by id through getLocalAnimal and reports it to the callback through the main
 * thread. A null result is not treated as an error: it posts onNoAnimalDetailsAvailable. That
 * keeps a missing animal apart from a BaseCheckedException, which posts onError with a
 * DefaultErrorBundle wrapping it. Params carries only the animal id and is built with forAnimal or
 * its constructor.
 */
package com.ixvivik.animaltracker.domain.interactors.impl;

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException;
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle;
import com.ixvivik.animaltracker.domain.executor.Executor;
import com.ixvivik.animaltracker.domain.executor.MainThread;
import com.ixvivik.animaltracker.domain.interactors.GetAnimalDetailsInteractor;
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters;
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor;
import com.ixvivik.animaltracker.domain.model.AnimalDomainModel;
import com.ixvivik.animaltracker.domain.repository.Repository;

/**
 * Looks up one locally stored animal, with its favorite state, and reports it, a missing animal,
 * or an error on the main thread.
 */
public class GetAnimalDetailsInteractorImpl extends AbstractInteractor<GetAnimalDetailsInteractorImpl.Params> implements GetAnimalDetailsInteractor {

    private final Repository mRepository;

    /**
     * Typed as this interactor's Callback so run can reach onNoAnimalDetailsAvailable and
     * onAnimalDetailsRetrieved.
     */
    private final Callback mCallback;

    public GetAnimalDetailsInteractorImpl(final Executor interactorExecutor, final MainThread mainThread, final Callback callback, final Repository repository) {
        super(interactorExecutor, mainThread, callback);

        mCallback = callback;
        mRepository = repository;
    }

    @Override
    public void run(Params params) {
        try {
            // The id is passed on unchecked, and the returned animal is posted as it is.
            final AnimalDomainModel animal = mRepository.getLocalAnimal(params.animalId);
            if (animal == null) {
                // A missing animal gets its own callback, with no error bundle, so the caller can
                // show an empty state instead of an error.
                mMainThread.post(mCallback::onNoAnimalDetailsAvailable);
            } else {
                mMainThread.post(() -> mCallback.onAnimalDetailsRetrieved(animal));
            }
        } catch (BaseCheckedException e) {
            mMainThread.post(() -> mCallback.onError(new DefaultErrorBundle(e)));
        }
    }

    /**
     * A null or unknown animalId is not rejected here; for an unknown id, the repository's null
     * result leads to onNoAnimalDetailsAvailable.
     */
    public static final class Params implements InteractorParameters {
        private final String animalId;

        public Params(final String animalId) {
            this.animalId = animalId;
        }

        /**
         * Shorthand for the constructor, with no checks of its own.
         */
        public static Params forAnimal(final String animalId) {
            return new Params(animalId);
        }
    }
}
