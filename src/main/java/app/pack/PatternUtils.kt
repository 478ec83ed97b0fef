/*
 * Holds pattern tables as strings of '0' and '1' grouped by spaces, turns them into Boolean cell
 * grids, hashes streams, and parses a JSON array of packs into a PacksList. buildGrid is the
 * bridge from the tables: each string is one row, and its characters map to cells at a chosen
 * scale. md5 and readPacks are independent helpers that swallow failures and return null instead
 * of throwing.
 */
package app.pack

import android.content.Context
import android.util.JsonReader
import android.util.JsonToken
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.InputStream
import java.security.DigestInputStream
import java.security.MessageDigest
import kotlin.math.ceil
import kotlin.math.min
import kotlin.math.roundToInt

object PatternUtils {
    /**
     * Each inner array is one rows argument for buildGrid; its empty strings become null rows
     * there, and its widest string sets the grid width for the whole array.
     */
    val PATTERN_ROWS = arrayOf(
        arrayOf(
            "",
            "1000 0000 1000 0000 0000 1000 0000 0000", "1000 0000 1000 0000 1000 0000 1000 0000",
            "1000 0000 0000 0000 1000 0000 0000 0000", "1000 0000 0000 1000 0000 1000 0000 0000",
            "1000 0000 0000 0000 0000 0000 1000 0000 " +
                    " 0000 0000 1000 0000 0000 0000 0000 0000"
        ),
        arrayOf(
            "", "1010", "1000",
            "1000 0000", "0000 1000",
            "0000 0000 0000 0000 1000 1000 1000 1000 " +
                    " 1000 1000 1000 1000 1000 1000 1000 1000"
        ),
        arrayOf(
            "",
            "0000 0000 1000 0000 0000 1000 0000 0000", "0000 0000 1000 0000 0000 0000 0000 0000",
            "0000 0000 0000 0000 1000 0000 0000 0000"
        ),
        arrayOf(
            "", "", "", "",
            "", "", "0000 1000 0000 0000",
            "0000 1000 0000 0000 0000 0000 0000 0000",
            "0000 0000 0000 0000 0000 1000 0000 0000",
            "0000 0000 0000 1000 0000 1000 0000 0000"
        ),
        arrayOf(
            "", "", "", "",
            "", "", "0000 1000 0000 0000",
            "0000 1000 0000 0000 0000 0000 0000 0000",
            "0000 0000 0000 0000 0000 1000 0000 0000",
            "0000 0000 0000 1000 0000 1000 0000 0000"
        ),
        arrayOf(
            "", "", "", "",
            "", "", "0000 1000 0000 0000",
            "0000 1000 0000 0000 0000 0000 0000 0000",
            "0000 0000 0000 0000 0000 1000 0000 0000",
            "0000 0000 0000 1000 0000 1000 0000 0000"
        )
    )

    /**
     * Rows built with + join a trailing space to a leading space, so the two halves are separated
     * by two spaces, and buildGrid turns each space into a null cell; a two-part row is 39 + 2 +
     * 39 = 80 characters.
     */
    val PATTERN_SETS = arrayOf(
        arrayOf(
            "1000 0000 0000 0000 1000 0000 0000 0000 " +
                    " 0000 0000 0000 0000 0000 0000 0000 0000",
            "0000 0000 1000 0000 0000 0000 1000 0000 " +
                    " 1000 0000 0000 0000 0000 0000 0000 0000",
            "0000 1000 0000 0000 0000 1000 0000 0000 " +
                    " 0000 1000 0000 0000 0000 0000 0000 1000",
            "0000 0000 0000 0000 0000 0000 0000 0000 " +
                    " 0000 0000 1000 0000 0000 0000 1000 0000"
        ),

        arrayOf(
            "0000 0000 0000 1000 0000 0000 0000 0000 " +
                    " 0000 0000 0000 1000 0000 0000 0000 0000",
            "0000 0000 1000 0000 0000 0000 1000 0000 " +
                    " 0000 0000 1000 0010 0000 0000 1000 0000",
            "0000 1000 0000 0000 0000 1000 0000 1000 " +
                    " 0000 1000 0000 0000 0000 1000 0000 1000",
            "1000 0000 0000 0000 1000 0000 0000 0000 " +
                    " 1000 0000 0000 0000 1000 0000 0000 0000"
        ),

        arrayOf(
            "0000 0000 0000 1000 0000 0000 0000 0000 " +
                    " 0000 0000 0000 1000 0000 0000 0000 0000",
            "0000 0000 1000 0000 0000 0000 1000 0000 " +
                    " 0000 0000 0000 0010 0000 0000 1000 0000",
            "0000 0000 0000 0000 0000 0000 0000 1000 " +
                    " 0000 1000 0000 0000 0000 1000 0000 0000",
            "1000 0000 0000 0000 1000 0000 0000 0000 " +
                    " 1000 0000 0000 0000 1000 0000 0000 0000"
        ),

        arrayOf(
            "0000 0000 1000 0000 0000 0000 1000 0000 " +
                    " 0000 0000 1000 0000 0000 0000 0000 0000",
            "1000 1010 0010 0000 1000 1010 0010 0000 " +
                    " 1000 1010 0010 0000 1000 1010 0010 0000",
            "0000 0000 0000 0000 0000 0000 0000 1000 " +
                    " 0000 0000 0000 0000 0000 0000 0000 0000"
        ),

        arrayOf(
            "0000 0000 0000 1000 0000 1000 1000 1000 " +
                    " 0000 0000 0000 0000 0000 0000 0000 0000 " +
                    " 0000 0000 0000 1000 0000 1000 0000 1000 " +
                    " 0000 0000 0000 0000 0000 0000 0000 1000",
            "1000 1010 0000 0000 0000 0000 0000 0000 " +
                    " 0000 1000 0000 1000 0000 1000 0000 0000 " +
                    " 1000 1010 0010 0000 0000 0000 0000 0000 " +
                    " 0000 1000 0000 1000 0000 0000 1000 0010",
            "0000 0000 0000 0000 0000 0000 0000 0000 " +
                    " 1000 0000 0000 0000 0000 0000 1000 0000 " +
                    " 0000 0000 0000 0000 0000 0000 0000 0000 " +
                    " 1000 0000 0000 0000 0000 1000 0000 0000"
        ),

        arrayOf(
            "0000 0000 0000 0000 0000 0000 0000 0000 " +
                    " 0000 0000 0000 0000 1000 0000 0000 0000",
            "0000 0000 0000 0000 0000 0000 0000 0000 " +
                    " 0000 0000 0000 0000 0000 1000 0000 0000",
            "0000 0000 0000 0000 0000 0000 0000 0000 " +
                    " 0000 0000 0000 0000 0000 0010 0000 0000",
            "1010 1010 0010 0000 1000 0000 0000 0000 " +
                    " 1010 1010 0010 0000 0000 0000 0000 0000",
        ),

        arrayOf(
            "0000 0000 1000 0000 0000 0000 1000 0000 " +
                    " 0000 0000 1000 0010 0000 0000 1000 0000",
            "1000 0000 0000 0000 1000 0000 0000 0000 " +
                    " 1000 0000 0000 0000 1000 0000 0000 0000",
            "0000 0000 0000 1000 0000 0000 0000 0000 " +
                    " 0000 0000 0000 1000 0000 0000 0000 0000",
            "0000 1000 0000 0000 0000 1000 0000 1000 " +
                    " 0000 1000 0000 0000 0000 1000 0000 1000"
        ),

        arrayOf(
            "1000 0000 0000 0000 1000 0000 0000 0000 " +
                    " 1000 0000 0000 0000 1000 0000 0000 0000",
            "0000 1000 0000 0000 0000 1000 0000 1000 " +
                    " 0000 1000 0000 0000 0000 1000 0000 1000",
            "0000 0000 1000 0000 0000 0000 1000 0000 " +
                    " 0000 0000 1000 0010 0000 0000 1000 0000",
            "0000 0000 0000 1000 0000 0000 0000 0000 " +
                    " 0000 0000 0000 1000 0000 0000 0000 0000"
        ),

        )

    val BASE_PATTERNS = arrayOf(
        "0000 0000 0000 0000", "0000 1000 0000 0000 0000 0000", "0000 1000 0000 0000 0000 0000 0000 0000"
    )

    val DIVISORS = arrayOf(2, 4, 8, 16)


    // Spreads every pattern character over [scale] cells (capped at 128 cells per row);
    // empty rows stay null, characters other than '0' and '1' become null cells.
    fun buildGrid( scale: Int, rows: Array<String>): Array<Array<Boolean?>?> {
        // maxOf throws NoSuchElementException on an empty rows array, so callers must pass at
        // least one row.
        val max = rows.maxOf { it.length }
        // Rounds the longest row up to a multiple of 32, scales it, then caps the result at 128: a
        // 39-character row gives 64 cells at scale 1, 128 at scale 2 and still 128 at scale 4,
        // while an 80-character row gives 96 at scale 1.
        val width = min((ceil((max / 32f)).roundToInt() * 32) * scale, 128)
        return Array(rows.size) {
            val s = rows[it]
            if (s.isEmpty()) {
                null
            } else Array(width) { i ->
                val x = i / scale
                // Only the first cell of each scale-wide block reads a character, and the rest are
                // false; with scale 2, cells 0 and 1 both map to character 0, but only cell 0
                // takes its value.
                if (i % scale == 0) {
                    // The modulo wraps rows shorter than the width, so a short row repeats: with a
                    // 4-character row, scale 1 and width 32, cell 5 reads character 1.
                    val value = s[x % s.length]
                    when (value) {
                        '0' -> false
                        '1' -> true
                        else -> null
                    }
                } else false
            }
        }
    }

    fun md5(input: InputStream): ByteArray? {
        return try {
            // Reading through DigestInputStream feeds every byte to the digest, so the empty loop
            // body is enough, and digest() then returns the 16-byte MD5 value.
            val digest = MessageDigest.getInstance("MD5")
            val stream = DigestInputStream(input, digest)
            val buffer = ByteArray(1024)
            while (stream.read(buffer, 0, buffer.size) != -1);
            digest.digest()
        } catch (e: Exception) {
            // Any failure, including an I/O error mid-stream, returns null instead of a partial
            // hash; the input stream is not closed here, so the caller keeps ownership of it.
            null
        }
    }

    fun readPacks(context: Context, reader: JsonReader, list: PacksList): PacksList? {
        // Strict mode makes malformed JSON throw, which lands in the catch below and yields null.
        reader.isLenient = false
        // use closes the reader on every path, including the error path that returns null.
        return reader.use {
            try {
                reader.beginArray()
                var peek = reader.peek()
                while (JsonToken.END_ARRAY != peek) {
                    // readPacks consumes one pack and returns the next peeked token, which drives
                    // the loop until END_ARRAY.
                    peek = list.readPacks(context, reader)
                }
                // Consumes the closing bracket the loop stopped at; on success, the list that was
                // passed in is returned rather than a new one.
                reader.endArray()
                list
            } catch (e: Exception) {
                // Any exception, including one thrown from list.readPacks, is recorded to
                // Crashlytics and turns the result into null.
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
                null
            }
        }
    }
}
