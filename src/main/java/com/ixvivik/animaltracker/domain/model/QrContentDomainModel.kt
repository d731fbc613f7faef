/*
 * Holds what a QR slug points to: item kind, optional item ID, animal UUIDs and redirect URL.
 */
package com.ixvivik.animaltracker.domain.model

import java.util.UUID

data class QrContentDomainModel(
    val slug: String,
    val animalIds: List<UUID>,
    val itemId: UUID?,
    val itemType: QrItem,
    val showTracks: Boolean,
    val redirectUrl: String?
) {
    /**
     * Kinds of target an itemType can name.
     */
    enum class QrItem {
        Animal,
        Specie,
        HallOfFame,
        Post,
        RedirectUrl,
        Place,
    }
}
