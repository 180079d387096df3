/*
 * Stand-in for AgentWeb (com.just.agentweb; no registry serves it): the web view client base class the code extends.
 */
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
