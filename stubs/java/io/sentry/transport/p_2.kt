// Stand-in for Sentry's current-time provider (obfuscated p_2).
package io.sentry.transport

class p_2
