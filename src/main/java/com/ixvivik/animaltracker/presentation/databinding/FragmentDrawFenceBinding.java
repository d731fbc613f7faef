/*
 * Turns the inflated fence-drawing layout into one object whose fields hold its eight required
 * child views, including the map, the title field, the colour image and the floating buttons.
 * Callers either pass a LayoutInflater to inflate, which builds the view tree and then hands it to
 * bind, or pass an existing root view straight to bind. bind looks up each view by ID in a fixed
 * order and stops at the first one it cannot find, so either every field is set or no object is
 * built. Once built, the fields never change, and getRoot hands back the same root that bind
 * received.
 */
package com.ixvivik.animaltracker.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.animaltracker.presentation.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mapbox.maps.MapView;

/**
 * Binding class for the <code>R.layout.fragment_draw_fence</code> layout.
 */
public final class FragmentDrawFenceBinding implements ViewBinding {

    /**
     * The very view given to bind, kept under the CoordinatorLayout type that bind casts it to,
     * and exposed only through getRoot.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final Guideline fabGuid;

    @NonNull
    public final CardView fenceAttributeWrapper;

    @NonNull
    public final ImageView fenceColor;

    @NonNull
    public final ExtendedFloatingActionButton fenceDrawMode;

    @NonNull
    public final EditText fenceTitle;

    @NonNull
    public final MapView map;

    @NonNull
    public final CoordinatorLayout snackbarHost;

    @NonNull
    public final FloatingActionButton undoLastPoint;

    /**
     * Reached only from bind after all eight lookups have succeeded, so no field is ever set to
     * null here.
     */
    private FragmentDrawFenceBinding(@NonNull CoordinatorLayout rootView,
                                     @NonNull Guideline fabGuid,
                                     @NonNull CardView fenceAttributeWrapper,
                                     @NonNull ImageView fenceColor,
                                     @NonNull ExtendedFloatingActionButton fenceDrawMode,
                                     @NonNull EditText fenceTitle,
                                     @NonNull MapView map,
                                     @NonNull CoordinatorLayout snackbarHost,
                                     @NonNull FloatingActionButton undoLastPoint) {
        this.rootView = rootView;
        this.fabGuid = fabGuid;
        this.fenceAttributeWrapper = fenceAttributeWrapper;
        this.fenceColor = fenceColor;
        this.fenceDrawMode = fenceDrawMode;
        this.fenceTitle = fenceTitle;
        this.map = map;
        this.snackbarHost = snackbarHost;
        this.undoLastPoint = undoLastPoint;
    }

    /**
     * Narrows the ViewBinding return type from View to CoordinatorLayout, so callers get the
     * concrete root type without casting.
     */
    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout and returns the bound views.
     *
     * @param inflater the inflater instance
     */
    @NonNull
    public static FragmentDrawFenceBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, so the caller must add the returned root to a
        // container itself.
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
    public static FragmentDrawFenceBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Inflation never attaches here, even when attachToParent is true, because LayoutInflater
        // returns the parent rather than the new view when it attaches. The parent only supplies
        // layout params, and the manual addView below keeps root pointing at the inflated view.
        View root = inflater.inflate(R.layout.fragment_draw_fence, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so a missing view throws only once root may already sit
        // inside parent.
        return bind(root);
    }

    /**
     * Binds the views to the class object.
     *
     * @param rootView the root view of the layout
     */
    @NonNull
    public static FragmentDrawFenceBinding bind(@NonNull View rootView) {
        // Always holds the ID that was tried last, so after a failed lookup it names the missing
        // view for the exception below.
        int id;

        // Any break jumps past the return at the end of this block and lands on the throw, so
        // nothing partly bound ever escapes.
        missingId: {
            id = R.id.fab_guid;
            // findChildViewById is generic, so its result is cast to the declared variable type; a
            // view with this ID but another class fails with ClassCastException rather than with
            // the missing-view error.
            Guideline fabGuid = ViewBindings.findChildViewById(rootView, id);
            if (fabGuid == null) {
                break missingId;
            }

            id = R.id.fence_attribute_wrapper;
            CardView fenceAttributeWrapper = ViewBindings.findChildViewById(rootView, id);
            if (fenceAttributeWrapper == null) {
                break missingId;
            }

            id = R.id.fence_color;
            ImageView fenceColor = ViewBindings.findChildViewById(rootView, id);
            if (fenceColor == null) {
                break missingId;
            }

            id = R.id.fence_draw_mode;
            ExtendedFloatingActionButton fenceDrawMode = ViewBindings.findChildViewById(rootView, id);
            if (fenceDrawMode == null) {
                break missingId;
            }

            id = R.id.fence_title;
            EditText fenceTitle = ViewBindings.findChildViewById(rootView, id);
            if (fenceTitle == null) {
                break missingId;
            }

            id = R.id.map;
            MapView map = ViewBindings.findChildViewById(rootView, id);
            if (map == null) {
                break missingId;
            }

            id = R.id.snackbar_host;
            CoordinatorLayout snackbarHost = ViewBindings.findChildViewById(rootView, id);
            if (snackbarHost == null) {
                break missingId;
            }

            id = R.id.undo_last_point;
            FloatingActionButton undoLastPoint = ViewBindings.findChildViewById(rootView, id);
            if (undoLastPoint == null) {
                break missingId;
            }

            // Assumes the layout's root element is a CoordinatorLayout; any other root view type
            // makes this cast throw.
            return new FragmentDrawFenceBinding((CoordinatorLayout) rootView, fabGuid,
                    fenceAttributeWrapper, fenceColor, fenceDrawMode, fenceTitle, map, snackbarHost,
                    undoLastPoint);
        }

        // Example: if fab_guid and fence_attribute_wrapper are found but fence_color is not, id
        // still equals R.id.fence_color, and the message ends with that ID's full resource name.
        // The two views found earlier are simply dropped.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
