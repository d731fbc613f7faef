package com.ixvivik.animaltracker.data.mapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;


/**
 * Base for mappers between data entities and domain models, in both directions. Subclasses
 * implement only the single-item mappings, and the collection overloads are built on them.
 *
 * @param <A> the data entity type
 * @param <B> the domain model type
 */
public abstract class BaseTwoWayDataMapper<A, B> {

    /**
     * Transforms a collection of data entities to a list of domain models.
     */
    public List<B> into(final Collection<A> values) {
        // Null in gives null out; an empty collection gives an empty list.
        if (values == null) {
            return null;
        }

        // Capacity comes from the input size; dropped entries only leave unused capacity.
        final List<B> result = new ArrayList<>(values.size());
        for (final A value : values) {
            final B mapped = into(value);
            // Entries that map to null are dropped, so the list holds no nulls.
            if (mapped != null) {
                result.add(mapped);
            }
        }
        return result;
    }

    /**
     * Transforms a collection of domain models to a list of data entities.
     */
    public List<A> from(final Collection<B> values) {
        // Same rules as into: null gives null, and entries that map to null are dropped, so the
        // output can be shorter than the input.
        if (values == null) {
            return null;
        }

        final List<A> result = new ArrayList<>(values.size());
        for (final B value : values) {
            final A mapped = from(value);
            if (mapped != null) {
                result.add(mapped);
            }
        }
        return result;
    }

    /**
     * Transforms a data entity to a domain model.
     */
    public abstract B into(final A a);

    /**
     * Transforms a domain model to a data entity.
     */
    public abstract A from(final B b);

}
