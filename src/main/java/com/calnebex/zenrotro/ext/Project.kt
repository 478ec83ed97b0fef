/*
 * Wraps a native project handle for the UI. It holds grids of TrackState pads and PatternRow
 * patterns and one TrackClock per row, all sized from native counts read once on first use, and
 * most operations forward to external functions with the handle. saveProject picks a target file
 * (a renamed copy, the first pending file's name, or the cleaned pack name), writes through native
 * save and reports the outcome to onSaved. The companion holds directories that must be assigned
 * before use, naming helpers that number copies as " (n)", and static wrappers that take a handle
 * explicitly. Native destruction happens through NativeObject's disposal path.
 */
package com.calnebex.zenrotro.ext

import android.content.Context
import app.callbacks2.PackDrawLambda
import app.pack2.ImportFile
import app.pack2.PatternRow
import app.pack2.TrackState
import app.pack2.TypeEntry
import delegates.LazyVar
import app.dispatch3.TrackClock
import java.io.File

class Project(
    val context: Context,
    nativeHandle: Long
): NativeObject(nativeHandle) {

    /**
     * When false, saveProject returns at once: nothing is written and onSaved is not called.
     */
    var enabled = true
    /**
     * Reads projectsDirectory on first access, so that lateinit must be assigned before the first
     * save or rename.
     */
    val lazyProjectDirectory: Lazy<File> = lazy { projectsDirectory }
    /**
     * Cleared at the end of every save, whether it succeeded or not. Its first value names the new
     * file when there is no current file.
     */
    val pendingFiles = HashMap<TypeEntry, File>()
    private var _packNameNullable: String? by LazyVar<String?> { getPackName(nativeHandle) }
    var _packName: String? by LazyVar<String?> { _packNameNullable }
    /**
     * Fixed at whatever currentFile holds on first access, usually the first saveProject call.
     * Later changes to currentFile do not move it.
     */
    val lazyDefaultDirectory: Lazy<File?> = lazy { currentFile }

    /**
     * A rowsCount × columnsCount grid; each TrackState gets this project and its own row and
     * column.
     */
    val pads: Array<Array<TrackState>> = Array(rowsCount) { row ->
        Array(columnsCount) { column -> TrackState(this, row, column) }
    }
    val patterns: Array<Array<PatternRow>> = Array(rowsCount) { row ->
        Array(patternColumnsCount) { column -> PatternRow(this, row, column) }
    }
    /**
     * One clock per row.
     */
    val clocks: Array<TrackClock> = Array(rowsCount) { row -> TrackClock(this, row, 8) }

    /**
     * Must stay below clocks, because computeStepCount reads that array during construction. maxOf
     * floors the result, so a sum of 0 starts at 1.
     */
    var stepCount: Int = maxOf(1, computeStepCount())

    var pendingRename = false
    var onSaved: PackDrawLambda? = null
    var currentFile: File? = null

    fun saveProject() {
        if (!enabled) return

        val audioDir = lazyDefaultDirectory.value
        // With no default directory this is true. Otherwise it is the result of saving there
        // first, and a failed first save skips the main save below.
        val needsAudioSave = audioDir?.let { save(nativeHandle, it.absolutePath) } ?: true

        if (pendingRename) {
            // The renamed copy takes its base name from the current file, or else the first
            // pending file, numbered to avoid existing files. If both are missing, currentFile
            // becomes null and the naming below applies.
            val source = currentFile ?: pendingFiles.values.firstOrNull()
            currentFile = source?.let { createFile(context, lazyProjectDirectory.value, it.nameWithoutExtension) }
            pendingRename = false
        } else {
            (currentFile as? ImportFile)?.mediaInfo?.projectType?.let { project ->
                if (project.isEmpty) {
                    project.isEmpty = isEmpty()
                }
            }
        }

        if (currentFile == null) {
            // Name order: the first pending file's base name, then the pack name, then "unnamed".
            val attachmentFile = pendingFiles.values.firstOrNull()
            currentFile = if (attachmentFile != null) {
                createFile(context, lazyProjectDirectory.value, attachmentFile.nameWithoutExtension)
            } else {
                val base = _packName ?: "unnamed"
                // Example: "My.Pack, v2:1" becomes "MyPack v2-1".
                val safeName = base.replace(".", "").replace(",", "").replace(':', '-')
                createFile(context, lazyProjectDirectory.value, safeName)
            }
        }

        var success = false
        if (needsAudioSave) {
            // Never null here, since the steps above always assign a file when none was set.
            val targetPath = currentFile!!.absolutePath
            if (save(nativeHandle, targetPath)) {
                success = true
            }
        }
        pendingFiles.clear()

        // success is true only when both the optional default-directory save and this save
        // succeeded. reset calls the same callback with null instead.
        onSaved?.invoke(this@Project, success)
    }

    /**
     * Cached pad state is cleared before the native clear, and stepCount returns to the floor of 1
     * used at construction.
     */
    fun reset(clearCurrentFile: Boolean) {
        if (clearCurrentFile) currentFile = null
        pads.forEach { row ->
            row.forEach {
                it.clearCached()
            }
        }
        clear(nativeHandle)
        onSaved?.invoke(this@Project, null)
        stepCount = 1
    }

    fun countPatternFills(): Int = patternsFillCount(nativeHandle)

    /**
     * The native call gives a negative column when no pattern is filled, which maps to null.
     */
    fun firstPatternFillColumn(): Int? = getFirstColumnWithPatternFill(nativeHandle)
        .takeIf { it >= 0 }

    val speedMultiplier get() = getSpeedMultiply(nativeHandle)

    /**
     * Sums every row clock's step count; the constructor and callers apply their own floor.
     */
    fun computeStepCount(): Int = clocks.sumOf { it.stepCount() }
    fun isEmpty(): Boolean = !patternsNotEmpty(nativeHandle)

    fun saveTo(file: File): Boolean = save(nativeHandle, file.absolutePath)

    constructor(context: Context, easyBundle: String, useAudio: Boolean, global: Boolean)
            : this(context, if (global) openEasy(easyBundle) else openSave(easyBundle, useAudio))

    constructor(context: Context, pack: Pack) : this(context, init(pack.name))

    /**
     * Runs only when NativeObject finds no other wrapper of this class still holding the handle.
     * It logs first, then destroys the native project.
     */
    override fun disposeNative() {
        super.disposeNative()
        destroy(nativeHandle)
    }

    override fun toString(): String = "${super.toString()} $_packName"

    companion object {
        /**
         * All three are lateinit, so reading one before it is assigned throws
         * UninitializedPropertyAccessException.
         */
        lateinit var projectsDirectory: File
        lateinit var exportDirectory: File
        lateinit var projectFiles: Array<File>

        /**
         * Each size is read from native code once, on first access, and cached for the process.
         */
        val cellsCount by lazy { getCellCount() }
        val rowsCount by lazy { getRowCount() }
        val patternColumnsCount by lazy { getPadPatternColumnCount() }
        val columnsCount by lazy { getColumnCount() }
        val clocksCount by lazy { getClockCount() }
        val clockSteps by lazy { getClockLength() }
        val recordsCount by lazy { getRecordCount() }

        val letters = 'A'..'Z'
        val effectNames = arrayOf(
            "Delay 1/16", "Delay 1/32", "Trance Gate 1/8", "Trance Gate 1/16", "Trance Gate 1/32",
            "Gain Gate F 1/16", "Gain Gate F 1/32", "Low Pass", "High Pass", "Stereo", "Super Trance Gate"
        )
        /**
         * Matches a " (digits)" suffix, so the helpers below strip every existing copy number
         * before counting afresh.
         */
        val copyIndexRegex = Regex(" \\(\\d+\\)")

        // Picks a file in the directory whose name is not taken yet, numbering copies as "name (n)".
        fun createFile(context: Context, directory: File, name: String, vararg files: File): File {
            // Example: "Song (2)", where "Song" and "Song (1)" exist in directory, strips to
            // "Song", skips both taken names and returns "Song (2)". A name matching one of files
            // also counts as taken.
            val baseName = copyIndexRegex.replace(name, "")
            var file = File(directory, baseName)
            var index = 1
            while (file.exists() || files.any { it.name == file.name }) {
                file = File(directory, "$baseName (${index++})")
            }
            return file
        }

        /**
         * A project name not taken yet: no other "name.easy" in the projects directory and no file
         * of files starts as one, numbering copies as "name (n)". current keeps its own name.
         */
        fun uniqueName(context: Context, name: String, current: File?, vararg files: File): String {
            // Example: "Beat (3)" with Beat.easy on disk and no other clash gives "Beat (1)". A
            // file starting "Beat.easy." among files also blocks "Beat".
            val baseName = copyIndexRegex.replace(name, "")
            var candidate = baseName
            var index = 1
            // Skipping current lets a project keep its own name when it is renamed to the same
            // thing.
            while (File(projectsDirectory, "$candidate.easy").let { it.exists() && it != current } ||
                files.any { it != current && (it.name == "$candidate.easy" || it.name.startsWith("$candidate.easy.")) }
            ) {
                candidate = "$baseName (${index++})"
            }
            return candidate
        }

        /** The file named name plus extension in directory; it is not created. */
        fun createFile(directory: File, name: String, extension: String): File = resolveFile(directory, name, extension)

        fun readPackName(handle: Long): String = getPackName(handle)

        /** The pack name stored in a project file, or null when the file is no project. */
        fun packNameOf(file: File): String? {
            // A temporary handle is opened outside any NativeObject, so it is destroyed directly
            // after reading the name. A zero handle means the file did not open.
            val handle = openEasy(file.absolutePath)
            if (handle == 0L) return null
            return getPackName(handle).also { destroy(handle) }
        }
        fun setPackNameOf(handle: Long, value: String) = setPackName(handle, value)
        fun writeSpeedMultiply(handle: Long, value: Float) = setSpeedMultiply(handle, value)
        /**
         * These wrappers take the handle last and pass it first to the native call, so argument
         * order differs between the two layers.
         */
        fun padEnabled(column: Int, row: Int, cell: Int, step: Int, handle: Long): Boolean = getPad(handle, column, row, cell, step)
        fun writePad(column: Int, row: Int, cell: Int, step: Int, state: Boolean, handle: Long) = setPad(handle, column, row, cell, step, state)
        fun padClockChanged(column: Int, row: Int, cell: Int, handle: Long): Boolean = getPadClockIsChanged(handle, column, row, cell)
        fun pageAt(column: Int, row: Int, handle: Long): Int = getPage(handle, column, row)
        fun writePage(column: Int, row: Int, page: Int, handle: Long) = setPage(handle, column, row, page)
        fun unlockProject(handle: Long) = unlock(handle)
        fun hasCopy(handle: Long): Boolean = isCopied(handle)
        fun resetCopied(handle: Long) = setCopied(handle, false)
        fun writePatternFilter(column: Int, row: Int, filter: Int, handle: Long) = setPatternFilter(handle, column, row, filter)
        fun writePatternIndex(column: Int, row: Int, index: Int, handle: Long) = setPatternIndex(handle, column, row, index)
        fun writePatternVolume(column: Int, row: Int, volume: Float, handle: Long) = setPatternVolume(handle, column, row, volume)
        fun lastPatternFillColumn(handle: Long): Int = getLastColumnWithPatternFill(handle)
        fun patternFilterAt(column: Int, row: Int, handle: Long): Int = getPatternFilter(handle, column, row)
        fun patternIndexAt(column: Int, row: Int, handle: Long): Int = getPatternIndex(handle, column, row)
        fun patternVolumeAt(column: Int, row: Int, handle: Long): Float = getPatternVolume(handle, column, row)
        fun wipePadPattern(column: Int, row: Int, handle: Long) = clearPadPattern(handle, column, row)
        fun copyPattern(column: Int, row: Int, handle: Long) = copyPadPattern(handle, column, row)
        fun pastePattern(column: Int, row: Int, handle: Long): Boolean = pastePadPattern(handle, column, row)

        /**
         * Implemented in native code. Every function that takes a handle takes it first; init,
         * openEasy and openSave return a new handle.
         */
        @JvmStatic private external fun clear(handle: Long)
        @JvmStatic private external fun clearPadPattern(handle: Long, column: Int, row: Int)
        @JvmStatic private external fun copyPadPattern(handle: Long, column: Int, row: Int)
        @JvmStatic private external fun destroy(handle: Long)
        @JvmStatic private external fun export(handle: Long, path: String): Boolean
        @JvmStatic private external fun getCellCount(): Int
        @JvmStatic private external fun getClockCount(): Int
        @JvmStatic private external fun getClockLength(): Int
        @JvmStatic private external fun getColumnCount(): Int
        @JvmStatic private external fun getFirstColumnWithPatternFill(handle: Long): Int
        @JvmStatic private external fun getLastColumnWithPatternFill(handle: Long): Int
        @JvmStatic private external fun getPackName(handle: Long): String
        @JvmStatic private external fun getPad(handle: Long, column: Int, row: Int, cell: Int, step: Int): Boolean
        @JvmStatic private external fun getPadClockIsChanged(handle: Long, column: Int, row: Int, cell: Int): Boolean
        @JvmStatic private external fun getPadPatternColumnCount(): Int
        @JvmStatic external fun getPadPatternCount(handle: Long, row: Int): Int
        @JvmStatic private external fun getPage(handle: Long, column: Int, row: Int): Int
        @JvmStatic private external fun getPatternFilter(handle: Long, column: Int, row: Int): Int
        @JvmStatic private external fun getPatternIndex(handle: Long, column: Int, row: Int): Int
        @JvmStatic private external fun getPatternVolume(handle: Long, column: Int, row: Int): Float
        @JvmStatic private external fun getRecordCount(): Int
        @JvmStatic private external fun getRowCount(): Int
        @JvmStatic private external fun getSpeedMultiply(handle: Long): Float
        @JvmStatic private external fun init(packName: String): Long
        @JvmStatic private external fun isCopied(handle: Long): Boolean
        @JvmStatic external fun launchPadPatternIsEmpty(handle: Long, column: Int, row: Int): Boolean
        @JvmStatic private external fun openEasy(path: String): Long
        @JvmStatic private external fun openSave(path: String, useAudio: Boolean): Long
        @JvmStatic private external fun pastePadPattern(handle: Long, column: Int, row: Int): Boolean
        @JvmStatic private external fun patternsFillCount(handle: Long): Int
        @JvmStatic private external fun patternsNotEmpty(handle: Long): Boolean
        @JvmStatic private external fun save(handle: Long, path: String): Boolean
        @JvmStatic private external fun setCopied(handle: Long, copied: Boolean)
        @JvmStatic private external fun setPackName(handle: Long, name: String)
        @JvmStatic private external fun setPad(handle: Long, column: Int, row: Int, cell: Int, step: Int, state: Boolean)
        @JvmStatic private external fun setPage(handle: Long, column: Int, row: Int, page: Int)
        @JvmStatic private external fun setPatternFilter(handle: Long, column: Int, row: Int, filter: Int)
        @JvmStatic private external fun setPatternIndex(handle: Long, column: Int, row: Int, index: Int)
        @JvmStatic private external fun setPatternVolume(handle: Long, column: Int, row: Int, volume: Float)
        @JvmStatic private external fun setSpeedMultiply(handle: Long, value: Float)
        @JvmStatic private external fun unlock(handle: Long)
    }
}
