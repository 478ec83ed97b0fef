/*
 * Represents one pattern slot of a track in a native project, with a Step per column and native
 * reads of step count and emptiness on each access. fill picks a random grid generator by the pack
 * track's type name, writes each non-null cell through Project.writePad, saves the project and
 * then notifies listeners.
 */
package app.pack2

import app.pack.PatternUtils
import app.step.Step
import com.calnebex.zenrotro.ext.PackBase
import com.calnebex.zenrotro.ext.Project
import listeners.ListenerSet2
import kotlin.math.ceil
import kotlin.math.max

class PatternRow(val project: Project, val trackIndex: Int, val slotIndex: Int) {

    /**
     * For slot 0 this is -2 and for slot 3 it is -5.
     */
    val hiddenSlotIndex: Int = -(slotIndex + 2)
    val steps: Array<Step> = Array(Project.columnsCount) { i -> Step(this, i, 7) }
    val listeners = ListenerSet2<PatternRow>()

    /**
     * Read from native code on every access; fill uses it to index the pack track's cells.
     */
    val stepCount: Int
        get() = Project.pageAt(trackIndex, slotIndex, project.nativeHandle)

    val isPatternEmpty: Boolean
        get() = Project.launchPadPatternIsEmpty(project.nativeHandle, trackIndex, slotIndex)


    fun fill(pack: PackBase) {
        val trackPack = pack.rows[trackIndex]
        val patterns = trackPack.cells
        val trackName = trackPack.typeName.value

        val data: Array<out Array<out Boolean?>?>

        data = when (trackName) {
            "beat" -> {
                val list = Array(6) { "" }
                repeat(6) { i ->
                    list[i] = PatternUtils.PATTERN_ROWS[i].random().replace(" ", "")
                }
                PatternUtils.buildGrid(1, list)
            }

            "fx", "vocal" -> {
                // size is 1 to 3 and the list holds 0..size, so 2 to 4 shuffled string indices,
                // e.g. [2, 0, 1].
                val size = (1..3).random()
                val list = ArrayList((0..size).toList())
                list.shuffle()

                val strings = Array(list.size) {
                    PatternUtils.BASE_PATTERNS.random().replace(" ", "", false)
                }


                // each string starts right after the strings that precede it in the original order
                Array<Array<Boolean?>?>(list.size) { i ->
                    val indices = list[i]

                    // With string lengths 8, 16 and 4, the string at index 2 starts at column 24,
                    // and columns outside it are false.
                    val offset = strings.take(indices).sumOf { it.length }

                    val str = strings[list[i]]

                    if (str.isNotEmpty()) Array<Boolean?>(
                        if (list.size > 2) 128 else 64
                    ) { j ->
                        val os = (j - offset)
                        j >= offset && os < str.length && str[os % str.length] == '1'
                    } else null
                }
            }

            else -> {

                // A cell length of 9 gives ceil(8 / 4) = 2 pages, 10 gives 3, and 1 gives 0,
                // raised to 1.
                val pageCount = max(
                    1, ceil((patterns[stepCount][0].length.value - 1) / 4f)
                        .toInt()
                )


                val trackCount = patterns[stepCount].size



                if (pageCount <= 2) {
                    val grid = PatternUtils.PATTERN_SETS.random()


                    // one string per track, missing ones empty, then the tracks are shuffled
                    val nGrid = Array(trackCount) { i ->
                        grid.getOrNull(i)?.replace(" ", "", false) ?: "" }.also { it.shuffle() }


                    PatternUtils.buildGrid(pageCount, nGrid)
                } else {
                    val r = IntArray(4) { (0 until trackCount).random() }

                    // 4 appears twice, so for 3 pages i is 8 with two-thirds chance and 16
                    // otherwise.
                    var i = (pageCount - 1) * arrayOf(4, 4, 8).random()

                    // d is the first divisor at least as large as i, falling back to the last one.
                    var d = PatternUtils.DIVISORS.firstOrNull { i.toFloat() / it <= 1f }
                        ?: PatternUtils.DIVISORS.last()

                    // Rows are 4 * d wide with a hit every d columns; with d = 4, columns 0, 4, 8,
                    // 12 go to tracks r[0] to r[3].
                    Array(trackCount) { v ->
                        Array<Boolean?>(4 * d) { t ->
                            (t % d == 0 && v == r[(t / d) % 4])
                        }
                    }
                }
            }
        }

        // random row offset when the grid has fewer than 4 rows
        val offset = if (data.size < 4) (0..4 - data.size).random() else 0

        // Null rows and cells are skipped; with two rows the shift is 0 to 2, keeping row indices
        // within 0 to 3.
        data.forEachIndexed { yI, bArray ->

            bArray?.forEachIndexed { xI, v ->
                v?.let { Project.writePad(trackIndex, slotIndex, yI + offset, xI, it, project.nativeHandle) }
            }
        }

        // Listeners are notified only after the save.
        project.saveProject()
        listeners.dispatch(this)
    }

    /**
     * elementAt throws if slotIndex is past the end of letters.
     */
    fun makeRowTitle(rowName: String) = "My $rowName ${Project.letters.elementAt(slotIndex)}"

}
