/*
 * Exception with no message or cause, so a catcher can tell it apart only by its type.
 */
package com.ixvivik.animaltracker.domain.exceptions

class TwoFactorAuthInvalidCodeException : Exception()
