/*
 * Supplies UniversalRequestTtlValidator as a new CommonUniversalRequestTtlValidator on each
 * invoke, with no registry lookups or constructor arguments.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.events.CommonUniversalRequestTtlValidator
import com.unity3d.ads.core.domain.events.UniversalRequestTtlValidator

class ServiceFactory147() : Function0<UniversalRequestTtlValidator> {
    override fun invoke(): UniversalRequestTtlValidator {
        return CommonUniversalRequestTtlValidator()
    }
}
