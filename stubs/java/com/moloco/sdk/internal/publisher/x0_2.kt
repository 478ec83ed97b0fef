// Stand-in for the Moloco SDK's obfuscated fullscreen ad holder (com.moloco.sdk.internal.publisher.x0_2): only the members this app calls.
package com.moloco.sdk.internal.publisher

class x0_2(
    /** The ad unit id. */
    @JvmField val d: String
)
