// Stand-in for Meta Audience Network's AdViewConstructorParams: the context a view was made with.
package com.facebook.ads.internal.api

import android.content.Context

class AdViewConstructorParams(val context: Context)
