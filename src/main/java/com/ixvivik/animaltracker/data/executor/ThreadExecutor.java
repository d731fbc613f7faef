/*
 * Runs tasks on a thread pool; getInstance lazily creates one shared instance under a class lock,
 * and execute hands each task to that pool.
 */
package com.ixvivik.animaltracker.data.executor;

import com.ixvivik.animaltracker.domain.executor.Executor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs interactors and cache writes on a pool of background threads; one instance serves the
 * whole process.
 */
public class ThreadExecutor implements Executor {

    private static final int CORE_POOL_SIZE = 3;
    private static final int MAX_POOL_SIZE = 5;
    private static final int KEEP_ALIVE_TIME_SECONDS = 120;

    /**
     * Volatile, so a thread that reads the field outside the lock sees a fully built instance.
     */
    private static volatile ThreadExecutor sThreadExecutor;

    private final ThreadPoolExecutor mThreadPoolExecutor;

    public ThreadExecutor() {
        // The queue is unbounded and never fills, so the pool does not grow past three threads,
        // and further tasks wait in the queue.
        mThreadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE,
                KEEP_ALIVE_TIME_SECONDS, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    }

    @Override
    public void execute(final Runnable runnable) {
        mThreadPoolExecutor.execute(runnable);
    }

    public static ThreadExecutor getInstance() {
        if (sThreadExecutor == null) {
            synchronized (ThreadExecutor.class) {
                // Checked again under the lock, because another thread may have created the
                // instance while this one waited.
                if (sThreadExecutor == null) {
                    sThreadExecutor = new ThreadExecutor();
                }
            }
        }
        return sThreadExecutor;
    }
}
