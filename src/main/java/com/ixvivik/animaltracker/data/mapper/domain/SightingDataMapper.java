/*
 * Converts a sighting report between entity and domain model. Ids, animal id, date, text and email
 * are copied directly, and the attached survey goes through the injected survey mapper in the
 * matching direction. A null sighting gives null. A sighting without a survey still calls the
 * survey mapper, which returns null for null input.
 */
package com.ixvivik.animaltracker.data.mapper.domain;

import com.ixvivik.animaltracker.data.mapper.BaseTwoWayDataMapper;
import com.ixvivik.animaltracker.data.model.disk.SightingEntity;
import com.ixvivik.animaltracker.domain.model.SightingDomainModel;

public class SightingDataMapper extends BaseTwoWayDataMapper<SightingEntity, SightingDomainModel> {

    private final SurveyDataMapper surveyDataMapper;

    /**
     * The survey mapper has to be present before any non-null sighting is converted, because both
     * directions call it unconditionally.
     */
    public SightingDataMapper(SurveyDataMapper surveyDataMapper) {
        this.surveyDataMapper = surveyDataMapper;
    }

    @Override
    public SightingDomainModel into(SightingEntity from) {
        return from != null
                ? SightingDomainModel.builder()
                .setId(from.getId())
                .setBackendId(from.getBackendId())
                .setAnimalId(from.getAnimalId())
                .setDate(from.getDate())
                .setText(from.getText())
                .setEmail(from.getEmail())
                .setSurvey(surveyDataMapper.into(from.getSurvey()))
                .build()
                : null;
    }

    @Override
    public SightingEntity from(SightingDomainModel from) {
        return from != null
                ? SightingEntity.builder()
                .setId(from.getId())
                .setBackendId(from.getBackendId())
                .setAnimalId(from.getAnimalId())
                .setDate(from.getDate())
                .setText(from.getText())
                .setEmail(from.getEmail())
                .setSurvey(surveyDataMapper.from(from.getSurvey()))
                .build()
                : null;
    }
}
