/*
 * Builds one object on each invoke, chosen by the kind fixed at construction: 0 calls
 * VastComponents.create, 1 makes a ClickableView with a click listener attached, and 2 makes a
 * ContentView. Any other kind fetches the input method service. Nothing is stored here, so every
 * invoke repeats the work.
 */
package com.moloco.sdk.internal.publisher.nativead.parser

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastComponents
import com.smaato.sdk.core.ui.a_2
import kotlin.jvm.functions.Function0
import widget.ClickableView
import widget.ContentView

internal class NativeAdLazyProvider(private val context: Context, private val kind: Int) : Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> VastComponents.create(context)
        1 -> ClickableView(context).apply {
            setOnClickListener(a_2(1))
        }
        2 -> ContentView(context)
        else -> context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }
}
