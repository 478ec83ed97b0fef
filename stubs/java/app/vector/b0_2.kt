// Stand-in for Moloco's ILRD service (renamed by R8): its scope, providers and subscribed set.
package app.vector

class b0_2 {
    @JvmField
    var b: Any? = null

    @JvmField
    var d: Any? = null

    @JvmField
    var e: Any? = null
}
