// Stand-in for Sentry Android's gesture listener (obfuscated f_2).
package io.sentry.android.core.internal.gestures

class f_2
