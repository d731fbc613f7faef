/*
 * Contract for reporting on a place. The presenter loads place details by id, queues a report from
 * a PlaceReportViewModel and moves camera images. The View hears when details load, when the
 * report is saved or when images fail.
 */
package com.ixvivik.animaltracker.presentation.presenters;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.ixvivik.animaltracker.presentation.presenters.base.BasePresenter;
import com.ixvivik.animaltracker.presentation.presenters.model.PlaceReportViewModel;
import com.ixvivik.animaltracker.presentation.presenters.model.PlaceViewModel;
import com.ixvivik.animaltracker.presentation.ui.BaseView;

import java.io.IOException;
import java.util.List;

public interface PlaceReportPresenter extends BasePresenter {

    void queuePlaceReport(Context context, PlaceReportViewModel placeReportViewModel);

    void loadPlaceDetails(String id);

    /**
     * Both arguments must be non-null; the method returns a list of Uris and may throw
     * IOException.
     */
    List<Uri> moveCameraImages(@NonNull Context context, @NonNull List<Uri> uris) throws IOException;

    interface View extends BaseView {
        void onPlaceDetailsLoaded(PlaceViewModel placeViewModel);

        void onReportSaved();

        void onReportImagesFailed();
    }
}
