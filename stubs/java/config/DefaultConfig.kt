// Stand-in for a library's default configuration: only the members this app calls.
package config

class DefaultConfig private constructor() {
    companion object {
        @JvmField
        val DEFAULT = DefaultConfig()
    }
}
