/*
 * Contract for the animal tracks map. Besides the MapPresenter methods, the presenter loads tracks
 * for selected animal ids and reads and sets the track speed. It also holds an anchor point and a
 * scene view flag, and changes the map type.
 */
package com.ixvivik.animaltracker.presentation.presenters;

import android.util.Pair;

import com.ixvivik.animaltracker.domain.model.TrackSpeed;
import com.ixvivik.animaltracker.presentation.presenters.base.BasePresenter;
import com.ixvivik.animaltracker.presentation.presenters.model.AnimalViewModel;
import com.ixvivik.animaltracker.presentation.presenters.model.TrackViewModel;
import com.ixvivik.animaltracker.presentation.ui.BaseView;
import com.google.common.collect.Table;

import java.util.ArrayList;

public interface AnimalTracksPresenter extends BasePresenter, MapPresenter {

    void getTracksOfAnimals(ArrayList<String> selectedAnimalIds);

    void getTrackSpeed();

    void setTrackSpeed(TrackSpeed trackSpeed);

    Pair<Integer, Integer> getAnchorPoint();

    void setAnchorPoint(int anchorPointPx, int anchorPointDp);

    void setIsSceneViewActive(Boolean isActive);

    Boolean isSceneViewActive();

    void changeMapType();

    interface View extends BaseView {
        boolean setMapStyle(String styleUri, boolean pushNotification);

        /**
         * Rows are keyed by String and columns by AnimalViewModel; each cell holds that pair's
         * TrackViewModel.
         */
        void showTracksOfAnimal(Table<String, AnimalViewModel, TrackViewModel> table);

        void didLoadTrackSpeed(TrackSpeed trackSpeed);
    }
}
