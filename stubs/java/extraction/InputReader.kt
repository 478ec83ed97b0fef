// Stand-in for ExoPlayer's ExtractorInput: only the members this app calls.
package extraction

interface InputReader
