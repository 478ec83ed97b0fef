/*
 * Builds the list of packs whose base file is present on disk and assigns it to the fragment's
 * packs property. invoke creates a fresh task bound to the same fragment and then runs its body
 * once, synchronously, returning Unit.
 */
package com.calnebex.zenrotro.activities

import services.AppServices
import com.calnebex.zenrotro.ext.PackContext
import app.util2.CoroutineHelpers as ResultUtils
import ps.i as SuspendTask

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope

class AvailablePacksLoader(
    val state: SearchActivity.PackSizeRecyclerFragment,
    completion: Continuation<*>?
) : SuspendTask(
    2, completion
), Function2<Any?, Any?, Any?> {
    // Keeps only the packs whose local file exists
    override fun invokeSuspend(result: Any?): Any? {
        ResultUtils.throwOnFailure(result)
        val list = ArrayList<PackContext>()
        for (pack in AppServices.packs().packs.values) {
            val file = pack.getBaseFile()
            if (file != null && file.exists()) {
                list.add(pack)
            }
        }
        // The fragment's list is replaced as a whole, so when no pack file exists the fragment
        // receives an empty list.
        this.state.packs = list
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        return AvailablePacksLoader(state, completion)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        val task = create(scope as CoroutineScope, completion as Continuation<*>) as AvailablePacksLoader
        task.invokeSuspend(Unit)
        return Unit
    }
}
