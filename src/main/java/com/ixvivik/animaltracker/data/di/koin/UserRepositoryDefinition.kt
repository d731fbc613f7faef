/*
 * Builds UserRepositoryImpl for Koin from the user network API, the feature flag service, the user
 * profile cache, the app setting repository, the log settings manager, and mappers for user
 * profiles and sign-up results.
 */
package com.ixvivik.animaltracker.data.di.koin

import com.ixvivik.animaltracker.data.cache.UserProfileCache
import com.ixvivik.animaltracker.data.device.LogSettingsManager
import com.ixvivik.animaltracker.data.mapper.domain.SignUpResultDataMapper
import com.ixvivik.animaltracker.data.mapper.domain.UserProfileDataMapper
import com.ixvivik.animaltracker.data.net.UserApi
import com.ixvivik.animaltracker.data.repository.UserRepositoryImpl
import com.ixvivik.animaltracker.domain.interactors.users.FeatureFlagService
import com.ixvivik.animaltracker.domain.repository.AppSettingRepository

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of the [UserRepositoryImpl] implementation from the repository module
 */
class UserRepositoryDefinition : Function2<Scope, ParametersHolder, Any> {

    /**
     * AppSettingRepository is requested through its domain interface, so the definition the scope
     * binds to that type is built first if no instance exists yet; the sign-up result mapper is
     * the same type RepositoryDefinition resolves, and the parameters holder is not read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        UserRepositoryImpl(
            scope.get<UserApi>(),
            scope.get<FeatureFlagService>(),
            scope.get<UserProfileCache>(),
            scope.get<AppSettingRepository>(),
            scope.get<LogSettingsManager>(),
            scope.get<UserProfileDataMapper>(),
            scope.get<SignUpResultDataMapper>()
        )

}
