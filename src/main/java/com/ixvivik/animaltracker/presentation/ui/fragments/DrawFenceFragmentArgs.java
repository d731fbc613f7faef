/*
 * Carries the two arguments a fence-drawing screen needs, a title string and a FenceViewModel, in
 * one private map keyed by the same names used in Bundle and SavedStateHandle. Values enter
 * through fromBundle or fromSavedStateHandle, which throw IllegalArgumentException when either key
 * is absent, or through the nested Builder. The getters read the map back, and toBundle and
 * toSavedStateHandle write it out under the same keys. equals, hashCode and toString all work
 * through the getters, so they see exactly what the map holds.
 */
package com.ixvivik.animaltracker.presentation.ui.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.ixvivik.animaltracker.presentation.presenters.model.FenceViewModel;

import java.io.Serializable;
import java.util.HashMap;

public class DrawFenceFragmentArgs implements NavArgs {
    /**
     * Maps each argument name to its value. The keys must match the ones fromBundle reads and
     * toBundle writes, or a saved argument would not be found again. An absent key and a key
     * mapped to null both make the getters return null.
     */
    private final HashMap arguments = new HashMap();

    private DrawFenceFragmentArgs() {
    }

    /**
     * Copies the entries rather than keeping the caller's map, so a Builder that is changed after
     * build() cannot alter the instance already built.
     */
    private DrawFenceFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static DrawFenceFragmentArgs fromBundle(@NonNull Bundle bundle) {
        DrawFenceFragmentArgs __result = new DrawFenceFragmentArgs();
        // Set before any value is read so the bundle unmarshals the app's own Parcelable classes
        // with this class's loader; without it, reading fence could fail to find FenceViewModel.
        bundle.setClassLoader(DrawFenceFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("fenceTitle")) {
            String fenceTitle;
            fenceTitle = bundle.getString("fenceTitle");
            __result.arguments.put("fenceTitle", fenceTitle);
        } else {
            throw new IllegalArgumentException("Required argument \"fenceTitle\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("fence")) {
            FenceViewModel fence;
            // The check is on the declared class, not the stored object, so it gives the same
            // answer on every call. If FenceViewModel were neither Parcelable nor Serializable,
            // the read would fail with UnsupportedOperationException even though the key is
            // present.
            if (Parcelable.class.isAssignableFrom(FenceViewModel.class) || Serializable.class.isAssignableFrom(FenceViewModel.class)) {
                fence = (FenceViewModel) bundle.get("fence");
            } else {
                throw new UnsupportedOperationException(FenceViewModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            __result.arguments.put("fence", fence);
        } else {
            throw new IllegalArgumentException("Required argument \"fence\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    public static DrawFenceFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        DrawFenceFragmentArgs __result = new DrawFenceFragmentArgs();
        if (savedStateHandle.contains("fenceTitle")) {
            String fenceTitle;
            fenceTitle = savedStateHandle.get("fenceTitle");
            __result.arguments.put("fenceTitle", fenceTitle);
        } else {
            throw new IllegalArgumentException("Required argument \"fenceTitle\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("fence")) {
            FenceViewModel fence;
            // Unlike fromBundle, no type check comes before the cast, so a stored value of another
            // type surfaces here as a ClassCastException.
            fence = (FenceViewModel) savedStateHandle.get("fence");
            __result.arguments.put("fence", fence);
        } else {
            throw new IllegalArgumentException("Required argument \"fence\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getFenceTitle() {
        return (String) arguments.get("fenceTitle");
    }

    @NonNull
    public FenceViewModel getFence() {
        return (FenceViewModel) arguments.get("fence");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("fenceTitle")) {
            String fenceTitle = (String) arguments.get("fenceTitle");
            __result.putString("fenceTitle", fenceTitle);
        }
        if (arguments.containsKey("fence")) {
            FenceViewModel fence = (FenceViewModel) arguments.get("fence");
            // The branch is chosen by the class, with one instance case: a null fence takes the
            // Parcelable branch because Class.cast(null) returns null, so the bundle stores null
            // under the key. For example, a non-null value of a Serializable-only FenceViewModel
            // goes to putSerializable, while a null one is written with putParcelable.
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

    @NonNull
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

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        DrawFenceFragmentArgs that = (DrawFenceFragmentArgs) object;
        // Presence is compared before values because a missing key and a key holding null both
        // read back as null through the getter; without this check the two would compare equal.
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
        // Combines both values with the multiplier 31 in a fixed order, title first. With both
        // values null the result is 31 * (31 * 1 + 0) + 0 = 961.
        int result = 1;
        result = 31 * result + (getFenceTitle() != null ? getFenceTitle().hashCode() : 0);
        result = 31 * result + (getFence() != null ? getFence().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DrawFenceFragmentArgs{"
                + "fenceTitle=" + getFenceTitle()
                + ", fence=" + getFence()
                + "}";
    }

    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(@NonNull String fenceTitle, @NonNull FenceViewModel fence) {
            this.arguments.put("fenceTitle", fenceTitle);
            this.arguments.put("fence", fence);
        }

        /**
         * Starts from a copy of another instance's map, so setters called afterwards change only
         * this builder and leave original as it was.
         */
        public Builder(@NonNull DrawFenceFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public DrawFenceFragmentArgs build() {
            DrawFenceFragmentArgs result = new DrawFenceFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setFenceTitle(@NonNull String fenceTitle) {
            // Replaces any earlier title and returns this builder so calls can be chained before
            // build().
            this.arguments.put("fenceTitle", fenceTitle);
            return this;
        }

        @NonNull
        public Builder setFence(@NonNull FenceViewModel fence) {
            this.arguments.put("fence", fence);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getFenceTitle() {
            return (String) arguments.get("fenceTitle");
        }

        @NonNull
        public FenceViewModel getFence() {
            return (FenceViewModel) arguments.get("fence");
        }
    }
}
