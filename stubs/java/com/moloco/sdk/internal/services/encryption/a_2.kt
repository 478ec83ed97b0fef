// Stand-in for the Moloco SDK's encryption algorithm names, each a lazy initializer.
package com.moloco.sdk.internal.services.encryption

class a_2(private val value: String) : () -> Any? {
    override fun invoke(): Any? = value

    companion object {
        @JvmField
        val j = a_2("AES")

        @JvmField
        val k = a_2("AES/GCM/NoPadding")

        @JvmField
        val l = a_2("RSA")

        @JvmField
        val m = a_2("RSA/ECB/PKCS1Padding")

        @JvmField
        val n = a_2("SHA-256")
    }
}
