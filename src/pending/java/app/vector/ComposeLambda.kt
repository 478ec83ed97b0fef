/*
 * Packs several unrelated two-argument callbacks into one Function2 class, picked by `kind` and
 * fed by the untyped `owner` and `extra` captures. Most kinds take a Composer and an int of change
 * flags, then hand the captures to a composable renderer. Kinds 3, 5 and 6 take two Offsets from a
 * tap and run a click path. Kind 8 takes a modifier node and an element and splices that element
 * into a doubly linked node chain. Each branch casts `owner` and `extra` to the types it expects,
 * so the constructor that built an instance must agree with its kind.
 */
package app.vector

import android.content.res.Resources
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import button.AdButton
import collection.ElementList
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.n1_2
import composable.ComposableLambda
import content.ScopeContent
import coroutines.Launcher
import geometry.Offset
import kotlin.jvm.internal.Lambda
import layout.Insets
import modifier.ModifierElement
import modifier.ModifierHolder
import node.ModifierEntry
import node.ModifierNode
import node.NodeOwner
import popup.PopupWindowUtil
import provider.Providers
import runtime.Composer
import runtime.LocalValue
import scope.Scope
import style.Style
import tags.DrawTag
import tags.LayoutTag
import units.Sizes
import units.UnitValue
import util.CommonUtils

/**
 * Kinds 0 to 10 each have their own branch, and any other value falls to the last one. If `owner`
 * or `extra` has the wrong type for the kind, the call fails at the branch's first cast.
 */
class ComposeLambda(val kind: Int, val owner: Any?, val extra: Any?) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Takes kind as the last argument, and `dummy` is not stored.
     */
    constructor(owner: Any?, extra: Any?, dummy: Int, kind: Int) : this(kind, owner, extra)

    /**
     * Fixes kind 10: `owner` must be a ModifierHolder and `extra` a one-argument function.
     */
    constructor(owner: ModifierHolder, extra: Function1<*, *>, dummy: Int) : this(10, owner, extra)

    /**
     * Fixes kind 7 and swaps its arguments, storing the ComposableLambda in `owner` and the Style
     * in `extra`, which is how branch 7 casts them back.
     */
    constructor(owner: Style, g: ComposableLambda, dummy: Int) : this(7, g, owner)

    /**
     * Composable kinds read `param1` as the Composer and `param2` as flags, click kinds read two
     * Offsets, and kind 8 reads a node and an element. Only kinds 2 and 8 return something other
     * than Unit.
     */
    override operator fun invoke(param1: Any?, param2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = param1 as Composer
                val changed = (param2 as Number).toInt()
                val painter = extra as VectorPainter
                // The painter's state supplies the viewport width and height handed to the content
                // lambda.
                val state = painter.h

                // Content is skipped only when the flags masked with 0xB equal 2 and the composer
                // can skip. For example, flags 2 while skipping skip the content, while flags 3
                // give 3 and run it.
                if (changed and 0xB != 0x2 || !composer.isSkipping()) {
                    (owner as ComposableLambda).invoke(
                        state.viewportWidth,
                        state.viewportHeight,
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }
            1 -> {
                val composer = param1 as Composer
                val changed = (param2 as Number).toInt()

                // Kind 0's skip rule, written with the branches the other way round.
                if (changed and 0xB == 0x2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    com.facebook.appevents.m_2.d(
                        owner as ParamsBundle,
                        extra as Map<String, Any>,
                        composer,
                        64,
                        0
                    )
                }

                return Unit
            }
            2 -> {
                val composer = param1 as Composer

                (param2 as Number).toInt()
                // This group is closed by `endGroup` at the end of the branch, so everything
                // composed in between belongs to it.
                composer.startReplaceableGroup(113929444)

                val config = (owner as com.moloco.sdk.internal.ortb.model.l0_2)
                // `config.c` is passed as both width and height, so the button is square.
                val buttonSize = AdButton.size(config.c, config.c)
                val colorOrBrush = com.moloco.sdk.internal.l_2.c(config.d, config.e)

                val inset = config.b
                // The same inset `b` is used on all four sides.
                val padding = Insets(inset, inset, inset, inset)
                // `config.c` is turned into a packed unit value here. An unspecified unit is
                // rejected because it has no number to halve when the shape is built below.
                val adChoiceButtonSize = PopupWindowUtil.unitOf(config.c)
                if (PopupWindowUtil.isUnspecified(adChoiceButtonSize)) {
                    throw IllegalArgumentException("Cannot perform operation for Unspecified type.")
                }

                // half of the unit value, keeping its type bits
                val shape = PopupWindowUtil.pack(adChoiceButtonSize and 0xFF00000000L, UnitValue.valueOf(adChoiceButtonSize) / 2)
                // The shadow brush is built from this scaled size with factor 0.4, not from the
                // full button size.
                val scaledSize = Sizes.scale(buttonSize, 0.4f)

                // When `config.g` is null, the `l_2.b` field is used in place of its value.
                val shadowBrush = com.moloco.sdk.internal.l_2.b(scaledSize, config.g?.value ?: com.moloco.sdk.internal.l_2.b, composer)
                val content = AdButton.content(
                    colorOrBrush,
                    padding,
                    config.f,
                    buttonSize,
                    shape,
                    shadowBrush,
                    extra as com.moloco.sdk.internal.ortb.model.o_2,
                    composer,
                    0x40
                )
                composer.endGroup(false)

                // The content built inside the group is what this branch returns to its caller.
                val result = content
                return result
            }
            3 -> {
                val offset = (param1 as Offset).packedValue
                val _offset = (param2 as Offset).packedValue

                // `shared` is updated on every tap, whether or not a handler was supplied.
                val shared = owner as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.g_2

                val x = com.facebook.appevents.m_2.e(Offset(offset).x.toInt())
                val y = com.facebook.appevents.m_2.e(Offset(offset).y.toInt())
                // The tap position is stored before the handler check, so `shared.h` is set even
                // when a supplied handler takes over.
                shared.h = com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g_2(x, y)

                // a supplied click handler replaces the default click handling
                val override = extra as (() -> Unit)?
                val result = if (override != null) {
                    override.invoke()
                } else {
                    val clickX = com.facebook.appevents.m_2.e(Offset(offset).x.toInt())
                    val clickY = com.facebook.appevents.m_2.e(Offset(offset).y.toInt())
                    val click = com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g_2(clickX, clickY)

                    // Without `shared.a.d`, the tap does nothing beyond recording its position.
                    val vastData = shared.a.d

                    if (vastData != null) {
                        // Order here: the click goes to `shared.i.i`, then the data to
                        // `shared.d.a`, then `shared.a` is called with `a_2.a`.
                        shared.i.i(click)
                        shared.d.a(vastData)
                        shared.a(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.a_2.a)

                        Unit
                    }
                }

                // Returns Unit whatever the handler produced.
                return Unit
            }
            4 -> {
                val composer = param1 as Composer
                (param2 as Number).toInt()

                val renderer = owner as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.r_2
                val holder = extra as ModifierHolder
                CommonUtils.renderVastContent(renderer, holder, composer, 1)
                return Unit
            }
            5 -> {
                val offset = (param1 as Offset).packedValue
                val _offset = (param2 as Offset).packedValue

                // Here the optional handler sits in `owner` and the target in `extra`, the reverse
                // of kind 3.
                val override = owner as (() -> Unit)?
                val result = if (override != null) {
                    override.invoke()
                } else {
                    val linear = extra as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.b_2
                    // Pixel coordinates are truncated to Int and divided by the system display
                    // density, giving density-independent units. For example, x = 301.7 px at
                    // density 2.0 becomes 301 / 2.0 = 150.5.
                    val x = Offset(offset).x.toInt() / Resources.getSystem().displayMetrics.density
                    val y = Offset(offset).y.toInt() / Resources.getSystem().displayMetrics.density
                    val click = com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g_2(
                        x,
                        y
                    )

                    // With no `linear.a.d`, a tap without a handler does nothing.
                    val vast_ = linear.a.d

                    if (vast_ != null) {
                        val tracker_ = linear.e
                        // pending tracking urls are sent once, then cleared
                        (tracker_.b as List<String>?)?.let { urls ->
                            val container = tracker_.f as n1_2
                            val eventInfo = tracker_.a as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.i
                            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.x_2.h(
                                container,
                                urls,
                                (tracker_.e as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.o_2).b(),
                                eventInfo,
                                click
                            )
                            tracker_.b = null
                        }

                        // Runs after the tracking step even when no URLs were pending. The same
                        // data goes to `linear.b.a`, then work is launched on `linear.c` with an
                        // `s_2` built for ClickThrough.
                        linear.b.a(vast_)

                        Launcher.launch(
                            linear.c,
                            null,
                            null,
                            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.s_2(
                                linear,
                                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.a_2.ClickThrough,
                                null,
                                19
                            ),
                            3
                        )
                    }
                }
                return Unit
            }
            6 -> {
                val offset = (param1 as Offset).packedValue
                val _offset = (param2 as Offset).packedValue

                val override = owner as (() -> Unit)?
                val result = if (override != null) {
                    override.invoke()
                } else {
                    val linear = extra as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.f_2
                    // Uses the same pixel-to-density conversion as kind 5.
                    val x = Offset(offset).x.toInt() / Resources.getSystem().displayMetrics.density
                    val y = Offset(offset).y.toInt() / Resources.getSystem().displayMetrics.density
                    val click = com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g_2(
                        x,
                        y
                    )

                    // Hands all handling to `linear.b` with `true` and the converted point, with
                    // no data check as in kinds 3 and 5.
                    linear.b(true, click)
                }

                return Unit
            }
            7 -> {
                val composer = param1 as Composer
                (param2 as Number).toInt()

                // Reads `extra` and `owner` with the swapped meaning set by the kind-7
                // constructor.
                Providers.provide(
                    extra as Style,
                    owner as ComposableLambda,
                    composer,
                    49
                )

                return Unit
            }
            8 -> {
                // A var, because a DrawTag element moves the current node forward.
                var param1 = param1 as ModifierNode
                val param2 = param2 as ModifierElement

                val owner = owner as NodeOwner

                // The LayoutTag and DrawTag checks are independent. An element that is both first
                // attaches its entry to the incoming node, then inserts a new node.
                if (param2 is LayoutTag) {
                    val tag = param2
                    val entries = extra as ElementList<ModifierEntry>
                    // -1 marks that no entry with this tag was found.
                    var index = -1
                    for (position in 0 until entries.size) {
                        // Tags match by identity only, so an equal but distinct tag object counts
                        // as new.
                        if (entries.content[position].tag === tag) {
                            index = position
                            break
                        }
                    }

                    // reuse the entry already made for this tag, or create one
                    val entry =
                        if (index < 0) ModifierEntry(param1, tag) else entries.removeAt(index).also { it.node = param1 }
                    param1.entries.add(entry)
                }

                if (param2 is DrawTag) {
                    val tag = param2
                    // Searches only the nodes after `param1`, never `param1` itself or anything
                    // before it.
                    val found = generateSequence(param1.next) { it.next }.firstOrNull { it.tag === tag }

                    // a reused node is unlinked from its old position first
                    val node: ModifierNode = found?.apply {
                        val prev = this.prev
                        prev?.next = this.next
                        this.next?.prev = prev
                    } ?: ModifierNode(owner, tag)
                    // Inserts after `param1`. For example, with chain A→B→C and a tag matching C,
                    // C is unlinked, then placed to give A→C→B, and C is returned.
                    node.next = param1.next

                    param1.next?.prev = node
                    param1.next = node
                    node.prev = param1

                    param1 = node
                }

                // Returns the node the next element should attach after: the inserted node for a
                // DrawTag, otherwise the incoming one.
                return param1
            }
            9 -> {
                val composer = param1 as Composer
                (param2 as Number).toInt()

                // Passes the view and the content function on with flag value 9.
                AndroidCompositionLocals_androidKt.a(
                    owner as AndroidComposeView,
                    extra as Function2<Any?, Any?, Any?>,
                    composer,
                    9
                )

                return Unit
            }
            10 -> {
                val composer = param1 as Composer
                (param2 as Number).toInt()

                // Passes the holder and function built by the kind-10 constructor on with flag
                // value 7.
                io.sentry.config.a_2.a(owner as ModifierHolder, extra as Function1<Any?, Any?>, composer, 7)

                return Unit
            }
            else -> {
                val composer = param1 as Composer
                (param2 as Number).toInt()

                // Every kind not listed above, including negatives, renders through here.
                ScopeContent.render(
                    owner as Scope,
                    extra as LocalValue,
                    composer,
                    49
                )

                return Unit
            }
        }
    }

}
