/*
 * Handles calendar: URLs by parsing the eventJson query parameter into an event and opening a
 * chooser for an insert intent with the event's fields. The outcome is reported through
 * CallbackUtil.reply: false when parsing fails or no app can start, true once the chooser starts.
 */
package app.mraid

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.CalendarContract
import common.CallbackUtil
import io.sentry.cache.f_2
import logging.MraidLogger
import provider.CalendarProvider
import reporting.ErrorLogger
import util.UrlResultCallback
import ads.webview.CalendarEventParser
import webview.FeatureLogger

class CalendarUrlHandler(
    val provider: CalendarProvider,
    result: f_2
) : UrlHandler {
    override fun canHandle(url: Uri): Boolean {
        return "calendar" == url.scheme
    }

    override fun handleUrl(context: Context, uri: Uri, callback: UrlResultCallback) {
        // A parse exception is logged and treated the same as a null event.
        val mraidCalendarEvent = try {
            (provider.eventParser as CalendarEventParser).parse(uri.getQueryParameter("eventJson")
            )
        } catch (e: Exception) {
            FeatureLogger.logError("MraidNativeFeatureUrlParser", e)
            null
        }

        if (mraidCalendarEvent == null) {
            MraidLogger.log("MraidCalendarDeeplinkProcessor", "processUrl (mraidCalendarEvent is null)", 4)
            CallbackUtil.reply(false, callback)
            return
        }

        val applicationContext = context.applicationContext
        // Title and start time are always set; each optional field is added only when the event
        // has it.
        val intent = Intent(Intent.ACTION_INSERT)
            .setData(CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.Events.TITLE, mraidCalendarEvent.title)
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, mraidCalendarEvent.start.time)

        mraidCalendarEvent.end?.run {
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, time)
        }
        mraidCalendarEvent.description?.run {
            intent.putExtra(CalendarContract.Events.DESCRIPTION, this)
        }
        mraidCalendarEvent.location?.run {
            intent.putExtra(CalendarContract.Events.EVENT_LOCATION, this)
        }
        // Any status other than "confirmed" or "cancelled" maps to tentative.
        if (mraidCalendarEvent.status != null) {
            intent.putExtra(
                CalendarContract.Events.STATUS,
                if (mraidCalendarEvent.status == "confirmed") {
                    CalendarContract.Events.STATUS_CONFIRMED
                } else if (mraidCalendarEvent.status == "cancelled") {
                    CalendarContract.Events.STATUS_CANCELED
                } else {
                    CalendarContract.Events.STATUS_TENTATIVE
                }
            )
        }
        // Maps "transparent" to free and "opaque" to busy; any other value maps to tentative.
        if (mraidCalendarEvent.availability != null) {
            intent.putExtra(
                CalendarContract.Events.AVAILABILITY,
                if (mraidCalendarEvent.availability == "transparent") {
                    CalendarContract.Events.AVAILABILITY_FREE
                } else if (mraidCalendarEvent.availability == "opaque") {
                    CalendarContract.Events.AVAILABILITY_BUSY
                } else {
                    CalendarContract.Events.AVAILABILITY_TENTATIVE
                }
            )
        }
        mraidCalendarEvent.rrule?.run {
            intent.putExtra(CalendarContract.Events.RRULE, this)
        }

        // The start comes from the application context, which is not an Activity, so Android
        // requires FLAG_ACTIVITY_NEW_TASK.
        val chooser = Intent.createChooser(intent, "").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            applicationContext.startActivity(chooser)
            CallbackUtil.reply(true, callback)
        } catch (e: Exception) {
            ErrorLogger.log(e)
            CallbackUtil.reply(false, callback)
        }
    }

}
