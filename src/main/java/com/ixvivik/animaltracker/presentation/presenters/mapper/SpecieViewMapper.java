/*
 * Builds SpeciesViewModel from SpecieDomainModel by copying fields one to one; the details
 * presenter uses it before calling showDetailsOfSpecies.
 */
package com.ixvivik.animaltracker.presentation.presenters.mapper;

import com.ixvivik.animaltracker.domain.model.SpecieDomainModel;
import com.ixvivik.animaltracker.presentation.presenters.model.SpeciesViewModel;

import javax.annotation.Nullable;

public class SpecieViewMapper extends BaseViewMapper<SpecieDomainModel, SpeciesViewModel> {

    @Nullable
    @Override
    public SpeciesViewModel transform(@Nullable final SpecieDomainModel model) {
        // Null gives null. The protected flag and the public animal count are copied as they are,
        // and no count is worked out here.
        return model == null ? null :
                SpeciesViewModel.builder()
                        .setId(model.getId())
                        .setName(model.getName())
                        .setLatinName(model.getLatinName())
                        .setIconUrl(model.getIconUrl())
                        .setIconInactiveUrl(model.getIconInactiveUrl())
                        .setIconLostUrl(model.getIconLostUrl())
                        .setContentUrl(model.getContentUrl())
                        .setImageUrl(model.getImageUrl())
                        .setProtectedSpecie(model.isProtectedSpecie())
                        .setPublicAnimalCount(model.getPublicAnimalCount())
                        .build();
    }
}
