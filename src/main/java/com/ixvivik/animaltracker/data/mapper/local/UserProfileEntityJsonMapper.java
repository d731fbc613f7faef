/*
 * Binds the shared JSON serializer base to UserProfileEntity, passing its class token to the
 * superclass constructor.
 */
package com.ixvivik.animaltracker.data.mapper.local;

import com.ixvivik.animaltracker.data.mapper.BaseJsonSerializer;
import com.ixvivik.animaltracker.data.model.disk.UserProfileEntity;

public class UserProfileEntityJsonMapper extends BaseJsonSerializer<UserProfileEntity> {

    public UserProfileEntityJsonMapper() {
        super(UserProfileEntity.class);
    }
}
