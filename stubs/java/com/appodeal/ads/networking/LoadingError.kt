// Stand-in for the Appodeal ad SDK's LoadingError: the error kinds this app maps to.
package com.appodeal.ads.networking

enum class LoadingError {
    NoFill,
    InternalError,
    ConnectionError,
    IncorrectAdunit,
    IncorrectCreative,
    TimeoutError,
    RequestVerificationFailed,
}
