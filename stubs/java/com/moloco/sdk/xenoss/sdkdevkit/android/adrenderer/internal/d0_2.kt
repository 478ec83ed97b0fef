// Stand-in for the Moloco ad renderer's obfuscated loaded ad (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.d0_2): only used as a type here.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

class d0_2
