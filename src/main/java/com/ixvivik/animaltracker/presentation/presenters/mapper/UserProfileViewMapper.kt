package com.ixvivik.animaltracker.presentation.presenters.mapper

import com.ixvivik.animaltracker.domain.model.UserProfileDomainModel
import com.ixvivik.animaltracker.presentation.presenters.model.UserProfileMessageViewModel
import com.ixvivik.animaltracker.presentation.presenters.model.UserProfileViewModel

/**
 * Maps the user profile with its user and messages; a logged-out profile keeps a null user, and
 * a null input yields null.
 */
class UserProfileViewMapper : BaseViewMapper<UserProfileDomainModel, UserProfileViewModel>() {

    /**
     * A null profile maps to null rather than to an empty view model.
     */
    override fun transform(domainModel: UserProfileDomainModel?): UserProfileViewModel? {
        return domainModel?.run {
            UserProfileViewModel(
                user?.let { UserProfileViewModel.UserViewModel(it.id, it.firstName, it.lastName, it.email) },
                messages.map {
                    // Each message's type string goes through Type.fromString; title, text and
                    // action fields pass unchanged and the list order is kept.
                    UserProfileMessageViewModel(
                        it.title,
                        UserProfileMessageViewModel.Type.fromString(it.type),
                        it.message,
                        it.actionButton,
                        it.actionUrl
                    )
                }
            )
        }
    }

}
