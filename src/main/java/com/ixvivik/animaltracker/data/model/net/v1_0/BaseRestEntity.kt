package com.ixvivik.animaltracker.data.model.net.v1_0

/**
 * Common base class of the REST entities.
 */
abstract class BaseRestEntity
