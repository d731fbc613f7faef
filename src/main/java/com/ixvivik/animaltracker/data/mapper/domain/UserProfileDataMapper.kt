package com.ixvivik.animaltracker.data.mapper.domain

import com.ixvivik.animaltracker.data.model.disk.UserProfileEntity
import com.ixvivik.animaltracker.domain.model.UserProfileDomainModel
import com.ixvivik.animaltracker.domain.model.UserProfileMessageDomainModel

/**
 * Maps the stored profile to the domain; no stored profile (null) gives the logged-out profile,
 * which has no user and no messages.
 */
class UserProfileDataMapper {

    fun into(entity: UserProfileEntity?): UserProfileDomainModel =
        UserProfileDomainModel(
            user = entity?.run {
                // Inside run, id and the names refer to the entity's properties. The whole block
                // yields null when the entity is null.
                UserProfileDomainModel.UserDomainModel(
                    id = id,
                    firstName = firstName,
                    lastName = lastName,
                    email = email
                )
            },
            messages = entity?.messages?.map {
                // A stored profile whose messages are null also gives an empty list.
                UserProfileMessageDomainModel(
                    title = it.title,
                    type = it.type,
                    message = it.message,
                    actionButton = it.actionButton,
                    actionUrl = it.actionUrl
                )
            } ?: emptyList()
        )
}
