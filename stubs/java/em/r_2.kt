// Stand-in for a VAST player's progress timer (renamed by R8): callback f, timer view e, position d of duration c.
package em

class r_2(@JvmField val f: Any?, @JvmField val e: Any?, @JvmField val c: Long) {
    @JvmField
    var d = 0L
}
