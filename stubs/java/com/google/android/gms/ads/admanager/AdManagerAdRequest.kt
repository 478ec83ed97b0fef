// Stand-in for Google Mobile Ads' AdManagerAdRequest and its Builder.
package com.google.android.gms.ads.admanager

/**
 * Unlike Google's class, this one does not extend AdRequest.
 */
class AdManagerAdRequest private constructor(val requestAgent: String?, val customTargeting: Map<String, String>) {
    class Builder {
        private var requestAgent: String? = null
        private val customTargeting = LinkedHashMap<String, String>()

        fun setRequestAgent(agent: String): Builder = apply { requestAgent = agent }

        fun addCustomTargeting(key: String, value: String): Builder = apply { customTargeting[key] = value }

        fun build(): AdManagerAdRequest = AdManagerAdRequest(requestAgent, customTargeting)
    }
}
