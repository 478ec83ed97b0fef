/*
 * Runs one of three kinds of work, picked by taskType, and returns the result from invoke(). Type
 * 0 writes a frame through a Connection's frameWriter. Type 1 runs one stage of a benchmark on a
 * BenchmarkActivity, and each synchronous stage starts the next one by calling
 * activity.STARTBENCHMARK with the next stage number. Any other type builds an array of object
 * descriptors. Stages 1 to 4 share the AudioPlayer kept in activity.audioPlayer, so stage 1 must
 * run before the later stages, and the last stage releases that player.
 */
package app.hpack

import audio.RenderResult
import app.ui.BenchmarkPackCallback
import app.ui.BenchmarkProgressHandler
import app.ui.BenchmarkProgressRunnable
import app.ui.BenchmarkResultRunnable
import com.calnebex.zenrotro.activities.BenchmarkActivity
import com.calnebex.zenrotro.ext.AudioPlayer
import com.calnebex.zenrotro.ext.PackBase
import com.calnebex.zenrotro.ext.PackContext
import com.calnebex.zenrotro.ext.Project
import java.io.File
import java.io.IOException
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import text.toUtf16Bytes

class BenchmarkTask : () -> Any? {

    /**
     * Its meaning depends on taskType: the first argument to frameWriter.write for type 0, the
     * stage number for type 1, and the number of descriptors to build for any other type.
     */
    @JvmField val step: Int
    /**
     * invoke() casts context and target to the types its mode expects, so a mismatched pair fails
     * with ClassCastException.
     */
    @JvmField val context: Any?
    @JvmField val target: Any?
    @JvmField val taskType: Int

    constructor(step: Int, context: Any?, target: Any?, taskType: Int) {
        this.step = step
        this.context = context
        this.target = target
        this.taskType = taskType
    }

    /**
     * Always builds a type 0 frame-writing task, with the Connection stored as context.
     */
    constructor(connection: Connection, step: Int, target: AnimationTask) {
        this.step = step
        this.context = connection
        this.target = target
        this.taskType = 0
    }

    @OptIn(InternalSerializationApi::class)
    override fun invoke(): Any? {
        when (taskType) {
            0 -> {
                val connection = context as Connection
                val task = target as AnimationTask
                try {
                    // A failed write is not rethrown; the connection is closed with PROTOCOL_ERROR
                    // in both error-code arguments and the exception as cause.
                    connection.frameWriter.write(step, task)
                } catch (e: IOException) {
                    val ioError = AnimationTask.PROTOCOL_ERROR
                    connection.close(ioError, ioError, e)
                }
                return Unit
            }

            // One benchmark stage; each stage starts the next one.
            1 -> {
                val context = context as PackContext
                val activity = target as BenchmarkActivity
                // The number of pattern repetitions the stages use for pad setup, play length and
                // the duration labels.
                val rounds = activity.rounds

                // Holds the start time until a stage finishes, then holds the elapsed
                // milliseconds.
                var timeMs = System.currentTimeMillis()
                // A local copy, because stages 1, 2 and 4 advance it before passing it on.
                var step = step

                when (step) {
                    0 -> {
                        // Stage 0 only starts loading the pack and returns; this method does not
                        // move to stage 1 itself.
                        val f = context.getBaseFile()
                        if (f != null && f.exists()) {
                            // The callback is given the raw start time, not an elapsed time.
                            com.appodeal.ads.utils.reflection.a_2.loadPack(
                                context.name,
                                f.absolutePath,
                                context.getPatternCentiseconds(),
                                f.downloadStatus,
                                BenchmarkProgressHandler(activity, step, 0),
                                BenchmarkPackCallback(activity, step, timeMs, context) as (Boolean) -> Unit
                            )
                        } else {
                            // A missing or absent base file ends the run here with an error
                            // message, and no later stage is started.
                            timeMs = System.currentTimeMillis() - timeMs
                            activity.runOnUiThread(
                                BenchmarkResultRunnable(
                                    activity,
                                    step,
                                    timeMs,
                                    "baseFile is null OR baseFile not exists",
                                    true
                                )
                            )
                        }
                    }

                    1 -> {
                        // The project is disabled before its patterns and pads are set up.
                        val project = Project(activity, context)
                        project.enabled = false
                        for (pattern in project.patterns) {
                            val row = pattern[0]
                            // Fills the first row of every pattern from the shared PackBase
                            // instance, which must already be set or !! throws.
                            row.fill(PackBase.instance!!)
                        }
                        for (stripe in project.pads) {
                            // Each pad must hold at least rounds states, or the index goes out of
                            // range.
                            for (i in 0 until rounds) {
                                val state = stripe[i]
                                state.setIndex(-2)
                                state.setFilter(0)
                                state.setVolume(1.5f)
                            }
                        }
                        // The player is stored on the activity because stages 2 to 4 and the final
                        // cleanup all read it from there.
                        val player = AudioPlayer(project, PackBase.instance!!)
                        activity.audioPlayer = player
                        player.initializePlayer()
                        timeMs = System.currentTimeMillis() - timeMs
                        BenchmarkActivity.postProgress(activity, step, timeMs, "Success")
                        step = 2
                        // Starts stage 2 straight away from this stage.
                        activity.STARTBENCHMARK(step, context)
                    }

                    2 -> {
                        var sumTime = 0f
                        activity.audioPlayer!!.applyOffset(0f)
                        activity.audioPlayer!!.applyPatternState(true)
                        // The target is in the same units as sumTime: for example, rounds 4 and
                        // patternCentiseconds 50 give 200.
                        val targetTime = rounds * context.getPatternCentiseconds()
                        // Play until the whole pattern time has been reached.
                        while (true) {
                            // Polls the native play offset about every 10 ms and posts progress to
                            // the UI thread each time.
                            Thread.sleep(10)
                            val player = activity.audioPlayer!!
                            val offset = AudioPlayer.readPlayableOffset(player.nativeHandle)
                            // offset 0.5 with patternCentiseconds 4 gives 128.
                            sumTime = offset * 64 * context.getPatternCentiseconds()
                            activity.runOnUiThread(
                                BenchmarkProgressRunnable(
                                    activity,
                                    step,
                                    sumTime.toInt(),
                                    targetTime
                                )
                            )
                            // The loop has no time limit and ends only once sumTime reaches
                            // targetTime.
                            if (sumTime >= targetTime) break
                        }
                        activity.audioPlayer!!.applyPatternState(false)
                        timeMs = System.currentTimeMillis() - timeMs
                        // The label turns centiseconds into milliseconds, so the example above
                        // reads "file of 2000 ms".
                        BenchmarkActivity.postProgress(
                            activity,
                            step,
                            timeMs,
                            "Success (file of ${rounds * context.getPatternCentiseconds() * 10} ms)"
                        )
                        step++
                        activity.STARTBENCHMARK(step, context)
                    }

                    3 -> {
                        // Stages 3 and 4 both write to the same RenderCache path in the cache
                        // directory, so stage 4 overwrites the file from stage 3.
                        val filePath = File(activity.cacheDir, "RenderCache")
                        val player = activity.audioPlayer!!
                        // The progress handler's third argument is 1 here and 2 in stage 4, which
                        // tells the two render stages apart.
                        val result = player.renderMp3Sample(
                            filePath.absolutePath,
                            BenchmarkProgressHandler(activity, step, 1),
                            "RenderCache".toUtf16Bytes()
                        )
                        timeMs = System.currentTimeMillis() - timeMs
                        BenchmarkActivity.postProgress(
                            activity,
                            step,
                            timeMs,
                            if (result == RenderResult.SUCCESS)
                                "Success (file of ${context.formatDuration(rounds)})"
                            else
                                "Failed (${result!!.name})"
                        )
                        // The next stage starts whether the render succeeded or not; a null result
                        // throws at result!!.name before this call.
                        activity.STARTBENCHMARK(step + 1, context)
                    }

                    4 -> {
                        val filePath = File(activity.cacheDir, "RenderCache")
                        val player = activity.audioPlayer!!
                        // The native render returns a numeric code, which RenderResult.byCode maps
                        // to a result.
                        val result = RenderResult.byCode[AudioPlayer.render(
                            player.nativeHandle,
                            filePath.absolutePath,
                            BenchmarkProgressHandler(activity, step, 2)
                        )]
                        timeMs = System.currentTimeMillis() - timeMs
                        BenchmarkActivity.postProgress(
                            activity,
                            step,
                            timeMs,
                            if (result == RenderResult.SUCCESS)
                                "Success (file of ${context.formatDuration(rounds)})"
                            else
                                "Failed (${result!!.name})"
                        )
                        // Moves to the cleanup stage, which the else branch handles for any step
                        // above 4.
                        step++
                        activity.STARTBENCHMARK(step, context)
                    }

                    else -> {
                        // Shuts the player down and then finalizes the player and its project.
                        activity.audioPlayer!!.shutdown()
                        activity.audioPlayer!!.finalize()
                        activity.audioPlayer!!.project.finalize()
                        // The shared pack is released only when it belongs to this context's name.
                        // The static fields are cleared before finalize so that nothing keeps the
                        // instance being torn down.
                        if (PackBase.currentName == context.name) {
                            val packBase = PackBase.instance
                            PackBase.instance = null
                            PackBase.currentName = null
                            packBase?.finalize()
                        }
                        timeMs = System.currentTimeMillis() - timeMs
                        // Reports stage 5 with "Finish" as the last result.
                        activity.runOnUiThread(
                            BenchmarkResultRunnable(
                                activity,
                                5,
                                timeMs,
                                "Finish",
                                true
                            )
                        )
                    }
                }
                return Unit
            }

            // Element descriptors of an enum descriptor.
            else -> {
                // context is the prefix for each descriptor name, and target is the descriptor
                // whose element names are read.
                val stringclass = context as String
                val descriptor = target as SerialDescriptor
                // Builds step descriptors, one per element index from 0, each named
                // prefix.elementName with kind OBJECT.
                return Array(step) { i ->
                    buildSerialDescriptor(
                        "$stringclass.${descriptor.getElementName(i)}",
                        StructureKind.OBJECT
                    )
                }
            }
        }
    }
}
