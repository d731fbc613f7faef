/*
 * Maps a REST track to a local TrackEntity. transform copies the id, seconds per step and animal
 * id, converts type and step resolution through their domain enums, and maps locations with the
 * injected location mapper. The annotation and its activity list go through private overloads of
 * transform. The title comes from getLocalisedTitle, which picks the translation for the device
 * language and, when that is empty, falls back to a string resource loaded through the stored
 * Context. No state is kept between calls apart from the two injected collaborators.
 */
package com.ixvivik.animaltracker.data.mapper.net.v1_0;

import android.content.Context;

import com.birbit.jsonapi.JsonApiResponse;
import com.ixvivik.animaltracker.data.R;
import com.ixvivik.animaltracker.data.mapper.BaseRestDataMapper;
import com.ixvivik.animaltracker.data.model.disk.LocationEntity;
import com.ixvivik.animaltracker.data.model.disk.TrackActivityEntity;
import com.ixvivik.animaltracker.data.model.disk.TrackAnnotationEntity;
import com.ixvivik.animaltracker.data.model.disk.TrackEntity;
import com.ixvivik.animaltracker.data.model.net.v2_0.TrackActivityRestEntity;
import com.ixvivik.animaltracker.data.model.net.v2_0.TrackAnnotationRestEntity;
import com.ixvivik.animaltracker.data.model.net.v2_0.TrackRestEntity;
import com.ixvivik.animaltracker.data.model.net.v2_0.TrackTitleRestEntity;
import com.ixvivik.animaltracker.domain.model.TrackStepResolution;
import com.ixvivik.animaltracker.domain.model.TrackType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class TrackRestMapper extends BaseRestDataMapper<TrackRestEntity, TrackEntity> {

    private final LocationRestMapper locationRestMapper;
    /**
     * Used only to read the fallback title resource.
     */
    private final Context context;

    public TrackRestMapper(LocationRestMapper locationRestMapper, Context context) {
        this.locationRestMapper = locationRestMapper;
        this.context = context;
    }

    @Override
    public TrackEntity transform(TrackRestEntity rest) {
        if (rest != null) {
            List<LocationEntity> locations = locationRestMapper.transform(rest.getLocations());

            // Overload resolution sends rest.getAnnotation() to the private TrackAnnotationEntity
            // overload, not back into this method.
            return TrackEntity.builder()
                    .setId(rest.getId())
                    .setTitle(getLocalisedTitle(rest.getTitle()))
                    .setType(TrackType.fromRest(rest.getTrackType()))
                    .setStepResolution(TrackStepResolution.Companion.fromApi(rest.getStepResolution()))
                    .setSecondsPerStep(rest.getSecondsPerStep())
                    .setAnnotation(transform(rest.getAnnotation()))
                    .setLocations(locations)
                    .setAnimalId(rest.getAnimalId())
                    .build();
        }
        return null;
    }

    /**
     * Returns null for a null annotation; otherwise the activity list is never null.
     */
    private TrackAnnotationEntity transform(TrackAnnotationRestEntity rest) {
        // Defaults to an empty list so that an annotation without activities still gets a non-null
        // list.
        List<TrackActivityEntity> trackActivities = Collections.emptyList();
        if (rest != null && rest.getTrackActivities() != null) {
            trackActivities = transform(rest.getTrackActivities());
        }
        if (rest != null) {
            return new TrackAnnotationEntity(rest.getAvatarId(), rest.getAvatarTextureId(), trackActivities);
        }
        return null;
    }

    /**
     * The caller checks for null first, so the list is non-null here. Each REST activity becomes
     * one entity holding its type and start timestamp, in the same order.
     */
    private List<TrackActivityEntity> transform(List<TrackActivityRestEntity> trackActivities) {
        ArrayList<TrackActivityEntity> entities = new ArrayList<>();
        for (TrackActivityRestEntity next : trackActivities) {
            entities.add(new TrackActivityEntity(next.getActivityType(), next.getStartTimeStamp()));
        }
        return entities;
    }

    private String getLocalisedTitle(TrackTitleRestEntity rest) {
        // Only the language code matters, so "de_AT" uses the German title, while an unlisted
        // language such as "fr" falls to the default branch.
        final String language = Locale.getDefault().getLanguage();

        String title;
        switch (language){
            case "de":
                title = rest.getDe();
                break;
            case "ru":
                title = rest.getRu();
                break;
            case "en":
            // English doubles as the default for every language not listed.
            default:
                title = rest.getEn();
        }

        // The double negative means "is empty": a null or "" title for the chosen language is
        // replaced by the resource string, and the other translations are not tried.
        if(!StringUtils.isNotEmpty(title)){
            title = context.getString(R.string.animal_track_no_name);
        }

        return title;
    }

    @Override
    protected TrackEntity mapIncluded(TrackEntity into, TrackRestEntity from, JsonApiResponse<List<TrackRestEntity>> jsonApiResponse) {
        // Tracks need nothing from included resources, so the entity returns unchanged.
        return into;
    }
}
