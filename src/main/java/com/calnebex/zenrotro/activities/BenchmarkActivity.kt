/*
 * Runs a benchmark against the pack named "Gx". onCreate looks the pack up; if it is missing, the
 * run button is disabled and shows a message, otherwise a click listener bound to the pack is
 * attached. STARTBENCHMARK runs a BenchmarkTask on a new TaskThread. postProgress hands a stage's
 * index, time and text to the UI thread. Views come from BenchmarkViewsProvider, with each lazy
 * field using its own index.
 */
package com.calnebex.zenrotro.activities

import android.os.Bundle
import android.view.MenuItem
import android.widget.Button
import app.hpack.BenchmarkTask
import com.appodeal.ads.adapters.iab.unified.g_2
import com.calnebex.zenrotro.ZenroTro
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.ext.AudioPlayer
import com.calnebex.zenrotro.ext.ZenroTroActivity
import com.calnebex.zenrotro.ext.PackContext
import threads.TaskThread
import app.ui.BenchmarkResultRunnable
import app.ui.BenchmarkViewsProvider
import services.AppServices

public class BenchmarkActivity : ZenroTroActivity() {

    companion object {
        /** Read by this screen's Java helpers, which only need the class initialised. */
        @JvmField
        val defaultFlags = 0

        /**
         * runOnUiThread runs the runnable at once when called on the main thread and posts it
         * otherwise, so progress from a worker thread can update views.
         */
        fun postProgress(
            activity: BenchmarkActivity,
            stageIndex: Int,
            timeMillis: Long,
            text: String
        ) = activity.runOnUiThread(BenchmarkResultRunnable(activity, stageIndex, timeMillis, text, false))
    }

    /**
     * The provider runs on first access rather than while the activity is being constructed,
     * before onCreate has set the layout.
     */
    public val runButtonLazy: Lazy<Any?> = lazy(BenchmarkViewsProvider(this, 0))

    public val stageLazy1: Lazy<Any?> = lazy(BenchmarkViewsProvider(this, 13))

    public val stageLazy2: Lazy<Any?> = lazy(BenchmarkViewsProvider(this, 14))

    public val stageLazy3: Lazy<Any?> = lazy(BenchmarkViewsProvider(this, 15))

    public val stageLazy4: Lazy<Any?> = lazy(BenchmarkViewsProvider(this, 1))

    public val stageLazy5: Lazy<Any?> = lazy(BenchmarkViewsProvider(this, 2))

    public val stageLazy6: Lazy<Any?> = lazy(BenchmarkViewsProvider(this, 3))

    public val stageLazy7: Lazy<Any?> = lazy(BenchmarkViewsProvider(this, 4))

    public val stageLazy8: Lazy<Any?> = lazy(BenchmarkViewsProvider(this, 5))

    public val stageLazy9: Lazy<Any?> = lazy(BenchmarkViewsProvider(this, 6))

    public val stageLazy10: Lazy<Any?> = lazy(BenchmarkViewsProvider(this, 7))

    public val stageLazy11: Lazy<Any?> = lazy(BenchmarkViewsProvider(this, 8))

    public val stageLazy12: Lazy<Any?> = lazy(BenchmarkViewsProvider(this, 9))

    public val stageLazy13: Lazy<Any?> = lazy(BenchmarkViewsProvider(this, 10))

    public val stageLazy14: Lazy<Any?> = lazy(BenchmarkViewsProvider(this, 11))

    public val resultListLazy: Lazy<Any?> = lazy(BenchmarkViewsProvider(this, 12))

    /**
     * Returns at once after starting a new thread; each call starts its own thread.
     */
    fun STARTBENCHMARK(
        i: Int,
        packContext: PackContext
    ) = TaskThread(BenchmarkTask(i, packContext, this, 1)).start()

    /**
     * Throws ClassCastException if the provider yields something other than a Button.
     */
    val runButton: Button
        get() = runButtonLazy.value as Button

    val resultList: List<*>?
        get() = resultListLazy.value as List<*>?

    val rounds: Int = 6

    lateinit var audioPlayer: AudioPlayer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_benchmark)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val context = AppServices.packs()
            .findPack("Gx")

        // Without the pack, the button stays disabled with the "Pack is NULL" label, and no click
        // listener is attached.
        if (context == null) {
            runButton.isEnabled = false

            runButton.text = "Pack is NULL"

            return
        }

        runButton.setOnClickListener(g_2(7, this, context))
    }

    override fun onOptionsItemSelected(
        item: MenuItem
    ): Boolean {
        // The home id is the action-bar up arrow enabled in onCreate; finish returns to the
        // previous screen.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }
}
