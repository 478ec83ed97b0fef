// Stand-in for the Moloco SDK's click position.
package com.moloco.sdk.xenoss.sdkdevkit.android.core.services

class g_2
