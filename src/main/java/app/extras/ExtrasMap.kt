/*
 * Keeps extras in an insertion-ordered map; equality and hash depend only on its entries.
 */
package app.extras

import java.util.LinkedHashMap

public abstract class ExtrasMap {

    public final override fun toString(): String = "CreationExtras(extras=$extras)"

    val extras: LinkedHashMap<Any?, Any?> = LinkedHashMap()

    final override fun equals(other: Any?): Boolean =
        other is ExtrasMap && extras == other.extras

    public final override fun hashCode(): Int = extras.hashCode()
}
