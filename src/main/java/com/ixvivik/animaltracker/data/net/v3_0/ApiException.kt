package com.ixvivik.animaltracker.data.net.v3_0

/**
 * Carries the HTTP status code and raw error body together in the message, e.g. "404: not found".
 */
class ApiException(statusCode: Int, message: String?) : Exception("$statusCode: $message")
