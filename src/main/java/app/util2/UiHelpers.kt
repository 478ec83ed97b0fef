/*
 * Collects Android UI, I/O, focus and coroutine helpers as static members of an abstract callback
 * class, so both Kotlin and Java callers can reach them without an instance. The I/O helpers read
 * a URL or a Reader fully into memory, and the view helpers theme clickable rows and fill empty
 * native-ad views for layout previews. The focus helpers walk FocusNode trees by their focus state
 * ordinal. The coroutine helpers wrap continuations according to whether their context is
 * DispatcherDefault.INSTANCE. The only shared mutable state is the companion's cached
 * AudioManager, which getAudioManager reads and writes under the companion lock.
 */
package app.util2

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.Log
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import ads.model.LayoutStyle
import app.actions.BadgeClickAction
import app.bridge.LoadState
import app.bridge.SharedHelper
import app.channel.ProducerChannel
import app.channel.ProducerHandle
import app.context.DispatcherDefault
import app.coordinates.CoordinateUtils
import app.executor.Executor
import app.extras.Extras
import app.focus.FocusNode
import app.geometry.Bounds
import app.graphics.ColorValues
import app.handler.HandlerApi28
import app.icons.IconViews
import app.intrinsic.ContextContinuation
import app.intrinsic.ContextCoroutine
import app.intrinsic.EmptyContextContinuation
import app.intrinsic.EmptyContextCoroutine
import app.job.CancellableContinuation
import app.job.JobElement
import app.lambda.Continuation2
import app.lambda.SuspendContinuation
import app.layout.NodeWrapper
import app.modifier.ModifierHolder
import app.result.FailureResult
import app.runtime.Composer
import app.runtime.Composers
import app.sequence.ItemSequence
import app.sequence.OnceSequence
import app.sequence.ReaderSource
import app.sizing.SizeModifier
import app.task.ContextTask
import app.theme.RowColors
import app.vector.ElementList
import com.appodeal.ads.nativead.NativeAdView
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.calnebex.zenrotro.R
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n0_2
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.Reader
import java.io.StringWriter
import java.lang.reflect.InvocationTargetException
import java.net.URL
import kotlin.coroutines.Continuation
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Subclasses receive load progress through onUpdate and errors through onFailure; every other
 * member lives in the companion and needs no instance.
 */
abstract class UiHelpers {
    abstract fun onUpdate(state: LoadState)

    abstract fun onFailure(throwable: Throwable)

    companion object {
        // Cache for getAudioManager; @JvmField makes it a plain static field, so Java code can
        // read or overwrite it without going through the synchronized getter.
        @JvmField
        var audioManager: AudioManager? = null

        @JvmField
        var placeholder: String = ""

        // Opens the stream through the Firebase Performance wrapper so the request is measured;
        // `use` closes the stream even if reading throws, and the whole body is buffered in
        // memory.
        @JvmStatic
        fun readUrlBytes(url: URL): ByteArray =
            FirebasePerfUrlConnection.openStream(url).use { it.readBytes() }

        // Copies chunks of up to DEFAULT_BUFFER_SIZE chars until read returns a negative count at
        // end of stream; a read of 0 chars just loops again, and the reader is left open for the
        // caller to close.
        @Throws(IOException::class)
        @JvmStatic
        fun readText(reader: Reader): String {
            val writer = StringWriter()
            val buffer = CharArray(DEFAULT_BUFFER_SIZE)
            var charsRead = reader.read(buffer)
            while (charsRead >= 0) {
                writer.write(buffer, 0, charsRead)
                charsRead = reader.read(buffer)
            }
            return writer.toString()
        }

        // Gives a clickable, long-clickable or focusable TextView a rounded ripple background in
        // the accent colour, then sets text and compound-drawable tints that switch between
        // enabled and disabled colours; non-interactive views get only the tints.
        @JvmStatic
        fun applyRowTheme(host: TextView, rowColors: RowColors) {
            if (host.isClickable || host.isLongClickable || host.isFocusable) {
                val context = host.context
                val accentColor = rowColors.accentColor(host.context)
                val baseColor = context.getColor(android.R.color.transparent)
                // With a zero base colour the ripple uses a rounded mask and no content, so only
                // the pressed or focused ripple draws; otherwise rounded content filled with the
                // base colour in every listed state serves as the background and its shape bounds
                // the ripple.
                var content: GradientDrawable? = null
                val mask: GradientDrawable?
                if (baseColor == 0) {
                    mask = GradientDrawable()
                    mask.setColor(accentColor)
                    mask.shape = GradientDrawable.RECTANGLE
                    mask.cornerRadius = context.resources.getDimension(R.dimen.ui_corner_radius)
                } else {
                    content = GradientDrawable()
                    content.shape = GradientDrawable.RECTANGLE
                    content.cornerRadius = context.resources.getDimension(R.dimen.ui_corner_radius)
                    content.setColor(
                        ColorStateList(
                            arrayOf(
                                intArrayOf(android.R.attr.state_activated),
                                intArrayOf(android.R.attr.state_enabled),
                                intArrayOf(-android.R.attr.state_enabled),
                            ),
                            intArrayOf(baseColor, baseColor, baseColor),
                        )
                    )
                    mask = null
                }

                // The accent colour shows while the view is pressed, focused or activated.
                val rippleColors =
                    ColorStateList(
                        arrayOf(
                            intArrayOf(android.R.attr.state_pressed),
                            intArrayOf(android.R.attr.state_focused),
                            intArrayOf(android.R.attr.state_activated),
                        ),
                        intArrayOf(accentColor, accentColor, accentColor),
                    )
                host.background = RippleDrawable(rippleColors, content, mask)
            }

            val enabledColor = rowColors.textColor(host.context)
            val accentColor = rowColors.accentColor(host.context)
            val disabledBase = host.context.getColor(2131099845)
            // The ratio is fixed at 0.5 after clamping, so base and accent weigh equally: a base
            // blue of 0x20 and an accent blue of 0xE0 give 16 + 112 = 128.
            val ratio = 0.5f.coerceIn(0.0f, 1.0f)
            val inverse = 1 - ratio
            // Disabled colour: per-channel blend of the base colour and the accent colour, fully opaque
            val blue = ((disabledBase and 0xff) * ratio + (accentColor and 0xff) * inverse).toInt()
            val red = ((disabledBase shr 16 and 0xff) * ratio + (accentColor shr 16 and 0xff) * inverse).toInt()
            val green = ((disabledBase shr 8 and 0xff) * ratio + (accentColor shr 8 and 0xff) * inverse).toInt()
            // The alpha of both inputs is ignored, so the disabled colour is always opaque.
            val disabledColor = blue or (0xff000000.toInt() or (red shl 16) or (green shl 8))

            val textColor =
                ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_enabled),
                        intArrayOf(-android.R.attr.state_enabled),
                    ),
                    intArrayOf(enabledColor, disabledColor),
                )
            host.setTextColor(textColor)
            // Drawables beside the text follow the same enabled and disabled colours as the text.
            host.setCompoundDrawableTintList(textColor)
        }

        // Any value that is not a FailureResult, null included, passes through without effect.
        fun throwIfFailure(result: Any?) {
            if (result is FailureResult) throw result.exception
        }

        // Invokes a suspend lambda with a receiver, handing it a wrapper around the caller's
        // completion instead of the raw continuation; the lambda's return value is passed back
        // unchanged.
        @Suppress("UNCHECKED_CAST")
        fun invokeSuspendBlock(block: Function2<*, *, *>, receiver: Any?, completion: Continuation<*>): Any? {
            val context = completion.context
            // The default context gets the lighter EmptyContextContinuation, and any other context
            // is carried by ContextContinuation.
            val wrapped: Continuation2 =
                if (context === DispatcherDefault.INSTANCE) EmptyContextContinuation(completion) else ContextContinuation(completion, context)
            return (block as Function2<Any?, Any?, Any?>).invoke(receiver, wrapped)
        }

        fun com.moloco.sdk.acm.e_2.describePair(): String = "${this.a}:${this.b}"

        fun newRepositoryLoader(context: Context, repository: n0_2<*>, j: LayoutStyle): SharedHelper<String?> = SharedHelper(context, repository, j)

        // Runs only inside the layout editor; in a running app it returns at once and leaves the
        // views untouched.
        fun fillPreviewPlaceholders(nativeAdView: NativeAdView) {
            if (!nativeAdView.isInEditMode) return

            // Title, call-to-action and description receive demo text only when empty, so text set
            // in XML stays.
            nativeAdView.titleView?.let { (it as? TextView)?.let { label -> if (label.text.isNullOrEmpty()) label.text = "Appodeal" } }
            nativeAdView.callToActionView?.let { (it as? Button)?.let { button -> if (button.text.isNullOrEmpty()) button.text = "open" } }
            nativeAdView.descriptionView?.let { (it as? TextView)?.let { label -> if (label.text.isNullOrEmpty()) label.text = "This is Appodeal demo ad." } }
            // A step of 0.1 with a rating of 5 shows all stars filled.
            nativeAdView.ratingView?.let { (it as? RatingBar)?.apply { stepSize = 0.1f; rating = 5f } }
            nativeAdView.iconView?.setBackgroundResource(R.drawable.demo_icon)
            nativeAdView.mediaView?.setBackgroundResource(R.drawable.demo_media)
            nativeAdView.adAttributionView?.let {
                if (it.text.isNullOrEmpty()) it.text = "Ad"
                if (it.background == null) it.setBackgroundColor(Color.RED)
            }
            // Each call adds one more ImageView to the ad-choice container, so two calls show two
            // badges.
            nativeAdView.adChoiceView?.let {
                val imageView = ImageView(nativeAdView.context).apply {
                    setBackgroundResource(R.drawable.adbadge_icon)
                }
                it.addView(imageView)
            }
        }

        // Composable ad badge: a 12-unit info icon labelled "Ad Badge" whose click action wraps
        // onClick, with group keys and changed flags in the runtime's generated form.
        @Suppress("UNCHECKED_CAST")
        fun AdBadge(modifier: ModifierHolder, onClick: Function1<*, *>, composer: Composer, changed: Int) {
            composer.startRestartGroup(1037954372)
            // Builds the dirty bit set from the caller's changed flags and per-argument change
            // checks, one bit pair per argument.
            var dirty = (if (composer.changed(modifier)) 4 else 2) or changed or
                (if (composer.changed("https://cdn-f.adsmoloco.com/moloco-cdn/privacy.html")) 32 else 16)
            // The onClick bits are checked only when the caller left that slot of changed at zero.
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.changed(onClick)) 256 else 128)
            }
            // Nothing changed since the last composition: keep the previous content
            if ((dirty and 0x2db) == 146 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // The remember pattern: the stored value is rebuilt only when its input changed or
                // the slot still holds the EMPTY sentinel, so recompositions reuse one semantics
                // block.
                composer.startReplaceableGroup(1157296644)
                val descriptionChanged = composer.changed("Ad Badge")
                var semantics = composer.rememberedValue()
                val empty = Composers.EMPTY
                if (descriptionChanged || semantics === empty) {
                    semantics = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.g_2(1, 1)
                    composer.updateRememberedValue(semantics)
                }
                composer.endGroup(false)
                val described = io.sentry.config.a_2.u(modifier, false, semantics as Function1<Any?, Unit>)
                val size = 12f
                val sized = described.then(SizeModifier(size, size, size, size, false))
                // The click action is rebuilt when either the privacy URL or onClick changes, so a
                // new onClick lambda is never dropped for a stale one.
                composer.startReplaceableGroup(511388516)
                val onClickChanged = composer.changed(onClick)
                val inputsChanged = composer.changed("https://cdn-f.adsmoloco.com/moloco-cdn/privacy.html") or onClickChanged
                var clickAction = composer.rememberedValue()
                if (inputsChanged || clickAction === empty) {
                    clickAction = BadgeClickAction(onClick)
                    composer.updateRememberedValue(clickAction)
                }
                composer.endGroup(false)
                // The remembered action becomes the click handler of the sized, described
                // modifier.
                val clickable = Extras.clickable(sized, null, clickAction as Function0<Unit>, 7)
                IconViews.icon(
                    com.facebook.appevents.j_2.J(R.drawable.info_badge, composer),
                    "Ad Badge",
                    clickable,
                    ColorValues.defaultTint,
                    composer,
                    3128,
                )
            }
            // A null scope means the runtime needs no restart block for this call, so nothing more
            // is done.
            val scope = composer.endRestartGroup() ?: return
            scope.block = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.b_2(modifier, onClick, changed)
        }

        fun isValidArgb(value: Int): Boolean {
            val a = Color.alpha(value)
            if (a !in 0..255) return false
            val r = Color.red(value)
            if (r !in 0..255) return false
            val g = Color.green(value)
            if (g !in 0..255) return false
            val b = Color.blue(value)
            if (b !in 0..255) return false
            return true
        }

        // If no direct child is focused, returns the children list itself and not a copy.
        // Otherwise each focused child is replaced, in order, by the recursive result for that
        // child, while unfocused children are kept; with children [A, B(focused), C] and B's
        // children [D, E], the result is [A, D, E, C].
        fun filterMatchingNodes(node: FocusNode): ElementList<FocusNode> {
            val children = node.children
            val count = children.size
            // The scan stops at the first focused child; the walk below then rebuilds the list
            // from the first child.
            for (i in 0 until count) if ((children.content[i] as FocusNode).focusState.isFocused()) {
                val result = ElementList(arrayOfNulls<FocusNode>(16))
                val innerCount = children.size
                val array = children.content
                var k = 0
                while (k < innerCount) {
                    val child = array[k] as FocusNode
                    if (!child.focusState.isFocused()) result.add(child) else result.addAll(result.size, filterMatchingNodes(child))
                    k++
                }
                return result
            }
            return children
        }

        // Sets span over from..to after removing same-class spans that cover exactly that range
        // with SPAN_EXCLUSIVE_EXCLUSIVE flags; overlapping spans, or ones with other flags,
        // remain.
        fun replaceSpan(message: SpannableStringBuilder, span: Any, from: Int, to: Int) {
            for (oldSpan in message.getSpans(from, to, span.javaClass)) {
                if (message.getSpanStart(oldSpan) == from && message.getSpanEnd(oldSpan) == to && message.getSpanFlags(oldSpan) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) {
                    message.removeSpan(oldSpan)
                }
            }
            message.setSpan(span, from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Suspends a producer coroutine until its channel is closed or it is cancelled, then runs
        // block in every case, including cancellation and exceptions.
        suspend fun awaitChannelClose(scope: ProducerHandle, block: Function0<Unit>) {
            // Compares by identity: the Job in the current context has to be the producer object
            // itself.
            if (coroutineContext[JobElement.Key] !== scope) {
                throw IllegalStateException("awaitClose() can only be invoked from the producer context")
            }
            try {
                suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                    val cancellable = CancellableContinuation(1, continuation.interceptContinuation())
                    // Cancellability is set up before the close handler is registered and before
                    // getResult decides whether to suspend.
                    cancellable.initCancellability()
                    (scope as ProducerChannel).invokeOnClose(com.appodeal.advertising.g_2(cancellable, 1))
                    cancellable.getResult()
                }
            } finally {
                block.invoke()
            }
        }

        // Zero passes; the message embeds both the name and the rejected value.
        fun requireNonNegative(value: Long, name: String) {
            require(value >= 0) { "$name ($value) must be >= 0" }
        }

        // Both ends, 2 and 36, are accepted.
        fun checkRadix(radix: Int) {
            require(radix in 2..36) { "radix $radix was not in valid range ${2..36}" }
        }

        // Returns a Handler whose messages are asynchronous, so they are not held back by sync
        // barriers.
        fun createHandlerCompat(looper: Looper): Handler {
            // API 28 and above have public async handler creation, so reflection is needed only on
            // older releases.
            if (Build.VERSION.SDK_INT >= 28) return HandlerApi28.createAsync(looper)
            return try {
                Handler::class.java
                    .getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.java)
                    .newInstance(looper, null, true)
            } catch (e: IllegalAccessException) {
                // When the reflective constructor cannot be used, a plain Handler is returned,
                // which is not asynchronous.
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                Handler(looper)
            } catch (e2: InstantiationException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e2)
                Handler(looper)
            } catch (e3: NoSuchMethodException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e3)
                Handler(looper)
            } catch (e4: InvocationTargetException) {
                // A failure thrown inside the constructor is rethrown unwrapped; a checked cause
                // is wrapped in RuntimeException.
                val cause = e4.cause
                when (cause) {
                    is RuntimeException -> throw cause
                    is Error -> throw cause
                    else -> throw RuntimeException(cause)
                }
            }
        }

        // Creates a new coroutine from block with completion owner, choosing the wrapper by
        // candidate's context.
        fun createCoroutineFrom(owner: Continuation<Any?>, candidate: Continuation<Any?>, block: Function2<*, *, *>): Continuation<*> {
            // A block that is already a Continuation2 creates its own coroutine.
            if (block is Continuation2) return block.create(owner, candidate)
            val context = candidate.context
            if (context === DispatcherDefault.INSTANCE) return EmptyContextCoroutine(candidate, owner, block)
            return ContextCoroutine(candidate, context, block, owner)
        }

        fun Throwable.toFailure(): FailureResult = FailureResult(this)

        // Uses the application context, so any Context resolves to the same
        // filesDir/datastore/<name> path.
        fun Context.datastoreFile(name: String): File = File(applicationContext.filesDir, "datastore/$name")

        // Compares in upper case first; when the upper-case forms differ, their lower-case forms
        // are also compared. 'a' and 'A' are equal only with ignoreCase true.
        fun charsEqual(a: Char, b: Char, ignoreCase: Boolean): Boolean = if (a == b) true else if (!ignoreCase) false else Character.toUpperCase(a).let { upper -> val otherUpper = Character.toUpperCase(b); upper == otherUpper || Character.toLowerCase(upper) == Character.toLowerCase(otherUpper) }

        // Follows focusedChild from states with ordinal 1 or 4 until a node in state 0 or 2 is
        // reached; states 3 and 5 yield null.
        fun FocusNode.getOuterNode(): FocusNode? = when (focusState.ordinal) {
            0, 2 -> this
            1, 4 -> focusedChild?.getOuterNode()
            3, 5 -> null
            else -> throw androidx.fragment.app.h0_2()
        }

        // A node without a parent yields null; otherwise it returns itself in the state with
        // ordinal 1, and for every other state asks its parent.
        fun FocusNode.getInnerNode(): FocusNode? = parent?.let { when (focusState.ordinal) {
            1 -> this
            0, 2, 3, 4, 5 -> it.getInnerNode()
            else -> throw androidx.fragment.app.h0_2()
        } }

        // Measures the node's layout wrapper inside the coordinate root's bounding space; a node
        // with no wrapper gets Bounds.EMPTY.
        fun FocusNode.getNodeBounds(): Bounds = layoutWrapper?.let { (CoordinateUtils.findRoot(it) as NodeWrapper).localBoundingBoxOf(it, false) } ?: Bounds.EMPTY

        // Synchronized on the companion, so concurrent callers fetch and store the service one at
        // a time.
        @Synchronized fun Context.getAudioManager(): AudioManager {
            val appContext: Context? = applicationContext
            if (appContext != null) audioManager = null
            audioManager?.let { return it }
            // A thread with a looper other than the main one does not fetch the service itself.
            val looper = Looper.myLooper()
            if (looper != null && looper !== Looper.getMainLooper()) {
                // Fetch the service on a background executor and wait for it
                val latch = com.moloco.sdk.internal.a_2(4)
                Executor.background().execute(ContextTask(2, appContext, latch))
                latch.b()
                // The value comes from the shared field after the wait, so the non-null assertion
                // holds only if the background task stored a service there.
                return audioManager!!
            }
            // On the main thread or a thread without a looper the service is fetched directly and
            // cached.
            val systemService = appContext!!.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
            audioManager = systemService
            return systemService!!
        }

        // A ColorDrawable becomes a single-colour list; ColorStateListDrawable exists only from
        // API 29; other drawables, such as GradientDrawable, give null.
        fun Drawable.toColorStateList(): ColorStateList? = when (this) {
            is ColorDrawable -> ColorStateList.valueOf(color)
            else -> if (Build.VERSION.SDK_INT >= 29 && this is ColorStateListDrawable) colorStateList else null
        }

        // Falls back to the continuation itself when it is not a SuspendContinuation or when
        // interception returns null.
        fun Continuation<*>.interceptContinuation(): Continuation<*> {
            val intercepted = (this as? SuspendContinuation)?.intercepted()
            return intercepted ?: this
        }

        // True only when the wrapper and its layout node exist and the node is both attached and
        // placed; any missing link gives false.
        fun FocusNode.hasVisibleLayer(): Boolean = layoutWrapper?.layoutNode?.let { it.attached && it.isPlaced() } == true

        // Adds Unicode space characters to Java whitespace, so a no-break space, which
        // isWhitespace rejects, also counts as blank.
        fun Char.isBlankChar(): Boolean = Character.isWhitespace(this) || Character.isSpaceChar(this)

        fun BufferedReader.createLineReader(): ItemSequence = OnceSequence(ReaderSource(this, 5))
    }
}
