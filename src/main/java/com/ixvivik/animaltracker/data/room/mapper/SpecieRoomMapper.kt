/*
 * Maps a stored species row into a species domain model via its builder, copying ids, names, icon,
 * content and image URLs, the public animal count and the protected flag.
 */
package com.ixvivik.animaltracker.data.room.mapper

import com.ixvivik.animaltracker.data.room.entity.Specie
import com.ixvivik.animaltracker.domain.model.SpecieDomainModel

internal class SpecieRoomMapper {

    fun into(specie: Specie?): SpecieDomainModel? =
        if (specie != null) {
            SpecieDomainModel.builder()
                .setId(specie.id)
                .setName(specie.name)
                .setLatinName(specie.latinName)
                .setIconUrl(specie.iconUrl)
                .setIconInactiveUrl(specie.iconInactiveUrl)
                .setIconLostUrl(specie.iconLostUrl)
                .setContentUrl(specie.contentUrl)
                .setImageUrl(specie.imageUrl)
                .setPublicAnimalCount(specie.publicAnimalCount)
                .setProtectedSpecie(specie.protectedSpecie)
                .build()
        } else {
            // The animal mapper passes this null on as an animal without a species.
            null
        }
}
