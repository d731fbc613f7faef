/*
 * Binds the place-details layout to typed fields for its nine required children. Views enter
 * either through inflate, which creates the layout and hands its root to bind, or through bind
 * directly with a root the caller already has. bind looks up each child by ID in a fixed order and
 * calls the private constructor only when every lookup succeeds. If any child is absent it throws
 * a NullPointerException naming that child's resource. The included progress layout is exposed as
 * its own nested binding rather than as a plain view.
 */
package com.ixvivik.animaltracker.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.animaltracker.presentation.R;
import com.ixvivik.animaltracker.presentation.ui.common.MapViewInScrollView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentPlaceDetailsBinding implements ViewBinding {
  /**
   * Private and only reachable through getRoot. bind casts the supplied root to ConstraintLayout,
   * so a root of any other type fails with ClassCastException before this field is set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final WebView htmlContent;

  @NonNull
  public final MapViewInScrollView placeMap;

  @NonNull
  public final FloatingActionButton placeReportingFab;

  @NonNull
  public final TextView placeTitle;

  @NonNull
  public final TextView placeType;

  /**
   * Holds the nested binding built from the view found under progress_container, not that view
   * itself.
   */
  @NonNull
  public final ViewProgressBinding progressContainer;

  @NonNull
  public final NestedScrollView rootScrollView;

  @NonNull
  public final FloatingActionButton socialShare;

  /**
   * Only bind calls this, and only after all nine lookups returned non-null, so none of these
   * final fields is ever null.
   */
  private FragmentPlaceDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull WebView htmlContent,
      @NonNull MapViewInScrollView placeMap, @NonNull FloatingActionButton placeReportingFab,
      @NonNull TextView placeTitle, @NonNull TextView placeType,
      @NonNull ViewProgressBinding progressContainer, @NonNull NestedScrollView rootScrollView,
      @NonNull FloatingActionButton socialShare) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.htmlContent = htmlContent;
    this.placeMap = placeMap;
    this.placeReportingFab = placeReportingFab;
    this.placeTitle = placeTitle;
    this.placeType = placeType;
    this.progressContainer = progressContainer;
    this.rootScrollView = rootScrollView;
    this.socialShare = socialShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached, so there is no parent to build layout
    // parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root rather than the parent.
    // Attaching is done by hand below, which means bind always receives the layout root.
    View root = inflater.inflate(R.layout.fragment_place_details, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException, so
    // callers must pass a parent in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast on the first absent child in the order checked below. For example, if both
   * html_content and place_map are missing, the exception names html_content because it is checked
   * first.
   */
  @NonNull
  public static FragmentPlaceDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      // Here id is set before each lookup, so it already holds the ID under test when a break
      // fires. Moving an assignment after its check would report the wrong view.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout1 = ViewBindings.findChildViewById(rootView, R.id.constraintLayout);
      if (constraintLayout1 == null) {
        break missingId;
      }

      id = R.id.html_content;
      WebView htmlContent = ViewBindings.findChildViewById(rootView, R.id.html_content);
      if (htmlContent == null) {
        break missingId;
      }

      id = R.id.place_map;
      MapViewInScrollView placeMap = ViewBindings.findChildViewById(rootView, R.id.place_map);
      if (placeMap == null) {
        break missingId;
      }

      id = R.id.place_reporting_fab;
      FloatingActionButton placeReportingFab = ViewBindings.findChildViewById(rootView, R.id.place_reporting_fab);
      if (placeReportingFab == null) {
        break missingId;
      }

      id = R.id.place_title;
      TextView placeTitle = ViewBindings.findChildViewById(rootView, R.id.place_title);
      if (placeTitle == null) {
        break missingId;
      }

      id = R.id.place_type;
      TextView placeType = ViewBindings.findChildViewById(rootView, R.id.place_type);
      if (placeType == null) {
        break missingId;
      }

      id = R.id.progress_container;
      View progressContainer = ViewBindings.findChildViewById(rootView, R.id.progress_container);
      if (progressContainer == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind receives a real view. Any exception it
      // throws propagates straight out of this method instead of taking the missing-ID path.
      ViewProgressBinding binding_progressContainer = ViewProgressBinding.bind(progressContainer);

      id = R.id.rootScrollView;
      NestedScrollView rootScrollView = ViewBindings.findChildViewById(rootView, R.id.rootScrollView);
      if (rootScrollView == null) {
        break missingId;
      }

      id = R.id.socialShare;
      FloatingActionButton socialShare = ViewBindings.findChildViewById(rootView, R.id.socialShare);
      if (socialShare == null) {
        break missingId;
      }

      return new FragmentPlaceDetailsBinding((ConstraintLayout) rootView, constraintLayout1,
          htmlContent, placeMap, placeReportingFab, placeTitle, placeType,
          binding_progressContainer, rootScrollView, socialShare);
    }
    // Turns the numeric ID into its full resource name so the message identifies the view in the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
