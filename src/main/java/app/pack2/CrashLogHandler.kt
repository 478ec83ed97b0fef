/*
 * Turns an uncaught exception into a text dump and reports it to Firebase Crashlytics. It then
 * writes the dump to a "logs" folder under the cache directory, relaunches the startup activity
 * with the dump's file name, and ends the process. The dump holds the exception text from
 * describeException, a timestamp with the time elapsed since this handler was created, a fixed
 * build string, the current activity and active pack, and the crashing thread.
 */
package app.pack2

import android.content.Intent
import com.calnebex.core.CalnebexActivity
import com.calnebex.zenrotro.ZenroTro
import com.calnebex.zenrotro.activities.StartupLauncherActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import errors.StackTraces
import services.AppServices
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.system.exitProcess

class CrashLogHandler : Thread.UncaughtExceptionHandler {
    private val dateFormat = SimpleDateFormat(
        "dd.MM.yy HH:mm", Locale.ENGLISH
    )
    
    /**
     * Fixed when the handler is constructed, so the reported runtime counts from then rather than
     * from the start of the process.
     */
    private val startTimeMillis = System.currentTimeMillis()
    
    override fun uncaughtException(thread: Thread,
                                   ex: Throwable)
    {
        try {
            val currentTime = System.currentTimeMillis()
            val currentDate = Date(currentTime)
            val runtimeMillis = currentTime - startTimeMillis
            val runtimeSeconds = runtimeMillis / 1000
            // Example: 125,400 ms gives 125 s and 2 min, so the runtime reads "2m 5s".
            val runtimeMinutes = runtimeSeconds / 60
            val runtime =
                    "${runtimeMinutes}m " +
                            "${(runtimeSeconds % 60)}s"
            
            val logDump = StringBuilder()
                .apply {
                    append(
                        describeException(ex)
                    ).append("\n\n")
                    append("**** DEVICE INFO ****\n")
                    append(
                        "${
                            dateFormat.format(
                                currentDate)
                        }" +
                                " ($runtime)\n"
                    )
                    append(
                        "1.9.0.27420 (27420)\n"
                    )
                    append(
                        "${
                                CalnebexActivity.instance
                        } (${
                            AppServices.settings()
                                .activePack ?: "null"
                        })\n"
                    )
                    append("$thread\n")
                }
            // A Crashlytics failure is swallowed so that the dump is still written and the restart
            // still happens.
            try {
                FirebaseCrashlytics.getInstance()
                    .recordException(ex)
            } catch (firebaseEx: Exception) {
                /* ничего не делаем */
            }
            val activity = CalnebexActivity.instance
            val dateStr = SimpleDateFormat(
                "dd_MM_yyyy_HH_mm",
                Locale.ENGLISH
            ).format(currentDate)
            // Falls back to the application context's cache directory when no activity instance
            // exists.
            val dir = File(
                activity
                    ?.cacheDir
                    ?: ZenroTro.appContext.cacheDir,
                "logs"
            )
            if (!dir.exists()) dir.mkdirs()
            
            // The name has minute resolution, so a second crash in the same minute writes to the
            // same file name, and FileWriter replaces its contents.
            val logFile = File(dir, "dump_$dateStr.txt")
            var writer: FileWriter? = null
            try {
                writer = FileWriter(logFile)
                writer.append(logDump)
                writer.flush()
                writer.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // The restart only happens when an activity instance exists. The launcher receives
            // only the dump's file name under "crash_file", not its path.
            activity?.let {
                val bootIntent = Intent(it, StartupLauncherActivity::class.java)
                    .setAction(Intent.ACTION_VIEW)
                    .putExtra(
                        "crash_file",
                        logFile.name)
                    .addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or
                                Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TOP)
                
                it.startActivity(bootIntent)
                it.finish()
            }
        } catch (error: Exception) {
            error.printStackTrace()
        }
        
        // Exit status 2 is used on every path, after the restart intent has been handed to
        // startActivity.
        exitProcess(2)
    }
    
    companion object {
        /**
         * Builds the class name, the message and the stack trace text from StackTraces.asText. A
         * missing message prints as "null" through the string template.
         */
        fun describeException(e: Throwable): StringBuilder {
            return StringBuilder()
                .append("Exception: ")
                .append("${e.javaClass.name}\n")
                .append("Message: ${e.message}\n\n")
                .append("Stacktrace:\n")
                .append(StackTraces.asText(e))
        }
    }
}
