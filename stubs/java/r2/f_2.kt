// Stand-in for the Moloco SDK's fullscreen ad close hook (renamed by R8); no fullscreen ad is shown here.
package r2

object f_2 {
    @JvmStatic
    fun d() {}
}
