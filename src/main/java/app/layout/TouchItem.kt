/*
 * Gives a cell a size, a position relative to its parent, a pressed flag and the gesture tracking
 * behind clicks and press actions. onTouchEvent receives events already translated into the cell's
 * own space. Down presses the cell and launches pressAction on the main dispatcher in the host
 * view's lifecycle scope; move adds to the travel; up or cancel ends the press. setPressed is the
 * one place that resets travel and cancels a pending press job, and containers override it to
 * unpress their children.
 */
package app.layout

import android.app.Activity
import android.os.Build
import android.util.DisplayMetrics
import android.view.MotionEvent

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.calnebex.core.CalnebexActivity

import pattern.cell.CellActionListener

import util.Connection

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Base for drawable, touchable cells. A press counts as a click only if it ends with up and the
 * finger's total travel between down and up stays under the drag threshold.
 */
abstract class TouchItem(val view: DrawableView) : CellContract {
    /**
     * Consulted only by getOffsetX and getOffsetY when this item has no offset of its own.
     */
    var parent: CellContract? = null

    var onClick: ((TouchItem) -> Unit)? = null
    var pressAction: CellActionListener? = null
    @JvmField
    var pressed = false

    var lastX = 0f
    var lastY = 0f
    var distance = 0f

    var pressJob: Job? = null

    /**
     * Default size until the first resize.
     */
    var width = 50f
    var height = 50f

    // -1 means the offset is taken from the parent
    @JvmField
    var offsetX = -1f
    @JvmField
    var offsetY = -1f

    override fun resize(width: Float, height: Float) {
        this.width = width
        this.height = height
        view.invalidate()
    }

    open fun setPressed(value: Boolean) {
        // Only a real change resets, so repeated calls with the same value keep the travel and the
        // job.
        if (pressed != value) {
            pressJob?.cancel()
            pressJob = null
            distance = 0f
            pressed = value
        }
    }

    companion object Defaults {
        /**
         * Shared by every TouchItem once computed, so the context of the first item asked decides
         * the threshold for all.
         */
        var cachedDp: Float? = null
    }

    fun getDragThreshold(): Float {
        if (cachedDp == null) {
            val context = view.context

            // The threshold is 10 dp in pixels: densityDpi 480 against the 160 baseline gives 30
            // px.
            val dp = when (context) {
                is CalnebexActivity -> context.dpToPx(10f)
                is Activity -> {
                    val displayMetrics = DisplayMetrics()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        context.display
                    } else {
                        @Suppress("DEPRECATION")
                        context.windowManager.defaultDisplay
                    }.also {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            it!!.getRealMetrics(displayMetrics)
                        } else {
                            @Suppress("DEPRECATION")
                            it!!.getMetrics(displayMetrics)
                        }
                    }
                    (displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT) * 10f
                }

                else -> {
                    Connection.dpToPx(10f)
                }
            }
            cachedDp = dp
        }

        return cachedDp!!
    }

    fun getOffsetX(): Float {
        // The -1 fallback walks up the parent chain and ends at 0 at the root.
        return (if (offsetX == -1f) (parent as TouchItem?)?.getOffsetX() ?: 0f else offsetX)
    }

    fun getOffsetY(): Float {
        return (if (offsetY == -1f) (parent as TouchItem?)?.getOffsetY() ?: 0f else offsetY)
    }

    override fun onTouchEvent(event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                setPressed(true)

                pressAction?.let {
                    // If the view has no lifecycle owner, no job starts, yet any earlier job is
                    // still cancelled and cleared.
                    val job = view.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
                        pressAction?.invoke(this@TouchItem)
                    }
                    pressJob?.cancel()
                    pressJob = job
                }

                lastX = event.x
                lastY = event.y
            }

            MotionEvent.ACTION_MOVE -> {
                val x = event.x
                val y = event.y

                // Travel sums segment lengths, so a path of 3 right then 4 down counts as 7, not
                // 5.
                distance += sqrt(
                    (x - lastX).pow(2) + (y - lastY).pow(2)
                )

                lastX = x
                lastY = y
            }

            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                // Cancel shares this branch with up. The click fires only on up, while still pressed
                // and under the threshold.
                onClick?.let {
                    if (pressed) {
                        if (event.action == MotionEvent.ACTION_UP && distance < getDragThreshold()) {
                            onClick?.invoke(this@TouchItem)
                        }
                        setPressed(false)
                    }
                }

                // Unpresses even when no onClick is set.
                setPressed(false)
            }
        }
    }
}
