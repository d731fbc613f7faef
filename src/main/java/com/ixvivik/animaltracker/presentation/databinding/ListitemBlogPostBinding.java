/*
 * Inflates or wraps the listitem_blog_post layout and exposes its ConstraintLayout root with one
 * image view and three text views, for a post's image, intro, publish date and title. inflate
 * builds the tree and delegates to bind. bind looks up post_image, post_intro, post_publishdate
 * and post_title in that order and throws a NullPointerException naming the first one that is
 * missing.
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

public final class ListitemBlogPostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView postImage;

  @NonNull
  public final TextView postIntro;

  @NonNull
  public final TextView postPublishdate;

  @NonNull
  public final TextView postTitle;

  /**
   * Three of the four children are TextViews, so the constructor and the return in bind must keep
   * the same order. Swapping intro, date or title still compiles but puts the text in the wrong
   * view.
   */
  private ListitemBlogPostBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView postImage, @NonNull TextView postIntro,
      @NonNull TextView postPublishdate, @NonNull TextView postTitle) {
    this.rootView = rootView;
    this.postImage = postImage;
    this.postIntro = postIntro;
    this.postPublishdate = postPublishdate;
    this.postTitle = postTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemBlogPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemBlogPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false gives the row the parent's layout params without
    // adding it, which leaves attachment to whoever owns the parent.
    View root = inflater.inflate(R.layout.listitem_blog_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemBlogPostBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.post_image;
      ImageView postImage = ViewBindings.findChildViewById(rootView, id);
      if (postImage == null) {
        break missingId;
      }

      id = R.id.post_intro;
      TextView postIntro = ViewBindings.findChildViewById(rootView, id);
      if (postIntro == null) {
        break missingId;
      }

      // If post_publishdate and post_title are both missing, the break here leaves id as
      // post_publishdate, so only that name reaches the message.
      id = R.id.post_publishdate;
      TextView postPublishdate = ViewBindings.findChildViewById(rootView, id);
      if (postPublishdate == null) {
        break missingId;
      }

      id = R.id.post_title;
      TextView postTitle = ViewBindings.findChildViewById(rootView, id);
      if (postTitle == null) {
        break missingId;
      }

      return new ListitemBlogPostBinding((ConstraintLayout) rootView, postImage, postIntro,
          postPublishdate, postTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
