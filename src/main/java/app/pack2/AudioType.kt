package app.pack2

/**
 * Media details read from a rendered audio file: its format, length in milliseconds and the
 * title tag, if any.
 */
class AudioType(val format: TypeEntry, val duration: Long, val title: String?)
