/*
 * Supplies the Android application Context held by ClientProperties, reading it again on every
 * invoke instead of caching it.
 */
package com.unity3d.services.core.di

import android.content.Context

import com.unity3d.services.core.properties.ClientProperties

import kotlin.jvm.functions.Function0

internal object ApplicationContextProvider : Function0<Context> {
    override operator fun invoke(): Context {
        return ClientProperties.getApplicationContext()
    }
}
