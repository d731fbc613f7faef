/*
 * Binds the listitem_grouped_favorite_group layout to typed fields: an action-menu image, a count
 * chip and a name text, all under a ConstraintLayout root. Both inflate methods create the view
 * tree and pass it to bind. bind finds each child by id and builds the holder only if all three
 * exist; otherwise it throws. The fields are final, so one holder stays tied to the tree it was
 * bound from.
 */
package com.ixvivik.animaltracker.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.animaltracker.presentation.R;
import com.google.android.material.chip.Chip;

public final class ListitemGroupedFavoriteGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView favoriteGroupActionMenu;

  @NonNull
  public final Chip favoriteGroupCnt;

  @NonNull
  public final TextView favoriteGroupName;

  private ListitemGroupedFavoriteGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView favoriteGroupActionMenu, @NonNull Chip favoriteGroupCnt,
      @NonNull TextView favoriteGroupName) {
    this.rootView = rootView;
    this.favoriteGroupActionMenu = favoriteGroupActionMenu;
    this.favoriteGroupCnt = favoriteGroupCnt;
    this.favoriteGroupName = favoriteGroupName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemGroupedFavoriteGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemGroupedFavoriteGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens on the next line, which
    // calls addView on parent and so needs it non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.listitem_grouped_favorite_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemGroupedFavoriteGroupBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup. Breaking out of this block therefore leaves id holding
    // the first view not found, checked in the order menu, count, name.
    missingId: {
      id = R.id.favoriteGroupActionMenu;
      ImageView favoriteGroupActionMenu = ViewBindings.findChildViewById(rootView, id);
      if (favoriteGroupActionMenu == null) {
        break missingId;
      }

      id = R.id.favoriteGroupCnt;
      Chip favoriteGroupCnt = ViewBindings.findChildViewById(rootView, id);
      if (favoriteGroupCnt == null) {
        break missingId;
      }

      id = R.id.favoriteGroupName;
      TextView favoriteGroupName = ViewBindings.findChildViewById(rootView, id);
      if (favoriteGroupName == null) {
        break missingId;
      }

      return new ListitemGroupedFavoriteGroupBinding((ConstraintLayout) rootView,
          favoriteGroupActionMenu, favoriteGroupCnt, favoriteGroupName);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
