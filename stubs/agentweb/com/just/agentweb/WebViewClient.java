package com.just.agentweb;

/**
 * Stand-in for AgentWeb's WebViewClient (see AgentWeb): the screens override the page callbacks
 * of the platform's client, which this is.
 */
public class WebViewClient extends android.webkit.WebViewClient {
}
