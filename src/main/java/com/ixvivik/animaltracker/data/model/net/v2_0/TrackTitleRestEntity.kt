/*
 * Holds three optional title strings, each null when not given.
 */
package com.ixvivik.animaltracker.data.model.net.v2_0

data class TrackTitleRestEntity(
  val de: String? = null,
  val en: String? = null,
  val ru: String? = null
)
