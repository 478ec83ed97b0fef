// Stand-in for the BidMachine SDK's native video player screen: only the type this app names.
package io.bidmachine.nativead.view

import android.app.Activity

open class VideoPlayerActivity : Activity()
