/*
 * Reads the reader's lines lazily: hasNext reads one line ahead and keeps it until next hands it
 * over.
 */
package app.sequence

import java.io.BufferedReader

/**
 * The lines of [reader], read as the sequence is iterated.
 */
class ReaderSource(private val reader: BufferedReader, val kind: Int) : Sequence<String> {
    override fun iterator(): Iterator<String> = object : Iterator<String> {
        private var next: String? = null
        private var done = false

        override fun hasNext(): Boolean {
            if (next == null && !done) {
                next = reader.readLine()
                // Once readLine gives null the end is remembered, so the reader is not read again
                // past it.
                if (next == null) done = true
            }
            return next != null
        }

        override fun next(): String {
            if (!hasNext()) throw NoSuchElementException()
            return next!!.also { next = null }
        }
    }
}
