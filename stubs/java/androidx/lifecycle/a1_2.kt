// Stand-in for AndroidX Lifecycle's ViewModelProvider.Factory (obfuscated a1_2).
package androidx.lifecycle

import kotlin.reflect.KClass
import viewmodel.CreationExtras

interface a1_2 {
    fun <T : y0_2> k(cls: Class<T>): T
    fun <T : y0_2> b(cls: Class<T>, extras: CreationExtras): T
    fun <T : y0_2> l(modelClass: KClass<T>, extras: CreationExtras): T
}
