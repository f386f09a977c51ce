/*
 * WebViewClient subclass that overrides nothing, so pages get the platform's default client
 * behaviour.
 */
package app.webview;

import android.webkit.WebViewClient;

public class PageWebViewClient extends WebViewClient {
}
