// Stand-in for an InMobi SDK internal ad listener (obfuscated S0).
package com.inmobi.media

class S0
