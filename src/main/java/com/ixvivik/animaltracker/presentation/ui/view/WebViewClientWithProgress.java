/*
 * Shows and hides a progress indicator, and toggles the vertical scrollbar of the host activity's
 * nestedScrollView, as a WebView page starts and finishes loading. It also hands link navigations
 * to other apps and replaces a failed page with a blank one. It reports to a BaseFragment or a
 * BaseActivity, depending on which constructor was used; the other field stays null and every
 * callback skips it.
 */
package com.ixvivik.animaltracker.presentation.ui.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.widget.NestedScrollView;

import com.ixvivik.animaltracker.presentation.R;
import com.ixvivik.animaltracker.presentation.ui.activities.BaseActivity;
import com.ixvivik.animaltracker.presentation.ui.fragments.BaseFragment;

public class WebViewClientWithProgress extends WebViewClient {

    /**
     * Each constructor sets one of these two fields, and both page callbacks null-check each field
     * before using it.
     */
    private BaseFragment mBaseFragment;
    private BaseActivity mBaseActivity;

    public WebViewClientWithProgress(BaseFragment baseFragment) {
        mBaseFragment = baseFragment;
    }

    public WebViewClientWithProgress(BaseActivity baseActivity) {
        mBaseActivity = baseActivity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (mBaseFragment != null) {
            mBaseFragment.hideProgress();
            // getActivity() can return null when the fragment is detached; then only the progress
            // is hidden, and enableScrollBars does nothing.
            enableScrollBars(mBaseFragment.getActivity(), true);
        }
        if (mBaseActivity != null) {
            mBaseActivity.hideProgress();
            enableScrollBars(mBaseActivity, true);
        }
    }

    /**
     * Looks the view up by id on every call; if the activity's layout has no such view, the call
     * has no effect.
     */
    private void enableScrollBars(Activity activity, boolean enabled) {
        if (activity != null) {
            NestedScrollView nestedScrollView = activity.findViewById(R.id.nestedScrollView);
            if (nestedScrollView != null) {
                nestedScrollView.setVerticalScrollBarEnabled(enabled);
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (mBaseFragment != null) {
            mBaseFragment.showProgress();
            // Scrollbars are hidden while a page loads and enabled again in onPageFinished, so the
            // two callbacks need to stay paired.
            enableScrollBars(mBaseFragment.getActivity(), false);
        }
        if (mBaseActivity != null) {
            mBaseActivity.showProgress();
            enableScrollBars(mBaseActivity, false);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Loading a blank page replaces whatever the WebView would show for the failed URL; this
        // load runs onPageStarted and onPageFinished again.
        view.loadUrl("about:blank");
    }

    // Links are opened in an external app instead of inside the WebView.
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Every navigation, including same-site links, is handed to whatever app handles
        // ACTION_VIEW; returning true stops the WebView from loading it itself. If no app handles
        // the URL, the link is ignored.
        Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
        try {
            view.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No installed app can open this link.
        }
        return true;
    }
}
