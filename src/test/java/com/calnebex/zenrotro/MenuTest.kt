/*
 * Tests of the menu's tabs and pack tiles: switching tabs by the bottom bar, starting and stopping
 * a pack's preview from its tile, and bookmarking a pack from the tile's long-press popup. Tile
 * taps are sent as raw touch events at the tile's corner, so they reach the play icon and not the
 * rest of the tile. Results are read from AppServices: the pack player and the favourite set in
 * settings.
 */
package com.calnebex.zenrotro

import android.view.MotionEvent
import android.view.View
import com.calnebex.zenrotro.activities.MenuActivity
import com.calnebex.zenrotro.components.packview.PackViewButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import services.AppServices

/** Browse packs by tab, preview a pack from its tile. */
@RunWith(RobolectricTestRunner::class)
class MenuTest {

    /** Taps the tile's bottom-left corner, where its play icon is drawn. */
    private fun tapPreview(tile: PackViewButton) {
        // A down and an up at the same point make one tap. Example: for a tile 200 px high, the
        // point is x 2, y 198, which is inside the bottom-left corner.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            tile.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 2f, tile.height - 2f, 0))
        }
        // One second of idling lets the tap's effect run before the next check.
        Screens.idle(1)
    }

    @Test
    fun tabsOpenAndTileTapPlaysThenStopsPreview() {
        Screens.installed(agreed = true, tutorial = false)
        val menu = Screens.next(Screens.launch()) as MenuActivity
        // A fresh menu opens on the select tab.
        assertTrue(menu.selectFragment.isVisible)

        // Child 0 of the bottom bar is the packs tab, and child 2 below is the Home tab.
        menu.bottomNavigation.getChildAt(0).performClick()
        Screens.idle()
        assertTrue(menu.listFragment.isVisible)
        val tile = Screens.tiles(menu.listFragment.requireView()).first()
        val player = AppServices.packPlayer()
        tapPreview(tile)
        // Playback starts later than the tap, so the test polls.
        assertTrue(Screens.waitFor { player.player.isPlaying })
        assertEquals(tile.pack!!.name, player.currentName)
        // A second tap on the same tile stops the preview it started.
        tapPreview(tile)
        assertFalse(player.player.isPlaying)

        menu.bottomNavigation.getChildAt(2).performClick()
        Screens.idle()
        assertTrue(menu.homeFragment.isVisible)
    }

    @Test
    fun tileLongPressPopupBookmarksThePack() {
        Screens.installed(agreed = true, tutorial = false)
        val menu = Screens.next(Screens.launch()) as MenuActivity
        menu.bottomNavigation.getChildAt(0).performClick()
        Screens.idle()
        val tile = Screens.tiles(menu.listFragment.requireView()).first()
        val pack = tile.pack!!
        // The pack is set as not bookmarked, so the popup must show the like button.
        pack.isFavorite = false
        tile.performLongClick()
        val popup = shadowOf(menu.application).latestPopupWindow!!
        assertTrue(popup.isShowing)
        popup.contentView.findViewById<View>(R.id.button_like).performClick()
        // Tapping like must also close the popup.
        assertFalse(popup.isShowing)
        assertTrue(pack.name in AppServices.settings().favouritePacks)
        // Shown again, the popup offers to remove the bookmark instead.
        tile.performLongClick()
        // These checks read the first popup's views, so they pass only if the long press shows
        // that same window again.
        assertEquals(View.VISIBLE, popup.contentView.findViewById<View>(R.id.button_unlike).visibility)
        assertEquals(View.GONE, popup.contentView.findViewById<View>(R.id.button_like).visibility)
    }
}
