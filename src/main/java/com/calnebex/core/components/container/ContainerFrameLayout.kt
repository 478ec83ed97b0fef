/*
 * FrameLayout that passes child changes, view transitions and padding on to an inner FrameLayout.
 * Above that inner frame it stacks two TipOverlay layers. Padding given in XML moves from the
 * outer frame to the inner one during init. By default the system insets of the hosting
 * CalnebexActivity are then added to it. The outer frame keeps zero padding, so the overlays
 * always fill the full bounds. addAnimatedChild puts a tooltip on the middle overlay layer and
 * removes it when the tooltip is disposed.
 */
package com.calnebex.core.components.container

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.withStyledAttributes
import com.calnebex.zenrotro.R
import com.calnebex.core.CalnebexActivity
import overlays.TipOverlay
import tooltip.Tooltip

class ContainerFrameLayout(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    companion object {
        fun addAnimatedChild(layout: ContainerFrameLayout, tooltip: Tooltip) {
            // The private overlay field is reachable from the companion, so this is the TipOverlay
            // directly above innerContainer, not the view's built-in overlay.
            val overlay = layout.overlay
            tooltip.animateIn().start()
            // The dispose action removes the tooltip again, so a disposed tooltip does not stay
            // attached to the overlay.
            tooltip.onDisposeAction.add {
                layout.overlay.removeView(tooltip)
            }
            overlay.addView(
                tooltip, ViewGroup.MarginLayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
                )
            )
        }
    }

    private val innerContainer = FrameLayout(context)
    private val overlay = TipOverlay(context)
    private var safePaddingApplied = false

    // Set after the super constructor, so its padding calls reach the frame itself
    private val wrapChildren = true

    /**
     * super.addView with an index and params bypasses the redirect below (the shorter forms call
     * back into it). The add order sets the draw order: content first, then overlay, then a second
     * TipOverlay on top.
     */
    init {
        super.addView(
            innerContainer,
            -1,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        )
        super.addView(
            overlay,
            -1,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        )
        super.addView(
            TipOverlay(context),
            -1,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        )

        // Reads the padding that the View constructor applied to the outer frame and copies it to
        // innerContainer before zeroing the outer frame. For example, XML padding of 16 ends up as
        // 16 on the inner frame and 0 on the outer one.
        setPadding(
            super.getPaddingLeft(),
            super.getPaddingTop(),
            super.getPaddingRight(),
            super.getPaddingBottom()
        )
        super.setPadding(0, 0, 0, 0)
        // With no attrs, as when built from code, no insets are added. When the attribute is
        // absent, getBoolean defaults to true and the insets are added.
        attrs?.let {
            context.withStyledAttributes(attrs, R.styleable.attrIdsSingle) {
                setSafePadding(getBoolean(0, true))
            }
        }
    }

    /**
     * Adds or subtracts the system insets once per state change. For example, inner top padding 16
     * with a top inset of 24 becomes 40, and passing false brings it back to 16.
     */
    private fun setSafePadding(value: Boolean) {
        if (safePaddingApplied == value)
            return
        // Only a context that is itself a CalnebexActivity qualifies; otherwise nothing changes
        // and the flag keeps its old value.
        if (context !is CalnebexActivity)
            return

        with(context as CalnebexActivity) {
            if (value) {
                setPadding(
                    paddingLeft + systemInsets.left,
                    paddingTop + systemInsets.top,
                    paddingRight + systemInsets.right,
                    paddingBottom + systemInsets.bottom
                )
            } else {
                setPadding(
                    paddingLeft - systemInsets.left,
                    paddingTop - systemInsets.top,
                    paddingRight - systemInsets.right,
                    paddingBottom - systemInsets.bottom
                )
            }
        }
        safePaddingApplied = value
    }

    /**
     * Each addView form sends the child to innerContainer, so the overlay layers added in init
     * stay above all content.
     */
    override fun addView(child: View?) {
        if (wrapChildren)
            innerContainer.addView(child)
        else
            super.addView(child)
    }

    override fun addView(child: View?, index: Int) {
        if (wrapChildren)
            innerContainer.addView(child, index)
        else
            super.addView(child, index)
    }

    override fun addView(child: View?, params: ViewGroup.LayoutParams?) {
        if (wrapChildren)
            innerContainer.addView(child, params)
        else
            super.addView(child, params)
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        if (wrapChildren)
            innerContainer.addView(child, index, params)
        else
            super.addView(child, index, params)
    }

    override fun addView(child: View?, width: Int, height: Int) {
        if (wrapChildren)
            innerContainer.addView(child, width, height)
        else
            super.addView(child, width, height)
    }

    override fun removeView(view: View?) {
        if (wrapChildren)
            innerContainer.removeView(view)
        else
            super.removeView(view)
    }

    /** A child leaving with an animation is kept drawn by innerContainer, its parent, until it ends. */
    override fun startViewTransition(view: View?) {
        if (wrapChildren)
            innerContainer.startViewTransition(view)
        else
            super.startViewTransition(view)
    }

    override fun endViewTransition(view: View?) {
        if (wrapChildren)
            innerContainer.endViewTransition(view)
        else
            super.endViewTransition(view)
    }

    /**
     * Padding getters report innerContainer's padding, which holds the XML padding plus any insets
     * added.
     */
    override fun getPaddingBottom(): Int {
        return if (wrapChildren)
            innerContainer.paddingBottom
        else
            super.getPaddingBottom()
    }

    override fun getPaddingEnd(): Int {
        return if (wrapChildren)
            innerContainer.paddingEnd
        else
            super.getPaddingEnd()
    }

    override fun getPaddingLeft(): Int {
        return if (wrapChildren)
            innerContainer.paddingLeft
        else
            super.getPaddingLeft()
    }

    override fun getPaddingRight(): Int {
        return if (wrapChildren)
            innerContainer.paddingRight
        else
            super.getPaddingRight()
    }

    override fun getPaddingStart(): Int {
        return if (wrapChildren)
            innerContainer.paddingStart
        else
            super.getPaddingStart()
    }

    override fun getPaddingTop(): Int {
        return if (wrapChildren)
            innerContainer.paddingTop
        else
            super.getPaddingTop()
    }

    /**
     * After construction this changes only innerContainer. setSafePadding goes through here too,
     * so insets never shift the overlays.
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        if (wrapChildren)
            innerContainer.setPadding(left, top, right, bottom)
        else
            super.setPadding(left, top, right, bottom)
    }
}
