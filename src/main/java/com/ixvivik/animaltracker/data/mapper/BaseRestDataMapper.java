package com.ixvivik.animaltracker.data.mapper;

import com.birbit.jsonapi.JsonApiResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;


/**
 * Base for mappers from REST entities to local entities. Subclasses implement the single-item
 * transform and {@link #mapIncluded}, which attaches the resources a JSON:API response carries in
 * its included section.
 *
 * @param <R> the REST entity type
 * @param <E> the local entity type
 */
public abstract class BaseRestDataMapper<R, E> {

    /**
     * Transforms the data of a JSON:API response, resolving the included resources of each item.
     * A response without data gives an empty list.
     */
    public List<E> transform(final JsonApiResponse<List<R>> response) {
        final List<E> result = new ArrayList<>();
        // A null response or missing data gives an empty list, unlike the collection overload
        // below, which gives null.
        if (response == null || response.getData() == null) {
            return result;
        }

        for (final R rest : response.getData()) {
            final E entity = transform(rest);
            // Items that map to null are dropped before the included resources are attached.
            if (entity != null) {
                // mapIncluded gets the whole response so it can find the included resources this
                // item references. Its return value is what gets stored, so it may return a new
                // instance.
                result.add(mapIncluded(entity, rest, response));
            }
        }
        return result;
    }

    /**
     * Transforms a collection of REST entities; null in gives null out, and items that map to
     * null are dropped.
     */
    public List<E> transform(final Collection<R> values) {
        if (values == null) {
            return null;
        }

        // Capacity comes from the input size; dropped items only leave unused capacity.
        final List<E> result = new ArrayList<>(values.size());
        for (final R rest : values) {
            final E entity = transform(rest);
            if (entity != null) {
                result.add(entity);
            }
        }
        return result;
    }

    public abstract E transform(final R rest);

    /**
     * Returns the entity with the resources of the response's included section attached that
     * belong to the given REST item.
     */
    protected abstract E mapIncluded(E entity, R rest, JsonApiResponse<List<R>> response);

}
