// Stand-in for Sentry Replay's text layout view (obfuscated i): the line metrics of a laid-out text.
package io.sentry.android.replay.util

interface i {
    fun E(): Int

    fun r(): Int?

    fun j(line: Int, offset: Int): Float

    fun H(line: Int): Int

    fun G(line: Int): Int

    fun a(line: Int): Int

    fun x(line: Int): Int

    fun p(line: Int): Int
}
