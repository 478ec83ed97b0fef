/*
 * An ImageButton that works as a play/stop toggle. Each click flips the checked state, swaps the
 * icon, runs playAction or stopAction, and starts the new icon as an animation.
 */
package com.calnebex.zenrotro.components

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import android.widget.ImageButton
import com.calnebex.zenrotro.R

class PlayableButton : ImageButton, Checkable, View.OnClickListener {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setImageResource(R.drawable.ic_play)
        setOnClickListener(this)
    }

    var playAction: Runnable? = null
    var stopAction: Runnable? = null
    private var checked = false

    override fun isChecked(): Boolean = checked
    override fun onClick(view: View) {
        toggle()
    }
    override fun setChecked(checked: Boolean) {
        // The early return stops the actions and the animation from repeating when the state does
        // not change.
        if (this.checked == checked) return
        this.checked = checked

        if (checked) {
            setImageResource(R.drawable.ic_stop)
            playAction?.run()
        }
        else {
            setImageResource(R.drawable.ic_stop_to_play)
            stopAction?.run()
        }

        // Both icons must be Animatable drawables, because this cast throws otherwise.
        val drawable = drawable
        (drawable as Animatable).start()
    }
    override fun toggle() {
        isChecked = !checked
    }
}
