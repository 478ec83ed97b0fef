package serverclock

import android.content.Context

/**
 * Holds the pack server's client; pack downloads and server-time checks go through it.
 */
class ServerClockHolder(context: Context) {
    val syncClient = TimeSyncClient(context)

    /**
     * The server's time now: its last response's date moved on by the device time since then;
     * null before any response.
     */
    val serverTime: Long?
        get() {
            val server = syncClient.savedLastResponseServerTime
            val local = syncClient.savedLastResponseLocalTime
            if (server == Long.MIN_VALUE || local == Long.MIN_VALUE) return null
            return server + (System.currentTimeMillis() - local)
        }
}
