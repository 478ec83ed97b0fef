// Stand-in for ExoPlayer's ListenerSet: only its event interfaces, which this app implements.
package com.google.android.exoplayer2.util

class ListenerSet {
    interface Event<T> {
        fun invoke(listener: T)
    }

    interface IterationFinishedEvent<T> {
        fun invoke(listener: T, flags: FlagSet)
    }
}
