// Stand-in for the Smaato rich media SDK's RepeatableActionScheduler: the action it repeats.
package com.smaato.sdk.richmedia.mraid

import java.util.concurrent.atomic.AtomicReference

class RepeatableActionScheduler {
    val actionRef = AtomicReference<Runnable?>()
}
