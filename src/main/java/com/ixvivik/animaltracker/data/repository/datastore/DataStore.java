/*
 * Defines the data-source contract that repositories read from and write through: fetching
 * animals, tracks, posts, species, places and favorites, and uploading sighting and place reports
 * step by step. Network-facing methods declare the four checked exceptions for connectivity,
 * server, request and authorization failures. The queueing, lookup-by-id and delete-all methods
 * declare none, and the shown cloud implementation rejects them with IllegalStateException.
 */
package com.ixvivik.animaltracker.data.repository.datastore;

import com.ixvivik.animaltracker.data.exception.BadRequestException;
import com.ixvivik.animaltracker.data.exception.NetworkConnectionException;
import com.ixvivik.animaltracker.data.exception.ServerErrorException;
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
import com.ixvivik.animaltracker.domain.model.FilterType;

import java.util.Collection;
import java.util.List;

import org.threeten.bp.Instant;

public interface DataStore {

    /**
     * A null modifiedSince asks for every animal; in the cloud implementation the returned
     * ScopedAnimals carries a null id set when the server sends no scope list.
     */
    ScopedAnimals getAnimals(FilterType filterType, Instant modifiedSince) throws
            NetworkConnectionException, ServerErrorException, BadRequestException, UnauthorizedException;

    /**
     * The cloud implementation returns null unless exactly one animal comes back.
     */
    AnimalEntity getAnimal(String animalId, FilterType filterType) throws
            NetworkConnectionException, ServerErrorException, BadRequestException, UnauthorizedException;

    Collection<TrackEntity> getAnimalTracks(String animalId) throws
            NetworkConnectionException, ServerErrorException, BadRequestException, UnauthorizedException;

    /**
     * Batch variant that loads tracks for many animals in one call.
     */
    Collection<TrackEntity> getAnimalTracks(List<String> animalIds) throws
            NetworkConnectionException, ServerErrorException, BadRequestException, UnauthorizedException;

    Collection<BlogPostEntity> getPosts() throws
            NetworkConnectionException, ServerErrorException, BadRequestException, UnauthorizedException;

    BlogPostEntity getPost(String postId) throws
            BadRequestException, ServerErrorException, UnauthorizedException, NetworkConnectionException;

    Collection<SpecieEntity> getSpecies() throws
            NetworkConnectionException, ServerErrorException, BadRequestException, UnauthorizedException;

    SpecieEntity getSpecie(String specieId) throws
            NetworkConnectionException, ServerErrorException, BadRequestException, UnauthorizedException;

    Collection<PlaceEntity> getPlaces() throws
            BadRequestException, ServerErrorException, UnauthorizedException, NetworkConnectionException;

    PlaceEntity getPlace(String placeId) throws
            BadRequestException, ServerErrorException, UnauthorizedException, NetworkConnectionException;

    /**
     * The two queueing methods have no checked exceptions, so an implementation that cannot queue
     * throws an unchecked exception.
     */
    void queueSightingReport(SightingEntity sightingEntity);
    void queuePlaceReport(PlaceReportEntity placeReportEntity);
    /**
     * The returned string comes from the metadata upload; image upload and finishing are separate
     * calls that take a report id.
     */
    String uploadSightingReportMetadataAndGetId(SightingEntity sightingEntity) throws
            NetworkConnectionException, ServerErrorException, BadRequestException, UnauthorizedException;

    SightingEntity getSightingById(String sightingId);

    PlaceReportEntity getReportById(String reportId);

    void deleteAllSightings();
    void deleteAllReports();

    /**
     * Returns the implementation's success flag for closing a report.
     */
    boolean finishSightingReport(String reportId) throws
            BadRequestException, ServerErrorException, UnauthorizedException, NetworkConnectionException;

    /**
     * May return null when the image cannot be prepared locally.
     */
    String uploadSightingImage(String reportId, String filepath) throws
            NetworkConnectionException, ServerErrorException, BadRequestException, UnauthorizedException;

    String uploadPlaceReportMetadataAndGetId(PlaceReportEntity placeReportEntity) throws
            NetworkConnectionException, ServerErrorException, BadRequestException, UnauthorizedException;

    boolean finishPlaceReport(String reportId) throws
            BadRequestException, ServerErrorException, UnauthorizedException, NetworkConnectionException;

    String uploadPlaceReportImage(String reportId, String filepath) throws
            NetworkConnectionException, ServerErrorException, BadRequestException, UnauthorizedException;

    void uploadCloudMessagingRegistration(String registrationId) throws
            NetworkConnectionException, ServerErrorException, BadRequestException, UnauthorizedException;

    List<FavoriteEntity> getFavoriteAnimals() throws
            NetworkConnectionException, ServerErrorException, BadRequestException, UnauthorizedException;

    /**
     * A favorite already missing on the server (HTTP 404) is not reported as an error by the cloud
     * implementation.
     */
    void deleteFavoriteForSynchronization(String favoriteId) throws
            NetworkConnectionException, ServerErrorException, BadRequestException, UnauthorizedException;

    /**
     * Null or empty input is a no-op; one item and many items may use different endpoints.
     */
    void postFavoritesForSynchronization(List<FavoriteEntity> persistedFavorites) throws
            BadRequestException, ServerErrorException, UnauthorizedException, NetworkConnectionException;
}
