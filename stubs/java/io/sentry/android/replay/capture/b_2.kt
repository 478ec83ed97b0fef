// Stand-in for Sentry Replay's capture task (obfuscated b_2): there is nothing to capture.
package io.sentry.android.replay.capture

class b_2 : () -> Unit {
    override fun invoke() {}
}
