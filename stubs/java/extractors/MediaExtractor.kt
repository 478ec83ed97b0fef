// Stand-in for ExoPlayer's Extractor interface: only the members this app calls.
package extractors

interface MediaExtractor
