/*
 * Reacts to edits in the search box. It toggles the clear button for non-empty text and switches
 * to the search fragment when characters were inserted. When the text differs from the fragment's
 * last query, it cancels the previous search job and stores a new one built from a
 * SearchFilterTask for the new text.
 */
package com.calnebex.zenrotro.activities

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import app.concurrent.AppDispatchers

class SearchTextWatcher(val activity: SearchActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, i: Int, i2: Int, i3: Int) {
    }

    override fun onTextChanged(s: CharSequence, i: Int, i2: Int, i3: Int) {
        val searchFragment = this.activity.searchFragment
        this.activity.clearButton.visibility =
            if (s.length > 0) android.view.View.VISIBLE else android.view.View.GONE
        // i3 is the count of inserted characters, so deletions alone never switch fragments.
        if (i3 > 0) {
            this.activity.showFragment(searchFragment)
        }
        val searchQueryFragment = searchFragment
        val text = s.toString()
        if (searchQueryFragment.query != text) {
            searchQueryFragment.query = text
            val view = searchQueryFragment.view
            // Without a view the query is still recorded, but no new job is created.
            if (view != null) {
                searchQueryFragment.searchJob?.cancel(null)
                searchQueryFragment.searchJob =
                    io.sentry.config.a_2.t(view, AppDispatchers.worker, SearchFilterTask(searchQueryFragment, text, null))
            }
        }
    }

    override fun afterTextChanged(s: Editable) {
    }
}
