/*
 * Wraps the favourites overview layout in an object that exposes its list, the refresh container,
 * two LinearLayout sections and the bound empty-state include. inflate builds the view tree from a
 * LayoutInflater and passes it to bind; bind can also take an existing root. bind resolves the
 * views in a fixed order and throws on the first missing ID, so an instance exists only when all
 * five are present. The empty-state entry differs from the others: bind turns the found view into
 * its own ViewEmptyStateFavoritesBinding instead of storing the view itself.
 */
package com.ixvivik.animaltracker.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.animaltracker.presentation.R;
import com.ixvivik.animaltracker.presentation.ui.common.SwipeRefreshLayoutWithEmpty;

/**
 * Binding class for the <code>R.layout.fragment_favorites_overview</code> layout.
 */
public final class FragmentFavoritesOverviewBinding implements ViewBinding {

    /**
     * The root passed to bind, cast to FrameLayout; getRoot is the only way to reach it.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Holds a nested binding built from the included empty-state view, not the view itself, so its
     * children are reached through this object's own fields.
     */
    @NonNull
    public final ViewEmptyStateFavoritesBinding emptyStateFavorites;

    @NonNull
    public final LinearLayout favoriteGroupOnboarding;

    @NonNull
    public final ExpandableListView favoriteList;

    @NonNull
    public final LinearLayout filterWarning;

    @NonNull
    public final SwipeRefreshLayoutWithEmpty refreshContainer;

    /**
     * Called only by bind once every lookup and the nested bind have completed, so each argument
     * is non-null.
     */
    private FragmentFavoritesOverviewBinding(@NonNull FrameLayout rootView,
                                             @NonNull ViewEmptyStateFavoritesBinding emptyStateFavorites,
                                             @NonNull LinearLayout favoriteGroupOnboarding,
                                             @NonNull ExpandableListView favoriteList,
                                             @NonNull LinearLayout filterWarning,
                                             @NonNull SwipeRefreshLayoutWithEmpty refreshContainer) {
        this.rootView = rootView;
        this.emptyStateFavorites = emptyStateFavorites;
        this.favoriteGroupOnboarding = favoriteGroupOnboarding;
        this.favoriteList = favoriteList;
        this.filterWarning = filterWarning;
        this.refreshContainer = refreshContainer;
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
    public static FragmentFavoritesOverviewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the caller is responsible for placing the returned root in a
        // container.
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
    public static FragmentFavoritesOverviewBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // Inflates with attach set to false so that the inflated view, not the parent, is what
        // gets returned; when attachToParent is true, the addView just below does the attaching.
        View root = inflater.inflate(R.layout.fragment_favorites_overview, parent, false);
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
    public static FragmentFavoritesOverviewBinding bind(@NonNull View rootView) {
        // Records the ID being resolved, so the throw at the end can name whichever view was
        // missing.
        int id;

        // A break from any failed lookup skips the return and reaches the throw.
        missingId: {
            id = R.id.empty_state_favorites;
            // Looked up as a plain View because the include is handed whole to the nested binding,
            // not stored as a widget.
            View emptyStateFavorites = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateFavorites == null) {
                break missingId;
            }
            // The nested binding is built before the remaining lookups run, so it resolves the
            // include's own children even if a later sibling is missing and bind then throws.
            ViewEmptyStateFavoritesBinding binding_emptyStateFavorites = ViewEmptyStateFavoritesBinding.bind(emptyStateFavorites);

            id = R.id.favorite_group_onboarding;
            LinearLayout favoriteGroupOnboarding = ViewBindings.findChildViewById(rootView, id);
            if (favoriteGroupOnboarding == null) {
                break missingId;
            }

            id = R.id.favorite_list;
            ExpandableListView favoriteList = ViewBindings.findChildViewById(rootView, id);
            if (favoriteList == null) {
                break missingId;
            }

            id = R.id.filter_warning;
            LinearLayout filterWarning = ViewBindings.findChildViewById(rootView, id);
            if (filterWarning == null) {
                break missingId;
            }

            id = R.id.refresh_container;
            // The generic lookup casts to SwipeRefreshLayoutWithEmpty; a view with this ID but
            // another class throws ClassCastException instead of reaching the null check.
            SwipeRefreshLayoutWithEmpty refreshContainer = ViewBindings.findChildViewById(rootView, id);
            if (refreshContainer == null) {
                break missingId;
            }

            // Requires the layout's root element to be a FrameLayout, or this cast throws.
            return new FragmentFavoritesOverviewBinding((FrameLayout) rootView,
                    binding_emptyStateFavorites, favoriteGroupOnboarding, favoriteList, filterWarning,
                    refreshContainer);
        }

        // Example: if empty_state_favorites, favorite_group_onboarding and favorite_list resolve
        // but filter_warning does not, id is R.id.filter_warning when this line runs. The message
        // then ends with that ID's resource name, and the nested binding built earlier is
        // discarded.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
