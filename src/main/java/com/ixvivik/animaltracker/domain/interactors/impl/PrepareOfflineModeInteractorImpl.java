/*
 * Stores an offline region, given by two corner coordinates, a zoom range and a style URL, and
 * then fills the offline cache. It reports completion through mMainThread. The two repository
 * calls run in order, and onPrepared is posted only after both return. A checked failure in either
 * one posts onError, and no network-range code is treated specially. The region values come from
 * the inherited params field, which must hold a Params before run executes.
 */
package com.ixvivik.animaltracker.domain.interactors.impl;

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException;
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle;
import com.ixvivik.animaltracker.domain.executor.Executor;
import com.ixvivik.animaltracker.domain.executor.MainThread;
import com.ixvivik.animaltracker.domain.interactors.InteractorParameters;
import com.ixvivik.animaltracker.domain.interactors.PrepareOfflineModeInteractor;
import com.ixvivik.animaltracker.domain.interactors.base.AbstractInteractor;
import com.ixvivik.animaltracker.domain.repository.Repository;

public class PrepareOfflineModeInteractorImpl extends AbstractInteractor<PrepareOfflineModeInteractorImpl.Params> implements PrepareOfflineModeInteractor<PrepareOfflineModeInteractorImpl.Params> {

    private PrepareOfflineModeInteractor.Callback mCallback;

    private Repository mRepository;


    public PrepareOfflineModeInteractorImpl(Executor threadExecutor, MainThread mainThread, PrepareOfflineModeInteractor.Callback callback, Repository repository) {
        super(threadExecutor, mainThread, callback);
        mCallback = callback;
        mRepository = repository;
    }

    @Override
    public void run() {

        try {
            // Must come before fillOfflineCache so the fill works on the region just stored. A
            // null params throws NullPointerException here, which the catch below does not handle.
            mRepository.prepareOfflineMode(params.northEastLat, params.northEastLng, params.southWestLat, params.southWestLng, params.minZoom, params.maxZoom, params.styleUrl);

            // If this fails, the region from the previous call has already been stored and stays
            // stored, yet onError is still reported.
            mRepository.fillOfflineCache();

            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onPrepared();
                }
            });

        } catch (final BaseCheckedException ex) {

            // The exception is final so the anonymous Runnable can capture it.
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onError(new DefaultErrorBundle(ex));
                }
            });
        }
    }

    /**
     * Values are passed to the repository unchanged, with no check on corner order or that minZoom
     * is at most maxZoom.
     */
    public static final class Params implements InteractorParameters {

        /**
         * Private, yet readable from the outer class, because Java lets an enclosing class access
         * a nested class's private members.
         */
        private final double northEastLat;
        private final double northEastLng;
        private final double southWestLat;
        private final double southWestLng;
        private final int minZoom;
        private final int maxZoom;
        private final String styleUrl;

        public Params(double northEastLat, double northEastLng, double southWestLat, double southWestLng, int minZoom, int maxZoom, String styleUrl) {
            this.northEastLat = northEastLat;
            this.northEastLng = northEastLng;
            this.southWestLat = southWestLat;
            this.southWestLng = southWestLng;
            this.minZoom = minZoom;
            this.maxZoom = maxZoom;
            this.styleUrl = styleUrl;
        }

        /**
         * Builds exactly what the public constructor builds, with the same argument order.
         */
        public static Params forPreparation(double northEastLat, double northEastLng, double southWestLat, double southWestLng, int minZoom, int maxZoom, String styleUrl) {
            return new Params(northEastLat, northEastLng, southWestLat, southWestLng, minZoom, maxZoom, styleUrl);
        }
    }
}
