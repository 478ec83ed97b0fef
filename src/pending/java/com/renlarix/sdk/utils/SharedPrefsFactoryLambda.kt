/*
 * Given a preferences name, it returns a getter, a SharedPrefsGetter built from a holder and a
 * SharedPrefsNameFactory for that name.
 */
package com.renlarix.sdk.utils

import android.content.SharedPreferences
import com.renlarix.sdk.exception.Either
import kotlin.jvm.internal.Ref

private object SharedPrefsFactoryLambda : (String) -> () -> Either<Throwable, SharedPreferences> {
    override fun invoke(prefsName: String): () -> Either<Throwable, SharedPreferences> {
        // Holder shared with the returned getter; starts empty.
        val prefsGettersHolder = Ref.ObjectRef<SharedPreferences?>()
        // Each invocation creates its own holder, so getters from separate calls never share one.
        prefsGettersHolder.element = null
        return SharedPrefsGetter(
            prefsGettersHolder,
            SharedPrefsNameFactory(prefsName)
        )
    }
}
