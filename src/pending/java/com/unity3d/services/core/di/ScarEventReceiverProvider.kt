/*
 * Creates the common SCAR event receiver bound to the coroutine scope registered as "scar_scope".
 * FetchSignalsAndSendUseCaseProvider uses the same key, so both share whatever scope that entry
 * holds.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.scar.CommonScarEventReceiver

import kotlin.jvm.functions.Function0

import kotlinx.coroutines.CoroutineScope

internal class ScarEventReceiverProvider(private val registry: com.unity3d.services.core.di.ServicesRegistry): Function0<CommonScarEventReceiver> {
    override operator fun invoke(): CommonScarEventReceiver {
        return CommonScarEventReceiver(scarScope = this.registry.resolveService(key = ServiceKey("scar_scope", CoroutineScope::class)) as CoroutineScope)
    }
}
