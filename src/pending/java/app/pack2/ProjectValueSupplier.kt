/*
 * Returns one project value chosen by mode: the pack name, its project.easy file,
 * Project.valueFor, or, for any other mode, Project.extraValueFor.
 */
package app.pack2

import com.calnebex.zenrotro.ext.Pack
import com.calnebex.zenrotro.ext.Project
import java.io.File

class ProjectValueSupplier(
    private val project: Project, private val mode: Int) : () -> Any? {

    override fun invoke(): Any? = when (mode) {
        0 -> project.packName
        1 -> project.packName?.let { File(Pack.fileFor(project.context, it), "project.easy") }
        2 -> Project.valueFor(project.context)
        else -> Project.extraValueFor(project.context)
    }
}
