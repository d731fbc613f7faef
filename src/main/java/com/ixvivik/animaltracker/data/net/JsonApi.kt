/*
 * Declares a generic loader for JSON:API resources that returns a JsonApiResponse wrapping a list
 * of BaseRestEntity subtypes. The getEntity overloads differ by version and optional query
 * parameters, with a default method that forwards to the two-parameter form. getTracksForAnimals
 * loads entities for a list of animal ids.
 */
package com.ixvivik.animaltracker.data.net

import com.birbit.jsonapi.JsonApiResponse
import com.ixvivik.animaltracker.data.exception.BadRequestException
import com.ixvivik.animaltracker.data.exception.NetworkConnectionException
import com.ixvivik.animaltracker.data.exception.ServerErrorException
import com.ixvivik.animaltracker.data.exception.UnauthorizedException
import com.ixvivik.animaltracker.data.model.net.v1_0.BaseRestEntity

/**
 * Method to load any JSON:API entity
 */
interface JsonApi {

    /**
     * Loads an entity without query parameters
     */
    @Throws(NetworkConnectionException::class, BadRequestException::class, ServerErrorException::class,
            UnauthorizedException::class)
    /**
     * The null argument cannot be a String, so this call resolves to the two-parameter overload
     * rather than the versioned one.
     */
    fun <REST_ENTITY: BaseRestEntity> getEntity(
            entityNameForPath: String
    ): JsonApiResponse<List<REST_ENTITY>> = getEntity<REST_ENTITY>(entityNameForPath, null)

    /**
     * Loads an entity with the provided queryParams
     */
    @Throws(NetworkConnectionException::class, BadRequestException::class, ServerErrorException::class,
            UnauthorizedException::class)
    fun <REST_ENTITY: BaseRestEntity> getEntity(
            entityNameForPath: String, queryParams: Map<String, String>? = null
    ): JsonApiResponse<List<REST_ENTITY>>

    /**
     * Loads an entity with the provided queryParams
     */
    @Throws(NetworkConnectionException::class, BadRequestException::class, ServerErrorException::class,
            UnauthorizedException::class)
    /**
     * A call with two String arguments resolves here, not to the queryParams form, since a second
     * String argument cannot be a Map.
     */
    fun <REST_ENTITY: BaseRestEntity> getEntity(
            version: String, entityNameForPath: String, queryParams: Map<String, String>? = null
    ): JsonApiResponse<List<REST_ENTITY>>

    @Throws(NetworkConnectionException::class, BadRequestException::class, ServerErrorException::class,
            UnauthorizedException::class)
    fun <REST_ENTITY: BaseRestEntity> getTracksForAnimals(
        animalIds: List<String>
    ): JsonApiResponse<List<REST_ENTITY>>
}
