/*
 * Turns a user profile received from the REST layer into the on-disk profile model. It copies each
 * scalar field one to one and rebuilds the nested message list. It plugs into BaseRestDataMapper
 * by overriding transform and mapIncluded, and mapIncluded contributes nothing for this type.
 */
package com.ixvivik.animaltracker.data.mapper.net.v1_0;

import com.birbit.jsonapi.JsonApiResponse;
import com.ixvivik.animaltracker.data.mapper.BaseRestDataMapper;
import com.ixvivik.animaltracker.data.model.disk.UserProfileEntity;
import com.ixvivik.animaltracker.data.model.disk.UserProfileMessageEntity;
import com.ixvivik.animaltracker.data.model.net.v1_0.UserProfileRestEntity;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class UserProfileRestMapper extends BaseRestDataMapper<UserProfileRestEntity, UserProfileEntity> {

    @Override
    public UserProfileEntity transform(UserProfileRestEntity userProfileRestEntity) {
        // A null input yields null rather than an empty profile, so callers must check the result.
        // A null message list becomes an empty mutable list, so the built profile always gets a
        // non-null list. Each message is copied into a UserProfileMessageEntity by passing title,
        // type, message, action button and action URL, in that constructor order.
        return userProfileRestEntity != null ?
                UserProfileEntity.builder()
                        .setId(userProfileRestEntity.id)
                        .setFirstName(userProfileRestEntity.firstName)
                        .setLastName(userProfileRestEntity.lastName)
                        .setEmail(userProfileRestEntity.email)
                        .setHasPrivateAnimalAccess(userProfileRestEntity.hasPrivateAnimalAccess)
                        .setDeviceConfirmed(userProfileRestEntity.isDeviceConfirmed)
                        .setHasUnconfirmedDevices(userProfileRestEntity.hasUnconfirmedDevices)
                        .setMessages(userProfileRestEntity.messages == null ? new ArrayList<>() :
                                StreamSupport.stream(userProfileRestEntity.messages)
                                        .map(message -> new UserProfileMessageEntity(
                                                message.getTitle(),
                                                message.getType(),
                                                message.getMessage(),
                                                message.getActionButton(),
                                                message.getActionUrl()
                                        ))
                                        .collect(Collectors.toList()))
                        .build() : null;
    }

    /**
     * Leaves the response's included resources unread and hands back the profile built by
     * transform unchanged.
     */
    @Override
    protected UserProfileEntity mapIncluded(UserProfileEntity result, UserProfileRestEntity itemForType, JsonApiResponse<List<UserProfileRestEntity>> response) {
        // No used types for included
        return result;
    }
}
