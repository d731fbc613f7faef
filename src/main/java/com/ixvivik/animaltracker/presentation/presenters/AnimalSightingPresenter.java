/*
 * Contract for recording a sighting of an animal. The presenter loads the survey for an animal id,
 * queues a report built from a SightingViewModel and moves camera images, answering through View.
 */
package com.ixvivik.animaltracker.presentation.presenters;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.ixvivik.animaltracker.presentation.presenters.base.BasePresenter;
import com.ixvivik.animaltracker.presentation.presenters.model.AnimalViewModel;
import com.ixvivik.animaltracker.presentation.presenters.model.SightingViewModel;
import com.ixvivik.animaltracker.presentation.presenters.model.UserProfileViewModel;
import com.ixvivik.animaltracker.presentation.ui.BaseView;

import java.io.IOException;
import java.util.List;

public interface AnimalSightingPresenter extends BasePresenter {

    void getSightingSurvey(String animalId);

    void queueSightingReport(Context context, SightingViewModel viewModel);

    /**
     * Both arguments must be non-null. The method returns a list of Uris and may throw
     * IOException.
     */
    List<Uri> moveCameraImages(@NonNull Context context, @NonNull List<Uri> uris) throws IOException;

    interface View extends BaseView {
        void showSightingSurveyOfAnimal(AnimalViewModel animalViewModel, UserProfileViewModel userProfileViewModel);

        void onSightingSaved();

        void onSightingImagesFailed();
    }
}
