// Stand-in for Firebase Performance's Timer: nothing is measured.
package com.google.firebase.perf.util

class Timer
