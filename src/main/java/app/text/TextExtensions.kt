package app.text

import app.core2.TextNormalizer

/** This name with the characters not allowed in file names removed. */
fun String.stripSpecialChars(): String = TextNormalizer.stripSpecialChars(this)

/** This text as zero-padded UTF-16 bytes, as the MP3 title tag expects. */
fun String.toUtf16Bytes(): ByteArray = TextNormalizer.toUtf16Bytes(this)
