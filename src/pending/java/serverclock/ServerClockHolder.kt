package serverclock

import android.content.Context

/**
 * Holds the pack server's client; pack downloads and server-time checks go through it.
 */
class ServerClockHolder(context: Context) {
    val syncClient = TimeSyncClient(context)
}
