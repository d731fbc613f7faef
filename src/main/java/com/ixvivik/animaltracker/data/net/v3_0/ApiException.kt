package com.ixvivik.animaltracker.data.net.v3_0

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException
import com.ixvivik.animaltracker.domain.exceptions.ErrorBaseCodes

/**
 * Carries the HTTP status code and raw error body together in the message, e.g. "404: not found".
 * A BaseCheckedException (code 1004, "the server answered with an error"), so interactors report it through onError.
 */
class ApiException(statusCode: Int, message: String?) :
    BaseCheckedException(ErrorBaseCodes.NETWORK.errorBaseCode + 4, "$statusCode: $message")
