/*
 * Converts stored animal image rows into image domain models, copying title, description and both
 * URLs.
 */
package com.ixvivik.animaltracker.data.room.mapper

import com.ixvivik.animaltracker.data.room.entity.AnimalImage
import com.ixvivik.animaltracker.domain.model.AnimalImageDomainModel

internal class AnimalImageRoomMapper {

    fun into(animalImage: AnimalImage): AnimalImageDomainModel =
        AnimalImageDomainModel.builder()
            .setTitle(animalImage.title)
            .setDescription(animalImage.description)
            .setImageUrl(animalImage.imageUrl)
            .setThumbUrl(animalImage.thumbUrl)
            .build()

    /**
     * Keeps input order and returns an empty list for empty input.
     */
    fun into(images: Iterable<AnimalImage>): List<AnimalImageDomainModel> = images.map { into(it) }
}
