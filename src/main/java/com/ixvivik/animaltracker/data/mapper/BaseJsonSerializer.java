package com.ixvivik.animaltracker.data.mapper;

import com.ixvivik.animaltracker.data.BaseJsonApiMapper;
import com.ixvivik.animaltracker.data.model.disk.LocalEntity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Serializes local entities to JSON for the file caches and reads them back.
 * <p>
 * Entities that declare a static {@code typeAdapter(Gson)} method (the AutoValue entities) are
 * read and written through that adapter, every other type through Gson's reflection.
 *
 * @param <ENTITY> parametrized local entity type
 */
public abstract class BaseJsonSerializer<ENTITY extends LocalEntity> {

    /**
     * Protected so subclasses reuse this instance with the date adapters and the static adapter
     * factory already registered.
     */
    protected final Gson gson;
    private final Class<ENTITY> entityParameterClass;

    public BaseJsonSerializer(Class<ENTITY> entityParameterClass) {
        this.entityParameterClass = entityParameterClass;
        // Same date-time adapters as the JSON:API mapper, so dates are written in the same format.
        this.gson = BaseJsonApiMapper.registerDateTimeAdapter(new GsonBuilder())
                .registerTypeAdapterFactory(new StaticTypeAdapterFactory())
                .create();
    }

    public String serialize(ENTITY entity) {
        // Passing the declared class, not entity.getClass(), makes Gson look up the abstract type.
        // The static adapter factory then finds its typeAdapter method.
        return gson.toJson(entity, entityParameterClass);
    }

    /**
     * Empty content (e.g. a missing file) gives null.
     */
    public ENTITY deserialize(String json) {
        return gson.fromJson(json, entityParameterClass);
    }

    /**
     * Empty content (e.g. a missing file) gives an empty list.
     */
    public List<ENTITY> deserializeCollection(String json) {
        // The zero-length array only provides the runtime array class ENTITY[], which erasure
        // would otherwise hide from Gson.
        @SuppressWarnings("unchecked")
        ENTITY[] entityType = (ENTITY[]) Array.newInstance(entityParameterClass, 0);

        // For empty input, fromJson with the array class returns null, which is handled below.
        @SuppressWarnings("unchecked")
        ENTITY[] entities = (ENTITY[]) gson.fromJson(json, entityType.getClass());

        if (entities == null) {
            return new ArrayList<>();
        }
        // Arrays.asList is fixed-size. Copying it into an ArrayList lets callers add and remove
        // entries.
        return new ArrayList<>(Arrays.asList(entities));
    }

    public String serializeCollection(Collection<ENTITY> entities) {
        @SuppressWarnings("unchecked")
        ENTITY[] entityType = (ENTITY[]) Array.newInstance(entityParameterClass, 0);

        // toArray with a zero-length array allocates a correctly typed array of the collection's
        // size. A null collection throws NullPointerException.
        return gson.toJson(entities.toArray(entityType), entityType.getClass());
    }

    /**
     * Finds the adapter an abstract value class publishes through its static
     * {@code typeAdapter(Gson)} method.
     */
    private static final class StaticTypeAdapterFactory implements TypeAdapterFactory {

        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            final Class<? super T> rawType = type.getRawType();
            // Concrete types and interfaces get null here, so Gson falls through to its other
            // factories, including reflection.
            if (!Modifier.isAbstract(rawType.getModifiers()) || rawType.isInterface()) {
                return null;
            }
            try {
                // getMethod sees only public methods, so a non-public typeAdapter counts as
                // absent.
                final Method method = rawType.getMethod("typeAdapter", Gson.class);
                if (!Modifier.isStatic(method.getModifiers())
                        || !TypeAdapter.class.isAssignableFrom(method.getReturnType())) {
                    return null;
                }
                // The method is static, so the receiver passed to invoke is null.
                return (TypeAdapter<T>) method.invoke(null, gson);
            } catch (NoSuchMethodException e) {
                // Without the method the type is a plain abstract class, left to Gson's other
                // factories.
                return null;
            } catch (IllegalAccessException | InvocationTargetException e) {
                // The method exists but failed to run. That is a setup error, so it is thrown
                // rather than treated as "no adapter".
                throw new IllegalStateException("Could not create the type adapter of " + rawType, e);
            }
        }
    }
}
