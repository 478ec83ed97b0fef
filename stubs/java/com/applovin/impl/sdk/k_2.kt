// Stand-in for the AppLovin SDK's obfuscated core (com.applovin.impl.sdk.k_2): only used as a type here.
package com.applovin.impl.sdk

open class k_2
