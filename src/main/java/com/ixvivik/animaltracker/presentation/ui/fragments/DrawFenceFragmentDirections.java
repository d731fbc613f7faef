/*
 * Supplies the navigation directions that leave the fence-drawing screen. Two of them carry only
 * an action ID. The third, ActionOpenColorPicker, also carries a color string. Navigation reads
 * getActionId and getArguments from the returned NavDirections to pick the destination and hand
 * over its arguments.
 */
package com.ixvivik.animaltracker.presentation.ui.fragments;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.ixvivik.animaltracker.presentation.R;

import java.util.HashMap;

public class DrawFenceFragmentDirections {
    private DrawFenceFragmentDirections() {
    }

    @NonNull
    public static ActionOpenColorPicker actionOpenColorPicker(@NonNull String color) {
        return new ActionOpenColorPicker(color);
    }

    @NonNull
    public static NavDirections actionFencesDrawToFencesOverview() {
        // ActionOnlyNavDirections pairs the action ID with an empty argument bundle, since this
        // action needs no arguments.
        return new ActionOnlyNavDirections(R.id.action_fences_draw_to_fences_overview);
    }

    @NonNull
    public static NavDirections actionShowInstructions() {
        return new ActionOnlyNavDirections(R.id.action_show_instructions);
    }

    public static class ActionOpenColorPicker implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionOpenColorPicker(@NonNull String color) {
            // The @NonNull annotation is not enforced at run time, so null is rejected explicitly
            // here and again in setColor. Between the two checks, getColor can never return null
            // for this object.
            if (color == null) {
                throw new IllegalArgumentException("Argument \"color\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("color", color);
        }

        @NonNull
        public ActionOpenColorPicker setColor(@NonNull String color) {
            if (color == null) {
                throw new IllegalArgumentException("Argument \"color\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("color", color);
            return this;
        }

        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            // A fresh Bundle is built on every call, so changes made to a returned bundle do not
            // reach the stored color.
            Bundle __result = new Bundle();
            if (arguments.containsKey("color")) {
                String color = (String) arguments.get("color");
                __result.putString("color", color);
            }
            return __result;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getColor() {
            return (String) arguments.get("color");
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_open_color_picker;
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
            ActionOpenColorPicker that = (ActionOpenColorPicker) object;
            if (arguments.containsKey("color") != that.arguments.containsKey("color")) {
                return false;
            }
            if (getColor() != null ? !getColor().equals(that.getColor()) : that.getColor() != null) {
                return false;
            }
            // Equality also includes the action ID, matching hashCode, which mixes the ID in as
            // well.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // For a color whose hash is h the result is 31 * (31 + h) + actionId.
            int result = 1;
            result = 31 * result + (getColor() != null ? getColor().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionOpenColorPicker(actionId=" + getActionId() + "){"
                    + "color=" + getColor()
                    + "}";
        }
    }
}
