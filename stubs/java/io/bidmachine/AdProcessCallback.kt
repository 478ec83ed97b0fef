// Stand-in for the BidMachine SDK's AdProcessCallback: only the members this app calls.
package io.bidmachine

interface AdProcessCallback {
    fun processLoadSuccess()

    // error stands for the SDK's error type, which lives outside this package.
    fun processLoadFail(error: Any?)

    fun processClicked()
}
