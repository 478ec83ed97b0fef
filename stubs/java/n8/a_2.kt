// Stand-in for kotlin's SetsKt (renamed by R8): build() of a set builder.
package n8

import ks.k_2

object a_2 {
    @JvmStatic
    fun <E> f(builder: k_2<E>): k_2<E> = builder
}
