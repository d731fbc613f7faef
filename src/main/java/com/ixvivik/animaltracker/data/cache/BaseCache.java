package com.ixvivik.animaltracker.data.cache;

import com.ixvivik.animaltracker.data.model.disk.LocalEntity;

import java.util.Collection;
import java.util.List;

/**
 *
 * EXPIRATION TIME HANDLING
 * The cache handles the expiration by itself.
 * Expiration is checked via {@link #isExpired()} and {@link #isExpired(String)}. Once an object has expired the
 * cache deletes them all.
 *
 * Cached entities are stored un-encrypted.
 *
 */
public interface BaseCache<ENTITY extends LocalEntity> {

	/**
	 * Gets a single entity.
	 * The method itself is not thread-safe
	 *
	 * @param entityId The entity id to get.
	 */
	ENTITY get(String entityId);

	/**
	 * Gets an {@link List} of {@link LocalEntity}.
	 */
	List<ENTITY> getAll();

	/**
	 * Gets a List of {@link ENTITY}.
	 * The method itself is not thread-safe
	 */
	List<ENTITY> getAllEntities();

	/**
	 * Puts an element into the cache and sets its update time.
	 *
	 * The method itself is not thread-safe. The methods executing this MUST take care of threading
	 *
	 * @return The serialized content of the stored entity
	 */
	String put(ENTITY entity);

	/**
	 *
	 * @param entities A collection to get inserted into the cache.
	 */
	void put(Collection<ENTITY> entities);

	/**
	 * Caches all {@link ENTITY} and sets a global update time.
	 * The method itself is not thread-safe. The methods executing this MUST take care of threading
	 *
	 * @param entities The entities to store
     * @return The serialized content of the stored entities
	 */
	String putGetAllEntities(Collection<ENTITY> entities);

	/**
	 * Checks if an element is currently cached.
	 * The method itself is not thread safe. The methods executing this MUST take care of threading
	 *
	 * @param key An key identifying the entity to be checked.
	 */
	boolean isCached(String key);

	/**
	 * Checks if all {@link ENTITY} is currently cached.
	 * The method itself is not thread safe. The methods executing this MUST take care of threading
	 *
	 */
	boolean isGetAllEntitiesCached();

	/**
	 * Checks if the cache is still valid. Valid means that all cached entries are in the validation period
	 * @return <code>true</code> when entities are considered outdated
	 */
	boolean isExpired();

	/**
	 * Checks if an entity is still valid. Valid means that its expiration is still in the future
	 *
	 * @param key The key of the entity
	 * @return <code>true</code> when entity is considered outdated
	 */
	boolean isExpired(String key);

	/**
	 * Evict every element from the cache.
	 */
	void evictAll();

	/**
	 * Evicts an single element from the cache
	 */
	void remove(String key);
}
