/*
 * Supplies a new CleanupDirectory on each call, with no dependencies, so no registry is needed.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.network.domain.CleanupDirectory

internal object CleanupDirectoryProvider : () -> CleanupDirectory {
    override fun invoke(): CleanupDirectory {
        return CleanupDirectory()
    }
}
