// Stand-in for kotlinx.coroutines' BufferOverflow: only the members this app calls.
package channel

typealias OverflowStrategy = kotlinx.coroutines.channels.BufferOverflow
