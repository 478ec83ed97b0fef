package comparators

import com.calnebex.zenrotro.ext.PackContext

/**
 * A pack's sort key for the search results of [query]; false sorts first, so the better matches
 * lead. Kind 2: the name starts with the query. Kind 3: the name contains the query.
 */
class QueryKeySelector(val query: String, val kind: Int) : (Any?) -> Any? {

    override fun invoke(pack: Any?): Any? {
        val name = (pack as PackContext).name
        return when (kind) {
            2 -> !name.startsWith(query.trim(), ignoreCase = true)
            else -> !name.contains(query.trim(), ignoreCase = true)
        }
    }
}
