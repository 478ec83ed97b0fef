package com.calnebex.zenrotro.components.packview

import android.content.Context
import android.util.AttributeSet

/**
 * The pack's icon on the pack detail screen; the pack is set through [pack]. Playback of the
 * preview is started by the screen itself.
 */
class PlayablePackView(context: Context, attrs: AttributeSet?) : PackImageView(context, attrs)
