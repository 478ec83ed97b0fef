// Stand-in for the Appodeal SDK's session store delegate (renamed by R8): a repository a and the last session list.
package k7

class r_2(@JvmField val a: Any?) {
    @Volatile
    private var sessions: List<*> = emptyList<Any?>()

    fun Q(list: List<*>) {
        sessions = list
    }
}
