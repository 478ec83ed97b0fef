// Stand-in for the Appodeal ad SDK's full-screen ad screen: a plain placeholder with no ad content
// that covers the app like a real ad, and closes when its button is tapped or on back.
package com.appodeal.ads

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.Button

class AdActivity : Activity() {

    private val types get() = intent.getIntExtra("types", 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Button(this).apply {
            id = android.R.id.closeButton
            text = "Ad"
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.DKGRAY)
            gravity = Gravity.CENTER
            setOnClickListener { finish() }
        })
        Appodeal.shown(types)
    }

    override fun finish() {
        Appodeal.closed(this, types)
        super.finish()
    }
}
