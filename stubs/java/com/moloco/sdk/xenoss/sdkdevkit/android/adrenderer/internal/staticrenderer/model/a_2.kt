// Stand-in for the Moloco ad renderer's obfuscated static ad model (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.model.a_2): only used as a type here.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.model

class a_2
