/*
 * Converts a survey question key and its answer both ways. SurveyViewMapper uses it, through the
 * base collection methods, to convert whole answer lists.
 */
package com.ixvivik.animaltracker.presentation.presenters.mapper;

import com.ixvivik.animaltracker.domain.model.SurveyQuestionAndAnswerDomainModel;
import com.ixvivik.animaltracker.presentation.presenters.model.SurveyQuestionAndAnswerViewModel;

import javax.annotation.Nullable;

public class SurveyQuestionAndAnswerViewMapper extends BaseTwoWayViewMapper<SurveyQuestionAndAnswerDomainModel, SurveyQuestionAndAnswerViewModel> {

    @Nullable
    @Override
    public SurveyQuestionAndAnswerDomainModel transform(@Nullable final SurveyQuestionAndAnswerViewModel viewModel) {
        // Null gives null, so transformToDomain leaves out missing entries.
        return viewModel == null ? null :
                SurveyQuestionAndAnswerDomainModel.builder()
                        .setQuestionKey(viewModel.getQuestionKey())
                        .setAnswer(viewModel.getAnswer())
                        .build();
    }

    @Nullable
    @Override
    public SurveyQuestionAndAnswerViewModel transform(@Nullable final SurveyQuestionAndAnswerDomainModel domainModel) {
        // Mirror of the method above, used by the collection transform from BaseViewMapper.
        return domainModel == null ? null :
                SurveyQuestionAndAnswerViewModel.builder()
                        .setQuestionKey(domainModel.getQuestionKey())
                        .setAnswer(domainModel.getAnswer())
                        .build();
    }

}
