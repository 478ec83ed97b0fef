// Stand-in for the Moloco ad renderer's obfuscated ad error type (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c_2): only used as a type here.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors

interface c_2
