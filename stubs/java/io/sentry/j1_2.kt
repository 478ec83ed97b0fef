// Stand-in for Sentry's hub (obfuscated j1_2).
package io.sentry

class j1_2
