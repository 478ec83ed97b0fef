/*
 * Returns a new DownloadPriorityQueue on each invoke, and the object holds no state of its own.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.work.DownloadPriorityQueue

internal object DownloadPriorityQueueProvider : () -> DownloadPriorityQueue {
    override fun invoke(): DownloadPriorityQueue {
        return DownloadPriorityQueue()
    }
}
