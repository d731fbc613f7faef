/*
 * Holds the animal overview map's two navigation arguments in a map keyed by argument name.
 * fromBundle and fromSavedStateHandle read the arguments in, while toBundle and toSavedStateHandle
 * write both keys back out, so either form goes through a round trip unchanged. The Builder starts
 * from a copy of existing args or from nothing, and build hands its map to the private copying
 * constructor. equals, hashCode and toString all read through the getters.
 */
package com.ixvivik.animaltracker.presentation.ui.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Arguments of the animal overview map; both are optional: selectAnimalId defaults to null and
 * focusFilteredItems to false.
 */
public class AnimalOverviewMapFragmentArgs implements NavArgs {
    /**
     * The getters cast the stored values back to their types, so each key may only ever hold
     * values of its own type.
     */
    private final HashMap arguments = new HashMap();

    private AnimalOverviewMapFragmentArgs() {
    }

    /**
     * Copies the entries, so later changes to the Builder's map do not reach the built instance.
     */
    private AnimalOverviewMapFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static AnimalOverviewMapFragmentArgs fromBundle(@NonNull Bundle bundle) {
        AnimalOverviewMapFragmentArgs __result = new AnimalOverviewMapFragmentArgs();
        // The class loader is set before reading, so that values in the bundle can be unparceled
        // with this app's classes.
        bundle.setClassLoader(AnimalOverviewMapFragmentArgs.class.getClassLoader());
        // A key that is present is read even when it holds null; only an absent key falls back to
        // the default.
        if (bundle.containsKey("selectAnimalId")) {
            String selectAnimalId;
            selectAnimalId = bundle.getString("selectAnimalId");
            __result.arguments.put("selectAnimalId", selectAnimalId);
        } else {
            __result.arguments.put("selectAnimalId", null);
        }
        if (bundle.containsKey("focusFilteredItems")) {
            boolean focusFilteredItems;
            focusFilteredItems = bundle.getBoolean("focusFilteredItems");
            __result.arguments.put("focusFilteredItems", focusFilteredItems);
        } else {
            __result.arguments.put("focusFilteredItems", false);
        }
        return __result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static AnimalOverviewMapFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        AnimalOverviewMapFragmentArgs __result = new AnimalOverviewMapFragmentArgs();
        // Unlike the Bundle path, where getBoolean turns a stored null into false, a null stored
        // under focusFilteredItems is rejected here with IllegalArgumentException.
        if (savedStateHandle.contains("selectAnimalId")) {
            String selectAnimalId;
            selectAnimalId = savedStateHandle.get("selectAnimalId");
            __result.arguments.put("selectAnimalId", selectAnimalId);
        } else {
            __result.arguments.put("selectAnimalId", null);
        }
        if (savedStateHandle.contains("focusFilteredItems")) {
            Boolean focusFilteredItems;
            focusFilteredItems = savedStateHandle.get("focusFilteredItems");
            if (focusFilteredItems == null) {
                throw new IllegalArgumentException("Argument \"focusFilteredItems\" of type boolean does not support null values");
            }
            __result.arguments.put("focusFilteredItems", focusFilteredItems);
        } else {
            __result.arguments.put("focusFilteredItems", false);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getSelectAnimalId() {
        return (String) arguments.get("selectAnimalId");
    }

    @SuppressWarnings("unchecked")
    public boolean getFocusFilteredItems() {
        // Unboxes the stored Boolean; args from a Builder on which setFocusFilteredItems was never
        // called hold no value here, and unboxing that null throws NullPointerException.
        return (boolean) arguments.get("focusFilteredItems");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Both keys are always written, so fromBundle reads back the same values.
        if (arguments.containsKey("selectAnimalId")) {
            String selectAnimalId = (String) arguments.get("selectAnimalId");
            __result.putString("selectAnimalId", selectAnimalId);
        } else {
            __result.putString("selectAnimalId", null);
        }
        if (arguments.containsKey("focusFilteredItems")) {
            boolean focusFilteredItems = (boolean) arguments.get("focusFilteredItems");
            __result.putBoolean("focusFilteredItems", focusFilteredItems);
        } else {
            __result.putBoolean("focusFilteredItems", false);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        // Mirrors toBundle, writing the defaults for absent keys, so fromSavedStateHandle reads
        // back the same values.
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("selectAnimalId")) {
            String selectAnimalId = (String) arguments.get("selectAnimalId");
            __result.set("selectAnimalId", selectAnimalId);
        } else {
            __result.set("selectAnimalId", null);
        }
        if (arguments.containsKey("focusFilteredItems")) {
            boolean focusFilteredItems = (boolean) arguments.get("focusFilteredItems");
            __result.set("focusFilteredItems", focusFilteredItems);
        } else {
            __result.set("focusFilteredItems", false);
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
        AnimalOverviewMapFragmentArgs that = (AnimalOverviewMapFragmentArgs) object;
        // Key presence is compared as well as the value, so a key set to null and a key never set
        // count as different.
        if (arguments.containsKey("selectAnimalId") != that.arguments.containsKey("selectAnimalId")) {
            return false;
        }
        if (getSelectAnimalId() != null ? !getSelectAnimalId().equals(that.getSelectAnimalId()) : that.getSelectAnimalId() != null) {
            return false;
        }
        if (arguments.containsKey("focusFilteredItems") != that.arguments.containsKey("focusFilteredItems")) {
            return false;
        }
        if (getFocusFilteredItems() != that.getFocusFilteredItems()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Only the values feed the hash, not key presence; this still agrees with equals, because
        // equal args have equal values.
        result = 31 * result + (getSelectAnimalId() != null ? getSelectAnimalId().hashCode() : 0);
        result = 31 * result + (getFocusFilteredItems() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AnimalOverviewMapFragmentArgs{"
                + "selectAnimalId=" + getSelectAnimalId()
                + ", focusFilteredItems=" + getFocusFilteredItems()
                + "}";
    }

    /**
     * Starts empty or from existing args; setters replace the stored values.
     */
    public static final class Builder {
        /**
         * Kept apart from any built args; build copies it, so the Builder can go on being changed
         * and used again.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(@NonNull AnimalOverviewMapFragmentArgs original) {
            // Takes over the original's values, so only the setters called afterwards change
            // anything.
            this.arguments.putAll(original.arguments);
        }

        public Builder() {
        }

        @NonNull
        public AnimalOverviewMapFragmentArgs build() {
            AnimalOverviewMapFragmentArgs result = new AnimalOverviewMapFragmentArgs(arguments);
            return result;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setSelectAnimalId(@Nullable String selectAnimalId) {
            this.arguments.put("selectAnimalId", selectAnimalId);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setFocusFilteredItems(boolean focusFilteredItems) {
            this.arguments.put("focusFilteredItems", focusFilteredItems);
            return this;
        }

        @SuppressWarnings({"unchecked","GetterOnBuilder"})
        @Nullable
        public String getSelectAnimalId() {
            return (String) arguments.get("selectAnimalId");
        }

        @SuppressWarnings({"unchecked","GetterOnBuilder"})
        public boolean getFocusFilteredItems() {
            return (boolean) arguments.get("focusFilteredItems");
        }
    }
}
