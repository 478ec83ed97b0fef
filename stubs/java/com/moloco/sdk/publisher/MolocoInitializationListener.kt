// Stand-in for the Moloco SDK's initialization listener.
package com.moloco.sdk.publisher

interface MolocoInitializationListener {
    fun onMolocoInitializationStatus(status: MolocoInitStatus)
}
