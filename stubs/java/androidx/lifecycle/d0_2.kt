// Stand-in for AndroidX LiveData's statics (renamed by R8): only the members this app calls.
package androidx.lifecycle

object d0_2 {
    /** LiveData.NOT_SET: no value pending. */
    @JvmField
    val k = Any()
}
