/*
 * Stores animals, their species and images, and places in a Room database, converting domain
 * models into Room entities when saving and back through the two mappers when loading. Species are
 * loaded by a separate query and matched to animals in memory by specie id. Saving writes species
 * before animals and images, and every delete path removes images before animals and species last.
 * Clean-up keeps only the animals in a given id set, then drops species no stored animal still
 * references.
 */
package com.ixvivik.animaltracker.data.room.datastore

import com.ixvivik.animaltracker.data.repository.datastore.RoomDataStore
import com.ixvivik.animaltracker.data.room.dao.AnimalDao
import com.ixvivik.animaltracker.data.room.dao.AnimalImageDao
import com.ixvivik.animaltracker.data.room.dao.PlaceDao
import com.ixvivik.animaltracker.data.room.dao.SpecieDao
import com.ixvivik.animaltracker.data.room.database.AppDatabase
import com.ixvivik.animaltracker.data.room.entity.Animal
import com.ixvivik.animaltracker.data.room.entity.AnimalImage
import com.ixvivik.animaltracker.data.room.entity.Location
import com.ixvivik.animaltracker.data.room.entity.Place
import com.ixvivik.animaltracker.data.room.entity.Specie
import com.ixvivik.animaltracker.data.room.mapper.AnimalRoomMapper
import com.ixvivik.animaltracker.data.room.mapper.PlaceRoomMapper
import com.ixvivik.animaltracker.domain.model.AnimalDomainModel
import com.ixvivik.animaltracker.domain.model.PlaceDomainModel
import java.util.UUID
import javax.inject.Inject
import mu.KLogger
import mu.KotlinLogging

internal class RoomLocalDataStoreImpl @Inject constructor(
    db: AppDatabase,
    private val animalRoomMapper: AnimalRoomMapper,
    private val placeRoomMapper: PlaceRoomMapper
) : RoomDataStore {

    private val logger: KLogger = KotlinLogging.logger {  }

    private val animalDao: AnimalDao = db.animalDao()
    private val specieDao: SpecieDao = db.specieDao()
    private val animalImageDao: AnimalImageDao = db.animalImageDao()
    private val placeDao: PlaceDao = db.placeDao()

    override suspend fun saveAnimals(animals: List<AnimalDomainModel>) {
        // Keeps one specie per id, the last one seen, so ten animals sharing specie "s1" cause a
        // single save; a specie with a null id throws at the !! below.
        val species = animals.mapNotNull { it.specie }.associateBy { it.id }.values
        species.forEach {
            // Species are written first, so each animal saved next refers by specieId to a stored
            // row.
            specieDao.save(Specie(
                it.id!!, it.name, it.latinName, it.iconUrl, it.iconInactiveUrl, it.iconLostUrl,
                it.contentUrl, it.imageUrl, it.isProtectedSpecie, it.publicAnimalCount
            ))
        }

        animals.forEach {
            // An animal with a null id throws here, before any of its images are saved.
            animalDao.save(Animal(
                it.id!!, it.specie?.id, it.name, it.contentUrl, it.imageUrl,
                it.lastLocation?.let { location ->
                    Location(location.id ?: UUID.randomUUID().toString(), location.timestamp, location.latitude, location.longitude)
                },
                it.isFavorite, it.isPrivateAnimal, it.isHighlighted, it.ringId, it.distance24hMeters,
                it.socialUrl
            ))

            // Images without an id also get a random UUID and are linked to the animal by its id.
            it.images?.forEach { image ->
                animalImageDao.save(AnimalImage(
                    image.id ?: UUID.randomUUID().toString(),
                    it.id!!, image.title, image.description, image.imageUrl, image.thumbUrl
                ))
            }
        }
    }

    override fun loadAnimals(): List<AnimalDomainModel> {
        val animals = animalDao.getAnimalsWithImages()
        // One query fetches all distinct species; animals with a null specieId, or one not found,
        // are mapped with a null specie.
        val species = specieDao.findByIds(animals.mapNotNull { it.animal.specieId }.toSet()).associateBy { it.id }

        val domainModels = animals.map { animalRoomMapper.into(it, species[it.animal.specieId]) }
        logger.debug { "load-animals-summary from and only room: ${domainModels.size} animals loaded." }
        return domainModels
    }

    override fun loadAnimals(ids: Set<String>): Collection<AnimalDomainModel> {
        val animals = animalDao.findByIds(ids)
        val species = specieDao.findByIds(animals.mapNotNull { it.animal.specieId }.toSet()).associateBy { it.id }

        return animals.map { animalRoomMapper.into(it, species[it.animal.specieId]) }
    }

    override fun loadAnimal(animalId: String): AnimalDomainModel? {
        val animal = animalDao.getAnimalsWithImages(animalId)
        return animal?.let {
            // The specie lookup runs only when the animal exists and has a specieId.
            val specie = it.animal.specieId?.let { id -> specieDao.findById(id) }
            animalRoomMapper.into(it, specie)
        } ?: run {
            logger.warn { "Requested an animal by unknown ID '$animalId'" }
            null
        }
    }

    override fun cleanUpAnimalsNotIn(animalIds: Set<String>): Boolean {
        val persistedAnimals = animalDao.findAllIds()
        // Set difference: with an empty animalIds every stored animal is removed.
        val animalsNotToBeThere = persistedAnimals - animalIds

        // Ids are deleted in batches of 500, e.g. 1200 stale ids give batches of 500, 500 and 200;
        // each entry in the result adds that batch's image rows to its animal rows.
        val animalRowsDeleted = animalsNotToBeThere.chunked(500).map { chunked ->
            val animalImageRowsDeleted = animalImageDao.deleteIn(chunked.toSet())
            val animalRowsDeleted = animalDao.deleteIn(chunked.toSet())

            animalImageRowsDeleted + animalRowsDeleted
        }

        // This check runs after the animal deletes, so a specie whose only animals were just
        // removed counts as unused.
        val persistedSpecies = specieDao.findAllIds()
        val speciesStillInUse = animalDao.getAllSpecieIds()
        val speciesNotToBeThere = persistedSpecies - speciesStillInUse

        val speciesRowsDeleted = speciesNotToBeThere.chunked(500).map { specieDao.deleteIn(it.toSet()) }

        logger.debug("clean-up-summary: ${animalsNotToBeThere.size} animals should be deleted! I deleted $animalRowsDeleted animals and $speciesRowsDeleted species.")

        // True when any batch deleted at least one row; an empty list of batches counts as false.
        return animalRowsDeleted.any { it > 0 } || speciesRowsDeleted.any { it > 0 }
    }

    override fun clearAllAnimals(): Boolean {
        // Images go first, then animals, then species, matching the child-before-parent order used
        // in clean-up.
        val animalImageRowsDeleted = animalImageDao.deleteAll()
        val animalRowsDeleted = animalDao.deleteAll()
        val speciesRowsDeleted = specieDao.deleteAll()
        logger.debug("clear-all-animals-summary: deleted $animalImageRowsDeleted animal-images, $animalRowsDeleted animals, $speciesRowsDeleted species")
        return animalImageRowsDeleted > 0 || animalRowsDeleted > 0 || speciesRowsDeleted > 0
    }

    override suspend fun savePlaces(places: List<PlaceDomainModel>) {
        places.forEach {
            placeDao.save(Place(
                it.id, it.placeType, it.placeTypeTitle, it.latitude, it.longitude, it.radiusM,
                it.title, it.iconUrl, it.contentUrl, it.instructions, it.socialUrl,
                it.animalIds.joinToString(separator = ",")
            ))
        }
    }

    override fun loadPlaces(): List<PlaceDomainModel> {
        val places = placeDao.findAll().map { placeRoomMapper.into(it) }
        logger.debug { "load-places-summary from and only room: ${places.size} places loaded." }
        return places
    }

    override fun clearAllPlaces(): Boolean {
        val placeRowsDeleted = placeDao.deleteAll()
        logger.debug("clear-all-places-summary: deleted $placeRowsDeleted places")
        // True only when at least one place row was deleted.
        return placeRowsDeleted > 0
    }
}
