// Stand-in for the Facebook SDK's LoggingBehavior (obfuscated y_2).
package com.facebook

enum class y_2 {
    APP_EVENTS
}
