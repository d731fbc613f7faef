/*
 * Wraps the animal of a favorite in a FavoriteViewModel, using the injected AnimalViewMapper for
 * the animal itself.
 */
package com.ixvivik.animaltracker.presentation.presenters.mapper;

import com.ixvivik.animaltracker.domain.model.FavoriteDomainModel;
import com.ixvivik.animaltracker.presentation.presenters.model.AnimalViewModel;
import com.ixvivik.animaltracker.presentation.presenters.model.FavoriteViewModel;

import javax.annotation.Nullable;

public class FavoritesViewMapper extends BaseViewMapper<FavoriteDomainModel, FavoriteViewModel> {

    private final AnimalViewMapper animalViewMapper;

    public FavoritesViewMapper(final AnimalViewMapper animalViewMapper) {
        this.animalViewMapper = animalViewMapper;
    }

    @Nullable
    @Override
    public FavoriteViewModel transform(@Nullable final FavoriteDomainModel model) {
        // A favorite without an animal maps to null, so the collection transform leaves it out of
        // the list.
        if (model == null || model.getAnimal() == null) {
            return null;
        }
        final AnimalViewModel animalViewModel = animalViewMapper.transform(model.getAnimal());
        return new FavoriteViewModel(animalViewModel);
    }
}
