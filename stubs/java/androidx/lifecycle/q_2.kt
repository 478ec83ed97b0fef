// Stand-in for the Moloco SDK's revenue (ILRD) listener (renamed by R8): only the members this app calls.
package androidx.lifecycle

fun interface q_2 {
    fun a(service: Any?)
}
