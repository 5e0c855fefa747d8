/*
 * Base activity, with an action bar theme, that shows a page in a WebView. initActivityViews
 * either places a subclass-supplied WebView in a subclass container or configures the layout's own
 * WebView with a client that hides the loader when a page finishes. loadWebView loads a URL once;
 * saved state is stored under WEB_VIEW_STATE, restored in onCreate, and marks the view as loaded
 * so the restored page is not replaced. Back and the action bar home button walk back through the
 * WebView history before leaving.
 */
package com.melsaro.mobilepoker.ui.stockUI;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.util.PokerLog;

public abstract class WebViewActivity extends StockActivity {

    protected static final String TAG = "WebViewActivity";
    protected static final String WEB_VIEW_STATE = TAG + "_web_view_state";

    protected WebView webView;
    /**
     * Set by the first loadWebView call or by a state restore; later loadWebView calls then do
     * nothing.
     */
    protected boolean alreadyLoaded = false;

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            Bundle bundle = savedInstanceState.getBundle(WEB_VIEW_STATE);
            // webView must already be assigned at this point, because restoreState is called on it
            // directly.
            webView.restoreState(bundle);
            alreadyLoaded = true;
        }
    }

    @Override
    protected void initActivityViews(ScreenOrientation screenOrientation, Bundle savedInstanceState) {
        super.initActivityViews(screenOrientation, savedInstanceState);

        webView = getCustomWebView();

        // A custom WebView is used as supplied: the settings and loader-hiding client below apply
        // only to the layout's view.
        if (webView == null) {
            webView = findViewById(R.id.webView);
            webView.setBackgroundColor(Color.TRANSPARENT);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setLoadsImagesAutomatically(true);
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new PokerWebViewClient(findViewById(R.id.loader)));
        } else {
            // getWebViewContainer must return a container whenever getCustomWebView returns a
            // view; the container's old children are removed first so only the supplied WebView
            // remains.
            ViewGroup webViewContainer = getWebViewContainer();
            webViewContainer.removeAllViews();
            webViewContainer.addView(webView);
        }
    }

    protected void loadWebView(String url) {
        if (alreadyLoaded) {
            return;
        }

        alreadyLoaded = true;

        webView.loadUrl(url);

        PokerLog.d(TAG, url);
    }

    @Override
    public void onBackPressed() {
        // onGoingBack runs only when the WebView has no history left, after the activity's own
        // back handling.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
            onGoingBack();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        Bundle bundle = new Bundle();
        webView.saveState(bundle);
        outState.putBundle(WEB_VIEW_STATE, bundle);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home button behaves exactly like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    protected void onGoingBack() {

    }

    protected WebView getCustomWebView() {
        return null;
    }

    protected ViewGroup getWebViewContainer() {
        return null;
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.activity_webview;
    }

    private static class PokerWebViewClient extends WebViewClient {

        private final View loader;

        private PokerWebViewClient(View loader) {
            this.loader = loader;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            loader.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError error) {
            super.onReceivedError(webView, webResourceRequest, error);

            // WebResourceError.getDescription needs API 23, so older devices log the error's
            // toString instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PokerLog.d(TAG, error.getDescription().toString());
            } else {
                PokerLog.d(TAG, error.toString());
            }
        }
    }
}
