// Stand-in for the Moloco SDK's ad error types: only the members this app calls.
package com.moloco.sdk.publisher

class MolocoAdError {
    class AdCreateError(val description: String, val errorCode: Int)

    class ErrorType(val description: String, val errorCode: Int)
}
