// Stand-in for the Moloco ad renderer's obfuscated error g_2.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors

class g_2
