/*
 * Adds the reverse direction, view model to domain model, on top of BaseViewMapper, so subclasses
 * implement one transform overload for each direction. Java picks the overload from the static
 * type of the argument, which lets transform and transformToDomain share the single-item name.
 */
package com.ixvivik.animaltracker.presentation.presenters.mapper;

import com.ixvivik.animaltracker.domain.model.DomainModel;
import com.ixvivik.animaltracker.presentation.presenters.model.ViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.annotation.Nullable;

public abstract class BaseTwoWayViewMapper<D extends DomainModel, V extends ViewModel> extends BaseViewMapper<D, V> {

    /**
     * Transforms a collection of {@link ViewModel} to a collection of {@link DomainModel}
     */
    @Nullable
    public List<D> transformToDomain(@Nullable final Collection<V> values) {
        // A null input collection gives null back, not an empty list.
        if (values == null) {
            return null;
        }

        // The capacity of 20 is only a sizing hint. The list keeps the input's iteration order,
        // and items that map to null are left out, so the result can be shorter than the input.
        final List<D> result = new ArrayList<>(20);
        for (final V viewModel : values) {
            final D domainModel = transform(viewModel);
            if (domainModel != null) {
                result.add(domainModel);
            }
        }
        return result;
    }

    /**
     * Transforms from {@link ViewModel} to {@link DomainModel}.
     */
    @Nullable
    public abstract D transform(@Nullable final V viewModel);

}
