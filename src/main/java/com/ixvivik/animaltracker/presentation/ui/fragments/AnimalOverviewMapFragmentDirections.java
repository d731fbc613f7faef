/*
 * Builds the navigation actions that lead away from the animal overview map. Each static factory
 * returns a new action object. The three bottom-sheet actions collect their arguments through
 * chained setters and turn them into a Bundle in getArguments each time navigation asks for it.
 * getActionId names the action in the navigation graph, and equals, hashCode and toString cover
 * both the arguments and that id. focusFilteredItems and startFences pass straight through to the
 * graph-wide NavGraphDirections, so the map reaches those destinations through this class too.
 */
package com.ixvivik.animaltracker.presentation.ui.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.ixvivik.animaltracker.presentation.NavGraphDirections;
import com.ixvivik.animaltracker.presentation.R;
import com.ixvivik.animaltracker.presentation.presenters.model.AnimalViewModel;
import com.ixvivik.animaltracker.presentation.presenters.model.FenceViewModel;
import com.ixvivik.animaltracker.presentation.presenters.model.PlaceViewModel;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Actions leaving the animal overview map for its bottom sheets. Every argument is optional and
 * set after creation; an unset argument reaches the sheet as null.
 */
public class AnimalOverviewMapFragmentDirections {
    /**
     * Only the static factories are meant to be used, so the constructor is private.
     */
    private AnimalOverviewMapFragmentDirections() {
    }

    @NonNull
    public static ActionAnimalOverviewToMapCollisionBottomSheet actionAnimalOverviewToMapCollisionBottomSheet() {
        return new ActionAnimalOverviewToMapCollisionBottomSheet();
    }

    @NonNull
    public static ActionAnimalOverviewToAnimalDetailBottomSheet actionAnimalOverviewToAnimalDetailBottomSheet() {
        return new ActionAnimalOverviewToAnimalDetailBottomSheet();
    }

    @NonNull
    public static ActionAnimalOverviewToPlaceDetailBottomSheet actionAnimalOverviewToPlaceDetailBottomSheet() {
        return new ActionAnimalOverviewToPlaceDetailBottomSheet();
    }

    /**
     * Delegates to the graph-level action of the same name, which any screen in the graph can use.
     */
    @NonNull
    public static NavGraphDirections.FocusFilteredItems focusFilteredItems() {
        return NavGraphDirections.focusFilteredItems();
    }

    /**
     * openFence may be null and is passed through unchanged.
     */
    @NonNull
    public static NavGraphDirections.StartFences startFences(@Nullable FenceViewModel openFence) {
        return NavGraphDirections.startFences(openFence);
    }

    /**
     * Opens the collision sheet with the collided animals, places and fences, each array nullable.
     */
    public static class ActionAnimalOverviewToMapCollisionBottomSheet implements NavDirections {
        /**
         * Holds the arguments set so far, keyed by name; a key is absent until its setter runs,
         * even when the setter is given null.
         */
        private final HashMap arguments = new HashMap();

        private ActionAnimalOverviewToMapCollisionBottomSheet() {
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public ActionAnimalOverviewToMapCollisionBottomSheet setColliedAnimals(@Nullable AnimalViewModel[] colliedAnimals) {
            // The array is stored as given, not copied, so later changes to its elements show up
            // in getArguments.
            this.arguments.put("colliedAnimals", colliedAnimals);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public ActionAnimalOverviewToMapCollisionBottomSheet setColliedPlaces(@Nullable PlaceViewModel[] colliedPlaces) {
            this.arguments.put("colliedPlaces", colliedPlaces);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public ActionAnimalOverviewToMapCollisionBottomSheet setColliedFences(@Nullable FenceViewModel[] colliedFences) {
            this.arguments.put("colliedFences", colliedFences);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            // All three keys are always present in the result; an array never set and an array set
            // to null both become null in the bundle.
            Bundle __result = new Bundle();
            if (arguments.containsKey("colliedAnimals")) {
                // putParcelableArray accepts these arrays only because the view model classes are
                // Parcelable, so each element is parceled with the bundle.
                AnimalViewModel[] colliedAnimals = (AnimalViewModel[]) arguments.get("colliedAnimals");
                __result.putParcelableArray("colliedAnimals", colliedAnimals);
            } else {
                __result.putParcelableArray("colliedAnimals", null);
            }
            if (arguments.containsKey("colliedPlaces")) {
                PlaceViewModel[] colliedPlaces = (PlaceViewModel[]) arguments.get("colliedPlaces");
                __result.putParcelableArray("colliedPlaces", colliedPlaces);
            } else {
                __result.putParcelableArray("colliedPlaces", null);
            }
            if (arguments.containsKey("colliedFences")) {
                FenceViewModel[] colliedFences = (FenceViewModel[]) arguments.get("colliedFences");
                __result.putParcelableArray("colliedFences", colliedFences);
            } else {
                __result.putParcelableArray("colliedFences", null);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // NavController uses this id to find the action, and through it the destination, in
            // the navigation graph.
            return R.id.action_animal_overview_to_map_collision_bottom_sheet;
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public AnimalViewModel[] getColliedAnimals() {
            return (AnimalViewModel[]) arguments.get("colliedAnimals");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public PlaceViewModel[] getColliedPlaces() {
            return (PlaceViewModel[]) arguments.get("colliedPlaces");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public FenceViewModel[] getColliedFences() {
            return (FenceViewModel[]) arguments.get("colliedFences");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionAnimalOverviewToMapCollisionBottomSheet that = (ActionAnimalOverviewToMapCollisionBottomSheet) object;
            // Key presence is compared as well as content, so an array set to null and an array
            // never set make two actions unequal.
            if (arguments.containsKey("colliedAnimals") != that.arguments.containsKey("colliedAnimals")) {
                return false;
            }
            // Arrays.equals compares element by element with each element's own equals, so two
            // different arrays holding equal models count as the same.
            if (getColliedAnimals() != null ? !Arrays.equals(getColliedAnimals(), that.getColliedAnimals()) : that.getColliedAnimals() != null) {
                return false;
            }
            if (arguments.containsKey("colliedPlaces") != that.arguments.containsKey("colliedPlaces")) {
                return false;
            }
            if (getColliedPlaces() != null ? !Arrays.equals(getColliedPlaces(), that.getColliedPlaces()) : that.getColliedPlaces() != null) {
                return false;
            }
            if (arguments.containsKey("colliedFences") != that.arguments.containsKey("colliedFences")) {
                return false;
            }
            if (getColliedFences() != null ? !Arrays.equals(getColliedFences(), that.getColliedFences()) : that.getColliedFences() != null) {
                return false;
            }
            // The id is a constant, so two objects of this class always pass this check.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Arrays.hashCode gives 0 for a null array, so unset and null arrays hash alike, while
            // equals still tells them apart by key presence.
            result = 31 * result + Arrays.hashCode(getColliedAnimals());
            result = 31 * result + Arrays.hashCode(getColliedPlaces());
            result = 31 * result + Arrays.hashCode(getColliedFences());
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Arrays are concatenated as their default Object strings, type and identity hash, not
            // their elements.
            return "ActionAnimalOverviewToMapCollisionBottomSheet(actionId=" + getActionId() + "){"
                    + "colliedAnimals=" + getColliedAnimals()
                    + ", colliedPlaces=" + getColliedPlaces()
                    + ", colliedFences=" + getColliedFences()
                    + "}";
        }
    }

    /**
     * Opens the animal sheet; the animal may be null when it could not be resolved.
     */
    public static class ActionAnimalOverviewToAnimalDetailBottomSheet implements NavDirections {
        /**
         * Absent until setAnimal runs, even when setAnimal is given null.
         */
        private final HashMap arguments = new HashMap();

        private ActionAnimalOverviewToAnimalDetailBottomSheet() {
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public ActionAnimalOverviewToAnimalDetailBottomSheet setAnimal(@Nullable AnimalViewModel animal) {
            // The model is stored as given; any later change to it shows in getArguments.
            this.arguments.put("animal", animal);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("animal")) {
                AnimalViewModel animal = (AnimalViewModel) arguments.get("animal");
                // AnimalViewModel is Parcelable, as its use with putParcelableArray in the
                // collision action requires, so this branch is taken; a null animal lands here
                // too, because casting null succeeds.
                if (Parcelable.class.isAssignableFrom(AnimalViewModel.class) || animal == null) {
                    __result.putParcelable("animal", Parcelable.class.cast(animal));
                } else if (Serializable.class.isAssignableFrom(AnimalViewModel.class)) {
                    __result.putSerializable("animal", Serializable.class.cast(animal));
                } else {
                    throw new UnsupportedOperationException(AnimalViewModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // An unset animal is written as null, so the key is always present in the bundle.
                __result.putParcelable("animal", null);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Distinct from the collision action's id, so the two actions lead to different
            // destinations even though they are navigated the same way.
            return R.id.action_animal_overview_to_animal_detail_bottom_sheet;
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public AnimalViewModel getAnimal() {
            return (AnimalViewModel) arguments.get("animal");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionAnimalOverviewToAnimalDetailBottomSheet that = (ActionAnimalOverviewToAnimalDetailBottomSheet) object;
            if (arguments.containsKey("animal") != that.arguments.containsKey("animal")) {
                return false;
            }
            // Uses AnimalViewModel.equals, so two actions built for equal animals are equal.
            if (getAnimal() != null ? !getAnimal().equals(that.getAnimal()) : that.getAnimal() != null) {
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
            // A null animal adds 0, and the constant action id is mixed in after it.
            result = 31 * result + (getAnimal() != null ? getAnimal().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // The animal is printed through its own toString.
            return "ActionAnimalOverviewToAnimalDetailBottomSheet(actionId=" + getActionId() + "){"
                    + "animal=" + getAnimal()
                    + "}";
        }
    }

    /**
     * Opens the place sheet for the given place.
     */
    public static class ActionAnimalOverviewToPlaceDetailBottomSheet implements NavDirections {
        /**
         * Absent until setPlace runs, even when setPlace is given null.
         */
        private final HashMap arguments = new HashMap();

        private ActionAnimalOverviewToPlaceDetailBottomSheet() {
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public ActionAnimalOverviewToPlaceDetailBottomSheet setPlace(@Nullable PlaceViewModel place) {
            // The model is stored as given; any later change to it shows in getArguments.
            this.arguments.put("place", place);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("place")) {
                PlaceViewModel place = (PlaceViewModel) arguments.get("place");
                // PlaceViewModel is Parcelable, as the collision action's putParcelableArray call
                // requires, so this branch is taken; a null place lands here as well.
                if (Parcelable.class.isAssignableFrom(PlaceViewModel.class) || place == null) {
                    __result.putParcelable("place", Parcelable.class.cast(place));
                } else if (Serializable.class.isAssignableFrom(PlaceViewModel.class)) {
                    __result.putSerializable("place", Serializable.class.cast(place));
                } else {
                    throw new UnsupportedOperationException(PlaceViewModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // An unset place is written as null, so the sheet always finds the key.
                __result.putParcelable("place", null);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // This id selects the place-detail action in the navigation graph.
            return R.id.action_animal_overview_to_place_detail_bottom_sheet;
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public PlaceViewModel getPlace() {
            return (PlaceViewModel) arguments.get("place");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionAnimalOverviewToPlaceDetailBottomSheet that = (ActionAnimalOverviewToPlaceDetailBottomSheet) object;
            if (arguments.containsKey("place") != that.arguments.containsKey("place")) {
                return false;
            }
            // Uses PlaceViewModel.equals, so actions for equal places compare equal.
            if (getPlace() != null ? !getPlace().equals(that.getPlace()) : that.getPlace() != null) {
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
            // A null place adds 0; the hash then mixes in the action id.
            result = 31 * result + (getPlace() != null ? getPlace().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionAnimalOverviewToPlaceDetailBottomSheet(actionId=" + getActionId() + "){"
                    + "place=" + getPlace()
                    + "}";
        }
    }
}
