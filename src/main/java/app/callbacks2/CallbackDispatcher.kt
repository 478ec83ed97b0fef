/*
 * Provides a two-argument callback whose behavior is chosen by kind. The values first and second
 * are fixed when it is built, and arg0 and arg1 arrive on each call. Kind 0 draws text inside a
 * rectangle. Kind 1 returns the result of F0.a. Kind 2 writes into an array at a moving index.
 * Kinds 3 to 6 turn ad-creation results into follow-up calls or load failures. Any other kind
 * posts work to a View. Each branch casts its arguments to fixed types, so a caller that pairs a
 * kind with the wrong types gets a ClassCastException.
 */
package app.callbacks2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import com.appodeal.ads.F0
import com.appodeal.ads.h6_2
import com.appodeal.ads.u_2
import com.moloco.sdk.publisher.Banner
import com.moloco.sdk.publisher.InterstitialAd
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.RewardedInterstitialAd
import com.my.tracker.obfuscated.b4_2
import com.calnebex.zenrotro.activities.FloatPackActivity
import executor.TextMetrics
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.c0_2
import org.bidon.sdk.adapter.AdEvent
import org.bidon.sdk.ads.banner.BannerFormat
import org.bidon.sdk.config.BidonError

class CallbackDispatcher(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : (Any?, Any?) -> Any? {
    override fun invoke(arg0: Any?, arg1: Any?): Any? {
        when (kind) {
            0 -> {
                val paint = first as Paint
                val text = second as String
                val canvas = arg0 as Canvas
                val rect = arg1 as RectF
                // The anchor x is picked to match the paint's alignment, so drawText lines the
                // text up against the same edge. For a rect spanning 10 to 110, RIGHT gives x =
                // 110 and the text ends there, while CENTER gives 60.
                val x = when (paint.textAlign) {
                    Paint.Align.LEFT -> rect.left
                    Paint.Align.RIGHT -> rect.right
                    else -> rect.centerX()
                }
                // The baseline is the rect's vertical center minus the offset that TextMetrics
                // computes from the paint.
                canvas.drawText(text, x, rect.centerY() - TextMetrics.verticalCenterOffset(paint), paint)
            }

            // This is the only kind that returns a value from the call. Every other kind falls
            // through to return Unit.
            1 -> return F0.a(
                first as u_2,
                second as h6_2,
                arg0 as Int,
                arg1 as Boolean
            )

            2 -> {
                @Suppress("UNCHECKED_CAST")
                val array = first as Array<CoroutineContext>
                val n = second as c0_2
                arg0 as Unit
                val element = arg1 as ns.f_2
                // The post-increment writes at the current index and then advances the shared
                // counter, so successive calls fill consecutive slots. A call made after the last
                // slot is filled throws ArrayIndexOutOfBoundsException.
                array[n.a++] = element
            }

            3 -> {
                // Moloco's create result is turned into an (ad, error) pair for another
                // dispatcher. A success passes the ad with a null error, and a failure passes null
                // with an Exception. This is the same Banner and Throwable shape that kind 4
                // reads.
                val g = first as CallbackDispatcher
                val format = second as BannerFormat
                val ad = arg0 as Banner?
                val error = arg1 as MolocoAdError.AdCreateError?

                if (ad != null) {
                    g.invoke(ad, null)
                } else {
                    // When the Moloco error is null, both of its fields are written into the text
                    // as "null".
                    val msg =
                        "${format.name} wasn't created. Error: ${error?.description}, code: ${error?.errorCode}"
                    g.invoke(null, Exception(msg))
                }
            }

            4 -> {
                val self = first as org.bidon.moloco.impl.e_2
                val params = second as org.bidon.moloco.impl.b_2
                val ad = arg0 as Banner?
                val error = arg1 as Throwable?

                if (ad != null) {
                    // The ad is stored on self.c before load is started with params.e and self.d.
                    self.c = ad
                    ad.load(params.e, self.d)
                } else {
                    // A failed creation is reported as a LoadFailed event and nothing is thrown.
                    // The message uses the Throwable's message, or fixed text when there is none.
                    val bidonError = BidonError.Unspecified(
                        org.bidon.moloco.c_2.a,
                        message = error?.message ?: "Created banner is null."
                    )
                    self.emitEvent(AdEvent.LoadFailed(bidonError))
                }
            }

            5 -> {
                // This branch works the same way as kind 4 for interstitials, but it loads with
                // params.d and takes its fallback message from the error's description.
                val self = first as org.bidon.moloco.impl.i
                val params = second as org.bidon.moloco.impl.f_2
                val ad = arg0 as InterstitialAd?
                val error = arg1 as MolocoAdError.AdCreateError?
                if (ad != null) {
                    self.c = ad
                    ad.load(params.d, self.d)
                } else {
                    val bidonError = BidonError.Unspecified(
                        org.bidon.moloco.c_2.a,
                        message = error?.description ?: "Created interstitial is null."
                    )
                    self.emitEvent(AdEvent.LoadFailed(bidonError))
                }
            }

            6 -> {
                // The rewarded variant of kind 5, with the same field use and the same fallback
                // rule.
                val self = first as org.bidon.moloco.impl.l_2
                val params = second as org.bidon.moloco.impl.f_2
                val ad = arg0 as RewardedInterstitialAd?
                val error = arg1 as MolocoAdError.AdCreateError?
                if (ad != null) {
                    self.c = ad
                    ad.load(params.d, self.d)
                } else {
                    val bidonError = BidonError.Unspecified(
                        org.bidon.moloco.c_2.a,
                        message = error?.description ?: "Created rewarded is null."
                    )
                    self.emitEvent(AdEvent.LoadFailed(bidonError))
                }
            }

            else -> (first as View).post(
                b4_2(
                    second as FloatPackActivity.LoadingFragment,
                    arg0 as Long,
                    arg1 as Long,
                    1
                )
            )
        }
        // Every kind except 1 reaches this line, including the default branch. That branch posts a
        // b4_2 built from the fragment and the two Long arguments onto the View's message queue.
        return Unit
    }
}
