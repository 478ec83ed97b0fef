package pattern.cell

import android.view.ViewPropertyAnimator
import androidx.appcompat.widget.ActionBarOverlayLayout
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior

/*
 * The libraries' own animator state that AnimatorCallbackAdapter's kinds 8 and 9 clear, under the
 * short names the adapter uses. The fields are not public, so they are reached by reflection.
 */

private fun Any.fieldOf(owner: Class<*>, name: String) =
    owner.getDeclaredField(name).apply { isAccessible = true }

/** ActionBarOverlayLayout's running top animator. */
internal var ActionBarOverlayLayout.w: ViewPropertyAnimator?
    get() = fieldOf(ActionBarOverlayLayout::class.java, "mCurrentActionBarTopAnimator").get(this) as ViewPropertyAnimator?
    set(value) = fieldOf(ActionBarOverlayLayout::class.java, "mCurrentActionBarTopAnimator").set(this, value)

/** Whether ActionBarOverlayLayout is animating for a fling. */
internal var ActionBarOverlayLayout.j: Boolean
    get() = fieldOf(ActionBarOverlayLayout::class.java, "mAnimatingForFling").getBoolean(this)
    set(value) = fieldOf(ActionBarOverlayLayout::class.java, "mAnimatingForFling").setBoolean(this, value)

/** The behavior's running slide animator. */
internal var HideBottomViewOnScrollBehavior<*>.k: ViewPropertyAnimator?
    get() = fieldOf(HideBottomViewOnScrollBehavior::class.java, "currentAnimator").get(this) as ViewPropertyAnimator?
    set(value) = fieldOf(HideBottomViewOnScrollBehavior::class.java, "currentAnimator").set(this, value)
