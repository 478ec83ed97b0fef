/*
 * Supplies the same FlattenerRulesUseCase type as ServiceFactory155 but builds a
 * LegacyUserConsentFlattenerRulesUseCase, with no registry lookups.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.privacy.FlattenerRulesUseCase
import com.unity3d.ads.core.domain.privacy.LegacyUserConsentFlattenerRulesUseCase

class ServiceFactory156() : Function0<FlattenerRulesUseCase> {
    override fun invoke(): FlattenerRulesUseCase {
        return LegacyUserConsentFlattenerRulesUseCase()
    }
}
