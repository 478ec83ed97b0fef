package app.core2

import com.calnebex.zenrotro.ext.PackContext
import org.bidon.sdk.regulation.impl.IabConsentImpl
import org.bidon.sdk.utils.json.JsonObjectBuilder

/**
 * Single-argument function chosen by [kind]: formats a byte with [pattern], passes [pattern]
 * to IabConsentImpl with a JSON builder, or finds [pattern] in a pack's name or label
 * (Int.MAX_VALUE when it is absent).
 */
class PackSearchFunction(
    val pattern: String,
    val kind: Int
) : Function1<Any?, Any?> {
    /**
     * The context must match the kind's cast (Byte, JsonObjectBuilder or PackContext), or a
     * ClassCastException is thrown.
     */
    override fun invoke(context: Any?): Any? = when (kind) {
        0 -> String.format(pattern, context as Byte)
        1 -> IabConsentImpl.b(pattern, context as JsonObjectBuilder)
        2 -> {
            val ctx = context as PackContext
            val idx = ctx.name.indexOf(pattern, ignoreCase = true)
            // Int.MAX_VALUE for no match sorts packs without the pattern after every real match
            // position.
            if (idx >= 0) idx else Int.MAX_VALUE
        }
        else -> {
            val ctx = context as PackContext
            val idx = ctx.label.indexOf(pattern, ignoreCase = true)
            if (idx >= 0) idx else Int.MAX_VALUE
        }
    }
}
