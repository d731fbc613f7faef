package com.ixvivik.animaltracker.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.animaltracker.presentation.R;

/**
 * Binding class for the <code>R.layout.fragment_hall_of_fame_overview</code> layout.
 */
public final class FragmentHallOfFameOverviewBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ViewEmptyStateBinding emptyStateInclude;

    @NonNull
    public final RecyclerView hallOfFameList;

    private FragmentHallOfFameOverviewBinding(@NonNull FrameLayout rootView,
                                              @NonNull ViewEmptyStateBinding emptyStateInclude,
                                              @NonNull RecyclerView hallOfFameList) {
        this.rootView = rootView;
        this.emptyStateInclude = emptyStateInclude;
        this.hallOfFameList = hallOfFameList;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout and returns the bound views.
     *
     * @param inflater the inflater instance
     */
    @NonNull
    public static FragmentHallOfFameOverviewBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static FragmentHallOfFameOverviewBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // Inflated detached and then added manually; attachToParent true with a null parent throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_hall_of_fame_overview, parent, false);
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
    public static FragmentHallOfFameOverviewBinding bind(@NonNull View rootView) {
        int id;

        missingId: {
            id = R.id.empty_state_include;
            // The include is checked first, so a missing include is reported even if
            // hall_of_fame_list is also absent.
            View emptyStateInclude = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateInclude == null) {
                break missingId;
            }
            // The nested binding validates the included layout's children and throws its own
            // exception if one is missing.
            ViewEmptyStateBinding binding_emptyStateInclude = ViewEmptyStateBinding.bind(emptyStateInclude);

            id = R.id.hall_of_fame_list;
            RecyclerView hallOfFameList = ViewBindings.findChildViewById(rootView, id);
            if (hallOfFameList == null) {
                break missingId;
            }

            // The cast requires the layout root to be a FrameLayout.
            return new FragmentHallOfFameOverviewBinding((FrameLayout) rootView,
                    binding_emptyStateInclude, hallOfFameList);
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
