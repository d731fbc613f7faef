package com.ixvivik.animaltracker.data.cache;

import android.content.Context;

import com.ixvivik.animaltracker.data.executor.ThreadExecutor;
import com.ixvivik.animaltracker.data.mapper.BaseJsonSerializer;
import com.ixvivik.animaltracker.data.mapper.local.AnimalEntityJsonMapper;
import com.ixvivik.animaltracker.data.model.RepositoryConfiguration;
import com.ixvivik.animaltracker.data.model.disk.AnimalEntity;

import java.io.File;

/**
 * {@link OfflineAnimalCache} implementation for retrieving and caching data.
 */
public class OfflineAnimalEntityCache extends EntityCacheBase<AnimalEntity> implements OfflineAnimalCache {

    /**
     * Relative directory under the cache root; kept apart from the track cache's directory so
     * animal files and track files never share a folder.
     */
    private static final String ENTITY_DIR_NAME = "offline/animals";

    /**
     * File key for the single file holding the whole animal list; it must not collide with any
     * animal id, since per-animal files are built from the id.
     */
    private static final String ALL_ANIMALS_CACHE_FILE_KEY = "OFFLINE_ALL_ANIMALS";

    private final AnimalEntityJsonMapper mSerializer;

    /**
     * Constructor of the class.
     *
     * @param context         A
     *                        {@link Context}.
     * @param fileManager     A
     *                        {@link FileManager}.
     * @param threadExecutor  The executor holding the caching thread
     * @param serializer      The serializer to use for caching (deserializes to the corresponding {@link AnimalEntity}
     * @param repositoryConfig The configuration for the underlying data repository.
     */
    public OfflineAnimalEntityCache(final Context context, final FileManager fileManager, final ThreadExecutor threadExecutor,
                                    final RepositoryConfiguration repositoryConfig, final AnimalEntityJsonMapper serializer) {
        super(context, fileManager, threadExecutor, repositoryConfig);
        mSerializer = serializer;
    }

    @Override
    protected BaseJsonSerializer<AnimalEntity> getSerializer() {
        return mSerializer;
    }

    @Override
    protected String getAllEntitiesFileKey() {
        return ALL_ANIMALS_CACHE_FILE_KEY;
    }

    @Override
    protected String getEntityDirName() {
        return ENTITY_DIR_NAME;
    }

    @Override
    public void putAnimal(String animalId, String animal) {
        if (animal != null) {
            // A null animal is ignored rather than written, so an existing file for this id is
            // left untouched.
            final File userEntityFile = buildFile(animalId);
            writeCacheAndSetUpdateTime(animal, userEntityFile, animalId);
        }
    }

    @Override
    public void putAllAnimals(String animals) {
        if (animals != null) {
            // The list goes into one file named by the all-entities key, separate from the per-id
            // files written by putAnimal.
            final File userEntityFile = buildFile(getAllEntitiesFileKey());
            // Unlike putAnimal, no id is passed, so the update time is recorded without a
            // per-animal key.
            writeCacheAndSetUpdateTime(animals, userEntityFile);
        }
    }
}
