package com.ixvivik.animaltracker.data.repository.datastore;

import com.ixvivik.animaltracker.data.exception.NetworkConnectionException;
import com.ixvivik.animaltracker.data.exception.NotCachedException;
import com.ixvivik.animaltracker.data.exception.ServerErrorException;
import com.ixvivik.animaltracker.data.exception.UnauthorizedException;
import com.ixvivik.animaltracker.data.model.disk.OfflineModeSettingsEntity;
import com.ixvivik.animaltracker.domain.model.OfflineModeSettingsDomainModel;

import java.util.Set;

/**
 * Persists offline-mode settings, fills the offline data caches and starts the offline map
 * download.
 */
public interface OfflineModeDataStore {

    /**
     * This method should be called from a worker thread.
     * Return the current settings for the offline mode.
     */
    OfflineModeSettingsEntity getOfflineModeSettings();

    /**
     *
     * Sets the current state. Only setting it to DELETE will trigger a done / finished action for consumers (e.g. view),
     * because this is just a state messure. All other states will be driven by the downloader.
     *
     * @param state
     */
    void setOfflineMapDownloadState(OfflineModeSettingsDomainModel.MapDownloadState state);

    /**
     * This method should be called from a worker thread.
     * Putting given items into a cache for the offline mode.
     *
     * @param favoriteAnimalIds
     * @throws ServerErrorException
     * @throws UnauthorizedException
     * @throws NetworkConnectionException
     * @throws NotCachedException
     */
    void fillOfflineCache(Set<String> favoriteAnimalIds, DataStore dataStoreToCacheFrom) throws NetworkConnectionException, ServerErrorException, UnauthorizedException, NotCachedException;

    /**
     *
     * Sending preparation event to download and notify Service to start.
     *
     * @param northEastBoundLatLng
     * @param southWestBoundLatLng
     * @param minZoom
     * @param maxZoom
     * @param styleUrl
     */
    void prepareOfflineMode(double northEastBoundLatLng, double northEastBoundLatLng2, double southWestBoundLatLng, double southWestBoundLatLng2, int minZoom, int maxZoom, String styleUrl);
}
