/*
 * Serves animal-tracker data from the remote backend by turning each DataStore call into an HTTP
 * request and mapping the response into the disk-model entities used by the rest of the data
 * layer. Reads build a path and, where needed, a query map, call JsonApi and hand the
 * JsonApiResponse to the matching RestMapper. Report uploads run through SightingApi or PlaceApi
 * in separate steps: metadata, image and finish, with the image and finish calls keyed by a report
 * id. The class keeps no mutable state of its own beyond its final collaborators. Operations that
 * only make sense for a local store throw IllegalStateException.
 */
package com.ixvivik.animaltracker.data.repository.datastore;

import com.birbit.jsonapi.JsonApiResponse;
import com.ixvivik.animaltracker.data.exception.BadRequestException;
import com.ixvivik.animaltracker.data.exception.NetworkConnectionException;
import com.ixvivik.animaltracker.data.exception.ServerErrorException;
import com.ixvivik.animaltracker.data.exception.UnauthorizedException;
import com.ixvivik.animaltracker.data.mapper.net.v1_0.AnimalRestMapper;
import com.ixvivik.animaltracker.data.mapper.net.v1_0.BlogPostRestMapper;
import com.ixvivik.animaltracker.data.mapper.net.v1_0.FavoriteRestMapper;
import com.ixvivik.animaltracker.data.mapper.net.v1_0.LocationRestMapper;
import com.ixvivik.animaltracker.data.mapper.net.v1_0.PlaceReportRestMapper;
import com.ixvivik.animaltracker.data.mapper.net.v1_0.PlaceRestMapper;
import com.ixvivik.animaltracker.data.mapper.net.v1_0.SightingRestMapper;
import com.ixvivik.animaltracker.data.mapper.net.v1_0.SpeciesRestMapper;
import com.ixvivik.animaltracker.data.mapper.net.v1_0.TrackRestMapper;
import com.ixvivik.animaltracker.data.model.disk.AnimalEntity;
import com.ixvivik.animaltracker.data.model.disk.BlogPostEntity;
import com.ixvivik.animaltracker.data.model.disk.FavoriteEntity;
import com.ixvivik.animaltracker.data.model.disk.PlaceEntity;
import com.ixvivik.animaltracker.data.model.disk.PlaceReportEntity;
import com.ixvivik.animaltracker.data.model.disk.SightingEntity;
import com.ixvivik.animaltracker.data.model.disk.SpecieEntity;
import com.ixvivik.animaltracker.data.model.disk.TrackEntity;
import com.ixvivik.animaltracker.data.model.net.v1_0.DeviceRestEntity;
import com.ixvivik.animaltracker.data.model.net.v1_0.DeviceWrapperRestEntity;
import com.ixvivik.animaltracker.data.model.net.v1_0.PlaceReportMetadataRestEntity;
import com.ixvivik.animaltracker.data.model.net.v1_0.PlaceReportRestEntity;
import com.ixvivik.animaltracker.data.model.net.v1_0.PostBulkFavoriteRestEntity;
import com.ixvivik.animaltracker.data.model.net.v1_0.PostSingleFavoriteRestEntity;
import com.ixvivik.animaltracker.data.model.net.v1_0.ScopedAnimals;
import com.ixvivik.animaltracker.data.model.net.v1_0.SightingMetadataRestEntity;
import com.ixvivik.animaltracker.data.model.net.v1_0.SightingRestEntity;
import com.ixvivik.animaltracker.data.net.FavoriteApi;
import com.ixvivik.animaltracker.data.net.JsonApi;
import com.ixvivik.animaltracker.data.net.PlaceApi;
import com.ixvivik.animaltracker.data.net.SightingApi;
import com.ixvivik.animaltracker.data.net.UserApi;
import com.ixvivik.animaltracker.data.utils.ImageCompressor;
import com.ixvivik.animaltracker.domain.model.FilterType;
import com.google.common.collect.ImmutableMap;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.io.FilenameUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.threeten.bp.Instant;

import timber.log.Timber;

/**
 * Remote DataStore; every backend failure surfaces as one of the four checked exceptions declared
 * on the network-facing methods, so callers can tell connectivity, server, request and
 * authorization errors apart.
 */
public class CloudDataStore implements DataStore {

    /**
     * Used only by getAnimals for delta-sync logging; image upload failures go to Timber instead.
     */
    private final Logger logger = LoggerFactory.getLogger(CloudDataStore.class);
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
    private final PlaceReportRestMapper placeReportRestMapper;
    /**
     * Writes the compressed temporary image file before upload and supplies the image format whose
     * name becomes part of the remote file name.
     */
    private final ImageCompressor imageCompressor;

    public CloudDataStore(UserApi userApi,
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
                          PlaceReportRestMapper placeReportRestMapper,
                          ImageCompressor imageCompressor) {
        // Each collaborator is checked here so a missing dependency fails at construction with a
        // NullPointerException rather than on the first request.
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
        this.placeReportRestMapper = Objects.requireNonNull(placeReportRestMapper);
        this.imageCompressor = Objects.requireNonNull(imageCompressor);
    }

    /**
     * Builds the query from two independent optional parts: a private filter and a delta
     * timestamp, so either, both or neither may be sent. For example, API_PRIVATE_ANIMALS with a
     * non-null instant sends both filter=private and modified-since; any other filter with a null
     * instant requests "animals" with no query parameters, a full fetch.
     */
    @Override
    public ScopedAnimals getAnimals(FilterType filterType, Instant modifiedSince) throws
            NetworkConnectionException, ServerErrorException, BadRequestException, UnauthorizedException {
        this.logger.debug("starting get-animals from backend (delta) with param modified-since {}", modifiedSince);
        // A mutable map is needed because the two helpers return immutable single-entry maps that
        // are merged here with putAll.
        Map<String, String> queryParameters = new HashMap<>();
        if (filterType == FilterType.API_PRIVATE_ANIMALS) {
            queryParameters.putAll(privateAnimalFilterQueryParam());
        }
        if (modifiedSince != null) {
            queryParameters.putAll(modifiedSinceQueryParam(modifiedSince));
        }
        JsonApiResponse response = this.jsonApi.getEntity("animals", queryParameters);
        List<AnimalEntity> animals = this.animalRestMapper.transform(response);
        // The scoped id set is read from the response meta under "scoped_animal_ids" and stays
        // null when meta is absent or lacks that key, so callers must tell "no scope information"
        // apart from an empty scope; the value is cast to a list of strings and copied into a
        // HashSet, which drops duplicate ids.
        HashSet<String> ids = response.getMeta() != null && response.getMeta().containsKey("scoped_animal_ids") ? new HashSet<String>((List<String>) response.getMeta().get("scoped_animal_ids")) : null;
        logger.debug("get-animals from backend (delta) summary: {} animals; param modified-since was {}", animals.size(), modifiedSince);
        return new ScopedAnimals(animals, ids);
    }

    /**
     * Fetches one animal by path, adding the private filter only for API_PRIVATE_ANIMALS; the
     * result is null unless the mapper yields exactly one animal, so an empty or multi-item
     * response also gives null.
     */
    @Override
    public AnimalEntity getAnimal(String animalId,
                                  FilterType filterType) throws
            NetworkConnectionException, ServerErrorException, BadRequestException, UnauthorizedException {
        String apiUrl = "animals/" + animalId;
        JsonApiResponse response = filterType == FilterType.API_PRIVATE_ANIMALS
                ? this.jsonApi.getEntity(apiUrl, privateAnimalFilterQueryParam())
                : this.jsonApi.getEntity(apiUrl);
        List<AnimalEntity> animals = this.animalRestMapper.transform(response);
        AnimalEntity resultAnimal = animals != null && animals.size() == 1
                ? animals.get(0)
                : null;
        return resultAnimal;
    }

    /**
     * Returns the single pair filter=private as an immutable map; callers must copy it before
     * adding other parameters.
     */
    private Map<String, String> privateAnimalFilterQueryParam() {
        ImmutableMap<String, String> immutableMap = ImmutableMap
                .of("filter",
                        "private");
        return immutableMap;
    }

    /**
     * Instant.toString gives the ISO-8601 UTC form, which is the string sent as modified-since.
     */
    private Map<String, String> modifiedSinceQueryParam(Instant modifiedSince) {
        return ImmutableMap
                .of("modified-since",
                        modifiedSince.toString());
    }

    /**
     * Unlike the other reads, this one passes an explicit "v2" version to JsonApi and a null query
     * map, so the track path for one animal is requested on that version.
     */
    @Override
    public Collection<TrackEntity> getAnimalTracks(String animalId) throws
            NetworkConnectionException, ServerErrorException, BadRequestException, UnauthorizedException {
        String apiUrl = "animals/" + animalId + "/tracks";
        Map<String, String> queryParams = null;
        String version = "v2";
        JsonApiResponse response = this.jsonApi.getEntity(version, apiUrl, queryParams);
        return this.trackRestMapper.transform(response);
    }

    /**
     * Fetches tracks for several animals in a single request through the dedicated JsonApi call
     * instead of one request per animal.
     */
    @Override
    public Collection<TrackEntity> getAnimalTracks(List<String> animalIds) throws
            NetworkConnectionException, ServerErrorException, BadRequestException, UnauthorizedException {
        JsonApiResponse response = this.jsonApi.getTracksForAnimals(animalIds);
        return this.trackRestMapper.transform(response);
    }

    @Override
    public Collection<BlogPostEntity> getPosts() throws
            NetworkConnectionException, ServerErrorException, BadRequestException, UnauthorizedException {
        JsonApiResponse response = this.jsonApi.getEntity("posts");
        return this.blogPostRestMapper.transform(response);
    }

    /**
     * Same single-result rule as getAnimal: null when the mapper returns null, no post or more
     * than one.
     */
    @Override
    public BlogPostEntity getPost(String postId) throws
            BadRequestException, ServerErrorException, UnauthorizedException, NetworkConnectionException {
        String apiUrl = "posts/" + postId;
        JsonApiResponse response = this.jsonApi.getEntity(apiUrl);
        List<BlogPostEntity> posts = this.blogPostRestMapper.transform(response);
        BlogPostEntity resultPost = posts != null && posts.size() == 1 ? posts.get(0) : null;
        return resultPost;
    }

    @Override
    public Collection<SpecieEntity> getSpecies() throws
            NetworkConnectionException, ServerErrorException, BadRequestException, UnauthorizedException {
        JsonApiResponse response = this.jsonApi.getEntity("species");
        return this.speciesRestMapper.transform(response);
    }

    /**
     * Null is returned unless exactly one species is mapped from the "species/{id}" response.
     */
    @Override
    public SpecieEntity getSpecie(String specieId) throws
            NetworkConnectionException, ServerErrorException, BadRequestException, UnauthorizedException {
        String apiUrl = "species/" + specieId;
        JsonApiResponse response = this.jsonApi.getEntity(apiUrl);
        List<SpecieEntity> species = this.speciesRestMapper.transform(response);
        SpecieEntity resultSpecie = species != null && species.size() == 1
                ? species.get(0)
                : null;

        return resultSpecie;
    }

    @Override
    public Collection<PlaceEntity> getPlaces() throws
            BadRequestException, ServerErrorException, UnauthorizedException, NetworkConnectionException {
        JsonApiResponse response = this.jsonApi.getEntity("places");
        return this.placeRestMapper.transform(response);
    }

    /**
     * Null is returned unless exactly one place is mapped from the "places/{id}" response.
     */
    @Override
    public PlaceEntity getPlace(String placeId) throws
            BadRequestException, ServerErrorException, UnauthorizedException, NetworkConnectionException {
        String apiUrl = "places/" + placeId;
        JsonApiResponse response = this.jsonApi.getEntity(apiUrl);
        List<PlaceEntity> places = this.placeRestMapper.transform(response);
        PlaceEntity resultPlace = places != null && places.size() == 1 ? places.get(0) : null;
        return resultPlace;
    }

    /**
     * Queueing is a local concern; on this store the call always fails, so reports must be queued
     * through a different DataStore.
     */
    @Override
    public void queueSightingReport(SightingEntity sightingEntity) {
        throw new IllegalStateException("not supported by backend");
    }

    @Override
    public void queuePlaceReport(PlaceReportEntity placeReportEntity) {
        throw new IllegalStateException("not supported by backend");
    }

    /**
     * Converts the sighting to its REST form, wraps it in the metadata envelope and posts it under
     * the sighting's animal id; the string the API returns is passed straight back.
     */
    @Override
    public String uploadSightingReportMetadataAndGetId(SightingEntity sightingEntity) throws
            NetworkConnectionException, ServerErrorException, BadRequestException, UnauthorizedException {

        SightingRestEntity sightingRestEntity = sightingRestMapper.into(sightingEntity);
        SightingMetadataRestEntity sightingMetadata = new SightingMetadataRestEntity(sightingRestEntity);
        return sightingApi.postSightingMetadata(sightingEntity.getAnimalId(), sightingMetadata);
    }

    /**
     * This lookup and the delete and lookup methods below always throw, since the backend offers
     * no such operation here.
     */
    @Override
    public SightingEntity getSightingById(String sightingId) {
        throw new IllegalStateException("not yet supported by backend");
    }

    @Override
    public PlaceReportEntity getReportById(String reportId) {
        throw new IllegalStateException("not yet supported by backend");
    }

    @Override
    public void deleteAllSightings() {
        throw new IllegalStateException("not yet supported by backend");
    }

    @Override
    public void deleteAllReports() {
        throw new IllegalStateException("not yet supported by backend");
    }

    /**
     * Returns the API's boolean result unchanged for the given report id.
     */
    @Override
    public boolean finishSightingReport(String reportId) throws
            BadRequestException, ServerErrorException, UnauthorizedException, NetworkConnectionException {
        return sightingApi.postSightingFinish(reportId);
    }

    @Override
    public String uploadSightingImage(String reportId, String filepath) throws
            NetworkConnectionException, ServerErrorException, BadRequestException, UnauthorizedException {
        // The remote name combines the report id with the format's enum name; for a report id "42"
        // and a format named PNG the remote path is "sightings/42_android-sighting.PNG".
        String imageName = reportId + "_android-sighting." + imageCompressor.imageFormat.name();
        String imageRemotePath = "sightings/" + imageName;

        File file;
        // A compression or write failure is logged and yields null without contacting the server,
        // so callers must treat null as a failed upload.
        try {
            file = imageCompressor.bitmapToFile(filepath, imageRemotePath);
        } catch (IOException ex) {
            Timber.w(ex);
            return null;
        }

        // The extension is taken from the file actually written, and the image is sent as the
        // multipart field "sighting_image[image_data]".
        String fileExtension = FilenameUtils.getExtension(file.getAbsolutePath());
        String result = sightingApi.postSightingImage(reportId, fileExtension, "sighting_image[image_data]", imageRemotePath, file);
        // The temporary file is removed only after postSightingImage returns normally; the result
        // of delete is not checked.
        file.delete();
        return result;
    }

    /**
     * Mirrors the sighting metadata upload but posts under the report's place id through PlaceApi.
     */
    @Override
    public String uploadPlaceReportMetadataAndGetId(PlaceReportEntity placeReportEntity) throws
            NetworkConnectionException, ServerErrorException, BadRequestException, UnauthorizedException {
        PlaceReportRestEntity placeReportRestEntity = this.placeReportRestMapper.into(placeReportEntity);
        PlaceReportMetadataRestEntity placeReportMetadataRestEntity = new PlaceReportMetadataRestEntity(placeReportRestEntity);
        return placeApi.postPlaceReportMetadata(placeReportEntity.getPlaceId(), placeReportMetadataRestEntity);
    }

    @Override
    public boolean finishPlaceReport(String reportId) throws
            BadRequestException, ServerErrorException, UnauthorizedException, NetworkConnectionException {
        return placeApi.postReportingFinish(reportId);
    }

    /**
     * Same steps as uploadSightingImage, but under the "reports/" path and with the multipart
     * field "reporting_image[image_data]".
     */
    @Override
    public String uploadPlaceReportImage(String reportId, String filepath) throws
            NetworkConnectionException, ServerErrorException, BadRequestException, UnauthorizedException {
        String imageName = reportId + "_android-report." + imageCompressor.imageFormat.name();
        String imageRemotePath = "reports/" + imageName;

        File file;
        try {
            file = imageCompressor.bitmapToFile(filepath, imageRemotePath);
        } catch (IOException ex) {
            Timber.w(ex);
            return null;
        }

        String fileExtension = FilenameUtils.getExtension(file.getAbsolutePath());
        String result = placeApi.postPlaceReportImage(reportId, fileExtension, "reporting_image[image_data]", imageRemotePath, file);
        file.delete();
        return result;
    }

    /**
     * Builds the device entity from the registration id through its companion factory, wraps it
     * and posts it through UserApi; nothing is returned.
     */
    @Override
    public void uploadCloudMessagingRegistration(String registrationId) throws
            NetworkConnectionException, ServerErrorException, BadRequestException, UnauthorizedException {
        DeviceRestEntity deviceRestEntity = DeviceRestEntity.Companion.JavaDefaults(registrationId);
        DeviceWrapperRestEntity deviceWrapperRestEntity = new DeviceWrapperRestEntity(deviceRestEntity);
        userApi.postCloudMessagingRegistration(deviceWrapperRestEntity);
    }


    /**
     * Fetches all favorites in one request and returns the mapper's list as is.
     */
    @Override
    public List<FavoriteEntity> getFavoriteAnimals() throws
            NetworkConnectionException, ServerErrorException, BadRequestException, UnauthorizedException {
        JsonApiResponse response = this.jsonApi.getEntity("favorites");
        return this.favoriteRestMapper.transform(response);
    }

    /**
     * Tries to delete the favorite referenced by the provided {@code favoriteId} on the server.
     * <p>
     * If the server returns a response with a 404 status code (not found), this implementation
     * will ignore the error and consider it a successful deletion.
     *
     * @param favoriteId the id of the favorite to delete
     */
    @Override
    public void deleteFavoriteForSynchronization(String favoriteId) throws
            NetworkConnectionException, ServerErrorException, BadRequestException, UnauthorizedException {
        // Only a BadRequestException carrying HTTP 404 is swallowed, so deleting an
        // already-removed favorite still counts as synced; any other code, and every other
        // exception type, propagates.
        try {
            this.favoriteApi.deleteFavorite(favoriteId);
        } catch (BadRequestException ex) {
            if (ex.getHttpErrorCode() != 404) {
                throw ex;
            }
            // 404 -> considered as success
        }
    }

    @Override
    public void postFavoritesForSynchronization(List<FavoriteEntity> persistedFavorites) throws
            BadRequestException, ServerErrorException, UnauthorizedException, NetworkConnectionException {
        // Null or empty input sends no request at all.
        if (persistedFavorites == null || persistedFavorites.isEmpty()) {
            return;
        }
        try {
            // One favorite uses the single-item endpoint and two or more use the bulk endpoint,
            // each with its own mapper overload.
            if (persistedFavorites.size() == 1) {
                PostSingleFavoriteRestEntity postSingleFavoriteRestEntity = this.favoriteRestMapper.transform(persistedFavorites.get(0));
                this.favoriteApi.postFavorite(postSingleFavoriteRestEntity);
            } else {
                PostBulkFavoriteRestEntity bulkFavoriteRestEntity = this.favoriteRestMapper.transform(persistedFavorites);
                this.favoriteApi.postFavorites(bulkFavoriteRestEntity);
            }
        } catch (BadRequestException ex) {
            // As in the delete, a 404 is treated as success and any other code is rethrown.
            if (ex.getHttpErrorCode() != 404) {
                throw ex;
            }
            // 404 -> considered as success
        }
    }
}
