package com.calnebex.zenrotro

import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.packs.ui.PackSectionViewHolder
import app.ui.PackDetailFragment
import app.ui.PackListFragment
import com.calnebex.zenrotro.activities.FloatPackActivity
import com.calnebex.zenrotro.activities.MenuActivity
import com.calnebex.zenrotro.activities.SearchActivity
import com.calnebex.zenrotro.activities.StoriesActivity
import com.calnebex.zenrotro.components.buttons.radio.RadioButtonNavigator
import com.calnebex.zenrotro.components.packview.PackViewButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import services.AppServices

/** Search, the menu header's jumps to its pages, stories of the new packs. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    /**
     * A returning user's packs tab (the tutorial copied the built-in packs' files) once the
     * server's catalogue is merged: Night Drive and Cold Steel are its new packs.
     */
    private fun onlineMenu(): MenuActivity {
        val menu = Screens.packsTab()
        Screens.networkUp(menu)
        assertTrue(Screens.waitFor { AppServices.packs().findPack("Cold Steel") != null })
        Screens.idle()
        return menu
    }

    /** Taps [id] in the menu's header and starts the search screen it opens. */
    private fun jump(menu: MenuActivity, id: Int): SearchActivity {
        menu.listFragment.requireView().findViewById<View>(id).performClick()
        return Screens.next(menu) as SearchActivity
    }

    /** The page [search] shows, which its navigation marks. */
    private fun page(search: SearchActivity): Int {
        val shown = search.supportFragmentManager.fragments.single { it.isVisible } as tabs.SelectionBaseFragment
        assertTrue((search.navigation.getChildAt(shown.index) as RadioButtonNavigator).isChecked)
        return shown.index
    }

    /** The names of the packs [fragment] shows, once its list has come. */
    private fun shown(fragment: PackListFragment, expected: List<String>): List<String> {
        Screens.waitFor { fragment.adapter.packs?.map { it?.name } == expected }
        Screens.idle()
        return Screens.tiles(fragment.requireView()).map { it.pack!!.name }
    }

    @Test
    fun searchFindsAPackByPartOfItsNameAndNothingForNonsense() {
        val menu = onlineMenu()
        val search = jump(menu, R.id.search_bar)
        assertEquals(1, page(search))

        search.searchField.setText("roo")
        val results = search.searchFragment
        assertEquals(listOf("Deep Roots"), shown(results, listOf("Deep Roots")))
        assertEquals(View.GONE, results.titleView!!.visibility)
        Screens.tiles(results.requireView()).single().performClick()
        assertEquals("Deep Roots", shadowOf(search).nextStartedActivity.getStringExtra("pack"))

        search.searchField.setText("qwzx")
        assertEquals(emptyList<String>(), shown(results, emptyList()))
        assertEquals(View.VISIBLE, results.titleView!!.visibility)
        assertEquals(search.getString(R.string.caption_no_stickers), results.titleView!!.text)

        // Another page from the navigation leaves the query behind.
        search.navigation.getChildAt(0).performClick()
        Screens.idle()
        assertEquals(0, page(search))
        assertEquals("", search.searchField.text.toString())
    }

    @Test
    fun headerOpensNewPacksBookmarksAndAStyle() {
        val menu = onlineMenu()

        // The new packs, one row each: its tile opens the pack, its buy button starts billing.
        val newPacks = jump(menu, R.id.shadow)
        assertEquals(0, page(newPacks))
        val list = newPacks.packsFragment.requireView() as RecyclerView
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
            .filter { it.findViewById<View>(R.id.search_pack_name) != null }
            .associateBy { it.findViewById<TextView>(R.id.search_pack_name).text.toString() }
        assertEquals(setOf("Night Drive", "Cold Steel"), rows.keys)
        assertEquals("Phonk", rows.getValue("Cold Steel").findViewById<TextView>(R.id.search_pack_subtitle).text)
        rows.getValue("Night Drive").findViewById<PackViewButton>(R.id.pack_view_button).performClick()
        val opened = shadowOf(newPacks).nextStartedActivity
        assertEquals(FloatPackActivity::class.java.name, opened.component!!.className)
        assertEquals("Night Drive", opened.getStringExtra("pack"))
        // The billing client finds no store here, so the purchase the code starts reports that.
        rows.getValue("Cold Steel").findViewById<View>(R.id.pack_button).performClick()
        assertEquals(newPacks.getString(R.string.toast_billing_error), ShadowToast.getTextOfLatestToast())

        // The bookmarked packs.
        AppServices.settings().favouritePacks = emptySet()
        AppServices.packs().findPack("Deep Roots")!!.isFavorite = false
        AppServices.packs().findPack("Deep Roots")!!.isFavorite = true
        val bookmarks = jump(menu, R.id.calendarButton)
        assertEquals(2, page(bookmarks))
        assertEquals(listOf("Deep Roots"), shown(bookmarks.releasesFragment, listOf("Deep Roots")))

        // The long press on the random button shows the packs on the device, with their sizes.
        bookmarks.findViewById<View>(R.id.randomButton).performLongClick()
        Screens.idle()
        assertEquals(3, page(bookmarks))
        val onDevice = AppServices.packs().packs.values.filter { it.getBaseFile()?.exists() == true }.map { it.name }
        assertTrue(onDevice.isNotEmpty())
        assertEquals(onDevice, shown(bookmarks.packSizeFragment, onDevice))
        assertTrue(Screens.tiles(bookmarks.packSizeFragment.requireView()).all { it.showPackSize })

        // A style's header ("See all") searches for that style.
        val lists = menu.listFragment.requireView() as RecyclerView
        val section = (0 until lists.childCount).map { lists.getChildViewHolder(lists.getChildAt(it)) }
            .filterIsInstance<PackSectionViewHolder>().first { it.adapter?.packs?.name == "Lo-Fi" }
        section.itemView.findViewById<View>(R.id.headerView).performClick()
        val style = Screens.next(menu) as SearchActivity
        assertEquals(1, page(style))
        assertEquals("Lo-Fi", style.searchField.text.toString())
        assertEquals(listOf("Deep Roots"), shown(style.searchFragment, listOf("Deep Roots")))
    }

    /** Drags the story down by half the screen and lets go. */
    private fun swipeDown(stories: StoriesActivity) {
        val touched = stories.pager.getChildAt(0)
        val down = stories.resources.displayMetrics.heightPixels / 2f
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to down, MotionEvent.ACTION_UP to down)) {
            touched.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100f, y, 0))
        }
        Screens.idle()
    }

    private fun playing(stories: StoriesActivity): String? {
        Screens.idle()
        Screens.waitFor { AppServices.packPlayer().player.isPlaying }
        return AppServices.packPlayer().currentName
    }

    @Test
    fun storiesPageThroughTheNewPacksPlayingEachAndClose() {
        val menu = onlineMenu()
        val strip = menu.listFragment.requireView().findViewById<RecyclerView>(R.id.banner_rv)
        val names = AppServices.packs().newPacksSort.packs.map { it.name }
        assertEquals(setOf("Night Drive", "Cold Steel"), names.toSet())

        strip.getChildAt(0).performClick()
        val stories = Screens.next(menu) as StoriesActivity
        assertEquals(2, stories.pager.adapter!!.itemCount)
        assertEquals(names[0], playing(stories))
        stories.findViewById<View>(R.id.button_next).performClick()
        assertEquals(1, stories.pager.currentItem)
        assertEquals(names[1], playing(stories))
        stories.findViewById<View>(R.id.button_previous).performClick()
        assertEquals(0, stories.pager.currentItem)
        assertEquals(names[0], playing(stories))
        // The story's button opens its pack, also once the story's view is made again.
        val story = stories.supportFragmentManager.fragments.filterIsInstance<PackDetailFragment>().single { it.isResumed }
        story.actionButton.performClick()
        assertEquals(names[0], shadowOf(stories).nextStartedActivity.getStringExtra("pack"))
        stories.supportFragmentManager.beginTransaction().detach(story).commitNow()
        stories.supportFragmentManager.beginTransaction().attach(story).commitNow()
        story.requireView().findViewById<View>(R.id.action_button).performClick()
        assertEquals(names[0], shadowOf(stories).nextStartedActivity.getStringExtra("pack"))
        stories.findViewById<View>(R.id.button_close).performClick()
        Screens.idle()
        assertTrue(stories.isFinishing)

        // The second story opens at its place, and a swipe down dismisses it.
        strip.getChildAt(1).performClick()
        val second = Screens.next(menu) as StoriesActivity
        assertEquals(1, second.pager.currentItem)
        swipeDown(second)
        assertTrue(second.isFinishing)

        // A closed menu's strip no longer listens to the app-wide group.
        val listening = AppServices.packs().defaultStyle.onChange.size
        Screens.close(menu)
        assertEquals(listening - 1, AppServices.packs().defaultStyle.onChange.size)
    }
}
