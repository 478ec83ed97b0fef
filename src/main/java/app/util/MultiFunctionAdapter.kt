/*
 * Acts as one adapter object that implements many callback and conversion interfaces at once, with
 * the constructor's kind value picking which branch of each override runs. Most of the logic is in
 * apply: kind 16 flattens a Caption into a Bundle, and kind 15 rebuilds a Caption from such a
 * Bundle using the same keys and span type codes, so the two form a round trip. Other kinds map
 * cue entries to timestamps, metadata to text and session events to encoded bytes, select
 * executors or components in create, and choose an extractor constructor by reflection. Several
 * overrides ignore kind and behave the same for every instance.
 */
package app.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.util.Log
import android.view.View
import androidx.core.view.WindowInsetsCompat
import ads.vast2.Receiver
import ads.vast2.Transformer
import callbacks.Callback
import captions.Background
import captions.Caption
import captions.Color
import captions.Font
import captions.None
import captions.SpanBundler
import com.appodeal.consent.ConsentManagerError
import com.appodeal.consent.OnConsentFormDismissedListener
import com.appodeal.consent.OnConsentFormLoadFailureListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.smaato.sdk.video.fi.CheckedFunction
import com.smaato.sdk.video.fi.CheckedFunctionUtils
import components.DependencyContainer
import components.InstanceFactory
import crash.FetchResult
import cues.CueEntry
import encoding.Encodings
import executors.SharedExecutor
import extractors.MediaExtractor
import hooks.Hook
import inject.AnimationTask
import insets.InsetsListener
import java.io.ByteArrayOutputStream
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.Objects
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledExecutorService
import listeners.Event
import listeners.EventListener
import mediautil.Checks
import mediautil.Converter
import meta.MetadataEntry
import org.bidon.sdk.ads.banner.render.ApplyInsetUseCase
import sessions.EventType
import sessions.SessionEvent
import sessions.SessionEvents
import sessions.SessionSource
import work.Job
import work.JobConsumer

/**
 * Holds no state besides kind, and each override reads kind on its own, so one number can mean
 * different things in different methods. A kind that matches no listed branch takes that when's
 * else branch, or in apply falls through to the session-event path after the when.
 */
class MultiFunctionAdapter(
    val kind: Int
) : Transformer, SuccessContinuation<Any?, Any?>, Converter, InsetsListener, EventListener, Receiver, JobConsumer, InstanceFactory, OnConsentFormLoadFailureListener,
    OnConsentFormDismissedListener, Callback, OnFailureListener, CheckedFunction, Hook{

    /**
     * The source argument is not kept. Instances built this way get kind 24, which matches no
     * branch in apply and so encodes session events there, calls execute on a Job in accept, and
     * takes the else branch of create.
     */
    constructor(source: SessionSource) : this(24)

    override fun onEvent(p0: Event) {

    }

    /**
     * Kind 2 treats the argument as an executor and shuts it down. Every other kind calls execute
     * on it as a Job, so an argument of the wrong type fails with ClassCastException at the cast.
     */
    override fun accept(p0: Any?) {
        when (kind) {
            2 -> (p0 as ExecutorService).shutdown()
            else -> (p0 as Job).execute()
        }
    }

    /**
     * Casts the argument to the type its kind expects and returns the converted value. Kinds 15,
     * 16, 17, 19 and 21 return from inside the when, and any other kind continues below it to
     * encode a SessionEvent.
     */
    override fun apply(p0: Any?): Any? {
        when (kind) {
            15 -> {
                val bundle = p0 as Bundle

                // Spans are restored only when text is present, so a bundle holding spans but no
                // text yields a Caption with null text.
                var text: CharSequence? = bundle.getCharSequence(Caption.KEY_TEXT)
                if (text != null) {
                    val spanInfos =
                        bundle.getParcelableArrayList<Bundle>(Caption.KEY_SPANS)
                    // The text is wrapped as a SpannableString only when a span list exists, so
                    // text without spans is passed on exactly as it was read.
                    if (spanInfos != null) {
                            val sb =
                                SpannableString.valueOf(text)
                            text = sb
                            for (spanInfo in spanInfos) {
                                val start = spanInfo.getInt(SpanBundler.KEY_START)
                                val end = spanInfo.getInt(SpanBundler.KEY_END)
                                // The value stored under KEY_FLAGS is passed to setSpan as the
                                // span flags.
                                val size = spanInfo.getInt(SpanBundler.KEY_FLAGS)
                                // A missing type yields -1, which matches no branch below, so that
                                // entry is skipped. The same happens for any code outside 1 to 4.
                                val type = spanInfo.getInt(SpanBundler.KEY_TYPE, -1)
                                val extra = spanInfo.getBundle(SpanBundler.KEY_PARAMS)
                                // These codes match the ones kind 16 writes: 1 Font, 2 Color, 3
                                // Background, 4 None. Types 1, 2 and 4 need the params bundle and
                                // throw NullPointerException if it is absent. A missing font
                                // family path or None tag also throws, through requireNonNull.
                                // Background reads no params.
                                when (type) {
                                    2 -> {
                                        val mode = extra!!.getInt(Color.MODE)
                                        val color1 = extra.getInt(Color.COLOR_1)
                                        val color2 = extra.getInt(Color.COLOR_2)
                                        sb.setSpan(Color(mode, color1, color2), start, end, size)
                                    }

                                    1 -> sb.setSpan(Font(Objects.requireNonNull(
                                        extra!!.getString(Font.FAMILY_PATH)),
                                        extra.getInt(Font.STYLE_TYPE)),
                                        start,
                                        end,
                                        size)

                                    3 -> sb.setSpan(Background(), start, end, size)
                                    4 -> sb.setSpan(None(Objects.requireNonNull<String?>(
                                        extra!!.getString(
                                            None.TAG)
                                    )),
                                        start,
                                        end,
                                        size)
                                }
                            }
                    }
                }
                // An absent alignment key gives null, and that null is passed on to Caption as is.
                val alignment =
                    bundle.getSerializable(Caption.KEY_ALIGNMENT) as Layout.Alignment?
                val multilineAlignment =
                    bundle.getSerializable(Caption.KEY_MULTILINE_ALIGNMENT) as Layout.Alignment?
                var image = bundle.getParcelable<Bitmap>(Caption.KEY_BITMAP)
                // A Bitmap stored directly under KEY_BITMAP takes precedence. Only when it is
                // absent are the bytes under KEY_BITMAP_BYTES decoded, and that is the form kind
                // 16 writes. An array that cannot be decoded leaves image null.
                if (image == null) {
                    val byteImage = bundle.getByteArray(Caption.KEY_BITMAP_BYTES)
                    if (byteImage != null)
                        image = BitmapFactory.decodeByteArray(byteImage, 0, byteImage.size)
                }
                // Line and its type are only read as a pair
                var line = -3.4028235E38f
                var lineType = Int.MIN_VALUE
                // If either key is missing, both stay at their defaults, -3.4028235E38f (the
                // negative of Float.MAX_VALUE) and Int.MIN_VALUE, even when the other key is
                // present.
                if (bundle.containsKey(Caption.KEY_LINE) && bundle.containsKey(Caption.KEY_LINE_TYPE)) {
                    line = bundle.getFloat(Caption.KEY_LINE)
                    lineType = bundle.getInt(Caption.KEY_LINE_TYPE)
                }
                // The remaining optional fields check containsKey instead of relying on the
                // getter's default, so a stored 0 is kept. An absent key becomes Int.MIN_VALUE for
                // ints or -3.4028235E38f for floats.
                val lineAnchor = if (bundle.containsKey(Caption.KEY_LINE_ANCHOR))
                    bundle.getInt(Caption.KEY_LINE_ANCHOR)
                else Int.MIN_VALUE
                val position = if (bundle.containsKey(Caption.KEY_POSITION))
                    bundle.getFloat(Caption.KEY_POSITION)
                else -3.4028235E38f
                val positionAnchor = if (bundle.containsKey(Caption.KEY_POSITION_ANCHOR))
                    bundle.getInt(Caption.KEY_POSITION_ANCHOR)
                else Int.MIN_VALUE
                // Text size and its type are only read as a pair
                var textSize = -3.4028235E38f
                var textSizeType = Int.MIN_VALUE
                if (bundle.containsKey(Caption.KEY_TEXT_SIZE) && bundle.containsKey(Caption.KEY_TEXT_SIZE_TYPE)) {
                    textSize = bundle.getFloat(Caption.KEY_TEXT_SIZE)
                    textSizeType = bundle.getInt(Caption.KEY_TEXT_SIZE_TYPE)
                }
                val size = if (bundle.containsKey(Caption.KEY_SIZE))
                    bundle.getFloat(Caption.KEY_SIZE)
                else -3.4028235E38f
                val bitmapHeight = if (bundle.containsKey(Caption.KEY_BITMAP_HEIGHT))
                    bundle.getFloat(Caption.KEY_BITMAP_HEIGHT)
                else -3.4028235E38f
                // The window color starts at -16777216, and hasWindowColor records whether the
                // bundle actually supplied a color.
                var windowColor = -16777216
                var hasWindowColor = false
                if (bundle.containsKey(Caption.KEY_WINDOW_COLOR)) {
                    windowColor = bundle.getInt(Caption.KEY_WINDOW_COLOR)
                    hasWindowColor = true
                }
                // This is true only when the flag is true and the color key exists. For example, a
                // bundle with KEY_WINDOW_COLOR_SET true but no KEY_WINDOW_COLOR gives false.
                val windowColorSet = if (bundle.getBoolean(Caption.KEY_WINDOW_COLOR_SET, false))
                    hasWindowColor
                else false
                val verticalType = if (bundle.containsKey(Caption.KEY_VERTICAL_TYPE))
                    bundle.getInt(Caption.KEY_VERTICAL_TYPE)
                else Int.MIN_VALUE
                // Unlike the other floats, a missing shear defaults to 0.0f.
                val shear = if (bundle.containsKey(Caption.KEY_SHEAR))
                    bundle.getFloat(Caption.KEY_SHEAR)
                else 0.0f

                // textSizeType is passed before textSize, the reverse of the order they were read
                // in, so any edit must follow the Caption constructor's parameter order.
                return Caption(
                    text,
                    alignment,
                    multilineAlignment,
                    image,
                    line,
                    lineType,
                    lineAnchor,
                    position,
                    positionAnchor,
                    textSizeType,
                    textSize,
                    size,
                    bitmapHeight,
                    windowColorSet,
                    windowColor,
                    verticalType,
                    shear
                )
            }
            // Kind 16 is the inverse of kind 15. Every scalar field is written unconditionally, so
            // unset fields travel as explicit default values rather than as absent keys.
            16 -> {
                val instance = p0 as Caption
                val image = instance.bitmap
                val bundle = Bundle()
                val text = instance.text
                if (text != null) {
                    bundle.putCharSequence(Caption.KEY_TEXT, text)

                    // Only Spanned text carries spans. Each of the four span classes is collected
                    // in turn over the whole text range and tagged with the type code that kind 15
                    // switches on.
                    if (text is Spanned) {
                        val startKey = SpanBundler.KEY_START
                        val spanInfos = ArrayList<Bundle>()
                        for (span in text.getSpans(0, text.length, Font::class.java)) {
                            val spanInfo = Bundle()
                            spanInfo.putString(Font.FAMILY_PATH, span.familyPath)
                            spanInfo.putInt(Font.STYLE_TYPE, span.styleType)
                            spanInfos.add(SpanBundler.toBundle(text, span, 1, spanInfo))
                        }
                        for (span in text.getSpans(0, text.length, Color::class.java)) {
                            val spanInfo = Bundle()
                            spanInfo.putInt(Color.MODE, span.mode)
                            spanInfo.putInt(Color.COLOR_1, span.color1)
                            spanInfo.putInt(Color.COLOR_2, span.color2)
                            spanInfos.add(SpanBundler.toBundle(text, span, 2, spanInfo))
                        }
                        for (span in text.getSpans(0, text.length, Background::class.java)) {
                            // Background spans carry no params, so null is passed here, and kind
                            // 15 builds them without reading any params.
                            spanInfos.add(SpanBundler.toBundle(text, span, 3, null))
                        }
                        for (span in text.getSpans(0, text.length, None::class.java)) {
                            val spanInfo = Bundle()
                            spanInfo.putString(None.TAG, span.tag)
                            spanInfos.add(SpanBundler.toBundle(text, span, 4, spanInfo))
                        }
                        // The span list key is left out when no spans of the four classes were
                        // found, and kind 15 then reads the text as having no spans.
                        if (spanInfos.isNotEmpty()){
                            bundle.putParcelableArrayList(Caption.KEY_SPANS, spanInfos)
                        }
                    }
                }
                // A null alignment is stored as a null value, so the key still exists and kind
                // 15's nullable cast gives null back.
                bundle.putSerializable(Caption.KEY_ALIGNMENT, instance.alignment)
                bundle.putSerializable(Caption.KEY_MULTILINE_ALIGNMENT, instance.multilineAlignment)
                bundle.putFloat(Caption.KEY_LINE, instance.line)
                bundle.putInt(Caption.KEY_LINE_TYPE, instance.lineType)
                bundle.putInt(Caption.KEY_LINE_ANCHOR, instance.lineAnchor)
                bundle.putFloat(Caption.KEY_POSITION, instance.position)
                bundle.putInt(Caption.KEY_POSITION_ANCHOR, instance.positionAnchor)
                bundle.putInt(Caption.KEY_TEXT_SIZE_TYPE, instance.textSizeType)
                bundle.putFloat(Caption.KEY_TEXT_SIZE, instance.textSize)
                bundle.putFloat(Caption.KEY_SIZE, instance.size)
                bundle.putFloat(Caption.KEY_BITMAP_HEIGHT, instance.bitmapHeight)
                bundle.putBoolean(Caption.KEY_WINDOW_COLOR_SET, instance.windowColorSet)
                bundle.putInt(Caption.KEY_WINDOW_COLOR, instance.windowColor)
                bundle.putInt(Caption.KEY_VERTICAL_TYPE, instance.verticalType)
                bundle.putFloat(Caption.KEY_SHEAR, instance.shear)

                // The bitmap is stored only as PNG bytes under KEY_BITMAP_BYTES, never under
                // KEY_BITMAP, so kind 15 restores it through its decode fallback.
                image?.let {
                    val byteStream = ByteArrayOutputStream()
                    Checks.verify(it.compress(Bitmap.CompressFormat.PNG, 0, byteStream))
                    bundle.putByteArray(Caption.KEY_BITMAP_BYTES, byteStream.toByteArray())
                }
                return bundle
            }
            // Returns the cue's timeUs unchanged except that exactly -9223372036854775807 maps to
            // 0. For example, 5000 stays 5000.
            17 -> return (p0 as CueEntry).timeUs.let { if (it == -9223372036854775807L) 0L else it }

            // Joins the name and value with a colon and a space, so name title and value Intro
            // give "title: Intro".
            19 -> {
                val metadata = p0 as MetadataEntry
                return metadata.name + ": " + metadata.value

            }
            21 -> return CheckedFunctionUtils.c(p0)


        }
        
        
        // Reached by every kind not handled above, including 24 from the secondary constructor.
        // The argument must then be a SessionEvent, or the cast throws.
        val sessionDetails = p0 as SessionEvent
        val serialized = SessionEvents.ENCODER.encode(sessionDetails)
        Log.d(
            "FirebaseSessions",
            "Session Event Type: " +
                    EventType.SESSION_START.name
        )
        // The encoded string becomes the result bytes through Encodings.DEFAULT.
        val bytes = serialized.toByteArray(Encodings.DEFAULT)
        return bytes
    }

    /**
     * Kinds 9, 10 and 11 return the get() result of three different ExecutorsRegistrar fields,
     * cast to ScheduledExecutorService so a wrong type fails here. Kind 12 returns
     * SharedExecutor.INSTANCE. Kinds 26 and 27 pass the container to FirebaseSessionsRegistrar,
     * and any other kind passes it to FirebaseInstallationsRegistrar.
     */
    override fun create(p0: DependencyContainer?): Any? {
        when (kind) {
            9 -> return ExecutorsRegistrar.a.get() as ScheduledExecutorService
            10 -> return ExecutorsRegistrar.c.get() as ScheduledExecutorService
            11 -> return ExecutorsRegistrar.b.get() as ScheduledExecutorService
            12 -> {
                ExecutorsRegistrar.a
                return SharedExecutor.INSTANCE
            }
            26 -> return FirebaseSessionsRegistrar.b(p0)
            27 -> return FirebaseSessionsRegistrar.a(p0)
            else -> return FirebaseInstallationsRegistrar.a(p0)
        }
    }

    override fun invoke(p0: Any?) {
        p0 as AnimationTask
    }

    /**
     * Logs the error message, or "none" when the error or its message is null.
     */
    override fun onConsentFormDismissed(p0: ConsentManagerError?) {
        Log.e("ConsentManager", p0?.message ?: "none")
    }

    /**
     * Here the message is asserted non-null with !!, so a null message throws instead of being
     * logged.
     */
    override fun onConsentFormLoadFailure(p0: ConsentManagerError) {
        Log.e("ConsentManager", p0.message!!)
    }

    /**
     * Logs the exception with its stack trace under a fixed tag, and does nothing else.
     */
    override fun onFailure(p0: Exception) {
        Log.e("FirebaseCrashlytics", "Error fetching settings.", p0)
    }

    override fun release() {}

    /**
     * The argument is only cast. The returned task is already completed with a null result, so
     * anything chained after it continues at once.
     */
    override fun then(p0: Any?): Task<Any?> {
        p0 as FetchResult?
        return Tasks.forResult<Any?>(null) as Task<Any?>
    }

    /**
     * Returns whatever ApplyInsetUseCase.a produces, unchanged and for every kind.
     */
    override fun onApplyWindowInsets(p0: View, p1: WindowInsetsCompat): WindowInsetsCompat {
        return ApplyInsetUseCase.a(p0, p1)
    }

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * Throws the listed reflection exceptions when a class or method cannot be found. Kind 22
     * returns null when the FLAC library reports it is unavailable. Every other kind returns the
     * MIDI extractor's no-argument constructor with no availability check.
     */
    fun getExtractorConstructor(): Constructor<*>? {
        when (kind){
            // isAvailable is static, hence invoke(null). Its result is compared to true, so a
            // false or null result falls through to return null.
            22 ->
                if (Class.forName("io.bidmachine.media3.decoder.flac.FlacLibrary")
                    .getMethod("isAvailable")
                    .invoke(null) == true
                ) {
                    // asSubclass throws ClassCastException if the class does not extend
                    // MediaExtractor, before any constructor is looked up. The FLAC constructor
                    // takes a single int.
                    return Class.forName("io.bidmachine.media3.decoder.flac.FlacExtractor")
                        .asSubclass(MediaExtractor::class.java)
                        .getConstructor(Int::class.javaPrimitiveType)
                }
            else -> return Class.forName("io.bidmachine.media3.decoder.midi.MidiExtractor")
                .asSubclass(MediaExtractor::class.java)
                .getConstructor()
        }
        return null
    }

}
