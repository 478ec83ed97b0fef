package com.calnebex.zenrotro.activities

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.ContentAdapter
import com.calnebex.zenrotro.ext.ZenroTroActivity

/**
 * The developer's list of received promocodes, opened by DeveloperActivity's promocodes button:
 * one row a code, whose button removes it (ContentAdapter's promocode rows).
 */
class PromocodesControlActivity : ZenroTroActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val recyclerView = RecyclerView(this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = ContentAdapter(this)
        setContentView(recyclerView)
    }
}
