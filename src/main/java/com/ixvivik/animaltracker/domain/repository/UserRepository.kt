/*
 * Contract for user accounts: sign-up, password change, login with optional two-factor code, login
 * state and profile loading, mostly declaring BaseCheckedException.
 */
package com.ixvivik.animaltracker.domain.repository

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException
import com.ixvivik.animaltracker.domain.exceptions.TwoFactorAuthInvalidCodeException
import com.ixvivik.animaltracker.domain.exceptions.TwoFactorAuthRequiredException
import com.ixvivik.animaltracker.domain.model.SignUpResultDomainModel
import com.ixvivik.animaltracker.domain.model.UserProfileDomainModel

interface UserRepository {

  @Throws(BaseCheckedException::class)
  fun signUp(email: String, password: String, firstName: String, lastName: String): SignUpResultDomainModel?

  @Throws(BaseCheckedException::class)
  fun changePassword(currentPassword: String, password: String)

  /**
   * Login also declares the two-factor exceptions, so callers must handle both a required code and
   * an invalid one.
   */
  @Throws(
          BaseCheckedException::class,
          TwoFactorAuthRequiredException::class,
          TwoFactorAuthInvalidCodeException::class
  )
  /**
   * The two-factor code is nullable, letting a first attempt go without one.
   */
  fun login(email: String, password: String, twoFactorAuthCode: String?): Boolean

  /**
   * Declares no checked exceptions, unlike the other members.
   */
  fun isLoggedIn(): Boolean

  @Throws(BaseCheckedException::class)
  fun loadProfile(cached: Boolean): UserProfileDomainModel
}
