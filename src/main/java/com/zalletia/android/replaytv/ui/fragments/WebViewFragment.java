package com.zalletia.android.replaytv.ui.fragments;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.google.common.base.Strings;
import com.zalletia.android.replaytv.R;

/**
 * A {@link Fragment} which allows to show web content for the application.
 * The content is displayed in a WebView, and any links are also opened in the WebView.
 */
public class WebViewFragment extends BaseFragment {

    public static final String fragmentTag = WebViewFragment.class.getCanonicalName();

    protected String fragmentTitle;

    protected String url;

    @BindView(R.id.loading_progress)
    protected ContentLoadingProgressBar progressBar;

    @BindView(R.id.webview)
    protected WebView webView;

    /**
     * Only the first start after the view is created loads the URL; later starts keep the page and just show it again.
     */
    protected boolean loadPending = true;

	public static Bundle createArguments(String url, String title) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        return args;
    }

    public WebViewFragment() {
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        loadPending = true;

        //Change settings to help display of website
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(false);
        // Lint is suppressed above because the pages shown need JavaScript.
        webSettings.setJavaScriptEnabled(true);

        //Enable hardware acceleration for WebView if supported
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        //Allow webview to display progress bar during web widget loading, and stop it at the end
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The views may be unbound by the time these callbacks run, hence the null checks.
                if (progressBar != null) {
                    progressBar.show();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (progressBar != null) {
                    progressBar.hide();
                }
                if (webView != null) {
                    // The page is shown only once loading finishes, to avoid a half drawn page.
                    webView.setVisibility(View.VISIBLE);
                }
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The bar is shown again by onPageStarted once the load begins.
        progressBar.hide(); //first load can only finish after start

        //Hide webview if in the process of loading
        if (loadPending) {
            // Kept invisible until onPageFinished; the flag is cleared before loading so a failed
            // load is not retried.
            webView.setVisibility(View.INVISIBLE);
            loadPending = false;
            loadPageUrl();
        } else {
            webView.setVisibility(View.VISIBLE);
        }
    }

    protected void loadPageUrl() {
        // A null or empty URL leaves the view blank and invisible.
        if(!Strings.isNullOrEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public String getTransactionTag() {
        return fragmentTag;
    }

    @Override
    public String getTitle() {
        return fragmentTitle;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_webview;
    }
}
