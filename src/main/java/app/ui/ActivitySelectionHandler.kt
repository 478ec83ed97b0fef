/*
 * Routes a selected tab index to the matching fragment of either the menu screen or the search
 * screen, picked by the kind code given at construction. Kind 0 casts the activity to MenuActivity
 * and every other kind casts it to SearchActivity, so a mismatched activity throws a
 * ClassCastException on the first result. Calls arrive through onResult or through invoke, which
 * forwards its argument unchanged.
 */
package app.ui

import ui.callbacks.ResultHandler
import com.calnebex.zenrotro.activities.MenuActivity
import com.calnebex.zenrotro.activities.SearchActivity
import com.calnebex.zenrotro.ext.ZenroTroActivity
import app.popup.CustomViewPopup
import app.popup.PulsePopup
import services.AppServices

class ActivitySelectionHandler(
    val activity: ZenroTroActivity,
    val kind: Int,
) : ResultHandler {
    override fun onResult(result: Any?) {
        when (this.kind) {
            0 ->
                with(this.activity as MenuActivity) {
                    val index = result as Int?

                    if (index == 0) {
                        AppServices.settings().let { settings ->
                            if (settings.isTutorialFingerMenuLibrary) {
                                settings.isTutorialFingerMenuLibrary = false
                            }
                            if (settings.isTutorialMenuLibrary) {
                                settings.isTutorialMenuLibrary = false
                            }
                            if (pulsePopup.window.isShowing || customPopupTab.window.isShowing) {
                                customPopupTab.dismiss()
                                pulsePopup.dismiss()
                                refreshTutorial()
                            }
                        }
                    }

                    // A null result throws here. Indices outside 0 to 2 keep the current fragment
                    // but still stop the pack player below.
                    when (index!!) {
                        0 -> showFragment(listFragment)
                        1 -> showFragment(selectFragment)
                        2 -> showFragment(homeFragment)
                        else -> Unit
                    }

                    AppServices.packPlayer().stop()
                }
            else ->
                with(this.activity as SearchActivity) {
                    val index = result as Int?

                    io.sentry.config.a_2.m(currentFocus ?: navigation)

                    // Focus and typed text are dropped before the switch, so every tab starts with
                    // an empty search field.
                    searchField.clearFocus()
                    searchField.text.clear()

                    // Indices outside 0 to 3 keep the current fragment, and a null result throws.
                    when (index!!) {
                        0 -> showFragment(packsFragment)
                        1 -> showFragment(searchFragment)
                        2 -> showFragment(releasesFragment)
                        3 -> showFragment(packSizeFragment)
                        else -> Unit
                    }
                }
        }
    }

    override fun invoke(p1: Any?) {
        onResult(p1)
    }
}
