// Stand-in for the VAST player's XML parser: only the members this app calls.
package vastparser

import android.util.Xml
import org.xmlpull.v1.XmlPullParser
import vast.TrackingEvent
import vastmodel.AdElement
import vastmodel.CompanionAds
import vastmodel.CompanionCreative
import vastmodel.Creative
import vastmodel.GenericExtension
import vastmodel.InLineAd
import vastmodel.LinearCreative
import vastmodel.MediaFile
import vastmodel.VastAdEntry
import vastmodel.VastDocument
import vastmodel.VerificationExtension
import vastmodel.WrapperAd
import java.io.InputStream

object VastParser {
    @JvmStatic
    fun parse(input: InputStream?): VastDocument? {
        if (input == null) return null
        return try {
            val parser = Xml.newPullParser()
            parser.setInput(input, null)
            read(parser)
        } catch (e: Exception) {
            null
        }
    }

    private fun read(parser: XmlPullParser): VastDocument? {
        var sawVast = false
        val ads = ArrayList<VastAdEntry?>()
        var ad: AdElement? = null
        var linear: LinearCreative? = null
        var companions: CompanionAds? = null
        var companion: CompanionCreative? = null
        var mediaFile: MediaFile? = null
        var trackingEvent: String? = null
        val text = StringBuilder()
        var event = parser.eventType
        while (event != XmlPullParser.END_DOCUMENT) {
            when (event) {
                XmlPullParser.START_TAG -> {
                    text.setLength(0)
                    // Only these tags are read. Any other tag the VAST standard defines, such as
                    // Duration, AdParameters or Icons, is skipped along with its text, so the
                    // model never holds it.
                    when (parser.name) {
                        "VAST" -> sawVast = true
                        "InLine", "Wrapper" -> {
                            ad = if (parser.name == "InLine") InLineAd() else WrapperAd()
                            for (i in 0 until parser.attributeCount) {
                                ad.attributes[parser.getAttributeName(i)] = parser.getAttributeValue(i)
                            }
                            ads.add(VastAdEntry(ad))
                        }
                        "Linear" -> {
                            linear = LinearCreative()
                            ad?.let { (it.creatives ?: ArrayList<Creative?>().also { l -> it.creatives = l }).add(Creative(linear)) }
                        }
                        "CompanionAds" -> {
                            companions = CompanionAds(ArrayList())
                            ad?.let { (it.creatives ?: ArrayList<Creative?>().also { l -> it.creatives = l }).add(Creative(companions)) }
                        }
                        "Companion" -> companion = CompanionCreative().also { companions?.companions?.add(it) }
                        "MediaFile" -> {
                            mediaFile = MediaFile()
                            for (i in 0 until parser.attributeCount) {
                                mediaFile.attributes[parser.getAttributeName(i)] = parser.getAttributeValue(i)
                            }
                        }
                        "Tracking" -> trackingEvent = parser.getAttributeValue(null, "event")
                        "Extension" -> ad?.let {
                            // Only an Extension whose type attribute is AdVerifications becomes a
                            // VerificationExtension. A top-level AdVerifications element, which
                            // VAST 4.1 defines, has no case here and is not read.
                            val extension = if (parser.getAttributeValue(null, "type") == "AdVerifications") {
                                VerificationExtension()
                            } else {
                                GenericExtension()
                            }
                            (it.extensions ?: ArrayList<vastmodel.Extension>().also { l -> it.extensions = l }).add(extension)
                        }
                    }
                }
                XmlPullParser.TEXT -> text.append(parser.text)
                XmlPullParser.END_TAG -> {
                    val value = text.toString().trim()
                    when (parser.name) {
                        "Impression" -> ad?.let { (it.impressionUrls ?: ArrayList<String>().also { l -> it.impressionUrls = l }).add(value) }
                        "Error" -> ad?.let { (it.errorUrls ?: ArrayList<String>().also { l -> it.errorUrls = l }).add(value) }
                        "VASTAdTagURI" -> (ad as? WrapperAd)?.adTagUri = value
                        "MediaFile" -> mediaFile?.let {
                            it.url = value
                            linear?.let { l -> (l.mediaFiles ?: ArrayList<MediaFile>().also { m -> l.mediaFiles = m }).add(it) }
                        }
                        "ClickTracking" -> linear?.let {
                            val clicks = it.videoClicks ?: LinearCreative.VideoClicks().also { c -> it.videoClicks = c }
                            (clicks.clickTrackingUrls ?: ArrayList<String>().also { l -> clicks.clickTrackingUrls = l }).add(value)
                        }
                        "Tracking" -> {
                            val name = trackingEvent
                            val current = companion
                            if (current != null && name == "creativeView") {
                                (current.creativeViewTrackings ?: ArrayList<String>().also { l -> current.creativeViewTrackings = l }).add(value)
                            } else if (linear != null && name != null) {
                                // An event name with no matching TrackingEvent, such as the
                                // standard progress event, is dropped, so its URL is kept nowhere.
                                val type = TrackingEvent.values().firstOrNull { it.name == name }
                                if (type != null) {
                                    val events = linear.trackingEvents ?: HashMap<TrackingEvent, MutableList<String>>().also { linear.trackingEvents = it }
                                    events.getOrPut(type) { ArrayList() }.add(value)
                                }
                            }
                        }
                        "StaticResource" -> companion?.staticResource = value
                        "IFrameResource" -> companion?.iframeResource = value
                        "HTMLResource" -> companion?.htmlResource = value
                        "Linear" -> linear = null
                        "Companion" -> companion = null
                        "CompanionAds" -> companions = null
                        "InLine", "Wrapper" -> ad = null
                    }
                    text.setLength(0)
                }
            }
            event = parser.next()
        }
        return if (sawVast) VastDocument(ads) else null
    }
}
