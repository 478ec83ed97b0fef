// Stand-in for ExoPlayer's ParsingLoadable.Parser as made by an HLS playlist parser factory: only the members this app calls.
package upstream

interface ResponseParser
