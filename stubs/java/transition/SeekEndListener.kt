// Stand-in for AndroidX Transition's seek controller end listener: only the members this app calls.
package transition

class SeekEndListener(@JvmField val controller: Controller) {
    class Controller(@JvmField val transitionGroup: Group) {
        @JvmField
        var currentPlayTime: Long = 0L

        @JvmField
        var resetAction: Runnable? = null
    }

    open class Group {
        @JvmField
        var totalDuration: Long = 0L

        @JvmField
        var linkedTransition: Group? = null

        @JvmField
        val currentAnimators: ArrayList<Any?> = ArrayList()

        private val children = ArrayList<Group>()

        fun getChildAt(index: Int): Group = children[index]

        /**
         * Does nothing in this stub, unlike AndroidX Transition, which seeks its animators to
         * playTime.
         */
        fun setCurrentPlayTime(playTime: Long, lastPlayTime: Long) {}

        fun notifyListeners(transition: Group, notification: Any, isReversed: Boolean) {}
    }
}
