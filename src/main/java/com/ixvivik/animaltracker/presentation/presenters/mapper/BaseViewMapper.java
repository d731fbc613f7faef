/*
 * Base class for mappers from domain models to view models. The collection method runs each
 * element through the abstract single-item transform that subclasses supply.
 */
package com.ixvivik.animaltracker.presentation.presenters.mapper;

import com.ixvivik.animaltracker.domain.model.DomainModel;
import com.ixvivik.animaltracker.presentation.presenters.model.ViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.annotation.Nullable;

public abstract class BaseViewMapper<D extends DomainModel, V extends ViewModel> {

    /**
     * Transforms a collection of {@link DomainModel} to a collection of {@link ViewModel}
     */
    @Nullable
    public List<V> transform(@Nullable final Collection<D> values) {
        // Null stays null, so callers can pass a missing collection through unchanged.
        if (values == null) {
            return null;
        }

        // The result keeps the iteration order and skips elements whose transform returned null. A
        // collection of only unmappable items gives an empty list, not null.
        final List<V> result = new ArrayList<>(20);
        for (final D domainModel : values) {
            final V viewModel = transform(domainModel);
            if (viewModel != null) {
                result.add(viewModel);
            }
        }
        return result;
    }

    /**
     * Transforms from {@link DomainModel} to {@link ViewModel}.
     */
    @Nullable
    public abstract V transform(@Nullable final D domainModel);

}
