/*
 * Navigation actions reachable from the fences screen. Both delegate to the app-wide
 * NavGraphDirections, and the private constructor keeps the class static-only.
 */
package com.ixvivik.animaltracker.presentation.ui.activities;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvivik.animaltracker.presentation.NavGraphDirections;
import com.ixvivik.animaltracker.presentation.presenters.model.FenceViewModel;

@SuppressWarnings("ALL")
public class FencesActivityDirections {
  private FencesActivityDirections() {
  }

  @NonNull
  public static NavGraphDirections.StartFences startFences(@Nullable FenceViewModel openFence) {
    return NavGraphDirections.startFences(openFence);
  }

  @NonNull
  public static NavGraphDirections.FocusFilteredItems focusFilteredItems() {
    return NavGraphDirections.focusFilteredItems();
  }
}
