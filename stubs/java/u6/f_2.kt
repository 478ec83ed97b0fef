// Stand-in for AndroidX Room's InvalidationTracker (renamed by R8): the database, flags and observers its refresh task uses.
package u6

import android.database.Cursor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantReadWriteLock

open class f_2(@JvmField val a: Database) {
    @JvmField
    val e = AtomicBoolean(false)

    @JvmField
    val i = LinkedHashMap<Any?, e_2>()

    @JvmField
    var g: Statement? = null

    open fun a(): Boolean = g != null

    interface Database {
        val i: ReentrantReadWriteLock

        fun g(): OpenHelper

        fun l(query: d5.m_2): Cursor
    }

    interface OpenHelper {
        val writableDatabase: a7.c_2
    }

    fun interface Statement {
        fun o(): Int
    }
}
