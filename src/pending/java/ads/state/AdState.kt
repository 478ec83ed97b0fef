/*
 * Holds an ad's lifecycle as atomic flags and reports each transition to registered observers as
 * an integer event code. Transition methods flip one flag with compareAndSet and notify only when
 * the flip succeeds, so repeated calls report once. reset clears every flag, marks the state
 * disposed and drops all observers.
 */
package ads.state

import io.sentry.config.d_2
import java.util.concurrent.atomic.AtomicBoolean

open class AdState(parent: String) {

    val description = d_2(sq.c_2.j(')', "DefaultAdState(", parent))

    val active = AtomicBoolean(false)

    val loading = AtomicBoolean(false)
    val paused = AtomicBoolean(false)
    val disposed = AtomicBoolean(false)
    val shown = AtomicBoolean(false)
    val expanded = AtomicBoolean(false)
    val rendered = AtomicBoolean(false)
    val closed = AtomicBoolean(false)
    val finished = AtomicBoolean(false)
    val muted = AtomicBoolean(false)
    val dismissed = AtomicBoolean(false)

    /**
     * Insertion-ordered, so observers hear events in the order they registered. Every access locks
     * on this set.
     */
    val listeners: MutableSet<AdStateObserver> = LinkedHashSet()

    init {
        addListener(ParentStateObserver(this))
    }

    /**
     * disposed is set before notifying, so addListener refuses any observer added during or after
     * event 12.
     */
    fun reset() {
        disposed.set(true)
        active.set(false)
        loading.set(false)
        paused.set(false)
        shown.set(false)
        expanded.set(false)
        rendered.set(false)
        closed.set(false)
        finished.set(false)
        muted.set(false)
        dismissed.set(false)
        notifyListeners(12)
        synchronized(listeners) {
            listeners.clear()
        }
    }

    fun notifyListeners(event: Int) {
        synchronized(listeners) {
            // Runs over a snapshot, as an observer may remove itself on the event
            for (listener in ArrayList(listeners)) listener.onStateChanged(this, event)
        }
    }

    fun addListener(listener: AdStateObserver) {
        if (!disposed.get()) {
            synchronized(listeners) {
                listeners.add(listener)
            }
        }
    }

    /**
     * compareAndSet runs before the disposed test. On a disposed state shown still becomes true,
     * but nothing is sent and false is returned. Event 2 means active and 3 means inactive.
     */
    fun startAd(active: Boolean): Boolean {
        loading.set(false)
        this.active.set(active)
        val changed = shown.compareAndSet(false, true) && !disposed.get()
        if (changed) {
            notifyListeners(if (active) 2 else 3)
        }
        return changed
    }

    fun isActive(): Boolean = active.get() && !disposed.get()

    /**
     * Succeeds only on a real change. With muted false, setMuted(true) sends 8 and returns true; a
     * second setMuted(true) returns false.
     */
    fun setMuted(mute: Boolean): Boolean {
        val changed = muted.compareAndSet(!mute, mute)
        if (changed) {
            notifyListeners(if (mute) 8 else 9)
        }
        return changed
    }

    /**
     * Only one caller wins until startAd or reset clears loading again.
     */
    fun tryLoad(): Boolean {
        val changed = loading.compareAndSet(false, true)
        if (changed) {
            notifyListeners(1)
        }
        return changed
    }
    fun tryShow(): Boolean {
        val changed = expanded.compareAndSet(false, true)
        if (changed) {
            notifyListeners(5)
        }
        return changed
    }
}
