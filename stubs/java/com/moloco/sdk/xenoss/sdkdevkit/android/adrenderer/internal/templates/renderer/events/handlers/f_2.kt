// Stand-in for the Moloco ad renderer's media playback permission.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers

enum class f_2 {
    ALLOW,
    DENY
}
