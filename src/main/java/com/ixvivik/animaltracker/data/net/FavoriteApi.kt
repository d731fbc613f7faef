package com.ixvivik.animaltracker.data.net

import com.ixvivik.animaltracker.data.exception.BadRequestException
import com.ixvivik.animaltracker.data.exception.NetworkConnectionException
import com.ixvivik.animaltracker.data.exception.ServerErrorException
import com.ixvivik.animaltracker.data.exception.UnauthorizedException
import com.ixvivik.animaltracker.data.model.net.v1_0.PostBulkFavoriteRestEntity
import com.ixvivik.animaltracker.data.model.net.v1_0.PostSingleFavoriteRestEntity

/**
 * Methods to synchronize favorites with the remote server
 */
interface FavoriteApi {

    /**
     * Sends a new favorite for one specific user
     */
    @Throws(NetworkConnectionException::class, ServerErrorException::class, BadRequestException::class,
            UnauthorizedException::class)
    /**
     * Uploads a single favorite; any of the declared exceptions means it was not confirmed as
     * stored.
     */
    fun postFavorite(content: PostSingleFavoriteRestEntity)

    /**
     * Sends all new favorites for one specific user at once
     */
    @Throws(NetworkConnectionException::class, ServerErrorException::class, BadRequestException::class,
            UnauthorizedException::class)
    /**
     * Sends many favorites in one request instead of repeated postFavorite calls.
     */
    fun postFavorites(content: PostBulkFavoriteRestEntity)

    /**
     * Deletes a favorite for one specific user
     */
    @Throws(NetworkConnectionException::class, ServerErrorException::class, BadRequestException::class,
            UnauthorizedException::class)
    /**
     * Removes a favorite by its id; failures surface as the declared exceptions rather than a
     * return value.
     */
    fun deleteFavorite(favoriteId: String)
}
