package com.calnebex.zenrotro.activities

import android.content.ClipboardManager
import android.os.Bundle
import android.view.View
import android.widget.EditText
import app.ui.PromocodesCallback
import app.ui.PromocodesClickListener
import app.ui.PromocodesSuccessCallback
import app.ui.PromocodesViewLookup
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.ext.ZenroTroActivity
import com.renlarix.sdk.h_2

/**
 * The promocodes screen, opened from the about screen: shows the device id the codes are tied to,
 * sends a typed code to the pack server and asks it for the codes this device has received.
 */
class PromocodesActivity : ZenroTroActivity() {

    /** The device id the codes are tied to; null until it is known. */
    var deviceId: String? = null

    @JvmField
    val codeInput: Lazy<Any?> = lazy(PromocodesViewLookup(this, 5))

    /** The label showing the device id. */
    val codeLabel2: Lazy<Any?> = lazy(PromocodesViewLookup(this, 2))

    private val progress: Lazy<Any?> = lazy(PromocodesViewLookup(this, 1))

    @JvmField
    val activateCallback = PromocodesCallback(this)

    @JvmField
    val receivedCallback = PromocodesSuccessCallback(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_promocodes)

        findViewById<View>(R.id.backButton).setOnClickListener(com.smaato.sdk.core.ui.a_2(2))
        (PromocodesViewLookup(this, 3).invoke() as View).setOnClickListener(PromocodesClickListener(this, 0))
        (PromocodesViewLookup(this, 0).invoke() as View).setOnClickListener(PromocodesClickListener(this, 1))
        (PromocodesViewLookup(this, 6).invoke() as View).setOnClickListener(PromocodesClickListener(this, 2))
        (PromocodesViewLookup(this, 4).invoke() as View).setOnClickListener {
            val clip = getSystemService(ClipboardManager::class.java).primaryClip
            if (clip != null && clip.itemCount > 0)
                (codeInput.value as EditText).setText(clip.getItemAt(0).coerceToText(this))
        }

        // Loading lasts until the device id is known; without one the screen closes.
        setLoading(0L, true)
        withLanguage(h_2(this, 26))
    }

    /** Shows or hides the progress bar after delayMs. */
    fun setLoading(delayMs: Long, loading: Boolean) {
        val view = progress.value as View
        view.postDelayed({ view.visibility = if (loading) View.VISIBLE else View.GONE }, delayMs)
    }
}
