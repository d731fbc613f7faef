/*
 * Converts sightings both ways. It copies animal id, date, text and email directly and passes the
 * nested survey to SurveyViewMapper in the same direction, so the survey's question list is
 * converted too.
 */
package com.ixvivik.animaltracker.presentation.presenters.mapper;

import com.ixvivik.animaltracker.domain.model.SightingDomainModel;
import com.ixvivik.animaltracker.presentation.presenters.model.SightingViewModel;

import javax.annotation.Nullable;

public class SightingViewMapper extends BaseTwoWayViewMapper<SightingDomainModel, SightingViewModel> {

    private final SurveyViewMapper surveyViewMapper;

    public SightingViewMapper(final SurveyViewMapper surveyViewMapper) {
        this.surveyViewMapper = surveyViewMapper;
    }

    @Nullable
    @Override
    public SightingDomainModel transform(@Nullable final SightingViewModel viewModel) {
        // The overload is chosen by the argument type, so getSurvey() of the view model goes to
        // the view-to-domain survey conversion. A null survey stays null.
        return viewModel == null ? null :
                SightingDomainModel.builder()
                        .setAnimalId(viewModel.getAnimalId())
                        .setDate(viewModel.getDate())
                        .setText(viewModel.getText())
                        .setEmail(viewModel.getEmail())
                        .setSurvey(surveyViewMapper.transform(viewModel.getSurvey()))
                        .build();
    }

    @Nullable
    @Override
    public SightingViewModel transform(@Nullable final SightingDomainModel domainModel) {
        // Mirror of the method above; a null survey on the domain side gives a null survey on the
        // view side.
        return domainModel == null ? null :
                SightingViewModel.builder()
                        .setAnimalId(domainModel.getAnimalId())
                        .setDate(domainModel.getDate())
                        .setText(domainModel.getText())
                        .setEmail(domainModel.getEmail())
                        .setSurvey(surveyViewMapper.transform(domainModel.getSurvey()))
                        .build();
    }

}
