/*
 * Wires three views of a BaseActivity into its fields and clears them again on unbind. Lookup
 * starts from the window's decor view unless a root view is given. The toolbar is required, while
 * the progress container and top progress bar are looked up as optional and are left null when the
 * layout lacks them. unbind may run only once; a second call throws.
 */
package com.ixvivik.animaltracker.presentation.ui.activities;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvivik.animaltracker.presentation.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  public BaseActivity_ViewBinding(BaseActivity target) {
    // Uses the whole window hierarchy as the search root, so the activity's content must already
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    target.mMainProgressContainer = Utils.findOptionalViewAsType(source, R.id.progress_container, "field 'mMainProgressContainer'", RelativeLayout.class);
    // Required lookup: ButterKnife throws if no view with this id exists or it is not a Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTopProgressBar = Utils.findOptionalViewAsType(source, R.id.top_progress_bar, "field 'mTopProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    BaseActivity target = this.target;
    // The target is nulled before the fields are cleared, so a repeated unbind is detected here
    // and rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainProgressContainer = null;
    target.mToolbar = null;
    target.mTopProgressBar = null;
  }
}
