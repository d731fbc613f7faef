/*
 * Describes the navigation step from the fence trigger edit sheet to favourite group selection.
 * The static factory builds an ActionFavoriteGroupSelection that holds a required array of
 * FavoriteGroupFilterSelectionViewModel and an optional selected group id in a map keyed by name.
 * Its setters replace entries and return the same object, so calls can be chained. getArguments
 * turns the map into a Bundle under the same names, and getActionId supplies the fixed action
 * resource that equals, hashCode and toString also use.
 */
package com.ixvivik.animaltracker.presentation.ui.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.ixvivik.animaltracker.presentation.R;
import com.ixvivik.animaltracker.presentation.presenters.model.FavoriteGroupFilterSelectionViewModel;

import java.util.Arrays;
import java.util.HashMap;

public class FenceTriggerConfigurationEditBottomSheetDialogFragmentDirections {
    private FenceTriggerConfigurationEditBottomSheetDialogFragmentDirections() {
    }

    /**
     * Only entry point, since the constructor is private. A null array throws
     * IllegalArgumentException; a null group id is allowed.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public static ActionFavoriteGroupSelection actionFavoriteGroupSelection(
            @NonNull FavoriteGroupFilterSelectionViewModel[] favoriteGroups,
            @Nullable String selectedFavoriteGroupId) {
        return new ActionFavoriteGroupSelection(favoriteGroups, selectedFavoriteGroupId);
    }

    public static class ActionFavoriteGroupSelection implements NavDirections {
        /**
         * Both keys are set by the constructor, so getArguments writes both entries for every
         * instance.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionFavoriteGroupSelection(
                @NonNull FavoriteGroupFilterSelectionViewModel[] favoriteGroups,
                @Nullable String selectedFavoriteGroupId) {
            if (favoriteGroups == null) {
                throw new IllegalArgumentException("Argument \"favoriteGroups\" is marked as non-null but was passed a null value.");
            }
            // The array reference is stored, not a copy, so changes to the caller's array before
            // getArguments runs show up in the Bundle.
            this.arguments.put("favoriteGroups", favoriteGroups);
            this.arguments.put("selectedFavoriteGroupId", selectedFavoriteGroupId);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionFavoriteGroupSelection setFavoriteGroups(
                @NonNull FavoriteGroupFilterSelectionViewModel[] favoriteGroups) {
            // The same null rule as the constructor applies, so the stored array is never null.
            if (favoriteGroups == null) {
                throw new IllegalArgumentException("Argument \"favoriteGroups\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("favoriteGroups", favoriteGroups);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionFavoriteGroupSelection setSelectedFavoriteGroupId(
                @Nullable String selectedFavoriteGroupId) {
            // Null clears the selection but keeps the key, so the Bundle still carries a null
            // string under "selectedFavoriteGroupId".
            this.arguments.put("selectedFavoriteGroupId", selectedFavoriteGroupId);
            return this;
        }

        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            // A new Bundle is built on each call from the current map, so setter calls made after
            // an earlier call are reflected.
            Bundle __result = new Bundle();
            if (arguments.containsKey("favoriteGroups")) {
                FavoriteGroupFilterSelectionViewModel[] favoriteGroups = (FavoriteGroupFilterSelectionViewModel[]) arguments.get("favoriteGroups");
                // Stored as a Parcelable array, which requires the element type to be Parcelable.
                __result.putParcelableArray("favoriteGroups", favoriteGroups);
            }
            if (arguments.containsKey("selectedFavoriteGroupId")) {
                String selectedFavoriteGroupId = (String) arguments.get("selectedFavoriteGroupId");
                __result.putString("selectedFavoriteGroupId", selectedFavoriteGroupId);
            }
            return __result;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public FavoriteGroupFilterSelectionViewModel[] getFavoriteGroups() {
            return (FavoriteGroupFilterSelectionViewModel[]) arguments.get("favoriteGroups");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getSelectedFavoriteGroupId() {
            return (String) arguments.get("selectedFavoriteGroupId");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionFavoriteGroupSelection that = (ActionFavoriteGroupSelection) object;
            // Key presence is checked first, so an absent key and a key mapped to null are not
            // treated as equal.
            if (arguments.containsKey("favoriteGroups") != that.arguments.containsKey("favoriteGroups")) {
                return false;
            }
            if (getFavoriteGroups() != null ? !getFavoriteGroups().equals(that.getFavoriteGroups()) : that.getFavoriteGroups() != null) {
                return false;
            }
            if (arguments.containsKey("selectedFavoriteGroupId") != that.arguments.containsKey("selectedFavoriteGroupId")) {
                return false;
            }
            if (getSelectedFavoriteGroupId() != null ? !getSelectedFavoriteGroupId().equals(that.getSelectedFavoriteGroupId()) : that.getSelectedFavoriteGroupId() != null) {
                return false;
            }
            // Compares the navigation action as well as the arguments.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Arrays.hashCode hashes the array by its elements. For example, an empty array gives
            // 1, so result becomes 31*1+1 = 32 before the id and action are mixed in.
            result = 31 * result + Arrays.hashCode(getFavoriteGroups());
            result = 31 * result + (getSelectedFavoriteGroupId() != null ? getSelectedFavoriteGroupId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionFavoriteGroupSelection(actionId=" + getActionId() + "){"
                    + "favoriteGroups=" + getFavoriteGroups()
                    + ", selectedFavoriteGroupId=" + getSelectedFavoriteGroupId()
                    + "}";
        }

        @Override
        public int getActionId() {
            // Fixed resource id of the navigation action that this object triggers.
            return R.id.action_favorite_group_selection;
        }
    }
}
