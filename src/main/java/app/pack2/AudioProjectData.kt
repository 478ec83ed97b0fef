/*
 * Pairs an optional audio type with an optional project type.
 */
package app.pack2

import types.ProjectType

data class AudioProjectData(
    val audioType: AudioType?,
    val projectType: ProjectType?
)
