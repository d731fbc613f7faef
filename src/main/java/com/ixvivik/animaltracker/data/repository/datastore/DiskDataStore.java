/*
 * Local DataStore that holds sighting and place reports queued on the device and lets them be read
 * back, finished or dropped. Queue, lookup, finish and delete calls go straight to the injected
 * SightingCache and ReportCache. Every remote-only operation, such as fetching animals, uploading
 * metadata or images, registering for messaging or syncing favorites, throws IllegalStateException
 * instead of returning an empty result. A queued report's local lifecycle is put, get by id, then
 * remove when finished. migrateCacheToFiles asks each concrete cache implementation to run its
 * directory migration.
 */
package com.ixvivik.animaltracker.data.repository.datastore;

import android.content.Context;

import com.ixvivik.animaltracker.data.cache.ReportCache;
import com.ixvivik.animaltracker.data.cache.ReportEntityCache;
import com.ixvivik.animaltracker.data.cache.SightingCache;
import com.ixvivik.animaltracker.data.cache.SightingEntityCache;
import com.ixvivik.animaltracker.data.cache.UserProfileCache;
import com.ixvivik.animaltracker.data.cache.UserProfileEntityCache;
import com.ixvivik.animaltracker.data.exception.BadRequestException;
import com.ixvivik.animaltracker.data.exception.NetworkConnectionException;
import com.ixvivik.animaltracker.data.exception.ServerErrorException;
import com.ixvivik.animaltracker.data.exception.StorageException;
import com.ixvivik.animaltracker.data.exception.UnauthorizedException;
import com.ixvivik.animaltracker.data.model.disk.AnimalEntity;
import com.ixvivik.animaltracker.data.model.disk.BlogPostEntity;
import com.ixvivik.animaltracker.data.model.disk.FavoriteEntity;
import com.ixvivik.animaltracker.data.model.disk.PlaceEntity;
import com.ixvivik.animaltracker.data.model.disk.PlaceReportEntity;
import com.ixvivik.animaltracker.data.model.disk.SightingEntity;
import com.ixvivik.animaltracker.data.model.disk.SpecieEntity;
import com.ixvivik.animaltracker.data.model.disk.TrackEntity;
import com.ixvivik.animaltracker.data.model.net.v1_0.ScopedAnimals;
import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException;
import com.ixvivik.animaltracker.domain.model.FilterType;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.threeten.bp.Instant;

public class DiskDataStore implements DataStore {
    private final Context context;

    private static final Logger LOG = LoggerFactory.getLogger(DiskDataStore.class);

    private final SightingCache sightingCache;
    private final UserProfileCache userProfileCache;
    private final ReportCache reportCache;

    /**
     * Arguments are stored as given; when DataStoreFactory builds this store it passes its own
     * requireNonNull-checked fields. The report cache comes before the user profile cache in the
     * parameter list, and the factory's call uses that order.
     */
    public DiskDataStore(Context context, SightingCache sightingCache, ReportCache reportCache, UserProfileCache userProfileCache) {
        this.context = context;
        this.sightingCache = sightingCache;
        this.userProfileCache = userProfileCache;
        this.reportCache = reportCache;
    }

    @Override
    public ScopedAnimals getAnimals(FilterType filterType, Instant updatedSince) {
        // Callers must send reads to the cloud store. This throws an unchecked exception rather
        // than returning null or an empty value, so a misrouted call fails at once; the other
        // remote-only methods below behave the same way.
        throw new IllegalStateException("not supported by disk!");
    }

    @Override
    public AnimalEntity getAnimal(String animalId, FilterType filterType) {
        throw new IllegalStateException("not supported by disk!");
    }

    @Override
    public Collection<TrackEntity> getAnimalTracks(String animalId) {
        throw new IllegalStateException("not supported by disk!");
    }

    @Override
    public Collection<TrackEntity> getAnimalTracks(List<String> animalId) {
        throw new IllegalStateException("not supported by disk!");
    }

    @Override
    public Collection<BlogPostEntity> getPosts() {
        throw new IllegalStateException("not supported by disk!");
    }

    @Override
    public BlogPostEntity getPost(String postId) throws BadRequestException, ServerErrorException, UnauthorizedException, NetworkConnectionException {
        throw new IllegalStateException("not supported by disk!");
    }

    @Override
    public Collection<SpecieEntity> getSpecies() {
        throw new IllegalStateException("not supported by disk!");
    }

    @Override
    public SpecieEntity getSpecie(String specieId) {
        throw new IllegalStateException("not supported by disk!");
    }

    @Override
    public Collection<PlaceEntity> getPlaces() {
        throw new IllegalStateException("not supported by disk!");
    }

    @Override
    public PlaceEntity getPlace(String placeId) {
        throw new IllegalStateException("not supported by disk!");
    }

    @Override
    public void queueSightingReport(SightingEntity sightingEntity) {
        // Stores the sighting for later upload; what happens to an entity already stored under the
        // same id is up to the SightingCache implementation.
        this.sightingCache.put(sightingEntity);
    }

    @Override
    public void queuePlaceReport(PlaceReportEntity reportEntity) {
        // Same queueing for place reports, backed by ReportCache.
        this.reportCache.put(reportEntity);
    }

    @Override
    public String uploadSightingReportMetadataAndGetId(SightingEntity sightingEntity) {
        throw new IllegalStateException("not supported by disk!");
    }

    @Override
    public SightingEntity getSightingById(String id) {
        // Returns whatever the cache holds for the id; the result for an unknown id depends on the
        // cache.
        return this.sightingCache.get(id);
    }

    @Override
    public String uploadSightingImage(String sightingId, String imagePath) {
        throw new IllegalStateException("not supported by disk");
    }

    @Override
    public PlaceReportEntity getReportById(String id) {
        return this.reportCache.get(id);
    }

    @Override
    public boolean finishSightingReport(String sightingId) {
        // Removing the sighting from the queue is what marks it done locally. The method returns
        // true without checking whether anything was removed, so an unknown id also gives true.
        this.sightingCache.remove(sightingId);
        return true;
    }

    @Override
    public void deleteAllSightings() {
        // Drops every queued sighting, including ones not yet uploaded.
        this.sightingCache.evictAll();
    }

    @Override
    public void deleteAllReports() {
        this.reportCache.evictAll();
    }

    @Override
    public String uploadPlaceReportMetadataAndGetId(PlaceReportEntity placeReportEntity)
            throws NetworkConnectionException, ServerErrorException, BadRequestException, UnauthorizedException {
        throw new IllegalStateException("not supported by disk");
    }

    @Override
    public boolean finishPlaceReport(String reportId) {
        // Works like finishSightingReport for place reports: it returns true whether or not a
        // report was removed.
        this.reportCache.remove(reportId);
        return true;
    }

    @Override
    public String uploadPlaceReportImage(String reportId, String imagePath)
            throws NetworkConnectionException, ServerErrorException, BadRequestException, UnauthorizedException {
        throw new IllegalStateException("not supported by disk");
    }

    @Override
    public void uploadCloudMessagingRegistration(String token) {
        throw new IllegalStateException("not supported by disk");
    }

    @Override
    public List<FavoriteEntity> getFavoriteAnimals() {
        throw new IllegalStateException("not supported by disk!");
    }

    @Override
    public void deleteFavoriteForSynchronization(String favoriteId) {
        throw new IllegalStateException("not supported by disk!");
    }

    @Override
    public void postFavoritesForSynchronization(List<FavoriteEntity> favorites) {
        throw new IllegalStateException("not supported by disk!");
    }

    /**
     * Only the concrete entity cache classes have a migration step, so other SightingCache,
     * ReportCache or UserProfileCache implementations are skipped without notice. The steps run
     * for sightings, then reports, then the user profile. An IOException in one step stops the
     * ones after it and is rethrown wrapped in StorageException.
     */
    public void migrateCacheToFiles() throws BaseCheckedException {
        try {
            if (this.sightingCache instanceof com.ixvivik.animaltracker.data.cache.SightingEntityCache) {
                ((com.ixvivik.animaltracker.data.cache.SightingEntityCache) this.sightingCache).migrateDirFromCacheToFiles();
            }
            if (this.reportCache instanceof com.ixvivik.animaltracker.data.cache.ReportEntityCache) {
                ((com.ixvivik.animaltracker.data.cache.ReportEntityCache) this.reportCache).migrateDirFromCacheToFiles();
            }
            if (this.userProfileCache instanceof UserProfileEntityCache) {
                ((UserProfileEntityCache) this.userProfileCache).migrateDirFromCacheToFiles();
            }
        } catch (IOException e) {
            throw new StorageException(e);
        }
    }
}
