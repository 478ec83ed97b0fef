// Stand-in for AndroidX core-ktx's ViewGroup.children extension: only the form this app calls.
package androidx.core.view

import android.view.View
import android.view.ViewGroup

val ViewGroup.children: Sequence<View>
    get() = (0 until childCount).asSequence().map { getChildAt(it) }
