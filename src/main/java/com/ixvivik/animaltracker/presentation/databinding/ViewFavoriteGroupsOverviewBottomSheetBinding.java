/*
 * Binds the favorite-group overview sheet: a name text, a note text and five action buttons for
 * delete, manage, rename, show on map and show tracks, plus the ConstraintLayout root. The inflate
 * overloads create the root and pass it to bind. bind reuses the root as
 * bottomSheetFavoriteGroupOverview and looks up the seven children in a fixed order. If one is
 * absent, it stops there and throws a NullPointerException naming that id, so a returned binding
 * has every field set.
 */
package com.ixvivik.animaltracker.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.animaltracker.presentation.R;

public final class ViewFavoriteGroupsOverviewBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, taken from the root in bind rather than found among its children.
   */
  @NonNull
  public final ConstraintLayout bottomSheetFavoriteGroupOverview;

  @NonNull
  public final Button favoriteGroupDelete;

  @NonNull
  public final Button favoriteGroupManage;

  @NonNull
  public final TextView favoriteGroupName;

  @NonNull
  public final Button favoriteGroupRename;

  @NonNull
  public final Button favoriteGroupShowOnMap;

  @NonNull
  public final Button favoriteGroupShowTracks;

  /**
   * Checked last, so it is named in the error only when the other six children were all found.
   */
  @NonNull
  public final TextView studyFavoriteGroupNote;

  private ViewFavoriteGroupsOverviewBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheetFavoriteGroupOverview,
      @NonNull Button favoriteGroupDelete, @NonNull Button favoriteGroupManage,
      @NonNull TextView favoriteGroupName, @NonNull Button favoriteGroupRename,
      @NonNull Button favoriteGroupShowOnMap, @NonNull Button favoriteGroupShowTracks,
      @NonNull TextView studyFavoriteGroupNote) {
    this.rootView = rootView;
    this.bottomSheetFavoriteGroupOverview = bottomSheetFavoriteGroupOverview;
    this.favoriteGroupDelete = favoriteGroupDelete;
    this.favoriteGroupManage = favoriteGroupManage;
    this.favoriteGroupName = favoriteGroupName;
    this.favoriteGroupRename = favoriteGroupRename;
    this.favoriteGroupShowOnMap = favoriteGroupShowOnMap;
    this.favoriteGroupShowTracks = favoriteGroupShowTracks;
    this.studyFavoriteGroupNote = studyFavoriteGroupNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFavoriteGroupsOverviewBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Produces a detached root; attach getRoot before showing it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFavoriteGroupsOverviewBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the new root comes back instead of parent; parent, if given, still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.view_favorite_groups_overview_bottom_sheet, parent, false);
    // Requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFavoriteGroupsOverviewBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast up front: a root that is not a ConstraintLayout throws ClassCastException before any
      // child is checked.
      ConstraintLayout bottomSheetFavoriteGroupOverview = (ConstraintLayout) rootView;

      // The lookup order decides which id is reported: with both delete and rename missing, the
      // break happens at favorite_group_delete and the message names it.
      id = R.id.favorite_group_delete;
      Button favoriteGroupDelete = ViewBindings.findChildViewById(rootView, id);
      if (favoriteGroupDelete == null) {
        break missingId;
      }

      id = R.id.favorite_group_manage;
      Button favoriteGroupManage = ViewBindings.findChildViewById(rootView, id);
      if (favoriteGroupManage == null) {
        break missingId;
      }

      id = R.id.favorite_group_name;
      TextView favoriteGroupName = ViewBindings.findChildViewById(rootView, id);
      if (favoriteGroupName == null) {
        break missingId;
      }

      id = R.id.favorite_group_rename;
      Button favoriteGroupRename = ViewBindings.findChildViewById(rootView, id);
      if (favoriteGroupRename == null) {
        break missingId;
      }

      id = R.id.favorite_group_show_on_map;
      Button favoriteGroupShowOnMap = ViewBindings.findChildViewById(rootView, id);
      if (favoriteGroupShowOnMap == null) {
        break missingId;
      }

      id = R.id.favorite_group_show_tracks;
      Button favoriteGroupShowTracks = ViewBindings.findChildViewById(rootView, id);
      if (favoriteGroupShowTracks == null) {
        break missingId;
      }

      id = R.id.study_favorite_group_note;
      TextView studyFavoriteGroupNote = ViewBindings.findChildViewById(rootView, id);
      if (studyFavoriteGroupNote == null) {
        break missingId;
      }

      return new ViewFavoriteGroupsOverviewBottomSheetBinding((ConstraintLayout) rootView,
          bottomSheetFavoriteGroupOverview, favoriteGroupDelete, favoriteGroupManage,
          favoriteGroupName, favoriteGroupRename, favoriteGroupShowOnMap, favoriteGroupShowTracks,
          studyFavoriteGroupNote);
    }
    // id holds the last lookup tried, which is the missing one, since every earlier lookup
    // succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
