/*
 * Supplies the benchmark screen's views by mode. Most modes look up one Button, TextView or
 * ProgressBar in the activity's layout. Mode 12 instead gathers the activity's stage values into
 * groups of three and hands them to h1_2.B. The class is a no-argument function returning Any?, so
 * callers must cast the result to the type they expect.
 */
package app.ui

import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import com.calnebex.zenrotro.activities.BenchmarkActivity
import io.bidmachine.h1_2

internal class BenchmarkViewsProvider(
    val activity: BenchmarkActivity,
    val mode: Int
) : () -> Any? {
    /**
     * Each call repeats the lookup, and findViewById returns null when the id is not in the
     * current content view. Modes other than 12 therefore give null until the layout is set.
     */
    override fun invoke(): Any? {
        return when (mode) {
            0 -> {
                activity.findViewById<Button?>(2131363251)
            }

            1 -> {
                activity.findViewById<TextView?>(2131363088)
            }

            2 -> {
                activity.findViewById<ProgressBar?>(2131363032)
            }

            3 -> {
                activity.findViewById<TextView?>(2131363031)
            }

            4 -> {
                activity.findViewById<TextView?>(2131363033)
            }

            5 -> {
                activity.findViewById<ProgressBar?>(2131363110)
            }

            6 -> {
                activity.findViewById<TextView?>(2131363109)
            }

            7 -> {
                activity.findViewById<TextView?>(2131363111)
            }

            8 -> {
                activity.findViewById<ProgressBar?>(2131363113)
            }

            9 -> {
                activity.findViewById<TextView?>(2131363112)
            }

            10 -> {
                activity.findViewById<TextView?>(2131363114)
            }

            11 -> {
                activity.findViewById<TextView?>(2131362266)
            }

            12 -> {
                // Groups 1, 3, 4 and 5 each take three consecutive stage values, a bar first and
                // then two views. The values are read in order from stageLazy1 to stageLazy13.
                val bar = activity.stageLazy1.value
                val view = activity.stageLazy2.value
                val view1 = activity.stageLazy3.value
                val triple = Triple(
                    bar,
                    view,
                    view1
                )
                val view2 = activity.stageLazy4.value
                // The second group holds only stageLazy4, in its third slot, with the first two
                // slots null.
                val triple1 = Triple(
                    null,
                    null,
                    view2
                )
                val bar1 = activity.stageLazy5.value
                val view3 = activity.stageLazy6.value
                val view4 = activity.stageLazy7.value
                val triple2 = Triple(
                    bar1,
                    view3,
                    view4
                )
                val bar2 = activity.stageLazy8.value
                val view5 = activity.stageLazy9.value
                val view6 = activity.stageLazy10.value
                val triple3 = Triple(
                    bar2,
                    view5,
                    view6
                )
                val bar3 = activity.stageLazy11.value
                val view7 = activity.stageLazy12.value
                val view8 = activity.stageLazy13.value
                val triple4 = Triple(
                    bar3,
                    view7,
                    view8
                )
                val view9 = activity.stageLazy14.value
                // The six groups go to h1_2.B in this fixed order, and its result is what mode 12
                // returns. The sixth group, like the second, has only its third slot set.
                h1_2.B(
                    arrayOf(
                        triple,
                        triple1,
                        triple2,
                        triple3,
                        triple4,
                        Triple(null, null, view9)
                    )
                )
            }

            13 -> {
                activity.findViewById<ProgressBar?>(2131362970)
            }

            14 -> {
                activity.findViewById<TextView?>(2131362969)
            }

            else -> {
                activity.findViewById<TextView?>(2131362971)
            }
        }
    }
}
