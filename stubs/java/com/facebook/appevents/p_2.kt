// Stand-in for the Facebook SDK's operational-data kinds.
package com.facebook.appevents

enum class p_2 {
    IAPParameters
}
