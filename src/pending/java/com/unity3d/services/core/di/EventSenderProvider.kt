/*
 * Returns whatever SharedInstances.webViewEventSender holds when it is called, instead of building
 * a sender.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.webview.bridge.IEventSender
import com.unity3d.services.core.webview.bridge.SharedInstances

internal object EventSenderProvider : () -> IEventSender {
    override fun invoke(): IEventSender {
        return SharedInstances.webViewEventSender
    }

}
