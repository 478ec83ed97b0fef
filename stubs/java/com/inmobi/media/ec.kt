// Stand-in for an InMobi SDK internal ad unit (obfuscated ec).
package com.inmobi.media

class ec
