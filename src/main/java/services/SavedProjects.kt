package services

import com.calnebex.zenrotro.ext.Project
import java.io.File

/** The user's saved projects: the files in the projects folder, newest first. */
class SavedProjects {
    val files: List<File>
        get() = Project.projectsDirectory.listFiles()?.sortedByDescending { it.lastModified() } ?: emptyList()
}
