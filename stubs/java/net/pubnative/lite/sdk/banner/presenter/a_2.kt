// Stand-in for a Verve (PubNative) SDK helper that builds the error for an unexpected element: only the members this app calls.
package net.pubnative.lite.sdk.banner.presenter

import media.ResultConsumer
import subtitle.CueDataParser
import subtitle.ParseOptions
import subtitle.SubtitleTrack

object a_2 {
    @JvmStatic
    fun d(iterator: Iterator<*>): Throwable = ClassCastException("Unexpected element: ${iterator.next()}")

    /** A subtitle parser's legacy form: parses the whole range and keeps every result. */
    @JvmStatic
    fun a(parser: CueDataParser, data: ByteArray, length: Int): SubtitleTrack {
        val results = ArrayList<Any?>()
        parser.parse(data, 0, length, ParseOptions(), ResultConsumer { results.add(it) })
        return CollectedSubtitle(results)
    }

    private class CollectedSubtitle(val results: List<Any?>) : SubtitleTrack
}
