package com.ixvivik.animaltracker.data.mapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;


/**
 * Base for mappers between two plain types, in both directions.
 *
 * @param <A> the data side type
 * @param <B> the other side type
 */
public abstract class BaseTwoWayMapper<A, B> {

    /**
     * Transforms a collection of {@code B} to a list of {@code A}.
     */
    public List<A> from(final Collection<B> values) {
        // Null in gives null out; values that map to null are dropped.
        if (values == null) {
            return null;
        }

        // Capacity comes from the input size; dropped values only leave unused capacity.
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
     * Transforms a collection of {@code A} to a list of {@code B}.
     */
    public List<B> into(final Collection<A> values) {
        // Same null and drop rules as from.
        if (values == null) {
            return null;
        }

        final List<B> result = new ArrayList<>(values.size());
        for (final A value : values) {
            final B mapped = into(value);
            if (mapped != null) {
                result.add(mapped);
            }
        }
        return result;
    }

    public abstract A from(final B b);

    public abstract B into(final A a);

}
