/*
 * Holds the two arguments the fence details screen needs, a non-null title string and a non-null
 * FenceViewModel, and converts them between a Bundle, a SavedStateHandle and this typed object.
 * fromBundle and fromSavedStateHandle both reject a missing or null value with
 * IllegalArgumentException, so an instance they return always holds both keys. toBundle and
 * toSavedStateHandle write the values back under the same names. The nested Builder either copies
 * an existing instance or collects both values with the same non-null checks, then hands its map
 * to the private copying constructor.
 */
package com.ixvivik.animaltracker.presentation.ui.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.ixvivik.animaltracker.presentation.presenters.model.FenceViewModel;

import java.io.Serializable;
import java.util.HashMap;

public class FenceDetailsFragmentArgs implements NavArgs {
    /**
     * Keys are "fenceTitle" and "fence", the same names used in bundles and saved state.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Gives the static readers an empty instance whose map they fill one key at a time.
     */
    private FenceDetailsFragmentArgs() {
    }

    /**
     * Copies the entries, so later setter calls on the Builder do not change an instance already
     * built.
     */
    private FenceDetailsFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    public static FenceDetailsFragmentArgs fromBundle(Bundle bundle) {
        FenceDetailsFragmentArgs __result = new FenceDetailsFragmentArgs();
        // Sets the class loader so the bundle can recreate the app's FenceViewModel when reading a
        // parcelled value.
        bundle.setClassLoader(FenceDetailsFragmentArgs.class.getClassLoader());
        // The title is checked first, so a bundle missing both keys reports the title.
        if (bundle.containsKey("fenceTitle")) {
            String fenceTitle;
            fenceTitle = bundle.getString("fenceTitle");
            if (fenceTitle == null) {
                throw new IllegalArgumentException("Argument \"fenceTitle\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("fenceTitle", fenceTitle);
        } else {
            // The argument has no default value, so absence is an error rather than a fallback.
            throw new IllegalArgumentException("Required argument \"fenceTitle\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("fence")) {
            FenceViewModel fence;
            // The check is on the declared class; bundle.get returns whatever object is stored,
            // and the cast throws ClassCastException if it is of another type.
            if (Parcelable.class.isAssignableFrom(FenceViewModel.class) || Serializable.class.isAssignableFrom(FenceViewModel.class)) {
                fence = (FenceViewModel) bundle.get("fence");
            } else {
                throw new UnsupportedOperationException(FenceViewModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            if (fence == null) {
                throw new IllegalArgumentException("Argument \"fence\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("fence", fence);
        } else {
            throw new IllegalArgumentException("Required argument \"fence\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public static FenceDetailsFragmentArgs fromSavedStateHandle(
            SavedStateHandle savedStateHandle) {
        FenceDetailsFragmentArgs __result = new FenceDetailsFragmentArgs();
        // Same rules as fromBundle, read from saved state without a class loader step or a
        // Parcelable/Serializable test.
        if (savedStateHandle.contains("fenceTitle")) {
            String fenceTitle;
            fenceTitle = savedStateHandle.get("fenceTitle");
            if (fenceTitle == null) {
                throw new IllegalArgumentException("Argument \"fenceTitle\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("fenceTitle", fenceTitle);
        } else {
            throw new IllegalArgumentException("Required argument \"fenceTitle\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("fence")) {
            FenceViewModel fence;
            // The generic get takes its type from the assignment, so a stored value of another
            // type fails with ClassCastException here.
            fence = savedStateHandle.get("fence");
            if (fence == null) {
                throw new IllegalArgumentException("Argument \"fence\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("fence", fence);
        } else {
            throw new IllegalArgumentException("Required argument \"fence\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public String getFenceTitle() {
        return (String) arguments.get("fenceTitle");
    }

    public FenceViewModel getFence() {
        return (FenceViewModel) arguments.get("fence");
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Only keys present are written; instances from the readers or the Builder always hold
        // both.
        if (arguments.containsKey("fenceTitle")) {
            String fenceTitle = (String) arguments.get("fenceTitle");
            __result.putString("fenceTitle", fenceTitle);
        }
        if (arguments.containsKey("fence")) {
            FenceViewModel fence = (FenceViewModel) arguments.get("fence");
            // Declared type decides the put method: Parcelable first, then Serializable, else
            // UnsupportedOperationException; a null fence goes to putParcelable.
            if (Parcelable.class.isAssignableFrom(FenceViewModel.class) || fence == null) {
                __result.putParcelable("fence", (Parcelable) Parcelable.class.cast(fence));
            } else if (Serializable.class.isAssignableFrom(FenceViewModel.class)) {
                __result.putSerializable("fence", (Serializable) Serializable.class.cast(fence));
            } else {
                throw new UnsupportedOperationException(FenceViewModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("fenceTitle")) {
            String fenceTitle = (String) arguments.get("fenceTitle");
            __result.set("fenceTitle", fenceTitle);
        }
        if (arguments.containsKey("fence")) {
            FenceViewModel fence = (FenceViewModel) arguments.get("fence");
            if (Parcelable.class.isAssignableFrom(FenceViewModel.class) || fence == null) {
                __result.set("fence", (Parcelable) Parcelable.class.cast(fence));
            } else if (Serializable.class.isAssignableFrom(FenceViewModel.class)) {
                __result.set("fence", (Serializable) Serializable.class.cast(fence));
            } else {
                throw new UnsupportedOperationException(FenceViewModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        FenceDetailsFragmentArgs that = (FenceDetailsFragmentArgs) object;
        // For each key, presence is compared before a null-safe value check, title first and then
        // fence.
        if (arguments.containsKey("fenceTitle") != that.arguments.containsKey("fenceTitle")) {
            return false;
        }
        if (getFenceTitle() != null ? !getFenceTitle().equals(that.getFenceTitle()) : that.getFenceTitle() != null) {
            return false;
        }
        if (arguments.containsKey("fence") != that.arguments.containsKey("fence")) {
            return false;
        }
        if (getFence() != null ? !getFence().equals(that.getFence()) : that.getFence() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // With title hash t and fence hash f the result is 31 * (31 * 1 + t) + f, that is 961 +
        // 31t + f.
        result = 31 * result + (getFenceTitle() != null ? getFenceTitle().hashCode() : 0);
        result = 31 * result + (getFence() != null ? getFence().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FenceDetailsFragmentArgs{"
                + "fenceTitle=" + getFenceTitle()
                + ", fence=" + getFence()
                + "}";
    }

    /**
     * Mutable builder; build may be called more than once, and each result gets its own copy of
     * the map.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Copies the original's entries, so edits through this builder leave the original
         * untouched.
         */
        public Builder(FenceDetailsFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        /**
         * The title is checked and stored before the fence, so a call with both null reports the
         * title.
         */
        public Builder(String fenceTitle, FenceViewModel fence) {
            if (fenceTitle == null) {
                throw new IllegalArgumentException("Argument \"fenceTitle\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("fenceTitle", fenceTitle);
            if (fence == null) {
                throw new IllegalArgumentException("Argument \"fence\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("fence", fence);
        }

        public FenceDetailsFragmentArgs build() {
            FenceDetailsFragmentArgs result = new FenceDetailsFragmentArgs(arguments);
            return result;
        }

        /**
         * Same non-null rule as the constructor, keeping both values non-null for build.
         */
        public Builder setFenceTitle(String fenceTitle) {
            if (fenceTitle == null) {
                throw new IllegalArgumentException("Argument \"fenceTitle\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("fenceTitle", fenceTitle);
            return this;
        }

        public Builder setFence(FenceViewModel fence) {
            if (fence == null) {
                throw new IllegalArgumentException("Argument \"fence\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("fence", fence);
            return this;
        }

        /**
         * Reads the builder's current value, so it reflects any setter called since construction.
         */
        @SuppressWarnings("unchecked")
        public String getFenceTitle() {
            return (String) arguments.get("fenceTitle");
        }

        public FenceViewModel getFence() {
            return (FenceViewModel) arguments.get("fence");
        }
    }
}
