// Stand-in for ExoPlayer's Player interface: only the types this app uses.
package com.google.android.exoplayer2

interface Player {
    class Commands
}
