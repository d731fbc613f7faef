/*
 * Stores sighting entities with the shared file cache. Each sighting is kept in
 * filesDir/sightings/cache_<id>, and the list is kept in cache_ALL_SIGHTINGS.
 */
package com.ixvivik.animaltracker.data.cache;

import android.content.Context;

import com.ixvivik.animaltracker.data.mapper.BaseJsonSerializer;
import com.ixvivik.animaltracker.data.mapper.local.SightingEntityJsonMapper;
import com.ixvivik.animaltracker.data.model.RepositoryConfiguration;
import com.ixvivik.animaltracker.data.model.disk.SightingEntity;
import com.ixvivik.animaltracker.domain.executor.Executor;

public class SightingEntityCache extends EntityCacheBase<SightingEntity>
        implements SightingCache {

    private final SightingEntityJsonMapper serializer;

    public SightingEntityCache(Context context, FileManager fileManager,
                        Executor threadExecutor, RepositoryConfiguration
                                repositoryConfiguration,
                        SightingEntityJsonMapper serializer) {
        super(context, fileManager, threadExecutor, repositoryConfiguration);
        this.serializer = serializer;
    }

    @Override
    protected BaseJsonSerializer<SightingEntity> getSerializer() {
        return serializer;
    }

    @Override
    protected String getEntityDirName() {
        // Also forms the preferences key prefix last_cache_update.sightings, and it is read before
        // this constructor runs, so it must stay a constant.
        return "sightings";
    }

    @Override
    protected String getAllEntitiesFileKey() {
        return "ALL_SIGHTINGS";
    }
}
