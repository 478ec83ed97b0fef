// Stand-in for the Moloco ad renderer's media data source factory.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

interface m_2 {
    fun createDataSource(): Any?
}
