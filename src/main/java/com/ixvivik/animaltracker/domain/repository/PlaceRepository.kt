package com.ixvivik.animaltracker.domain.repository

import com.ixvivik.animaltracker.data.exception.BadRequestException
import com.ixvivik.animaltracker.data.exception.NetworkConnectionException
import com.ixvivik.animaltracker.data.exception.ServerErrorException
import com.ixvivik.animaltracker.data.exception.UnauthorizedException
import com.ixvivik.animaltracker.domain.model.PlaceDomainModel

/**
 * Interface for a repository which manages [PlaceDomainModel]
 */
interface PlaceRepository {

  /**
   * Returns all places stored
   * @param async indicates whether the event gets send on the ui or async thread
   * @return all stored places
   */
  fun getAllPlaces(async: Boolean): Collection<PlaceDomainModel>

  /**
   * Indicates whether at least one place exists
   * @return true if one or more places exist
   */
  fun hasPlaces(): Boolean

  /**
   * Resolves a [PlaceDomainModel] by a given id
   * @param placeId id which wanted [PlaceDomainModel] has
   * @return if [PlaceDomainModel] with given id was found return exactly this one otherwise return null
   */
  @Throws(
          BadRequestException::class,
          NetworkConnectionException::class,
          ServerErrorException::class,
          UnauthorizedException::class
  )
  /**
   * Null means no place has this id; network, auth, server and request failures throw instead of
   * returning null.
   */
  fun getPlace(placeId: String): PlaceDomainModel?
}
