/*
 * Loads a URL into a WebView with a progress-reporting client bound to either a fragment or an
 * activity. Shared setup enables JavaScript and sends two extra request headers. It also lets the
 * hardware back key walk the WebView's history before the host handles it.
 */
package com.ixvivik.animaltracker.presentation.ui.common;

import android.content.Context;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.ixvivik.animaltracker.data.net.connection.PlatformInformation;
import com.ixvivik.animaltracker.presentation.ui.activities.BaseActivity;
import com.ixvivik.animaltracker.presentation.ui.fragments.BaseFragment;
import com.ixvivik.animaltracker.presentation.ui.view.WebViewClientWithProgress;
import com.google.common.collect.ImmutableMap;

import java.util.Locale;

public class WebContentLoader {
    private static final String ACCEPT_LANGUAGE = "Accept-Language";
    /**
     * Custom header carrying the full app version identifier to the server.
     */
    private static final String APP_LABEL = "X-AT-Application";

    private final PlatformInformation mPlatformInformation;

    public WebContentLoader(final PlatformInformation platformInformation) {
        this.mPlatformInformation = platformInformation;
    }

    /**
     * Pass the fragment overload only while the fragment is attached, because getContext() can
     * return null.
     */
    public void loadWebContent(final WebView webView, final String url, final BaseFragment baseFragment) {
        webView.setWebViewClient(new WebViewClientWithProgress(baseFragment));
        base(webView, url, baseFragment.getContext());
    }

    public void loadWebContent(final WebView webView, final String url, final BaseActivity baseActivity) {
        webView.setWebViewClient(new WebViewClientWithProgress(baseActivity));
        base(webView, url, baseActivity.getApplicationContext());
    }

    protected void base(WebView webView, String url, Context context) {
        webView.getSettings().setJavaScriptEnabled(true);

        // Accept-Language gets only the language code, such as "en", not a region. These headers
        // go with this initial load only.
        webView.loadUrl(url,
                ImmutableMap.of(
                        ACCEPT_LANGUAGE, Locale.getDefault().getLanguage(),
                        APP_LABEL,  mPlatformInformation.getFullAppVersionIdentifier()
                ));
        webView.setOnKeyListener((view, keyCode, event) -> {
            // Acts only on key-down, so each press goes back one page rather than two.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                WebView clickedWebView = (WebView) view;

                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        if (clickedWebView.canGoBack()) {
                            clickedWebView.goBack();
                            // Consumes the event when there was history to go back to.
                            return true;
                        }
                        break;
                }
            }

            // Returns false for other keys, key-up events, or an empty history, so the host's own
            // back handling still runs.
            return false;
        });
    }
}
