package com.calnebex.core.ext

import android.graphics.Paint

/** Half of ascent plus descent: subtracted from a y, it centres a line of text on that y. */
fun Paint.cscent(): Float = (descent() + ascent()) / 2f

/** The height of one line of text, from its ascent to its descent. */
fun Paint.height(): Float = descent() - ascent()
