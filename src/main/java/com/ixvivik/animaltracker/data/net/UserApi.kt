package com.ixvivik.animaltracker.data.net

import com.ixvivik.animaltracker.data.exception.BadRequestException
import com.ixvivik.animaltracker.data.exception.NetworkConnectionException
import com.ixvivik.animaltracker.data.exception.ServerErrorException
import com.ixvivik.animaltracker.data.exception.UnauthorizedException
import com.ixvivik.animaltracker.data.model.net.v1_0.DeviceWrapperRestEntity
import com.ixvivik.animaltracker.data.model.net.v1_0.SignUpRestEntity
import com.ixvivik.animaltracker.data.model.net.v1_0.SignUpResultRestEntity
import com.ixvivik.animaltracker.data.model.net.v3_0.UserProfileRestEntity
import com.ixvivik.animaltracker.domain.exceptions.TwoFactorAuthInvalidCodeException
import com.ixvivik.animaltracker.domain.exceptions.TwoFactorAuthRequiredException
import java.io.IOException

/**
 * Methods to load and update user information
 */
interface UserApi {

    /**
     * @return true, if the application has a logged in user.
     */
    @Throws(NetworkConnectionException::class, BadRequestException::class, ServerErrorException::class,
            UnauthorizedException::class, IOException::class)
    /**
     * May throw IOException in addition to the network and server exceptions declared by the other
     * calls.
     */
    fun health(): Boolean

    /**
     * @return the logged in users profile with all fields, settings and projects
     */
    @Throws(NetworkConnectionException::class, BadRequestException::class, ServerErrorException::class,
            UnauthorizedException::class)
    /**
     * Loads the full v3_0 profile, whose nested user object requires id, names and email to be
     * present.
     */
    fun loadProfile(): UserProfileRestEntity

    /**
     * Sends the cloud messaging registration information to the server
     */
    @Throws(NetworkConnectionException::class, BadRequestException::class, ServerErrorException::class,
            UnauthorizedException::class)
    /**
     * Registers this device for push messages with the server.
     */
    fun postCloudMessagingRegistration(device: DeviceWrapperRestEntity)

    /**
     * Creates a new account
     */
    @Throws(NetworkConnectionException::class, BadRequestException::class, ServerErrorException::class,
            UnauthorizedException::class)
    /**
     * Returns the server's sign-up result rather than a boolean.
     */
    fun signUp(signUp: SignUpRestEntity): SignUpResultRestEntity

    /**
     * Changes the logged in user's password; a wrong current password is a BadRequestException.
     */
    @Throws(NetworkConnectionException::class, BadRequestException::class, ServerErrorException::class,
            UnauthorizedException::class)
    fun changePassword(currentPassword: String, password: String)

    /**
     * Issues a login and loads or creates a token if successful.
     * @return true if the call was successful
     * @throws TwoFactorAuthInvalidCodeException
     * @throws TwoFactorAuthRequiredException
     */
    @Throws(NetworkConnectionException::class, BadRequestException::class, ServerErrorException::class,
            UnauthorizedException::class, TwoFactorAuthRequiredException::class,
            TwoFactorAuthInvalidCodeException::class)
    /**
     * Pass null for twoFactorAuthCode on a first attempt; TwoFactorAuthRequiredException then
     * signals that a code is needed, and TwoFactorAuthInvalidCodeException that the sent code was
     * rejected.
     */
    fun login(email: String, password: String, twoFactorAuthCode: String?): Boolean
}
