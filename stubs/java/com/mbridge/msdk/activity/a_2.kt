// Stand-in for an obfuscated Mintegral SDK helper (com.mbridge.msdk.activity.a_2): the hash and name helpers this app calls.
package com.mbridge.msdk.activity

object a_2 {
    @JvmStatic
    fun g(hash: Int, multiplier: Int, value: Any?): Int = (hash + (value?.hashCode() ?: 0)) * multiplier

    @JvmStatic
    fun y(value: Any?): String = value.toString()
}
