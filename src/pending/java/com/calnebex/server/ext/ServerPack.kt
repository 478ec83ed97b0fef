/*
 * Gives an implementing class helpers to query a server about a pack and to fetch and decode its
 * image. The two HEAD-request methods retry, then store their results in serverFileTime or
 * previewByteLength and return a Status. loadImage decodes a cached file into image, or first
 * calls downloadImage and then recurses. The isRequestedImage and isHandledBitmap flags make a
 * call return early while another is in progress.
 */
package com.calnebex.server.ext

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.calnebex.core.changer.OnChangerWeakRef
import com.calnebex.server.IAPIService
import com.calnebex.server.Server

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import ru.gildor.coroutines.okhttp.await

import okhttp3.Request
import okhttp3.Response

interface ServerPack {

	var serverFileTime: Long
	var previewByteLength: Long

	suspend fun lastModified(
		name: String,
		server: Server<*>?
	): Status {
		server ?: return Status.ERROR
		try {
			val request = Request.Builder()
				.url(server.domain + name + "/pack.base")
				.method("HEAD", null)
				.build()
			val format = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss", Locale.US)
			// HTTP Last-Modified dates are expressed in GMT, so parsing in this zone gives correct
			// epoch milliseconds.
			format.timeZone = TimeZone.getTimeZone("GMT")
			var response: Response? = null
			// Up to 5 attempts, 500 ms apart
			for (i in 0 until 5) {
				val responseDeferred = server.client.newCall(request).await()
				if (!responseDeferred.isSuccessful) {
					responseDeferred.close()
					Thread.sleep(500)
					continue
				}
				response = responseDeferred
				break
			}
			// If all five attempts fail, response stays null and the method returns ERROR. use
			// closes the response after the header is read.
			val last = response?.use { it.header("Last-Modified") } ?: return Status.ERROR
			val parsedDate = format.parse(last) ?: return Status.ERROR
			serverFileTime = parsedDate.time
			return Status.SUCCESS
		} catch (e: IOException) {
			e.printStackTrace()
		}
		return Status.ERROR
	}

	suspend fun getServerPreviewByteLength(
		name: String,
		server: Server<*>?
	): Status {
		server ?: return Status.ERROR
		try {
			val request = Request.Builder()
				.url(server.domain + name + "/preview.mp3")
				.method("HEAD", null)
				.build()
			var response: Response? = null
			// Up to 5 attempts, 500 ms apart
			for (i in 0 until 5) {
				val deferred = server.client.newCall(request).await()
				if (!deferred.isSuccessful) {
					deferred.close()
					Thread.sleep(500)
					continue
				}
				response = deferred
				break
			}
			val last = response?.use { it.header("Content-Length") } ?: return Status.ERROR
			// Content-Length here is the byte size of preview.mp3 as reported by the HEAD
			// response.
			previewByteLength = last.toLong()
			return Status.SUCCESS
		} catch (e: IOException) {
			e.printStackTrace()
		}
		return Status.ERROR
	}

	var isRequestedImage: Boolean

	suspend fun downloadImage(
		name: String,
		imageFile: File,
		server: Server<out IAPIService>?
	): Boolean {
		val exists = imageFile.exists()
		// The result is whether the file existed before this call, so a fresh download still
		// returns false.
		if (exists || isRequestedImage) return exists
		isRequestedImage = true
		if (server != null) {
			try {
				val response = server.apiService.loadImage(name)
				if (response.isSuccessful && response.body() != null) {
					FileOutputStream(imageFile).use {
						it.write(response.body()!!.bytes())
					}
				}
				response.body()?.close()
			} catch (e: IOException) {
				isRequestedImage = false
				// The partial file is deleted so that a later call downloads again instead of
				// decoding it.
				imageFile.delete()
				e.printStackTrace()
			}
		}
		isRequestedImage = false
		return exists
	}

	var isHandledSmallBitmap: Boolean

	var isHandledBitmap: Boolean

	val isBitmapLoaded
		get() = image.value != null

	suspend fun loadImage(
		name: String,
		imageFile: File,
		server: Server<out IAPIService>?
	) {
		if (isHandledBitmap) {
			return
		}
		if (imageFile.exists()) {
			if (image.value == null) {
				isHandledBitmap = true
				val absolutePath = imageFile.absolutePath
				val options = BitmapFactory.Options()
				// RGB_565 stores two bytes per pixel instead of four and drops alpha.
				options.inPreferredConfig = Bitmap.Config.RGB_565
				image.value = BitmapFactory.decodeFile(absolutePath, options)
				isHandledBitmap = false
				return
			}
		} else {
			downloadImage(name, imageFile, server)
			if (imageFile.exists()) {
				// The second call finds the file and decodes it, so recursion stops after one
				// level.
				loadImage(name, imageFile, server)
			}
		}
	}

	val image: OnChangerWeakRef<Bitmap>

}
