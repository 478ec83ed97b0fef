// Stand-in for a Moloco SDK ad callback (renamed by R8) invoked with the rendered ad.
package b0

fun interface g_2 {
    fun invoke(ad: Any?)
}
