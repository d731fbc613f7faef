/*
 * Loads the signed-in user's profile from the user API or from a local profile cache, and passes
 * login, sign-up and password-change calls through to the API. A network load activates the
 * returned feature flags. It then either replaces the cached profile with the returned user or
 * clears the cache when no user comes back. A network connection failure falls back to the cache.
 * On both paths, app settings are evicted when there is no user or the private-animal flag is
 * inactive. isLoggedIn reads only the cache.
 */
package com.ixvivik.animaltracker.data.repository

import com.ixvivik.animaltracker.data.cache.UserProfileCache
import com.ixvivik.animaltracker.data.device.LogSettingsManager
import com.ixvivik.animaltracker.data.exception.BadRequestException
import com.ixvivik.animaltracker.data.exception.NetworkConnectionException
import com.ixvivik.animaltracker.data.exception.ServerErrorException
import com.ixvivik.animaltracker.data.exception.UnauthorizedException
import com.ixvivik.animaltracker.data.mapper.domain.SignUpResultDataMapper
import com.ixvivik.animaltracker.data.mapper.domain.UserProfileDataMapper
import com.ixvivik.animaltracker.data.model.disk.SignUpResultEntity
import com.ixvivik.animaltracker.data.model.disk.UserProfileEntity
import com.ixvivik.animaltracker.data.model.disk.UserProfileMessageEntity
import com.ixvivik.animaltracker.data.model.net.v1_0.SignUpRestEntity
import com.ixvivik.animaltracker.data.model.net.v3_0.map
import com.ixvivik.animaltracker.data.net.UserApi
import com.ixvivik.animaltracker.domain.exceptions.TwoFactorAuthInvalidCodeException
import com.ixvivik.animaltracker.domain.exceptions.TwoFactorAuthRequiredException
import com.ixvivik.animaltracker.domain.interactors.users.FeatureFlagService
import com.ixvivik.animaltracker.domain.model.SignUpResultDomainModel
import com.ixvivik.animaltracker.domain.model.UserProfileDomainModel
import com.ixvivik.animaltracker.domain.repository.AppSettingRepository
import com.ixvivik.animaltracker.domain.repository.UserRepository

class UserRepositoryImpl(private val userApi: UserApi,
                         private val featureFlagService: FeatureFlagService,
                         private val userProfileCache: UserProfileCache,
                         private val appSettingRepository: AppSettingRepository,
                         private val logSettingsManager: LogSettingsManager,
                         private val userProfileDataMapper: UserProfileDataMapper,
                         private val signUpResultDataMapper: SignUpResultDataMapper) : UserRepository {

    /**
     * Only the first cached entity is used. With an empty cache the mapper receives null and
     * feature flags are not restored. Otherwise the flags are restored before returning, so later
     * isActive checks see the cached state.
     */
    private fun loadFromCache(): UserProfileDomainModel {
        var userProfile: UserProfileEntity? = null

        val allUserProfiles = userProfileCache.allEntities
        if (allUserProfiles.isNotEmpty()) {
            featureFlagService.restore()
            userProfile = allUserProfiles[0]
        }

        return userProfileDataMapper.into(userProfile)
    }

    @Throws(BadRequestException::class, ServerErrorException::class, UnauthorizedException::class)
    override fun loadProfile(cached: Boolean): UserProfileDomainModel {
        val userProfile = if (cached) {
            loadFromCache()
        } else {
            try {
                val profileResponse = userApi.loadProfile()
                // Features whose map() returns null are dropped. Flags are activated before the
                // user is read, even when the response has no user.
                featureFlagService.activate(profileResponse.features.mapNotNull { it.map() }.toSet())

                val userEntity = profileResponse.user?.let {
                    UserProfileEntity.builder()
                            .setId(it.id)
                            .setFirstName(it.firstName)
                            .setLastName(it.lastName)
                            .setEmail(it.email)
                            .setMessages(profileResponse.messages
                                    .map { UserProfileMessageEntity(it.title, it.type, it.message, it.actionButton, it.actionUrl) })
                            .build()
                }

                // When the response has no user, result stays null and the cache is evicted, so a
                // later loadFromCache finds no profile.
                val result = userEntity?.let { userProfileCache.putGetAllEntities(setOf(it)) }
                if (result == null)
                    userProfileCache.evictAll()

                userProfileDataMapper.into(userEntity)
            } catch (e: NetworkConnectionException) {
                loadFromCache()
            }
        }

        // Clear app configuration cache if the user is logged out, or if
        // the user doesn't have access to private animals
        if (userProfile.user == null ||
                !featureFlagService.isActive(FeatureFlagService.AnimaltrackerFeature.PrivateAnimalAccess)) {
            // On the cached path, the flag checked here is the one restored by loadFromCache; with
            // an empty cache nothing was restored beforehand.
            appSettingRepository.evict()
        }

        return userProfile
    }

    override fun isLoggedIn(): Boolean {
        // Makes no network call, but restores feature flags as a side effect whenever a profile is
        // cached.
        return loadFromCache().isLoggedIn
    }

    @Throws(BadRequestException::class, NetworkConnectionException::class, ServerErrorException::class,
            UnauthorizedException::class, TwoFactorAuthInvalidCodeException::class,
            TwoFactorAuthRequiredException::class)
    override fun login(email: String, password: String, twoFactorAuthCode: String?): Boolean {
        // The installation id is reset before the API call, so it is reset even when login throws,
        // for example on a two-factor error.
        logSettingsManager.resetInstallationId()
        return userApi.login(email, password, twoFactorAuthCode)
    }

    @Throws(BadRequestException::class, NetworkConnectionException::class, ServerErrorException::class,
            UnauthorizedException::class)
    override fun signUp(email: String, password: String, firstName: String, lastName: String): SignUpResultDomainModel {
        // The REST result's success and errors are wrapped in a SignUpResultEntity so the mapper
        // can build the domain model. Nothing is written to the profile cache.
        val signUpResult = userApi.signUp(SignUpRestEntity(email, password, firstName, lastName))
        return signUpResultDataMapper.into(SignUpResultEntity(signUpResult.success, signUpResult.errors))
    }

    @Throws(BadRequestException::class, NetworkConnectionException::class, ServerErrorException::class,
            UnauthorizedException::class)
    /**
     * Returns whatever the API call returns and leaves the cache and app settings untouched.
     */
    override fun changePassword(currentPassword: String, password: String) =
        userApi.changePassword(currentPassword, password)
}
