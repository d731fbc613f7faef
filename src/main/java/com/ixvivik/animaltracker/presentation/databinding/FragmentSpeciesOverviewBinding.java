/*
 * Inflates or wraps the fragment_species_overview layout and exposes its ConstraintLayout root
 * plus five children. These are a RecyclerView for the species list, an indicatorfastscroll
 * FastScrollerView, and an empty-state group made of a RelativeLayout, an icon and a text. inflate
 * builds the tree and delegates to bind, which looks the five ids up in order and throws a
 * NullPointerException naming the first one that is absent. The binding only hands out views;
 * whether the list or the empty state is shown is left to the caller.
 */
package com.ixvivik.animaltracker.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.animaltracker.presentation.R;
import com.reddit.indicatorfastscroll.FastScrollerView;

public final class FragmentSpeciesOverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout emptyContainer;

  @NonNull
  public final ImageView emptyStateIcon;

  @NonNull
  public final TextView emptyStateText;

  @NonNull
  public final FastScrollerView fastScroller;

  @NonNull
  public final RecyclerView speciesList;

  private FragmentSpeciesOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout emptyContainer, @NonNull ImageView emptyStateIcon,
      @NonNull TextView emptyStateText, @NonNull FastScrollerView fastScroller,
      @NonNull RecyclerView speciesList) {
    this.rootView = rootView;
    this.emptyContainer = emptyContainer;
    this.emptyStateIcon = emptyStateIcon;
    this.emptyStateText = emptyStateText;
    this.fastScroller = fastScroller;
    this.speciesList = speciesList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpeciesOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpeciesOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the root is added to it below just when attachToParent
    // is true, so a null parent needs that flag to be false.
    View root = inflater.inflate(R.layout.fragment_species_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpeciesOverviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // The empty-state views are checked before the list and the scroller. A layout missing both
      // empty_container and species_list therefore reports empty_container.
      id = R.id.empty_container;
      RelativeLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.empty_state_icon;
      ImageView emptyStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateIcon == null) {
        break missingId;
      }

      id = R.id.empty_state_text;
      TextView emptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateText == null) {
        break missingId;
      }

      id = R.id.fast_scroller;
      // The typed assignment needs the view at fast_scroller to be a FastScrollerView; any other
      // class throws ClassCastException instead of taking the break.
      FastScrollerView fastScroller = ViewBindings.findChildViewById(rootView, id);
      if (fastScroller == null) {
        break missingId;
      }

      id = R.id.species_list;
      RecyclerView speciesList = ViewBindings.findChildViewById(rootView, id);
      if (speciesList == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentSpeciesOverviewBinding((ConstraintLayout) rootView, emptyContainer,
          emptyStateIcon, emptyStateText, fastScroller, speciesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
