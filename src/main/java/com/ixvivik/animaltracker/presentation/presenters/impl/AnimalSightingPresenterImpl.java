/*
 * Drives the sighting report screen: it loads survey data for an animal, copies the user's images
 * into an upload folder and queues the finished report. getSightingSurvey and queueSightingReport
 * start interactors injected lazily with this presenter as their parameter.
 * onSightingSurveyRetrieved and onReportQueued receive the results, and onReportQueued schedules
 * WorkManager work for the report id. moveCameraImages is a synchronous helper that moves camera
 * files into app storage and returns their new URIs.
 */
package com.ixvivik.animaltracker.presentation.presenters.impl;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import androidx.work.WorkManager;

import com.ixvivik.animaltracker.data.cache.FileManager;
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle;
import com.ixvivik.animaltracker.domain.interactors.GetSightingSurveyInteractor;
import com.ixvivik.animaltracker.domain.interactors.QueueSightingReportInteractor;
import com.ixvivik.animaltracker.domain.interactors.impl.GetSightingSurveyInteractorImpl;
import com.ixvivik.animaltracker.domain.interactors.impl.QueueSightingReportInteractorImpl;
import com.ixvivik.animaltracker.domain.model.AnimalDomainModel;
import com.ixvivik.animaltracker.domain.model.SightingDomainModel;
import com.ixvivik.animaltracker.domain.model.SurveyDomainModel;
import com.ixvivik.animaltracker.domain.model.UserProfileDomainModel;
import com.ixvivik.animaltracker.presentation.jobs.UploadAnimalSightingWorker;
import com.ixvivik.animaltracker.presentation.presenters.AnimalSightingPresenter;
import com.ixvivik.animaltracker.presentation.presenters.base.AbstractPresenter;
import com.ixvivik.animaltracker.presentation.presenters.mapper.AnimalViewMapper;
import com.ixvivik.animaltracker.presentation.presenters.mapper.SightingViewMapper;
import com.ixvivik.animaltracker.presentation.presenters.mapper.UserProfileViewMapper;
import com.ixvivik.animaltracker.presentation.presenters.model.AnimalViewModel;
import com.ixvivik.animaltracker.presentation.presenters.model.SightingViewModel;
import com.ixvivik.animaltracker.presentation.presenters.model.UserProfileViewModel;
import com.ixvivik.animaltracker.presentation.ui.BaseView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Lazy;

import org.koin.core.parameter.ParametersHolder;
import org.koin.java.KoinJavaComponent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AnimalSightingPresenterImpl extends AbstractPresenter implements AnimalSightingPresenter,
        GetSightingSurveyInteractor.Callback, QueueSightingReportInteractor.Callback {

    private final Logger LOG = LoggerFactory.getLogger(getClass());
    private final View mView;
    private final UserProfileViewMapper userProfileViewMapper;
    private final SightingViewMapper sightingViewMapper;
    private final AnimalViewMapper animalViewMapper;

    /**
     * Both interactors resolve through Koin on first getValue() and receive this presenter as
     * their single parameter.
     */
    private final Lazy<GetSightingSurveyInteractor> getSightingSurveyInteractor =
            KoinJavaComponent.inject(GetSightingSurveyInteractor.class, null,
                    () -> new ParametersHolder(Collections.singletonList(AnimalSightingPresenterImpl.this)));

    private final Lazy<QueueSightingReportInteractor> queueSightingReportInteractor =
            KoinJavaComponent.inject(QueueSightingReportInteractor.class, null,
                    () -> new ParametersHolder(Collections.singletonList(AnimalSightingPresenterImpl.this)));

    public AnimalSightingPresenterImpl(final View view,
                                       final AnimalViewMapper animalViewMapper,
                                       final SightingViewMapper sightingViewMapper,
                                       final UserProfileViewMapper userProfileViewMapper) {
        this.mView = view;
        this.userProfileViewMapper = userProfileViewMapper;
        this.sightingViewMapper = sightingViewMapper;
        this.animalViewMapper = animalViewMapper;
    }

    @Override
    protected BaseView getView() {
        return mView;
    }

    @Override
    public void getSightingSurvey(final String animalId) {
        mView.showProgress();
        getSightingSurveyInteractor.getValue().execute(GetSightingSurveyInteractorImpl.Params.forAnimal(animalId));
    }

    @Override
    public void queueSightingReport(final Context context, final SightingViewModel sightingViewModel) {
        mView.showProgress();
        try {
            // Relative folder for the copies, built from the standard pictures directory name.
            final String imageUploadSubDir = Environment.DIRECTORY_PICTURES + "/AnimalTracker/Sightings";
            final FileManager fileManager = new FileManager();
            final List<String> imageUris = sightingViewModel.getSurvey().getImageUris();
            List<String> copyImageUris = new ArrayList<>();
            // Makes one copy per original, in the same order, so the n-th copy matches the n-th
            // original; an IOException from any copy stops the loop and nothing is queued.
            for (String originalUri : imageUris) {
                final String copyUri = fileManager.createImageUploadCopy(context, originalUri, imageUploadSubDir);
                copyImageUris.add(copyUri);
            }
            // The view model is mapped first, then rebuilt through its builders with only the
            // image list replaced, so the mapped survey's other fields stay as they were.
            SightingDomainModel sightingDomainModel = sightingViewMapper.transform(sightingViewModel);
            SurveyDomainModel surveyCopy = sightingDomainModel.getSurvey().toBuilder()
                    .setImageUris(copyImageUris)
                    .build();
            SightingDomainModel sightingCopy = sightingDomainModel.toBuilder()
                    .setSurvey(surveyCopy)
                    .build();
            queueSightingReportInteractor.getValue().execute(QueueSightingReportInteractorImpl.Params.forSighting(sightingCopy));
        } catch (IOException e) {
            new Handler(Looper.getMainLooper()).post(() -> {
                mView.hideProgress();
                mView.onSightingImagesFailed();
            });
        } catch (Exception e) {
            LOG.warn("Could not queue sighting: "+e.getMessage(), e);
            new Handler(Looper.getMainLooper()).post(() -> {
                mView.hideProgress();
                onError(new DefaultErrorBundle());
            });
        }
    }

    @Override
    public void onSightingSurveyRetrieved(AnimalDomainModel animalDomainModel,
                                          UserProfileDomainModel profileDomainModel) {
        mView.hideProgress();
        final AnimalViewModel animalViewModel = animalViewMapper.transform(animalDomainModel);
        final UserProfileViewModel userProfileViewModel = userProfileViewMapper.transform(profileDomainModel);
        mView.showSightingSurveyOfAnimal(animalViewModel, userProfileViewModel);
    }

    @Override
    public List<Uri> moveCameraImages(final Context context, List<Uri> cameraImageUris) throws IOException {
        final FileManager fileManager = new FileManager();
        String providerUri = "content://com.mpio.movebank/camera/";
        File cachePath = context.getCacheDir();
        File filesPath = new File(context.getFilesDir()+File.separator+"Camera");
        return fileManager.moveFiles(cameraImageUris, providerUri, cachePath, filesPath);
    }

    @Override
    public void onNoAnimalDetailsAvailable() {
        mView.hideProgress();
    }

    @Override
    public void onReportQueued(final String reportId) {
        WorkManager.getInstance(mView.context()).enqueue(UploadAnimalSightingWorker.Companion.animalSightingUploadWork(reportId));
        mView.hideProgress();
        mView.onSightingSaved();
    }
}
