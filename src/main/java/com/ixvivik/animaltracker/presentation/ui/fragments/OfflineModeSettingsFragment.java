/*
 * Map screen for choosing, downloading and removing a single offline map area, with a toolbar
 * switch that turns offline mode on and off. The user frames an area; the main button then asks
 * the presenter to prepare it. The presenter answers through showPreparedOfflineMode or
 * showNothing, and download or delete progress arrives as events on the application event bus. A
 * small State machine drives what the main button does next. Each user action and each event moves
 * that state and locks or unlocks the map controls to match.
 */
package com.ixvivik.animaltracker.presentation.ui.fragments;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvivik.animaltracker.data.MapDownloadService;
import com.ixvivik.animaltracker.data.executor.ThreadExecutor;
import com.ixvivik.animaltracker.domain.ApplicationEventBus;
import com.ixvivik.animaltracker.domain.model.OfflineModeSettingsDomainModel;
import com.ixvivik.animaltracker.domain.model.events.MapDownloadProgressEvent;
import com.ixvivik.animaltracker.presentation.AnimaltrackerApplication;
import com.ixvivik.animaltracker.presentation.R;
import com.ixvivik.animaltracker.presentation.presenters.OfflineModeSettingsPresenter;
import com.ixvivik.animaltracker.presentation.presenters.impl.OfflineModeSettingsPresenterImpl;
import com.ixvivik.animaltracker.presentation.presenters.model.AnimalViewModel;
import com.ixvivik.animaltracker.presentation.presenters.model.OfflineModeSettingsViewModel;
import com.ixvivik.animaltracker.presentation.threading.MainThreadImpl;
import com.github.jorgecastilloprz.FABProgressCircle;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.common.eventbus.Subscribe;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.location.modes.CameraMode;
import com.mapbox.mapboxsdk.location.modes.RenderMode;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.ocpsoft.prettytime.PrettyTime;

import timber.log.Timber;

/**
 * Fragment to toggle the offline mode and to set an area for offline mode.
 * Lets the user create and remove an area for offline mode.
 * The action bar has a toggle to set the offline mode active or deactivated.
 */

public class OfflineModeSettingsFragment extends BaseClusteredMapFragment
    implements OfflineModeSettingsPresenter.View, BaseClusteredMapFragment.ClusteredMapFragmentCallback,
               MapboxMap.OnCameraMoveListener {

    /**
     * Shown by setMapStyleAndShowSatelliteWarning when its flag asks for it, and hidden whenever a
     * style is set without the warning.
     */
    @BindView(R.id.warning_satellite_type)
    TextView mOfflineSatelliteWarning;

    @BindView(R.id.own_location_button)
    FloatingActionButton mOwnLocationButton;

    @BindView(R.id.set_offline_area_button)
    FloatingActionButton mSetOfflineAreaButton;

    @BindView(R.id.set_offline_area_button_animator)
    FABProgressCircle mSetOfflineAreaButtonAnimator;

    @BindView(R.id.screen_lock_icon)
    ImageView mScreenLockIcon;

    /**
     * Tracks whether the progress ring around the main button is showing, so that repeated
     * progress events do not restart it.
     */
    boolean mFabProgressRunning;

    /**
     * The host activity, cast in onAttach; it owns the toolbar title, the toolbar switch and the
     * progress bar.
     */
    private OfflineModeSettingsFragmentCallback mActivity;

    /**
     * Decides what the main button does on its next click. It starts at DEFINE, meaning no area
     * exists yet.
     */
    private State mCurrentState = State.DEFINE;

    private ConnectivityManager mConnectivityManager;

    /**
     * Passed to the map as its minimum zoom preference in retrieveData, so the user can zoom all
     * the way out.
     */
    private final double mMinMapZoomLevel = 0;

    /**
     * Last settings handed in by the presenter. It may be null when no area is stored.
     */
    private OfflineModeSettingsViewModel mOfflineModeSettings;

    /**
     * Set and cleared by mConnection; the download service is only used while mBound is true.
     */
    private MapDownloadService mService;
    private boolean mBound;
    private PrettyTime mPrettyTime;
    private OfflineModeSettingsPresenter mPresenter;

    /**
     * Restores the screen to match a stored area's status: it moves the camera to the area,
     * applies the area's style and sets mCurrentState so the next click does the right thing. With
     * a null model or an unhandled status the screen is unlocked and the state ends at DEFINE.
     */
    @Override
    public void showPreparedOfflineMode(OfflineModeSettingsViewModel offlineModeSettings, List<AnimalViewModel> nonHighlightedAnimals) {
        mOfflineModeSettings = offlineModeSettings;
        if (offlineModeSettings != null) {
            switch (offlineModeSettings.getStatus()) {
                case PREPARED: {

                    // lockScreen also sets the button icon and the state from the status; for
                    // PREPARED that is the delete icon and DONE.
                    lockScreen(offlineModeSettings);

                    moveCameraToOfflineBounds(offlineModeSettings);
                    setMapStyle(offlineModeSettings.getStyleUrl(), false);

                    mCurrentState = State.DONE;
                    break;
                }
                case DOWNLOADING: {
                    lockScreenDuringDownload();
                    moveCameraToOfflineBounds(offlineModeSettings);
                    setMapStyle(offlineModeSettings.getStyleUrl(), false);

                    mCurrentState = State.DOWNLOADING;
                    break;
                }
                case DELETING: {
                    lockScreenDuringDeleting();
                    moveCameraToOfflineBounds(offlineModeSettings);
                    setMapStyle(offlineModeSettings.getStyleUrl(), false);
                    mCurrentState = State.DELETING;
                    break;
                }
                case IN_TILE_LIMIT_ERROR: {
                    // A stored tile-limit error is shown again with the stored bounds, so the
                    // dialog can move the camera back to that area.
                    cleanUpAndShowTileCountLimitError(MapDownloadProgressEvent
                                                          .builder()
                                                          .setStatus(MapDownloadProgressEvent.Status.ERROR_TILE_COUNT_EXCEEDED)
                                                          .build(), mOfflineModeSettings);
                    mCurrentState = State.DEFINE;
                    break;
                }
                default: {
                    // ERROR is set just before unlockScreen because unlockScreen picks the button
                    // icon from the successor, and ERROR's successor is DEFINE, which gives the
                    // download icon.
                    mCurrentState = State.ERROR;
                    unlockScreen();
                    mCurrentState = State.DEFINE;
                    break;
                }
            }
        } else {
            mCurrentState = State.ERROR;
            unlockScreen();
            // ERROR's successor is DEFINE, so this ends in the same state as the default branch
            // above.
            mCurrentState = mCurrentState.getSuccessor();
        }

        // The animal layer can only be rebuilt once the map and its style have loaded; otherwise
        // the list is ignored for this call.
        if (nonHighlightedAnimals != null && mMapboxMap != null && mMapboxMap.getStyle() != null) {
            mNonHighlightedAnimals = nonHighlightedAnimals;
            handleSourceAndLayer();
        }
    }


    /**
     * Receives download and delete progress from the event bus. The bus may deliver on another
     * thread, so all view work is posted to the UI thread. Only non-DOWNLOADING statuses are
     * logged, which keeps per-tile progress out of the log.
     */
    @Subscribe
    public void onProgressEvent(MapDownloadProgressEvent progressEvent) {
        if (progressEvent.getStatus() != MapDownloadProgressEvent.Status.DOWNLOADING) {
            Timber.d("%s: ", progressEvent.getStatus().name());
        }
        getActivity().runOnUiThread(() -> {
            switch (progressEvent.getStatus()) {
                // Both tile-count statuses put the state back to DEFINE so the user can frame a
                // smaller area. Only the error case also tells the presenter to delete what was
                // started.
                case ERROR_TILE_COUNT_EXCEEDED:
                    cleanUpAndShowTileCountLimitError(progressEvent, null);
                    mCurrentState = State.DEFINE;
                    break;
                case WARNING_TILE_COUNT_EXCEEDED:
                    showTileCountDialog(progressEvent, null);
                    mCurrentState = State.DEFINE;
                    break;
                case DELETING:
                    // Every progress event calls the lock method again. showFabProgress checks
                    // mFabProgressRunning, so the ring is started only once.
                    mActivity.updateProgressBar(progressEvent.getProgress());
                    lockScreenDuringDeleting();
                    mCurrentState = State.DELETING;
                    break;
                case DOWNLOADING:
                    mActivity.updateProgressBar(progressEvent.getProgress());
                    lockScreenDuringDownload();
                    mCurrentState = State.DOWNLOADING;
                    break;
                case ERROR:
                    trackError(progressEvent);
                    mCurrentState = State.ERROR;
                    unlockScreen();
                    mCurrentState = State.DEFINE;
                    // Shown after unlocking, so the user can pick a new area once the dialog is
                    // dismissed.
                    new AlertDialog.Builder(getContext())
                        .setTitle(R.string.error_offline_mode_title)
                        .setMessage(R.string.error_offline_mode_general)
                        .setPositiveButton(R.string.__ok, null)
                        .show();
                    break;
                case DOWNLOAD_FINISHED:
                case DELETE_FINISHED:
                    // Plays the ring's final animation. The listener attached in init then resets
                    // the progress bar and reloads the settings, which redraws the screen for the
                    // new status.
                    finishFabProgress();
                    mCurrentState = State.DONE;
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Tells the presenter to delete the partly prepared area before telling the user, then logs
     * the event's message if it has one.
     */
    private void cleanUpAndShowTileCountLimitError(MapDownloadProgressEvent progressEvent, OfflineModeSettingsViewModel notificationBoundsInfo) {
        mPresenter.setMapDownloadState(OfflineModeSettingsDomainModel.MapDownloadState.DELETE);
        showTileCountDialog(progressEvent, notificationBoundsInfo);
        trackError(progressEvent);
    }

    /**
     * createErrorDialog returns null for statuses other than the two tile-count ones, so nothing
     * is shown for those.
     */
    private void showTileCountDialog(MapDownloadProgressEvent progressEvent, OfflineModeSettingsViewModel notificationBoundsInfo) {
        AlertDialog tileErrorDialog = createErrorDialog(progressEvent, notificationBoundsInfo);
        if (tileErrorDialog != null) {
            tileErrorDialog.show();
        }
    }

    @OnClick(R.id.preferences_map_type)
    public void onMapChangeButtonClick() {
        mPresenter.changeMapType();
    }

    /**
     * Runs the action for the current state, then moves to that state's successor. The cycle is
     * DEFINE to DOWNLOADING to DONE to DELETING to DEFINE. A DOWNLOADING click cancels the
     * download and lands on DONE; a DELETING click only unlocks the screen and returns to DEFINE.
     */
    @OnClick(R.id.set_offline_area_button)
    public void onMainFloatingActionButtonClick() {

        Timber.d("click on FAB. currentState is %s", mCurrentState);
        switch (mCurrentState) {
            case DEFINE: {
                initializeDownload();
                break;
            }
            case DONE: {
                deleteCurrentDownloadedArea();
                break;
            }
            case DOWNLOADING: {
                cancelCurrentDownload();
                break;
            }
            case DELETING: {
                unlockScreen();
                trackError(MapDownloadProgressEvent
                               .builder()
                               .setErrorMessage("Offline Mode Settings: User clicked FAB while in state DELETING.")
                               .build());
                break;
            }
        }
        // This runs straight after the action, before any dialog opened by initializeDownload is
        // answered. That dialog's cancel button later resets the state to DEFINE.
        mCurrentState = mCurrentState.getSuccessor();
    }

    private void deleteCurrentDownloadedArea() {

        // Blocks double clicks while the delete starts; hideFabProgress and the lock methods make
        // the button clickable again.
        mSetOfflineAreaButton.setClickable(false);
        mPresenter.setMapDownloadState(OfflineModeSettingsDomainModel.MapDownloadState.DELETE);
    }

    /**
     * Freezes the map and hides the other buttons while an area is being deleted. The main button
     * stays visible and clickable, and the progress ring is started.
     */
    private void lockScreenDuringDeleting() {
        if (mMapboxMap != null) {
            mMapboxMap.getUiSettings().setAllGesturesEnabled(false);
        }
        mOwnLocationButton.setVisibility(View.INVISIBLE);
        mChangeMapTypeButton.setVisibility(View.INVISIBLE);
        mSetOfflineAreaButton.setVisibility(View.VISIBLE);
        showLockIcon(R.drawable.ic_delete_black_24dp);
        mSetOfflineAreaButton.setImageResource(R.drawable.ic_delete_black_24dp);
        mSetOfflineAreaButton.setClickable(true);
        showFabProgress();
    }

    /**
     * Same lock as for deleting, but with a download badge and a cancel icon, so a click during a
     * download cancels it.
     */
    private void lockScreenDuringDownload() {
        if (mMapboxMap != null) {
            mMapboxMap.getUiSettings().setAllGesturesEnabled(false);
        }
        mOwnLocationButton.setVisibility(View.INVISIBLE);
        mChangeMapTypeButton.setVisibility(View.INVISIBLE);
        mSetOfflineAreaButton.setVisibility(View.VISIBLE);
        showLockIcon(R.drawable.ic_cloud_download_black_24dp);
        mSetOfflineAreaButton.setImageResource(R.drawable.ic_cancel_black_24dp);
        mSetOfflineAreaButton.setClickable(true);
        showFabProgress();
    }

    /**
     * Locks the map for a stored area and picks the icon and state from its status. Only PREPARED,
     * DOWNLOADING and DELETING change the icon and state; any other status leaves them as they
     * were.
     */
    private void lockScreen(OfflineModeSettingsViewModel offlineModeSettings) {
        if (mMapboxMap != null) {
            mMapboxMap.getUiSettings().setAllGesturesEnabled(false);
        }
        mOwnLocationButton.setVisibility(View.INVISIBLE);
        mChangeMapTypeButton.setVisibility(View.INVISIBLE);
        mSetOfflineAreaButton.setVisibility(View.VISIBLE);
        mSetOfflineAreaButton.setClickable(true);
        switch (offlineModeSettings.getStatus()) {
            case PREPARED:
                mSetOfflineAreaButton.setImageResource(R.drawable.ic_delete_black_24dp);
                showLockIcon(R.drawable.ic_lock_outline_black_24dp);
                mCurrentState = State.DONE;
                break;
            case DOWNLOADING:
                mSetOfflineAreaButton.setImageResource(R.drawable.ic_cancel_black_24dp);
                showLockIcon(R.drawable.ic_cloud_download_black_24dp);
                mCurrentState = State.DOWNLOADING;
                break;
            case DELETING:
                mSetOfflineAreaButton.setImageResource(R.drawable.ic_cancel_black_24dp);
                showLockIcon(R.drawable.ic_delete_black_24dp);
                finishFabProgress();
                mCurrentState = State.DELETING;

                break;
            default:
                break;
        }

        if (offlineModeSettings == null) {
            Timber.w("locked screen w/o bounds!");
        }
    }

    /**
     * Padding 0 fits the stored rectangle exactly to the map view. Nothing happens before the map
     * is ready.
     */
    private void moveCameraToOfflineBounds(OfflineModeSettingsViewModel offlineModeSettings) {
        if (mMapboxMap != null) {
            LatLngBounds bounds = this.getLatLngBounds(offlineModeSettings);
            mMapboxMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0));
        }
    }

    /**
     * Builds the bounds from the stored north-east and south-west corners; the builder orders
     * them, so the corner order does not matter.
     */
    private LatLngBounds getLatLngBounds(OfflineModeSettingsViewModel offlineModeSettings) {
        return new LatLngBounds.Builder().include(new LatLng(offlineModeSettings.getNorthEastLat(),
                                                             offlineModeSettings.getNorthEastLng()))
                                         .include(new LatLng(offlineModeSettings.getSouthWestLat(),
                                                             offlineModeSettings.getSouthWestLng()))
                                         .build();
    }

    /**
     * Undoes the lock methods. It re-enables gestures, clears the progress bar with -1, stops the
     * ring, shows the side buttons and hides the lock badge. The button icon is chosen from the
     * successor of mCurrentState: DEFINE gives the download icon and DOWNLOADING the cancel icon.
     * Any other successor keeps the current icon.
     */
    private void unlockScreen() {
        if (mMapboxMap != null) {
            enableMapGestures();
        }
        mActivity.updateProgressBar(-1);
        hideFabProgress();
        mOwnLocationButton.setVisibility(View.VISIBLE);
        mChangeMapTypeButton.setVisibility(View.VISIBLE);
        switch (mCurrentState.getSuccessor()) {
            case DEFINE:
                mSetOfflineAreaButton.setImageResource(R.drawable.ic_cloud_download_black_24dp);
                break;
            case DOWNLOADING:
                mSetOfflineAreaButton.setImageResource(R.drawable.ic_cancel_black_24dp);
                break;
            case DELETING:
                break;
        }
        mSetOfflineAreaButton.setVisibility(View.VISIBLE);
        mSetOfflineAreaButton.setClickable(true);
        mScreenLockIcon.setVisibility(View.GONE);
    }

    /**
     * Turns on only zoom, scroll and double-tap; rotation is kept off by mapboxCompassUiSettings.
     */
    private void enableMapGestures() {
        mMapboxMap.getUiSettings().setZoomGesturesEnabled(true);
        mMapboxMap.getUiSettings().setScrollGesturesEnabled(true);
        mMapboxMap.getUiSettings().setDoubleTapGesturesEnabled(true);
    }

    private void showLockIcon(int drawable) {
        mScreenLockIcon.setVisibility(View.VISIBLE);
        mScreenLockIcon.setImageResource(drawable);
    }

    /**
     * Called by the presenter when there is no area to show, leaving the map free for framing a
     * new one.
     */
    @Override
    public void showNothing() {
        unlockScreen();
    }

    /**
     * Writes only the event's error message to the log; events without one are not logged.
     */
    private void trackError(MapDownloadProgressEvent progressEvent) {
        if (progressEvent.getErrorMessage() != null) {
            Timber.w(progressEvent.getErrorMessage());
        }
    }

    /**
     * Builds the presenter from the shared repositories and mappers and hands it to the base map
     * fragment. mActivity is already set by onAttach, which initOfflineModeSwitch relies on.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCallback = this;
        mConnectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        this.mPresenter = new OfflineModeSettingsPresenterImpl(ThreadExecutor.getInstance(),
                                                               MainThreadImpl.getInstance(),
                                                               this,
                                                               mRepository,
                                                               mFavoriteRepository,
                                                               mAnimalViewMapper,
                                                               mLocationViewMapper,
                                                               mSpecieViewMapper,
                                                               mTrackViewMapper,
                                                               mBlogPostViewMapper,
                                                               mOfflineModeSettingsViewMapper,
                                                               mFavoritesViewMapper,
                                                               mMapTypeMapper,
                                                               mSightingViewMapper,
                                                               mPlaceViewMapper,
                                                               mPlaceReportViewMapper);
        super.setMapPresenter(mPresenter);
        mPrettyTime = ((AnimaltrackerApplication) getActivity().getApplication()).getPrettyTimeInstance();

        initOfflineModeSwitch();
    }

    /**
     * Only pushes a true value to the toolbar switch; when the preference is false or missing, the
     * switch keeps its current state.
     */
    private void initOfflineModeSwitch() {
        boolean offlineModeActivated = getActivity()
            .getSharedPreferences("offline_mode_settings", Context.MODE_PRIVATE)
            .getBoolean("offline_mode_activated", false);

        if (offlineModeActivated) {
            mActivity.setToolbarSwitchState(offlineModeActivated);
        }
    }

    /**
     * The preference is written only when the value really changes, so setting the same state
     * again does not start a new cache run. Turning the switch on starts the offline cache;
     * turning it off only stores false.
     */
    public void onToolbarSwitchCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SharedPreferences sharedPref = this.getActivity().getSharedPreferences("offline_mode_settings", Context.MODE_PRIVATE);
        boolean currentValue = sharedPref.getBoolean("offline_mode_activated", false);

        if (currentValue != isChecked) {
            sharedPref.edit().putBoolean("offline_mode_activated", isChecked).apply();
            if (isChecked) {
                mPresenter.initializeOfflineCache();
            }
        }
    }

    /**
     * The map view is set up by the base class before ButterKnife binds the views, and init runs
     * last because it uses the bound progress ring.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mapSelectionView = inflater.inflate(R.layout.fragment_offline_mode_settings, container, false);

        super.initMapView(mapSelectionView, savedInstanceState);
        ButterKnife.bind(this, mapSelectionView);

        init();

        return mapSelectionView;
    }

    /**
     * Registers for progress events and binds the download service each time the screen resumes.
     * onPause undoes both, so the two must stay paired.
     */
    @Override
    public void onResume() {
        super.onResume();

        ApplicationEventBus.getInstance().register(this);
        mPresenter.resume();

        Intent intent = new Intent(getContext(), MapDownloadService.class);
        getContext().bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onPause() {
        super.onPause();

        ApplicationEventBus.getInstance().unregister(this);
        getContext().unbindService(mConnection);
    }

    /**
     * The listener fires when the ring's final animation ends, which finishFabProgress starts. It
     * then clears the progress bar and asks the presenter for fresh settings.
     */
    private void init() {
        mActivity.updateToolbarTitle(getString(R.string.title_offline_mode_settings));
        mActivity.setToolbarSwitchVisibility(View.VISIBLE);

        mSetOfflineAreaButtonAnimator.attachListener(() -> {
            mActivity.updateProgressBar(-1);
            hideFabProgress();
            mPresenter.getOfflineModeSettings();
        });
    }

    @Override
    protected void realignMapboxInfo() {}


    /**
     * Rotation is turned off, so the area the user frames stays north-up.
     */
    @Override
    protected void mapboxCompassUiSettings() {
        mMapboxMap.getUiSettings().setRotateGesturesEnabled(false);
    }

    @Override
    protected boolean showRequestOwnLocationButton() {
        return true;
    }

    /**
     * Sets up the stored location component, if there is one, to draw the normal marker and not to
     * move the camera. This keeps the camera on the chosen area.
     */
    @Override
    void initMapboxLocationComponent(LocationComponent locationComponent) {
        if (mLocationComponent != null) {
            mLocationComponent.setRenderMode(RenderMode.NORMAL);
            mLocationComponent.setCameraMode(CameraMode.NONE);
        }
    }

    /**
     * Pauses the service's download only while it is bound, then asks the presenter to delete the
     * partial area either way.
     */
    private void cancelCurrentDownload() {
        if (mBound) {
            mService.setDownloadState(OfflineModeSettingsDomainModel.MapDownloadState.PAUSED);
        }
        mPresenter.setMapDownloadState(OfflineModeSettingsDomainModel.MapDownloadState.DELETE);
    }


    /**
     * Turns the visible map into a download request. The bounds are the visible region, and the
     * lowest zoom is the current zoom cut to an int. The highest zoom is 18 for the
     * satellite-streets style and the map's maximum otherwise. Example: at zoom 13.7 the request
     * spans zoom 13 up to the top zoom.
     */
    private void initializeDownload() {
        LatLngBounds latLngBounds = mMapboxMap.getProjection().getVisibleRegion().latLngBounds;
        double minZoom = mMapboxMap.getCameraPosition().zoom;
        double maxZoom = StringUtils.equals(mMapboxMap.getStyle().getUrl(), "mapbox://styles/mapbox/satellite-streets-v11") ?
            18 : mMapboxMap.getMaxZoomLevel();
        String styleUrl = mMapboxMap.getStyle().getUrl();

        OfflineModeSettingsViewModel offlineModeSettingsViewModel = OfflineModeSettingsViewModel
            .builder()
            .setNorthEastLat(latLngBounds.getNorthEast().getLatitude())
            .setNorthEastLng(latLngBounds.getNorthEast().getLongitude())
            .setSouthWestLat(latLngBounds.getSouthWest().getLatitude())
            .setSouthWestLng(latLngBounds.getSouthWest().getLongitude())
            .setMinZoom((int) minZoom)
            .setMaxZoom((int) maxZoom)
            .setStyleUrl(styleUrl)
            .build();
        // On a non-WiFi connection the user must confirm before the download starts. With no
        // active network at all, the request goes straight to the presenter.
        if (mConnectivityManager.getActiveNetworkInfo() != null && mConnectivityManager.getActiveNetworkInfo().getType() !=
            ConnectivityManager.TYPE_WIFI) {
            new AlertDialog.Builder(getContext())
                .setTitle(R.string.offline_settings_warning_no_wifi_title)
                .setMessage(R.string.offline_settings_warning_no_wifi_message)
                .setPositiveButton(R.string.__ok, (dialog, which) ->
                    mPresenter.prepareOfflineMode(offlineModeSettingsViewModel, mMapboxMap.getStyle().getUrl()))
                .setNegativeButton(R.string.__cancel,
                                   (dialog, which) ->
                                       mCurrentState = State.DEFINE
                )
                .show();
        } else {
            mPresenter.prepareOfflineMode(offlineModeSettingsViewModel, mMapboxMap.getStyle().getUrl());
        }
    }

    /**
     * Casts the host before calling super, so a host that lacks the callback fails at once with a
     * clear message.
     */
    @Override
    public void onAttach(Context context) {
        try {
            mActivity = (OfflineModeSettingsFragmentCallback) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity() + " must implement OfflineModeSettingsFragmentCallback");
        }

        super.onAttach(context);
    }

    @Override
    protected String getLogTag() {
        return OfflineModeSettingsFragment.class.getSimpleName();
    }

    @Override
    public String getScreenName() {
        return OfflineModeSettingsFragment.class.getSimpleName();
    }

    @Override
    public void handleCollisionOnMap(List<String> animalCollisions, List<String> placeCollisions) {

    }

    @Override
    public void onAnimalMapItemClicked(String markerId) {

    }

    @Override
    public void onPlaceMapItemClicked(String id) {
        // do nothing
    }

    @Override
    public void onMapClicked() {

    }

    /**
     * Returning false leaves the click unhandled, so other map click listeners still receive it.
     */
    @Override
    public boolean onMapClick(@NonNull LatLng point) {
        return false;
    }

    @Override
    public void onCameraMove() {

    }

    /**
     * The ring is started only when it is not already running.
     */
    @Override
    public void showFabProgress() {
        if (!mFabProgressRunning) {
            mSetOfflineAreaButtonAnimator.show();
            mFabProgressRunning = true;
        }
    }

    /**
     * Also makes the main button clickable again, which ends the block set in
     * deleteCurrentDownloadedArea.
     */
    @Override
    public void hideFabProgress() {
        mSetOfflineAreaButtonAnimator.hide();
        mFabProgressRunning = false;
        mSetOfflineAreaButton.setClickable(true);
    }

    @Override
    public void informAboutOfflineCacheInitialization() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.offline_mode_info_cache_initialized_title);
        builder.setMessage(R.string.offline_mode_info_cache_initialized_message);
        builder.setPositiveButton(R.string.__ok, (dialog, which) -> {
            // nothing to do
        });
        builder.show();
    }

    /**
     * Shows how old the cached data is, as relative time from the stored timestamp. If the key is
     * missing, 0 is used and formatted relative to now.
     */
    @Override
    public void informAboutOfflineCacheInitializationWithOldData() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.offline_mode_info_cache_initialized_title);
        long lastCachedAt = getActivity()
            .getSharedPreferences("offline_mode_settings", Context.MODE_PRIVATE)
            .getLong("offline_mode_last_cached_at", 0l);
        builder.setMessage(getString(R.string.offline_mode_info_cache_initialized_old_data_message,
                                     mPrettyTime.format(new Date(lastCachedAt))));
        builder.setPositiveButton(R.string.__ok, (dialog, which) -> {
            // nothing to do
        });
        builder.show();
    }

    /**
     * Lets the base class apply the style and hides the satellite warning when it is not wanted.
     * The base class result is passed back unchanged.
     */
    @Override
    public boolean setMapStyle(String styleUrl, boolean showSatelliteWarning) {
        boolean overridenStyle = super.setMapStyle(styleUrl, showSatelliteWarning);
        if (!showSatelliteWarning) {
            mOfflineSatelliteWarning.setVisibility(View.GONE);
        }
        return overridenStyle;
    }

    /**
     * Zooming to the user's own location uses the presenter's minimum allowed zoom for the current
     * style.
     */
    @Override
    protected int getZoomForOwnLocationChange() {
        return mPresenter.getPermittedMinZoom(mMapboxMap.getStyle().getUrl());
    }

    /**
     * Runs once the map is ready: it allows full zoom-out, registers the camera listener and loads
     * the stored area. That load leads to showPreparedOfflineMode or showNothing.
     */
    @Override
    void retrieveData() {
        mMapboxMap.setMinZoomPreference(mMinMapZoomLevel);
        mMapboxMap.addOnCameraMoveListener(this);
        mPresenter.getOfflineModeSettings();
    }

    /**
     * Sets the style first, because setMapStyle hides the warning when its flag is false; the flag
     * then decides the warning's visibility.
     */
    @Override
    public void setMapStyleAndShowSatelliteWarning(String url, boolean showAttributionDialog) {
        setMapStyle(url, true);
        mOfflineSatelliteWarning.setVisibility(showAttributionDialog ? View.VISIBLE : View.GONE);
    }

    /**
     * If the ring is not running it is shown first, so the final animation has a ring to play on.
     * The listener from init then runs when that animation ends.
     */
    public void finishFabProgress() {
        if (!mFabProgressRunning) {
            mSetOfflineAreaButtonAnimator.show();
        }
        mSetOfflineAreaButtonAnimator.beginFinalAnimation();
    }

    /**
     * Builds a dialog for the two tile-count statuses and returns null for any other status. With
     * stored bounds, the camera is first moved back to that area and a cancel button is added. The
     * positive button then zooms in. Example: with the zoom at 9.6, which rounds to 10, and a
     * permitted minimum of 12, the camera animates to 12 over 1800 ms. At 12 or above it zooms in
     * one level.
     */
    private AlertDialog createErrorDialog(MapDownloadProgressEvent progressEvent, OfflineModeSettingsViewModel
        notificationBoundsInfo) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());

        String errorMessage = getString(R.string.error_offline_mode_general);
        switch (progressEvent.getStatus()) {
            case ERROR_TILE_COUNT_EXCEEDED:
            case WARNING_TILE_COUNT_EXCEEDED:
                errorMessage = notificationBoundsInfo != null ?
                    getString(R.string.error_offline_mode_tile_count_exceeded_from_notification) :
                    getString(R.string.error_offline_mode_tile_count_exceeded);
                builder.setMessage(errorMessage)
                       .setTitle(R.string.error_offline_mode_title);
                builder.setPositiveButton(notificationBoundsInfo != null ? R.string
                                              .offline_settings_ok_from_notification_zoom_in : R.string
                                              .offline_settings_ok_zoom_in,
                                          (dialog, id) -> {
                                              if (notificationBoundsInfo != null) {
                                                  mMapboxMap.moveCamera(CameraUpdateFactory
                                                                            .newLatLngBounds(getLatLngBounds(notificationBoundsInfo),
                                                                                             0));
                                              }
                                              if (Math.round(mMapboxMap.getCameraPosition().zoom) <
                                                  mPresenter
                                                      .getPermittedMinZoom(mMapboxMap.getStyle().getUrl())) {
                                                  mMapboxMap.animateCamera(CameraUpdateFactory.zoomTo
                                                                               (mPresenter
                                                                                    .getPermittedMinZoom
                                                                                        (mMapboxMap.getStyle().getUrl()
                                                                                        )),
                                                                           1800);
                                              } else {
                                                  mMapboxMap.animateCamera(CameraUpdateFactory.zoomIn());
                                              }
                                              // ERROR is set just before unlocking so the button
                                              // gets the download icon; the state then rests at
                                              // DEFINE for a new try.
                                              mCurrentState = State.ERROR;
                                              unlockScreen();
                                              mCurrentState = State.DEFINE;
                                          });
                if (notificationBoundsInfo != null) {
                    builder.setNegativeButton(R.string.__cancel,
                                              (dialog, id) -> {
                                                  mCurrentState = State.ERROR;
                                                  unlockScreen();
                                                  mCurrentState = State.DEFINE;
                                              }
                    );
                }
                return builder.create();
        }
        return null;
    }

    /**
     * The main button's state machine. Each state has an id and its successor's id: DEFINE goes to
     * DOWNLOADING, DOWNLOADING to DONE, DONE to DELETING, and both DELETING and ERROR go to
     * DEFINE.
     */
    enum State {
        DEFINE(0, 1),
        DOWNLOADING(1, 10),
        DELETING(2, 0),
        DONE(10, 2),
        ERROR(100, 0);
        private final int id;
        private final int successor;

        State(int id, int successor) {
            this.id = id;
            this.successor = successor;
        }

        public State getSuccessor() {
            return getById(successor);
        }

        /**
         * Looks up a state by id with a linear scan; an id that no state has throws
         * IllegalArgumentException.
         */
        public static State getById(int requestedId) {
            for (State state : State.values()) {
                if (requestedId == state.id) {
                    return state;
                }
            }
            throw new IllegalArgumentException("state w/ id '" + requestedId + "' unknown!");
        }
    }

    /**
     * Must be implemented by the host activity; onAttach enforces this.
     */
    public interface OfflineModeSettingsFragmentCallback {
        void updateToolbarTitle(String str);

        void setToolbarSwitchVisibility(int visibility);

        void setToolbarSwitchState(boolean offlineModeActivated);

        /**
         * The fragment passes -1 when the progress bar should be cleared.
         */
        void updateProgressBar(int i);
    }

    /**
     * Keeps the bound download service so a running download can be paused. mBound is set when the
     * connection is made and cleared when it is lost.
     */
    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            // Bound to MapDownloadService, keep its instance
            MapDownloadService.LocalBinder binder = (MapDownloadService.LocalBinder) service;
            mService = binder.getService();
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            mBound = false;
        }
    };

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static Fragment newInstance() {
        Fragment fragment = new OfflineModeSettingsFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }
}
