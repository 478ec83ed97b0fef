// Stand-in for a library's cell created from a configuration: only the members this app calls.
package rows

import config.DefaultConfig

class RowCell private constructor(@JvmField val config: DefaultConfig) {
    companion object {
        @JvmStatic
        fun create(config: DefaultConfig): RowCell = RowCell(config)
    }
}
