/*
 * Stores user profile entities with the shared file cache. Each profile goes to
 * filesDir/userProfiles/cache_<id>, and the full list goes to cache_ALL_USER_PROFILES.
 */
package com.ixvivik.animaltracker.data.cache;

import android.content.Context;

import com.ixvivik.animaltracker.data.mapper.BaseJsonSerializer;
import com.ixvivik.animaltracker.data.mapper.local.UserProfileEntityJsonMapper;
import com.ixvivik.animaltracker.data.model.RepositoryConfiguration;
import com.ixvivik.animaltracker.data.model.disk.UserProfileEntity;
import com.ixvivik.animaltracker.domain.executor.Executor;

public class UserProfileEntityCache extends EntityCacheBase<UserProfileEntity>
        implements UserProfileCache {

    private final UserProfileEntityJsonMapper serializer;

    public UserProfileEntityCache(Context context, FileManager fileManager,
                           Executor threadExecutor, RepositoryConfiguration
                                   repositoryConfiguration,
                           UserProfileEntityJsonMapper serializer) {
        super(context, fileManager, threadExecutor, repositoryConfiguration);
        this.serializer = serializer;
    }

    @Override
    protected BaseJsonSerializer<UserProfileEntity> getSerializer() {
        return serializer;
    }

    @Override
    protected String getEntityDirName() {
        // Used both as the folder name and inside the preferences keys, and it is read from
        // base-class field initializers, so it must not depend on instance fields.
        return "userProfiles";
    }

    @Override
    protected String getAllEntitiesFileKey() {
        return "ALL_USER_PROFILES";
    }
}
