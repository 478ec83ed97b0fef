// Stand-in for ExoPlayer's DeviceInfo: only used as a type here.
package com.google.android.exoplayer2

class DeviceInfo
