/*
 * A back-press callback that only logs, so while enabled, back presses are consumed with no other
 * effect.
 */
package androidx.activity

import com.moloco.sdk.internal.MolocoLogger

class c0_2(enabled: Boolean) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
        MolocoLogger.debug("FullscreenWebviewActivity", "Back press detected, but disabled")
    }
}
