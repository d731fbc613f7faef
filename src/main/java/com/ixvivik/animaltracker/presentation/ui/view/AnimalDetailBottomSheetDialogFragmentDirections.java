/*
 * Lists the navigation actions available from the animal detail bottom sheet; both delegate to the
 * graph-wide actions in NavGraphDirections, where their destinations are defined.
 */
package com.ixvivik.animaltracker.presentation.ui.view;

import androidx.annotation.NonNull;

import com.ixvivik.animaltracker.presentation.NavGraphDirections;
import com.ixvivik.animaltracker.presentation.presenters.model.FenceViewModel;

public class AnimalDetailBottomSheetDialogFragmentDirections {
  private AnimalDetailBottomSheetDialogFragmentDirections() {
  }

  @NonNull
  public static NavGraphDirections.FocusFilteredItems focusFilteredItems() {
    return NavGraphDirections.focusFilteredItems();
  }

  /**
   * Forwards the given fence, null included, to NavGraphDirections.startFences.
   */
  @NonNull
  public static NavGraphDirections.StartFences startFences(FenceViewModel fence) {
    return NavGraphDirections.startFences(fence);
  }
}
