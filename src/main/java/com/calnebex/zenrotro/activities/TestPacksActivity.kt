/*
 * Shows every pack in a vertical list and titles the screen with how many paid or bought packs
 * have product details, out of all paid or bought packs.
 */
package com.calnebex.zenrotro.activities

import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import services.AppServices
import app.pack2.PackPurchaseType
import app.ui.ContentAdapter
import com.calnebex.zenrotro.ZenroTro
import com.calnebex.zenrotro.ext.ZenroTroActivity

class TestPacksActivity : ZenroTroActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = ZenroTro.appContext
        val packs = AppServices.packs().packs.values
        val recyclerView = RecyclerView(this)
        val viewContext = recyclerView.context
        // reverseLayout is true, so the first pack is drawn at the bottom of the list.
        recyclerView.setLayoutManager(LinearLayoutManager(viewContext, RecyclerView.VERTICAL, true))
        recyclerView.setAdapter(ContentAdapter(collection = packs))
        setContentView(recyclerView)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // paid or bought packs whose product details are present
        val loadedCount = packs
            .filter { it.resolveType() == PackPurchaseType.PAID || it.resolveType() == PackPurchaseType.BOUGHT }
            .count { it.billingState.productDetailsHolder.value != null }

        // Uses the same paid-or-bought filter as above, so loadedCount never exceeds paidCount.
        val paidCount = packs
            .filter { it.resolveType() == PackPurchaseType.PAID || it.resolveType() == PackPurchaseType.BOUGHT }
            .count()

        title = "$loadedCount of $paidCount"
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow enabled in onCreate finishes this activity; other items go to the
        // superclass.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
