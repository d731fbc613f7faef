/*
 * Describes the navigation step from the fences overview sheet to fence details. The static
 * factory builds an ActionFenceDetails that holds a title string and a fence, neither of which may
 * be null, in a map keyed by name. Its setters replace entries under the same null rules and
 * return the same object for chaining. getArguments turns the map into a Bundle when navigation
 * needs it, and getActionId supplies the fixed action resource that equals, hashCode and toString
 * also include.
 */
package com.ixvivik.animaltracker.presentation.ui.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.ixvivik.animaltracker.presentation.R;
import com.ixvivik.animaltracker.presentation.presenters.model.FenceViewModel;

import java.io.Serializable;
import java.util.HashMap;

public class FencesOverviewBottomSheetDialogFragmentDirections {
    private FencesOverviewBottomSheetDialogFragmentDirections() {
    }

    /**
     * Only way to create the action, since its constructor is private. A null title or fence
     * throws IllegalArgumentException.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public static ActionFenceDetails actionFenceDetails(@NonNull String fenceTitle,
            @NonNull FenceViewModel fence) {
        return new ActionFenceDetails(fenceTitle, fence);
    }

    public static class ActionFenceDetails implements NavDirections {
        /**
         * The constructor sets both "fenceTitle" and "fence" to non-null values, and the setters
         * keep them that way.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionFenceDetails(@NonNull String fenceTitle, @NonNull FenceViewModel fence) {
            // The title is checked and stored before the fence is checked. A null fence still
            // throws, so no instance is returned.
            if (fenceTitle == null) {
                throw new IllegalArgumentException("Argument \"fenceTitle\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("fenceTitle", fenceTitle);
            if (fence == null) {
                throw new IllegalArgumentException("Argument \"fence\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("fence", fence);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionFenceDetails setFenceTitle(@NonNull String fenceTitle) {
            if (fenceTitle == null) {
                throw new IllegalArgumentException("Argument \"fenceTitle\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("fenceTitle", fenceTitle);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionFenceDetails setFence(@NonNull FenceViewModel fence) {
            if (fence == null) {
                throw new IllegalArgumentException("Argument \"fence\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("fence", fence);
            return this;
        }

        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            // Rebuilt from the current map on each call, so changes made by setters after an
            // earlier call are reflected.
            Bundle __result = new Bundle();
            if (arguments.containsKey("fenceTitle")) {
                String fenceTitle = (String) arguments.get("fenceTitle");
                __result.putString("fenceTitle", fenceTitle);
            }
            if (arguments.containsKey("fence")) {
                FenceViewModel fence = (FenceViewModel) arguments.get("fence");
                // The fence is never null here, so the branch depends only on the type:
                // putParcelable if FenceViewModel is Parcelable, otherwise putSerializable,
                // otherwise UnsupportedOperationException.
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
        @NonNull
        public String getFenceTitle() {
            // Non-null for any instance, because both the constructor and setFenceTitle reject
            // null.
            return (String) arguments.get("fenceTitle");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public FenceViewModel getFence() {
            return (FenceViewModel) arguments.get("fence");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionFenceDetails that = (ActionFenceDetails) object;
            // Each argument is compared first by key presence and then by value, and the action id
            // is compared last.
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
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Both values are non-null here, so the 0 fallback never applies. For example, hashes
            // 2 and 3 give 31*(31*1+2)+3 = 1026 before the action id is added.
            result = 31 * result + (getFenceTitle() != null ? getFenceTitle().hashCode() : 0);
            result = 31 * result + (getFence() != null ? getFence().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionFenceDetails(actionId=" + getActionId() + "){"
                    + "fenceTitle=" + getFenceTitle()
                    + ", fence=" + getFence()
                    + "}";
        }

        @Override
        public int getActionId() {
            // Fixed resource id of the navigation action that this object triggers.
            return R.id.action_fence_details;
        }
    }
}
