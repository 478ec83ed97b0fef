package app.adapter

import android.view.MenuItem
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat
import menu.MenuCallback
import menu.MenuBuilderCallback
import viewcompat.InsetsImpl
import java.util.concurrent.CopyOnWriteArrayList

/*
 * The libraries' own view state that MultiDelegate's menu and insets roles read and write, under
 * the short names it uses. The fields are not public, so they are reached by reflection.
 */

private fun Any.fieldOf(owner: Class<*>, name: String) =
    owner.getDeclaredField(name).apply { isAccessible = true }

/** ActionMenuView's menu builder callback, when it is one of the app's menu callbacks. */
internal val ActionMenuView.v: MenuCallback?
    get() = fieldOf(ActionMenuView::class.java, "mMenuBuilderCallback").get(this) as? MenuCallback

/** ActionMenuView's item click listener. */
internal val ActionMenuView.A: Any?
    get() = fieldOf(ActionMenuView::class.java, "mOnMenuItemClickListener").get(this)

/** Toolbar's own item click listener. */
internal val Toolbar.I: Any?
    get() = fieldOf(Toolbar::class.java, "mOnMenuItemClickListener").get(this)

/** Toolbar's menu host. AppCompat 1.3.1 has none, so it never takes an item. */
internal val Toolbar.G: ToolbarMenuHost
    get() = ToolbarMenuHost

internal object ToolbarMenuHost {
    fun a(item: MenuItem): Boolean = false

    /** No menu providers are ever added, so the list stays empty. */
    val menuProviders = CopyOnWriteArrayList<Any>()
}

/** Toolbar's menu builder callback, when it is one of the app's menu builder callbacks. */
internal val Toolbar.O: MenuBuilderCallback?
    get() = fieldOf(Toolbar::class.java, "mMenuBuilderCallback").get(this) as? MenuBuilderCallback

/** The insets CoordinatorLayout last applied. */
internal var CoordinatorLayout.n: WindowInsetsCompat?
    get() = lastWindowInsets
    set(value) = fieldOf(CoordinatorLayout::class.java, "mLastInsets").set(this, value)

/** Whether CoordinatorLayout draws the status bar background. */
internal var CoordinatorLayout.o: Boolean
    get() = fieldOf(CoordinatorLayout::class.java, "mDrawStatusBarBackground").getBoolean(this)
    set(value) = fieldOf(CoordinatorLayout::class.java, "mDrawStatusBarBackground").setBoolean(this, value)

/** The insets' implementation, as far as the consumed check needs it. */
internal val WindowInsetsCompat.a: InsetsImpl
    get() = InsetsImpl(toWindowInsets())

/** The system window top inset. */
internal fun WindowInsetsCompat.d(): Int = systemWindowInsetTop
