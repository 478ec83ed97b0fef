// Stand-in for DynamicAnimation's animation handler: only the members this app calls.
package animation

import android.view.Choreographer

class AnimationTask {
    class Provider(@JvmField val handler: Any?)

    class ScaleListenerHolder {
        @JvmField
        var listener: Any? = null
    }

    class ChoreographerHolder {
        val choreographer: Any?
            get() = Choreographer.getInstance()
    }

    @JvmField
    val provider = Provider(this)

    @JvmField
    val animations = ArrayList<Any?>()

    @JvmField
    val delays = HashMap<Any?, Long>()

    @JvmField
    var listDirty = false

    @JvmField
    val scaleListenerHolder = ScaleListenerHolder()

    @JvmField
    val choreographerHolder = ChoreographerHolder()

    /**
     * This does nothing here, whereas DynamicAnimation's handler runnable runs every due
     * animation's frame each time it is posted.
     */
    @JvmField
    var frameRunnable: Runnable = Runnable {}

    @JvmField
    var durationScale = 1f
}
