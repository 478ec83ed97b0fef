/*
 * Checked exception type that carries no fields or extra behaviour.
 */
package app.media.mp4;

public final class Mp4ParsingException extends Exception {
}
