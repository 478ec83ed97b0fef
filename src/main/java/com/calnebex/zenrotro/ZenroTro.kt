/*
 * Application class that keeps the application context in a static field and holds twelve lazily
 * created service values. The companion's init loads two native libraries the first time the
 * companion is initialised.
 */
package com.calnebex.zenrotro

import android.annotation.SuppressLint
import android.content.Context
import base.BaseApplication
import org.bidon.sdk.utils.networking.impl.a_2
import services.loadLibrary

class ZenroTro : BaseApplication() {

    companion object {

        /**
         * Reading this before onCreate has run throws UninitializedPropertyAccessException.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var appContext: Context

        val service1: Any? by lazy(a_2(1))

        val service2: Any? by lazy(a_2(6))

        val service3: Any? by lazy(a_2(7))

        val service4: Any? by lazy(a_2(8))

        val service5: Any? by lazy(a_2(9))

        val service6: Any? by lazy(a_2(10))

        val service7: Any? by lazy(a_2(11))

        val service8: Any? by lazy(a_2(12))

        val service9: Any? by lazy(a_2(2))

        val service10: Any? by lazy(a_2(3))

        val service11: Any? by lazy(a_2(4))

        val service12: Any? by lazy(a_2(5))

        init {
            loadLibrary(10, "coffeecatch")
            loadLibrary(10, "zenrotro_android")
        }
    }

    override fun onCreate() {
        // Assigned before super.onCreate so that code run by the base class's onCreate can already
        // read appContext.
        appContext = applicationContext
        super.onCreate()
    }
}
