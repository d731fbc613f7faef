/*
 * Builds a track view model by combining three injected mappers, for locations, the animal and the
 * annotation, with scalar fields copied directly from the track.
 */
package com.ixvivik.animaltracker.presentation.presenters.mapper;

import com.ixvivik.animaltracker.domain.model.TrackDomainModel;
import com.ixvivik.animaltracker.presentation.presenters.model.AnimalViewModel;
import com.ixvivik.animaltracker.presentation.presenters.model.LocationViewModel;
import com.ixvivik.animaltracker.presentation.presenters.model.TrackAnnotationViewModel;
import com.ixvivik.animaltracker.presentation.presenters.model.TrackViewModel;

import java.util.List;

import javax.annotation.Nullable;

public class TrackViewMapper extends BaseViewMapper<TrackDomainModel, TrackViewModel> {

    private final LocationViewMapper locationViewMapper;
    private final AnimalViewMapper animalViewMapper;
    private final TrackAnnotationViewMapper annotationViewMapper;

    public TrackViewMapper(final LocationViewMapper locationViewMapper,
                           final AnimalViewMapper animalViewMapper,
                           final TrackAnnotationViewMapper annotationViewMapper) {
        this.locationViewMapper = locationViewMapper;
        this.animalViewMapper = animalViewMapper;
        this.annotationViewMapper = annotationViewMapper;
    }


    @Nullable
    @Override
    public TrackViewModel transform(@Nullable TrackDomainModel model) {
        // A null track gives null before any child mapper runs.
        if (model == null) {
            return null;
        }

        // A null location list gives a null list, and locations that map to null are left out. The
        // annotation and the animal are null when the matching mapper returns null.
        final List<LocationViewModel> locations = locationViewMapper.transform(model.getLocations());
        final AnimalViewModel animal = animalViewMapper.transform(model.getAnimalOfTrack());
        final TrackAnnotationViewModel annotation = annotationViewMapper.transform(model.getAnnotation());

        // The track id is used both as id and as tabId, so two tracks with the same id also share
        // a tab id.
        return TrackViewModel.builder()
                .setId(model.getId())
                .setTabId(model.getId())
                .setTitle(model.getTitle())
                .setType(model.getType())
                .setStepResolution(model.getStepResolution())
                .setSecondsPerStep(model.getSecondsPerStep())
                .setAnnotation(annotation)
                .setLocations(locations)
                .setAnimalOfTrack(animal)
                .build();
    }
}
