// Stand-in for an ad SDK's public error codes: only the members this app calls.
package errors

enum class ErrorCode {
    NoFill,
    InternalUnknownError,
}
