package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.scar.CommonScarEventReceiver
import com.unity3d.services.ads.gmascar.GMA
import com.unity3d.services.ads.gmascar.GMAScarAdapterBridge
import com.unity3d.services.ads.gmascar.utils.GMAEventSender
import com.unity3d.services.core.webview.bridge.IEventSender

import kotlin.jvm.functions.Function0

/**
 * Resolves CommonScarEventReceiver but needs it only as an IEventSender. The cast throws if the
 * receiver does not implement it.
 */
internal class GmaScarAdapterBridgeProvider(private val registry: com.unity3d.services.core.di.ServicesRegistry): Function0<GMAScarAdapterBridge> {
    override operator fun invoke(): GMAScarAdapterBridge {
        // The SCAR event receiver is registered under its own class and serves as the event sender
        return GMA.getInstance(GMAEventSender(this.registry.resolveService(key = ServiceKey("", CommonScarEventReceiver::class)) as IEventSender)).getBridge()
    }
}
