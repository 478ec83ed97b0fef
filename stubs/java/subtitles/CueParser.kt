// Stand-in for ExoPlayer's SubtitleParser as made by its factory: only the members this app calls.
package subtitles

interface CueParser
