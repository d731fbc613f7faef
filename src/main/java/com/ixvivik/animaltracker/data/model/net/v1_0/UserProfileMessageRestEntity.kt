/*
 * Holds a titled, typed profile message whose action button and action URL may both be absent.
 */
package com.ixvivik.animaltracker.data.model.net.v1_0

import com.google.gson.annotations.SerializedName

data class UserProfileMessageRestEntity(
	val title: String,
	val type: String,
	val message: String,
	@SerializedName("action_button") val actionButton: String?,
	@SerializedName("action_url") val actionUrl: String?
): BaseRestEntity()
