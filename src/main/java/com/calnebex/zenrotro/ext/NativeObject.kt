/*
 * Wraps a native handle as a Closeable and keeps, in one shared map, a per-class count of how many
 * live wrappers hold each handle. The constructor raises the count for a nonzero handle. close and
 * finalize lower it and call disposeNative once it reaches zero, or call it straight away when the
 * handle was never counted, then zero the handle so later calls only log. In developer mode each
 * step appends a timestamped stack trace to a shared buffer and to the log. Equality and hash
 * follow the handle alone.
 */
package com.calnebex.zenrotro.ext

import android.util.Log
import core.ClassHandleMap
import services.AppServices
import java.io.Closeable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

abstract class NativeObject(var nativeHandle: Long): Closeable {

    companion object {
        /**
         * Shared by all instances; every use in this class runs while holding the lock on debug.
         */
        val dateFormat = SimpleDateFormat("dd.MM.yy HH:mm:ss", Locale.ENGLISH)
        /**
         * Collects every developer-mode entry, in the order logged, across all instances.
         */
        val builder = StringBuilder()
        /**
         * Maps a wrapper class to a map from native handle to the number of live wrappers of that
         * class holding it.
         */
        val debug = ClassHandleMap()
    }

    init {
        if (nativeHandle != 0L) synchronized(debug) {
            if (AppServices.settings().isDeveloper) {
                val entry = StringBuilder()
                entry.append("${dateFormat.format(Date(System.currentTimeMillis()))} ")
                entry.append("init ($nativeHandle)\n${Thread.currentThread().stackTrace.joinToString("\n")}")
                entry.append("\n\n")
                builder.append(entry)

                Log.e("TESTTT", entry.toString())
            }
            // Counts how many wrappers of this class share the same native handle.
            val classMap = debug.getOrPut(javaClass) { hashMapOf() }
            val count = classMap[nativeHandle]
            // Example: the first wrapper for handle 42 stores 1, and a second wrapper of the same
            // class for 42 stores 2.
            classMap[nativeHandle] = if (count != null) 1 + count else 1
        }
    }

    final override fun close() {
        // Closing twice is harmless: the second call finds the handle already zeroed and only
        // logs.
        finalize()
    }

    final override fun equals(other: Any?): Boolean {
        // Two wrappers of the same handle compare equal even if their classes differ, and this
        // matches hashCode below.
        return other is NativeObject && other.nativeHandle == nativeHandle
    }

    fun finalize(): Unit = synchronized(debug) {
        // A zero handle means already closed or never opened, so nothing is disposed.
        if (nativeHandle == 0L) {
            if (AppServices.settings().isDeveloper) {
                val entry = StringBuilder()
                entry.append("${dateFormat.format(Date(System.currentTimeMillis()))} ")
                entry.append("is finalize $this ($nativeHandle)\n${Thread.currentThread().stackTrace.joinToString("\n")}")
                entry.append("\n\n")
                builder.append(entry)

                Log.e("TESTTT", entry.toString())
            }
        } else {
            if (AppServices.settings().isDeveloper) {
                val entry = StringBuilder()
                entry.append("${dateFormat.format(Date(System.currentTimeMillis()))} ")
                entry.append("is not finalize $this ($nativeHandle)\n${Thread.currentThread().stackTrace.joinToString("\n")}")
                entry.append("\n\n")
                builder.append(entry)

                Log.e("TESTTT", entry.toString())
            }
            val classMap = debug[javaClass]
            if (classMap != null && classMap.containsKey(nativeHandle)) {
                if (AppServices.settings().isDeveloper) {
                    builder.append("containsKey $this ($nativeHandle)\n\n")
                    Log.e("TESTTT", "containsKey $this ($nativeHandle)\n\n")
                }
                // Example: with a count of 2, closing one wrapper leaves 1 and the native object
                // stays alive. Closing the other removes the entry and disposes it.
                classMap[nativeHandle] = classMap[nativeHandle]!! - 1
                if (classMap[nativeHandle]!! <= 0) {
                    classMap.remove(nativeHandle)
                    disposeNative()
                }
            } else disposeNative()
        }
        // Zeroing here is what turns any later close or finalize into a log-only call.
        nativeHandle = 0L
    }

    final override fun hashCode(): Int {
        return nativeHandle.hashCode()
    }

    /**
     * The base version only logs. Subclasses override it to release the native object and call
     * super first.
     */
    open fun disposeNative() {
        if (AppServices.settings().isDeveloper) synchronized(debug) {
            val entry = StringBuilder()
            entry.append("${dateFormat.format(Date(System.currentTimeMillis()))} ")
            entry.append("dispose $this ($nativeHandle)\n${Thread.currentThread().stackTrace.joinToString("\n")}")
            entry.append("\n\n")
            builder.append(entry)

            Log.e("TESTTT", entry.toString())
        }
    }

}
