/*
 * Converts place reports both ways by copying the same four fields: place id, date, text and image
 * URIs. As a result, a round trip keeps exactly those fields.
 */
package com.ixvivik.animaltracker.presentation.presenters.mapper;

import com.ixvivik.animaltracker.domain.model.PlaceReportDomainModel;
import com.ixvivik.animaltracker.presentation.presenters.model.PlaceReportViewModel;

import javax.annotation.Nullable;

public class PlaceReportViewMapper extends BaseTwoWayViewMapper<PlaceReportDomainModel, PlaceReportViewModel> {

    @Nullable
    @Override
    public PlaceReportDomainModel transform(@Nullable final PlaceReportViewModel viewModel) {
        // View to domain: null gives null, so transformToDomain leaves out null entries.
        return viewModel == null ? null :
                PlaceReportDomainModel.builder()
                        .setPlaceId(viewModel.getPlaceId())
                        .setDate(viewModel.getDate())
                        .setText(viewModel.getText())
                        .setImageUris(viewModel.getImageUris())
                        .build();
    }

    @Nullable
    @Override
    public PlaceReportViewModel transform(@Nullable final PlaceReportDomainModel domainModel) {
        // Domain to view is the mirror image of the method above, with the same null handling.
        return domainModel == null ? null :
                PlaceReportViewModel.builder()
                        .setPlaceId(domainModel.getPlaceId())
                        .setDate(domainModel.getDate())
                        .setText(domainModel.getText())
                        .setImageUris(domainModel.getImageUris())
                        .build();

    }

}
