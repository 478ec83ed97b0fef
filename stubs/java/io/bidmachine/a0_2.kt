// Stand-in for a merged Sentry scope callback (renamed by R8 into io.bidmachine): only the members this app calls.
package io.bidmachine

class a0_2(val kind: Int, val target: Any?, val scope: Any?) : Runnable {
    /** The scope's transaction step; the stand-in scope holds no transaction, so there is nothing to do. */
    override fun run() {
    }
}
