// Stand-in for Compose's SnapshotStateObserver.ObservedScopeMap (renamed by R8): invalidated scopes and their callback.
package r0

class s_2(@JvmField val a: Function1<Any?, Any?>) {
    @JvmField
    val g = ScopeSet()

    class ScopeSet {
        @JvmField
        var a: LongArray = longArrayOf(EMPTY, EMPTY)

        @JvmField
        var b: Array<Any?> = arrayOfNulls(8)

        fun b() {
            a = longArrayOf(EMPTY, EMPTY)
            b = arrayOfNulls(8)
        }

        private companion object {
            const val EMPTY = -0x7f7f7f7f7f7f7f80L
        }
    }
}
