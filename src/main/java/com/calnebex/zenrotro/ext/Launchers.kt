package com.calnebex.zenrotro.ext

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.calnebex.zenrotro.activities.FloatPackLoader
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Runs [tick] in [context] after [initialDelay] ms and then every [period] ms while the
 * activity's lifecycle lasts or until the returned job is cancelled.
 */
fun launchTicker(
    activity: FragmentActivity,
    tick: () -> Unit,
    context: CoroutineContext,
    initialDelay: Long,
    period: Long
): Job = activity.lifecycleScope.launch(context) {
    delay(initialDelay)
    while (isActive) {
        tick()
        delay(period)
    }
}

/**
 * Runs [loader] in [context]; it is cancelled when [view] leaves the window.
 */
fun launchWithView(view: View, context: CoroutineContext, loader: FloatPackLoader): Job {
    val scope = MainScope()
    view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}

        override fun onViewDetachedFromWindow(v: View) {
            v.removeOnAttachStateChangeListener(this)
            scope.cancel()
        }
    })
    return scope.launch(context) { loader.load() }
}
