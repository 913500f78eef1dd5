package app.shortcut

import com.tencent.smtt.sdk.WebView

/**
 * Calls a page's own JavaScript function by name (the pages define appWebViewShow,
 * appWebViewHide, appAutoRefreshListener, ...).
 */
object WebJsBridge {
    @JvmStatic
    fun callJsMethod(webView: WebView, method: String) {
        webView.evaluateJavascript("if(window.$method){$method()}", null)
    }

    @JvmStatic
    fun callJs(webView: WebView, method: String) = callJsMethod(webView, method)
}
