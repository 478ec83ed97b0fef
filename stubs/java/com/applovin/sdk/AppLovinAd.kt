// Stand-in for AppLovin's AppLovinAd: only used as a type here.
package com.applovin.sdk

interface AppLovinAd
