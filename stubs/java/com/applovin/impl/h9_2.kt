// Stand-in for a merged SDK continuation (renamed by R8 into com.applovin.impl): the realtime config connection it would open; the stand-in opens none.
package com.applovin.impl

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class h9_2(
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val kind: Int
) : Continuation<List<Task<*>>, Task<Any?>> {
    override fun then(task: Task<List<Task<*>>>): Task<Any?> = Tasks.forResult(null)
}
