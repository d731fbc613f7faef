/*
 * Hands runnables to the Android main thread through a single Handler bound to the main looper;
 * callers reach it through getInstance.
 */
package com.ixvivik.animaltracker.presentation.threading;

import android.os.Handler;
import android.os.Looper;

import com.ixvivik.animaltracker.domain.executor.MainThread;

/**
 * Posts runnables to the Android main looper; one instance serves the whole process.
 */
public class MainThreadImpl implements MainThread {

    /**
     * Volatile so that a thread seeing the field non-null also sees the constructed Handler;
     * getInstance takes the lock only while the field is still null.
     */
    private static volatile MainThreadImpl sMainThread;

    private final Handler mHandler;

    private MainThreadImpl() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void post(final Runnable runnable) {
        mHandler.post(runnable);
    }

    public static MainThreadImpl getInstance() {
        if (sMainThread == null) {
            synchronized (MainThreadImpl.class) {
                if (sMainThread == null) {
                    sMainThread = new MainThreadImpl();
                }
            }
        }
        return sMainThread;
    }
}
