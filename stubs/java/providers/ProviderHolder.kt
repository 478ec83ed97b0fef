// Stand-in for a holder of the current value provider: only the members this app calls.
package providers

class ProviderHolder {
    var provider: (() -> Number)? = null

    fun update(value: (() -> Number)?) {
        provider = value
    }
}
