/*
 * Shows a grid of packs for the style name passed in the intent's "style" extra, or an empty-state
 * layout when that name is missing or finds no packs. onCreate looks the name up through
 * AppServices and binds a PackListAdapter. Both up navigation and the home menu item close the
 * screen, and pausing stops the shared pack player.
 */
package com.calnebex.zenrotro.activities

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calnebex.zenrotro.R

import app.packs.ui.PackListAdapter
import com.calnebex.zenrotro.ext.ZenroTroActivity
import com.facebook.appevents.m_2
import services.AppServices

class StyleActivity : ZenroTroActivity() {

    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.style_recycler_view) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_style)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val style = intent.extras?.getString("style")
        if (style != null) {
            title = style
            // A null result and a pack whose packs list is empty both lead to the same empty-state
            // branch below.
            val pack = AppServices.packs().getPackByName(style)
            if (pack != null && pack.packs.isNotEmpty()) {
                // At least three columns
                recyclerView.layoutManager = GridLayoutManager(
                    this, maxOf(3, m_2.w(this) / 328)
                )
                recyclerView.adapter = PackListAdapter(pack)
                // Returning here keeps the fallback below from hiding the list that was just
                // bound.
                return
            }
        }
        recyclerView.visibility = View.GONE
        findViewById<LinearLayout>(R.id.style_null).visibility = View.VISIBLE
    }

    override fun onNavigateUp(): Boolean {
        finish()
        return true
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Stops playback so a pack started from this list does not keep playing once the screen
        // loses focus.
        AppServices.packPlayer().stop()
    }
}
