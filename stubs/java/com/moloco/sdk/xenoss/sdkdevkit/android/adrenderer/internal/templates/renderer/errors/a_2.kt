// Stand-in for the Moloco template renderer's obfuscated error a_2.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors

class a_2
