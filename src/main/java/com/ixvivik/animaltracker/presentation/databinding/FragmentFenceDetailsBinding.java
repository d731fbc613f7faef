/*
 * Maps the fence details layout onto one object holding its six required views: two floating
 * action buttons, a FenceMiniMapView, an EmptyStateRecyclerView and two TextViews. Creation goes
 * either through inflate, which inflates the layout and calls bind, or through bind directly on a
 * view tree the caller already has. bind looks the views up in a fixed order and throws at the
 * first ID it cannot find, so a returned binding always has every field set. The fields are final
 * and public, and the root is reached through getRoot.
 */
package com.ixvivik.animaltracker.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.animaltracker.presentation.R;
import com.ixvivik.animaltracker.presentation.ui.view.EmptyStateRecyclerView;
import com.ixvivik.animaltracker.presentation.ui.view.FenceMiniMapView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding class for the <code>R.layout.fragment_fence_details</code> layout.
 */
public final class FragmentFenceDetailsBinding implements ViewBinding {

    /**
     * The root handed to bind, kept under the ConstraintLayout type it is cast to.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ExtendedFloatingActionButton addFenceTrigger;

    @NonNull
    public final FloatingActionButton editFence;

    /**
     * Typed as the custom FenceMiniMapView, so the view with this ID must be that class; any other
     * class makes the lookup in bind throw ClassCastException.
     */
    @NonNull
    public final FenceMiniMapView fenceMap;

    @NonNull
    public final EmptyStateRecyclerView fenceTriggerConfigurations;

    /**
     * This TextView and the list above are bound as two separate fields; how they interact is left
     * to the code that uses them.
     */
    @NonNull
    public final TextView fenceTriggerConfigurationsEmptyState;

    @NonNull
    public final TextView fenceTriggerConfigurationsHeadline;

    /**
     * Only bind calls this, and only after all six lookups have returned non-null views.
     */
    private FragmentFenceDetailsBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull ExtendedFloatingActionButton addFenceTrigger,
                                        @NonNull FloatingActionButton editFence,
                                        @NonNull FenceMiniMapView fenceMap,
                                        @NonNull EmptyStateRecyclerView fenceTriggerConfigurations,
                                        @NonNull TextView fenceTriggerConfigurationsEmptyState,
                                        @NonNull TextView fenceTriggerConfigurationsHeadline) {
        this.rootView = rootView;
        this.addFenceTrigger = addFenceTrigger;
        this.editFence = editFence;
        this.fenceMap = fenceMap;
        this.fenceTriggerConfigurations = fenceTriggerConfigurations;
        this.fenceTriggerConfigurationsEmptyState = fenceTriggerConfigurationsEmptyState;
        this.fenceTriggerConfigurationsHeadline = fenceTriggerConfigurationsHeadline;
    }

    /**
     * Returns the ConstraintLayout root rather than a plain View, which narrows the interface's
     * return type.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout and returns the bound views.
     *
     * @param inflater the inflater instance
     */
    @NonNull
    public static FragmentFenceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attach, so the returned root is not yet in any container.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and returns the bound views.
     *
     * @param inflater the inflater instance
     * @param parent the parent viewgroup
     * @param attachToParent whether to attach the newly created view to <code>parent</code>
     */
    @NonNull
    public static FragmentFenceDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Attach is always false here so that LayoutInflater returns the inflated root instead of
        // the parent; attaching, if asked for, happens explicitly afterwards.
        View root = inflater.inflate(R.layout.fragment_fence_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding follows attaching, so in the attaching case the root is already in parent by the
        // time views are resolved.
        return bind(root);
    }

    /**
     * Binds the views to the class object.
     *
     * @param rootView the root view of the layout
     */
    @NonNull
    public static FragmentFenceDetailsBinding bind(@NonNull View rootView) {
        // Set before each lookup, so when a lookup fails it still holds that lookup's ID for the
        // message below.
        int id;

        // Each null check breaks out of this block, which bypasses the return and leads straight
        // to the throw.
        missingId: {
            id = R.id.add_fence_trigger;
            ExtendedFloatingActionButton addFenceTrigger = ViewBindings.findChildViewById(rootView, id);
            if (addFenceTrigger == null) {
                break missingId;
            }

            id = R.id.edit_fence;
            FloatingActionButton editFence = ViewBindings.findChildViewById(rootView, id);
            if (editFence == null) {
                break missingId;
            }

            id = R.id.fence_map;
            FenceMiniMapView fenceMap = ViewBindings.findChildViewById(rootView, id);
            if (fenceMap == null) {
                break missingId;
            }

            id = R.id.fence_trigger_configurations;
            // EmptyStateRecyclerView is another custom type, so as with fenceMap, a view of any
            // other class with this ID fails at the cast and not at the null check.
            EmptyStateRecyclerView fenceTriggerConfigurations = ViewBindings.findChildViewById(rootView, id);
            if (fenceTriggerConfigurations == null) {
                break missingId;
            }

            id = R.id.fence_trigger_configurations_empty_state;
            TextView fenceTriggerConfigurationsEmptyState = ViewBindings.findChildViewById(rootView, id);
            if (fenceTriggerConfigurationsEmptyState == null) {
                break missingId;
            }

            id = R.id.fence_trigger_configurations_headline;
            TextView fenceTriggerConfigurationsHeadline = ViewBindings.findChildViewById(rootView, id);
            if (fenceTriggerConfigurationsHeadline == null) {
                break missingId;
            }

            // The layout's root must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new FragmentFenceDetailsBinding((ConstraintLayout) rootView, addFenceTrigger,
                    editFence, fenceMap, fenceTriggerConfigurations,
                    fenceTriggerConfigurationsEmptyState, fenceTriggerConfigurationsHeadline);
        }

        // Example: if the first four lookups succeed but fence_trigger_configurations_empty_state
        // is absent, id equals that ID when this line runs. getResourceName then turns it into a
        // full name such as package:id/fence_trigger_configurations_empty_state for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
