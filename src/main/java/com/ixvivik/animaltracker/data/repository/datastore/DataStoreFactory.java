/*
 * Hands out the data sources the repositories read from and write to, and clears the app's cached
 * data. Every createFor* method returns the single CloudDataStore built lazily from the injected
 * API clients and REST mappers, while createDiskDataStore builds the single DiskDataStore over the
 * local sighting, report and user-profile caches. Both stores are created on first request under
 * the factory's lock and then reused for the factory's lifetime, so all callers share the same
 * store objects. evictCache works apart from the stores, clearing the preference-backed and HTTP
 * caches and, when asked, the user profile and feature-flag data.
 */
package com.ixvivik.animaltracker.data.repository.datastore;

import android.content.Context;

import com.ixvivik.animaltracker.data.cache.ReportCache;
import com.ixvivik.animaltracker.data.cache.SightingCache;
import com.ixvivik.animaltracker.data.cache.UserProfileCache;
import com.ixvivik.animaltracker.data.mapper.net.v1_0.AnimalRestMapper;
import com.ixvivik.animaltracker.data.mapper.net.v1_0.BlogPostRestMapper;
import com.ixvivik.animaltracker.data.mapper.net.v1_0.FavoriteRestMapper;
import com.ixvivik.animaltracker.data.mapper.net.v1_0.LocationRestMapper;
import com.ixvivik.animaltracker.data.mapper.net.v1_0.PlaceReportRestMapper;
import com.ixvivik.animaltracker.data.mapper.net.v1_0.PlaceRestMapper;
import com.ixvivik.animaltracker.data.mapper.net.v1_0.SightingRestMapper;
import com.ixvivik.animaltracker.data.mapper.net.v1_0.SpeciesRestMapper;
import com.ixvivik.animaltracker.data.mapper.net.v1_0.TrackRestMapper;
import com.ixvivik.animaltracker.data.net.FavoriteApi;
import com.ixvivik.animaltracker.data.net.JsonApi;
import com.ixvivik.animaltracker.data.net.PlaceApi;
import com.ixvivik.animaltracker.data.net.SightingApi;
import com.ixvivik.animaltracker.data.net.UserApi;
import com.ixvivik.animaltracker.data.net.client.ApiClientFactory;
import com.ixvivik.animaltracker.data.utils.ImageCompressor;
import com.ixvivik.animaltracker.domain.interactors.users.FeatureFlagService;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Cache;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import timber.log.Timber;

public class DataStoreFactory {


    /**
     * Instance logger named after the runtime class, so a subclass logs under its own name; in
     * this class only evictCache uses it.
     */
    protected final Logger LOG = LoggerFactory.getLogger(this.getClass());
    private final Context context;
    private final ApiClientFactory apiClientFactory;

    private final UserApi userApi;
    private final JsonApi jsonApi;
    private final FavoriteApi favoriteApi;
    private final SightingApi sightingApi;
    private final PlaceApi placeApi;

    private final AnimalRestMapper animalRestMapper;
    private final TrackRestMapper trackRestMapper;
    private final LocationRestMapper locationRestMapper;
    private final SightingRestMapper sightingRestMapper;
    private final BlogPostRestMapper blogPostRestMapper;
    private final SpeciesRestMapper speciesRestMapper;
    private final FavoriteRestMapper favoriteRestMapper;
    private final PlaceRestMapper placeRestMapper;
    private final SightingCache sightingCache;
    private final UserProfileCache userProfileCache;

    private final ReportCache reportCache;

    private final PlaceReportRestMapper placeReportRestMapper;

    /**
     * Null until createDiskDataStore first runs, then reused for every later call.
     */
    private DiskDataStore diskDataStore;
    /**
     * Filled by createCloudDataStore on first use; every createFor* method ends up returning this
     * same object.
     */
    private CloudDataStore cloudDataStore;

    private ImageCompressor imageCompressor;

    private final FeatureFlagService featureFlagService;

    /**
     * Each dependency goes through Objects.requireNonNull, so a missing one fails here with
     * NullPointerException rather than later inside a store. This also lets both stores be built
     * from these fields without further checks.
     */
    public DataStoreFactory(Context context,
                            ApiClientFactory apiClientFactory,
                            UserApi userApi,
                            JsonApi jsonApi,
                            FavoriteApi favoriteApi,
                            SightingApi sightingApi,
                            PlaceApi placeApi,
                            AnimalRestMapper animalRestMapper,
                            TrackRestMapper trackRestMapper,
                            LocationRestMapper locationRestMapper,
                            SightingRestMapper sightingRestMapper,
                            BlogPostRestMapper blogPostRestMapper,
                            SpeciesRestMapper speciesRestMapper,
                            FavoriteRestMapper favoriteRestMapper,
                            PlaceRestMapper placeRestMapper,
                            SightingCache sightingCache,
                            UserProfileCache userProfileCache,
                            ReportCache reportCache,
                            PlaceReportRestMapper placeReportRestMapper,
                            ImageCompressor imageCompressor,
                            FeatureFlagService featureFlagService) {
        this.context = Objects.requireNonNull(context);
        this.apiClientFactory = Objects.requireNonNull(apiClientFactory);

        this.userApi = Objects.requireNonNull(userApi);
        this.jsonApi = Objects.requireNonNull(jsonApi);
        this.favoriteApi = Objects.requireNonNull(favoriteApi);
        this.sightingApi = Objects.requireNonNull(sightingApi);
        this.placeApi = Objects.requireNonNull(placeApi);

        this.animalRestMapper = Objects.requireNonNull(animalRestMapper);
        this.trackRestMapper = Objects.requireNonNull(trackRestMapper);
        this.locationRestMapper = Objects.requireNonNull(locationRestMapper);
        this.sightingRestMapper = Objects.requireNonNull(sightingRestMapper);
        this.blogPostRestMapper = Objects.requireNonNull(blogPostRestMapper);
        this.speciesRestMapper = Objects.requireNonNull(speciesRestMapper);
        this.favoriteRestMapper = Objects.requireNonNull(favoriteRestMapper);
        this.placeRestMapper = Objects.requireNonNull(placeRestMapper);
        this.sightingCache = Objects.requireNonNull(sightingCache);
        this.userProfileCache = Objects.requireNonNull(userProfileCache);
        this.reportCache = Objects.requireNonNull(reportCache);
        this.placeReportRestMapper = Objects.requireNonNull(placeReportRestMapper);
        this.imageCompressor = Objects.requireNonNull(imageCompressor);
        this.featureFlagService = Objects.requireNonNull(featureFlagService);
    }

    /**
     * Reads of animals, tracks, posts, species and places all go to the cloud store; none of these
     * methods hands out the disk store, whose read methods throw IllegalStateException.
     */
    public DataStore createForGetAllAnimals() {
        return getCloudDataStoreInternal();
    }

    public DataStore createForAnimal() {
        return getCloudDataStoreInternal();
    }

    public DataStore createForTrack() {
        return getCloudDataStoreInternal();
    }

    public DataStore createForGetAllPosts() {
        return getCloudDataStoreInternal();
    }

    public DataStore createForGetSpecie() {
        return getCloudDataStoreInternal();
    }

    public DataStore createForGetAllSpecies() {
        return getCloudDataStoreInternal();
    }

    public DataStore createForGetAllPlaces() {
        return getCloudDataStoreInternal();
    }

    public DataStore createForGetPlace() {
        return getCloudDataStoreInternal();
    }

    public DataStore createForGetPost() {
        return getCloudDataStoreInternal();
    }

    /**
     * synchronized makes the null check and the assignment one step, so two threads calling at
     * once still get the same instance. Without it, each thread could build its own
     * CloudDataStore. The instance is built once from the clients and mappers the factory holds
     * and is never rebuilt.
     */
    public synchronized DataStore createCloudDataStore() {
        if (this.cloudDataStore == null) {
            this.cloudDataStore = new CloudDataStore(this.userApi,
                    this.jsonApi,
                    this.favoriteApi,
                    this.sightingApi,
                    this.placeApi,
                    this.animalRestMapper,
                    this.trackRestMapper,
                    this.locationRestMapper,
                    this.sightingRestMapper,
                    this.blogPostRestMapper,
                    this.speciesRestMapper,
                    this.favoriteRestMapper,
                    this.placeRestMapper,
                    this.placeReportRestMapper,
                    this.imageCompressor);
        }
        return this.cloudDataStore;
    }

    /**
     * Builds the store over the three local caches on the first call and returns that same
     * instance afterwards, under the same lock as createCloudDataStore.
     */
    public synchronized DataStore createDiskDataStore() {
        if (this.diskDataStore == null) {
            this.diskDataStore = new DiskDataStore(this.context, this.sightingCache, this.reportCache, this.userProfileCache);
        }
        // Logged on every call, not only when the store is created.
        Timber.i("DiskDataStore");
        return this.diskDataStore;
    }

    /**
     * alsoUserInformation is unboxed, so passing null throws NullPointerException before anything
     * is cleared. With true, the user profile cache and feature flags are dropped first. With
     * false, only the API preferences and the HTTP response cache are cleared, so the signed-in
     * user's data stays.
     */
    public void evictCache(Boolean alsoUserInformation) {
        if (alsoUserInformation) {
            this.userProfileCache.evictAll();
            this.featureFlagService.evict();
        }
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the clear is visible right away and a failed disk write is not reported here.
        this.context.getSharedPreferences("API_CACHE", Context.MODE_PRIVATE).edit().clear().apply();
        try {
            // The HTTP client may have no cache configured; cache() then returns null and there is
            // nothing to evict.
            Cache httpClientCache = apiClientFactory.getClient().cache();
            if (httpClientCache != null) {
                httpClientCache.evictAll();
            }
        } catch (IOException e) {
            // An IOException from evictAll is only logged. The preference and user caches cleared
            // above stay cleared, and the method still returns normally.
            LOG.warn("Could not evict http client cache!", e);
        }
        LOG.info("evicted caches (also evict user-related? " + alsoUserInformation + ").");
    }

    /**
     * The single path the createFor* methods take, so they share createCloudDataStore's lock and
     * instance.
     */
    private DataStore getCloudDataStoreInternal() {
        return this.createCloudDataStore();
    }

}
