/*
 * Prepares animal tracks for a map view and keeps the map's display settings. Track results arrive
 * through onAnimalTrackRetrieved and are grouped into a table keyed by tab and animal. Map style
 * requests go through injected interactors whose callbacks set the view's style. Scene view state,
 * the anchor point and the track speed live in two private SharedPreferences files and are read or
 * written directly on the calling thread.
 */
package com.ixvivik.animaltracker.presentation.presenters.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import com.ixvivik.animaltracker.domain.interactors.GetAnimalTracksInteractor;
import com.ixvivik.animaltracker.domain.interactors.GetMapTypeInteractor;
import com.ixvivik.animaltracker.domain.interactors.SetMapTypeInteractor;
import com.ixvivik.animaltracker.domain.interactors.impl.GetAnimalTracksInteractorImpl;
import com.ixvivik.animaltracker.domain.interactors.impl.GetMapTypeInteractorImpl;
import com.ixvivik.animaltracker.domain.interactors.impl.SetMapTypeInteractorImpl;
import com.ixvivik.animaltracker.domain.model.MapType;
import com.ixvivik.animaltracker.domain.model.TrackDomainModel;
import com.ixvivik.animaltracker.domain.model.TrackSpeed;
import com.ixvivik.animaltracker.domain.model.TrackType;
import com.ixvivik.animaltracker.presentation.R;
import com.ixvivik.animaltracker.presentation.presenters.AnimalTracksPresenter;
import com.ixvivik.animaltracker.presentation.presenters.base.AbstractPresenter;
import com.ixvivik.animaltracker.presentation.presenters.mapper.MapTypeMapper;
import com.ixvivik.animaltracker.presentation.presenters.mapper.TrackViewMapper;
import com.ixvivik.animaltracker.presentation.presenters.model.AnimalViewModel;
import com.ixvivik.animaltracker.presentation.presenters.model.TrackViewModel;
import com.ixvivik.animaltracker.presentation.ui.BaseView;
import com.ixvivik.animaltracker.presentation.ui.mapdata.TrackCoordinateService;
import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import kotlin.Lazy;

import org.koin.core.parameter.ParametersHolder;
import org.koin.java.KoinJavaComponent;

public class AnimalTracksPresenterImpl extends AbstractPresenter implements AnimalTracksPresenter,
        GetAnimalTracksInteractor.Callback, SetMapTypeInteractor.Callback, GetMapTypeInteractor.Callback {

    /**
     * SCENE_PREFS holds the scene flag and the anchor coordinates; TRACK_PREFS holds the track
     * speed.
     */
    private static final String SCENE_PREFS = "scene_prefs";
    private static final String TRACK_PREFS = "track_prefs";
    private static final String IS_SCENE_VIEW_ACTIVE_KEY = "IS_SCENE_VIEW_ON";
    private static final String ANCHOR_POINT_X_KEY = "anchor_x";
    private static final String ANCHOR_POINT_Y_KEY = "anchor_y";
    private static final String TRACK_SPEED_KEY = "TRACK_SPEED";

    private final View mView;
    private final MapTypeMapper mapTypeMapper;
    private final TrackViewMapper trackViewMapper;
    /**
     * Created here rather than injected, and used only to adjust track locations.
     */
    private final TrackCoordinateService trackCoordinateService = new TrackCoordinateService();

    /**
     * All three interactors resolve through Koin on first getValue(), with this presenter as their
     * single parameter.
     */
    private final Lazy<SetMapTypeInteractor> setMapTypeInteractor =
            KoinJavaComponent.inject(SetMapTypeInteractor.class, null,
                    () -> new ParametersHolder(Collections.singletonList(AnimalTracksPresenterImpl.this)));

    private final Lazy<GetMapTypeInteractor> getMapTypeInteractor =
            KoinJavaComponent.inject(GetMapTypeInteractor.class, null,
                    () -> new ParametersHolder(Collections.singletonList(AnimalTracksPresenterImpl.this)));

    private final Lazy<GetAnimalTracksInteractor> getAnimalTracksInteractor =
            KoinJavaComponent.inject(GetAnimalTracksInteractor.class, null,
                    () -> new ParametersHolder(Collections.singletonList(AnimalTracksPresenterImpl.this)));

    public AnimalTracksPresenterImpl(final View view,
                                     final TrackViewMapper trackViewMapper,
                                     final MapTypeMapper mapTypeMapper) {
        this.mView = view;
        this.mapTypeMapper = mapTypeMapper;
        this.trackViewMapper = trackViewMapper;
    }

    @Override
    protected BaseView getView() {
        return mView;
    }

    @Override
    public void onAnimalTrackRetrieved(Set<Collection<TrackDomainModel>> temporalTracks, boolean groupByType) {
        final HashBasedTable<String, AnimalViewModel, TrackViewModel> trackTree = HashBasedTable.create();
        for (final Collection<TrackDomainModel> tracks : temporalTracks) {
            for (final TrackDomainModel track : tracks) {
                if (!track.getLocations().isEmpty()) {
                    final TrackViewModel trackViewModel = trackViewMapper.transform(track);
                    // The locations are passed through the coordinate service and the tab id is
                    // set here, on a rebuilt copy of the mapped model.
                    final TrackViewModel trackViewModelFixed = trackViewModel.toBuilder()
                            .setLocations(trackCoordinateService.cleanupAntimeridian(trackViewModel.getLocations()))
                            .setTabId(groupByType ? track.getType().name() : track.getId())
                            .build();
                    filterPresentableTracks(groupByType, trackTree, track, trackViewModelFixed);
                }
            }
        }
        if (mView.fragmentAddedOnActivity()) {
            mView.showTracksOfAnimal(trackTree);
            mView.hideProgress();
        }
    }

    private void filterPresentableTracks(final boolean groupByType,
                                         final Table<String, AnimalViewModel, TrackViewModel> trackTree,
                                         final TrackDomainModel track,
                                         final TrackViewModel trackViewModel) {
        if (trackViewModel == null || trackViewModel.getAnimalOfTrack() == null) {
            return;
        }
        final Set<TrackType> filteredTypes = new HashSet<>(Arrays.asList(TrackType.TWO_WEEKS, TrackType.YEAR));
        if (!groupByType || filteredTypes.contains(track.getType())) {
            if (trackViewModel != null
                    && trackViewModel.getAnimalOfTrack() != null
                    && trackViewModel.getTabId() != null) {
                trackTree.put(trackViewModel.getTabId(), trackViewModel.getAnimalOfTrack(), trackViewModel);
            }
        }
    }

    @Override
    public void onNoAnimalTrackAvailable() {
        if (mView.fragmentAddedOnActivity()) {
            mView.hideProgress();
            mView.showError(getView().context().getString(R.string.track_not_found));
        }
    }

    @Override
    public void getTracksOfAnimals(final ArrayList<String> animalIds) {
        mView.showProgress();
        getAnimalTracksInteractor.getValue().execute(GetAnimalTracksInteractorImpl.Params.forAnimals(animalIds));
    }

    @Override
    public void changeMapType() {
        setMapTypeInteractor.getValue().execute(SetMapTypeInteractorImpl.Params.create());
    }

    @Override
    public void onMapTypeRetrieved(final MapType mapType, final boolean showButton) {
        mView.setMapStyle(mapTypeMapper.transform(mapType), showButton);
    }

    @Override
    public void onSetMapTypeDone(final MapType newMapType) {
        mView.setMapStyle(mapTypeMapper.transform(newMapType), true);
    }

    @Override
    public void getCurrentMapStyle() {
        getMapTypeInteractor.getValue().execute(GetMapTypeInteractorImpl.Params.create());
    }

    @Override
    public Pair<Integer, Integer> getAnchorPoint() {
        SharedPreferences prefs = mView.context().getSharedPreferences(SCENE_PREFS, Context.MODE_PRIVATE);
        final int anchorPointX = prefs.getInt(ANCHOR_POINT_X_KEY, -1);
        final int anchorPointY = prefs.getInt(ANCHOR_POINT_Y_KEY, -1);
        if (anchorPointX != -1 && anchorPointY != -1) {
            return new Pair<>(anchorPointX, anchorPointY);
        } else {
            return null;
        }
    }

    @Override
    public void setAnchorPoint(final int anchorX, final int anchorY) {
        mView.context().getSharedPreferences(SCENE_PREFS, Context.MODE_PRIVATE)
                .edit()
                .putInt(ANCHOR_POINT_X_KEY, anchorX)
                .putInt(ANCHOR_POINT_Y_KEY, anchorY)
                .apply();
    }

    @Override
    public Boolean isSceneViewActive() {
        return mView.context().getSharedPreferences(SCENE_PREFS, Context.MODE_PRIVATE).getBoolean(IS_SCENE_VIEW_ACTIVE_KEY,true);
    }

    @Override
    public void setIsSceneViewActive(final Boolean active) {
        mView.context().getSharedPreferences(SCENE_PREFS, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(IS_SCENE_VIEW_ACTIVE_KEY, active)
                .apply();
    }

    @Override
    public void setTrackSpeed(final TrackSpeed speed) {
        mView.context().getSharedPreferences(TRACK_PREFS, Context.MODE_PRIVATE)
                .edit()
                .putFloat(TRACK_SPEED_KEY, speed.floatValue())
                .apply();
        mView.didLoadTrackSpeed(speed);
    }

    @Override
    public void getTrackSpeed() {
        final float speedVal = mView.context().getSharedPreferences(TRACK_PREFS, Context.MODE_PRIVATE)
                .getFloat(TRACK_SPEED_KEY, 1);
        final TrackSpeed speed = TrackSpeed.fromValue(speedVal);
        mView.didLoadTrackSpeed(speed);
    }
}
