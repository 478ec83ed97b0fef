// Stand-in for the Facebook SDK's FeatureManager.Feature (obfuscated j_2).
package com.facebook.internal

enum class j_2 {
    OnDevicePostInstallEventProcessing,
    GPSARATriggers,
    GPSPACAProcessing
}
