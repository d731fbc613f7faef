/*
 * Looks up a species by id on the executor and reports exactly one outcome on the main thread.
 * Found gives onSpeciesDetailsRetrieved, a null result gives onNoSpecieDetailsAvailable, and a
 * checked exception gives onError. Each result is delivered through an anonymous Runnable that
 * captures final locals.
 */
package com.ixvivik.animaltracker.domain.interactors.impl;

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException;
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle;
import com.ixvivik.animaltracker.domain.executor.Executor;
import com.ixvivik.animaltracker.domain.executor.MainThread;
import com.ixvivik.animaltracker.domain.interactors.GetSpecieDetailsInteractor;
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters;
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor;
import com.ixvivik.animaltracker.domain.model.SpecieDomainModel;
import com.ixvivik.animaltracker.domain.repository.Repository;

public class GetSpecieDetailsInteractorImpl extends AbstractInteractor<GetSpecieDetailsInteractorImpl.Params> implements GetSpecieDetailsInteractor {

    private final Repository mRepository;

    private final Callback mCallback;

    public GetSpecieDetailsInteractorImpl(final Executor interactorExecutor, final MainThread mainThread, final Callback callback, final Repository repository) {
        super(interactorExecutor, mainThread, callback);

        mCallback = callback;
        mRepository = repository;
    }

    @Override
    public void run(Params params) {
        try {
            // A null return means the species is unknown, which is reported separately from a
            // repository failure.
            final SpecieDomainModel specie = mRepository.getSpecie(params.specieId);
            if (specie == null) {
                mMainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.onNoSpecieDetailsAvailable();
                    }
                });
            }
            else {
                mMainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.onSpeciesDetailsRetrieved(specie);
                    }
                });
            }
        } catch(BaseCheckedException e) {
            // The catch parameter is effectively final, which lets the anonymous Runnable capture
            // e.
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onError(new DefaultErrorBundle(e));
                }
            });
        }
    }

    /**
     * Holds the id of the species to look up.
     */
    public static final class Params implements InteractorParameters {
        private final String specieId;

        public Params(final String specieId) {
            this.specieId = specieId;
        }

        public static Params forSpecie(final String specieId) {
            return new Params(specieId);
        }
    }
}
