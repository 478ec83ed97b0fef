// Stand-in for the Moloco ad renderer's VAST tracker.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

interface n1_2
