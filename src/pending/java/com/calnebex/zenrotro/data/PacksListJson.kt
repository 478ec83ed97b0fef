/*
 * Keeps this list of packs in step with a JSON array that comes from two sources: a copy saved in
 * the app's files directory, and a server call. Both paths take an MD5 digest of the content and
 * compare its contentHashCode with md5HashCode, so unchanged content is not parsed again. The
 * offline path parses the file straight into this instance and then re-sorts it. The online path
 * parses into a fresh PacksList, hands it to mergeStyles, and then overwrites the saved file with
 * the downloaded text. Both set isUpdated before any result is known.
 */
package com.calnebex.zenrotro.data

import android.content.Context
import android.system.ErrnoException
import android.system.OsConstants
import android.util.JsonReader
import android.util.JsonToken
import android.util.Log
import android.widget.Toast
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.calnebex.core.ext.isInternetAvailable
import com.calnebex.core.ext.runOnLifecycle
import com.calnebex.zenrotro.ZenroTro
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.ext.ZenroTroActivity
import kotlinx.coroutines.Dispatchers
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.io.StringReader
import java.nio.charset.StandardCharsets
import java.security.DigestInputStream
import java.security.MessageDigest

open class PacksListJson(private val fileName: String) : PacksList(0) {
    companion object {
        private const val TAG = "PacksListJson"

        /**
         * Digests the UTF-8 bytes of the text, so downloaded JSON can be compared with the digest
         * of the saved file.
         */
        private fun hash(string: String): ByteArray? {
            val text = string.toByteArray(StandardCharsets.UTF_8)
            val `is` = ByteArrayInputStream(text)
            return hash(`is`)
        }

        /**
         * The stream is closed by use whatever happens. A failure to open the file is thrown to
         * the caller, while a failure while reading gives null.
         */
        private fun hash(file: File): ByteArray? {
            val `is`: InputStream = FileInputStream(file)
            return `is`.use { hash(it) }
        }

        /**
         * The loop body is empty because DigestInputStream updates md with every chunk it reads,
         * up to 1024 bytes at a time. Any exception gives null, and callers treat null as changed
         * content.
         */
        private fun hash(`is`: InputStream): ByteArray? {
            try {
                val md = MessageDigest.getInstance("MD5")
                val dis = DigestInputStream(`is`, md)

                val buffer = ByteArray(1024)
                while ((dis.read(buffer, 0, buffer.size)) != -1) { }
                return md.digest()
            } catch (e: Exception) {
                return null
            }
        }

        /**
         * These overloads only wrap the source in a JsonReader. The md5HashCode variants parse
         * into a new, empty PacksList that carries that hash code.
         */
        @Throws(IOException::class, IllegalStateException::class)
        private fun stylesFromJson(context: Context, string: String, md5HashCode: Int) =
            stylesFromJson(context, JsonReader(StringReader(string)), md5HashCode)
        @Throws(IOException::class, IllegalStateException::class)
        private fun stylesFromJson(context: Context, file: File, md5HashCode: Int) =
            stylesFromJson(context, JsonReader(FileReader(file)), md5HashCode)
        private fun stylesFromJson(context: Context, jsonReader: JsonReader, md5HashCode: Int) =
            stylesFromJson(context, jsonReader, PacksList(md5HashCode))

        @Suppress("MemberVisibilityCanBePrivate")
        @Throws(IOException::class, IllegalStateException::class)
        private fun stylesFromJson(context: Context, string: String, packsList: PacksList): PacksList? =
            stylesFromJson(context, JsonReader(StringReader(string)), packsList)
        @Suppress("MemberVisibilityCanBePrivate")
        @Throws(IOException::class, IllegalStateException::class)
        private fun stylesFromJson(context: Context, file: File, packsList: PacksList): PacksList? =
            stylesFromJson(context, JsonReader(FileReader(file)), packsList)
        /**
         * Strict mode makes malformed JSON throw rather than be guessed at. The top level must be
         * an array, and the loop ends only when readStyleJson returns END_ARRAY, so that call must
         * consume one element and return the next token. Any exception is sent to Crashlytics and
         * turned into null, and use closes the reader on both paths.
         */
        private fun stylesFromJson(context: Context, jsonReader: JsonReader, packsList: PacksList): PacksList? {
            jsonReader.isLenient = false

            return jsonReader.use {
                try {
                    it.beginArray()
                    var token = it.peek()
                    while (JsonToken.END_ARRAY != token) {
                        token = packsList.readStyleJson(context, it)
                    }
                    it.endArray()

                    return@use packsList
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    e.printStackTrace()
                }

                return@use null
            }
        }
    }

    /**
     * Set to true at the start of either update, before loading or parsing has finished.
     */
    var isUpdated: Boolean = false

    @Throws(IOException::class)
    private fun saveDataJson(context: Context, string: String): File {
        val file = File(context.filesDir, fileName)

        FileWriter(file).use {
            it.write(string)
        }

        return file
    }

    /**
     * Loads the saved JSON synchronously on the calling thread. If no file exists, nothing happens
     * apart from setting isUpdated.
     */
    open fun updateStylesOffline(activity: ZenroTroActivity) {
        isUpdated = true
        val timeStart = System.currentTimeMillis()
        val file = File(activity.filesDir, fileName)
        if (file.exists()) {
            var packsList: PacksList? = null
            // If the digest cannot be computed, the value is null, and the file is parsed as if it
            // had changed.
            val md5Now = hash(file)
            val md5NowHash = md5Now?.contentHashCode()
            val md5HashCode = md5HashCode

            Log.e(TAG, "$md5NowHash vs $md5HashCode")

            // The saved file is parsed only when its content differs from what is already loaded
            if (md5NowHash == null || md5NowHash != md5HashCode) {
                // Parsing goes into this, so entries are added to the live list. A file that fails
                // to parse is deleted, so later offline runs skip it instead of failing again.
                packsList = stylesFromJson(activity.applicationContext, file, this)
                if (packsList == null) {
                    file.delete()
                } else if (md5NowHash != null) packsList.md5HashCode = md5NowHash

                // These timestamps only feed the timing log below.
                val stylesFromJson = System.currentTimeMillis()

                forEach { it.sortWithRecalculation() }

                val sortWithRecalculation = System.currentTimeMillis()

                // Runs on the Default dispatcher within the activity's lifecycle, so it may finish
                // after this method returns. The billing.addAll timing therefore does not include
                // it.
                activity.runOnLifecycle(Dispatchers.Default) {
                    sortStoriesPacks(this@PacksListJson)
                }

                val billingAddAll = System.currentTimeMillis()

                // Future packs get listeners so that storiesPacksStyle is re-sorted whenever a
                // pack's future flag or purchase state changes.
                storiesPacksStyle.packs.forEach {
                    if (it.isFuture) {
                        val change: () -> Unit = {
                            storiesPacksStyle.sortWithRecalculation()
                        }

                        it.isFutureChange.add {
                            change()
                        }
                        it.purchase.isPurchase.onChangeWithoutParams.add {
                            change()
                        }
                    }
                }
                // One sort now gives the right order before any of those listeners fires.
                storiesPacksStyle.sortWithRecalculation()
                val storiesPacksStyleTIme = System.currentTimeMillis()

                Log.e(
                    TAG,
                    "updateStylesOffline\n" +
                            "stylesFromJson:____" + (stylesFromJson - timeStart) + "ms\n" +
                            "sortWithRecalculation:____" + (sortWithRecalculation - stylesFromJson) + "ms\n" +
                            "billing.addAll:____" + (billingAddAll - sortWithRecalculation) + "ms\n" +
                            "storiesPacksStyle:____" + (storiesPacksStyleTIme - billingAddAll) + "ms\n" +
                            "Full time:_________" + (storiesPacksStyleTIme - timeStart) + "ms\n"
                )
            }
            else {
                Log.e(
                    TAG,
                    "updateStylesOffline\n"+
                    "Full time:_________" + (System.currentTimeMillis() - timeStart) + "ms\n"
                )
            }
        }
    }

    /**
     * Asynchronous: the request is only enqueued, and results arrive in the callbacks.
     */
    open fun updateStylesOnline(activity: ZenroTroActivity, retries: Int = 1) {
        isUpdated = true
        ZenroTro.server.apiService.loadPacksList().enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, e: Throwable) {
                e.printStackTrace()

                // Failures are reported to Crashlytics only while internet is available, which
                // keeps plain offline errors out of the reports.
                if (activity.isInternetAvailable)
                    FirebaseCrashlytics.getInstance().recordException(e)
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // A ResponseBody can be read only once, so the text is kept in jsonString for
                // hashing, parsing and saving.
                if (response.isSuccessful && response.body() != null) {
                    val timeStart = System.currentTimeMillis()
                    var packsList: PacksList?
                    val jsonString = response.body()!!.string()
                    val md5New = hash(jsonString)
                    val md5NewHash = md5New?.contentHashCode()

                    Log.e(TAG, "now: ${md5HashCode} vs new: $md5NewHash")

                    if (md5NewHash == null || md5HashCode != md5NewHash) {
                        Log.e(TAG, "1")
                        // -1 stands in as the hash code when the digest fails.
                        packsList = stylesFromJson(activity.applicationContext, jsonString, md5NewHash ?: -1)
                        Log.e(TAG, "2")

                        val stylesFromJson = System.currentTimeMillis()
                        if (packsList != null) {
                            Log.e(TAG, "3")
                            // The file is written only after a successful parse and merge, so the
                            // saved copy is always text that parsed.
                            mergeStyles(activity, packsList)
                            val mergeStyles = System.currentTimeMillis()
                            Log.e(TAG, "4")
                            // A failed save does not undo the merge. Only a disk-full error
                            // (ENOSPC) shows a toast, and other IOExceptions are dropped.
                            try {
                                saveDataJson(activity.applicationContext, jsonString)
                            } catch (e: IOException) {
                                val cause = e.cause
                                if (cause is ErrnoException) {
                                    if (cause.errno == OsConstants.ENOSPC) {
                                        Toast.makeText(activity, R.string.please_reduce_image_quality, Toast.LENGTH_SHORT).show()
                                    }
                                }
                            }
                            Log.e(TAG, "5")

                            val saveDataJson = System.currentTimeMillis()

                            Log.e(
                                TAG,
                                "updateStylesOnline\n" +
                                "stylesFromJson:____" + (stylesFromJson - timeStart) + "ms\n" +
                                "mergeStyles:_______" + (mergeStyles - stylesFromJson) + "ms\n" +
                                "saveDataJson:_______" + (saveDataJson - mergeStyles) + "ms\n" +
                                "Full time:_________" + (saveDataJson - timeStart) + "ms\n"
                            )
                        }
                        else Log.e("TESTTT", jsonString)

                        Log.e(TAG, "6")
                    }
                    else Log.e(
                        TAG,
                        "updateStylesOnline\n"+
                        "Full time:_________" + (System.currentTimeMillis() - timeStart) + "ms\n"
                    )
                }
                // A failed answer is asked for again, once
                else if (retries > 0) updateStylesOnline(activity, retries - 1)
            }
        })
    }

    /**
     * Registers a Runnable in onMergeChange, and removeChangeStyleAction below takes it out again.
     */
    fun addChangeStyleAction(action: Runnable) = onMergeChange.add(action)
    fun removeChangeStyleAction(action: Runnable) = onMergeChange.remove(action)
}
