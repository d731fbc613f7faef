/*
 * Binds the listitem_fence_trigger_configuration layout, giving typed access to a subtitle, a
 * title and a type icon under a ConstraintLayout root. The two inflate overloads build the view
 * and delegate to bind, and bind can also be called on a view that already exists. It resolves the
 * three children by id in a fixed order and returns a binding only if none is missing. Otherwise
 * it raises a NullPointerException naming the first absent id.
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

public final class ListitemFenceTriggerConfigurationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView triggerConfigurationSubtitle;

  @NonNull
  public final TextView triggerConfigurationTitle;

  @NonNull
  public final ImageView triggerConfigurationTypeIcon;

  /**
   * Only bind calls this, after checking each argument against null.
   */
  private ListitemFenceTriggerConfigurationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView triggerConfigurationSubtitle,
      @NonNull TextView triggerConfigurationTitle,
      @NonNull ImageView triggerConfigurationTypeIcon) {
    this.rootView = rootView;
    this.triggerConfigurationSubtitle = triggerConfigurationSubtitle;
    this.triggerConfigurationTitle = triggerConfigurationTitle;
    this.triggerConfigurationTypeIcon = triggerConfigurationTypeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemFenceTriggerConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent supplies layout parameters and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemFenceTriggerConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false here and then calling addView keeps root equal to the inflated layout rather
    // than to parent.
    View root = inflater.inflate(R.layout.listitem_fence_trigger_configuration, parent, false);
    // A non-null parent is required when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemFenceTriggerConfigurationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The subtitle is checked before the title, so if both are absent the error names
      // trigger_configuration_subtitle.
      id = R.id.trigger_configuration_subtitle;
      TextView triggerConfigurationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (triggerConfigurationSubtitle == null) {
        break missingId;
      }

      id = R.id.trigger_configuration_title;
      TextView triggerConfigurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (triggerConfigurationTitle == null) {
        break missingId;
      }

      id = R.id.trigger_configuration_type_icon;
      ImageView triggerConfigurationTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (triggerConfigurationTypeIcon == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new ListitemFenceTriggerConfigurationBinding((ConstraintLayout) rootView,
          triggerConfigurationSubtitle, triggerConfigurationTitle, triggerConfigurationTypeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
