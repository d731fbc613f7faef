/*
 * Presenter for the place report screen. It makes upload copies of a report's images on a
 * background thread, maps the view model to a domain report and hands it to a queueing interactor.
 * When that interactor reports the queued id, it schedules a one-time upload work request. It also
 * loads place details through a lazily injected interactor and moves camera images into the app's
 * files directory. Results arrive through the interactor callback methods this class implements;
 * these map domain models to view models, update the view and hide its progress indicator.
 */
package com.ixvivik.animaltracker.presentation.presenters.impl;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.ixvivik.animaltracker.data.cache.FileManager;
import com.ixvivik.animaltracker.domain.exceptions.DefaultErrorBundle;
import com.ixvivik.animaltracker.domain.interactors.GetPlaceDetailsInteractor;
import com.ixvivik.animaltracker.domain.interactors.QueuePlaceReportInteractor;
import com.ixvivik.animaltracker.domain.interactors.impl.GetPlaceDetailsInteractorImpl;
import com.ixvivik.animaltracker.domain.interactors.impl.QueuePlaceReportInteractorImpl;
import com.ixvivik.animaltracker.domain.model.PlaceDomainModel;
import com.ixvivik.animaltracker.domain.model.PlaceReportDomainModel;
import com.ixvivik.animaltracker.presentation.R;
import com.ixvivik.animaltracker.presentation.jobs.UploadPlaceReportWorker;
import com.ixvivik.animaltracker.presentation.presenters.PlaceReportPresenter;
import com.ixvivik.animaltracker.presentation.presenters.base.AbstractPresenter;
import com.ixvivik.animaltracker.presentation.presenters.mapper.PlaceReportViewMapper;
import com.ixvivik.animaltracker.presentation.presenters.mapper.PlaceViewMapper;
import com.ixvivik.animaltracker.presentation.presenters.model.PlaceReportViewModel;
import com.ixvivik.animaltracker.presentation.presenters.model.PlaceViewModel;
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

public class PlaceReportPresenterImpl extends AbstractPresenter
        implements PlaceReportPresenter, QueuePlaceReportInteractor.Callback, GetPlaceDetailsInteractor.Callback {
    
    private final Logger LOG = LoggerFactory.getLogger(getClass());
    
    @NonNull private final View mView;
    @NonNull private final PlaceReportViewMapper placeReportViewMapper;
    private final PlaceViewMapper placeViewMapper;
    /**
     * Koin resolves this on the first getValue() call. It passes this presenter as the single
     * parameter, which matches the GetPlaceDetailsInteractor.Callback methods implemented below.
     */
    @NonNull private final Lazy<GetPlaceDetailsInteractor> getPlaceDetailsInteractor = KoinJavaComponent.inject(GetPlaceDetailsInteractor.class, null, () -> new ParametersHolder(Collections.<Object>singletonList(this)));
    
    public PlaceReportPresenterImpl(final View _view, final PlaceViewMapper _placeViewMapper, final PlaceReportViewMapper _placeReportViewMapper) {
        mView = _view;
        this.placeReportViewMapper = _placeReportViewMapper;
        placeViewMapper = _placeViewMapper;
    }

    @Override
    protected BaseView getView() {
        return mView;
    }

    @Override
    public void queuePlaceReport(@NonNull final Context context, @NonNull final PlaceReportViewModel model) {
        // Progress is shown before the background work starts. It is hidden again either in one of
        // the failure branches below or in onReportQueued.
        mView.showProgress();
        AsyncTask.execute(() -> {
            try {
                // This relative pictures subdirectory is handed to FileManager as the target for
                // every upload copy of this report.
                final String targetDir =
                        Environment.DIRECTORY_PICTURES + "/AnimalTracker/Reports";
                final FileManager fileManager = new FileManager();
                final List<String> imageUris = new ArrayList<>();
                // Upload copies are made in the same order as the model's image list. The first
                // copy that throws skips straight to a catch block, so a report is never queued
                // with only part of its images.
                for (final String imageUri : model.getImageUris()) {
                    imageUris.add(fileManager.createImageUploadCopy(context, imageUri, targetDir));
                }
                // The mapped report keeps every other field from the view model, but its image
                // URIs are replaced with the URIs of the upload copies.
                final PlaceReportDomainModel reportDomainModel = placeReportViewMapper.transform(model)
                        .toBuilder()
                        .setImageUris(imageUris)
                        .build();
                // The queueing interactor is fetched fresh on each call rather than held lazily,
                // again with this presenter as its parameter. Its outcome comes back through the
                // QueuePlaceReportInteractor.Callback methods.
                KoinJavaComponent.<QueuePlaceReportInteractor>get(QueuePlaceReportInteractor.class, null, () -> new ParametersHolder(Collections.<Object>singletonList(this))).execute(QueuePlaceReportInteractorImpl.Params.forReport(reportDomainModel));
            } catch (IOException e) {
                LOG.warn("Could not queue place report: " + e.getMessage(), e);
                // View calls have to run on the main thread, so the failure handling is posted to
                // the main looper from the AsyncTask worker thread.
                new Handler(Looper.getMainLooper()).post(() -> {
                    mView.hideProgress();
                    mView.onReportImagesFailed();
                });
            } catch (Exception e) {
                LOG.warn("Could not queue report: " + e.getMessage(), e);
                new Handler(Looper.getMainLooper()).post(() -> {
                    mView.hideProgress();
                    onError(new DefaultErrorBundle());
                });
            }
        });
    }

    @Override
    public void loadPlaceDetails(@NonNull final String placeId) {
        getPlaceDetailsInteractor.getValue().execute(new GetPlaceDetailsInteractorImpl.Params(placeId));
    }

    /**
     * Passes the camera URIs, a fixed content URI prefix, the cache directory and a Camera folder
     * under the files directory to FileManager.moveFiles, and returns that method's list. The work
     * runs on the calling thread, and any IOException reaches the caller.
     */
    @Override
    @NonNull
    public List<Uri> moveCameraImages(@NonNull final Context context, @NonNull final List<Uri> cameraImageUris) throws IOException {
        final FileManager fileManager = new FileManager();
        return fileManager.moveFiles(
                cameraImageUris,
                "content://com.mpio.movebank/camera/",
                context.getCacheDir(),
                new File(context.getFilesDir() + File.separator + "Camera")
        );
    }

    /**
     * Once the report has an id, a WorkManager request built for that id is enqueued, so the
     * upload runs as background work apart from this screen. Only then is the view told the report
     * was saved.
     */
    @Override
    public void onReportQueued(final String reportId) {
        final WorkManager workManager = WorkManager.getInstance(mView.context());
        final OneTimeWorkRequest placeReportWork = UploadPlaceReportWorker.Companion.placeReportUploadWork(reportId);
        workManager.enqueue(placeReportWork);
        mView.hideProgress();
        mView.onReportSaved();
    }

    @Override
    public void onPlaceDetailsRetrieved(@NonNull final PlaceDomainModel placeDomainModel) {
        final PlaceViewModel placeViewModel = placeViewMapper.transform(placeDomainModel);
        mView.onPlaceDetailsLoaded(placeViewModel);
        mView.hideProgress();
    }

    /**
     * The not-found message comes from a string resource, read through the view's context.
     */
    @Override
    public void onNoPlaceDetailsAvailable() {
        mView.hideProgress();
        mView.showError(getView().context().getString(R.string.place_details_not_found));
    }
}
