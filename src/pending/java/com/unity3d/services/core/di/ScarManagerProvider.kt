/*
 * Assembles AndroidScarManager from the SCAR event receiver, the GMA adapter bridge and the time
 * fixer, each resolved from the registry on invoke. The bridge provider resolves the receiver
 * under the same CommonScarEventReceiver key, so the manager and the bridge's event sender draw on
 * one registry entry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.AndroidScarManager
import com.unity3d.ads.core.data.manager.ScarManager
import com.unity3d.ads.core.domain.scar.CommonScarEventReceiver
import com.unity3d.ads.core.domain.scar.ScarTimeHackFixer
import com.unity3d.services.ads.gmascar.GMAScarAdapterBridge

import kotlin.jvm.functions.Function0

internal class ScarManagerProvider(private val registry: com.unity3d.services.core.di.ServicesRegistry): Function0<ScarManager> {
    override operator fun invoke(): ScarManager {
        return AndroidScarManager(scarReceiver = this.registry.resolveService(key = ServiceKey("", CommonScarEventReceiver::class)) as CommonScarEventReceiver, gmaAdapterBridge = this.registry.resolveService(key = ServiceKey("", GMAScarAdapterBridge::class)) as com.unity3d.services.ads.gmascar.GMAScarAdapterBridge, scarTimeHackFixer = this.registry.resolveService(key = ServiceKey("", ScarTimeHackFixer::class)) as ScarTimeHackFixer)
    }
}
