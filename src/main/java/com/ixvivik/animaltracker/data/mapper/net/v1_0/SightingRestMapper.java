/*
 * Builds the outgoing REST body for a sighting from a local one. Date, text and email are copied
 * directly, while location and survey are delegated to their own mappers, so their nulls carry
 * through as null.
 */
package com.ixvivik.animaltracker.data.mapper.net.v1_0;

import com.ixvivik.animaltracker.data.mapper.BaseMapper;
import com.ixvivik.animaltracker.data.model.disk.SightingEntity;
import com.ixvivik.animaltracker.data.model.net.v1_0.SightingRestEntity;

import org.threeten.bp.ZoneOffset;

public class SightingRestMapper extends BaseMapper<SightingEntity, SightingRestEntity> {

    private final LocationRestMapper locationRestMapper;
    private final SurveyRestMapper surveyRestMapper;

    public SightingRestMapper(LocationRestMapper locationRestMapper, SurveyRestMapper surveyRestMapper) {
        this.locationRestMapper = locationRestMapper;
        this.surveyRestMapper = surveyRestMapper;
    }

    @Override
    public SightingRestEntity into(SightingEntity local) {
        if (local != null) {
            SightingRestEntity output = new SightingRestEntity();
            // The date is given a UTC offset rather than converted, so the same wall-clock value
            // is sent with +00:00.
            output.date = local.getDate().atOffset(ZoneOffset.UTC);
            output.text = local.getText();
            output.email = local.getEmail();
            output.location = locationRestMapper.transform(local.getLocation());
            // The survey goes through SurveyRestMapper.into, which maps each question and answer
            // in turn.
            output.survey = surveyRestMapper.into(local.getSurvey());
            return output;
        }
        return null;
    }
}
