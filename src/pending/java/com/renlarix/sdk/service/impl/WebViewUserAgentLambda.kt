/*
 * When invoked, it reads the WebView user agent using the app's global context and emits it once,
 * as a success.
 */
package com.renlarix.sdk.service.impl

import com.renlarix.sdk.AppLifecycleHelper
import com.renlarix.sdk.Utils
import com.renlarix.sdk.exception.SuccessResult
import com.renlarix.sdk.rx.FlowCollector

private object WebViewUserAgentLambda : (FlowCollector<String>) -> Unit {
    override fun invoke(collector: FlowCollector<String>) {
        val webViewUserAgent = Utils.getWebViewUserAgent(AppLifecycleHelper.getGlobalContext())
        // A null agent becomes an empty string, so this lambda only ever emits SuccessResult.
        collector.emit(SuccessResult(webViewUserAgent ?: ""))
    }
}
