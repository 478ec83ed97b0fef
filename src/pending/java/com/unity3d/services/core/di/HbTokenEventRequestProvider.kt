/*
 * Returns a new GetAndroidTokenEventRequest on each invoke; as a stateless object with no registry
 * access, it needs no dependencies.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.scar.GetAndroidTokenEventRequest
import com.unity3d.ads.core.domain.scar.GetHbTokenEventRequest

import kotlin.jvm.functions.Function0

internal object HbTokenEventRequestProvider: Function0<GetHbTokenEventRequest> {
    override operator fun invoke(): GetHbTokenEventRequest {
        return GetAndroidTokenEventRequest()
    }
}
