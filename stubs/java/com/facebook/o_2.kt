// Stand-in for the Facebook SDK's Graph request callback (obfuscated o_2).
package com.facebook

fun interface o_2 {
    fun a(response: w_2)
}
