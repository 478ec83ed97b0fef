// Stand-in for the Bidon Meta banner adapter.
package org.bidon.meta.impl

class d_2 {
    @JvmField
    var c: Any? = null
}
