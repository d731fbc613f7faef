/*
 * Binds the blog post overview layout, which holds a RecyclerView for posts and an embedded
 * empty-state view wrapped in its own ViewEmptyStateBinding. bind checks both ids in order and
 * throws, naming the first one absent. Otherwise the instance holds both, with the FrameLayout
 * root returned by getRoot.
 */
package com.ixvivik.animaltracker.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.animaltracker.presentation.R;

public final class FragmentBlogPostOverviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Binding of the empty-state subtree, built inside bind from the view found under
   * empty_state_blog_posts.
   */
  @NonNull
  public final ViewEmptyStateBinding emptyStateBlogPosts;

  @NonNull
  public final RecyclerView postList;

  private FragmentBlogPostOverviewBinding(@NonNull FrameLayout rootView,
      @NonNull ViewEmptyStateBinding emptyStateBlogPosts, @NonNull RecyclerView postList) {
    this.rootView = rootView;
    this.emptyStateBlogPosts = emptyStateBlogPosts;
    this.postList = postList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlogPostOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlogPostOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_blog_post_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlogPostOverviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_state_blog_posts;
      // Found as a plain View because its children are bound by ViewEmptyStateBinding rather than
      // here.
      View emptyStateBlogPosts = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateBlogPosts == null) {
        break missingId;
      }
      // Runs before post_list is checked; if post_list is missing, this nested binding is
      // discarded when the exception is thrown.
      ViewEmptyStateBinding binding_emptyStateBlogPosts = ViewEmptyStateBinding.bind(emptyStateBlogPosts);

      id = R.id.post_list;
      RecyclerView postList = ViewBindings.findChildViewById(rootView, id);
      if (postList == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a FrameLayout.
      return new FragmentBlogPostOverviewBinding((FrameLayout) rootView, binding_emptyStateBlogPosts,
          postList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
