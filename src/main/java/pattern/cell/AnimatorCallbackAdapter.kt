/*
 * A single animator listener serves many unrelated targets: id picks how obj is cast and what
 * happens at start, end or cancel. obj must be of the type its id expects, or the cast throws
 * ClassCastException. Ids without a case of their own fall to the default branches, which at end
 * hide obj as a View and otherwise only call the adapter's base method.
 */
package pattern.cell

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.appcompat.widget.ActionBarOverlayLayout
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.behavior.HideViewOnScrollBehavior

class AnimatorCallbackAdapter(val obj: Any, val id : Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when(id) {
            0 -> {
                super.onAnimationEnd(animation)
                (obj as ExpandingPartCell).run {
                    animating = false
                    val editor = editor
                    // Clears the editor's expanded cell only when it still points at this cell and
                    // the finished animation was not an expansion, so a finished collapse releases
                    // the cell while a finished expand keeps it.
                    if (editor.expandedCell == this && !expanding) {
                        editor.expandedCell = null
                    }
                }
            }
            // Removes itself after calling n(), so this listener reacts to only one end.
            1 -> (obj as e7.u_2).n().also { animation.removeListener(this) }
            2 -> {
                super.onAnimationEnd(animation)
                (obj as em.o_2).run {
                    // b stays clickable only while it is not fully transparent, so a faded-out
                    // view stops taking taps.
                    b?.run { isClickable = alpha != 0f }
                }
            }
            3 -> {
                val drawable = obj as f7.f_2
                // Iterates over a copy of e, so changes to e made during the loop do not affect
                // this pass.
                val callbacks = ArrayList(drawable.e)
                for (i in 0 until callbacks.size) {
                    val tintList = (callbacks[i] as xb.a_2).b.o
                    if (tintList != null) {
                        drawable.setTintList(tintList)
                    }
                }
            }
            4 -> {
                super.onAnimationEnd(animation)
                ((obj as gm.j_2).h as io.bidmachine.iab.vast.activity.e_2).c.visibility = View.GONE
            }
            5 -> {
                super.onAnimationEnd(animation)
                (obj as l9.k_2).run {
                    b?.run { isClickable = alpha != 0f }
                }
            }
            6 -> {
                (obj as mc.j_2).run {
                    p()
                    r.start()
                }
            }
            7 -> {
                super.onAnimationEnd(animation)
                ((obj as gm.j_2).h as com.ralrero.iab.vast.activity.e_2).c.visibility = View.GONE
            }
            // End and cancel both reset w and j, so a cancelled animation leaves the same state as
            // a finished one.
            8 -> (obj as ActionBarOverlayLayout).run {
                w = null
                j = false
            }
            // Clears k once the behavior's animation ends.
            9 -> (obj as HideBottomViewOnScrollBehavior<*>).k = null
            10 -> (obj as HideViewOnScrollBehavior<*>).k = null
            else -> run{ (obj as View).visibility = View.GONE }
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when(id) {
            0 -> {
                super.onAnimationStart(animation)
                (obj as ExpandingPartCell).animating = true
            }
            3 -> {
                val drawable = obj as f7.f_2
                val callbacks = ArrayList(drawable.e)
                for (i in 0 until callbacks.size) {
                    val checkBox = (callbacks[i] as xb.a_2).b
                    val tintList = checkBox.o
                    if (tintList != null) {
                        // At start, each callback's color for state s is applied as a flat tint;
                        // at end, case 3 of onAnimationEnd sets the whole tint list back.
                        drawable.setTint(tintList.getColorForState(checkBox.s, tintList.defaultColor))
                    }
                }
            }
            else -> super.onAnimationStart(animation)
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        when(id) {
            2 -> {
                super.onAnimationCancel(animation)
                // Removes every listener from the animation, this one included.
                animation.removeAllListeners()
            }
            5 -> {
                super.onAnimationCancel(animation)
                animation.removeAllListeners()
            }
            8 -> (obj as ActionBarOverlayLayout).run {
                w = null
                j = false
            }
            else -> super.onAnimationCancel(animation)
        }

    }
}
