// Stand-in for an obfuscated SDK repeating task (com.appodeal.ads.adapters.iab.unified.e_2).
package com.appodeal.ads.adapters.iab.unified

import java.util.TimerTask

open class e_2 : TimerTask() {
    override fun run() {}
}
