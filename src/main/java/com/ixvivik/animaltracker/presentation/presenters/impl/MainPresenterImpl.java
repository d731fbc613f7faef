/*
 * Drives the main map screen. It fetches animals, places and fences through a content interactor,
 * runs animals and places through filter interactors, and hands each result to the view as map
 * view models. Results can arrive twice: once as an interactor callback, and once as event-bus
 * events while the presenter is registered between resume and pause. A flag reset on every fetch
 * lets an ASYNC event win over a later CALLBACK result for animals and places. The running flag
 * blocks a second fetch until content is committed or the presenter pauses, and filter and
 * map-style requests return through the callback methods.
 */
package com.ixvivik.animaltracker.presentation.presenters.impl;

import com.ixvivik.animaltracker.domain.ApplicationEventBus;
import com.ixvivik.animaltracker.domain.interactors.ApplyFilterOnAnimalsInteractor;
import com.ixvivik.animaltracker.domain.interactors.ApplyFilterOnPlacesInteractor;
import com.ixvivik.animaltracker.domain.interactors.AreMapFilterActiveInteractor;
import com.ixvivik.animaltracker.domain.interactors.CheckFilterSettingsInteractor;
import com.ixvivik.animaltracker.domain.interactors.GetMapOverviewContentInteractor;
import com.ixvivik.animaltracker.domain.interactors.GetMapTypeInteractor;
import com.ixvivik.animaltracker.domain.interactors.RemoveFilterInteractor;
import com.ixvivik.animaltracker.domain.interactors.SetMapTypeInteractor;
import com.ixvivik.animaltracker.domain.interactors.impl.ApplyFilterOnAnimalsInteractorImpl;
import com.ixvivik.animaltracker.domain.interactors.impl.ApplyFilterOnPlacesInteractorImpl;
import com.ixvivik.animaltracker.domain.interactors.impl.AreMapFilterActiveInteractorImpl;
import com.ixvivik.animaltracker.domain.interactors.impl.CheckFilterSettingsInteractorImpl;
import com.ixvivik.animaltracker.domain.interactors.impl.GetMapOverviewContentInteractorImpl;
import com.ixvivik.animaltracker.domain.interactors.impl.GetMapTypeInteractorImpl;
import com.ixvivik.animaltracker.domain.interactors.impl.RemoveFilterInteractorImpl;
import com.ixvivik.animaltracker.domain.interactors.impl.SetMapTypeInteractorImpl;
import com.ixvivik.animaltracker.domain.model.AnimalDomainModel;
import com.ixvivik.animaltracker.domain.model.FenceDomainModel;
import com.ixvivik.animaltracker.domain.model.FilterDomainModel;
import com.ixvivik.animaltracker.domain.model.FilterType;
import com.ixvivik.animaltracker.domain.model.MapType;
import com.ixvivik.animaltracker.domain.model.PlaceDomainModel;
import com.ixvivik.animaltracker.domain.model.events.LatestAnimalsEvent;
import com.ixvivik.animaltracker.domain.model.events.LatestPlacesEvent;
import com.ixvivik.animaltracker.presentation.presenters.MainPresenter;
import com.ixvivik.animaltracker.presentation.presenters.base.AbstractPresenter;
import com.ixvivik.animaltracker.presentation.presenters.mapper.AnimalViewMapper;
import com.ixvivik.animaltracker.presentation.presenters.mapper.FenceViewMapper;
import com.ixvivik.animaltracker.presentation.presenters.mapper.MapTypeMapper;
import com.ixvivik.animaltracker.presentation.presenters.mapper.PlaceViewMapper;
import com.ixvivik.animaltracker.presentation.presenters.model.AnimalViewModel;
import com.ixvivik.animaltracker.presentation.presenters.model.FenceViewModel;
import com.ixvivik.animaltracker.presentation.presenters.model.MapOverviewContentViewModel;
import com.ixvivik.animaltracker.presentation.presenters.model.PlaceViewModel;
import com.ixvivik.animaltracker.presentation.ui.BaseView;
import com.google.common.eventbus.Subscribe;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Lazy;

import org.koin.core.parameter.ParametersHolder;
import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

public class MainPresenterImpl extends AbstractPresenter
        implements MainPresenter, GetMapOverviewContentInteractor.Callback, CheckFilterSettingsInteractor.Callback,
        GetMapTypeInteractor.Callback, SetMapTypeInteractor.Callback,
        RemoveFilterInteractor.Callback, ApplyFilterOnAnimalsInteractor.Callback,
        ApplyFilterOnPlacesInteractor.Callback, AreMapFilterActiveInteractor.Callback {

    /**
     * Receives progress, map content, map style and the filter-active state; getView also hands it
     * to the base presenter.
     */
    private final View mView;

    private final MapTypeMapper mapTypeMapper;
    private final AnimalViewMapper animalViewMapper;
    private final PlaceViewMapper placeViewMapper;
    private final FenceViewMapper fenceViewMapper;

    /**
     * Each interactor below is resolved from Koin on its first getValue() call, not at
     * construction. It gets this presenter, which implements every matching Callback, as its only
     * parameter, and answers through this class's callback methods.
     */
    private final Lazy<ApplyFilterOnAnimalsInteractor> applyFilterOnAnimalsInteractor =
            KoinJavaComponent.inject(ApplyFilterOnAnimalsInteractor.class,
                    null,
                    () -> new ParametersHolder(Collections.singletonList(this)));
    private final Lazy<ApplyFilterOnPlacesInteractor> applyFilterOnPlacesInteractor =
            KoinJavaComponent.inject(ApplyFilterOnPlacesInteractor.class,
                    null,
                    () -> new ParametersHolder(Collections.singletonList(this)));
    private final Lazy<AreMapFilterActiveInteractor> areMapFilterActiveInteractor =
            KoinJavaComponent.inject(AreMapFilterActiveInteractor.class,
                    null,
                    () -> new ParametersHolder(Collections.singletonList(this)));
    private final Lazy<CheckFilterSettingsInteractor> checkFilterSettingsInteractor =
            KoinJavaComponent.inject(CheckFilterSettingsInteractor.class,
                    null,
                    () -> new ParametersHolder(Collections.singletonList(this)));
    private final Lazy<GetMapOverviewContentInteractor> getMapOverviewContentInteractor =
            KoinJavaComponent.inject(GetMapOverviewContentInteractor.class,
                    null,
                    () -> new ParametersHolder(Collections.singletonList(this)));
    private final Lazy<GetMapTypeInteractor> getMapTypeInteractor =
            KoinJavaComponent.inject(GetMapTypeInteractor.class,
                    null,
                    () -> new ParametersHolder(Collections.singletonList(this)));
    private final Lazy<RemoveFilterInteractor> removeFilterInteractor =
            KoinJavaComponent.inject(RemoveFilterInteractor.class,
                    null,
                    () -> new ParametersHolder(Collections.singletonList(this)));
    private final Lazy<SetMapTypeInteractor> setMapTypeInteractor =
            KoinJavaComponent.inject(SetMapTypeInteractor.class,
                    null,
                    () -> new ParametersHolder(Collections.singletonList(this)));

    /**
     * True while a content fetch is in flight; cleared in commitToMap and pause, so
     * getMapOverviewContent ignores calls in between.
     */
    private boolean running = false;
    /**
     * Set when an ASYNC-sourced event was handled since the current fetch started;
     * onMapOverviewRetrieved reads it to drop a CALLBACK result arriving after that event.
     */
    private final AtomicBoolean mapContentFromAsyncSourceConsumed = new AtomicBoolean(false);

    public MainPresenterImpl(final View view,
                             final MapTypeMapper mapTypeMapper,
                             final AnimalViewMapper animalViewMapper,
                             final PlaceViewMapper placeViewMapper,
                             final FenceViewMapper fenceViewMapper) {
        mView = view;
        this.mapTypeMapper = mapTypeMapper;
        this.animalViewMapper = animalViewMapper;
        this.placeViewMapper = placeViewMapper;
        this.fenceViewMapper = fenceViewMapper;
    }

    @Override
    public void loadData() {
        getMapOverviewContent();
    }

    @Override
    public void pause() {
        // Unregistering stops event deliveries while paused. Clearing running lets the next
        // getMapOverviewContent start a fresh fetch even if the previous one never committed.
        ApplicationEventBus.getInstance().unregister(this);
        running = false;
        super.pause();
    }

    @Override
    public void resume() {
        // From here the @Subscribe handlers receive LatestAnimalsEvent and LatestPlacesEvent until
        // pause.
        ApplicationEventBus.getInstance().register(this);
    }


    @Override
    public void removeFilterIfNecessary(final String itemId) {
        // onFilterCheckDone reloads the map content only when the check answers true.
        checkFilterSettingsInteractor.getValue().execute(CheckFilterSettingsInteractorImpl.Params.forItem(itemId));
    }

    @Override
    protected BaseView getView() {
        return mView;
    }

    @Override
    public void getMapOverviewContent() {
        // The flag is reset even when a fetch is already running and this call starts nothing, so
        // an older ASYNC event no longer blocks a later CALLBACK result.
        mapContentFromAsyncSourceConsumed.set(false);
        if (!running) {
            mView.showProgress();
            Timber.d("calling GetMapOverviewContentInteractor");
            getMapOverviewContentInteractor.getValue().execute(new GetMapOverviewContentInteractorImpl.Params());
            running = true;
        }
    }

    @Override
    public void changeMapType() {
        setMapTypeInteractor.getValue().execute(SetMapTypeInteractorImpl.Params.create());
    }

    @Subscribe
    public void onNewMapContentAvailable(final LatestAnimalsEvent event) {
        // Marks that fresh content came from the ASYNC source, so a slower CALLBACK result is not
        // applied over it.
        if (event.getSource() == GetMapOverviewContentInteractor.DataSource.ASYNC) {
            mapContentFromAsyncSourceConsumed.set(true);
        }
        // Null means the event carries no cache information. False only logs, and the animals are
        // still filtered and shown.
        if (event.getCacheWasUpdated() != null && !event.getCacheWasUpdated()) {
            Timber.d("Fail-safe mode on! This map-content-update COULD be ignored b/c nothing has changed.");
        }

        applyFilterOnAnimalsInteractor.getValue().execute(
                new ApplyFilterOnAnimalsInteractorImpl.Params(event.getAnimals(), event.getSource()));
    }

    @Subscribe
    public void onNewMapContentAvailable(LatestPlacesEvent event) {
        // Like the animals: fresh places from the event bus win over a later CALLBACK result.
        if (event.getSource() == GetMapOverviewContentInteractor.DataSource.ASYNC) {
            mapContentFromAsyncSourceConsumed.set(true);
        }
        applyFilterOnPlacesInteractor.getValue().execute(
                new ApplyFilterOnPlacesInteractorImpl.Params(event.getPlaces(), event.getSource()));
    }

    @Override
    public void onMapOverviewRetrieved(final GetMapOverviewContentInteractor.MapOverviewContent mapOverviewContent,
                                       final Boolean cacheWasUpdated, final GetMapOverviewContentInteractor.DataSource source) {
        // Fences skip filtering and are committed at once, ahead of the race check. They show even
        // when a late callback's animals and places are dropped.
        commitToMap(null, null, mapOverviewContent.getFences(), source);

        // Example: a fetch resets the flag, a LatestAnimalsEvent with source ASYNC sets it, then
        // this callback arrives with source CALLBACK. Its animals and places are dropped and only
        // progress is hidden. Without an ASYNC event first, both filters run.
        if (mapContentFromAsyncSourceConsumed.get() && source == GetMapOverviewContentInteractor.DataSource.CALLBACK) {
            Timber.i("Aborted! Callback is too late - event always wins.");
            // The view is touched only while its fragment is attached, and hideProgress is posted
            // to the main thread.
            if (mView.fragmentAddedOnActivity()) {
                mView.runOnMainThread(mView::hideProgress);
            }
        } else {
            applyFilterOnAnimalsInteractor.getValue().execute(
                    new ApplyFilterOnAnimalsInteractorImpl.Params(mapOverviewContent.getAnimals(), source));
            applyFilterOnPlacesInteractor.getValue().execute(
                    new ApplyFilterOnPlacesInteractorImpl.Params(mapOverviewContent.getPlaces(), source));
        }
    }

    @Override
    public void onFilterAppliedToAnimals(final Collection<? extends AnimalDomainModel> animals,
                                         final GetMapOverviewContentInteractor.DataSource source) {
        // The raw cast lets the wildcard collection pass as Collection<AnimalDomainModel>.
        commitToMap((Collection) animals, null, null, source);
    }

    @Override
    public void onFilterAppliedToPlaces(final Collection<PlaceDomainModel> places,
                                        final GetMapOverviewContentInteractor.DataSource source) {
        commitToMap(null, places, null, source);
    }

    /**
     * Shared sink for every result. Each caller here passes exactly one of animals, places or
     * fences with the others null, and each call pushes a new MapOverviewContentViewModel built
     * from what it got.
     */
    private void commitToMap(final Collection<AnimalDomainModel> animals,
                             final Collection<PlaceDomainModel> places,
                             final Collection<FenceDomainModel> fences,
                             final GetMapOverviewContentInteractor.DataSource source) {

        // Counts are appended only for non-null collections; e.g. an animals-only call with three
        // animals logs the source followed by " #animals: 3".
        String debugMessage = "changed map content by " + source + "!";
        if (animals != null) {
            debugMessage += " #animals: " + animals.size();
        }
        if (places != null) {
            debugMessage += " #places: " + places.size();
        }
        if (fences != null) {
            debugMessage += " #fences: " + fences.size();
        }
        Timber.d(debugMessage);

        final List<AnimalViewModel> animalViewModels = animalViewMapper.transform(animals);
        final List<PlaceViewModel> placeViewModels = placeViewMapper.transform(places);
        final List<FenceViewModel> fenceViewModels = fenceViewMapper.transform(fences);

        // Cleared on every commit, including the fences-only one, so a new fetch may start before
        // the filtered animals and places arrive.
        running = false;
        mView.showContentOnMap(new MapOverviewContentViewModel(animalViewModels, placeViewModels, fenceViewModels));
        // The filter state is re-read after each commit so the view's filter indicator follows the
        // current settings; the answer comes back in onMapFilterAreActiveResult.
        areMapFilterActiveInteractor.getValue().execute(new AreMapFilterActiveInteractorImpl.Params());
        mView.hideProgress();
    }

    @Override
    public void onFilterCheckDone(final boolean shouldReload) {
        if (shouldReload) {
            getMapOverviewContent();
        }
    }

    @Override
    public void onSetMapTypeDone(final MapType mapType) {
        // A user-triggered change is always animated, while a retrieved style below uses the flag
        // supplied by the interactor.
        mView.setMapStyle(mapTypeMapper.transform(mapType), true);
    }

    @Override
    public void onMapTypeRetrieved(MapType mapType, boolean animate) {
        mView.setMapStyle(mapTypeMapper.transform(mapType), animate);
    }

    @Override
    public void removeFilter() {
        final RemoveFilterInteractorImpl.Params params = new RemoveFilterInteractorImpl.Params();
        // The reset result arrives in onFilterReset, which reloads the map content.
        removeFilterInteractor.getValue().execute(params);
    }

    @Override
    public void onFilterReset() {
        getMapOverviewContent();
    }

    @Override
    public void getCurrentMapStyle() {
        getMapTypeInteractor.getValue().execute(GetMapTypeInteractorImpl.Params.create());
    }

    @Override
    public void onMapFilterAreActiveResult(final FilterDomainModel filterDomainModel) {
        // Filters count as inactive only when no additional type is selected, communication status
        // is COMMUNICATION_STATUS_ALL and the animal filter is NO_FILTER. E.g. a single selected
        // additional type makes noFilterActive false, and the view shows filters as active.
        final Boolean noFilterActive = filterDomainModel.getSelectedAdditionalFilterTypes().isEmpty()
                && filterDomainModel.getSelectedAnimalCommunicationStatusFilter() == FilterType.COMMUNICATION_STATUS_ALL
                && filterDomainModel.getSelectedAnimalFilter() == FilterType.NO_FILTER;
        mView.setFilterActive(!noFilterActive);
    }
}
