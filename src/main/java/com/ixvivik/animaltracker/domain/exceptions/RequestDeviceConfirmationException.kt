/*
 * Exception that carries an optional errorMessage, null by default, kept apart from Exception's
 * own message.
 */
package com.ixvivik.animaltracker.domain.exceptions

class RequestDeviceConfirmationException(val errorMessage: String? = null) : Exception()
