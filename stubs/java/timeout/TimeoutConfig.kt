// Stand-in for Ktor's HttpTimeout configuration: only the members this app calls.
package timeout

class TimeoutConfig(@JvmField val connectTimeoutMillis: Long?)
