// Stand-in for ExoPlayer's SubtitleParser.OutputOptions: only the members this app calls.
package subtitle

class ParseOptions
