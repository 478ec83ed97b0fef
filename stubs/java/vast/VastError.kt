// Stand-in for the VAST player's error codes: only the members this app calls.
package vast

enum class VastError(@JvmField val code: Int) {
    INVALID_RESPONSE(100),
    MULTIPLE_ADS_NOT_ALLOWED(203),
    FALLBACK_ERROR(300),
    WRAPPER_FAILED(301),
    WRAPPER_LIMIT_REACHED(302),
    NO_ADS(303),
    NO_SUPPORTED_MEDIA(403),
    UNDEFINED_ERROR(900)
}
