/*
 * Contract for the main map overview. The presenter loads map content, removes the filter outright
 * or depending on a favorite group name, and changes the map type. The View shows the content,
 * applies a map style URI and marks the filter active.
 */
package com.ixvivik.animaltracker.presentation.presenters;

import com.ixvivik.animaltracker.presentation.presenters.base.BasePresenter;
import com.ixvivik.animaltracker.presentation.presenters.model.MapOverviewContentViewModel;
import com.ixvivik.animaltracker.presentation.ui.BaseView;

public interface MainPresenter extends BasePresenter, MapPresenter {

    void getMapOverviewContent();

    void removeFilterIfNecessary(String favoriteGroupName);

    void removeFilter();

    void changeMapType();

    interface View extends BaseView {
        void showContentOnMap(MapOverviewContentViewModel mapOverviewContent);

        boolean setMapStyle(String styleUri, boolean pushNotification);

        void setFilterActive(boolean filterActive);
    }
}
