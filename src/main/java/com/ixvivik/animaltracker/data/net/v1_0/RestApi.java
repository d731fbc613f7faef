/*
 * Declares the operations the data layer performs against the remote API, generic over the REST
 * entity type returned by the read methods. Read methods return a JSON:API response holding a list
 * of entities. Write methods post metadata, upload images, finish submissions, manage favorites,
 * sign up, log in and request device confirmation. Failures are reported as checked exceptions, so
 * callers must handle network, bad request, server error and unauthorized cases, plus the
 * two-factor and device-confirmation exceptions where a method declares them.
 */
package com.ixvivik.animaltracker.data.net.v1_0;

import com.birbit.jsonapi.JsonApiResponse;
import com.ixvivik.animaltracker.data.exception.BadRequestException;
import com.ixvivik.animaltracker.data.exception.NetworkConnectionException;
import com.ixvivik.animaltracker.data.exception.ServerErrorException;
import com.ixvivik.animaltracker.data.exception.UnauthorizedException;
import com.ixvivik.animaltracker.data.model.net.v1_0.BaseRestEntity;
import com.ixvivik.animaltracker.data.model.net.v1_0.DeviceWrapperRestEntity;
import com.ixvivik.animaltracker.data.model.net.v1_0.PlaceReportMetadataRestEntity;
import com.ixvivik.animaltracker.data.model.net.v1_0.PostBulkFavoriteRestEntity;
import com.ixvivik.animaltracker.data.model.net.v1_0.PostSingleFavoriteRestEntity;
import com.ixvivik.animaltracker.data.model.net.v1_0.SightingMetadataRestEntity;
import com.ixvivik.animaltracker.data.model.net.v1_0.SignUpRestEntity;
import com.ixvivik.animaltracker.data.model.net.v1_0.SignUpResultRestEntity;
import com.ixvivik.animaltracker.data.model.net.v1_0.TagReportMetadataRestEntity;
import com.ixvivik.animaltracker.domain.exceptions.RequestDeviceConfirmationException;
import com.ixvivik.animaltracker.domain.exceptions.TwoFactorAuthInvalidCodeException;
import com.ixvivik.animaltracker.domain.exceptions.TwoFactorAuthRequiredException;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface RestApi<REST_ENTITY extends BaseRestEntity> {

    /**
     * This is the widest read overload, taking an endpoint, a companyId and query parameters. The
     * two overloads below drop companyId, then the query map as well.
     */
    JsonApiResponse<List<REST_ENTITY>> getEntity(final String endpoint,
                                                 final String companyId,
                                                 final Map<String, String> queryItems)
            throws NetworkConnectionException, BadRequestException, ServerErrorException, UnauthorizedException;

    JsonApiResponse<List<REST_ENTITY>> getEntity(final String endpoint,
                                                 final Map<String, String> queryItems)
            throws NetworkConnectionException, BadRequestException, ServerErrorException, UnauthorizedException;


    JsonApiResponse<List<REST_ENTITY>> getEntity(final String endpoint)
            throws NetworkConnectionException, BadRequestException, ServerErrorException, UnauthorizedException;

    /**
     * Takes a list of animal ids instead of an endpoint, and returns the same response shape as
     * getEntity.
     */
    JsonApiResponse<List<REST_ENTITY>> getTracksForAnimals(final List<String> animalIdList)
            throws NetworkConnectionException, BadRequestException, ServerErrorException, UnauthorizedException;

    /**
     * Declares only NetworkConnectionException, so none of the other checked exceptions used in
     * this interface can be thrown from it.
     */
    boolean health() throws NetworkConnectionException;

    /**
     * Besides the four common exceptions, it declares TwoFactorAuthRequiredException and
     * TwoFactorAuthInvalidCodeException. Callers must therefore handle both two-factor outcomes
     * apart from a plain credential failure. The code travels with email and password in one call.
     */
    boolean login(final String email,
                  final String password,
                  final String twoFactorCode) throws NetworkConnectionException, BadRequestException, ServerErrorException, UnauthorizedException, TwoFactorAuthRequiredException, TwoFactorAuthInvalidCodeException;

    void postCloudMessagingRegistration(final DeviceWrapperRestEntity deviceWrapperRestEntity) throws NetworkConnectionException, BadRequestException, ServerErrorException, UnauthorizedException;

    /**
     * Single and bulk favorite posts take separate wire types, and deleteFavorite identifies the
     * favorite by a plain objectId string.
     */
    void postFavorite(final PostSingleFavoriteRestEntity postFavoriteRestEntity) throws NetworkConnectionException, ServerErrorException, BadRequestException, UnauthorizedException;

    void postFavorites(final PostBulkFavoriteRestEntity postFavoriteRestEntity) throws NetworkConnectionException, ServerErrorException, BadRequestException, UnauthorizedException;

    void deleteFavorite(final String objectId)
            throws NetworkConnectionException, ServerErrorException, BadRequestException, UnauthorizedException;

    /*
    Sightings
     */

    String postSightingMetadata(String animalId, SightingMetadataRestEntity sightingMetadataRestEntity) throws NetworkConnectionException, BadRequestException, ServerErrorException, UnauthorizedException;

    /**
     * postSightingMetadata takes an animal id and returns a String, while this upload and
     * postSightingFinish each take a sighting id. Unlike the tag and place variants, this image
     * call carries a free-form additionalData string.
     */
    String postSightingImage(String sightingId, String imageTitle, String imageFileName, String additionalData, File imageFile) throws NetworkConnectionException, BadRequestException, ServerErrorException, UnauthorizedException;

    boolean postSightingFinish(final String sightingId) throws NetworkConnectionException, BadRequestException, ServerErrorException, UnauthorizedException;

    /*
    Tag Reporting
     */

    String postTagReportMetadata(TagReportMetadataRestEntity tagReportMetadataRestEntity) throws NetworkConnectionException, BadRequestException, ServerErrorException, UnauthorizedException;

    /**
     * Besides the report id, title, file name and file, the tag report upload also takes an
     * imageType and a mediaId.
     */
    String postTagReportImage(String tagReportId, String imageTitle, String imageFileName, String imageType, File imageFile, String mediaId) throws NetworkConnectionException, BadRequestException, ServerErrorException, UnauthorizedException;

    boolean postTagReportFinish(String reportId) throws NetworkConnectionException, BadRequestException, ServerErrorException, UnauthorizedException;

    /*
    Place Reporting
     */

    String postPlaceReportMetadata(String placeId, PlaceReportMetadataRestEntity placeReportMetadataRestEntity) throws NetworkConnectionException, BadRequestException, ServerErrorException, UnauthorizedException;

    /**
     * The place report upload is keyed by placeId, the same id postPlaceReportMetadata takes.
     * Completion goes through postReportingFinish with a separate reporting id.
     */
    String postPlaceReportImage(String placeId, String imageTitle, String imageFileName, String imageType, File imageFile) throws NetworkConnectionException, BadRequestException, ServerErrorException, UnauthorizedException;

    boolean postReportingFinish(String reportingId) throws NetworkConnectionException, BadRequestException, ServerErrorException, UnauthorizedException;

    /*
    Device confirmation
     */
    SignUpResultRestEntity signUp(SignUpRestEntity signUpRestEntity) throws NetworkConnectionException, BadRequestException, ServerErrorException, UnauthorizedException;

    /**
     * Takes no arguments and adds RequestDeviceConfirmationException to the four common
     * exceptions. signUp above returns a SignUpResultRestEntity rather than a boolean.
     */
    boolean requestDeviceConfirmation() throws NetworkConnectionException, BadRequestException, ServerErrorException, UnauthorizedException, RequestDeviceConfirmationException;

}
