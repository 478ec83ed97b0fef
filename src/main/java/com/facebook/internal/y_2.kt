package com.facebook.internal

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * The app's own coroutine helpers that R8 moved into this package: work tied to a screen's
 * lifecycle.
 */
object y_2 {

    /**
     * Runs [block], a compiled suspend lambda taking (scope, continuation), in the owner's
     * lifecycle scope on [context].
     */
    @JvmStatic
    fun a0(owner: LifecycleOwner, context: CoroutineContext, block: Function2<Any?, Any?, Any?>): Job {
        @Suppress("UNCHECKED_CAST")
        return owner.lifecycleScope.launch(context, block = block as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Runs [action] on [context] after [delayMillis], then every [periodMillis] until the owner is
     * destroyed.
     */
    @JvmStatic
    fun b0(
        owner: LifecycleOwner,
        action: () -> Unit,
        context: CoroutineContext,
        delayMillis: Long,
        periodMillis: Long,
    ): Job = owner.lifecycleScope.launch(context) {
        delay(delayMillis)
        while (isActive) {
            action()
            delay(periodMillis)
        }
    }

    /**
     * Runs [action] once on [context] after [delayMillis], unless the owner is destroyed first.
     */
    @JvmStatic
    fun q(owner: LifecycleOwner, action: CoroutineScope.() -> Unit, context: CoroutineContext, delayMillis: Long): Job =
        owner.lifecycleScope.launch(context) {
            delay(delayMillis)
            action()
        }

    /** The named public method of the named class, or null when either is missing. */
    @JvmStatic
    fun D(className: String, methodName: String, vararg parameterTypes: Class<*>): java.lang.reflect.Method? =
        try {
            C(Class.forName(className), methodName, *parameterTypes)
        } catch (e: ClassNotFoundException) {
            null
        }

    /** The named public method of [clazz], or null when it has none. */
    @JvmStatic
    fun C(clazz: Class<*>, methodName: String, vararg parameterTypes: Class<*>): java.lang.reflect.Method? =
        try {
            clazz.getMethod(methodName, *parameterTypes)
        } catch (e: NoSuchMethodException) {
            null
        }

    /** Invokes [method] on [receiver] (null for a static one); null when the call fails. */
    @JvmStatic
    fun J(receiver: Any?, method: java.lang.reflect.Method, vararg args: Any?): Any? =
        try {
            method.invoke(receiver, *args)
        } catch (e: IllegalAccessException) {
            null
        } catch (e: java.lang.reflect.InvocationTargetException) {
            null
        }

    /** Logs [t] under [tag]. */
    @JvmStatic
    fun T(t: Exception, tag: String) {
        android.util.Log.d(tag, t.toString(), t)
    }

    /** Logs [message] under [tag]. */
    @JvmStatic
    fun U(tag: String, message: String) {
        android.util.Log.d(tag, message)
    }

    /** Logs the consent module's debug [message], with [error] if there is one. */
    @JvmStatic
    fun c(message: String, error: Throwable?) {
        android.util.Log.d("Consent", message, error)
    }

    /** The value reached by reading the fields of [fieldPath] one after another from [source]; null when one is missing. */
    @JvmStatic
    fun w(fieldPath: Array<String>, source: Any?): Any? {
        var value = source
        for (name in fieldPath) {
            val current = value ?: return null
            value = v(current, current.javaClass, name)
        }
        return value
    }

    /** The value of field [name], declared by [clazz] or a superclass, in [receiver]; null when there is none. */
    @JvmStatic
    fun v(receiver: Any?, clazz: Class<*>, name: String): Any? {
        var type: Class<*>? = clazz
        while (type != null) {
            try {
                val field = type.getDeclaredField(name)
                field.isAccessible = true
                return field.get(receiver)
            } catch (e: NoSuchFieldException) {
                type = type.superclass
            }
        }
        return null
    }
}
