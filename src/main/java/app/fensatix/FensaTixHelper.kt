/*
 * Records each object passed to reportCrash while enabled is true, so later isIgnored checks
 * return true for it. Only when c0_2.c() also holds is the throwable passed to j_2.t and to an
 * InstrumentData entry whose b() is called.
 */
package app.fensatix

import com.facebook.appevents.j_2
import com.facebook.c0_2
import instrument.InstrumentData
import instrument.InstrumentType
import java.util.Collections
import java.util.WeakHashMap

object FensaTixHelper {
    @JvmField
    var enabled = false

    // Objects that have already thrown, held weakly
    @JvmField
    val ignoredObjects: MutableSet<Any> =
        Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    @JvmStatic
    fun reportCrash(any: Any, throwable: Throwable?) {
        if (enabled) {
            // Added before the c0_2.c() check, so the object counts as ignored even when nothing
            // is reported.
            ignoredObjects.add(any)
            if (c0_2.c()) {
                j_2.t(throwable)
                InstrumentData.l(throwable, InstrumentType.FensaTix).b()
            }
        }
    }

    @JvmStatic
    fun isIgnored(o: Any): Boolean {
        return ignoredObjects.contains(o)
    }
}
