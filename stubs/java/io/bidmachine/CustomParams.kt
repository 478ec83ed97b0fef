// Stand-in for the BidMachine SDK's custom request parameters: keeps the given pairs.
package io.bidmachine

class CustomParams {
    private val params = LinkedHashMap<String, String>()

    fun addParam(key: String, value: String): CustomParams {
        params[key] = value
        return this
    }
}
