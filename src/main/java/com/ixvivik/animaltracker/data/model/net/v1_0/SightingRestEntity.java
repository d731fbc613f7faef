/*
 * Sighting report: when and where it happened, a contact email, free text and a survey.
 */
package com.ixvivik.animaltracker.data.model.net.v1_0;

import org.threeten.bp.OffsetDateTime;

public class SightingRestEntity extends BaseRestEntity {

    public OffsetDateTime date;

    public LocationRestEntity location;

    public String email;

    public String text;

    public SurveyRestEntity survey;

}
