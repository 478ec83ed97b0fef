// Stand-in for a VAST player's scheduled action (renamed by R8): runs a() and clears its pending flag k.
package l9

abstract class m_2 {
    @JvmField
    var k = false

    abstract fun a()
}
