/*
 * Links the four view fields of a blog post row holder to their child views when constructed, and
 * clears them on unbind. Unbind works once: a second call throws because the target reference is
 * already null.
 */
package com.ixvivik.animaltracker.presentation.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvivik.animaltracker.presentation.R;

public class BlogPostAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BlogPostAdapter.ViewHolder target;

  public BlogPostAdapter$ViewHolder_ViewBinding(BlogPostAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name appears in that error message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.post_title, "field 'mTitle'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.post_image, "field 'mImage'", ImageView.class);
    target.mIntro = Utils.findRequiredViewAsType(source, R.id.post_intro, "field 'mIntro'", TextView.class);
    target.mPublishDate = Utils.findRequiredViewAsType(source, R.id.post_publishdate, "field 'mPublishDate'", TextView.class);
  }

  @Override
  public void unbind() {
    BlogPostAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are, so the null check above rejects any repeat call.
    this.target = null;

    target.mTitle = null;
    target.mImage = null;
    target.mIntro = null;
    target.mPublishDate = null;
  }
}
