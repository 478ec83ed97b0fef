/*
 * Returns a new CommonCreateFile on each call. It has no dependencies, so the factory is a
 * stateless object.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.CommonCreateFile
import com.unity3d.ads.core.domain.CreateFile

internal object CreateFileFactory : () -> CreateFile {
    override fun invoke(): CreateFile {
        return CommonCreateFile()
    }
}
