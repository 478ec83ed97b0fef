/*
 * One class stands in for many callback interfaces: target holds the object that each callback
 * works on, and kind picks the behaviour when one interface method serves several targets. Each
 * method casts target to the type it expects, so a d4_2 must only be called through the interface
 * that matches the target and kind it was built with. Most methods just forward their arguments to
 * the target or to a static helper. The larger ones check tracing spans, commit IME content, score
 * codecs, map timestamps, and read a weight file into a model before loading each handler's rules.
 */
package com.my.tracker.obfuscated

import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.core.view.WindowInsetsCompat
import callbacks.Callbacks
import callbacks.ResultCallback
import callbacks.ValueCallback
import codecs.CodecInfo
import codecs.CodecScorer
import codecs.CodecUtil
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnSuccessListener
import com.smaato.sdk.core.ub.AdMarkup
import com.smaato.sdk.core.ub.UbCache
import com.smaato.sdk.core.ub.UbId
import com.smaato.sdk.core.util.fi.Predicate
import com.smaato.sdk.video.fi.NonNullConsumer
import com.smaato.sdk.video.vast.buildlight.VastResult
import com.smaato.sdk.video.vast.model.Tracking
import com.smaato.sdk.video.vast.tracking.VastEventTracker
import com.calnebex.zenrotro.ext.SplashZenroTroActivity
import com.unity3d.ads.adplayer.AndroidWebViewContainer
import com.unity3d.services.core.webview.WebView
import com.vungle.ads.internal.platform.AndroidPlatform
import content.ContentInfoWrapper
import app.fensatix.FensaTixHelper
import download.FileDownloadCallback
import download.FileDownloadTask
import encoding.Encodings
import handlers.SuccessHandler
import inputcontent.ContentInfoImpl
import io.bidmachine.NetworkInitializationCallback
import io.bidmachine.protobuf.rendering.Rendering
import io.sentry.android.core.ActivityLifecycleIntegration
import io.sentry.j1_2
import io.sentry.m6_2
import io.sentry.p6_2
import io.sentry.r6_2
import io.sentry.y0_2
import io.sentry.y3_2
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.Date
import java.util.concurrent.BlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import messages.MessageSupplier
import ml.Model
import ml.ModelFiles
import ml.TaskHandler
import ml.Tensor
import nativeads.NativeAdObject
import net.pubnative.lite.sdk.db.OnDatabaseResetListener
import net.pubnative.lite.sdk.prefs.SessionImpressionPrefs
import org.json.JSONObject
import seek.StreamMetadata
import seek.TimestampConverter
import splash.ScreenCondition
import text.Strings
import util.Numbers
import viewcompat.ContentBuilder
import viewcompat.ContentBuilderCompat
import viewcompat.ViewCompatHelper
import viewcompat.WindowInsetsListener
import ads.webview.MraidAdView
import widget.ContentEditText

class d4_2(val target: Any, val kind: Int) : z2_2, SkuDetailsResponseListener, e0_2.c_2, Predicate<Any>,
   NonNullConsumer<Any>, WindowInsetsListener, OnSuccessListener<Any>, ResultCallback, ValueCallback,
   OnDatabaseResetListener, TimestampConverter, FileDownloadCallback, MessageSupplier, CodecScorer, ScreenCondition,
   AudienceNetworkAds.InitListener, r6_2, y3_2 {

   /**
    * The integration argument is not used: the hub becomes target and kind is set to 26, which is
    * the branch h() takes for it.
    */
   constructor(integration: ActivityLifecycleIntegration, hub: j1_2) : this(hub, 26)

   override fun a(first: Any?, second: Any?, third: Any?) {
      (target as l2_2).b(first as q2_2?, second as Boolean?, third as b3_2?)
   }

   /**
    * BlockingQueue.add throws if a bounded queue has no room, so results are never silently
    * dropped here.
    */
   override fun accept(result: Any) {
      (target as BlockingQueue<VastResult>).add(result as VastResult)
   }

   /**
    * Errors are ignored, so nothing reaches the queue for a failed result.
    */
   override fun onError(e: Throwable) {
   }

   override fun isStarted(): Boolean {
      return (target as SplashZenroTroActivity).isSplashShowing.get()
   }

   /**
    * First passes the span to the optional collector q. What follows then depends on whether
    * options.g is set.
    */
   override fun d(span: p6_2) {
      val tracer = target as m6_2
      val collector = tracer.q
      if (collector != null) {
         collector.c(span)
      }

      val status = tracer.f
      val options = tracer.r
      if (options.g != null) {
         // When options.f is set, the tracer stays open while any child span in c still has f
         // false and b null.
         if (options.f) {
            val iterator = tracer.c.listIterator()
            while (iterator.hasNext()) {
               val child = iterator.next() as p6_2
               if (!child.f && child.b == null) {
                  return
               }
            }
         }

         // Reached only when g is set and no child blocks, or f is off.
         tracer.d()
         return
      }

      // Without g, the tracer is only finished when status.a is set, using status.b.
      if (status.a) {
         tracer.f(status.b, null)
      }
   }

   fun onCommitContent(inputContentInfo: ContentInfoWrapper, flags: Int, opts: Bundle?): Boolean {
      val view = target as ContentEditText
      val sdk = Build.VERSION.SDK_INT
      var args: Bundle? = opts
      // Flag 1: the IME grants read permission on the content URI.
      if (sdk >= 25 && (flags and 1) != 0) {
         try {
            (inputContentInfo.info as ContentInfoImpl).requestPermission()
         } catch (e: Exception) {
            Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
            return false
         }

         val parcelable = (inputContentInfo.info as ContentInfoImpl).unwrap() as Parcelable?
         if (args == null) {
            args = Bundle()
         } else {
            // Copies opts so the caller's bundle is not changed when the extra is added.
            args = Bundle(args)
         }

         args.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
      }

      val info = inputContentInfo.info as ContentInfoImpl
      val clipData = ClipData(info.getDescription(), ClipData.Item(info.getContentUri()))
      // Source 2: content inserted by the input method.
      val builder: ContentBuilder
      // API 31 and above build the content through the platform wrapper, while older versions fill
      // the compat builder's fields by hand.
      if (sdk >= 31) {
         builder = ContentInfoWrapper(clipData, 2)
      } else {
         val compat = ContentBuilderCompat()
         builder = compat
         compat.clip = clipData
         compat.source = 2
      }

      builder.setLinkUri(info.getLinkUri())
      builder.setExtras(args)
      // A null return means the view consumed all of the content. Any remainder counts as not
      // committed.
      return ViewCompatHelper.performReceiveContent(view, builder.build()) == null
   }

   override fun execute(result: Any?) {
      when (kind) {
         10 -> {
            val view = target as MraidAdView
            // Kind 10 sends the message to the ad view's own callback. Every other kind goes
            // through Callbacks.dispatch with this object.
            val message = result as String?
            view.callback.onEvent(view, message)
         }
         else -> Callbacks.dispatch(this, result)
      }
   }

   override fun onShow(value: Any?) {
      val status = target as NativeAdObject
      // The shown value is not read: the loading dialog is dismissed in every case.
      val shown = value as Boolean?
      status.dismissLoadingDialog()
   }

   override fun get(): Any {
      return when (kind) {
         // The message names the enum constant. For example, kind 19 with constant X gives
         // "Unsupported ViewComponentType - X".
         18 -> "Unsupported TaskName - ${(target as Rendering.Phase.Event.Task.TaskName).name}"
         19 -> "Unsupported ViewComponentType - ${(target as Rendering.Phase.ViewComponent.ViewComponentType).name}"
         20 -> "Unsupported EventName - ${(target as Rendering.Phase.Event.EventName).name}"
         else -> "Unsupported ScaleType - ${(target as Rendering.Image.ScaleType).name}"
      }
   }

   /**
    * Scores are only 0 or 1.
    */
   override fun getScore(candidate: Any?): Int {
      val format = target as io.bidmachine.media3.common.b_2
      val codec = candidate as CodecInfo
      val mimeType = codec.mimeType
      // A codec must match the format's mime type or its alternative before support is checked at
      // all.
      if (mimeType != format.n && mimeType != CodecUtil.getAlternativeMimeType(format)) {
         return 0
      }

      return if (codec.isFormatSupported(format, false) && codec.isCompatible(format)) 1 else 0
   }

   override fun h(scope: y0_2) {
      when (kind) {
         26 -> {
            val hub = target as j1_2
            scope.z(io.bidmachine.a0_2(6, hub, scope))
         }
         27 -> {
            val startTime = (target as io.sentry.android.core.n0_2).a
            // Records the session start only once, while the stored time is still 0.
            if (startTime.get() == 0L) {
               val session = scope.getSession()
               if (session != null) {
                  val started = session.a
                  // The clone is non-null only when session.a is set, so the !! that follows
                  // cannot fail.
                  if ((started?.clone() as Date?) != null) {
                     startTime.set((started!!.clone() as Date).time)
                  }
               }
            }
         }
         28 -> {
            val flag = target as AtomicBoolean
            val session = scope.getSession()
            if (session != null) {
               val started = session.a
               if ((started?.clone() as Date?) != null) {
                  // Kind 28 flags that a session with a start time exists, without storing that
                  // time.
                  flag.set(true)
               }
            }
         }
         else -> {
            val listener = target as io.sentry.android.core.internal.gestures.f_2
            scope.z(io.bidmachine.a0_2(11, listener, scope))
         }
      }
   }

   override fun onDatabaseReset() {
      (target as SessionImpressionPrefs).nukePrefs()
   }

   override fun onInitialized(result: AudienceNetworkAds.InitResult) {
      (target as NetworkInitializationCallback).onSuccess()
   }

   override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>?) {
      m0_2.a(target as m0_2, billingResult, skuDetailsList)
   }

   override fun onSuccess(result: Any?) {
      when (kind) {
         // Kind 9 hands the app set ID info to the platform helper. Other kinds pass the result to
         // a generic handler.
         9 -> AndroidPlatform.b(target as AndroidPlatform, result as AppSetIdInfo?)
         else -> (target as SuccessHandler).invoke(result)
      }
   }

   override fun test(value: Any?): Boolean {
      return when (kind) {
         3 -> UbCache.b(target as UbId, value as AdMarkup?)
         5 -> {
            val tracker = target as com.smaato.sdk.video.vast.tracking.b_2
            // Kind 5 accepts only trackings not already held in tracker.b.
            val tracking = value as Tracking?
            !tracker.b.contains(tracking)
         }
         else -> VastEventTracker.b(target as VastEventTracker, value as Tracking?)
      }
   }

   override fun timeUsToTargetTime(timeUs: Long): Long {
      val metadata = target as StreamMetadata
      // Converts microseconds to a sample index. For example, 500000 us at 44100 Hz gives 22050,
      // which is then clamped to 0 through totalSamples - 1.
      return Numbers.constrainValue(timeUs * metadata.sampleRate / 1000000L, 0L, metadata.totalSamples - 1L)
   }

   override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
      return when (kind) {
         7 -> AndroidWebViewContainer.b(target as AndroidWebViewContainer, view, insets)
         else -> WebView.a(target as WebView, view, insets)
      }
   }

   override fun a(list: List<Any?>?) {
      (target as n0_2).b(list)
   }

   /**
    * Parses the weight file into tensors, renames their keys, and builds a Model. With a model in
    * hand, it loads or downloads each handler's rule file.
    */
   override fun loadRules(file: File) {
      val handlers = target as ArrayList<TaskHandler>
      val keyMap = Model.keyMap
      // When ModelFiles is marked as ignored, parsing is skipped and no model is built.
      val crashing = FensaTixHelper.isIgnored(ModelFiles::class.java)

      // Model file: 4-byte little-endian header length, a JSON header mapping
      // each weight name to its shape, then the little-endian float data.
      var weights: HashMap<String, Tensor>? = null
      if (!crashing) {
         try {
            val stream: InputStream = FileInputStream(file)
            val bytes = stream.use {
               val dataStream = DataInputStream(it)
               // The buffer is sized from available() and filled in a single readFully.
               val buf = ByteArray(it.available())
               dataStream.readFully(buf)
               buf
            }
            val available = bytes.size
            // Files shorter than 4 bytes yield no weights.
            if (available >= 4) {
               val buffer = ByteBuffer.wrap(bytes, 0, 4)
               buffer.order(ByteOrder.LITTLE_ENDIAN)
               val headerLength = buffer.getInt()
               // Float data starts right after the header. A header length of 20 puts the first
               // weight at byte 24.
               var offset = headerLength + 4
               if (available >= offset) {
                  val header = JSONObject(String(bytes, 4, headerLength, Encodings.DEFAULT))
                  val names = header.names()
                  val length = names.length()
                  val keys = arrayOfNulls<String>(length)
                  for (i in 0 until length) {
                     keys[i] = names.getString(i)
                  }

                  if (length > 1) {
                     // Weights are read in sorted key order. That order decides which byte range
                     // each tensor receives.
                     Arrays.sort(keys)
                  }

                  val parsed = HashMap<String, Tensor>()
                  var complete = true
                  for (key in keys) {
                     if (key != null) {
                        val shapeArray = header.getJSONArray(key)
                        val shapeLength = shapeArray.length()
                        val shape = IntArray(shapeLength)
                        // The element count is the product of the shape's dimensions. For example,
                        // shape [2, 3] gives 6 floats, which is 24 bytes.
                        var size = 1
                        for (i in 0 until shapeLength) {
                           shape[i] = shapeArray.getInt(i)
                           size *= shape[i]
                        }

                        val byteCount = size * 4
                        val end = offset + byteCount
                        // If any tensor runs past the end of the file, the whole parse is
                        // discarded and weights stays null.
                        if (end > available) {
                           complete = false
                           break
                        }

                        val weightBuffer = ByteBuffer.wrap(bytes, offset, byteCount)
                        weightBuffer.order(ByteOrder.LITTLE_ENDIAN)
                        val tensor = Tensor(shape)
                        weightBuffer.asFloatBuffer().get(tensor.data, 0, size)
                        parsed[key] = tensor
                        offset = end
                     }
                  }

                  if (complete) {
                     weights = parsed
                  }
               }
            }
         } catch (e: Exception) {
         } catch (e: Throwable) {
            // Errors other than Exception are reported against ModelFiles. Ordinary exceptions are
            // dropped silently, and in both cases weights stays null.
            FensaTixHelper.reportCrash(ModelFiles::class.java, e)
         }
      }

      var renamedWeights: HashMap<String, Tensor>? = null
      if (weights != null) {
         val result = HashMap<String, Tensor>()
         // When Model is ignored or its key map throws, the mapping is null and every key is kept
         // as it is.
         var keyMapping: Map<String, String>?
         if (!FensaTixHelper.isIgnored(Model::class.java)) {
            try {
               keyMapping = Model.keyMap
            } catch (e: Throwable) {
               FensaTixHelper.reportCrash(Model::class.java, e)
               keyMapping = null
            }
         } else {
            keyMapping = null
         }

         var complete = true
         for ((entryKey, value) in weights) {
            var key: String? = entryKey
            // A key present in the mapping is renamed. If it maps to null, renaming stops and no
            // model is built.
            if (keyMapping != null && keyMapping.containsKey(entryKey)) {
               key = keyMapping[entryKey]
               if (key == null) {
                  complete = false
                  break
               }
            }

            result[key!!] = value
         }

         if (complete) {
            renamedWeights = result
         }
      }

      var model: Model?
      if (renamedWeights != null) {
         try {
            // A constructor failure leaves the model null, so no rules are loaded.
            model = Model(renamedWeights)
         } catch (e: Exception) {
            model = null
         }
      } else {
         model = null
      }

      if (model != null) {
         for (handler in handlers) {
            // The file name is built by Strings.concat from the handler's name, '_', its variant
            // and "_rule".
            val builder = StringBuilder().append(handler.name).append('_')
            val fileName = Strings.concat(handler.variant, "_rule", builder)
            val ruleUrl = handler.ruleUrl
            val callback = com.applovin.mediation.adapters.b_2(26, handler, model)
            val ruleFile = File(ModelFiles.getModelDir(), fileName)
            // A rule file is downloaded only when a URL exists and the file is missing. The
            // callback goes to the download task instead of being called here.
            if (ruleUrl != null && !ruleFile.exists()) {
               FileDownloadTask(ruleUrl, ruleFile, callback).execute()
               continue
            }

            // Otherwise the rules are loaded from the local file at once, even when there is no
            // URL.
            callback.loadRules(ruleFile)
         }
      }
   }
}
