/*
 * Loads every animal of one species and can keep only private animals. It sorts the list so the
 * newest last-location timestamp comes first, cuts it to maxAnimals and reports it on the main
 * thread. A null list from the repository is reported as an error with no cause. An empty list is
 * reported as an empty result. Checked exceptions go to onError with the exception wrapped.
 */
package com.ixvivik.animaltracker.domain.interactors.impl;

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException;
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle;
import com.ixvivik.animaltracker.domain.executor.Executor;
import com.ixvivik.animaltracker.domain.executor.MainThread;
import com.ixvivik.animaltracker.domain.interactors.GetMostRecentAnimalsOfSpecieInteractor;
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters;
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor;
import com.ixvivik.animaltracker.domain.model.AnimalDomainModel;
import com.ixvivik.animaltracker.domain.repository.Repository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GetMostRecentAnimalsOfSpecieInteractorImpl extends AbstractInteractor<GetMostRecentAnimalsOfSpecieInteractorImpl.Params> implements GetMostRecentAnimalsOfSpecieInteractor {

    private final Repository mRepository;

    private final Callback mCallback;

    public GetMostRecentAnimalsOfSpecieInteractorImpl(final Executor interactorExecutor, final MainThread mainThread, final Callback callback, final Repository repository) {
        super(interactorExecutor, mainThread, callback);

        mCallback = callback;
        mRepository = repository;
    }

    @Override
    public void run(Params params) {
        try {
            List<AnimalDomainModel> localAnimals = mRepository.getAllAnimalsOfSpecie(params.specieId);
            // The filter is skipped for a null list so the null still reaches the error branch
            // below. The result is a new list holding only private animals.
            if (params.privateAnimalsOnly && localAnimals != null) {
                final List<AnimalDomainModel> filtered = new ArrayList<>();
                for (final AnimalDomainModel localAnimal : localAnimals) {
                    if (localAnimal.isPrivateAnimal()) {
                        filtered.add(localAnimal);
                    }
                }
                localAnimals = filtered;
            }

            // Null is treated as a failure, distinct from an empty list, which is a valid empty
            // result.
            if (localAnimals == null) {
                mMainThread.post(() -> mCallback.onError(new DefaultErrorBundle()));
            }
            else if (localAnimals.isEmpty()) {
                mMainThread.post(() -> mCallback.onMostRecentAnimalsOfSpecieRetrieved(Collections.emptyList()));
            }
            else {
                // Sorts in place, so the list from the repository or the filtered copy must be
                // modifiable, or Collections.sort throws.
                Collections.sort(localAnimals, new MostRecentComparator());

                // truncate if required
                final List<AnimalDomainModel> limited = localAnimals.size() >= params.maxAnimals ? localAnimals.subList(0, params.maxAnimals) : localAnimals;
                mMainThread.post(() -> mCallback.onMostRecentAnimalsOfSpecieRetrieved(limited));
            }
        } catch(BaseCheckedException e) {
            mMainThread.post(() -> mCallback.onError(new DefaultErrorBundle(e)));
        }

    }

    /**
     * Immutable input: the species id, whether only private animals are kept, and the maximum
     * result size.
     */
    public static final class Params implements InteractorParameters {
        private final String specieId;

        private final int maxAnimals;

        private final boolean privateAnimalsOnly;

        public Params(final String specieId, final boolean privateAnimalsOnly, final int maxAnimals) {
            this.specieId = specieId;
            this.maxAnimals = maxAnimals;
            this.privateAnimalsOnly = privateAnimalsOnly;
        }

        public static Params forSpecie(final String specieId, final boolean privateAnimalsOnly, final int maxAnimals) {
            return new Params(specieId, privateAnimalsOnly, maxAnimals);
        }
    }

    /**
     * Orders animals newest first by last-location timestamp.
     */
    private static class MostRecentComparator implements Comparator<AnimalDomainModel> {

        @Override
        public int compare(final AnimalDomainModel o1, final AnimalDomainModel o2) {
            // Any missing animal, location or timestamp sorts after all animals with a timestamp,
            // and such entries compare as equal to each other.
            final boolean has1 = o1 != null && o1.getLastLocation() != null && o1.getLastLocation().getTimestamp() != null;
            final boolean has2 = o2 != null && o2.getLastLocation() != null && o2.getLastLocation().getTimestamp() != null;
            if (!has1 || !has2) {
                return has1 == has2 ? 0 : (has1 ? -1 : 1);
            }
            else {
                // Negating the natural order puts later timestamps first, so of timestamps 10 and
                // 20, the animal at 20 sorts ahead.
                return -1 * o1.getLastLocation().getTimestamp().compareTo(o2.getLastLocation().getTimestamp());
            }
        }
    }
}
