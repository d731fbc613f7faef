/*
 * Carries the arguments for the fence trigger configuration edit sheet: a fence that must not be
 * null and a trigger configuration that may be null, both held in a private map keyed by argument
 * name. fromBundle and fromSavedStateHandle fill that map from navigation storage and reject a
 * missing key or a null fence. toBundle and toSavedStateHandle write the map back out under the
 * same keys. The nested Builder fills its own map, and build copies it into a new instance.
 * Equality and hashing compare the two values stored under those keys.
 */
package com.ixvivik.animaltracker.presentation.ui.view;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.ixvivik.animaltracker.presentation.presenters.model.FenceTriggerConfigurationViewModel;
import com.ixvivik.animaltracker.presentation.presenters.model.FenceViewModel;

import java.io.Serializable;
import java.util.HashMap;

public class FenceTriggerConfigurationEditBottomSheetDialogFragmentArgs implements NavArgs {
    /**
     * Raw map from argument name ("fence", "fenceTriggerConfiguration") to value. The writers and
     * equals check whether a key is present, not only whether its value is non-null.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private FenceTriggerConfigurationEditBottomSheetDialogFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private FenceTriggerConfigurationEditBottomSheetDialogFragmentArgs(HashMap argumentsMap) {
        // Copies the entries, so later changes to the builder's map do not reach this instance;
        // the value objects themselves are shared, not copied.
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static FenceTriggerConfigurationEditBottomSheetDialogFragmentArgs fromBundle(@NonNull Bundle bundle) {
        // Starts empty and is only returned once both keys have been read. A missing "fence" or
        // "fenceTriggerConfiguration" key throws IllegalArgumentException, even though the
        // configuration value itself may be null.
        FenceTriggerConfigurationEditBottomSheetDialogFragmentArgs __result = new FenceTriggerConfigurationEditBottomSheetDialogFragmentArgs();
        // Set before any bundle.get so the bundle can resolve this app's view-model classes when
        // it unpacks the stored values.
        bundle.setClassLoader(FenceTriggerConfigurationEditBottomSheetDialogFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("fence")) {
            // This test runs on the class at runtime. If FenceViewModel were neither Parcelable
            // nor Serializable, reading would throw UnsupportedOperationException even with the
            // key present.
            if (Parcelable.class.isAssignableFrom(FenceViewModel.class) || Serializable.class.isAssignableFrom(FenceViewModel.class)) {
                FenceViewModel fence = (FenceViewModel) bundle.get("fence");
                if (fence == null) {
                    throw new IllegalArgumentException("Argument \"fence\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("fence", fence);
            } else {
                throw new UnsupportedOperationException(FenceViewModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"fence\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("fenceTriggerConfiguration")) {
            if (Parcelable.class.isAssignableFrom(FenceTriggerConfigurationViewModel.class) || Serializable.class.isAssignableFrom(FenceTriggerConfigurationViewModel.class)) {
                // There is no null check here, so a configuration stored as null is accepted and
                // kept under its key.
                FenceTriggerConfigurationViewModel fenceTriggerConfiguration = (FenceTriggerConfigurationViewModel) bundle.get("fenceTriggerConfiguration");
                __result.arguments.put("fenceTriggerConfiguration", fenceTriggerConfiguration);
            } else {
                throw new UnsupportedOperationException(FenceTriggerConfigurationViewModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"fenceTriggerConfiguration\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static FenceTriggerConfigurationEditBottomSheetDialogFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        // Follows the same presence and null rules as fromBundle, but takes typed values straight
        // from the handle, with no class-loader step and no Parcelable/Serializable test.
        FenceTriggerConfigurationEditBottomSheetDialogFragmentArgs __result = new FenceTriggerConfigurationEditBottomSheetDialogFragmentArgs();
        if (savedStateHandle.contains("fence")) {
            FenceViewModel fence = savedStateHandle.get("fence");
            if (fence == null) {
                throw new IllegalArgumentException("Argument \"fence\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("fence", fence);
        } else {
            throw new IllegalArgumentException("Required argument \"fence\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("fenceTriggerConfiguration")) {
            FenceTriggerConfigurationViewModel fenceTriggerConfiguration = savedStateHandle.get("fenceTriggerConfiguration");
            __result.arguments.put("fenceTriggerConfiguration", fenceTriggerConfiguration);
        } else {
            throw new IllegalArgumentException("Required argument \"fenceTriggerConfiguration\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public FenceViewModel getFence() {
        // Each construction path shown rejects a null fence, so instances made through this class
        // return a non-null value here.
        return (FenceViewModel) arguments.get("fence");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public FenceTriggerConfigurationViewModel getFenceTriggerConfiguration() {
        // May return null, because every entry point accepts a null configuration.
        return (FenceTriggerConfigurationViewModel) arguments.get("fenceTriggerConfiguration");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        // Writes only the keys present in the map. A Parcelable type goes in through
        // putParcelable; otherwise a Serializable type goes in through putSerializable.
        Bundle __result = new Bundle();
        if (arguments.containsKey("fence")) {
            FenceViewModel fence = (FenceViewModel) arguments.get("fence");
            // A null value takes the putParcelable branch because Class.cast accepts null. A null
            // configuration is therefore stored as a null entry under its key, and a later
            // fromBundle finds the key present and keeps the null.
            if (Parcelable.class.isAssignableFrom(FenceViewModel.class) || fence == null) {
                __result.putParcelable("fence", (Parcelable) Parcelable.class.cast(fence));
            } else if (Serializable.class.isAssignableFrom(FenceViewModel.class)) {
                __result.putSerializable("fence", (Serializable) Serializable.class.cast(fence));
            } else {
                throw new UnsupportedOperationException(FenceViewModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("fenceTriggerConfiguration")) {
            FenceTriggerConfigurationViewModel fenceTriggerConfiguration = (FenceTriggerConfigurationViewModel) arguments.get("fenceTriggerConfiguration");
            if (Parcelable.class.isAssignableFrom(FenceTriggerConfigurationViewModel.class) || fenceTriggerConfiguration == null) {
                __result.putParcelable("fenceTriggerConfiguration", (Parcelable) Parcelable.class.cast(fenceTriggerConfiguration));
            } else if (Serializable.class.isAssignableFrom(FenceTriggerConfigurationViewModel.class)) {
                __result.putSerializable("fenceTriggerConfiguration", (Serializable) Serializable.class.cast(fenceTriggerConfiguration));
            } else {
                throw new UnsupportedOperationException(FenceTriggerConfigurationViewModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        // Mirrors toBundle, using the same keys and the same branch choice, but stores into a new
        // SavedStateHandle through set.
        SavedStateHandle __result = new SavedStateHandle();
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
        if (arguments.containsKey("fenceTriggerConfiguration")) {
            FenceTriggerConfigurationViewModel fenceTriggerConfiguration = (FenceTriggerConfigurationViewModel) arguments.get("fenceTriggerConfiguration");
            if (Parcelable.class.isAssignableFrom(FenceTriggerConfigurationViewModel.class) || fenceTriggerConfiguration == null) {
                __result.set("fenceTriggerConfiguration", (Parcelable) Parcelable.class.cast(fenceTriggerConfiguration));
            } else if (Serializable.class.isAssignableFrom(FenceTriggerConfigurationViewModel.class)) {
                __result.set("fenceTriggerConfiguration", (Serializable) Serializable.class.cast(fenceTriggerConfiguration));
            } else {
                throw new UnsupportedOperationException(FenceTriggerConfigurationViewModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
        FenceTriggerConfigurationEditBottomSheetDialogFragmentArgs that = (FenceTriggerConfigurationEditBottomSheetDialogFragmentArgs) object;
        // Key presence is compared before the values. An instance whose key maps to null differs
        // from one that lacks the key, even though both getters return null.
        if (arguments.containsKey("fence") != that.arguments.containsKey("fence")) {
            return false;
        }
        if (getFence() != null ? !getFence().equals(that.getFence()) : that.getFence() != null) {
            return false;
        }
        if (arguments.containsKey("fenceTriggerConfiguration") != that.arguments.containsKey("fenceTriggerConfiguration")) {
            return false;
        }
        if (getFenceTriggerConfiguration() != null ? !getFenceTriggerConfiguration().equals(that.getFenceTriggerConfiguration()) : that.getFenceTriggerConfiguration() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Combines the values by 31-multiplication and counts null as 0. For example, with both
        // values null: 1 becomes 31*1+0 = 31, then 31*31+0 = 961.
        result = 31 * result + (getFence() != null ? getFence().hashCode() : 0);
        result = 31 * result + (getFenceTriggerConfiguration() != null ? getFenceTriggerConfiguration().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FenceTriggerConfigurationEditBottomSheetDialogFragmentArgs{"
                + "fence=" + getFence()
                + ", fenceTriggerConfiguration=" + getFenceTriggerConfiguration()
                + "}";
    }

    /**
     * Collects argument values in a map of its own before build. The first constructor requires a
     * fence and stores the configuration even when it is null, so both keys are always present.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(@NonNull FenceViewModel fence,
                @Nullable FenceTriggerConfigurationViewModel fenceTriggerConfiguration) {
            if (fence == null) {
                throw new IllegalArgumentException("Argument \"fence\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("fence", fence);
            this.arguments.put("fenceTriggerConfiguration", fenceTriggerConfiguration);
        }

        public Builder(@NonNull FenceTriggerConfigurationEditBottomSheetDialogFragmentArgs original) {
            // Copies the entries of an existing instance, so the copy can be changed and rebuilt
            // without touching the original's map.
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public FenceTriggerConfigurationEditBottomSheetDialogFragmentArgs build() {
            // Each call creates a separate instance from a copy of the current map, so the builder
            // can be changed and built again.
            FenceTriggerConfigurationEditBottomSheetDialogFragmentArgs result = new FenceTriggerConfigurationEditBottomSheetDialogFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setFence(@NonNull FenceViewModel fence) {
            if (fence == null) {
                throw new IllegalArgumentException("Argument \"fence\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("fence", fence);
            return this;
        }

        @NonNull
        public Builder setFenceTriggerConfiguration(
                @Nullable FenceTriggerConfigurationViewModel fenceTriggerConfiguration) {
            // Null is accepted and replaces any earlier value; the key stays present.
            this.arguments.put("fenceTriggerConfiguration", fenceTriggerConfiguration);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public FenceViewModel getFence() {
            return (FenceViewModel) arguments.get("fence");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public FenceTriggerConfigurationViewModel getFenceTriggerConfiguration() {
            return (FenceTriggerConfigurationViewModel) arguments.get("fenceTriggerConfiguration");
        }
    }
}
