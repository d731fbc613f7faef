/*
 * Converts animal records between the stored entity and the domain model in both directions. The
 * nested location, species and image list go to the three injected mappers. Reading (into)
 * converts each nested value first and then copies the flat fields. It also derives a
 * communication status that the entity does not hold, so writing back (from) drops that status and
 * the next read works it out again from the last location's timestamp. Null input gives null in
 * either direction.
 */
package com.ixvivik.animaltracker.data.mapper.domain;

import com.ixvivik.animaltracker.data.mapper.BaseTwoWayDataMapper;
import com.ixvivik.animaltracker.data.model.disk.AnimalEntity;
import com.ixvivik.animaltracker.domain.model.AnimalCommunicationStatus;
import com.ixvivik.animaltracker.domain.model.AnimalDomainModel;
import com.ixvivik.animaltracker.domain.model.AnimalImageDomainModel;
import com.ixvivik.animaltracker.domain.model.LocationDomainModel;
import com.ixvivik.animaltracker.domain.model.SpecieDomainModel;

import java.util.List;

public class AnimalDataMapper extends BaseTwoWayDataMapper<AnimalEntity, AnimalDomainModel> {

    private final LocationDataMapper locationDataMapper;
    private final SpecieDataMapper specieDataMapper;
    private final AnimalImageDataMapper animalImageDataMapper;

    /**
     * All three collaborators are stored without a null check, so a missing one only fails when
     * the first non-null animal is converted.
     */
    public AnimalDataMapper(final LocationDataMapper locationDataMapper,
                            final SpecieDataMapper specieDataMapper,
                            final AnimalImageDataMapper animalImageDataMapper) {
        this.locationDataMapper = locationDataMapper;
        this.specieDataMapper = specieDataMapper;
        this.animalImageDataMapper = animalImageDataMapper;
    }

    @Override
    public AnimalDomainModel into(AnimalEntity from) {
        // Each nested conversion has its own null guard, so a null entity never reaches the
        // delegates. The image list goes through the list overload inherited from the base mapper.
        LocationDomainModel lastLocation = from != null ? locationDataMapper.into(from.getLastLocation()) : null;
        SpecieDomainModel specie = from != null ? specieDataMapper.into(from.getSpecie()) : null;
        List<AnimalImageDomainModel> images = from != null ? animalImageDataMapper.into(from.getImages()) : null;
        return from != null
                ? AnimalDomainModel.builder()
                .setId(from.getId())
                .setName(from.getName())
                .setLastLocation(lastLocation)
                .setContentUrl(from.getContentUrl())
                .setImageUrl(from.getImageUrl())
                .setSpecie(specie)
                .setRingId(from.getRingId())
                .setDistance24hMeters(from.getDistance24hMeters())
                // without a known last location the animal counts as lost
                .setAnimalCommunicationStatus(from.getLastLocation() != null
                        ? AnimalCommunicationStatus.fromLastSeenTimestamp(from.getLastLocation().getTimestamp())
                        : AnimalCommunicationStatus.LOST)
                .setImages(images)
                .setSocialUrl(from.getSocialUrl())
                .setPrivateAnimal(from.isPrivateAnimal())
                .setHighlighted(from.isHighlighted())
                .build()
                : null;
    }

    /**
     * No communication status is written, since the entity has no field for it. A domain model
     * with no last location comes back from a round trip as LOST, whatever status it had before.
     */
    @Override
    public AnimalEntity from(AnimalDomainModel from) {
        return from != null
                ? AnimalEntity.builder()
                .setId(from.getId())
                .setName(from.getName())
                .setLastLocation(locationDataMapper.from(from.getLastLocation()))
                .setContentUrl(from.getContentUrl())
                .setImageUrl(from.getImageUrl())
                .setSpecie(specieDataMapper.from(from.getSpecie()))
                .setRingId(from.getRingId())
                .setDistance24hMeters(from.getDistance24hMeters())
                .setImages(animalImageDataMapper.from(from.getImages()))
                .setSocialUrl(from.getSocialUrl())
                .setPrivateAnimal(from.isPrivateAnimal())
                .setHighlighted(from.isHighlighted())
                .build()
                : null;
    }
}
