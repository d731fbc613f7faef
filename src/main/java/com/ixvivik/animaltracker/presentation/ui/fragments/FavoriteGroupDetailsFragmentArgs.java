/*
 * Holds the single argument of the favorite-group details screen, a FavoriteGroupViewModel, in a
 * private map under the key favorite_group. fromBundle and fromSavedStateHandle read it back and
 * throw IllegalArgumentException when the key is missing or its value is null. The Builder also
 * refuses null, so an instance made through these paths always holds a non-null group. toBundle
 * and toSavedStateHandle write the value out under the same key.
 */
package com.ixvivik.animaltracker.presentation.ui.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.ixvivik.animaltracker.presentation.presenters.model.FavoriteGroupViewModel;

import java.io.Serializable;
import java.util.HashMap;

public class FavoriteGroupDetailsFragmentArgs implements NavArgs {
    /**
     * Stores the value under favorite_group, the same key that every reader and writer in this
     * class uses.
     */
    private final HashMap arguments = new HashMap();

    private FavoriteGroupDetailsFragmentArgs() {
    }

    /**
     * Copies the entries so later changes to the Builder's map do not reach this instance.
     */
    private FavoriteGroupDetailsFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static FavoriteGroupDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
        FavoriteGroupDetailsFragmentArgs __result = new FavoriteGroupDetailsFragmentArgs();
        // Lets the bundle find FavoriteGroupViewModel with this class's loader when it unmarshals
        // the stored Parcelable or Serializable.
        bundle.setClassLoader(FavoriteGroupDetailsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("favorite_group")) {
            FavoriteGroupViewModel favoriteGroup;
            // Tests the declared class, not the value, so the outcome is the same on every call
            // and is decided before anything is read.
            if (Parcelable.class.isAssignableFrom(FavoriteGroupViewModel.class) || Serializable.class.isAssignableFrom(FavoriteGroupViewModel.class)) {
                favoriteGroup = (FavoriteGroupViewModel) bundle.get("favorite_group");
            } else {
                throw new UnsupportedOperationException(FavoriteGroupViewModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // A present key can still hold null. That case is rejected separately from a missing
            // key so the getter's @NonNull promise holds.
            if (favoriteGroup == null) {
                throw new IllegalArgumentException("Argument \"favorite_group\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("favorite_group", favoriteGroup);
        } else {
            throw new IllegalArgumentException("Required argument \"favorite_group\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    public static FavoriteGroupDetailsFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        FavoriteGroupDetailsFragmentArgs __result = new FavoriteGroupDetailsFragmentArgs();
        if (savedStateHandle.contains("favorite_group")) {
            FavoriteGroupViewModel favoriteGroup;
            // No type check comes before this cast, so a value of another type surfaces as a
            // ClassCastException rather than the UnsupportedOperationException used in fromBundle.
            favoriteGroup = (FavoriteGroupViewModel) savedStateHandle.get("favorite_group");
            if (favoriteGroup == null) {
                throw new IllegalArgumentException("Argument \"favorite_group\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("favorite_group", favoriteGroup);
        } else {
            throw new IllegalArgumentException("Required argument \"favorite_group\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public FavoriteGroupViewModel getFavoriteGroup() {
        return (FavoriteGroupViewModel) arguments.get("favorite_group");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("favorite_group")) {
            FavoriteGroupViewModel favoriteGroup = (FavoriteGroupViewModel) arguments.get("favorite_group");
            // A null value takes the Parcelable branch because Class.cast(null) returns null. A
            // non-null value of a Serializable-only class falls through to putSerializable
            // instead.
            if (Parcelable.class.isAssignableFrom(FavoriteGroupViewModel.class) || favoriteGroup == null) {
                __result.putParcelable("favorite_group", (Parcelable) Parcelable.class.cast(favoriteGroup));
            } else if (Serializable.class.isAssignableFrom(FavoriteGroupViewModel.class)) {
                __result.putSerializable("favorite_group", (Serializable) Serializable.class.cast(favoriteGroup));
            } else {
                throw new UnsupportedOperationException(FavoriteGroupViewModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("favorite_group")) {
            FavoriteGroupViewModel favoriteGroup = (FavoriteGroupViewModel) arguments.get("favorite_group");
            if (Parcelable.class.isAssignableFrom(FavoriteGroupViewModel.class) || favoriteGroup == null) {
                __result.set("favorite_group", (Parcelable) Parcelable.class.cast(favoriteGroup));
            } else if (Serializable.class.isAssignableFrom(FavoriteGroupViewModel.class)) {
                __result.set("favorite_group", (Serializable) Serializable.class.cast(favoriteGroup));
            } else {
                throw new UnsupportedOperationException(FavoriteGroupViewModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        FavoriteGroupDetailsFragmentArgs that = (FavoriteGroupDetailsFragmentArgs) object;
        // A missing key and a key holding null both read back as null, so presence is compared
        // first to keep those two cases unequal.
        if (arguments.containsKey("favorite_group") != that.arguments.containsKey("favorite_group")) {
            return false;
        }
        if (getFavoriteGroup() != null ? !getFavoriteGroup().equals(that.getFavoriteGroup()) : that.getFavoriteGroup() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // For a group whose hash is h the result is 31 * 1 + h; a null group gives 31.
        result = 31 * result + (getFavoriteGroup() != null ? getFavoriteGroup().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FavoriteGroupDetailsFragmentArgs{"
                + "favoriteGroup=" + getFavoriteGroup()
                + "}";
    }

    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(@NonNull FavoriteGroupViewModel favoriteGroup) {
            // The annotation alone does not stop null at run time, so it is checked here before
            // the value enters the map.
            if (favoriteGroup == null) {
                throw new IllegalArgumentException("Argument \"favorite_group\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("favorite_group", favoriteGroup);
        }

        public Builder(@NonNull FavoriteGroupDetailsFragmentArgs original) {
            // Copies the other instance's entries, which already passed the null checks of the
            // entry points, so the copy keeps the same guarantee.
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public FavoriteGroupDetailsFragmentArgs build() {
            FavoriteGroupDetailsFragmentArgs result = new FavoriteGroupDetailsFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setFavoriteGroup(@NonNull FavoriteGroupViewModel favoriteGroup) {
            // Applies the same null rejection as the constructor, so no setter call can leave the
            // builder holding null.
            if (favoriteGroup == null) {
                throw new IllegalArgumentException("Argument \"favorite_group\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("favorite_group", favoriteGroup);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public FavoriteGroupViewModel getFavoriteGroup() {
            return (FavoriteGroupViewModel) arguments.get("favorite_group");
        }
    }
}
