package com.qualerel.webview;

/** Told when a page starts a download; the same listener serves both engines. */
public interface DownloadListener extends com.tencent.smtt.sdk.DownloadListener {
}
