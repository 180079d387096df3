/*
 * Stand-in for AgentWeb (com.just.agentweb; no registry serves it): the last link before the page's own client.
 * Links to other apps (schemes other than http, https, file, about, data, javascript) are opened as the
 * OpenOtherPageWays say: directly, after asking the user, or not at all; with interceptUnknownUrl, links that no
 * installed app handles are swallowed. A main-frame load error shows the error page, if one is set.
 */
package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class DefaultWebClient extends MiddlewareWebClientBase {
    public enum OpenOtherPageWays {
        DERECT, ASK, DISAGREE
    }

    private final Activity activity;
    private final OpenOtherPageWays ways;
    private final boolean interceptUnknownUrl;
    private final Runnable onMainFrameError;

    DefaultWebClient(Activity activity, OpenOtherPageWays ways, boolean interceptUnknownUrl, Runnable onMainFrameError) {
        this.activity = activity;
        this.ways = ways == null ? OpenOtherPageWays.ASK : ways;
        this.interceptUnknownUrl = interceptUnknownUrl;
        this.onMainFrameError = onMainFrameError;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleOtherPage(url) || super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return handleOtherPage(request.getUrl().toString()) || super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame() && onMainFrameError != null) {
            onMainFrameError.run();
        }
        super.onReceivedError(view, request, error);
    }

    private boolean handleOtherPage(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null || scheme.matches("(?i)https?|file|about|data|javascript")) {
            return false;
        }
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        boolean handled = activity != null && intent.resolveActivity(activity.getPackageManager()) != null;
        if (!handled) {
            return interceptUnknownUrl;
        }
        switch (ways) {
            case DERECT:
                activity.startActivity(intent);
                break;
            case ASK:
                new AlertDialog.Builder(activity)
                        .setMessage(url)
                        .setPositiveButton(android.R.string.ok, (d, w) -> activity.startActivity(intent))
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
                break;
            default:
                break;
        }
        return true;
    }
}
