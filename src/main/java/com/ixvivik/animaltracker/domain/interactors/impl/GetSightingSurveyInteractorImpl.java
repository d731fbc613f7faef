/*
 * Looks up a locally stored animal by id. When one exists it also loads the user profile and posts
 * both to onSightingSurveyRetrieved on the main thread. A missing animal yields
 * onNoAnimalDetailsAvailable without touching the user repository. A checked exception from either
 * lookup is reported through onError.
 */
package com.ixvivik.animaltracker.domain.interactors.impl;

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException;
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle;
import com.ixvivik.animaltracker.domain.executor.Executor;
import com.ixvivik.animaltracker.domain.executor.MainThread;
import com.ixvivik.animaltracker.domain.interactors.GetSightingSurveyInteractor;
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters;
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor;
import com.ixvivik.animaltracker.domain.model.AnimalDomainModel;
import com.ixvivik.animaltracker.domain.model.UserProfileDomainModel;
import com.ixvivik.animaltracker.domain.repository.Repository;
import com.ixvivik.animaltracker.domain.repository.UserRepository;

public class GetSightingSurveyInteractorImpl extends AbstractInteractor<GetSightingSurveyInteractorImpl.Params> implements GetSightingSurveyInteractor {

    private final Repository mRepository;

    private final UserRepository mUserRepository;

    private final Callback mCallback;

    public GetSightingSurveyInteractorImpl(final Executor interactorExecutor, final MainThread mainThread, final Callback callback, final Repository repository, final UserRepository userRepository) {
        super(interactorExecutor, mainThread, callback);

        mCallback = callback;
        mRepository = repository;
        mUserRepository = userRepository;
    }

    @Override
    public void run(Params params) {
        try {
            final AnimalDomainModel localAnimal = mRepository.getLocalAnimal(params.animalId);
            // A null animal is the "not found" case. The profile is only loaded when an animal
            // exists, so this branch does no user repository work.
            if (localAnimal == null) {
                mMainThread.post(() -> mCallback.onNoAnimalDetailsAvailable());
            }
            else {
                // The profile call runs after the animal lookup. If it throws, the animal already
                // found is discarded and only onError is posted.
                final UserProfileDomainModel profile = mUserRepository.loadProfile(true);
                mMainThread.post(() -> mCallback.onSightingSurveyRetrieved(localAnimal, profile));
            }
        } catch(BaseCheckedException e) {
            mMainThread.post(() -> mCallback.onError(new DefaultErrorBundle(e)));
        }
    }

    /**
     * Holds the id of the animal whose survey data is requested.
     */
    public static final class Params implements InteractorParameters {
        private final String animalId;

        public Params(final String animalId) {
            this.animalId = animalId;
        }

        public static Params forAnimal(final String animalId) {
            return new Params(animalId);
        }
    }
}
