// Stand-in for the IAB (VAST/MRAID) library's error: only the members this app calls.
package errors

class IabError(@JvmField val code: Int, @JvmField val message: String?) {
    override fun toString(): String = "IabError($code, $message)"

    companion object {
        @JvmStatic
        fun fromMessage(message: String): IabError = IabError(0, message)
    }
}
