/*
 * Binds the fences overview layout to a single object holding the create-fence button, the fences
 * list and a nested binding for the included empty-state view. inflate builds the layout from a
 * LayoutInflater and passes the root to bind; bind can also work on an existing root. bind
 * resolves the three entries in order and throws at the first ID it cannot find, so a returned
 * instance is always complete.
 */
package com.ixvivik.animaltracker.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.animaltracker.presentation.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding class for the <code>R.layout.fragment_fences_overview</code> layout.
 */
public final class FragmentFencesOverviewBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FloatingActionButton createFence;

    /**
     * Stores the binding built from the included view, so that view's own children are reached
     * through this field's members.
     */
    @NonNull
    public final ViewEmptyStateBinding emptyStateInclude;

    @NonNull
    public final RecyclerView fencesList;

    /**
     * Only bind invokes this, after every lookup and the nested bind have succeeded.
     */
    private FragmentFencesOverviewBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull FloatingActionButton createFence,
                                          @NonNull ViewEmptyStateBinding emptyStateInclude,
                                          @NonNull RecyclerView fencesList) {
        this.rootView = rootView;
        this.createFence = createFence;
        this.emptyStateInclude = emptyStateInclude;
        this.fencesList = fencesList;
    }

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
    public static FragmentFencesOverviewBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static FragmentFencesOverviewBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // Inflates without attaching, so the inflated view rather than the parent is returned; the
        // addView below attaches it only when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_fences_overview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views to the class object.
     *
     * @param rootView the root view of the layout
     */
    @NonNull
    public static FragmentFencesOverviewBinding bind(@NonNull View rootView) {
        // Holds the most recent ID tried, which the final throw turns into a resource name.
        int id;

        missingId: {
            id = R.id.create_fence;
            FloatingActionButton createFence = ViewBindings.findChildViewById(rootView, id);
            if (createFence == null) {
                break missingId;
            }

            id = R.id.empty_state_include;
            // Kept as a plain View because it is passed whole to the nested binding's bind and
            // never stored as a widget.
            View emptyStateInclude = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateInclude == null) {
                break missingId;
            }
            // Runs before fences_list is looked up, so the nested binding is already built if the
            // list turns out to be missing.
            ViewEmptyStateBinding binding_emptyStateInclude = ViewEmptyStateBinding.bind(emptyStateInclude);

            id = R.id.fences_list;
            RecyclerView fencesList = ViewBindings.findChildViewById(rootView, id);
            if (fencesList == null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout; a layout with any other root type fails here.
            return new FragmentFencesOverviewBinding((ConstraintLayout) rootView, createFence,
                    binding_emptyStateInclude, fencesList);
        }

        // Example: if create_fence resolves but empty_state_include does not, id is
        // R.id.empty_state_include, and the message names that ID. The button found first is
        // dropped and no nested binding is created.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
