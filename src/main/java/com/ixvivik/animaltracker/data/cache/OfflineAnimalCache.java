package com.ixvivik.animaltracker.data.cache;

import com.ixvivik.animaltracker.data.model.disk.AnimalEntity;

/**
 * A Cache used to store animals offline
 *
 * Special design contract type - a cache, which is NOT used as cache, but as local DB :-)
 */
public interface OfflineAnimalCache extends BaseCache<AnimalEntity> {
    /**
     * Puts the given animal into cache.
     *
     * @param animalId The id to identify the animal
     * @param animal The animal to store in cache
     */
    void putAnimal(String animalId, String animal);

    /**
     * Puts a list of animals into cache.
     *
     * @param animals The list of animals to store in cache
     */
    void putAllAnimals(String animals);
}
