/*
 * Holds typed references to the views of the fence trigger configuration bottom sheet layout, so
 * callers never look up children by hand. Both inflate overloads build the tree from
 * R.layout.view_fence_trigger_conf_edit_bottom_sheet and pass its root to bind. bind resolves each
 * required id in a fixed order, then either builds the binding or throws on the first id it cannot
 * find. Every reference is final and set once in the private constructor, so a binding stays tied
 * to the tree it was built from.
 */
package com.ixvivik.animaltracker.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.animaltracker.presentation.R;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.Slider;

public final class ViewFenceTriggerConfEditBottomSheetBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts the passed view to ConstraintLayout,
   * so a root of another type fails with ClassCastException before any child lookup runs.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView. bind assigns the cast root to both fields instead of looking this one
   * up among the children.
   */
  @NonNull
  public final ConstraintLayout bottomSheetFenceTriggerConfigurationEdit;

  @NonNull
  public final ImageView detailIndicator;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final CoordinatorLayout snackbarHost;

  @NonNull
  public final Button triggerConfDelete;

  @NonNull
  public final TextView triggerConfEditHeadline;

  @NonNull
  public final TextView triggerConfFavoriteGroup;

  @NonNull
  public final TextView triggerConfFavoriteGroupHeadline;

  @NonNull
  public final ConstraintLayout triggerConfFavoriteGroupWrapper;

  @NonNull
  public final Slider triggerConfMaxTriggersPerDay;

  @NonNull
  public final TextView triggerConfMaxTriggersPerDayHeadline;

  @NonNull
  public final Button triggerConfSave;

  @NonNull
  public final MaterialButtonToggleGroup triggerConfTriggerType;

  @NonNull
  public final TextView triggerConfTriggerTypeHeadline;

  @NonNull
  public final Button triggerTypeEntering;

  @NonNull
  public final Button triggerTypeLeaving;

  /**
   * Private, so instances come only from bind. bind has already checked every argument for null,
   * and the constructor itself performs no checks.
   */
  private ViewFenceTriggerConfEditBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheetFenceTriggerConfigurationEdit,
      @NonNull ImageView detailIndicator, @NonNull ProgressBar loading,
      @NonNull CoordinatorLayout snackbarHost, @NonNull Button triggerConfDelete,
      @NonNull TextView triggerConfEditHeadline, @NonNull TextView triggerConfFavoriteGroup,
      @NonNull TextView triggerConfFavoriteGroupHeadline,
      @NonNull ConstraintLayout triggerConfFavoriteGroupWrapper,
      @NonNull Slider triggerConfMaxTriggersPerDay,
      @NonNull TextView triggerConfMaxTriggersPerDayHeadline, @NonNull Button triggerConfSave,
      @NonNull MaterialButtonToggleGroup triggerConfTriggerType,
      @NonNull TextView triggerConfTriggerTypeHeadline, @NonNull Button triggerTypeEntering,
      @NonNull Button triggerTypeLeaving) {
    this.rootView = rootView;
    this.bottomSheetFenceTriggerConfigurationEdit = bottomSheetFenceTriggerConfigurationEdit;
    this.detailIndicator = detailIndicator;
    this.loading = loading;
    this.snackbarHost = snackbarHost;
    this.triggerConfDelete = triggerConfDelete;
    this.triggerConfEditHeadline = triggerConfEditHeadline;
    this.triggerConfFavoriteGroup = triggerConfFavoriteGroup;
    this.triggerConfFavoriteGroupHeadline = triggerConfFavoriteGroupHeadline;
    this.triggerConfFavoriteGroupWrapper = triggerConfFavoriteGroupWrapper;
    this.triggerConfMaxTriggersPerDay = triggerConfMaxTriggersPerDay;
    this.triggerConfMaxTriggersPerDayHeadline = triggerConfMaxTriggersPerDayHeadline;
    this.triggerConfSave = triggerConfSave;
    this.triggerConfTriggerType = triggerConfTriggerType;
    this.triggerConfTriggerTypeHeadline = triggerConfTriggerTypeHeadline;
    this.triggerTypeEntering = triggerTypeEntering;
    this.triggerTypeLeaving = triggerTypeLeaving;
  }

  /**
   * Satisfies ViewBinding with a narrowed return type: the exact view that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes from XML have no parent to resolve
   * against. Use the three-argument form when they matter.
   */
  @NonNull
  public static ViewFenceTriggerConfEditBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFenceTriggerConfEditBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent so the root gets matching layout params, but never attaches here.
    // Inflating with attach set to true would return the parent instead of the inflated root, and
    // bind needs the inflated root.
    View root = inflater.inflate(R.layout.view_fence_trigger_conf_edit_bottom_sheet, parent, false);
    // attachToParent true requires a non-null parent; with null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing id throws while the root is already added to the
    // parent.
    return bind(root);
  }

  /**
   * Works for any view tree built from this layout, including one inflated elsewhere. It checks
   * fifteen child ids and treats the first absent one as fatal.
   */
  @NonNull
  public static ViewFenceTriggerConfEditBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this labelled block to the single throw below. id still
    // holds the id tried last, so the error names the exact view that was not found.
    missingId: {
      // The root itself serves as this field. The cast throws ClassCastException if rootView is
      // not a ConstraintLayout.
      ConstraintLayout bottomSheetFenceTriggerConfigurationEdit = (ConstraintLayout) rootView;

      id = R.id.detail_indicator;
      // findChildViewById searches below rootView and returns null when no view has the id. The
      // result's type is checked only at this assignment, so a view of another class with this id
      // throws ClassCastException rather than yielding null.
      ImageView detailIndicator = ViewBindings.findChildViewById(rootView, id);
      if (detailIndicator == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.snackbar_host;
      CoordinatorLayout snackbarHost = ViewBindings.findChildViewById(rootView, id);
      if (snackbarHost == null) {
        break missingId;
      }

      id = R.id.trigger_conf_delete;
      Button triggerConfDelete = ViewBindings.findChildViewById(rootView, id);
      if (triggerConfDelete == null) {
        break missingId;
      }

      id = R.id.trigger_conf_edit_headline;
      TextView triggerConfEditHeadline = ViewBindings.findChildViewById(rootView, id);
      if (triggerConfEditHeadline == null) {
        break missingId;
      }

      id = R.id.trigger_conf_favorite_group;
      TextView triggerConfFavoriteGroup = ViewBindings.findChildViewById(rootView, id);
      if (triggerConfFavoriteGroup == null) {
        break missingId;
      }

      id = R.id.trigger_conf_favorite_group_headline;
      TextView triggerConfFavoriteGroupHeadline = ViewBindings.findChildViewById(rootView, id);
      if (triggerConfFavoriteGroupHeadline == null) {
        break missingId;
      }

      id = R.id.trigger_conf_favorite_group_wrapper;
      ConstraintLayout triggerConfFavoriteGroupWrapper = ViewBindings.findChildViewById(rootView, id);
      if (triggerConfFavoriteGroupWrapper == null) {
        break missingId;
      }

      id = R.id.trigger_conf_max_triggers_per_day;
      // Same pattern: a view with this id that is not a Slider fails with ClassCastException here,
      // not with the missing-id error.
      Slider triggerConfMaxTriggersPerDay = ViewBindings.findChildViewById(rootView, id);
      if (triggerConfMaxTriggersPerDay == null) {
        break missingId;
      }

      id = R.id.trigger_conf_max_triggers_per_day_headline;
      TextView triggerConfMaxTriggersPerDayHeadline = ViewBindings.findChildViewById(rootView, id);
      if (triggerConfMaxTriggersPerDayHeadline == null) {
        break missingId;
      }

      id = R.id.trigger_conf_save;
      Button triggerConfSave = ViewBindings.findChildViewById(rootView, id);
      if (triggerConfSave == null) {
        break missingId;
      }

      id = R.id.trigger_conf_trigger_type;
      MaterialButtonToggleGroup triggerConfTriggerType = ViewBindings.findChildViewById(rootView, id);
      if (triggerConfTriggerType == null) {
        break missingId;
      }

      id = R.id.trigger_conf_trigger_type_headline;
      TextView triggerConfTriggerTypeHeadline = ViewBindings.findChildViewById(rootView, id);
      if (triggerConfTriggerTypeHeadline == null) {
        break missingId;
      }

      id = R.id.trigger_type_entering;
      Button triggerTypeEntering = ViewBindings.findChildViewById(rootView, id);
      if (triggerTypeEntering == null) {
        break missingId;
      }

      id = R.id.trigger_type_leaving;
      Button triggerTypeLeaving = ViewBindings.findChildViewById(rootView, id);
      if (triggerTypeLeaving == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The root is passed twice, as rootView and
      // as bottomSheetFenceTriggerConfigurationEdit.
      return new ViewFenceTriggerConfEditBottomSheetBinding((ConstraintLayout) rootView,
          bottomSheetFenceTriggerConfigurationEdit, detailIndicator, loading, snackbarHost,
          triggerConfDelete, triggerConfEditHeadline, triggerConfFavoriteGroup,
          triggerConfFavoriteGroupHeadline, triggerConfFavoriteGroupWrapper,
          triggerConfMaxTriggersPerDay, triggerConfMaxTriggersPerDayHeadline, triggerConfSave,
          triggerConfTriggerType, triggerConfTriggerTypeHeadline, triggerTypeEntering,
          triggerTypeLeaving);
    }
    // Turns the failed id into its resource name, of the form package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never hold a binding with an absent view.
    // The exception is unchecked, so nothing forces callers to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
