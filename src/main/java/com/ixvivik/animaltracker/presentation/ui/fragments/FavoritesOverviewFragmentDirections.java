/*
 * Builds the navigation requests that lead away from the favorites overview screen. Static factory
 * methods return NavDirections objects, each pairing a fixed action id from R.id with its own
 * argument map; two further methods forward to NavGraphDirections for graph-wide actions. A caller
 * takes an object from a factory, optionally chains setters to fill arguments, and passes it to
 * navigation, which reads getActionId and getArguments. Arguments live in a private HashMap keyed
 * by argument name until getArguments turns them into a Bundle, filling defaults for keys never
 * set. equals and hashCode compare those stored values plus the action id.
 */
package com.ixvivik.animaltracker.presentation.ui.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.ixvivik.animaltracker.presentation.NavGraphDirections;
import com.ixvivik.animaltracker.presentation.R;
import com.ixvivik.animaltracker.presentation.presenters.model.FavoriteGroupViewModel;
import com.ixvivik.animaltracker.presentation.presenters.model.FenceViewModel;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holds only static factories and the nested request types; the private constructor keeps it from
 * being instantiated.
 */
public class FavoritesOverviewFragmentDirections {
    private FavoritesOverviewFragmentDirections() {
    }

    /**
     * Returns a request with no arguments stored; if none are set before navigating, getArguments
     * supplies null for selectAnimalId and false for focusFilteredItems.
     */
    public static ActionFavoritesOverviewToAnimalOverviewMapSelectAnimal actionFavoritesOverviewToAnimalOverviewMapSelectAnimal() {
        return new ActionFavoritesOverviewToAnimalOverviewMapSelectAnimal();
    }

    /**
     * Carries the same two optional arguments as the select-animal request and differs from it
     * only in the action id it reports.
     */
    public static ActionFavoritesOverviewFragmentToAnimalOverviewMapFragmentFocusGroup actionFavoritesOverviewFragmentToAnimalOverviewMapFragmentFocusGroup() {
        return new ActionFavoritesOverviewFragmentToAnimalOverviewMapFragmentFocusGroup();
    }

    /**
     * favoriteGroup is required: the constructor throws IllegalArgumentException on null, so every
     * request from here holds a group under "favorite_group".
     */
    public static ActionFavoritesOverviewToFavoriteGroupsOverviewBottomSheet actionFavoritesOverviewToFavoriteGroupsOverviewBottomSheet(
            FavoriteGroupViewModel favoriteGroup) {
        return new ActionFavoritesOverviewToFavoriteGroupsOverviewBottomSheet(favoriteGroup);
    }

    /**
     * Same non-null rule as the bottom-sheet factory, but for the group details action id.
     */
    public static ActionFavoritesOverviewToFavoriteGroupDetails actionFavoritesOverviewToFavoriteGroupDetails(
            FavoriteGroupViewModel favoriteGroup) {
        return new ActionFavoritesOverviewToFavoriteGroupDetails(favoriteGroup);
    }

    /**
     * This and startFences forward straight to NavGraphDirections without adding arguments or
     * checks of their own, so their behaviour is defined there.
     */
    public static NavGraphDirections.FocusFilteredItems focusFilteredItems() {
        return NavGraphDirections.focusFilteredItems();
    }

    public static NavGraphDirections.StartFences startFences(FenceViewModel fence) {
        return NavGraphDirections.startFences(fence);
    }

    /**
     * Request for the select-animal action; both arguments are optional and may be set in any
     * order through the chaining setters.
     */
    public static class ActionFavoritesOverviewToAnimalOverviewMapSelectAnimal implements NavDirections {
        /**
         * Raw map from argument name to a String or boxed Boolean; an absent key means "never
         * set", which getArguments and equals treat differently from a stored value.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Private so instances come only from the outer factory method.
         */
        private ActionFavoritesOverviewToAnimalOverviewMapSelectAnimal() {
        }

        /**
         * null is accepted and stored, so after setSelectAnimalId(null) the key exists with a null
         * value rather than being absent.
         */
        public ActionFavoritesOverviewToAnimalOverviewMapSelectAnimal setSelectAnimalId(
                String selectAnimalId) {
            this.arguments.put("selectAnimalId", selectAnimalId);
            return this;
        }

        public ActionFavoritesOverviewToAnimalOverviewMapSelectAnimal setFocusFilteredItems(
                boolean focusFilteredItems) {
            // The primitive is autoboxed to Boolean because the map holds objects.
            this.arguments.put("focusFilteredItems", focusFilteredItems);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // A missing id is written as an explicit null entry so the bundle always contains the
            // "selectAnimalId" key.
            if (arguments.containsKey("selectAnimalId")) {
                String selectAnimalId = (String) arguments.get("selectAnimalId");
                bundle.putString("selectAnimalId", selectAnimalId);
            } else {
                bundle.putString("selectAnimalId", null);
            }
            if (arguments.containsKey("focusFilteredItems")) {
                boolean focusFilteredItems = (boolean) arguments.get("focusFilteredItems");
                bundle.putBoolean("focusFilteredItems", focusFilteredItems);
            } else {
                // When the flag was never set the bundle gets false, so the receiving side always
                // finds a boolean.
                bundle.putBoolean("focusFilteredItems", false);
            }
            return bundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_favorites_overview_to_animal_overview_map_select_animal;
        }

        public String getSelectAnimalId() {
            return (String) arguments.get("selectAnimalId");
        }

        public boolean getFocusFilteredItems() {
            return (boolean) arguments.get("focusFilteredItems");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionFavoritesOverviewToAnimalOverviewMapSelectAnimal that = (ActionFavoritesOverviewToAnimalOverviewMapSelectAnimal) object;
            // Presence is compared before values, so a request whose id was set to null and one
            // whose id was never set are unequal, even though getArguments gives both the same
            // bundle.
            if (arguments.containsKey("selectAnimalId") != that.arguments.containsKey("selectAnimalId")) {
                return false;
            }
            // Null-safe comparison: two null ids count as a match, and a null on only one side
            // does not.
            if (getSelectAnimalId() != null ? !getSelectAnimalId().equals(that.getSelectAnimalId()) : that.getSelectAnimalId() != null) {
                return false;
            }
            if (arguments.containsKey("focusFilteredItems") != that.arguments.containsKey("focusFilteredItems")) {
                return false;
            }
            if (getFocusFilteredItems() != that.getFocusFilteredItems()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Folds each field into the result with multiplier 31; with a null id and a false flag
            // the value is 31 * (31 * (31 * 1 + 0) + 0) + actionId, that is 29791 + actionId.
            result = 31 * result + (getSelectAnimalId() != null ? getSelectAnimalId().hashCode() : 0);
            result = 31 * result + (getFocusFilteredItems() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionFavoritesOverviewToAnimalOverviewMapSelectAnimal(actionId=" + getActionId() + "){"
                    + "selectAnimalId=" + getSelectAnimalId()
                    + ", focusFilteredItems=" + getFocusFilteredItems()
                    + "}";
        }
    }

    /**
     * Same argument pair, setters, defaults and comparison rules as the select-animal request;
     * only getActionId and the toString label differ.
     */
    public static class ActionFavoritesOverviewFragmentToAnimalOverviewMapFragmentFocusGroup implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionFavoritesOverviewFragmentToAnimalOverviewMapFragmentFocusGroup() {
        }

        public ActionFavoritesOverviewFragmentToAnimalOverviewMapFragmentFocusGroup setSelectAnimalId(
                String selectAnimalId) {
            this.arguments.put("selectAnimalId", selectAnimalId);
            return this;
        }

        public ActionFavoritesOverviewFragmentToAnimalOverviewMapFragmentFocusGroup setFocusFilteredItems(
                boolean focusFilteredItems) {
            this.arguments.put("focusFilteredItems", focusFilteredItems);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // Same defaults as the select-animal request: an unset id becomes a null entry and an
            // unset flag becomes false.
            if (arguments.containsKey("selectAnimalId")) {
                String selectAnimalId = (String) arguments.get("selectAnimalId");
                bundle.putString("selectAnimalId", selectAnimalId);
            } else {
                bundle.putString("selectAnimalId", null);
            }
            if (arguments.containsKey("focusFilteredItems")) {
                boolean focusFilteredItems = (boolean) arguments.get("focusFilteredItems");
                bundle.putBoolean("focusFilteredItems", focusFilteredItems);
            } else {
                bundle.putBoolean("focusFilteredItems", false);
            }
            return bundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_favorites_overview_fragment_to_animal_overview_map_fragment_focus_group;
        }

        public String getSelectAnimalId() {
            return (String) arguments.get("selectAnimalId");
        }

        public boolean getFocusFilteredItems() {
            return (boolean) arguments.get("focusFilteredItems");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionFavoritesOverviewFragmentToAnimalOverviewMapFragmentFocusGroup that = (ActionFavoritesOverviewFragmentToAnimalOverviewMapFragmentFocusGroup) object;
            // Presence of each key is checked before its value, in the same order as the
            // select-animal request.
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
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getSelectAnimalId() != null ? getSelectAnimalId().hashCode() : 0);
            result = 31 * result + (getFocusFilteredItems() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionFavoritesOverviewFragmentToAnimalOverviewMapFragmentFocusGroup(actionId=" + getActionId() + "){"
                    + "selectAnimalId=" + getSelectAnimalId()
                    + ", focusFilteredItems=" + getFocusFilteredItems()
                    + "}";
        }
    }

    /**
     * Request for the favorite-groups bottom sheet; its one argument is required and stored at
     * construction, so the map always holds a non-null group.
     */
    public static class ActionFavoritesOverviewToFavoriteGroupsOverviewBottomSheet implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionFavoritesOverviewToFavoriteGroupsOverviewBottomSheet(
                FavoriteGroupViewModel favoriteGroup) {
            // Rejects null here so the later getters and bundle code never see a missing group
            // through this path.
            if (favoriteGroup == null) {
                throw new IllegalArgumentException("Argument \"favorite_group\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("favorite_group", favoriteGroup);
        }

        /**
         * Replaces the stored group; repeating the non-null check keeps the map's group non-null
         * after any number of calls.
         */
        public ActionFavoritesOverviewToFavoriteGroupsOverviewBottomSheet setFavoriteGroup(
                FavoriteGroupViewModel favoriteGroup) {
            if (favoriteGroup == null) {
                throw new IllegalArgumentException("Argument \"favorite_group\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("favorite_group", favoriteGroup);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (arguments.containsKey("favorite_group")) {
                FavoriteGroupViewModel favoriteGroup = (FavoriteGroupViewModel) arguments.get("favorite_group");
                // The branch is picked from the declared class FavoriteGroupViewModel, not the
                // runtime object: a Parcelable type goes through putParcelable, otherwise a
                // Serializable one through putSerializable, and a type that is neither throws
                // UnsupportedOperationException when the bundle is built.
                if (Parcelable.class.isAssignableFrom(FavoriteGroupViewModel.class) || favoriteGroup == null) {
                    // The null case also routes here, and putParcelable stores null under the key.
                    bundle.putParcelable("favorite_group", (Parcelable) Parcelable.class.cast(favoriteGroup));
                } else if (Serializable.class.isAssignableFrom(FavoriteGroupViewModel.class)) {
                    bundle.putSerializable("favorite_group", (Serializable) Serializable.class.cast(favoriteGroup));
                } else {
                    throw new UnsupportedOperationException(FavoriteGroupViewModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return bundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_favorites_overview_to_favorite_groups_overview_bottom_sheet;
        }

        /**
         * Not null for any instance built through the constructor and setter, since both reject
         * null.
         */
        public FavoriteGroupViewModel getFavoriteGroup() {
            return (FavoriteGroupViewModel) arguments.get("favorite_group");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionFavoritesOverviewToFavoriteGroupsOverviewBottomSheet that = (ActionFavoritesOverviewToFavoriteGroupsOverviewBottomSheet) object;
            if (arguments.containsKey("favorite_group") != that.arguments.containsKey("favorite_group")) {
                return false;
            }
            // Delegates to FavoriteGroupViewModel.equals, so whether two requests match depends on
            // how that class defines equality.
            if (getFavoriteGroup() != null ? !getFavoriteGroup().equals(that.getFavoriteGroup()) : that.getFavoriteGroup() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // With group hash h the result is 31 * (31 * 1 + h) + actionId, that is 961 + 31h +
            // actionId.
            result = 31 * result + (getFavoriteGroup() != null ? getFavoriteGroup().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionFavoritesOverviewToFavoriteGroupsOverviewBottomSheet(actionId=" + getActionId() + "){"
                    + "favoriteGroup=" + getFavoriteGroup()
                    + "}";
        }
    }

    /**
     * Request for the group details screen; same required-group rule and serialization as the
     * bottom-sheet request, differing in the action id and the toString label.
     */
    public static class ActionFavoritesOverviewToFavoriteGroupDetails implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Stores the group only after the null check, so a failing call leaves no half-built
         * request behind.
         */
        private ActionFavoritesOverviewToFavoriteGroupDetails(FavoriteGroupViewModel favoriteGroup) {
            if (favoriteGroup == null) {
                throw new IllegalArgumentException("Argument \"favorite_group\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("favorite_group", favoriteGroup);
        }

        public ActionFavoritesOverviewToFavoriteGroupDetails setFavoriteGroup(FavoriteGroupViewModel favoriteGroup) {
            if (favoriteGroup == null) {
                throw new IllegalArgumentException("Argument \"favorite_group\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("favorite_group", favoriteGroup);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (arguments.containsKey("favorite_group")) {
                FavoriteGroupViewModel favoriteGroup = (FavoriteGroupViewModel) arguments.get("favorite_group");
                // Parcelable is tried before Serializable, based on the declared type, exactly as
                // in the bottom-sheet request.
                if (Parcelable.class.isAssignableFrom(FavoriteGroupViewModel.class) || favoriteGroup == null) {
                    bundle.putParcelable("favorite_group", (Parcelable) Parcelable.class.cast(favoriteGroup));
                } else if (Serializable.class.isAssignableFrom(FavoriteGroupViewModel.class)) {
                    bundle.putSerializable("favorite_group", (Serializable) Serializable.class.cast(favoriteGroup));
                } else {
                    throw new UnsupportedOperationException(FavoriteGroupViewModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return bundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_favorites_overview_to_favorite_group_details;
        }

        public FavoriteGroupViewModel getFavoriteGroup() {
            return (FavoriteGroupViewModel) arguments.get("favorite_group");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionFavoritesOverviewToFavoriteGroupDetails that = (ActionFavoritesOverviewToFavoriteGroupDetails) object;
            if (arguments.containsKey("favorite_group") != that.arguments.containsKey("favorite_group")) {
                return false;
            }
            // Equality of the group is delegated to FavoriteGroupViewModel.equals, with two nulls
            // counting as a match.
            if (getFavoriteGroup() != null ? !getFavoriteGroup().equals(that.getFavoriteGroup()) : that.getFavoriteGroup() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getFavoriteGroup() != null ? getFavoriteGroup().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // The group is printed through its own toString.
            return "ActionFavoritesOverviewToFavoriteGroupDetails(actionId=" + getActionId() + "){"
                    + "favoriteGroup=" + getFavoriteGroup()
                    + "}";
        }
    }
}
