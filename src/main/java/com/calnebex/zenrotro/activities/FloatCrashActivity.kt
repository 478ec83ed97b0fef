/*
 * Shows a crash log in a dimmed floating window. onCreate reads the log named by the "crash_file"
 * intent extra from the cache "logs" directory through logFile, then wires the click listeners.
 * The report listeners share a Ref that holds the resolved File once it is found. When no text can
 * be read, the log view is hidden, but the report button is still wired.
 */
package com.calnebex.zenrotro.activities

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import app.ui.CrashClickListener
import app.ui.CrashReportClickListener
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.ext.ZenroTroActivity
import java.io.File
import java.io.IOException
import kotlin.jvm.internal.Ref

class FloatCrashActivity : ZenroTroActivity() {

    companion object {

        const val DEFAULT_INDEX = 0

    }

    /**
     * Returns the file only if its canonical path lies strictly inside the canonical logs
     * directory, otherwise null. "a.txt" gives cacheDir/logs/a.txt. "../x" resolves to cacheDir/x
     * and is rejected, and so is an empty name, which resolves to the directory itself.
     */
    private fun logFile(name: String): File? {
        val base = File(cacheDir, "logs").canonicalFile
        val target = File(cacheDir, "/logs/$name")
        return if (target.canonicalFile.path.startsWith(base.path + File.separator)) target else null
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        val transparent = View.OnTouchListener { _, _ -> false }

        layoutInflater.inflate(
            R.layout.activity_float_crash,
            null
        ).also {

            it.setOnClickListener(
                CrashClickListener(this, 0)
            )

            it.findViewById<View>(R.id.window).setOnTouchListener(transparent)

        }.also { setContentView(it) }

        // Shared with the report listeners, which read the log file later
        val file = Ref.ObjectRef<File>()
        val fileName: String? = intent?.getStringExtra("crash_file")
        val content = fileName?.let { name ->
            logFile(name)?.also { file.element = it }?.let {
                // A read failure yields null instead of throwing, so it takes the same path as an
                // absent or rejected name.
                try { it.readText() } catch (e: IOException) { null }
            }
        }

        if (content != null) {

            findViewById<View>(R.id.shadedTerminalButton).setOnClickListener(
                CrashClickListener(this, 1)
            )

            findViewById<TextView>(R.id.logsTextView).apply {
                text = content
                movementMethod = ScrollingMovementMethod()
            }

            findViewById<View>(R.id.shadedReportButton).setOnClickListener(
                CrashReportClickListener(content, file, this, 0)
            )

        } else findViewById<View>(R.id.logsTextView).visibility = View.GONE

        findViewById<View>(R.id.reportButton).setOnClickListener(

            CrashReportClickListener(
                fileName,
                file,
                this,
                1
            )

        )

        // Dims whatever lies behind the window to 80%. The attributes are copied out, edited and
        // assigned back so that the window applies the change.
        window?.apply {

            val params = attributes
            params.dimAmount = .8f
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            attributes = params

        }

    }

}
