/*
 * Shows a help page in the inherited web view, loading the stored URL with platform, app and
 * customer parameters appended.
 */
package com.zalletia.android.replaytv.ui.fragments;

import android.os.Bundle;

import com.google.common.base.Strings;
import com.zalletia.android.infiniapp.utils.Handset;
import com.zalletia.android.replaytv.model.ReplayTvMobileApp;

public class CommonHelpFragment extends WebViewFragment {
    public static final String canonicalName = CommonHelpFragment.class.getCanonicalName();

    /**
     * Starts from WebViewFragment's url and title arguments and adds corresponding_menu.
     */
    public static CommonHelpFragment newInstance(int menu, String url, String title) {
        CommonHelpFragment f = new CommonHelpFragment();

        Bundle args = new Bundle();
        args.putAll(WebViewFragment.createArguments(url, title));
        args.putInt(
            "corresponding_menu",
            menu
        );

        f.setArguments(args);

        return f;
    }

    @Override
    protected void loadPageUrl() {
        // A null or empty url leaves the web view unloaded.
        if (!Strings.isNullOrEmpty(url)) {
            webView.loadUrl(buildUrl(url));
        }
    }

    /**
     * Appends with '?', so url must carry no query of its own: "/help" becomes
     * "/help?menu=0&platform=P&billing_type=A&cuid=C" for platform P, app id A and customer name
     * C.
     */
    protected String buildUrl(String url) {
        url = url + "?menu=0&platform=" + Handset.getPlatform();
        url = url + "&billing_type=" + ReplayTvMobileApp.get(getContext()).getAppId();
        url = url + "&cuid=" + customer.getCustomerName();
        return url;
    }

    @Override
    public String getTransactionTag() {
        return canonicalName;
    }
}
