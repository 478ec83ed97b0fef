// Stand-in for the Appodeal consent SDK's obfuscated consent-form view model (com.appodeal.consent.form.k_2): only the members this app calls.
package com.appodeal.consent.form

import com.appodeal.consent.cache.c_2

class k_2(
    /** The consent preferences cache. */
    @JvmField val a: c_2
)
