package base

import android.app.Application
import com.calnebex.zenrotro.ext.Project
import java.io.File

/**
 * Base of the app's Application class: sets up what the app's classes need before any screen.
 */
abstract class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Projects are saved here, one file a project.
        Project.projectsDirectory = File(filesDir, "projects").apply { mkdirs() }
    }
}
