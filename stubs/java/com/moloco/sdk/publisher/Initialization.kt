// Stand-in for the Moloco SDK's initialization result.
package com.moloco.sdk.publisher

enum class Initialization {
    SUCCESS,
    FAILURE
}
