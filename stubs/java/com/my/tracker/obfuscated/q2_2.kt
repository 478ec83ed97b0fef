// Stand-in for a myTracker SDK internal model (obfuscated q2_2).
package com.my.tracker.obfuscated

class q2_2
