/*
 * Inflates or wraps the fragment_web_content layout, giving typed access to its ConstraintLayout
 * root and to the WebView with id html_content. inflate builds the tree and delegates to bind,
 * which fails with a NullPointerException naming html_content if that view is absent.
 */
package com.ixvivik.animaltracker.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.animaltracker.presentation.R;

public final class FragmentWebContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound as a plain WebView; what it loads and how it is configured are set by the caller.
   */
  @NonNull
  public final WebView htmlContent;

  private FragmentWebContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView htmlContent) {
    this.rootView = rootView;
    this.htmlContent = htmlContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_web_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebContentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // id is set before the lookup so that the message below names html_content when that view is
      // missing.
      id = R.id.html_content;
      WebView htmlContent = ViewBindings.findChildViewById(rootView, id);
      if (htmlContent == null) {
        break missingId;
      }

      return new FragmentWebContentBinding((ConstraintLayout) rootView, htmlContent);
    }
    // This is reached only through the break; getResourceName turns the numeric id into a
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
