/*
 * Binds the animal details layout, giving typed fields for its images, image-count label, nested
 * containers, two floating action buttons and a WebView. Both inflate methods hand the inflated
 * root to bind, which looks up all nine children by id and throws if any is absent. Because the
 * constructor is private and only bind calls it, a built instance has every field set. Each
 * instance holds only the views of the tree it was bound from.
 */
package com.ixvivik.animaltracker.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.animaltracker.presentation.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentAnimalDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView animalAdditionalImage;

  @NonNull
  public final FrameLayout animalAdditionalImageContainer;

  @NonNull
  public final TextView animalAdditionalImageCount;

  @NonNull
  public final CircleImageView avatar;

  /**
   * A ConstraintLayout nested inside the root and separate from rootView; getRoot returns the
   * outer one.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FloatingActionButton favorite;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final WebView htmlContent;

  @NonNull
  public final FloatingActionButton socialShare;

  /**
   * Only bind calls this, after each argument has passed its null check.
   */
  private FragmentAnimalDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView animalAdditionalImage,
      @NonNull FrameLayout animalAdditionalImageContainer,
      @NonNull TextView animalAdditionalImageCount, @NonNull CircleImageView avatar,
      @NonNull ConstraintLayout constraintLayout, @NonNull FloatingActionButton favorite,
      @NonNull FrameLayout frameLayout, @NonNull WebView htmlContent,
      @NonNull FloatingActionButton socialShare) {
    this.rootView = rootView;
    this.animalAdditionalImage = animalAdditionalImage;
    this.animalAdditionalImageContainer = animalAdditionalImageContainer;
    this.animalAdditionalImageCount = animalAdditionalImageCount;
    this.avatar = avatar;
    this.constraintLayout = constraintLayout;
    this.favorite = favorite;
    this.frameLayout = frameLayout;
    this.htmlContent = htmlContent;
    this.socialShare = socialShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnimalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout parameters are not resolved against a container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnimalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater because with true it would return the parent,
    // while bind needs the inflated root.
    View root = inflater.inflate(R.layout.fragment_animal_details, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnimalDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order; the first one that finds nothing breaks out with id still set to
    // its id, so that view is the one reported.
    missingId: {
      id = R.id.animal_additional_image;
      CircleImageView animalAdditionalImage = ViewBindings.findChildViewById(rootView, id);
      if (animalAdditionalImage == null) {
        break missingId;
      }

      id = R.id.animal_additional_image_container;
      FrameLayout animalAdditionalImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (animalAdditionalImageContainer == null) {
        break missingId;
      }

      id = R.id.animal_additional_image_count;
      TextView animalAdditionalImageCount = ViewBindings.findChildViewById(rootView, id);
      if (animalAdditionalImageCount == null) {
        break missingId;
      }

      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      // findChildViewById searches rootView's descendants, so this finds the inner
      // ConstraintLayout and not the root of the same type.
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.favorite;
      FloatingActionButton favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.html_content;
      WebView htmlContent = ViewBindings.findChildViewById(rootView, id);
      if (htmlContent == null) {
        break missingId;
      }

      id = R.id.socialShare;
      FloatingActionButton socialShare = ViewBindings.findChildViewById(rootView, id);
      if (socialShare == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when bind is given a root that is not a
      // ConstraintLayout.
      return new FragmentAnimalDetailsBinding((ConstraintLayout) rootView, animalAdditionalImage,
          animalAdditionalImageContainer, animalAdditionalImageCount, avatar, constraintLayout,
          favorite, frameLayout, htmlContent, socialShare);
    }
    // For example, with favorite missing, id equals R.id.favorite here, and the message ends with
    // the resource name the framework reports for it, in the form package:id/favorite.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
