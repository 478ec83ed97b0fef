// Stand-in for DynamicAnimation's frame callback that runs a Runnable on each frame.
package animation

import android.view.Choreographer

class RunnableFrameCallback(private val runnable: Runnable) : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) {
        runnable.run()
    }
}
