/*
 * Converts surveys both ways. Image URIs are copied and the question list is handed to the element
 * mapper's collection methods, which leave out entries that map to null and return null for a null
 * list.
 */
package com.ixvivik.animaltracker.presentation.presenters.mapper;

import com.ixvivik.animaltracker.domain.model.SurveyDomainModel;
import com.ixvivik.animaltracker.presentation.presenters.model.SurveyViewModel;

import javax.annotation.Nullable;

public class SurveyViewMapper extends BaseTwoWayViewMapper<SurveyDomainModel, SurveyViewModel> {

    private final SurveyQuestionAndAnswerViewMapper surveyQuestionAndAnswerViewMapper;

    public SurveyViewMapper(final SurveyQuestionAndAnswerViewMapper surveyQuestionAndAnswerViewMapper) {
        this.surveyQuestionAndAnswerViewMapper = surveyQuestionAndAnswerViewMapper;
    }

    @Nullable
    @Override
    public SurveyDomainModel transform(@Nullable final SurveyViewModel viewModel) {
        // transformToDomain is called explicitly here, because the collection method inherited
        // from BaseViewMapper only goes from domain to view.
        return viewModel == null ? null :
                SurveyDomainModel.builder()
                        .setQuestionsAndAnswers(surveyQuestionAndAnswerViewMapper.transformToDomain(viewModel.getQuestionsAndAnswers()))
                        .setImageUris(viewModel.getImageUris())
                        .build();
    }

    @Nullable
    @Override
    public SurveyViewModel transform(@Nullable final SurveyDomainModel domainModel) {
        // The domain-to-view list uses the inherited transform(Collection), so a null list stays
        // null and null entries are dropped.
        return domainModel == null ? null :
                SurveyViewModel.builder()
                        .setQuestionsAndAnswers(surveyQuestionAndAnswerViewMapper.transform(domainModel.getQuestionsAndAnswers()))
                        .setImageUris(domainModel.getImageUris())
                        .build();
    }

}
