// Stand-in for an InMobi SDK internal request (obfuscated l2_2).
package com.inmobi.media

class l2_2
