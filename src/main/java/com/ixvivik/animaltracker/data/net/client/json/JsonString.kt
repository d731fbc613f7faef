package com.ixvivik.animaltracker.data.net.client.json

import com.squareup.moshi.JsonQualifier

/**
 * Placed on moshi `JsonAdapter` calls on String fields to indicate that the real type
 * of source is a JSON converted to String. Use this for unknown JSON which should be parsed
 * later when the received type is known
 */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class JsonString
