// Stand-in for a myTracker SDK internal model (obfuscated b3_2).
package com.my.tracker.obfuscated

class b3_2
