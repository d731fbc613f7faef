package com.ixvivik.animaltracker.data.mapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;


/**
 * Base for one-way mappers from a local type to another form, e.g. an outgoing REST entity.
 *
 * @param <L> the local type
 * @param <R> the target type
 */
public abstract class BaseMapper<L, R> {

    /**
     * Maps each element in order; null in gives null out, and elements that map to null are
     * dropped.
     */
    public List<R> into(final Collection<L> values) {
        if (values == null) {
            return null;
        }

        // Sized for the input. The result can end up shorter when entries map to null.
        final List<R> result = new ArrayList<>(values.size());
        for (final L value : values) {
            // value has type L, so this calls the abstract single-item overload.
            final R mapped = into(value);
            if (mapped != null) {
                result.add(mapped);
            }
        }
        return result;
    }

    public abstract R into(final L local);

}
