// Stand-in for kotlin's synchronized Lazy implementation (renamed by R8).
package `is`

class o_2(initializer: () -> Any?) : Lazy<Any?> by lazy(initializer)
