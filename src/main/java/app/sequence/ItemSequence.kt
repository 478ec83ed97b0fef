package app.sequence

/**
 * A sequence of text lines.
 */
interface ItemSequence : Sequence<String>
