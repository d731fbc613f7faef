/*
 * Builds an animal domain model from a stored animal with its images plus an optional species row,
 * handing the species, last location and images to the three injected mappers. The communication
 * status comes from the last location's timestamp, and an animal with no last location is logged
 * and marked LOST.
 */
package com.ixvivik.animaltracker.data.room.mapper

import com.ixvivik.animaltracker.data.room.entity.AnimalWithImages
import com.ixvivik.animaltracker.data.room.entity.Specie
import com.ixvivik.animaltracker.domain.model.AnimalCommunicationStatus
import com.ixvivik.animaltracker.domain.model.AnimalDomainModel
import mu.KotlinLogging

internal class AnimalRoomMapper(
    private val locationRoomMapper: LocationRoomMapper,
    private val specieRoomMapper: SpecieRoomMapper,
    private val animalImageRoomMapper: AnimalImageRoomMapper
) {

    val logger = KotlinLogging.logger {  }

    /**
     * specie may be null, in which case the species mapper returns null and the model is built
     * without a species.
     */
    fun into(animalWithImages: AnimalWithImages, specie: Specie?): AnimalDomainModel {
        val animal = animalWithImages.animal
        val specieDomainModel = specieRoomMapper.into(specie)
        val locationDomainModel = locationRoomMapper.into(animal.lastLocation)
        if (locationDomainModel == null) {
            logger.warn { "animal w/o last-location: $animalWithImages"}
        }

        val imagesDomainModel = animalImageRoomMapper.into(animalWithImages.images)

        // With no location there is no timestamp to judge, so the status falls back to LOST and
        // fromLastSeenTimestamp is not called.
        val animalCommunicationStatus = locationDomainModel
            ?.let { AnimalCommunicationStatus.fromLastSeenTimestamp(it.timestamp) }
            ?: AnimalCommunicationStatus.LOST

        return AnimalDomainModel.builder()
            .setId(animal.id)
            .setName(animal.name)
            .setLastLocation(locationDomainModel)
            .setContentUrl(animal.contentUrl)
            .setImageUrl(animal.imageUrl)
            .setSpecie(specieDomainModel)
            .setRingId(animal.ringId)
            .setDistance24hMeters(animal.distance24hMeters)
            .setAnimalCommunicationStatus(animalCommunicationStatus)
            .setImages(imagesDomainModel)
            .setSocialUrl(animal.socialUrl)
            .setPrivateAnimal(animal.privateAnimal)
            .setHighlighted(animal.highlighted)
            .build()
    }
}
