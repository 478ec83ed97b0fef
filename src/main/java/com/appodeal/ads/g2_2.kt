package com.appodeal.ads

import android.widget.CompoundButton
import com.calnebex.zenrotro.components.BottomNavigation

/**
 * Checked-change listener of a bottom navigation's tab buttons; kind 1 is the only kind.
 */
class g2_2(
    @JvmField val navigation: BottomNavigation,
    @JvmField val kind: Int,
) : CompoundButton.OnCheckedChangeListener {

    /**
     * A newly checked tab reports its child index to the navigation's select action; unchecking
     * reports nothing.
     */
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            navigation.selectAction?.onResult(navigation.indexOfChild(button))
        }
    }
}
