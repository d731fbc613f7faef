/*
 * Network model of a scanned QR code's content, with snake_case JSON names mapped to properties
 * through @Json. mapItemType turns the raw item_type string into a domain item kind.
 */
package com.ixvivik.animaltracker.data.model.net.v3_0

import com.ixvivik.animaltracker.domain.model.QrContentDomainModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QrContentRestEntity(
        val slug: String,
        @Json(name = "animal_ids") val animalIds: List<String>,
        @Json(name = "item_id") val itemId: String?,
        @Json(name = "item_type") val itemType: String,
        @Json(name = "show_tracks") val showTracks: Boolean,
        @Json(name = "redirect_url") val redirectUrl: String?
) {

    /**
     * The comparison is exact and case-sensitive. Any other value, such as "Animal", throws
     * IllegalStateException through error.
     */
    fun mapItemType(): QrContentDomainModel.QrItem = when (itemType) {
        "animal" -> QrContentDomainModel.QrItem.Animal
        "specie" -> QrContentDomainModel.QrItem.Specie
        "post" -> QrContentDomainModel.QrItem.Post
        "place" -> QrContentDomainModel.QrItem.Place
        "redirect_url" -> QrContentDomainModel.QrItem.RedirectUrl
        "hall_of_fame" -> QrContentDomainModel.QrItem.HallOfFame
        else -> error("item_type not supported: $itemType")
    }
}
