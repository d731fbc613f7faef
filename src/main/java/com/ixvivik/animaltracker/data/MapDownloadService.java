/*
 * Downloads one Mapbox offline map region whose bounding box, zoom range and style URL arrive as
 * intent extras, while running as a foreground service. onStartCommand builds the settings entity,
 * starts mapboxDownload on a new thread and shows an ongoing notification. Region callbacks post
 * MapDownloadProgressEvent values on ApplicationEventBus and replace that same notification;
 * completion and tile-limit errors also save a new status to shared preferences. A client that
 * binds through LocalBinder can pause or resume with setDownloadState once the region exists.
 * mOfflineModeSettingsEntity is shared state that these threads and callbacks read and replace.
 */
package com.ixvivik.animaltracker.data;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.ixvivik.animaltracker.data.mapper.local.OfflineModeSettingsEntityJsonMapper;
import com.ixvivik.animaltracker.data.model.disk.OfflineModeSettingsEntity;
import com.ixvivik.animaltracker.data.repository.datastore.OfflineModeDiskDataStore;
import com.ixvivik.animaltracker.domain.ApplicationEventBus;
import com.ixvivik.animaltracker.domain.model.OfflineModeSettingsDomainModel;
import com.ixvivik.animaltracker.domain.model.events.MapDownloadProgressEvent;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.offline.OfflineManager;
import com.mapbox.mapboxsdk.offline.OfflineRegion;
import com.mapbox.mapboxsdk.offline.OfflineRegionError;
import com.mapbox.mapboxsdk.offline.OfflineRegionStatus;
import com.mapbox.mapboxsdk.offline.OfflineTilePyramidRegionDefinition;

import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class MapDownloadService extends Service {

    /**
     * One id is used for startForeground and for every notify call, so each update replaces the
     * single download notification instead of adding another.
     */
    private static final int NOTIFICATION_ID = 4352345;
    /**
     * Key of the only field written into the region metadata by metadataForDownload.
     */
    private static final String JSON_FIELD_REGION_NAME = "region-name";
    /**
     * The channel is created in onCreate on API 26 and higher and is passed to every builder from
     * getNotification.
     */
    private static final String CHANNEL_ID = "channel_01";

    /**
     * Created once in the constructor and returned from every onBind call, so all bound clients
     * share one LocalBinder.
     */
    private IBinder mBinder;

    private OfflineManager mOfflineManager;
    /**
     * Null until the create callback stores the new region; setDownloadState returns early while
     * it is null.
     */
    private OfflineRegion offlineRegion;
    /**
     * Built in onStartCommand, then replaced by copies with a new status in downloadFinished and
     * setDownloadState. The observer reads it to decide whether to send progress.
     */
    private OfflineModeSettingsEntity mOfflineModeSettingsEntity;
    private OfflineModeSettingsEntityJsonMapper mSerializer;
    private NotificationManager mNotificationManager;

    /**
     * Gives an in-process client that binds a direct reference to the service, so it can call
     * setDownloadState.
     */
    public class LocalBinder extends Binder {
        public MapDownloadService getService() {
            return MapDownloadService.this;
        }
    }

    public MapDownloadService() {
        mBinder = new LocalBinder();
    }

    @Override
    public void onCreate() {

        // onCreate runs before onStartCommand, so the mapper, OfflineManager and
        // NotificationManager are ready before any download starts.
        mSerializer = new OfflineModeSettingsEntityJsonMapper();

        mOfflineManager = OfflineManager.getInstance(this);

        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O; on earlier versions the channel id
        // passed to the builder is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, getString(R.string.lib_name), NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationManager.createNotificationChannel(channel);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Missing extras fall back to 0 for coordinates and zooms and to null for the style URL.
        // The status starts as DOWNLOADING, which the observer requires before it reports
        // progress.
        mOfflineModeSettingsEntity = OfflineModeSettingsEntity.builder()
                .setNorthEastLat(intent.getDoubleExtra("OFFLINE_SETTINGS_FOR_SERVICE_NORTH_EAST_LAT", 0))
                .setNorthEastLng(intent.getDoubleExtra("OFFLINE_SETTINGS_FOR_SERVICE_NORTH_EAST_LNG", 0))
                .setSouthWestLat(intent.getDoubleExtra("OFFLINE_SETTINGS_FOR_SERVICE_SOUTH_WEST_LAT", 0))
                .setSouthWestLng(intent.getDoubleExtra("OFFLINE_SETTINGS_FOR_SERVICE_SOUTH_WEST_LNG", 0))
                .setMinZoom(intent.getIntExtra("OFFLINE_SETTINGS_FOR_SERVICE_MIN_ZOOM", 0))
                .setMaxZoom(intent.getIntExtra("OFFLINE_SETTINGS_FOR_SERVICE_MAX_ZOOM", 0))
                .setStyleUrl(intent.getStringExtra("OFFLINE_SETTINGS_FOR_SERVICE_STYLE_URL"))
                .setStatus(OfflineModeSettingsDomainModel.OfflineModeStatus.DOWNLOADING)
                .build();

        // The settings are assigned before start(), so the new thread sees them when
        // mapboxDownload reads the field.
        new Thread(task).start();

        // Foreground state with the downloading notification keeps the service alive while tiles
        // load.
        startForeground(NOTIFICATION_ID, getNotification().build());

        // If the process is killed, the system does not restart the service, so an interrupted
        // download is not resumed from here.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        Timber.d("Service stopped.");
    }

    private Runnable task = new Runnable() {

        @Override
        public void run() {
            mapboxDownload();
        }
    };

    /**
     * Only creates the region. Starting the download, progress reporting, completion and errors
     * all happen later in Mapbox callbacks, not on this thread.
     */
    private void mapboxDownload() {

        OfflineTilePyramidRegionDefinition definition = defineRegionForDownload(mOfflineModeSettingsEntity);
        byte[] metadata = metadataForDownload();

        mOfflineManager.createOfflineRegion(definition, metadata,
                new OfflineManager.CreateOfflineRegionCallback() {

                    // workaround to display last completed value in case of error.
                    private double completedResourceCount = -1;

                    @Override
                    public void onCreate(OfflineRegion offlineRegion) {

                        // Stored so that setDownloadState can later pause or resume this region.
                        MapDownloadService.this.offlineRegion = offlineRegion;

                        //Start downloading
                        offlineRegion.setDownloadState(OfflineRegion.STATE_ACTIVE);

                        //Observer, to notified about download progress
                        offlineRegion.setObserver(new OfflineRegion.OfflineRegionObserver() {

                            @Override
                            public void onStatusChanged(OfflineRegionStatus status) {

                                //Percentage downloaded
                                double percentage = status.getRequiredResourceCount() >= 0
                                        ? (100.0 * status.getCompletedResourceCount() / status.getRequiredResourceCount()) :
                                        0.0;

                                // Saved for the tile-limit message, which reports the last
                                // completed count; it stays -1 if the limit is hit before any
                                // status arrives.
                                completedResourceCount = status.getCompletedResourceCount();

                                Timber.d("--- Status: RequiredResourceCount: " + status.getRequiredResourceCount()
                                        + " RequiredResourceCountPrecise? " + status.isRequiredResourceCountPrecise()
                                        + " | CompletedResourceCount: " + status.getCompletedResourceCount() + " > " + percentage + "%"
                                + " | min_zoom: " + mOfflineModeSettingsEntity.getMinZoom() + " max_zoom: " + mOfflineModeSettingsEntity.getMaxZoom());

                                // A complete status always goes to downloadFinished. Otherwise
                                // progress is sent only when the required count is precise and the
                                // status is still DOWNLOADING, so after a pause sets NOT_SET,
                                // status changes send nothing.
                                if (status.isComplete()) {
                                    Timber.d("Region downloaded successfully.");
                                    downloadFinished();
                                } else if (status.isRequiredResourceCountPrecise() && mOfflineModeSettingsEntity.getStatus() == OfflineModeSettingsDomainModel.OfflineModeStatus.DOWNLOADING) {

                                    // The actual download progress is mapped to 80% of the scale, offset by 20.
                                    final double download_progress = (percentage / 100.0f) * 80.0f;

                                    // Switch to a background thread.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {

                                            // Example: at 50% the scaled value is 40.0, cast to
                                            // 40, and added to
                                            // OfflineModeDiskDataStore.CLEAN_UP_FINISH_PROGRESS
                                            // for listeners. The notification bar below shows the
                                            // unscaled 50.
                                            sendProgressUpdate((int) download_progress + OfflineModeDiskDataStore.CLEAN_UP_FINISH_PROGRESS);

                                            Notification n = getNotification()
                                                    .setProgress(100, (int) percentage, false)
                                                    .build();

                                            mNotificationManager.notify(NOTIFICATION_ID, n);
                                        }
                                    }).start();
                                }
                            }

                            @Override
                            public void onError(OfflineRegionError error) {

                                // The same text is logged and sent to listeners; the region's
                                // download state and the foreground notification are left
                                // unchanged here.
                                final String msg = "Reason: '" + error.getReason() + "', Message: '" + error.getMessage() + "'";
                                Timber.e(msg);

                                ApplicationEventBus.getInstance()
                                        .post(MapDownloadProgressEvent.builder()
                                        .setStatus(MapDownloadProgressEvent.Status.ERROR)
                                        .setErrorMessage(msg)
                                        .build());
                            }

                            @Override
                            public void mapboxTileCountLimitExceeded(long limit) {

                                // The message holds the limit, the requested min zoom and the last
                                // completed count, which helps pick a smaller region or zoom
                                // range.
                                final String msg = "Mapbox tile count limit exceeded: " + limit + ". " +
                                        "Tried w/ min_zoom " + (mOfflineModeSettingsEntity != null ? mOfflineModeSettingsEntity.getMinZoom().toString() : "")+ ", " +
                                        "last CompletedResourceCount was " + completedResourceCount;
                                Timber.e(msg);

                                // Switch to a background thread.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {

                                        // Saving IN_TILE_LIMIT_ERROR to preferences lets later
                                        // readers of the settings see why the download stopped.
                                        // The in-memory field keeps its old status.
                                        OfflineModeSettingsEntity errorSettings = mOfflineModeSettingsEntity.toBuilder()
                                                .setStatus(OfflineModeSettingsDomainModel.OfflineModeStatus.IN_TILE_LIMIT_ERROR)
                                                .build();

                                        writeSettings(errorSettings);

                                        // Swaps the progress notification for a cloud-off icon and
                                        // error text; setProgress(0, 0, false) removes the
                                        // progress bar.
                                        Notification n = getNotification()
                                                .setSmallIcon(R.drawable.ic_cloud_off_black_24dp)
                                                .setContentTitle(getString(R.string.map_download_service_notification_title_error))
                                                .setContentText(getString(R.string.map_download_service_notification_content_tile_limit_error))
                                                .setProgress(0,0,false)
                                                .setOngoing(true)
                                                .build();

                                        mNotificationManager.notify(NOTIFICATION_ID, n);

                                        ApplicationEventBus.getInstance()
                                                .post(MapDownloadProgressEvent.builder()
                                                        .setStatus(MapDownloadProgressEvent.Status.ERROR_TILE_COUNT_EXCEEDED)
                                                        .setErrorMessage(msg)
                                                        .build());

                                        // Passing false leaves foreground state but keeps the
                                        // error notification on screen.
                                        stopForeground(false);

                                    }
                                }).start();
                            }
                        });
                    }

                    @Override
                    public void onError(String error) {
                        // The region could not be created, so no observer is attached and
                        // offlineRegion stays null, which makes setDownloadState a no-op.
                        Timber.e(error);

                        ApplicationEventBus.getInstance()
                                .post(MapDownloadProgressEvent.builder()
                                .setStatus(MapDownloadProgressEvent.Status.ERROR)
                                .setErrorMessage(error)
                                .build());
                    }
                });
    }

    /**
     * Called from the observer when the status reports complete. The saving, notification and
     * event work runs on a new thread.
     */
    private void downloadFinished() {

        // Switch to a background thread.
        new Thread(new Runnable() {
            @Override
            public void run() {

                // The field is replaced with a PREPARED copy before saving, so it no longer shows
                // DOWNLOADING and any later progress branch is skipped.
                mOfflineModeSettingsEntity = mOfflineModeSettingsEntity.toBuilder()
                        .setStatus(OfflineModeSettingsDomainModel.OfflineModeStatus.PREPARED)
                        .build();

                writeSettings(mOfflineModeSettingsEntity);

                Notification n = getNotification()
                        .setContentText(getString(R.string.map_download_service_notification_content_finished))
                        .setProgress(100,100,false)
                        .setOngoing(false)
                        .build();

                // A full 100/100 bar that is no longer ongoing, so the user can dismiss the
                // finished notification.
                mNotificationManager.notify(NOTIFICATION_ID, n);

                ApplicationEventBus.getInstance()
                        .post(MapDownloadProgressEvent.builder()
                        .setStatus(MapDownloadProgressEvent.Status.DOWNLOAD_FINISHED)
                        .build());

                // Leaves foreground but keeps the finished notification visible.
                stopForeground(false);

            }
        }).start();
    }

    /**
     * The bounds are built from the two corner points in the settings. The display density is
     * passed as the pixel ratio, so the tiles match the screen's resolution.
     */
    private OfflineTilePyramidRegionDefinition defineRegionForDownload(OfflineModeSettingsEntity offlineModeSettingsEntity) {

        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(new LatLng(offlineModeSettingsEntity.getNorthEastLat(), offlineModeSettingsEntity.getNorthEastLng()))
                .include(new LatLng(offlineModeSettingsEntity.getSouthWestLat(), offlineModeSettingsEntity.getSouthWestLng()))
                .build();

        return new OfflineTilePyramidRegionDefinition(
                offlineModeSettingsEntity.getStyleUrl(),
                bounds,
                offlineModeSettingsEntity.getMinZoom(),
                offlineModeSettingsEntity.getMaxZoom(),
                getResources().getDisplayMetrics().density);
    }

    /**
     * Returns UTF-8 bytes of a JSON object holding a fixed region name. If JSONException is
     * thrown, it returns null, and that null is passed on to createOfflineRegion unchanged.
     */
    private byte[] metadataForDownload() {

        byte[] metadata = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(JSON_FIELD_REGION_NAME, "Single Offline Region");
            String json = jsonObject.toString();
            metadata = json.getBytes(Charset.forName("UTF-8"));
        } catch (JSONException e) {
            Timber.e(e);
        }

        return metadata;
    }

    /**
     * Posts a DOWNLOADING event carrying the already scaled progress; the observer calls it from
     * its own worker thread.
     */
    private void sendProgressUpdate(int progress) {

        ApplicationEventBus.getInstance()
                .post(MapDownloadProgressEvent.builder()
                .setStatus(MapDownloadProgressEvent.Status.DOWNLOADING)
                .setProgress(progress)
                .build());
    }

    /**
     * Stores the details in the preferences.
     *
     */
    private void writeSettings(OfflineModeSettingsEntity offlineModeSettingsEntity){

        // The mapper turns the entity into JSON, stored under one key in a private preferences
        // file. apply() writes to disk asynchronously, so the call returns before the write
        // finishes.
        final String jsonString = mSerializer.serialize(offlineModeSettingsEntity);

        SharedPreferences prefs = getSharedPreferences("offline_mode_settings", Context.MODE_PRIVATE);
        prefs.edit()
                .putString("current_offline_settings", jsonString).apply();
    }

    /**
     * Returns a fresh builder on each call, so callers can override the icon, text, progress or
     * ongoing flag before build().
     */
    private NotificationCompat.Builder getNotification() {

        Intent intentToStart = new Intent(this, MapDownloadService.class);
        PendingIntent resultPendingIntent = null;
        try {
            // The activity is looked up by name at runtime. If it is not found, the warning is
            // logged and the notification is built without a content intent.
            Class<?> namedToolbarActivity = Class.forName("com.ixvivik.animaltracker.presentation.ui.activities.NamedToolbarActivity");
            // start OfflineModeSettingsFragment in NamedToolbarActivity
            Intent resultIntent = new Intent(this, namedToolbarActivity);
            // use it for OfflineModeSettingsFragment
            resultIntent.putExtra("extra_named_toolbar_frag", "OFFLINE_MODE_SETTINGS");
            // marks the start as coming from this service
            resultIntent.putExtra("extra_from_map_download_service", true);
            // Adding the parent stack means Back from the opened activity goes to its declared
            // parent activities instead of leaving the app.
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            // Adds the back stack for the Intent (but not the Intent itself)
            stackBuilder.addParentStack(namedToolbarActivity);
            // Adds the Intent that starts the NamedToolbarActivity to the top of the stack
            stackBuilder.addNextIntent(resultIntent);
            // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse one PendingIntent and
            // refresh its extras.
            resultPendingIntent =
                    stackBuilder.getPendingIntent(
                            0,
                            PendingIntent.FLAG_UPDATE_CURRENT
                    );
        } catch (ClassNotFoundException e) {
            Timber.w(e, "Pending Intent for start app in service not found!");
        }

        // setOnlyAlertOnce keeps the frequent progress notify calls with the same id from sounding
        // or vibrating each time.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(getString(R.string.lib_name))
                .setContentText(getString(R.string.map_download_service_notification_content_downloading))
                .setOngoing(true)
                .setSmallIcon(R.drawable.ic_cloud_download_black_24dp)
                .setWhen(System.currentTimeMillis())
                .setOnlyAlertOnce(true);

        if (resultPendingIntent != null) {
            mBuilder.setContentIntent(resultPendingIntent);
        }

        return mBuilder;
    }

    /**
     * Called by bound clients to pause or resume. It does nothing before the region exists, and a
     * null state is treated as RUNNING.
     */
    public void setDownloadState(OfflineModeSettingsDomainModel.MapDownloadState downloadState) {

        if (offlineRegion == null) {
            return;
        }

        if (downloadState != null) {
            switch (downloadState) {
                case RUNNING:
                    // Resuming reactivates the region and sets DOWNLOADING again so progress
                    // updates resume, then returns to the foreground.
                    offlineRegion.setDownloadState(OfflineRegion.STATE_ACTIVE);

                    mOfflineModeSettingsEntity = mOfflineModeSettingsEntity.toBuilder()
                            .setStatus(OfflineModeSettingsDomainModel.OfflineModeStatus.DOWNLOADING)
                            .build();

                    startForeground(NOTIFICATION_ID, getNotification().build());
                    break;
                case PAUSED:
                    // Pausing deactivates the region and sets NOT_SET so the observer stops
                    // sending progress. The notification loses its bar and becomes dismissible.
                    offlineRegion.setDownloadState(OfflineRegion.STATE_INACTIVE);

                    Notification n = getNotification()
                            .setProgress(0,0,false)
                            .setOngoing(false)
                            .build();

                    mOfflineModeSettingsEntity = mOfflineModeSettingsEntity.toBuilder()
                            .setStatus(OfflineModeSettingsDomainModel.OfflineModeStatus.NOT_SET)
                            .build();

                    mNotificationManager.notify(NOTIFICATION_ID, n);

                    stopForeground(true);
                    break;
            }
        } else {
            // A null state goes through the RUNNING branch by calling this method again.
            setDownloadState(OfflineModeSettingsDomainModel.MapDownloadState.RUNNING);
        }
    }

}
