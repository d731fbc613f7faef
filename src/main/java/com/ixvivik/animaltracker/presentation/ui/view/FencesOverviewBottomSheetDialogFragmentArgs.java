/*
 * Carries the single argument of the fences overview sheet, a fence that must not be null, held in
 * a private map keyed by "fence". fromBundle and fromSavedStateHandle fill the map and reject a
 * missing or null fence. toBundle and toSavedStateHandle write it back under the same key. The
 * nested Builder collects the value, and build copies it into a new instance. equals and hashCode
 * depend only on that one value.
 */
package com.ixvivik.animaltracker.presentation.ui.view;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.ixvivik.animaltracker.presentation.presenters.model.FenceViewModel;

import java.io.Serializable;
import java.util.HashMap;

public class FencesOverviewBottomSheetDialogFragmentArgs implements NavArgs {
    /**
     * Raw map from argument name to value; the only key used is "fence".
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private FencesOverviewBottomSheetDialogFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private FencesOverviewBottomSheetDialogFragmentArgs(HashMap argumentsMap) {
        // Copies the builder's entries, so later builder changes do not reach this instance; the
        // fence object itself is shared.
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static FencesOverviewBottomSheetDialogFragmentArgs fromBundle(@NonNull Bundle bundle) {
        FencesOverviewBottomSheetDialogFragmentArgs __result = new FencesOverviewBottomSheetDialogFragmentArgs();
        // Set before bundle.get so the bundle can resolve this app's view-model class when it
        // unpacks the fence.
        bundle.setClassLoader(FencesOverviewBottomSheetDialogFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("fence")) {
            // This runs as a runtime test of the class. If FenceViewModel were neither Parcelable
            // nor Serializable, reading would throw UnsupportedOperationException.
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
            // Absence of the key is an error, because no default exists for it.
            throw new IllegalArgumentException("Required argument \"fence\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static FencesOverviewBottomSheetDialogFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        // Follows the same missing-key and null rules as fromBundle, but takes the typed value
        // straight from the handle, without the class-loader step or the type test.
        FencesOverviewBottomSheetDialogFragmentArgs __result = new FencesOverviewBottomSheetDialogFragmentArgs();
        if (savedStateHandle.contains("fence")) {
            FenceViewModel fence = savedStateHandle.get("fence");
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
    @NonNull
    public FenceViewModel getFence() {
        // Every construction path shown rejects a null fence, so this is non-null for instances
        // made by this class.
        return (FenceViewModel) arguments.get("fence");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        // Writes "fence" only when the map holds it. The method uses putParcelable when the type
        // is Parcelable, putSerializable when it is only Serializable, and throws otherwise.
        Bundle __result = new Bundle();
        if (arguments.containsKey("fence")) {
            FenceViewModel fence = (FenceViewModel) arguments.get("fence");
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
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        // Mirrors toBundle, using the same key and the same choice of branch, but stores into a
        // new SavedStateHandle through set.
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
        FencesOverviewBottomSheetDialogFragmentArgs that = (FencesOverviewBottomSheetDialogFragmentArgs) object;
        // Key presence is compared before the value itself.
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
        // For example, a fence whose hashCode is 5 gives 31*1+5 = 36.
        result = 31 * result + (getFence() != null ? getFence().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FencesOverviewBottomSheetDialogFragmentArgs{"
                + "fence=" + getFence()
                + "}";
    }

    /**
     * Holds the fence in its own map until build. Both constructors leave the key set to a
     * non-null value.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(@NonNull FenceViewModel fence) {
            if (fence == null) {
                throw new IllegalArgumentException("Argument \"fence\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("fence", fence);
        }

        public Builder(@NonNull FencesOverviewBottomSheetDialogFragmentArgs original) {
            // Copies the entries of an existing instance, so it can be changed and rebuilt without
            // affecting the original.
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public FencesOverviewBottomSheetDialogFragmentArgs build() {
            // Each call creates a new instance from a copy of the current map, so the builder can
            // be reused.
            FencesOverviewBottomSheetDialogFragmentArgs result = new FencesOverviewBottomSheetDialogFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setFence(@NonNull FenceViewModel fence) {
            // The same null rule as the constructor applies, so a built instance never holds a
            // null fence.
            if (fence == null) {
                throw new IllegalArgumentException("Argument \"fence\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("fence", fence);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public FenceViewModel getFence() {
            return (FenceViewModel) arguments.get("fence");
        }
    }
}
