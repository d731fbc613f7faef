/*
 * Fixes the cache contract to user profile entities.
 */
package com.ixvivik.animaltracker.data.cache;

import com.ixvivik.animaltracker.data.model.disk.UserProfileEntity;

public interface UserProfileCache extends BaseCache<UserProfileEntity> {
}
