/*
 * Presentation-layer QR content: a slug, linked animal UUIDs, an optional item id with its kind, a
 * track flag and an optional redirect Uri.
 */
package com.ixvivik.animaltracker.presentation.presenters.model

import android.net.Uri
import java.util.UUID

data class QrContentViewModel(
    val slug: String,
    val animalIds: List<UUID>,
    val itemId: UUID?,
    val itemType: QrItem,
    val showTracks: Boolean,
    val redirectUrl: Uri?
) {

    enum class QrItem {
        Animal,
        Specie,
        HallOfFame,
        Post,
        RedirectUrl,
        Place
    }
}
