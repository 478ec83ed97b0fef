/*
 * Builds the developer-consent data source from a privacy-rules use case and a JSON storage, both
 * chosen by named registry keys.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.AndroidDeveloperConsentDataSource
import com.unity3d.ads.core.data.datasource.DeveloperConsentDataSource
import com.unity3d.ads.core.domain.privacy.FlattenerRulesUseCase
import com.unity3d.services.core.misc.JsonStorage

internal class DeveloperConsentDataSourceFactory(
    private val registry: ServicesRegistry
) : () -> DeveloperConsentDataSource {
    override fun invoke(): DeveloperConsentDataSource {
        // The strings "dev_consent_privacy_rules" and "PUBLIC" pick particular registrations among
        // several of the same class. The legacy consent factory asks for "legacy_privacy_rules"
        // and "PRIVATE" instead, so editing these strings changes which instances are injected.
        return AndroidDeveloperConsentDataSource(
            registry.resolveService(ServiceKey("dev_consent_privacy_rules", FlattenerRulesUseCase::class)) as FlattenerRulesUseCase,
            registry.resolveService(ServiceKey("PUBLIC", JsonStorage::class)) as JsonStorage
        )
    }
}
