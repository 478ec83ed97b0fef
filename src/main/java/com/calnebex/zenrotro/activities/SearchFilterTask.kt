/*
 * Filters all packs against a space-separated query and stores the ordered result on the search
 * fragment. Each pack is tested word by word. The first word that matches nothing skips the pack
 * through the labelled continue, so a pack survives only if every word matches. The survivors are
 * then sorted with a comparator built from five selector functions, some of which take the raw
 * query or the split words, and the sorted list replaces the fragment's packs.
 */
package com.calnebex.zenrotro.activities

import services.AppServices
import com.appodeal.ads.z_2
import com.calnebex.zenrotro.ext.PackContext
import app.collections.CollectionUtil
import app.util2.CoroutineHelpers
import comparators.QueryKeySelector

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope

class SearchFilterTask(
    val state: SearchActivity.SearchQueryFragment,
    val query: String,
    completion: Continuation<*>?
) : ps.i(
    2, completion
), Function2<Any?, Any?, Any?> {
    override fun invokeSuspend(result: Any?): Any? {
        CoroutineHelpers.throwOnFailure(result)
        val packs = AppServices.packs().packs.values
        // split(" ") keeps empty tokens, so a blank query yields one empty word, which contains()
        // finds in every name. This keeps all packs. Double spaces likewise add empty words that
        // always match.
        val words = query.trim().split(" ")
        val list = ArrayList<PackContext>()
        // A pack is kept when every query word is found in its name, subtitle, tempo or tags
        packs@ for (pack in packs) {
            for (word in words) {
                val matches = pack.name.contains(word, true) or
                    pack.label.contains(word, true) or
                    // Tempo is matched only as a prefix of its text, for example the word "12"
                    // matches tempo 120 but not 112.
                    pack.tempo.toString().startsWith(word, true)
                val tags = pack.items
                var matchedTag: String? = null
                if (tags != null) {
                    for (tag in tags) {
                        if ((tag as String).contains(word, true)) {
                            matchedTag = tag
                            break
                        }
                    }
                }
                if (!((matchedTag != null) or matches)) {
                    continue@packs
                }
            }
            list.add(pack)
        }
        val functions = arrayOf<Function1<*, *>>(
            org.bidon.mintegral.impl.c_2(24),
            QueryKeySelector(query, 2),
            QueryKeySelector(query, 3),
            com.appodeal.ads.utils.session.m_2(words, 2),
            org.bidon.mintegral.impl.c_2(25)
        )
        val sorted = CollectionUtil.sortedWith(z_2(functions, 3), list)
        this.state.packs = sorted
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        return SearchFilterTask(this.state, query, completion)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        val task = create(scope as CoroutineScope, completion as Continuation<*>) as SearchFilterTask
        task.invokeSuspend(Unit)
        return Unit
    }
}
