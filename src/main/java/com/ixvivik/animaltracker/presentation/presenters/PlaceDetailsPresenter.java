/*
 * Contract for a place details screen: the presenter loads a place by id and opens a report for a
 * given place model. The View shows the loaded place.
 */
package com.ixvivik.animaltracker.presentation.presenters;

import android.content.Context;

import com.ixvivik.animaltracker.presentation.presenters.base.BasePresenter;
import com.ixvivik.animaltracker.presentation.presenters.model.PlaceViewModel;
import com.ixvivik.animaltracker.presentation.ui.BaseView;

public interface PlaceDetailsPresenter extends BasePresenter {

    void getDetailsOfPlace(String id);

    void openReportForPlace(Context context, final PlaceViewModel placeViewModel);

    interface View extends BaseView {
        void showDetailsOfPlace(PlaceViewModel placeViewModel);
    }
}
