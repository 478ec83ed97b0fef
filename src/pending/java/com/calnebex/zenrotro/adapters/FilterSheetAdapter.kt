/*
 * Holds a filter sheet's touch flag, wrapped in OnChanger, and its active pattern.
 */
package com.calnebex.zenrotro.adapters

import com.calnebex.core.changer.OnChanger
import com.calnebex.zenrotro.ext.Project

class FilterSheetAdapter {
    var isTouch = OnChanger(false)
    var activePattern: Project.Pattern? = null
}
