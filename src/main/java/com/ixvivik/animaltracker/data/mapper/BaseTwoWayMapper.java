package com.ixvivik.animaltracker.data.mapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.annotation.Nullable;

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
    @Nullable
    public List<A> from(@Nullable final Collection<B> values) {
        // Null in gives null out; values that map to null are dropped.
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
     * Transforms a collection of {@code A} to a list of {@code B}.
     */
    @Nullable
    public List<B> into(@Nullable final Collection<A> values) {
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

    @Nullable
    public abstract A from(@Nullable final B b);

    @Nullable
    public abstract B into(@Nullable final A a);

}
