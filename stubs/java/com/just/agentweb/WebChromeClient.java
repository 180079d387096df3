/*
 * Stand-in for AgentWeb (com.just.agentweb; no registry serves it): the chrome client base class the code extends.
 */
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
