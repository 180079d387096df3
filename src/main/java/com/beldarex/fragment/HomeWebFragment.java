package com.beldarex.fragment;

import com.beldarex.customsView.WebViewHelper;

/**
 * The home, trip and order tabs of TcslMainActivity: one web page switched by the page itself.
 */
public class HomeWebFragment extends WebFragment {

    public void setWebViewHelper(WebViewHelper webViewHelper) {
        setChromeClient(webViewHelper);
    }
}
