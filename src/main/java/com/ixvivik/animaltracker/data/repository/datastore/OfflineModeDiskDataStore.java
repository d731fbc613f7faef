/*
 * Keeps the offline-mode settings as JSON in private shared preferences, fills the offline animal
 * and track caches from another DataStore, and manages the Mapbox offline map regions.
 * prepareOfflineMode stores DOWNLOADING settings with the chosen bounds, zooms and style, clears
 * existing regions, then starts MapDownloadService with those values as intent extras.
 * setOfflineMapDownloadState acts only on DELETE. It marks the settings DELETING, posts a DELETING
 * event and deletes all regions; on success it ends with NOT_SET settings and a DELETE_FINISHED
 * event. mOfflineModeSettingsEntity is the in-memory copy that writeSettings persists, so it must
 * be assigned before each write.
 */
package com.ixvivik.animaltracker.data.repository.datastore;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.ixvivik.animaltracker.data.MapDownloadService;
import com.ixvivik.animaltracker.data.cache.OfflineAnimalCache;
import com.ixvivik.animaltracker.data.cache.OfflineTrackCache;
import com.ixvivik.animaltracker.data.exception.BadRequestException;
import com.ixvivik.animaltracker.data.exception.NetworkConnectionException;
import com.ixvivik.animaltracker.data.exception.NotCachedException;
import com.ixvivik.animaltracker.data.exception.ServerErrorException;
import com.ixvivik.animaltracker.data.exception.UnauthorizedException;
import com.ixvivik.animaltracker.data.mapper.local.OfflineModeSettingsEntityJsonMapper;
import com.ixvivik.animaltracker.data.model.disk.AnimalEntity;
import com.ixvivik.animaltracker.data.model.disk.OfflineModeSettingsEntity;
import com.ixvivik.animaltracker.data.model.disk.TrackEntity;
import com.ixvivik.animaltracker.data.model.disk.TrackOfAnimalEntity;
import com.ixvivik.animaltracker.domain.ApplicationEventBus;
import com.ixvivik.animaltracker.domain.model.FilterType;
import com.ixvivik.animaltracker.domain.model.OfflineModeSettingsDomainModel;
import com.ixvivik.animaltracker.domain.model.events.MapDownloadProgressEvent;
import com.mapbox.mapboxsdk.offline.OfflineManager;
import com.mapbox.mapboxsdk.offline.OfflineRegion;

import java.nio.charset.Charset;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import timber.log.Timber;

public class OfflineModeDiskDataStore implements OfflineModeDataStore {

    /**
     * Preferences file holding the offline settings; CURRENT_OFFLINE_SETTINGS is the key whose
     * value is the settings serialized as JSON.
     */
    public static final String SHARED_PREFS = "offline_mode_settings";

    public static final int CLEAN_UP_FINISH_PROGRESS = 20;


    public static final String CURRENT_OFFLINE_SETTINGS = "current_offline_settings";
    public static final String OFFLINE_MODE_ACTIVATED = "offline_mode_activated";
    public static final String OFFLINE_MODE_LAST_CACHED_AT_EPOCH_MILLI = "offline_mode_last_cached_at";
    private static final Logger LOG = LoggerFactory.getLogger(OfflineModeDiskDataStore.class);

    private final Context mContext;
    private final OfflineManager mOfflineManager;
    private final OfflineModeSettingsEntityJsonMapper mSerializer;
    private final OfflineAnimalCache mOfflineAnimalCache;
    private final OfflineTrackCache mOfflineTrackCache;
    /**
     * In-memory settings that writeSettings persists. It is null until prepareOfflineMode, a
     * DELETE request or updateSettingsAfterDeletion assigns it.
     */
    private OfflineModeSettingsEntity mOfflineModeSettingsEntity;

    public OfflineModeDiskDataStore(Context context,
                                    OfflineModeSettingsEntityJsonMapper serializer,
                                    OfflineManager offlineManager,
                                    OfflineAnimalCache offlineAnimalCache,
                                    OfflineTrackCache trackCache) {
        this.mContext = context;
        this.mOfflineManager = offlineManager;
        this.mSerializer = serializer;
        this.mOfflineAnimalCache = offlineAnimalCache;
        this.mOfflineTrackCache = trackCache;
    }

    @Override
    public OfflineModeSettingsEntity getOfflineModeSettings() {
        // Reads preferences on each call instead of returning mOfflineModeSettingsEntity, and
        // returns null when no settings were ever stored.
        return readSettings();
    }


    @Override
    public void setOfflineMapDownloadState(OfflineModeSettingsDomainModel.MapDownloadState state) {
        // only a deletion is handled here, all other states are driven by the downloader
        if (state == OfflineModeSettingsDomainModel.MapDownloadState.DELETE) {
            OfflineModeSettingsEntity offlineModeSettingsEntity = readSettings();

            // With nothing stored, an empty default entity is used so the DELETING status can
            // still be persisted.
            if (offlineModeSettingsEntity == null) {
                offlineModeSettingsEntity = OfflineModeSettingsEntity.builder().build();
            }

            mOfflineModeSettingsEntity =
                    offlineModeSettingsEntity.toBuilder().setStatus(OfflineModeSettingsDomainModel.OfflineModeStatus.DELETING).build();
            // Written before deletion starts: updateSettingsAfterDeletion reads the stored
            // settings back, and apply() updates the in-memory preferences at once, so that read
            // sees the DELETING entry.
            writeSettings();

            sendProgressUpdate(Integer.MIN_VALUE, MapDownloadProgressEvent.Status.DELETING);

            // finalDeletion is true here, so the run ends with NOT_SET settings and a
            // DELETE_FINISHED event even when no region exists.
            new Thread(deleteTaskForPureDownload).run();
        }
    }


    /**
     * Returns null when the key is absent. A stored entry with a null status comes back as
     * UNKNOWN, so a read entity never has a null status.
     */
    private OfflineModeSettingsEntity readSettings() {
        SharedPreferences sharedpreferences = mContext.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        String jsonString = sharedpreferences.getString(CURRENT_OFFLINE_SETTINGS, null);
        OfflineModeSettingsEntity offlineModeSettingsEntity = null;
        if (jsonString != null) {
            offlineModeSettingsEntity = mSerializer.deserialize(jsonString);
            if (offlineModeSettingsEntity.getStatus() == null) {
                offlineModeSettingsEntity =
                        offlineModeSettingsEntity.toBuilder().setStatus(OfflineModeSettingsDomainModel.OfflineModeStatus.UNKNOWN).build();
            }
        }
        return offlineModeSettingsEntity;
    }



    @Override
    public void fillOfflineCache(Set<String> favoriteAnimalIds,
                                 DataStore dataStoreToCacheFrom) throws NetworkConnectionException, ServerErrorException, UnauthorizedException, NotCachedException {
        try {

            // Stores the full animal list, fetched with the current API filter, through
            // putGetAllEntities before any favourite is handled; with an empty favourite set this
            // list is all that gets cached.
            final List<AnimalEntity> animals = dataStoreToCacheFrom.getAnimals(getApiAnimalFilter(), null).getAnimals();
            mOfflineAnimalCache.putGetAllEntities(animals);


            // Each favourite is fetched again on its own. Its tracks are stored as one
            // TrackOfAnimalEntity whose id is the animal id, the key that
            // OfflineDataStore.getAnimalTracks looks up.
            for (String animalId : favoriteAnimalIds) {
                final AnimalEntity animal = dataStoreToCacheFrom.getAnimal(animalId, getApiAnimalFilter());
                mOfflineAnimalCache.put(animal);

                final Collection<TrackEntity> animalTracks = dataStoreToCacheFrom.getAnimalTracks(animalId);

                TrackOfAnimalEntity trackOfAnimalEntity = TrackOfAnimalEntity
                        .builder()
                        .setId(animalId)
                        .setTracks(animalTracks)
                        .build();
                mOfflineTrackCache.put(trackOfAnimalEntity);
            }

            dataStoreToCacheFrom.getUserProfile();

        } catch (BadRequestException e) {
            LOG.info("Not found: " + e.getMessage());
        }
    }


    /**
     * Reads the app setting from the "repository" preferences. For example,
     * app_settings_show_only_private_animals = true gives API_PRIVATE_ANIMALS, while false or an
     * absent key gives NO_FILTER.
     */
    private FilterType getApiAnimalFilter() {
        SharedPreferences sharedpreferences = mContext.getSharedPreferences("repository", Context.MODE_PRIVATE);
        final boolean showOnlyPrivateAnimals = sharedpreferences.getBoolean("app_settings_show_only_private_animals", false);
        if (showOnlyPrivateAnimals) {
            return FilterType.API_PRIVATE_ANIMALS;
        } else {
            return FilterType.NO_FILTER;
        }
    }

    @Override
    public void prepareOfflineMode(double northEastBoundLatLng,
                                   double northEastBoundLatLng2, double southWestBoundLatLng,
                                   double southWestBoundLatLng2, int minZoom, int maxZoom,
                                   String styleUrl) {

        // Builds fresh settings instead of merging with stored ones. The first bound pair is the
        // north-east lat and lng, the second the south-west lat and lng, and the status is
        // DOWNLOADING.
        mOfflineModeSettingsEntity = OfflineModeSettingsEntity.builder()
                .setStatus(OfflineModeSettingsDomainModel.OfflineModeStatus.DOWNLOADING)
                .setNorthEastLat(northEastBoundLatLng)
                .setNorthEastLng(northEastBoundLatLng2)
                .setSouthWestLat(southWestBoundLatLng)
                .setSouthWestLng(southWestBoundLatLng2)
                .setMinZoom(minZoom)
                .setMaxZoom(maxZoom)
                .setStyleUrl(styleUrl)
                .build();

        // Persisted first; the service then receives the same values as intent extras built from
        // mOfflineModeSettingsEntity.
        writeSettings();
        // Clears any existing regions with PreDownloadCleanup and finalDeletion false, so the
        // DOWNLOADING status is kept and no DELETE_FINISHED event is posted.
        new Thread(deleteTaskForPreDownload).run();
        startDownloadService();
    }

    /**
     * Cleanup for a plain deletion: each deleted region ends through JustCleanup, which resets the
     * status to NOT_SET and posts DELETE_FINISHED.
     */
    Runnable deleteTaskForPureDownload = new Runnable() {
        @Override
        public void run() {
            emptyMapDatabase(new JustCleanup(), true);
        }
    };

    /**
     * Cleanup ahead of a new download: keeps the stored settings status after each deleted region
     * and posts no finish event.
     */
    Runnable deleteTaskForPreDownload = new Runnable() {
        @Override
        public void run() {
            emptyMapDatabase(new PreDownloadCleanup(), false);
        }
    };



    private void sendProgressUpdate(int progress, MapDownloadProgressEvent.Status status) {
        ApplicationEventBus.getInstance().post(MapDownloadProgressEvent.builder().setStatus(status).setProgress(progress).build());
    }

    /**
     * Serializes mOfflineModeSettingsEntity. apply() updates the in-memory preferences right away
     * and writes to disk in the background.
     */
    private void writeSettings() {
        String jsonSettings = mSerializer.serialize(mOfflineModeSettingsEntity);
        mContext.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE)
                .edit()
                .putString(CURRENT_OFFLINE_SETTINGS, jsonSettings)
                .apply();
    }

    /**
     * Deletes every listed region, not just one; having more than one only triggers a warning. The
     * same callback serves each region, so with JustCleanup two regions mean two DELETE_FINISHED
     * events. An empty list gets no callback, so finalDeletion then calls deleteFinished directly;
     * with finalDeletion false, an empty list posts nothing. A listing error posts an ERROR event
     * and deletes nothing.
     */
    private void emptyMapDatabase(OfflineRegion.OfflineRegionDeleteCallback callback, boolean finalDeletion) {
        mOfflineManager.listOfflineRegions(new OfflineManager.ListOfflineRegionsCallback() {
            @Override
            public void onList(OfflineRegion[] offlineRegions) {
                if (offlineRegions.length > 1) {
                    Timber.w("only one offline region is permitted!");
                }
                if (offlineRegions.length == 0 && finalDeletion) {
                    deleteFinished();
                }

                for (OfflineRegion offlineRegion : offlineRegions) {
                    Timber.d("Deleting %s", metadataFromDownload(offlineRegion.getMetadata()));
                    offlineRegion.delete(callback);
                }
            }

            @Override
            public void onError(String e) {
                Timber.e("error during listing: %s", e);
                ApplicationEventBus.getInstance().post(MapDownloadProgressEvent.builder().setStatus(MapDownloadProgressEvent.Status.ERROR).setErrorMessage(e).build());
            }
        });
    }

    /**
     * Settings are set to NOT_SET before the event is posted, so a listener reading settings on
     * DELETE_FINISHED sees the final status.
     */
    private void deleteFinished() {
        updateSettingsAfterDeletion();
        ApplicationEventBus.getInstance().post(MapDownloadProgressEvent.builder().setStatus(MapDownloadProgressEvent.Status.DELETE_FINISHED).build());
    }

    /**
     * Keeps bounds, zooms and style from the stored settings and changes only the status; with
     * nothing stored, an empty entity is written.
     */
    private void updateSettingsAfterDeletion() {
        OfflineModeSettingsEntity offlineModeSettingsEntity = readSettings();
        if (offlineModeSettingsEntity == null) {
            offlineModeSettingsEntity = OfflineModeSettingsEntity.builder().build();
        }
        mOfflineModeSettingsEntity = offlineModeSettingsEntity.toBuilder()
                .setStatus(OfflineModeSettingsDomainModel.OfflineModeStatus.NOT_SET).build();
        writeSettings();
    }

    /**
     * Logs and posts an ERROR event carrying the message. The stored status is not changed, so it
     * stays DELETING or DOWNLOADING.
     */
    private void errorDuringDeleteOfflineMap(String error) {
        Timber.e("error during deleting: %s", error);
        ApplicationEventBus.getInstance().post(MapDownloadProgressEvent.builder().setStatus(MapDownloadProgressEvent.Status.ERROR).setErrorMessage(error).build());
    }


    /**
     * Intent extra names under which startDownloadService passes the download settings to
     * MapDownloadService.
     */
    public static final String OFFLINE_SETTINGS_FOR_SERVICE_NORTH_EAST_LAT = "OFFLINE_SETTINGS_FOR_SERVICE_NORTH_EAST_LAT";
    public static final String OFFLINE_SETTINGS_FOR_SERVICE_NORTH_EAST_LNG = "OFFLINE_SETTINGS_FOR_SERVICE_NORTH_EAST_LNG";
    public static final String OFFLINE_SETTINGS_FOR_SERVICE_SOUTH_WEST_LAT = "OFFLINE_SETTINGS_FOR_SERVICE_SOUTH_WEST_LAT";
    public static final String OFFLINE_SETTINGS_FOR_SERVICE_SOUTH_WEST_LNG = "OFFLINE_SETTINGS_FOR_SERVICE_SOUTH_WEST_LNG";
    public static final String OFFLINE_SETTINGS_FOR_SERVICE_MIN_ZOOM = "OFFLINE_SETTINGS_FOR_SERVICE_MIN_ZOOM";
    public static final String OFFLINE_SETTINGS_FOR_SERVICE_MAX_ZOOM = "OFFLINE_SETTINGS_FOR_SERVICE_MAX_ZOOM";
    public static final String OFFLINE_SETTINGS_FOR_SERVICE_STYLE_URL = "OFFLINE_SETTINGS_FOR_SERVICE_STYLE_URL";

    private void startDownloadService() {
        // Reads every value from mOfflineModeSettingsEntity, so this must run after that field is
        // assigned, as prepareOfflineMode does.
        Intent intent = new Intent(mContext, MapDownloadService.class);
        intent.putExtra(OFFLINE_SETTINGS_FOR_SERVICE_NORTH_EAST_LAT, mOfflineModeSettingsEntity.getNorthEastLat());
        intent.putExtra(OFFLINE_SETTINGS_FOR_SERVICE_NORTH_EAST_LNG, mOfflineModeSettingsEntity.getNorthEastLng());
        intent.putExtra(OFFLINE_SETTINGS_FOR_SERVICE_SOUTH_WEST_LAT, mOfflineModeSettingsEntity.getSouthWestLat());
        intent.putExtra(OFFLINE_SETTINGS_FOR_SERVICE_SOUTH_WEST_LNG, mOfflineModeSettingsEntity.getSouthWestLng());
        intent.putExtra(OFFLINE_SETTINGS_FOR_SERVICE_MIN_ZOOM, mOfflineModeSettingsEntity.getMinZoom());
        intent.putExtra(OFFLINE_SETTINGS_FOR_SERVICE_MAX_ZOOM, mOfflineModeSettingsEntity.getMaxZoom());
        intent.putExtra(OFFLINE_SETTINGS_FOR_SERVICE_STYLE_URL, mOfflineModeSettingsEntity.getStyleUrl());

        // Foreground start is used from API 26 on; lower levels go through startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mContext.startForegroundService(intent);
        } else {
            mContext.startService(intent);
        }
    }


    /**
     * Success is only logged, leaving the DOWNLOADING status and posting no event; failures go to
     * errorDuringDeleteOfflineMap.
     */
    private class PreDownloadCleanup implements OfflineRegion.OfflineRegionDeleteCallback {
        @Override public void onDelete() {
            Timber.d("PreDownloadCleanup: deleted");
        }

        @Override public void onError(String error) {
            errorDuringDeleteOfflineMap(error);
        }
    }

    /**
     * Every successful region deletion runs deleteFinished, which persists NOT_SET and posts
     * DELETE_FINISHED.
     */
    private class JustCleanup implements OfflineRegion.OfflineRegionDeleteCallback {
        @Override public void onDelete() {
            Timber.d("JustCleanup: deleted");
            deleteFinished();
        }

        @Override public void onError(String error) {
            errorDuringDeleteOfflineMap(error);
        }
    }

    /**
     * Decodes the region metadata bytes as UTF-8 JSON; on a JSONException it logs the error and
     * returns null.
     */
    private JSONObject metadataFromDownload(byte[] metadata) {
        JSONObject metadataJson = null;
        try {
            metadataJson = new JSONObject(new String(metadata, Charset.forName("UTF-8")));
        } catch (JSONException e) {
            Timber.e(e);
        }
        return metadataJson;
    }
}
