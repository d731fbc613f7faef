/*
 * Exposes two navigation actions from the map collision bottom sheet by delegating to
 * NavGraphDirections, returning the action objects it builds; the private constructor leaves only
 * static use.
 */
package com.ixvivik.animaltracker.presentation.ui.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvivik.animaltracker.presentation.NavGraphDirections;
import com.ixvivik.animaltracker.presentation.presenters.model.FenceViewModel;

public class MapCollisionBottomSheetDialogFragmentDirections {
  private MapCollisionBottomSheetDialogFragmentDirections() {
  }

  @NonNull
  public static NavGraphDirections.FocusFilteredItems focusFilteredItems() {
    return NavGraphDirections.focusFilteredItems();
  }

  @NonNull
  public static NavGraphDirections.StartFences startFences(@Nullable FenceViewModel fence) {
    return NavGraphDirections.startFences(fence);
  }
}
