/*
 * Serves the DataStore contract from on-device caches while offline. Animals come from the offline
 * animal cache, tracks of a single animal from the offline track cache and the user profile from
 * the profile cache. Single-animal lookups scan the full cached animal list. Every other call
 * returns a new empty list, throws NotCachedException, or, for device confirmation, throws
 * IllegalStateException. migrateCacheToFiles is an extra entry point outside the interface that
 * runs the migrateDirFromCacheToFiles step of the two offline caches.
 */
package com.ixvivik.animaltracker.data.repository.datastore;

import android.content.Context;

import com.ixvivik.animaltracker.data.cache.OfflineAnimalCache;
import com.ixvivik.animaltracker.data.cache.OfflineAnimalEntityCache;
import com.ixvivik.animaltracker.data.cache.OfflineTrackCache;
import com.ixvivik.animaltracker.data.cache.OfflineTrackEntityCache;
import com.ixvivik.animaltracker.data.cache.UserProfileCache;
import com.ixvivik.animaltracker.data.exception.BadRequestException;
import com.ixvivik.animaltracker.data.exception.NetworkConnectionException;
import com.ixvivik.animaltracker.data.exception.NotCachedException;
import com.ixvivik.animaltracker.data.exception.ServerErrorException;
import com.ixvivik.animaltracker.data.exception.StorageException;
import com.ixvivik.animaltracker.data.exception.UnauthorizedException;
import com.ixvivik.animaltracker.data.model.disk.AnimalEntity;
import com.ixvivik.animaltracker.data.model.disk.BlogPostEntity;
import com.ixvivik.animaltracker.data.model.disk.FavoriteEntity;
import com.ixvivik.animaltracker.data.model.disk.PlaceEntity;
import com.ixvivik.animaltracker.data.model.disk.PlaceReportEntity;
import com.ixvivik.animaltracker.data.model.disk.SightingEntity;
import com.ixvivik.animaltracker.data.model.disk.SignUpResultEntity;
import com.ixvivik.animaltracker.data.model.disk.SpecieEntity;
import com.ixvivik.animaltracker.data.model.disk.TrackEntity;
import com.ixvivik.animaltracker.data.model.disk.TrackOfAnimalEntity;
import com.ixvivik.animaltracker.data.model.disk.UserProfileEntity;
import com.ixvivik.animaltracker.data.model.net.v1_0.ScopedAnimals;
import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException;
import com.ixvivik.animaltracker.domain.model.FilterType;
import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.threeten.bp.Instant;

public class OfflineDataStore implements DataStore {

    private final Context context;

    private final OfflineAnimalCache offlineAnimalCache;

    private final OfflineTrackCache offlineTrackCache;

    private final UserProfileCache userProfileCache;

    public OfflineDataStore(Context context, OfflineAnimalCache offlineAnimalCache, OfflineTrackCache offlineTrackCache, UserProfileCache userProfileCache) {
        this.context = context;
        this.offlineAnimalCache = offlineAnimalCache;
        this.offlineTrackCache = offlineTrackCache;
        this.userProfileCache = userProfileCache;
    }

    /**
     * Always reports false, so this store never presents itself as healthy.
     */
    @Override public boolean health() {
        return false;
    }

    /**
     * Both arguments are ignored: the result wraps every animal the offline cache returns, with
     * null as the second ScopedAnimals value.
     */
    @Override public ScopedAnimals getAnimals(FilterType filterType, Instant synchronizationDate) {
        // TODO: apply offline filter
        return new ScopedAnimals(offlineAnimalCache.getAllEntities(), null);
    }

    /**
     * Linear scan over the full cached list. StringUtils.equals is null-safe, so a null animalId
     * matches an animal whose id is also null. With no match, including an empty cache,
     * NotCachedException is thrown instead of returning null.
     */
    @Override public AnimalEntity getAnimal(String animalId, FilterType filterType) throws NotCachedException {
        List<AnimalEntity> animals = getAnimals(filterType, null).getAnimals();

        for (AnimalEntity animal : animals) {
            if (StringUtils.equals(animal.getId(), animalId)) {
                return animal;
            }
        }
        throw new NotCachedException();
    }

    @Override public Collection<TrackEntity> getAnimalTracks(String animalId) {
        // fillOfflineCache in OfflineModeDiskDataStore builds these entries with the animal id as
        // their id, one per favourite animal.
        TrackOfAnimalEntity tracks = offlineTrackCache.get(animalId);
        // Lists.newArrayList copies the tracks into a new mutable list, so callers can change the
        // result without altering the cached entry's collection.
        return Lists.newArrayList(tracks.getTracks());
    }

    /**
     * The multi-animal variant has no offline lookup and always returns a new empty list.
     */
    @Override public Collection<TrackEntity> getAnimalTracks(List<String> animalId) {
        return new ArrayList<>();
    }

    /**
     * Posts, species and places are not kept offline: their list getters return a new empty list
     * and their single-item getters throw NotCachedException.
     */
    @Override public Collection<BlogPostEntity> getPosts() {
        return new ArrayList<>();
    }

    @Override public Collection<SpecieEntity> getSpecies() {
        return new ArrayList<>();
    }

    @Override public SpecieEntity getSpecie(String specieId) throws NotCachedException {
        throw new NotCachedException();
    }

    @Override public Collection<PlaceEntity> getPlaces() {
        return new ArrayList<>();
    }

    @Override public PlaceEntity getPlace(String placeId) throws NotCachedException {
        throw new NotCachedException();
    }

    /**
     * From here on, reports, uploads, account calls and favourites all throw NotCachedException
     * without touching any cache, so callers must handle that checked exception for each.
     */
    @Override public void queueSightingReport(SightingEntity sightingEntity) throws NotCachedException {
        throw new NotCachedException();
    }

    @Override public void queuePlaceReport(PlaceReportEntity place) throws NotCachedException {
        throw new NotCachedException();
    }

    @Override public String uploadSightingReportMetadataAndGetId(SightingEntity sightingEntity) throws NotCachedException {
        throw new NotCachedException();
    }

    @Override public SightingEntity getSightingById(String sightingId) throws NotCachedException {
        throw new NotCachedException();
    }

    @Override public boolean finishSightingReport(String sightingReportId) throws NotCachedException {
        throw new NotCachedException();
    }

    @Override
    public PlaceReportEntity getReportById(String placeId) throws NotCachedException {
        throw new NotCachedException();
    }

    @Override public void deleteAllSightings() throws NotCachedException {
        throw new NotCachedException();
    }

    @Override public void deleteAllReports() throws NotCachedException {
        throw new NotCachedException();
    }

    @Override
    public String uploadSightingImage(String sightingReportId, String fileToUploadUriString) throws NotCachedException {
        throw new NotCachedException();
    }

    @Override
    public String uploadPlaceReportMetadataAndGetId(PlaceReportEntity placeReportEntity) throws NotCachedException, NetworkConnectionException, ServerErrorException, BadRequestException, UnauthorizedException {
        throw new NotCachedException();
    }

    @Override
    public boolean finishPlaceReport(String placeId) throws NotCachedException {
        throw new NotCachedException();
    }

    @Override
    public String uploadPlaceReportImage(String placeId, String imagePath) throws NotCachedException, NetworkConnectionException, ServerErrorException, BadRequestException, UnauthorizedException {
        throw new NotCachedException();
    }

    @Override
    public void uploadCloudMessagingRegistration(String cloudMessagingToken) throws NotCachedException {
        throw new NotCachedException();
    }

    @Override
    public SignUpResultEntity signUp(String email, String emailRetype, String password, String passwordRetype) throws NotCachedException {
        throw new NotCachedException();
    }

    @Override public boolean login(String email, String password) throws NotCachedException {
        throw new NotCachedException();
    }

    @Override
    public void postFavoritesForSynchronization(List<FavoriteEntity> favoriteEntityList) throws NotCachedException {
        throw new NotCachedException();
    }


    @Override
    public void deleteFavoriteForSynchronization(String favoriteId) throws NotCachedException {
        throw new NotCachedException();
    }

    @Override
    public List<FavoriteEntity> getFavoriteAnimals() throws NotCachedException {
        throw new NotCachedException();
    }

    /**
     * Unlike the other unsupported calls, this throws the unchecked IllegalStateException, so a
     * caller that catches only NotCachedException will not catch it.
     */
    @Override public boolean requestDeviceConfirmation() throws NetworkConnectionException, ServerErrorException, BadRequestException, UnauthorizedException {
        throw new IllegalStateException("not supported by disk");
    }

    /**
     * Returns the profile only when the cache holds exactly one. A null list, an empty list or two
     * or more profiles all give null.
     */
    @Override public UserProfileEntity getUserProfile() {
        List<UserProfileEntity> allEntities = userProfileCache.getAllEntities();
        if (allEntities != null && allEntities.size() == 1) {
            return allEntities.get(0);
        }
        return null;
    }

    /**
     * Each cache is migrated only when it is the entity-backed implementation; other
     * implementations are skipped. The animal cache goes first, so an IOException there also
     * prevents the track migration. Any IOException is rethrown wrapped in StorageException.
     */
    public void migrateCacheToFiles() throws BaseCheckedException {
        try {
            if (offlineAnimalCache instanceof OfflineAnimalEntityCache) {
                OfflineAnimalEntityCache cache =  (OfflineAnimalEntityCache) offlineAnimalCache;
                cache.migrateDirFromCacheToFiles();
            }
            if (offlineTrackCache instanceof OfflineTrackEntityCache) {
                OfflineTrackEntityCache cache =  (OfflineTrackEntityCache) offlineTrackCache;
                cache.migrateDirFromCacheToFiles();
            }
        } catch (IOException e) {
            throw new StorageException(e);
        }
    }
}
