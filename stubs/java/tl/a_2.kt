// Stand-in for an ad SDK's web view holder (renamed by R8): the closeable view b.
package tl

class a_2 {
    @JvmField
    var b: Any? = null
}
