/*
 * Singleton that returns strings and a byte array from native functions, and also holds a
 * SignatureHasher and nine LazyValue providers. Kotlin runs an object's initializers on first
 * access. So the helper is constructed, then the native library is loaded, before any fetch call
 * can run. Each fetch function calls exactly one private external function.
 */
package com.calnebex.core.ext

import helpers.IndexedProvider
import app.core2.LazyValue
import app.core2.SignatureHasher
import com.appodeal.ads.utils.tracker.c_2

object C {

    val helper = SignatureHasher()

    init {
        SignatureHasher.loadNativeLib(10)
    }

    /**
     * Providers are created during object initialization, after the native library is loaded, and
     * each passes 1 as LazyValue's second argument.
     */
    val firstProvider = LazyValue(c_2(24), 1)
    val secondProvider = LazyValue(c_2(25), 1)
    val thirdProvider = LazyValue(c_2(26), 1)
    val fourthProvider = LazyValue(c_2(27), 1)
    val fifthProvider = LazyValue(c_2(28), 1)
    val sixthProvider = LazyValue(c_2(29), 1)
    val seventhProvider = LazyValue(IndexedProvider(0), 1)
    val eighthProvider = LazyValue(IndexedProvider(1), 1)
    val ninthProvider = LazyValue(IndexedProvider(2), 1)

    fun fetchFirstText() = cd()
    fun fetchSecondText() = ec()
    fun fetchThirdText() = er()
    fun fetchFourthText() = fo()
    fun fetchFifthText() = m()
    fun fetchSixthText() = nj()
    fun fetchSeventhText() = nn()
    fun fetchEighthText(): String = sg()
    fun fetchBytes(): ByteArray = bfJ()

    // Implemented in the native library; names are bound through JNI
    @JvmStatic private external fun cd(): String
    @JvmStatic private external fun ec(): String
    @JvmStatic private external fun er(): String
    @JvmStatic private external fun fo(): String
    @JvmStatic private external fun m(): String
    @JvmStatic private external fun nj(): String
    @JvmStatic private external fun nn(): String
    @JvmStatic private external fun sg(): String
    @JvmStatic private external fun bfJ(): ByteArray
}
