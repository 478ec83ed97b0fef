/*
 * Wraps a CompoundButton check listener and forwards each check change to it, except a change that
 * arrives while the navigator's checkedFromValue flag is set.
 */
package app.radio

import android.widget.CompoundButton

import com.calnebex.zenrotro.components.buttons.radio.RadioButtonNavigator

class RadioCheckListener(
    private val manager: RadioButtonNavigator,
    private val listener: CompoundButton.OnCheckedChangeListener
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        // A set flag swallows this one change and is cleared.
        if (!manager.checkedFromValue) {
            listener.onCheckedChanged(buttonView, isChecked)
        } else {
            // Because the flag is cleared here, each later change is skipped only if the flag is
            // set again.
            manager.checkedFromValue = false
        }
    }
}
