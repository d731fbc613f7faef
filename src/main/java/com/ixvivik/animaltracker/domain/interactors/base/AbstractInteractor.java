package com.ixvivik.animaltracker.domain.interactors.base;

import com.ixvivik.animaltracker.domain.executor.Executor;
import com.ixvivik.animaltracker.domain.executor.MainThread;
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters;

/**
 * Base of all interactors: execute hands the work to the executor, where run(params) is called.
 * Subclasses override either run(params) or run(); the latter reads the parameters from the
 * params field. Results and errors are posted through mMainThread to mCallback.
 */
public abstract class AbstractInteractor<P extends InteractorParameters> implements Interactor<P> {

    protected final Executor mThreadExecutor;
    protected final MainThread mMainThread;
    protected final BaseCallback mCallback;

    protected P params;

    public AbstractInteractor(final Executor threadExecutor, final MainThread mainThread, final BaseCallback callback) {
        mThreadExecutor = threadExecutor;
        mMainThread = mainThread;
        mCallback = callback;
    }

    @Override
    public void execute(final P params) {
        // The field is set before the work is queued, so a subclass that overrides only run()
        // finds these params in place when the executor starts it.
        this.params = params;
        // The lambda captures this call's argument, so run(params) gets it even if execute is
        // called again before the task starts.
        mThreadExecutor.execute(() -> run(params));
    }

    /**
     * Runs on the executor thread. The default hands over to run().
     */
    public void run(final P params) {
        run();
    }

    /**
     * Runs on the executor thread for interactors that read the params field.
     */
    public void run() {
    }
}
