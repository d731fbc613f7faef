/*
 * Fetches movement tracks for one or several animals from the repository on the interactor's
 * executor and reports the outcome to the callback on the main thread. When the id list does not
 * hold exactly one id, a Timer posts estimated ProgressEvents to the application event bus every
 * 120 ms while the blocking repository call runs. After the fetch, or on a checked exception, the
 * timer is cancelled and a final 1-of-1 ProgressEvent is posted before the result or error
 * callback. The timer field is shared between run and the timer task.
 */
package com.ixvivik.animaltracker.domain.interactors.impl;

import com.ixvivik.animaltracker.domain.ApplicationEventBus;
import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException;
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle;
import com.ixvivik.animaltracker.domain.executor.Executor;
import com.ixvivik.animaltracker.domain.executor.MainThread;
import com.ixvivik.animaltracker.domain.interactors.GetAnimalTracksInteractor;
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters;
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor;
import com.ixvivik.animaltracker.domain.model.TrackDomainModel;
import com.ixvivik.animaltracker.domain.model.events.ProgressEvent;
import com.ixvivik.animaltracker.domain.repository.Repository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.threeten.bp.Instant;

public class GetAnimalTracksInteractorImpl extends AbstractInteractor<GetAnimalTracksInteractorImpl.Params> implements GetAnimalTracksInteractor {

    private final Repository mRepository;

    private final Callback mCallback;

    /**
     * Set only by startUpdateSimulator, so it stays null on the single-animal path, and
     * stopUpdateSimulator checks for that.
     */
    private Timer timer;

    public GetAnimalTracksInteractorImpl(final Executor interactorExecutor, final MainThread mainThread, final Callback callback, final Repository repository) {
        super(interactorExecutor, mainThread, callback);

        mCallback = callback;
        mRepository = repository;
    }

    @Override
    public void run(Params params) {
        try {
            // holds the retrieved track collection as a single element
            final Set tracks = new HashSet<>();

            // The test is size != 1, so an empty id list also takes the multi-animal branch and
            // get(0) is never reached for it.
            final boolean multipleTracks = params.animalIds.size() != 1;

            final Collection<TrackDomainModel> animalTracks;
            if (!multipleTracks) {
                animalTracks = mRepository.getAnimalTracks(params.animalIds.get(0));
            }
            else {
                // The progress timer starts before the blocking repository call so that events
                // keep flowing while that call runs.
                startUpdateSimulator(params.animalIds.size());
                animalTracks = mRepository.getAnimalTracks(params.animalIds);
            }

            // A null or empty result adds nothing, which leaves tracks empty and leads to
            // onNoAnimalTrackAvailable below.
            if (animalTracks != null && !animalTracks.isEmpty()) {
                tracks.add(animalTracks);
            }

            // The completion event is posted to the main thread before the result callback, in
            // both the single and the multi-animal case.
            stopUpdateSimulator(true);

            if (tracks.isEmpty()) {
                mMainThread.post(() -> mCallback.onNoAnimalTrackAvailable());
            }
            else {
                mMainThread.post(() -> mCallback.onAnimalTrackRetrieved(tracks, multipleTracks));
            }
        } catch(BaseCheckedException e) {
            // Progress is closed out on failure too, so listeners still receive the 1-of-1 event
            // before onError.
            stopUpdateSimulator(true);
            mMainThread.post(() -> mCallback.onError(new DefaultErrorBundle(e)));
        }
    }

    /**
     * Cancels the timer if one exists. The flag is true from run, which posts a final
     * ProgressEvent(1, 1). The timer task passes false because it has just posted its own last
     * step.
     */
    private void stopUpdateSimulator(final boolean runCompletionTask) {
        if (timer != null) {
            timer.cancel();
        }

        if (runCompletionTask) {
            mMainThread.post(() -> ApplicationEventBus.getInstance().post(new ProgressEvent(1, 1)));
        }
    }

    /**
     * The first run is immediate (delay 0) and runs repeat every 120 ms. The step is elapsed ms /
     * 120. For total 5, a run at 250 ms posts (2, 5). Once the step reaches 4 it posts (4, 5) and
     * cancels its own timer, so the estimate never reports total of total.
     */
    private void startUpdateSimulator(final int total) {
        timer = new Timer();
        final Instant startInstant = Instant.now();
        final TimerTask fetchProgressTask = new TimerTask() {
            @Override
            public void run() {
                final Instant now = Instant.now();
                final long duration = now.toEpochMilli() - startInstant.toEpochMilli();
                final long i = duration / 120;

                if (i >= total - 1) {
                    mMainThread.post(() -> ApplicationEventBus.getInstance().post(new ProgressEvent(total - 1, total)));
                    stopUpdateSimulator(false);
                }
                else {
                    // The cast to int cannot truncate here because i is below total - 1 in this
                    // branch.
                    mMainThread.post(() -> ApplicationEventBus.getInstance().post(new ProgressEvent((int) i, total)));
                }
            }
        };

        timer.scheduleAtFixedRate(fetchProgressTask, 0, 120);
    }

    /**
     * Stores the caller's id list reference as given. Its size chooses between the single and
     * multi-animal paths in run.
     */
    public static final class Params implements InteractorParameters {
        private final ArrayList<String> animalIds;

        public Params(final ArrayList<String> animalIds) {
            this.animalIds = animalIds;
        }

        public static Params forAnimals(final ArrayList<String> animalIds) {
            return new Params(animalIds);
        }
    }
}
